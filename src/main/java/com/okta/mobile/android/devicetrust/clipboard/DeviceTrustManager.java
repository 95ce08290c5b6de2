/*
 * Watches the system clipboard for device-trust approval data and turns each new qualifying clip
 * into a background approval job. Device data must be set and valid before the listener is
 * attached. Each clip change then passes through three steps: checkClipboardForDTData filters and
 * deduplicates, checkClipForOktaData reads the JSON format (or else the older semicolon key=value
 * format) into the shared deviceTrustData, and approveDTSession submits a DeviceTrustTask to a
 * cached thread pool. syncSession submits a SessionSyncTask to the same pool, apart from the
 * clipboard flow.
 */
package com.okta.mobile.android.devicetrust.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.ManagementHintType;
import com.okta.lib.android.networking.framework.exception.ValidationException;
import com.okta.mobile.android.devicetrust.clipboard.data.DeviceTrustData;
import com.okta.mobile.android.devicetrust.clipboard.data.EncryptedClipboardData;
import com.okta.mobile.android.devicetrust.clipboard.data.Vendor;
import com.okta.mobile.android.devicetrust.exception.ClipboardFormattingException;
import com.okta.mobile.android.devicetrust.exception.DeviceTrustException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Main manager helper for registering a device for Device Trust
 */
@Singleton
public class DeviceTrustManager {

    private static final String TAG = DeviceTrustManager.class.getSimpleName();

    /**
     * Providers, so a task is obtained for each approval and each sync; tasks carry per-run state
     * set through their setters.
     */
    private final Provider<DeviceTrustTask> deviceTrustTaskProvider;
    private final Provider<SessionSyncTask> sessionSyncTaskProvider;
    /**
     * May be null; the register and unregister methods then throw DeviceTrustException, while clip
     * checks only log and return.
     */
    private final ClipboardManager clipboardManager;
    /**
     * Work that approval jobs must wait for; approveDTSession clears it once it is done, so later
     * jobs skip the wait.
     */
    private Future<Void> preconditionFuture;
    private UserConsentListener userConsentListener;
    /**
     * Shared across clips: validated by setDeviceTrustData, then each parsed clip writes its user
     * code, external key, vendor or encrypted payload into it.
     */
    private DeviceTrustData deviceTrustData;
    private Future<Void> lastFuture;
    private ExecutorService threadPool;
    /**
     * String hash of the last clip text that reached parsing; it starts at 0, and later identical
     * text is skipped.
     */
    private int lastHashCodeOfClip;

    @Inject
    public DeviceTrustManager(Provider<DeviceTrustTask> deviceTrustTaskProvider,
                              Provider<SessionSyncTask> sessionSyncTaskProvider,
                              ClipboardManager clipboardManager) {
        this.deviceTrustTaskProvider = deviceTrustTaskProvider;
        this.sessionSyncTaskProvider = sessionSyncTaskProvider;
        this.clipboardManager = clipboardManager;
        threadPool = Executors.newCachedThreadPool();
    }

    /**
     * A ValidationException here only means deviceTrustData is still null, so clip changes before
     * data is set are logged and ignored.
     */
    private ClipboardManager.OnPrimaryClipChangedListener listener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                checkClipboardForDTData();
            } catch (ValidationException e) {
                Log.w(TAG, "Have not set device trust data  yet");
            }
        }
    };

    public DeviceTrustData getDeviceTrustData() {
        return deviceTrustData;
    }

    /**
     * validate() runs before assignment, so rejected data never replaces the current data; a null
     * argument throws NullPointerException.
     */
    public void setDeviceTrustData(DeviceTrustData deviceTrustData) throws ValidationException {
        deviceTrustData.validate();
        this.deviceTrustData = deviceTrustData;
    }

    public void setPreconditionFuture(Future<Void> preconditionFuture) {
        this.preconditionFuture = preconditionFuture;
    }

    public void setUserConsentListener(UserConsentListener userConsentListener) {
        this.userConsentListener = userConsentListener;
    }

    /**
     * Register listener to start the clipboard listener for copied device trust data
     *
     * @param deviceTrustData data to use for device trust approvals
     * @throws ValidationException   if deviceTrustData is missing any values
     * @throws DeviceTrustException  if clipboard manager is not available
     */
    public void registerDeviceTrustClipboardListener(DeviceTrustData deviceTrustData)
            throws ValidationException, DeviceTrustException {
        // A validation failure throws before the listener is attached, so this path only starts
        // the listener with valid data.
        setDeviceTrustData(deviceTrustData);
        if (clipboardManager == null) {
            throw new DeviceTrustException("Unable to find clipboard manager");
        }
        Log.i(TAG, "Registering clipboard listener");
        clipboardManager.addPrimaryClipChangedListener(listener);
    }

    /**
     * Call to unregister the Device Trust listener from the clipboard
     * @throws DeviceTrustException  if clipboard manager is not available
     */
    public void unregisterDeviceTrustClipboardListener() throws DeviceTrustException {
        if (clipboardManager == null) {
            throw new DeviceTrustException("Unable to find clipboard manager");
        }
        Log.i(TAG, "Removing clipboard listener");
        clipboardManager.removePrimaryClipChangedListener(listener);
    }

    /**
     * Task to sync session with status of Device Trust
     *
     * @param deviceTrustData   data needed to sync session status with DT
     * @param listener  reference to callback to handle result from task
     */
    public void syncSession(DeviceTrustData deviceTrustData, SessionSyncListener listener) {
        SessionSyncTask sessionSyncJob = sessionSyncTaskProvider.get();
        sessionSyncJob.setListener(listener);
        sessionSyncJob.setDeviceTrustData(deviceTrustData);
        Log.i(TAG, "Adding device trust session sync job to queue");
        lastFuture = threadPool.submit(sessionSyncJob);
    }

    /**
     * Returns quietly when there is no clipboard, clip or item, or when the first item is not
     * non-empty plain text. Throws ValidationException only when device data is missing. Only item
     * 0 is read.
     */
    private void checkClipboardForDTData() throws ValidationException {
        if (clipboardManager == null) {
            Log.e(TAG, "Could not find clipboard manager");
            return;
        } else if (deviceTrustData == null) {
            throw new ValidationException("Unable to check for device trust without device info");
        }
        if (!clipboardManager.hasPrimaryClip()) {
            Log.i(TAG, "Nothing detected in clipboard");
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip.getItemCount() <= 0) {
            Log.w(TAG, "clip data has no items");
            return;
        }
        ClipDescription description = clip.getDescription();
        ClipData.Item clipItem = clip.getItemAt(0);
        if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                && clipItem != null && clipItem.getText() != null && !TextUtils.isEmpty(clipItem.getText().toString())) {
            String clipText = clipItem.getText().toString();
            Log.d(TAG, "Clip data: " + clipText);

            // The hash is stored before parsing, so a clip rejected later is not retried until
            // different text is copied. The empty clip written after a successful approval never
            // reaches here, because empty text is filtered above.
            if (lastHashCodeOfClip == clipText.hashCode()) {
                return;
            }
            lastHashCodeOfClip = clipText.hashCode();
            checkClipForOktaData(clipText, clipboardManager);
        }
    }

    /**
     * Valid JSON that lacks data or userCode is dropped; only a JsonSyntaxException falls back to
     * the old format. For example, userCode=AB;externalKey=K1 is not a JSON object, so Gson throws
     * and parseOldClipboardFormat reads it. The clipboard is cleared only after a job is
     * submitted, so rejected clips stay in place.
     */
    private void checkClipForOktaData(String clipText, ClipboardManager clipboardManager) {
        Gson gson = new Gson();
        try {
            EncryptedClipboardData clipboardData = gson.fromJson(clipText, EncryptedClipboardData.class);
            if (clipboardData == null || TextUtils.isEmpty(clipboardData.getData()) || TextUtils.isEmpty(clipboardData.getUserCode())) {
                Log.d(TAG, "Failed to find necessary data in " + clipText);
                Log.i(TAG, "Failed to parse clipboard from old formatting");
                return;
            }
            deviceTrustData.setEncryptedClipboardData(clipboardData);
        } catch (JsonSyntaxException e) {
            Log.i(TAG, "Clipboard did not match our expected formatting, checking old formatting");
            try {
                parseOldClipboardFormat(clipText);
            } catch (ClipboardFormattingException ee) {
                Log.i(TAG, "Failed to parse clipboard from old formatting: " + ee.getMessage());
                return;
            }
        }

        // Both formats must pass these rules on the shared data: a non-empty management hint, and
        // a vendor other than OTHER unless the hint type is MANAGED_APP_CONFIG. The exceptions are
        // only handed to the log for a stack trace, never thrown.
        if (TextUtils.isEmpty(deviceTrustData.getManagementHint())) {
            String message = "No management hint provided";
            Log.w(TAG, message, new IllegalArgumentException(message));
            return;
        } else if (deviceTrustData.getManagementHintType() != ManagementHintType.MANAGED_APP_CONFIG
                && deviceTrustData.getVendor() == Vendor.OTHER) {
            String message = "No managed app config provided and vendor was \"other\"";
            Log.w(TAG, message, new IllegalArgumentException(message));
            return;
        }

        // approve device state
        approveDTSession(deviceTrustData);

        // clear out clip board
        clipboardManager
                .setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /**
     * Splits on semicolons and matches each segment by exact prefix, so a space after a semicolon
     * leaves that segment unrecognized. Example: userCode=AB12;externalKey=K9;vendor=V yields
     * AB12, K9 and V, and a repeated key keeps its last value. Vendor is optional and becomes null
     * when absent. Nothing is written unless both userCode and externalKey are non-empty.
     */
    private void parseOldClipboardFormat(String clipText) throws ClipboardFormattingException {
        if (!clipText.contains("userCode=") || !clipText.contains("externalKey=")) {
            Log.d(TAG, "Ignoring clip. It didn't match our formatting: " + clipText);
            throw new ClipboardFormattingException("Ignoring clip. It didn't match our formatting");
        }
        String userCode = null;
        String externalKey = null;
        String vendor = null;

        String[] split = clipText.split(";");
        for (String substring : split) {
            if (substring.startsWith("userCode=")) {
                userCode = substring.replace("userCode=", "");
                Log.d(TAG, "Got " + userCode + " from " + substring);
            } else if (substring.startsWith("externalKey=")) {
                externalKey = substring.replace("externalKey=", "");
                Log.d(TAG, "Got " + externalKey + " from " + substring);
            } else if (substring.startsWith("vendor=")) {
                vendor = substring.replace("vendor=", "");
                Log.d(TAG, "Got " + vendor + " from " + substring);
            } else {
                Log.d(TAG, "unrecognized clip data segment: " + substring);
            }
        }

        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(externalKey)) {
            Log.d(TAG, "Failed to find necessary data in " + clipText);
            throw new ClipboardFormattingException("Failed to find all necessary data in clipboard");
        }
        deviceTrustData.setUserCode(userCode);
        deviceTrustData.setExternalKey(externalKey);
        deviceTrustData.setVendor(vendor);
    }

    /**
     * The copy is made by a Gson JSON round trip, giving the job a new object built from the
     * serialized fields. A finished precondition is dropped so the job gets null and skips
     * waiting; an unfinished one is shared with the job, which blocks on it.
     */
    private void approveDTSession(DeviceTrustData dtData) {
        // build device trust job
        DeviceTrustTask deviceTrustJob = deviceTrustTaskProvider.get();
        // hand the job its own snapshot so later clips cannot change the data it reads
        Gson gson = new Gson();
        deviceTrustJob.setDeviceTrustData(gson.fromJson(gson.toJson(dtData), DeviceTrustData.class));
        if (preconditionFuture != null && preconditionFuture.isDone()) {
            Log.i(TAG, "Precondition has already completed");
            setPreconditionFuture(null);
        }
        deviceTrustJob.setPreconditionFuture(preconditionFuture);
        deviceTrustJob.setUserConsentListener(userConsentListener);
        // kick off job
        Log.i(TAG, "Adding device trust job to queue");
        lastFuture = threadPool.submit(deviceTrustJob);
    }

}
