package com.okta.android.mobile.oktamobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.LogoListener;
import com.okta.android.mobile.oktamobile.manager.LogoManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.ImgUtil;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VolleyErrorHelper;

import javax.inject.Inject;

/**
 * Custom View that will get and display the logo.
 */
public class LogoView extends FrameLayout implements LogoListener {
    /**
     * The logo bounds are in pixels and default to 100 wide by 50 high. XML attributes can replace
     * them.
     */
    private static final String TAG = LogoView.class.getSimpleName();
    private ImageView logoHolder;
    private Bitmap logo;
    @Inject
    LogoManager logoManager;
    private int logoWidth = 100;
    private int logoHeight = 50;
    private LogoListener listener;
    private Context context;

    /**
     * The attributes are read before initUI, so the first default logo is laid out with the
     * configured bounds. Injection is not done here; initialize must be called afterwards.
     */
    public LogoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        this.getAttributes(attributeSet);
        this.initUI(context);
    }

    /**
     * Initialize the layout. This must be called to enable injection of dependencies.
     *
     * @param app The application instance that can provide dependencies
     */
    public void initialize(OktaApp app) {
        app.getComponent().inject(this);
        logoManager.registerListener(this);
    }

    /**
     * Downloads and sets the logo for a given org and then notifies the given listener.
     *
     * @param orgShortName the org whose logo is fetched
     * @param listener     the listener that will be passed the downloaded logo
     */
    public void fetchLogo(String orgShortName, LogoListener listener) {
        // logoManager is null until initialize has run.
        if (logoManager == null) {
            throw new IllegalStateException("Must call initialize before using view");
        }

        Log.i(TAG, "Fetching logo for " + orgShortName);
        // Only one listener is held. A later fetchLogo replaces it, and the next callback, even
        // one for an earlier org, goes to the newer listener.
        this.listener = listener;
        logoManager.getLogoImg(orgShortName, true);
    }

    /**
     * Set the logo to the default logo.
     */
    public void setDefaultLogo() {
        Log.d(TAG, "Setting logo to default");
        Drawable defaultLogo = ResourcesCompat.getDrawable(getResources(), R.drawable.logo, null);
        logoHolder.setImageDrawable(defaultLogo);
        logoHolder.setScaleType(ImageView.ScaleType.CENTER);
        logoHolder.invalidate();
    }

    /**
     * Updates the max logo width used when resizing the downloaded logo
     *
     * @param widthInPixels width as an integer
     */
    public void setLogoWidth(int widthInPixels) {
        this.logoWidth = widthInPixels;
        if (logo != null) {
            this.setLogo(logo);
        }
    }

    /**
     * Updates the max logo height used when resizing the downloaded logo
     *
     * @param heightInPixels height as an integer
     */
    public void setLogoHeight(int heightInPixels) {
        this.logoHeight = heightInPixels;
        if (logo != null) {
            this.setLogo(logo);
        }
    }

    @Override
    public void logoDownloadedSuccessfully(Bitmap logo) {
        Log.i(TAG, "Received logo");
        this.setLogo(logo);
        logoHolder.invalidate();

        if (listener != null) {
            listener.logoDownloadedSuccessfully(logo);
        } else {
            Log.d(TAG, "No listener registered");
        }
    }

    @Override
    public void logoDownloadFailed(VolleyError volleyError) {
        VolleyErrorHelper.logNetworkingErrorResponse(TAG, volleyError);

        if (listener != null) {
            listener.logoDownloadFailed(volleyError);
        } else {
            Log.d(TAG, "No listener registered");
        }
    }

    private void initUI(Context context) {
        logoHolder = new ImageView(context);
        setDefaultLogo();

        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        logoHolder.setLayoutParams(imageParams);
        addView(logoHolder);
    }

    /**
     * The result is centred, not stretched, inside the match-parent ImageView.
     */
    private void setLogo(Bitmap newLogo) {
        logo = ImgUtil.scaleToMaxImageSize(newLogo, logoWidth, logoHeight);

        logoHolder.setImageBitmap(logo);
        logoHolder.setScaleType(ImageView.ScaleType.CENTER);
    }

    private void getAttributes(AttributeSet attrs) {
        // In the layout editor the attributes are not read, and the 100 by 50 defaults stay.
        if (isInEditMode()) {
            return;
        }

        // Get attributes from XML file.
        TypedArray array = context.obtainStyledAttributes(attrs, com.okta.android.mobile.oktamobile.R.styleable.LogoView);
        // Index 0 is the height and index 1 the width, following the LogoView styleable order.
        // getLayoutDimension can also return the negative match_parent or wrap_content constants.
        logoHeight = array.getLayoutDimension(0, 50);
        logoWidth = array.getLayoutDimension(1, 100);
        array.recycle();
    }
}
