/*
 * Holds four strings for a site and lets them cross Android component boundaries as a Parcelable.
 * Parcel writes and reads follow the same field order. appInstanceId derives an identifier from
 * the script URI's path segments.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import android.os.Parcel;
import android.os.Parcelable;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class PluginSite extends BaseGsonMapping implements Parcelable
{
   private String callbackURI;

   private String progressMessage;

   private String scriptURI;

   private String siteURL;

   @Override
   public int describeContents()
   {
      return 0;
   }

   /**
    * The order is callbackURI, progressMessage, scriptURI, siteURL. The parcel constructor reads
    * by position, so both must change together.
    */
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(this.callbackURI);
      dest.writeString(this.progressMessage);
      dest.writeString(this.scriptURI);
      dest.writeString(this.siteURL);
   }

   public PluginSite(Parcel parcelIn)
   {
      this.callbackURI = parcelIn.readString();
      this.progressMessage = parcelIn.readString();
      this.scriptURI = parcelIn.readString();
      this.siteURL = parcelIn.readString();
   }

   public static final Parcelable.Creator<PluginSite> CREATOR = new Parcelable
         .Creator<PluginSite>()
   {
      @Override
      public PluginSite createFromParcel(final Parcel source)
      {
         return new PluginSite(source);
      }

      @Override
      public PluginSite[] newArray(final int size)
      {
         return new PluginSite[size];
      }
   };

   /**
    * Splits scriptURI on '/' and returns the second-to-last segment. For example, a/b/c/script.js
    * splits into [a, b, c, script.js] and yields c. String.split drops trailing empty strings, so
    * a trailing slash shifts the result: a/b/c/ yields b. A null scriptURI throws
    * NullPointerException. A value with no slash leaves one segment, and index -1 throws
    * ArrayIndexOutOfBoundsException.
    */
   public String appInstanceId() {
      String [] uri = scriptURI.split("/");
      return uri[uri.length - 2];
   }

   public String getCallbackURI()
   {
      return callbackURI;
   }

   public void setCallbackURI(final String callbackURI)
   {
      this.callbackURI = callbackURI;
   }

   public String getProgressMessage()
   {
      return progressMessage;
   }

   public void setProgressMessage(final String progressMessage)
   {
      this.progressMessage = progressMessage;
   }

   public String getScriptURI()
   {
      return scriptURI;
   }

   public void setScriptURI(final String scriptURI)
   {
      this.scriptURI = scriptURI;
   }

   public String getSiteURL()
   {
      return siteURL;
   }

   public void setSiteURL(final String siteURL)
   {
      this.siteURL = siteURL;
   }
}
