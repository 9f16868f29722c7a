// Stand-in for AndroidVideoCache 2.x (com.danikula.videocache): no local caching proxy; every video is played straight from its own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * Returns the URL to give the player: here the video's own URL.
     */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        return url;
    }
}
