// Stand-in for KsScene of the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: the ad
// slot asked for. Every slot gets the same blank ad from the stand-in.
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {

        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
