/*
 * Single-field editor for an address, an email or a nickname, chosen by the "type" string extra.
 * initView sets the labels, hint and any length limit for that type and fills the field from the
 * "value" extra. On save, onClick validates the trimmed text for the same type. If it is valid,
 * the activity returns RESULT_OK with the text in an extra whose key is the type string, then
 * finishes.
 */
package cn.calnefen.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.calnefen.R;
import cn.calnefen.base.MvpActivity;
import cn.calnefen.present.InfoSettingPresent;
import cn.calnefen.ui.activity.view.AddrSettingView;
import cn.calnefen.utils.FormatCheckUtils;

public class InfoSettingActivity extends MvpActivity<InfoSettingPresent> implements AddrSettingView, View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @Bind(R.id.tv_key)
    TextView tvKey;
    @Bind(R.id.et_value)
    EditText etValue;
    @Bind(R.id.save)
    View save;
    /**
     * Set in initView from the intent and read again in onClick, so initView must run before any
     * click is handled.
     */
    String type;
    @Override
    protected InfoSettingPresent createPresenter() {
        return new InfoSettingPresent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        // A type with no matching case gets the address labels and hint.
        switch (type){
            case "address":
                tvTitle.setText(getString(R.string.add_address));
                tvKey.setText(getString(R.string.area_tip));
                etValue.setHint(getString(R.string.hint_address));
                break;
            case "email":
                tvTitle.setText(getString(R.string.add_email));
                tvKey.setText(getString(R.string.email_tip));
                etValue.setHint(getString(R.string.hint_eamil));
                break;
            case "nickName":
                tvTitle.setText(getString(R.string.add_nickname));
                tvKey.setText(getString(R.string.nickname_tip));
                etValue.setHint(getString(R.string.hint_nickname));
                // Nicknames are capped at 18 characters while typing. This filter replaces any
                // filters set earlier on the field.
                InputFilter[] filters = { new InputFilter.LengthFilter(18)};
                etValue.setFilters(filters);
                break;
            default:
                tvTitle.setText(getString(R.string.add_address));
                tvKey.setText(getString(R.string.area_tip));
                etValue.setHint(getString(R.string.hint_address));
                break;
        }
        // Pre-fills the field with the caller's current value, so the user edits it rather than
        // starting from blank.
        etValue.setText(getIntent().getStringExtra("value"));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save:
                switch (type){
                    case "address":
                        String adress = etValue.getText().toString().trim();
                        // The text is trimmed first, so it needs at least 6 characters other than
                        // leading or trailing spaces. For example, "  abc  " trims to 3 characters
                        // and is rejected. On failure, the address hint is shown as a toast.
                        if (adress.length()<6){
                            Toast.makeText(this,getString(R.string.hint_address) , Toast.LENGTH_SHORT).show();
                        }else {
                            // The result extra's key is the type itself, for example "address", so
                            // the caller reads it back with the same string it sent.
                            setResult(Activity.RESULT_OK ,new Intent().putExtra(type , adress));
                            finish();
                        }
                        break;
                    case "nickName":
                        String nickName = etValue.getText().toString().trim();
                        // A nickname only has to be non-empty after trimming. Its maximum length
                        // is already enforced by the input filter.
                        if (TextUtils.isEmpty(nickName)){
                            showMessage(getString(R.string.hint_nickname));
                        }else {
                            setResult(Activity.RESULT_OK , new Intent().putExtra(type ,nickName));
                            finish();
                        }
                        break;
                    case "email":
                        String email = etValue.getText().toString().trim();
                        // An email is first checked for being empty and then for format. Each
                        // failure has its own message, and the activity finishes only when both
                        // checks pass.
                        if (TextUtils.isEmpty(email)){
                            showMessage(getString(R.string.hint_eamil));
                        }else {
                            if (FormatCheckUtils.checkEmailValid(email)){
                                setResult(Activity.RESULT_OK , new Intent().putExtra(type ,email));
                                finish();
                            }else {
                               showMessage( getString(R.string.please_input_right_email));
                            }
                        }
                        break;

                }
                break;
        }

    }


}
