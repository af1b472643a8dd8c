/* Stand-in for TakePhoto's TImage (not served by any registry reachable here): one picked image,
 * given by its file path. */
package com.jph.takephoto.model;

/**
 * 选到的图片。
 */
public class TImage {
    private final String mOriginalPath;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    /**
     * Path of the picked or captured file.
     */
    public String getOriginalPath() {
        return mOriginalPath;
    }
}
