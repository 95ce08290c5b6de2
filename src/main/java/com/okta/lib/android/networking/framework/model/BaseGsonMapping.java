package com.okta.lib.android.networking.framework.model;

import java.io.Serializable;

/**
 * The base empty mapping class for parsing data from an API to a Java object
 */
public abstract class BaseGsonMapping implements Serializable {
}
