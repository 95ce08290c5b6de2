package com.zenrotia.rxfingerprint.data;

/**
 * A class to hold the result of a fingerprint authentication.
 */
public class FingerprintAuthenticationResult {

	private final FingerprintResult result;
	private final String message;

	/**
	 * Create a new fingerprint authentication result.
	 *
	 * @param result  result of the authentication
	 * @param message result message
	 */
	public FingerprintAuthenticationResult(FingerprintResult result, String message) {
		// Neither argument is checked, so a null result is stored and later reads as not
		// successful.
		this.result = result;
		this.message = message;
	}


	public FingerprintResult getResult() {
		return result;
	}

	/**
	 * Check if authentication was successful.
	 *
	 * @return true if authentication was successful, false otherwise
	 */
	public boolean isSuccess() {
		// Only AUTHENTICATED counts; every other value, and null, gives false.
		return result == FingerprintResult.AUTHENTICATED;
	}
}
