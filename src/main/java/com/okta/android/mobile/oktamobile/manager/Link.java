/*
 * Data model with a single href string, read and written through a plain getter and setter.
 */
package com.okta.android.mobile.oktamobile.manager;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

@SuppressWarnings("all")
public class Link extends BaseGsonMapping {

    String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
