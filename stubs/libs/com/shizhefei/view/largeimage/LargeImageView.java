/* Stand-in for LargeImageView (com.shizhefei; not served by any registry reachable here): an
 * ImageView that shows the whole bitmap set on it, scaled to fit, without tiled loading. */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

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
}
