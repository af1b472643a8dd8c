/* Stand-in for TakePhoto's TResult (not served by any registry reachable here): the images a pick
 * produced. */
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图结果。
 */
public class TResult {
    private final List<TImage> mImages = new ArrayList<>();

    private TResult() {
    }

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.mImages.add(image);
        return result;
    }

    public List<TImage> getImages() {
        return mImages;
    }
}
