package com.proxy.url;

import com.cyratia.report.PushRegistrar;
import com.cyratia.report.VideoSigner;

final class PushGuidTask implements Runnable
{
	final String pushId;
	final VideoSigner session;
	final String token;

	PushGuidTask(String pushId, VideoSigner session, String token)
	{
		this.pushId = pushId;
		this.session = session;
		this.token = token;
	}

	public void run()
	{
		PushRegistrar.getPushGuid(pushId, session.getGuid(), com.StringDecoder.decode(new byte[] {}, ""), token, session.getCkey());
	}
}
