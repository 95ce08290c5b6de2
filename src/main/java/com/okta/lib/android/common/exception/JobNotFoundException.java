/*
 * Checked exception with an optional message, so callers must declare or catch it.
 */
package com.okta.lib.android.common.exception;

public class JobNotFoundException extends Exception {
    public JobNotFoundException(){
        super();
    }
    public JobNotFoundException(String message){
        super(message);
    }
}
