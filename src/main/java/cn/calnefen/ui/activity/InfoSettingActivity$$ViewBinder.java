/*
 * ButterKnife view binder for the single-field info editor: bind finds each required view by id
 * and stores it in the target's matching field, and unbind clears them. A view missing from the
 * layout makes binding fail, naming the quoted field.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

public class InfoSettingActivity$$ViewBinder<T extends InfoSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
        view = finder.findRequiredView(source, R.id.tv_key, "field 'tvKey'");
        target.tvKey = finder.castView(view, R.id.tv_key, "field 'tvKey'");
        view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
        target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        // save is declared as a plain View, so the found view is stored without a cast.
        target.save = view;
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.rlToolbar = null;
        target.tvKey = null;
        target.etValue = null;
        target.save = null;
    }
}
