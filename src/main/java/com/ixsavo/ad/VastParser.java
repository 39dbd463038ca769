/*
 * Parses a VAST XML stream into a VastDocument using an Android pull parser. parseVAST walks the
 * parser events and passes each start tag to parseElement. parseElement builds ad, inline,
 * creative, linear, tracking, click and companion objects, reaching each parent from the document
 * through the small get helpers. A running creative list and a counter of one kind of closing tag
 * pass between calls, and the counter routes tracking and companion tags to creatives by position.
 * The result reaches the vast field only when one particular closing tag is seen, and callers read
 * it back with getVAST on the shared instance.
 */
package com.ixsavo.ad;

import android.util.Log;
import android.util.Xml;

import com.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class VastParser {

	/**
	 * One static formatter, shared by all parses, turns both duration text and skip-offset
	 * attributes into times; its time zone is set in the constructor.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, ""));

	private static VastParser instance;
	
	/**
	 * Holds the result of the most recent parseVAST call.
	 */
	private VastDocument vast;
	
	/**
	 * Sets the zone on the shared formatter so parsed times are measured in that zone rather than
	 * the device default; because each parse divides epoch milliseconds by 1000, the zone decides
	 * what the resulting seconds mean.
	 */
	private VastParser() {
		dateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode(new byte[]{}, "")));
	}
	
	// Handles one start tag; returns the creative list, which some tags replace with the document's own list.
	private List<Creative> parseElement(XmlPullParser parser, VastDocument vastDoc, List<Creative> vastCreatives, int adCount, String node) throws IOException, XmlPullParserException {
	      // Branches are tested in order with case-insensitive matching. Later branches reach
	      // their parent objects through getAd, getInLine and getCreatives, so they depend on the
	      // parent tags having been handled first.
	      if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            // Reads the version from the first attribute by position, not by name.
	            vastDoc.setVASTVersion(parser.getAttributeValue(0));
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            // Each such tag builds a fresh VastAd and hands it to setAd; every later lookup
	            // goes through getAd.
	            VastAd ad = new VastAd();
	            ad.setId(parser.getAttributeValue(0));
	            vastDoc.setAd(ad);
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            VastAd ad = getAd(vastDoc);
	            AdSystem s = new AdSystem();
	            // nextText consumes the element's text and leaves the parser on that element's end
	            // tag.
	            s.setAdTitle(parser.nextText());
	            ad.setAdSystem(s);
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            getAd(vastDoc).setAdTitle(parser.nextText());
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            getAd(vastDoc).setInLine(new InLine());
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            getInLine(vastDoc).setImpression(parser.nextText());
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            getInLine(vastDoc).setCreatives(new CreativeList());
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            CreativeList creativeList = getCreatives(vastDoc);
	            Creative creative = new Creative();
	            creative.setAdID(parser.getAttributeValue(0));
	            // Adds the creative to the running list and then hands that list to the
	            // CreativeList, so creative positions follow document order, with the first
	            // creative at index 0.
	            vastCreatives.add(creative);
	            creativeList.setCreativeList(vastCreatives);
	      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
	            // The Linear always goes on the first creative, whichever creative tag was opened
	            // last.
	            Creative creative = getFirstCreative(vastDoc);
	            Linear linear = new Linear();
	            try {
	                  Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, "")));
	                  // Reads the skip offset by attribute name; if the attribute is absent, the
	                  // Linear keeps 0.
	                  String skipoffset = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, ""));
	                  if (skipoffset != null) {
	                        // Example: a parsed Date 15,000 ms after the epoch gives 15 seconds.
	                        long skipVal = dateFormat.parse(skipoffset).getTime() / 1000L;
	                        linear.setSkipoffset(skipVal);
	                  }
					} catch (ParseException e) {
						e.printStackTrace();
						}
             // Done outside the try, so the Linear is attached even when the offset fails to
             // parse.
             creative.setLinear(linear);

		      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
			            Linear linear = getLinear(vastDoc);
			            try {
			                  String duration = parser.nextText();
			                  Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + duration);
			                  // If this throws ParseException, the duration stays 0 but the Linear
			                  // is still kept.
			                  long duLong = dateFormat.parse(duration).getTime() / 1000L;
			                  linear.setDuration(duLong);
					            } catch (ParseException e) {
					                  e.printStackTrace();
					            }

			      } else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
			            // adCount is the number of matching closing tags counted so far in
			            // parseVAST. A count of 0 sends the new list to the first creative's
			            // Linear; any other value sends it to the companion of the creative at
			            // that position, so 2 uses the third creative.
			            if (adCount == 0) {
			                  Linear linear = getLinear(vastDoc);
			                  TrackingEvents trackingEvents = new TrackingEvents();
			                  trackingEvents.setTrackingList(new ArrayList<TrackingEvent>());
			                  linear.setTrackingEvents(trackingEvents);
			            } else {
							CreativeList creativeList = getCreatives(vastDoc);
							TrackingEvents trackingEvents = new TrackingEvents();
							// This rebinding is returned to parseVAST, so the document's list
							// becomes the running list from here on.
							vastCreatives = creativeList.getCreativeList();
							Companion cp = vastCreatives.get(adCount)
									.getCompanionAds().getCompanion();

							trackingEvents
							.setTrackingList(new ArrayList<TrackingEvent>());
							cp.setTrackingEvents(trackingEvents);
						}
					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
						// Uses the same routing as the branch above; the tracking list must
						// already exist from the preceding container tag.
						if (adCount == 0) {
							List<TrackingEvent> tList = getLinear(vastDoc)
									.getTrackingEvents().getTrackingList();
							TrackingEvent t = new TrackingEvent();
							// The event name is the first attribute by position, and the URL is
							// the element text.
							t.setEvent(parser.getAttributeValue(0));
							t.setUrl(parser.nextText());
							tList.add(t);
						} else {
							vastCreatives = getCreatives(vastDoc)
									.getCreativeList();
							List<TrackingEvent> tList = vastCreatives
									.get(adCount).getCompanionAds()
									.getCompanion().getTrackingEvents()
									.getTrackingList();

							TrackingEvent t = new TrackingEvent();
							t.setEvent(parser.getAttributeValue(0));
							t.setUrl(parser.nextText());
							tList.add(t);
						}
					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
						Linear linear = getLinear(vastDoc);
						VideoClicks vc = new VideoClicks();
						// Starts with an empty list so that later click-tracking tags can append
						// to it.
						vc.setClickTrackings(new ArrayList<ClickTracking>());
						linear.setVideoClicks(vc);

					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) { 
						getVideoClicks(vastDoc).setClickThrough(
								parser.nextText());

					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) { 
						List<ClickTracking> ctList = getVideoClicks(vastDoc)
								.getClickTrackings();
						ClickTracking ct = new ClickTracking();

						// Caught so that a tag with no attributes still records its URL, leaving
						// the ID null.
						try {
							ct.setId(parser.getAttributeValue(0));
						} catch (Exception e) {
							e.printStackTrace();
						}

						ct.setUrl(parser.nextText());
						ctList.add(ct);
					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
						Linear linear = getLinear(vastDoc);
						MediaFileList mfl = new MediaFileList();
						// Holds exactly one MediaFile, which the next branch fills; every media
						// file tag writes to index 0.
						List<MediaFile> mediaFileList = new ArrayList<MediaFile>();

						MediaFile mf = new MediaFile();

						mediaFileList.add(mf);
						mfl.setMediaFiles(mediaFileList);
						linear.setMediaFiles(mfl);

					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) { 
						MediaFile mf = getLinear(vastDoc).getMediaFiles()
								.getMediaFiles().get(0);

						// Reads four attributes by name; bitrate and id are not set here.
						mf.setDelivery(parser.getAttributeValue(null,
								StringDecoder.decode(new byte[]{}, "")));
						mf.setHeight(parser.getAttributeValue(null,
								StringDecoder.decode(new byte[]{}, "")));
						mf.setType(parser.getAttributeValue(null,
								StringDecoder.decode(new byte[]{}, "")));
						mf.setWidth(parser.getAttributeValue(null,
								StringDecoder.decode(new byte[]{}, "")));

						mf.setVideoUrl(parser.nextText());

					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
						// Companion branches index creatives by adCount, so a creative must
						// already exist at that position.
						vastCreatives = getCreatives(vastDoc)
								.getCreativeList();
						Creative cr = vastCreatives.get(adCount);
						cr.setCompanionAds(new CompanionHolder());


					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) {
						vastCreatives = getCreatives(vastDoc)
								.getCreativeList();
						CompanionHolder cd = vastCreatives.get(adCount)
								.getCompanionAds();
						Companion companion = new Companion();

						try {
							// Height and width come from the first two attributes by position. The
							// Throwable catch lets a tag with fewer attributes still attach its
							// Companion, with the missing fields left unset.
							companion.setHeight(parser.getAttributeValue(0));
							companion.setWidth(parser.getAttributeValue(1));
						} catch (Throwable t) {
							t.printStackTrace();
						}

						cd.setCompanion(companion);
					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) { 
						vastCreatives = getCreatives(vastDoc)
								.getCreativeList();
						vastCreatives
								.get(adCount)
								.getCompanionAds()
								.getCompanion()
								.setHTMLResource(parser.nextText());
					} else if (matchesTag(node, StringDecoder.decode(new byte[]{}, ""))) { 
						vastCreatives = getCreatives(vastDoc)
								.getCreativeList();
						vastCreatives
								.get(adCount)
								.getCompanionAds()
								.getCompanion()
								.setCompanionClickTracking(parser.nextText());
					}
		// Returned so that parseVAST carries any rebinding into the next start tag.
		return vastCreatives;
	}

	private boolean matchesTag(String name, String tag) {
		// Case-insensitive, so tag names match regardless of letter case.
		return name.equalsIgnoreCase(tag);
	}

	private Linear getLinear(VastDocument vastDoc) {
		Creative cr = getFirstCreative(vastDoc);
		return cr.getLinear();
	}

	private CreativeList getCreatives(VastDocument vastDoc) {
		InLine il = getInLine(vastDoc);
		return il.getCreatives();
	}

	private VideoClicks getVideoClicks(VastDocument vastDoc) {
		Linear linear = getLinear(vastDoc);
		return linear.getVideoClicks();
	}

	private Creative getFirstCreative(VastDocument vastDoc) {
		// Always index 0, so every Linear, VideoClicks and media-file lookup targets the first
		// creative.
		return getCreatives(vastDoc).getCreativeList().get(0);
	}

	private InLine getInLine(VastDocument vastDoc) {
		VastAd ad = getAd(vastDoc);
		return ad.getInLine();
	}

	private VastAd getAd(VastDocument vastDoc) {
		return vastDoc.getAd();
	}
	
	/**
	 * Creates the parser on the first call and returns the same object afterwards; results live in
	 * its vast field, so each parseVAST call overwrites the last.
	 */
	public static VastParser getInstance() {
		if (instance == null) {
			instance = new VastParser();
		}
		return instance;
	}

	/**
	 * Returns the document from the most recent parseVAST, or null if that parse never reached the
	 * closing tag that publishes it.
	 */
	public VastDocument getVAST() {
		return vast;
	}

	public void parseVAST(InputStream in) {
		// Cleared first so that a failed or incomplete parse leaves getVAST returning null rather
		// than an older document.
		vast = null;
		try {
	      XmlPullParser parser = Xml.newPullParser();
	      parser.setInput(in, StringDecoder.decode(new byte[]{}, ""));
	      int eventType = parser.getEventType();
	      int index = 0;
	      List<Creative> vastCreatives = null;
	      VastDocument vastDoc = null;
	      
	      // Handles the current event and then advances with next(). A tag read with nextText is
	      // left on its own end tag, which next() then steps past, so that end tag never reaches
	      // the END_TAG case.
	      for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
		    switch (eventType) {
		    case XmlPullParser.START_DOCUMENT:
		      // All per-document state starts fresh at the start of each document.
		      vastDoc = new VastDocument();
		      vastCreatives = new ArrayList<>();
		      index = 0;
		      break;
		    case XmlPullParser.START_TAG:
		      String node = parser.getName();
		      // The returned list replaces the running one.
		      vastCreatives = parseElement(parser, vastDoc, vastCreatives, index, node);
		      break;
		    case XmlPullParser.END_TAG:
		      // Only this closing tag publishes the document; until it is seen, vast stays null.
		      if (StringDecoder.decode(new byte[]{}, "").equalsIgnoreCase(parser.getName())) {
		        this.vast = vastDoc;
		      } else if (matchesTag(StringDecoder.decode(new byte[]{}, ""), parser.getName())) {
		        // Another kind of closing tag advances the index that routes tracking and
		        // companion tags to creatives; after two such tags, index 2 targets the third
		        // creative.
		        index++;
		      }
		      break;
		    default:
		      break;
		    }
	      }
		  }
	      catch (XmlPullParserException ex) {
	      // Errors are printed, not rethrown; vast stays null unless the publishing tag had
	      // already closed.
	      ex.printStackTrace();
	    }
	    catch (IOException ex) {
	      ex.printStackTrace();
	    }
	}
}
