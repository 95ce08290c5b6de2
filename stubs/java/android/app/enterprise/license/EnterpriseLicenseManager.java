// Stand-in for Samsung's enterprise SDK (not served by any registry): a licence server that always refuses.
package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;

/**
 * Activation is answered, as on a device, with the licence status broadcast. This stand-in never
 * grants a licence.
 */
public class EnterpriseLicenseManager {

    private static final int ERROR_LICENSE_REFUSED = 1;

    private final Context context;

    private EnterpriseLicenseManager(Context context) {
        this.context = context;
    }

    public static EnterpriseLicenseManager getInstance(Context context) {
        return new EnterpriseLicenseManager(context);
    }

    public void activateLicense(String licenseKey) {
        Intent status = new Intent("edm.intent.action.license.status");
        status.setPackage(context.getPackageName());
        status.putExtra("edm.intent.extra.license.errorcode", ERROR_LICENSE_REFUSED);
        context.sendBroadcast(status);
    }
}
