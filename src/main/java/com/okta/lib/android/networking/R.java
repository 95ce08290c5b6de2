package com.okta.lib.android.networking;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int baseurlokta;
        public static final int baseurltemplate_https;

        static {
            baseurlokta = 2131755098;
            baseurltemplate_https = 2131755099;
        }

        private string() {
        }
    }
}
