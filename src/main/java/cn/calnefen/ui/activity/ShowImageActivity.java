/*
 * Displays the image at the intent's "url" extra in a zoomable photo view, loaded by Glide, and
 * closes the screen when it is tapped.
 */
package cn.calnefen.ui.activity;

import android.widget.LinearLayout;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.widget.Photo.PhotoView;

import com.bumptech.glide.Glide;

public class ShowImageActivity extends BaseActivity {
    @Bind(R.id.photo_view)
    PhotoView mPhotoView;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
        super.initView();
        String url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(mPhotoView);
        // A tap on the photo itself and a click on the surrounding root layout both finish the
        // activity.
        mPhotoView.setOnPhotoTapListener((view, x, y) -> {
            finish();
        });
        mLlRoot.setOnClickListener(view ->
        {
            finish();
        });
    }
}
