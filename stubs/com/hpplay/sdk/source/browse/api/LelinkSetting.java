// Stand-in for LelinkSetting of the Lelink casting SDK (com.hpplay), which no registry serves: the
// casting stand-in needs no app keys.
package com.hpplay.sdk.source.browse.api;

public class LelinkSetting {

    public static class LelinkSettingBuilder {

        public LelinkSettingBuilder(String appId, String appSecret) {
        }

        public LelinkSetting build() {
            return new LelinkSetting();
        }
    }
}
