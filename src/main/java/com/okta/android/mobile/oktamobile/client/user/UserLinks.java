/*
 * Holds five account-management links for a user, for reset, forgot and change password, change
 * recovery question and deactivate. Each one is a Link that stays null until it is set. The
 * getters and setters only read and write the matching field, with no checks or defaults.
 */
package com.okta.android.mobile.oktamobile.client.user;

import com.okta.android.mobile.oktamobile.manager.Link;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Represents user account management links.
 */
@SuppressWarnings("unused")
public class UserLinks extends BaseGsonMapping {

    /**
     * Each of these five fields is null until its setter runs, so callers must check before
     * following a link.
     */
    private Link resetPassword;

    private Link forgotPassword;

    private Link changeRecoverQuestion;

    private Link deactivate;

    private Link changePassword;

    public Link getResetPassword() {
        return resetPassword;
    }

    public void setResetPassword(final Link resetPassword) {
        this.resetPassword = resetPassword;
    }

    public Link getForgotPassword() {
        return forgotPassword;
    }

    public void setForgotPassword(final Link forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    public Link getChangeRecoverQuestion() {
        return changeRecoverQuestion;
    }

    public void setChangeRecoverQuestion(final Link changeRecoverQuestion) {
        this.changeRecoverQuestion = changeRecoverQuestion;
    }

    public Link getDeactivate() {
        return deactivate;
    }

    public void setDeactivate(final Link deactivate) {
        this.deactivate = deactivate;
    }

    public Link getChangePassword() {
        return changePassword;
    }

    public void setChangePassword(final Link changePassword) {
        this.changePassword = changePassword;
    }
}
