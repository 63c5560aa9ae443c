// Stand-in for LelinkPlayerInfo of the Lelink casting SDK (com.hpplay), which no registry serves: the
// media to cast, with its request headers as a JSON object. The receiver plays any type alike.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    String url;
    String header;

    public void setType(int type) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
