// Stand-in for HttpProxyCacheServer of AndroidVideoCache (com.danikula), which no registry serves.
// The app only creates it; nothing is proxied or cached.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }
}
