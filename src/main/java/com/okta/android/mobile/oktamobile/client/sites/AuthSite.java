/*
 * Holds five string fields describing a site and lets them cross Android component boundaries as a
 * Parcelable, while extending BaseGsonMapping. The parcel constructor and CREATOR rebuild an
 * instance by reading the strings back in the same order writeToParcel wrote them. The getters and
 * setters expose each field directly, with no checks.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import android.os.Parcel;
import android.os.Parcelable;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class AuthSite extends BaseGsonMapping implements Parcelable
{
   private String authURL;

   private String credURI;

   private String ieSiteURL;

   private String siteURL;

   private String targetURL;

   @Override
   public int describeContents()
   {
      // No file descriptors are written into the parcel, so no special content flags are reported.
      return 0;
   }

   /**
    * Writes in a fixed order: authURL, credURI, ieSiteURL, siteURL, targetURL. The parcel
    * constructor reads by position, so adding, removing or reordering a field here must be
    * mirrored there, or values land in the wrong fields.
    */
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(this.authURL);
      dest.writeString(this.credURI);
      dest.writeString(this.ieSiteURL);
      dest.writeString(this.siteURL);
      dest.writeString(this.targetURL);
   }

   /**
    * Reads the strings in exactly the order writeToParcel wrote them. A null field comes back as
    * null, because Parcel writeString and readString keep null.
    */
   public AuthSite(Parcel parcelIn)
   {
      this.authURL = parcelIn.readString();
      this.credURI = parcelIn.readString();
      this.ieSiteURL = parcelIn.readString();
      this.siteURL = parcelIn.readString();
      this.targetURL = parcelIn.readString();
   }

   /**
    * Lets the Android framework rebuild instances from a Parcel. newArray returns an array of the
    * requested size filled with nulls.
    */
   public static final Parcelable.Creator<AuthSite> CREATOR = new Parcelable.Creator<AuthSite>()
   {
      @Override
      public AuthSite createFromParcel(final Parcel source)
      {
         return new AuthSite(source);
      }

      @Override
      public AuthSite[] newArray(final int size)
      {
         return new AuthSite[size];
      }
   };

   public String getAuthURL()
   {
      return authURL;
   }

   public void setAuthURL(final String authURL)
   {
      this.authURL = authURL;
   }

   public String getCredURI()
   {
      return credURI;
   }

   public void setCredURI(final String credURI)
   {
      this.credURI = credURI;
   }

   public String getIeSiteURL()
   {
      return ieSiteURL;
   }

   public void setIeSiteURL(final String ieSiteURL)
   {
      this.ieSiteURL = ieSiteURL;
   }

   public String getSiteURL()
   {
      return siteURL;
   }

   public void setSiteURL(final String siteURL)
   {
      this.siteURL = siteURL;
   }

   public String getTargetURL()
   {
      return targetURL;
   }

   public void setTargetURL(final String targetURL)
   {
      this.targetURL = targetURL;
   }
}
