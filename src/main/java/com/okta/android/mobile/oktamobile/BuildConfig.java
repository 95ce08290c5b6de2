package com.okta.android.mobile.oktamobile;

public final class BuildConfig {
    public static final Integer MIGRATION_VERSION = 1;
}
