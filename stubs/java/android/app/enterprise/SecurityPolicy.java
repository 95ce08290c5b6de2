// Stand-in for Samsung's enterprise SDK (not served by any registry): a certificate store kept in memory.
package android.app.enterprise;

import java.util.HashSet;
import java.util.Set;

public class SecurityPolicy {

    /**
     * Alias and type of each certificate held, joined by a newline.
     */
    private final Set<String> certificates = new HashSet<>();

    /**
     * @return true when a certificate with this alias and type was held and is now removed
     */
    public boolean removeCertificate(String alias, String type) {
        return certificates.remove(alias + "\n" + type);
    }
}
