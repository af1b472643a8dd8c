/* Stand-in for LargeImageView (com.shizhefei; not served by any registry reachable here): an
 * ImageView that shows the whole bitmap set on it, scaled to fit, without tiled loading; an image
 * from a BitmapDecoderFactory is decoded no larger than the screen needs. */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * 大图显示控件。
 */
public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap.
     */
    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Shows the image of the factory, decoded with the smallest power-of-two sample size that
     * fits it on the screen, so that a large image is never held at full size.
     */
    public void setImage(BitmapDecoderFactory factory) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        factory.decode(options);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int sample = 1;
        while (options.outWidth / sample > screen.widthPixels || options.outHeight / sample > screen.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The image is decoded once at screen size, with no zoom or dragging, where LargeImageView
        // lets the user zoom and pan and loads sharper tiles for the part shown.
        setImageBitmap(factory.decode(options));
    }
}
