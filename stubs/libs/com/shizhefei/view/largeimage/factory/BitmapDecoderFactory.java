/* Stand-in for LargeImageView's BitmapDecoderFactory (com.shizhefei; not served by any registry
 * reachable here): the source of an image that LargeImageView decodes itself, at the size it shows. */
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 大图的图片来源。
 */
public interface BitmapDecoderFactory {

    /**
     * Decodes the image with the options given (bounds only, or a sample size).
     */
    Bitmap decode(BitmapFactory.Options options);
}
