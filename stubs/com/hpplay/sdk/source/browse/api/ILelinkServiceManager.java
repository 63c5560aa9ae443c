// Stand-in for ILelinkServiceManager of the Lelink casting SDK (com.hpplay), which no registry
// serves: browsing for receivers.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {
    int TYPE_ALL = 0;

    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();
}
