package com.proxy.url;

import com.StringDecoder;
import com.server.DownloadState;

class DownloadInfoRunnable implements Runnable {
    final HttpHelper resolver;
    final String urlStream;

    DownloadInfoRunnable(HttpHelper resolver, String urlStream) {
        this.resolver = resolver;
        this.urlStream = urlStream;
    }

    @Override
    public void run() {
        if (resolver.downloadAndInstall(urlStream))
            DownloadState.download_info = StringDecoder.decode(new byte[]{}, "");
    }
}
