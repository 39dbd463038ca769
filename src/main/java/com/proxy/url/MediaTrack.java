package com.proxy.url;

class MediaTrack
{
	private int		index			= 1;
	private int		duration		= 0;
	private String	link			= "";
	private String	language		= com.StringDecoder.decode(new byte[] {}, "");

	public int getDur()
	{
		return duration;
	}

	public int getIdx()
	{
		return index;
	}

	public String getLang()
	{
		return language;
	}

	public String getLink()
	{
		return link;
	}

	public void setDur(int duration)
	{
		this.duration = duration;
	}

	public void setIdx(int index)
	{
		this.index = index;
	}

	public void setLang(String language)
	{
		this.language = language;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(index).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(duration).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(language)
				.append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, "")).append(link).append(com.StringDecoder.decode(new byte[] {}, "")).append(com.StringDecoder.decode(new byte[] {}, ""));
		return sb.toString();
	}
}
