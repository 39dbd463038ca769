package com.proxy.url;

import java.util.ArrayList;
import java.util.List;

public class MediaSegment implements Comparable<Object>
{
	private int					end				= -1;
	private String				name			= com.StringDecoder.decode(new byte[] {}, "");
	private int					start			= -1;
	private String				sortKey			= com.StringDecoder.decode(new byte[] {}, "");
	private List<MediaTrack>	urls			= new ArrayList<MediaTrack>();

	MediaSegment()
	{

	}

	public void addURLList(MediaTrack track)
	{
		urls.add(track);
	}

	public int compareTo(Object other)
	{
		MediaSegment cf = (MediaSegment) other;
		return this.sortKey.compareTo(cf.getQxd());
	}

	public int getEnd()
	{
		return end;
	}

	public String getName()
	{
		return name;
	}

	public String getQxd()
	{
		return sortKey;
	}

	public int getStart()
	{
		return start;
	}

	public void setEnd(int end)
	{
		this.end = end;
	}

	public void setQxd(String sortKey)
	{
		this.sortKey = sortKey;
		if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else if (com.StringDecoder.decode(new byte[] {}, "").equals(sortKey))
			this.name = com.StringDecoder.decode(new byte[] {}, "");
		else
			this.name = com.StringDecoder.decode(new byte[] {}, "");
	}

	public void setStart(int start)
	{
		this.start = start;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(sortKey).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(name).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(start)
				.append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(end).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, ""));
		for (int i = 0; i < urls.size(); i++)
		{
			MediaTrack track = urls.get(i);
			if (i > 0)
			{
				sb.append(com.StringDecoder.decode(new byte[] {}, ""));
			}
			sb.append(track.toString());
		}
		sb.append(com.StringDecoder.decode(new byte[] {}, ""));
		return sb.toString();
	}
}
