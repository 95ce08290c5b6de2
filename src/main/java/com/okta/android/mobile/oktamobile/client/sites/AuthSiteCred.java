/*
 * Holds the two strings u and p and lets them cross Android component boundaries as a Parcelable,
 * writing and reading them in the same order.
 */
package com.okta.android.mobile.oktamobile.client.sites;

import android.os.Parcel;
import android.os.Parcelable;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

public class AuthSiteCred extends BaseGsonMapping implements Parcelable
{
   private String u;

   private String p;

   @Override
   public int describeContents()
   {
      return 0;
   }

   /**
    * The order is u then p. The parcel constructor reads in that order, so the two methods must
    * change together.
    */
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(this.u);
      dest.writeString(this.p);
   }

   public AuthSiteCred(Parcel parcelIn)
   {
      this.u = parcelIn.readString();
      this.p = parcelIn.readString();
   }

   /**
    * Framework hook that rebuilds an instance from a Parcel, or allocates a null-filled array of
    * the given size.
    */
   public static final Parcelable.Creator<AuthSiteCred> CREATOR = new Parcelable
         .Creator<AuthSiteCred>()
   {
      @Override
      public AuthSiteCred createFromParcel(final Parcel source)
      {
         return new AuthSiteCred(source);
      }

      @Override
      public AuthSiteCred[] newArray(final int size)
      {
         return new AuthSiteCred[size];
      }
   };

   public String getU()
   {
      return u;
   }

   public void setU(final String u)
   {
      this.u = u;
   }

   public String getP()
   {
      return p;
   }

   public void setP(final String p)
   {
      this.p = p;
   }
}
