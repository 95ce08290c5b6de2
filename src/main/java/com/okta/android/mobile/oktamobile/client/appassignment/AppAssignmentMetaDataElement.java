package com.okta.android.mobile.oktamobile.client.appassignment;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Gson mapping of one credential field's metadata: whether the user may edit it.
 */
public class AppAssignmentMetaDataElement extends BaseGsonMapping {

    private boolean editable;

    public boolean isEditable() {
        return editable;
    }
}
