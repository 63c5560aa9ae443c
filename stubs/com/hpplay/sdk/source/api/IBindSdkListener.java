// Stand-in for IBindSdkListener of the Lelink casting SDK (com.hpplay), which no registry serves.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
