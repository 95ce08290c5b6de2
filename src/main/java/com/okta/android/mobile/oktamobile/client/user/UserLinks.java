package com.okta.android.mobile.oktamobile.client.user;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Represents user account management links.
 */
@SuppressWarnings("unused")
public class UserLinks extends BaseGsonMapping {

    /**
     * Nothing here gives a default value, so each link stays null until it is set. Callers must
     * check each getter for null.
     */
    private UserLinkProperties resetPassword;

    private UserLinkProperties forgotPassword;

    /**
     * Keep the field names unchanged, including changeRecoverQuestion, because a name-based Gson
     * mapping would match them against incoming keys.
     */
    private UserLinkProperties changeRecoverQuestion;

    private UserLinkProperties deactivate;

    private UserLinkProperties changePassword;

    public UserLinkProperties getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(final UserLinkProperties resetPassword) {
        this.resetPassword = resetPassword;
    }

    public UserLinkProperties getForgotPassword() {
        return forgotPassword;
    }

    public void setForgotPassword(final UserLinkProperties forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    public UserLinkProperties getChangeRecoverQuestion() {
        return changeRecoverQuestion;
    }

    public void setChangeRecoverQuestion(final UserLinkProperties changeRecoverQuestion) {
        this.changeRecoverQuestion = changeRecoverQuestion;
    }

    public UserLinkProperties getDeactivate() {
        return deactivate;
    }

    public void setDeactivate(final UserLinkProperties deactivate) {
        this.deactivate = deactivate;
    }

    public UserLinkProperties getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(final UserLinkProperties changePassword) {
        this.changePassword = changePassword;
    }
}
