/*
 * Shrinks an image file to JPEG bytes in two stages. It first downsamples by a power of two until
 * the long side fits MAX_SIDE, then re-encodes at falling quality until the data fits MAX_SIZE.
 */
package cn.calnefen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class CompressImageUtil {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1080;
    /**
     * 压缩后图片的最大字节数
     */
    private static final int MAX_SIZE = 200 * 1024;

    /**
     * 按尺寸采样后再降低质量，直到不超过 MAX_SIZE
     * @param path 图片路径
     * @return JPEG 数据
     */
    public static byte[] compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // For a 4000x3000 photo, 4000/1 and 4000/2 both exceed 1080, while 4000/4 = 1000 does not,
        // so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps through 90, 80 and so on down to 10. At 10 the loop stops even if the data
        // is still over 200 KB.
        while (baos.size() > MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        return baos.toByteArray();
    }
}
