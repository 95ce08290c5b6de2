/*
 * Checked exception for networking failures that can carry a message, wrap a cause, or hold an
 * HTTP response code. The response code stays 0 unless the (int, String) constructor is used.
 */
package com.okta.lib.android.networking.framework.exception;

public class OktaNetworkingException extends Exception {

    private int responseCode;

    public OktaNetworkingException(){
        super();
    }

    public OktaNetworkingException(String message){
        super(message);
    }

    public OktaNetworkingException(Exception e){
        super(e);
    }

    public OktaNetworkingException(String message, Exception e){
        super(message, e);
    }

    public OktaNetworkingException(int responseCode, String message){
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

}
