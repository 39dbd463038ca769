package com.proxy.url;

import android.os.Bundle;

class PatchInfo
{
	final PluginHost	host;
	public String		ext;
	public String		file;
	public String		md5;
	public String		name;
	public String		url;
	public int			ver;

	public PatchInfo(PluginHost owner, Bundle b)
	{
		host = owner;
		ver = b.getInt(com.StringDecoder.decode(new byte[] {}, ""));
		file = b.getString(com.StringDecoder.decode(new byte[] {}, ""));
		ext = b.getString(com.StringDecoder.decode(new byte[] {}, ""));
		url = b.getString(com.StringDecoder.decode(new byte[] {}, ""));
		md5 = b.getString(com.StringDecoder.decode(new byte[] {}, ""));
		name = b.getString(com.StringDecoder.decode(new byte[] {}, ""));
	}
}
