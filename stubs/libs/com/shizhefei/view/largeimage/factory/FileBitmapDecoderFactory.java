/* Stand-in for LargeImageView's FileBitmapDecoderFactory (com.shizhefei; not served by any registry
 * reachable here): an image file as the source of a LargeImageView. */
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 来自文件的大图。
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {
    private final String mPath;

    public FileBitmapDecoderFactory(String filePath) {
        mPath = filePath;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        // Decodes the whole file, where the library's factory opens a BitmapRegionDecoder.
        return BitmapFactory.decodeFile(mPath, options);
    }
}
