/*
 * Runs the helper's download-and-install for one stream URL and, only when that succeeds, sets the
 * shared download info field to decoded text.
 */
package com.proxy.url;

import com.StringDecoder;
import com.server.DownloadState;

class DownloadInfoRunnable implements Runnable {
    final HttpHelper helper;
    final String urlStream;

    DownloadInfoRunnable(HttpHelper helper, String urlStream) {
        this.helper = helper;
        this.urlStream = urlStream;
    }

    @Override
    public void run() {
        if (helper.downloadAndInstall(urlStream))
            DownloadState.download_info = StringDecoder.decode(new byte[]{}, "");
    }
}
