/*
 * Shows a full-screen dialog with a spinning loader image and an optional message. onCreate builds
 * the view and loads the spin animation, onStart starts it on the image, and onStop clears it, so
 * the image spins only while the dialog is shown.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.sandbox.R;

/**
 * A simple {@link AlertDialog} showing a progress message with a Loader/progressImg in the
 * center of the screen
 */
public class CustomProgressDialog extends AlertDialog {

    private ImageView progressImg;
    private String message;
    private Animation animation;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.OktaTheme_ProgressDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MATCH_PARENT on the window makes the dialog cover the whole screen instead of wrapping
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.progress_dialog_layout);
        // Only touches outside the dialog are blocked from cancelling it; cancelling with the back
        // key is not changed here.
        setCanceledOnTouchOutside(false);
        progressImg = findViewById(R.id.ico_loader_img);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.loader_spin);
        // Fill-after keeps the image at the animation's final transform when it ends, instead of
        // snapping back.
        animation.setFillAfter(true);
        TextView messageView = findViewById(R.id.loader_text);
        // A null or empty message leaves the text that the layout defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animation != null) {
            progressImg.startAnimation(animation);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressImg.clearAnimation();
    }
}
