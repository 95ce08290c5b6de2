package com.okta.mobile.android.scep.transaction;

/**
 * Why the SCEP server rejected a request (the failInfo values of the protocol).
 */
public enum FailInfo {
    badAlg,
    badMessageCheck,
    badRequest,
    badTime,
    badCertId
}
