/*
 * Keeps the MIM enrollment response as a raw JSON string under a single preferences key. Nothing
 * is cached: each getter reads the string and parses it again with Gson, so a set is seen by the
 * very next read.
 */
package com.okta.android.mobile.oktamobile.client.mim;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.lib.android.networking.framework.token.MimToken;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Internal storage of the MIM Enrollment Response for this device.
 */
public class EnrollmentStorage {
	private final CommonPreferences commonPreferences;

	@Inject
	public EnrollmentStorage(
			@Named("OktaMobile_SharedPreferences") CommonPreferences commonPreferences) {
		this.commonPreferences = commonPreferences;
	}

	/**
	 * Stores the string without checking it; malformed JSON only fails later, when Gson parses it
	 * in get.
	 */
	public void set(String enrollmentJson) {
		commonPreferences.set("enrollmentInfo", enrollmentJson);
	}

	private String getAsString() {
		return commonPreferences.getString("enrollmentInfo");
	}

	public MIMEnrollment get() {
		String json = getAsString();
		// When nothing is stored, null is returned here, and getEnrollmentId and getMimToken then
		// return null too.
		if (json == null) {
			return null;
		}

		return new Gson().fromJson(json, MIMEnrollment.class);
	}

	public String getEnrollmentId() {
		MIMEnrollment enrollment = get();
		if (enrollment != null) {
			return enrollment.getId();
		}
		return null;
	}

	public MimToken getMimToken() {
		MIMEnrollment enrollment = get();
		if (enrollment != null) {
			return new MimToken(enrollment.getRawMimToken());
		}
		return null;
	}
}
