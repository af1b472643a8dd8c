/* Stand-in for TakePhoto's TakePhotoOptions (not served by any registry reachable here): options of
 * a pick, kept by TakePhotoImpl. */
package com.jph.takephoto.model;

/**
 * 选图参数。
 */
public class TakePhotoOptions {
    boolean mWithOwnGallery;

    /**
     * 选图参数构造器。
     */
    public static class Builder {
        private final TakePhotoOptions mOptions = new TakePhotoOptions();

        /**
         * Whether the library's own gallery is used; the system gallery is used either way here.
         */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            mOptions.mWithOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return mOptions;
        }
    }
}
