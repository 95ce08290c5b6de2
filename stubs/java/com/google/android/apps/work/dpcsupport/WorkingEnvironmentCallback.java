// Stand-in for the Android for Work DPC support library (not served by any registry): the working environment callback.
package com.google.android.apps.work.dpcsupport;

public interface WorkingEnvironmentCallback {

    void onSuccess();

    void onFailure(Error error);

    /**
     * Empty: the stand-in's working environment is always ready.
     */
    enum Error {
    }
}
