/*
 * Shows the outcome of a payment, chosen by the boolean extra "isSuc" in the starting intent,
 * which decides the icon, texts and button label. The toolbar navigation and the go-back button
 * both read the same stored flag. After success they call AppContext's finishAllActivity and open
 * MyOrdersActivity. After failure they only close this screen, so the user returns to pay again.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calnefen.AppContext;
import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;

public class PayResultActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.iv_pay_result)
    ImageView ivPayResult;
    @Bind(R.id.tv_pay_result)
    TextView tvPayResult;
    @Bind(R.id.tv_pay_result_detail)
    TextView tvPayResultDetail;
    @Bind(R.id.tv_go_back)
    TextView tvGoBack;

    /**
     * Read in initView from the intent; a missing extra counts as failure.
     */
    private Boolean isSuc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        super.initView();
        isSuc=getIntent().getBooleanExtra("isSuc",false);
        tvTitle.setText(getString(R.string.pay_result));
        if (isSuc){
            ivPayResult.setImageDrawable(getResources().getDrawable(R.mipmap.ico_pay_suc));
            tvPayResult.setText(getString(R.string.pay_suc));
            tvPayResultDetail.setText(getString(R.string.pay_suc_detail));
            tvGoBack.setText(getString(R.string.back_pay_list));
        }else{
            ivPayResult.setImageDrawable(getResources().getDrawable(R.mipmap.ico_pay_failed));
            tvPayResult.setText(getString(R.string.pay_failed));
            tvPayResultDetail.setText(getString(R.string.pay_failed_detail));
            tvGoBack.setText(getString(R.string.back_repay));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(view -> {
            if (isSuc){
                goPayList();
            }else{
                finish();
            }
        });
        tvGoBack.setOnClickListener(this);
    }

    /**
     * The steps run in order: AppContext finishes the other activities first, then the order list
     * is started, and only then does this screen finish.
     */
    private void goPayList() {
        AppContext.getInstance().finishAllActivity();
        Intent intent=new Intent(this,MyOrdersActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always leads to the order list, even after a failed payment, because goPayList runs
        // whatever isSuc holds.
        super.onBackPressed();
        goPayList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go_back:
                if (isSuc){
                    goPayList();
                }else{
                    finish();
                }
                break;
        }
    }
}
