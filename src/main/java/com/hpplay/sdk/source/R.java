package com.hpplay.sdk.source;

public final class R {
    private R() {}
    public static final class string {
        private string() {}
        public static final int app_name = 2131623969;
        public static final int sdk_name = 2131624103;
    }
}
