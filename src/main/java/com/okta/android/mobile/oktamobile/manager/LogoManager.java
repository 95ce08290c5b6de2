/*
 * Fetches the org logo bitmap, keeps a copy in app-private storage, and passes the result to every
 * registered LogoListener. getLogoImg first reads the saved file and the saved URL. It hands the
 * saved bitmap on directly only when a timed-cache flag is still set, the caller allows reuse and
 * the URLs match; otherwise LogoClient downloads the logo. A successful download sets that flag
 * for 60 minutes (5 in debug builds) and then runs logoDownloadedSuccessfully, which writes the
 * bitmap to disk unless it was just read from there.
 */
package com.okta.android.mobile.oktamobile.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.callbackinterface.LogoListener;
import com.okta.android.mobile.oktamobile.client.logo.LogoClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.TimedCache;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This class is responsible for managing the org logo request and its callback.
 */

@SuppressWarnings("all")
public class LogoManager extends NetworkCacheManager implements LogoListener {

    private static final String TAG = LogoManager.class.getSimpleName();
    /**
     * Lifetime of the flag that allows reuse of the saved logo; the success listener converts 60
     * minutes to 3,600,000 ms.
     */
    private static final Integer TIMED_CACHE_EXPIRATION_MINUTES = 60;
    private static final Integer TIMED_CACHE_EXPIRATION_MINUTES_DEBUG = 5;

    private final Clock clock;
    private final LogoClient logoClient;
    private final TimedCache timedCache;
    private final DeviceInfoCollector deviceInfoCollector;
    private final CommonPreferences prefs;
    private final Context context;

    /**
     * Set by each getLogoImg call and read by logoDownloadedSuccessfully to skip rewriting a
     * bitmap that was just read from disk.
     */
    private boolean foundCachedLogo = false;

    /**
     * Singleton constructor
     */
    @Inject
    public LogoManager(Clock clock,
                       LogoClient logoClient,
                       TimedCache timedCache,
                       DeviceInfoCollector deviceInfoCollector,
                       @Named("OktaMobile_SharedPreferences") CommonPreferences prefs,
                       Context context) {
        super(clock);
        this.clock = clock;
        this.logoClient = logoClient;
        this.timedCache = timedCache;
        this.deviceInfoCollector = deviceInfoCollector;
        this.prefs = prefs;
        this.context = context;
    }

    /**
     * Removes the saved logo from disk
     */
    public void removeSavedLogoFromDisk() {
        // Without the file, the next getLogoImg finds no saved bitmap and always downloads, even
        // while the timed flag is still set.
        context.deleteFile("orglogofilename");
        prefs.removeKey("logo.cache.url");
    }

    /**
     * Public method to retrieve the logo image from the server
     * @param url, url of the logo to fetch
     * @param useCachedLogo, whether a still valid logo saved on disk may be used
     */
    public void getLogoImg(String url, boolean useCachedLogo) {

        // The file is read on every call, even when the cache cannot be used; the result is null
        // if no file exists or its data cannot be decoded.
        Bitmap savedLogo = loadLogoFromDisk();
        String cachedUrl = prefs.getString("logo.cache.url");


        // All five conditions must hold to skip the network. The URL comparison ignores case, and
        // a null url always leads to a download attempt.
        if (this.timedCache.getBoolean("logo.timed.cache", false) &&
                useCachedLogo && savedLogo != null && url != null && url.equalsIgnoreCase(cachedUrl)) {
            Log.i(TAG, "Using cached logo");
            foundCachedLogo = true;
            logoDownloadedSuccessfully(savedLogo);
        } else {
            foundCachedLogo = false;

            // create the on response listener
            Response.Listener logoListener = new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    // expirationMinutes is a long, so minutes * 60 * 1000 is computed in long
                    // arithmetic; 5 debug minutes give 300,000 ms added to the current time.
                    long expirationMinutes = TIMED_CACHE_EXPIRATION_MINUTES.intValue();
                    if (deviceInfoCollector.isDebugBuild()) {
                        expirationMinutes =
                                LogoManager.TIMED_CACHE_EXPIRATION_MINUTES_DEBUG.intValue();
                    }
                    timedCache.put("logo.timed.cache", Boolean.valueOf(true),
                            clock.currentTimeMillis() + expirationMinutes * 60 * 1000);
                    logoDownloadedSuccessfully(bitmap);
                }
            };

            // create the on error response listener
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    logoDownloadFailed(volleyError);
                }
            };

            // The response reaches the success listener or the error listener, and both pass it on
            // to this class's own LogoListener methods.
            logoClient.getLogo(url, logoListener, errorListener);
        }
    }

    @Override
    public void logoDownloadedSuccessfully(Bitmap response) {
        // notify all listeners
        if (!foundCachedLogo) {
            saveLogoToDisk(response);
        }
        // Each registered listener is cast to LogoListener, so registering any other kind of
        // object causes a ClassCastException here. The list copies on write, so listeners may
        // unregister during the loop.
        for (Object obj : getListeners()) {
            ((LogoListener) obj).logoDownloadedSuccessfully(response);
        }
    }

    @Override
    public void logoDownloadFailed(VolleyError volleyError) {
        // notify all listeners
        for (Object obj : getListeners()) {
            ((LogoListener) obj).logoDownloadFailed(volleyError);
        }
    }

    /**
     * Saves the logo to local storage.
     * @param logo, the bitmap to save
     */
    private void saveLogoToDisk(Bitmap logo) {
        Log.i(TAG, "Caching logo to disk");
        FileOutputStream out = null;
        try {
            out = context.openFileOutput("orglogofilename", Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            // Write failures are only logged; listeners are still notified with the downloaded
            // bitmap afterwards.
            Log.e(TAG, "FileNotFoundException, unable to save to file: " + e.getLocalizedMessage());
        } catch (IOException e) {
            Log.e(TAG, "IOException, unable to save to file: " + e.getLocalizedMessage());
        }
    }

    /**
     * If the logo was saved previously, it will be returned.  Otherwise return null
     * @return the saved logo image
     */
    private Bitmap loadLogoFromDisk() {
        Log.i(TAG, "Fetching cached logo from disk");
        Bitmap logo = null;
        try {
            FileInputStream in;
            in = context.openFileInput("orglogofilename");
            try {
                logo = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed whether or not decoding throws; a failure to close is
                // logged and the decoded bitmap is still returned.
                try {
                    in.close();
                } catch (IOException e) {
                    Log.w(TAG, "IOException, unable to close file: " + e.getLocalizedMessage());
                }
            }
        } catch (FileNotFoundException e) {
            Log.w(TAG, "FileNotFoundException, unable to load from file: " + e.getLocalizedMessage());
        }

        return logo;
    }
}
