package com.okta.android.mobile.oktamobile.client.afw;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/***************************************************************
 * <b>Title:</b> AfwAccountModel.java
 * <p/>
 * <b>Project:</b> Okta Mobile
 * <p/>
 * Android For Work Account Model contains google account name
 * and account token
 *
 ***************************************************************/
public class AfwAccountModel extends BaseGsonMapping {

  /**
   * Gson fills these fields by name from the fetch-account JSON. Renaming one leaves it null after
   * parsing, and no error is raised.
   */
  private String googleAccount;
  private String afwAccountToken;

  public String getGoogleAccount() {
    return googleAccount;
  }

  public void setGoogleAccount(String googleAccount) {
    this.googleAccount = googleAccount;
  }

  public String getAfwAccountToken() {
    return afwAccountToken;
  }

  public void setAfwAccountToken(String afwAccountToken) {
    this.afwAccountToken = afwAccountToken;
  }
}
