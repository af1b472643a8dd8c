/* Stand-in for PickerView's OptionsPickerView (3.x Builder API; not served by any registry
 * reachable here): shows the options as single-choice items of an android.app.AlertDialog with the
 * selected one checked; choosing an item reports it to the listener and closes the dialog. Text
 * size, cycling, line spacing and the submit text and colour are kept but not applied. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 单列条件选择器。
 */
public class OptionsPickerView<T> {
    private final Builder mBuilder;
    private List<T> mItems;
    private int mSelectOption;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    /**
     * The options to choose from; each is shown by its toString().
     */
    public void setPicker(List<T> items) {
        mItems = items;
    }

    /**
     * Index of the option checked when the picker opens.
     */
    public void setSelectOptions(int option) {
        mSelectOption = option;
    }

    /**
     * Opens the dialog; the cancel text is its negative button.
     */
    public void show() {
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(mBuilder.mContext)
                .setSingleChoiceItems(labels, mSelectOption, (d, which) -> {
                    mSelectOption = which;
                    View view = ((AlertDialog) d).getListView();
                    d.dismiss();
                    // The choice is reported as soon as an item is tapped, with the dialog's
                    // ListView as the view, whereas PickerView reports only when its submit button
                    // is pressed.
                    mBuilder.mListener.onOptionsSelect(which, 0, 0, view);
                })
                .setNegativeButton(mBuilder.mCancelText, null)
                .show();
        if (mBuilder.mCancelColor != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mBuilder.mCancelColor);
        }
    }

    /**
     * 选中回调。
     */
    public interface OnOptionsSelectListener {
        /**
         * @param options1 index of the chosen option; options2 and options3 are always 0
         */
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * 选择器构造器。
     */
    public static class Builder {
        final Context mContext;
        final OnOptionsSelectListener mListener;
        String mCancelText;
        String mSubmitText;
        Integer mCancelColor;
        Integer mSubmitColor;
        int mContentTextSize;
        boolean mCyclic1;
        boolean mCyclic2;
        boolean mCyclic3;
        float mLineSpacingMultiplier;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            mSubmitText = submitText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            mCancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            mSubmitColor = submitColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            mContentTextSize = contentTextSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            mCyclic1 = cyclic1;
            mCyclic2 = cyclic2;
            mCyclic3 = cyclic3;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            mLineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
