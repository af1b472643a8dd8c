/*
 * Shows the activity_print_doc_by_self layout and adds no views, events or state of its own.
 */
package cn.calnefen.ui.activity;

import cn.calnefen.R;
import cn.calnefen.base.BaseActivity;

public class PrintDocBySelfActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_doc_by_self;
    }
}
