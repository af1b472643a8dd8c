/*
 * Shows one remote image in a zoomable large-image viewer under a tinted toolbar. The launching
 * intent supplies the toolbar color, the title and the image url. The image is first downloaded to
 * a local file. The download callbacks hop onto the main thread to toggle the loading indicator
 * and finally hand the file path to the viewer. Tapping the toolbar's navigation icon closes the
 * screen.
 */
package cn.calnefen.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;
import cn.calnefen.utils.FileDownloadUtil;

import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 查看图片
 */
public class ShowBigImageActivity extends BaseActivity {

    @Bind(R.id.imageView)
    LargeImageView mImageView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    /**
     * Filled from the intent in initView; the empty string is only its value before then.
     */
    String topColor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must be a color string that Color.parseColor accepts, such as "#FF5722". The
        // same value tints both the system bar and the toolbar.
        topColor = getIntent().getStringExtra("topColor");
        setSystemBar(Color.parseColor(topColor));
        mToolbar.setBackgroundColor(Color.parseColor(topColor));
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mImageView.setEnabled(true);
        String path = "xiaobai";
        // Each callback re-posts its view work with observeOn(mainThread), so the loading
        // indicator and the viewer are touched only on the main thread.
        FileDownloadUtil.get().download(url, path, new FileDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                Observable.just(path).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                    dismissLoading();
                    // The viewer decodes the downloaded file itself, never at full size at once.
                    mImageView.setImage(new FileBitmapDecoderFactory(s));
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Every progress report re-shows the loading indicator, and the progress value
                // itself is ignored.
                Observable.just(progress).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    showLoading();
                });
            }

            @Override
            public void onDownloadFailed() {
                dismissLoading();
                // The failure message is shown on the main thread after the indicator is dismissed
                // there.
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    dismissLoading();
                    showMessage("图片加载失败");
                });
            }
        });
    }
}
