// Stand-in for IConnectListener of the Lelink casting SDK (com.hpplay), which no registry serves.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo serviceInfo, int protocol);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
