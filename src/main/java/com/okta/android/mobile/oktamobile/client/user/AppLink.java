/*
 * Holds one app entry from the user's app list and lets it travel between Android components as a
 * Parcel. Plain getters and setters expose ten fields. getStorageKey builds a key from the
 * instance ID and the last path segment of the link URL. writeToParcel and the Parcel constructor
 * are a pair that must write and read the same fields in the same order. CREATOR is what the
 * platform calls to rebuild an instance from that stream.
 */
package com.okta.android.mobile.oktamobile.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Represents the app link data (one of the user's apps).
 */
@SuppressWarnings({"unused", "PMD.TooManyMethods"})
public class AppLink extends BaseGsonMapping implements Parcelable {

    private String label;
    private String linkUrl;
    private String logoUrl;
    private String appName;
    private String appInstanceId;
    private String appAssignmentId;
    private boolean credentialsSetup;
    private boolean hidden;
    private boolean hiddenInLegacyUI;
    private int sortOrder;

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(final String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(final String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public void setAppInstanceId(final String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public String getAppAssignmentId() {
        return appAssignmentId;
    }

    public void setAppAssignmentId(final String appAssignmentId) {
        this.appAssignmentId = appAssignmentId;
    }

    public boolean isCredentialsSetup() {
        return credentialsSetup;
    }

    public void setCredentialsSetup(final boolean credentialsSetup) {
        this.credentialsSetup = credentialsSetup;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isHiddenInLegacyUI() {
        return hiddenInLegacyUI;
    }

    public void setHiddenInLegacyUI(final boolean hiddenInLegacyUI) {
        this.hiddenInLegacyUI = hiddenInLegacyUI;
    }

    // Takes the text after the last slash of the link URL and joins it to the instance ID with a
    // hyphen, so link "a/b/user1" with instance "i1" gives "i1-user1". String.split drops trailing
    // empty parts, so "a/b/" yields "b", and a URL with no slash is used whole. The link URL must
    // be set, or split throws NullPointerException.
    public String getStorageKey() {
        final String[] splitLinkUrl = getLinkUrl().split("/");
        final String appUserName = splitLinkUrl[splitLinkUrl.length - 1];
        return getAppInstanceId() + '-' + appUserName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Field order here must match the Parcel constructor exactly, so adding or moving a field
        // means changing both.
        dest.writeString(label);
        dest.writeString(linkUrl);
        dest.writeString(logoUrl);
        dest.writeString(appName);
        dest.writeString(appInstanceId);
        dest.writeString(appAssignmentId);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (credentialsSetup ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (hiddenInLegacyUI ? 1 : 0));
        dest.writeInt(sortOrder);
    }

    // Parcelable requires this static field, which the platform uses to rebuild AppLink objects
    // and arrays from a Parcel.
    public static final Parcelable.Creator<AppLink> CREATOR = new Parcelable.Creator<AppLink>() {
        public AppLink createFromParcel(final Parcel source) {
            return new AppLink(source);
        }

        public AppLink[] newArray(final int size) {
            return new AppLink[size];
        }
    };

    public AppLink(final Parcel source) {
        label = source.readString();
        linkUrl = source.readString();
        logoUrl = source.readString();
        appName = source.readString();
        appInstanceId = source.readString();
        appAssignmentId = source.readString();
        // Any byte other than 1 reads back as false.
        credentialsSetup = source.readByte() == 1;
        hidden = source.readByte() == 1;
        hiddenInLegacyUI = source.readByte() == 1;
        sortOrder = source.readInt();
    }
}
