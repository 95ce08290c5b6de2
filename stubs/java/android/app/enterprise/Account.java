// Stand-in for Samsung's enterprise SDK (not served by any registry): one Exchange account as ExchangeAccountPolicy keeps it.
package android.app.enterprise;

public class Account {

    public int mId;
    public String mEmailAddress;
    String mDisplayName;
    String mUserName;
    String mDomain;
    String mHost;
    String mPassword;
    int mSyncLookback;
    boolean mUseSSL;
    byte[] mCertificateData;
    String mCertificatePassword;
}
