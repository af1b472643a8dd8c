/*
 * Builds a column of buttons, one per listed activity class, inside a scroll view; clicking a
 * button starts the class stored in its tag. Labels and classes are kept in two parallel lists
 * filled in matching order, so entry i of one belongs to entry i of the other. The scroll listener
 * is registered with an empty body.
 */
package cn.calnefen.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.calnefen.R;

import java.util.ArrayList;
import java.util.List;

public class Test extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "Test";
    private static final int Code_Request_Permission_Publish = 1;// 权限申请

    LinearLayout lay;
    NestedScrollView mScrollView;

    /**
     * Inflates the test layout and looks up the container and the scroll view before calling
     * loadConfig. The order matters because every button is added to lay, which must already be
     * assigned.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        lay = findViewById(R.id.lay);
        mScrollView = findViewById(R.id.scroll_view);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        loadConfig();
    }



    /**
     * A new screen needs a label and a class appended together. A mismatch would shift every later
     * label onto the wrong class.
     */
    private void loadConfig() {
        try {
            List<Class> data = new ArrayList<>();
            List<String> name = new ArrayList<>();

            name.add("注册");
            data.add(RegisterActivity.class);
            name.add("登录");
            data.add(LoginActivity.class);
            name.add("修改密码");
            data.add(ChangePwdActivity.class);
            name.add("忘记密码");
            data.add(ForgetPwdActivity.class);
            name.add("账户安全");
            data.add(AccountSafeActivity.class);
            name.add("上传图片");
            data.add(PrintPicBySelfActivity.class);
            name.add("自助打印");
            data.add(PrintBySelfActivity.class);
            name.add("图片订单");
            data.add(CommitPicOrderActivity.class);
            name.add("文档订单");
            data.add(CommitDocOrderActivity.class);
            name.add("订单明细");
            data.add(OrderDetailActivity.class);
            name.add("消息中心");
            data.add(MessageCenterActivity.class);
            name.add("?更换手机号");
            data.add(ChangePhoneActivity.class);
            name.add("完善信息");
            data.add(CompleteInfoActivity.class);
            name.add("我的订单");
            data.add(MyOrdersActivity.class);
            name.add("支付订单");
            data.add(PayOrderActivity.class);
            name.add("文档设置");
            data.add(DocSetActivity.class);

            // The loop runs over data's size, so name must hold at least as many entries.
            for (int i = 0; i < data.size(); i++) {
                Button button = new Button(this);
                String tag = data.get(i).getSimpleName().toLowerCase();
                int index = tag.indexOf("activity");
                // The label joins the display name with the lower-cased class name split before
                // "activity". For example, RegisterActivity becomes "registeractivity", index 8
                // gives "注册register_activity". A class name without "activity" would give index
                // -1, and substring would throw. The catch below absorbs that, and the remaining
                // buttons are not added.
                button.setText(name.get(i)+tag.substring(0, index) + "_" + tag.substring(index));
                button.setTag(data.get(i));
                button.setOnClickListener(this);
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lay.addView(button);
                ((LinearLayout.LayoutParams) button.getLayoutParams()).topMargin = 10;
                button.setGravity(Gravity.CENTER);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag always holds the Class set in loadConfig, so the cast succeeds for these
        // buttons.
        startActivity(new Intent(this, (Class<?>) v.getTag()));
    }
}
