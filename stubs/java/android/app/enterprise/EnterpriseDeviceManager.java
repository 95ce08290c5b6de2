// Stand-in for Samsung's enterprise SDK (not served by any registry): keeps the policies it is given in memory.
package android.app.enterprise;

import android.content.Context;

/**
 * Hands out the policy objects; each keeps its state in memory for the life of this manager.
 */
public class EnterpriseDeviceManager {

    public static final String ENTERPRISE_POLICY_SERVICE = "enterprise_policy";

    private final ApplicationPolicy applicationPolicy;
    private final ExchangeAccountPolicy exchangeAccountPolicy;
    private final SecurityPolicy securityPolicy = new SecurityPolicy();

    public EnterpriseDeviceManager(Context context) {
        applicationPolicy = new ApplicationPolicy(context);
        exchangeAccountPolicy = new ExchangeAccountPolicy(context);
    }

    public ApplicationPolicy getApplicationPolicy() {
        return applicationPolicy;
    }

    public ExchangeAccountPolicy getExchangeAccountPolicy() {
        return exchangeAccountPolicy;
    }

    public SecurityPolicy getSecurityPolicy() {
        return securityPolicy;
    }
}
