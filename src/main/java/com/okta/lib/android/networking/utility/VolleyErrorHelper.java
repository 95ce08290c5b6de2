package com.okta.lib.android.networking.utility;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.io.CharStreams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley Error Helper
 * provides functionality to inspect and log errors received from Volley.
 */
 public class VolleyErrorHelper {
 
    /**
     * Determines if the error is caused by a network issue or not.
     * @param error the error received from Volley
     * @return True if the error corresponds to one of the network issues, False otherwise
     */
    public static boolean isNetworkError(VolleyError error) {
        // Matching is by exact class, so subclasses of these error types are not counted as
        // network errors. A null error throws here.
        Class<?> errorClass = error.getClass();

        //a no connection error can happen because of different reasons.
        if (errorClass.equals(NoConnectionError.class)) {
            // A NoConnectionError whose cause message is "No authentication challenges found",
            // ignoring case, is not a network issue; without a cause or message it still counts.
            if (null != error.getCause() && null != error.getCause().getMessage()) {
                if (error.getCause().getMessage()
                        .equalsIgnoreCase("No authentication challenges found")) {
                    return false;
                }
            }
        }

        //The other two options send back either a timeout error or a network error.
        return (errorClass.equals(TimeoutError.class) ||
                errorClass.equals(NetworkError.class) ||
                errorClass.equals(NoConnectionError.class));
    }
 
    /**
     * Logs the network error response sent by volley. Details from the responeses will be logged.
     * @param tag log tag
     * @param volleyError response from volley
     * @return The JSON object of the api error response, null of the json couldn't be parsed correctly or doesn't contain api error information.
    */
     public static JSONObject logNetworkingErrorResponse(String tag, VolleyError volleyError) {
        if (null == volleyError) {
            Log.e(tag, "Null error from volley");
            return null;
        }
 
        if (null != volleyError.networkResponse) {
            String response = convertResponseToString(tag, volleyError.networkResponse.data);
 
            Log.e(tag, "Server communication failed with http response code: " + volleyError.networkResponse.statusCode);
            Log.e(tag, "response details: " + response);

            // An absent or empty body returns null without trying to parse it.
            if(TextUtils.isEmpty(response)) {
                return null;
            }
 
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                // A body that is not a JSON object is logged and falls through to return null.
                Log.e(tag, "Unable to parse network response");
            }
        } else {
            Log.e(tag, "Networking error: empty network response");
        }
        return null;
    }
 
    /**
     * Converts the byte array to a String. This is useful in cases where there is a response
     * content available, but additional information should be logged.
     * @param tag the tag to be used when logging errors
     * @param data the data to process into a String
     * @return the String in which the byte data represented.
     */
     public static String convertResponseToString(String tag, byte[] data) {
         // Null or zero-length data returns null, not an empty string.
         if (data == null || data.length < 1) {
             return null;
         }

         ByteArrayInputStream baos = null;
         String response = null;
         try {
             baos = new ByteArrayInputStream(data);
             // Bytes are decoded as UTF-8; on an IOException the error is logged and null is
             // returned.
             response = CharStreams.toString(new InputStreamReader(baos, "UTF-8"));
         } catch (IOException e) {
             Log.e(tag, "Failed to parse error content from server", e);
         } finally {
             // Runs whether or not decoding failed.
             WebUtils.closeStream(baos);
         }

         return response;
     }
 
     /**
     * Fetches the api error code from the network error response.
    * @param tag         tag that will be used to prefix log messages.
     * @param volleyError response from volley
     * @return api error code if we have one, an empty string otherwise
     */
     public static String getErrorCode(String tag, VolleyError volleyError) {
         // The result is never null: a missing error, response or body, unparsable JSON, or an
         // absent "errorCode" key all give "".
         String errorCode = "";
         if (null == volleyError) {
             Log.d(tag, "No error provided for parsing");
             return errorCode;
         }

         String errorResponse = "";
         if (null != volleyError.networkResponse) {
             errorResponse = convertResponseToString(tag, volleyError.networkResponse.data);
         }
 
        if (!TextUtils.isEmpty(errorResponse)) {
            Log.d(tag, "Error response received from server:" + errorResponse);
            try {
                JSONObject errorJson = new JSONObject(errorResponse);
                errorCode = errorJson.optString("errorCode", "");
            } catch (JSONException e) {
                Log.e(tag, "Failed to parse error code from server:" + errorResponse, e);
            }
        }
 
        return errorCode;
    }
 
     /**
     * Determines if the error is caused by malformed url or not.
     * @param error the error received from Volley
     * @return True if the error corresponds to a malformedURL exception, False otherwise
     */
     public static boolean errorCausedByBadURL(VolleyError error) {
         // Only the direct cause is checked, so a MalformedURLException nested deeper returns
         // false. A null error throws here.
         Throwable cause = error.getCause();

         if (cause == null) {
             return false;
         }

         if (cause instanceof MalformedURLException) return true;
 
         return false;
    }
}
