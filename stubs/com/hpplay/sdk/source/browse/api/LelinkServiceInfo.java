// Stand-in for LelinkServiceInfo of the Lelink casting SDK (com.hpplay), which no registry serves: a
// receiver found by browsing.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
