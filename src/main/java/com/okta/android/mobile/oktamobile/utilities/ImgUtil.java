package com.okta.android.mobile.oktamobile.utilities;

import android.graphics.Bitmap;

import com.okta.android.mobile.oktamobile.OktaApp;

/**
 * An image utility for size manipulation.
 */
public class ImgUtil {
    /**
     * Figure out image size to fit into view maintaining aspect ratio. Will return scaled bitmap.
     * Bitmap will be maxWidth x maxHeight or smaller (if center crop not possible)
     */
    public static Bitmap scaleToMaxImageSize(Bitmap bitmap, float imageWidth, float maxWidth,
                                             float imageHeight, float maxHeight, float imageWidthPerHeight,
                                             float imageHeightPerWidth) {
        // Shrinks width to its limit first, lowering height by the same proportion, then does the
        // same for height. For example, 400x300 with limits 200x200 and ratio 0.75: width is over
        // by 200, which cuts height by 150, giving 200x150. Sizes are truncated to whole pixels.
        float resizedHeight = imageHeight;
        float resizedWidth = imageWidth;
        if (resizedWidth > maxWidth) {
            resizedHeight -= (resizedWidth - maxWidth) * imageHeightPerWidth;
            resizedWidth = maxWidth;
        }
        if (resizedHeight > maxHeight) {
            resizedWidth -= (resizedHeight - maxHeight) * imageWidthPerHeight;
            resizedHeight = maxHeight;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) resizedWidth, (int) resizedHeight, true);
    }

    /**
     * Figure out image size to fit into view maintaining aspect ratio. Will return scaled bitmap.
     * Bitmap will be maxWidth x maxHeight or smaller (if center crop not possible)
     */
    public static Bitmap scaleToMaxImageSize(Bitmap bitmap, int maxWidth, int maxHeight, float density) {
        // calculations of min scale adaptively
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        float imageWidthPerHeight = imageWidth / imageHeight;
        float imageHeightPerWidth = imageHeight / imageWidth;
        Bitmap resized;
        float viewWidth;
        float viewHeight;
        // The limits are in dp. Multiplying by density gives pixels, e.g. 100dp at 2.0 is 200px.
        viewWidth = maxWidth * density;
        viewHeight = maxHeight * density;
        // scale by view size
        // first, which one is closer to max limit
        if (Math.abs(viewWidth - imageWidth) < Math.abs(viewHeight- imageHeight)) {
            resized = scaleToMaxImageSize(bitmap, viewWidth, viewWidth, viewWidth * imageHeightPerWidth, viewHeight,
                    imageWidthPerHeight, imageHeightPerWidth);
        } else {
            resized = scaleToMaxImageSize(bitmap, imageWidth * viewHeight / imageHeight, viewWidth, viewHeight, viewHeight,
                    imageWidthPerHeight, imageHeightPerWidth);
        }
        // scale the result once more to the same target size
        if (Math.abs(viewWidth - imageWidth) < Math.abs(viewHeight- imageHeight)) {
            // The second pass reuses the ratios of the original bitmap, not those of the first
            // result.
            resized = scaleToMaxImageSize(resized, viewWidth, viewWidth, viewWidth * imageHeightPerWidth, viewHeight,
                    imageWidthPerHeight, imageHeightPerWidth);
        } else {
            resized = scaleToMaxImageSize(resized, imageWidth * viewHeight / imageHeight, viewWidth, viewHeight, viewHeight,
                    imageWidthPerHeight, imageHeightPerWidth);
        }
        return resized;

    }
    /**
     * Figure out image size to fit into view maintaining aspect ratio. Will return scaled bitmap.
     * Bitmap will be maxWidth x maxHeight or smaller (if center crop not possible)
     */
    public static Bitmap scaleToMaxImageSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Uses the app's current display density to convert the dp limits.
        return scaleToMaxImageSize(bitmap, maxWidth, maxHeight, OktaApp.getOktaApp().getResources().getDisplayMetrics().density);
    }
}
