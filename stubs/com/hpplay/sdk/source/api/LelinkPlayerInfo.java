// Stand-in for LelinkPlayerInfo of the Lelink casting SDK (com.hpplay), which no registry serves: the
// media to cast, with its request headers as a JSON object.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    int type;
    String url;
    String header;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
