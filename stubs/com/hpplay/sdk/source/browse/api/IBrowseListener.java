// Stand-in for IBrowseListener of the Lelink casting SDK (com.hpplay), which no registry serves.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
