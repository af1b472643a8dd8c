/* Stand-in for TakePhoto's CropOptions (not served by any registry reachable here): crop settings,
 * kept by TakePhotoImpl but not applied. */
package com.jph.takephoto.model;

/**
 * 裁剪参数（保存但不执行裁剪）。
 */
public class CropOptions {
    int mOutputX;
    int mOutputY;
    boolean mWithOwnCrop;

    /**
     * 裁剪参数构造器。
     */
    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        public Builder setOutputX(int outputX) {
            mOptions.mOutputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            mOptions.mOutputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            mOptions.mWithOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
