// Stand-in for AndroidVideoCache (not served). The app only asks it for the proxy address of the
// next video, as a prefetch hint, and never plays from it; so no cache runs here and the address
// given is the video's own.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        // Gives the url back unchanged, unlike the library, which gives a local proxy address.
        return url;
    }
}
