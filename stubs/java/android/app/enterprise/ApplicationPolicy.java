// Stand-in for Samsung's enterprise SDK (not served by any registry): records app uninstalls in memory.
package android.app.enterprise;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public class ApplicationPolicy {

    private final Context context;
    private final Set<String> uninstalledPackages = new HashSet<>();

    ApplicationPolicy(Context context) {
        this.context = context;
    }

    /**
     * Marks an installed package as uninstalled.
     *
     * @return false when the package is not installed or was already uninstalled here
     */
    public boolean uninstallApplication(String packageName, boolean keepData) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return uninstalledPackages.add(packageName);
    }
}
