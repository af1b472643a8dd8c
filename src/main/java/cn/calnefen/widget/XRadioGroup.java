/*
 * Keeps RadioButtons mutually exclusive at any nesting depth inside a LinearLayout. When a child
 * is added, HierarchyTracker walks its subtree, gives each unnamed button a generated id and
 * attaches the shared CheckedStateTracker. addView then adopts any button that arrives already
 * checked. Checking a tracked button unchecks the previous one by id, and
 * mProtectFromCheckedChange suppresses the callbacks that this unchecking triggers. mCheckedId is
 * the only record of the selection.
 */
package cn.calnefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 可以嵌套布局的单选组，任意层级里的 RadioButton 互相排斥（系统 RadioGroup 只管直接子控件）
 * <p>
 * Buttons are tracked when the child holding them is added to this group, as the layout
 * inflater does once a child's whole subtree is built.
 */

public class XRadioGroup extends LinearLayout {
    /**
     * id of the checked button, -1 when none is checked.
     */
    private int mCheckedId = -1;
    /**
     * Set while this group changes a button itself, so the tracker ignores that change.
     */
    private boolean mProtectFromCheckedChange = false;
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;

    public XRadioGroup(Context context) {
        super(context);
        init();
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        setOnHierarchyChangeListener(new HierarchyTracker());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // super.addView calls onChildViewAdded first, so by this loop every button in child
        // already has an id and the tracker attached.
        super.addView(child, index, params);
        // A button added already checked (android:checked="true") becomes the checked one, and
        // the button checked before it is cleared.
        for (RadioButton button : findRadioButtons(child)) {
            // Example: if buttons A and B are both inflated with checked set, A's arrival makes A
            // the checked id. B's arrival then unchecks A and takes over. The last checked button
            // in depth-first add order wins.
            if (button.isChecked() && button.getId() != mCheckedId) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
        }
    }

    /**
     * @return 选中的 RadioButton 的 id，没有选中时返回 -1
     */
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    /**
     * findViewById searches this group's whole subtree, so nested buttons are found. An id that no
     * longer resolves to a RadioButton is skipped.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    /**
     * Collects view itself if it is a RadioButton, or every RadioButton below it at any depth.
     */
    private static List<RadioButton> findRadioButtons(View view) {
        List<RadioButton> buttons = new ArrayList<>();
        if (view instanceof RadioButton) {
            buttons.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                buttons.addAll(findRadioButtons(group.getChildAt(i)));
            }
        }
        return buttons;
    }

    /**
     * 某个按钮被选中时，取消之前选中的按钮
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (isChecked) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1 && mCheckedId != id) {
                    // Unchecking the old button calls this same listener with isChecked false. The
                    // flag set just above makes that nested call return at once.
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = id;
            } else if (id == mCheckedId) {
                // the checked button was cleared in code
                mCheckedId = -1;
            }
        }
    }

    /**
     * Gives every RadioButton in an added child an id and this group's checked listener, and takes
     * the listener back when the child is removed.
     */
    private class HierarchyTracker implements OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            for (RadioButton button : findRadioButtons(child)) {
                // A button needs an id because the selection is stored and cleared by id. Without
                // one, the button could not be found again to uncheck it.
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                // CompoundButton holds only one such listener, so this replaces any listener the
                // button already had.
                button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            for (RadioButton button : findRadioButtons(child)) {
                // A detached button no longer changes the selection. mCheckedId is left as it is.
                button.setOnCheckedChangeListener(null);
            }
        }
    }
}
