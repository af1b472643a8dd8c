/*
 * Binds each view of a CompleteInfoActivity to its field and clears those fields again. bind looks
 * up each id in the given source and stores the result on the target. Most views are cast to the
 * declared field type; the four row fields declared as plain View (llLivingPlace, llSex, llAge,
 * llAvatar) are stored as found. unbind sets the same twenty-one fields back to null. The source
 * must hold every id, since each lookup is required.
 */
package cn.calnefen.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.calnefen.R;

/**
 * T is bounded by CompleteInfoActivity so the binder can write that class's package-visible fields
 * directly, without reflection.
 */
public class CompleteInfoActivity$$ViewBinder<T extends CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView fails when an id is missing from source, and the text
     * argument names the field in that failure. A layout lacking one of these ids stops binding at
     * that lookup, and fields assigned before it stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by the cast
        // and assignment of that same view.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
        target.rlToolbar = finder.castView(view, R.id.rl_toolbar, "field 'rlToolbar'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName'");
        target.llNickName = finder.castView(view, R.id.ll_nick_name, "field 'llNickName'");
        view = finder.findRequiredView(source, R.id.img_avatar_tip, "field 'imgAvatarTip'");
        target.imgAvatarTip = finder.castView(view, R.id.img_avatar_tip, "field 'imgAvatarTip'");
        view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
        target.tvPhoneCode = finder.castView(view, R.id.tv_phone_code, "field 'tvPhoneCode'");
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.img_sex_tip, "field 'imgSexTip'");
        target.imgSexTip = finder.castView(view, R.id.img_sex_tip, "field 'imgSexTip'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.img_age_tip, "field 'imgAgeTip'");
        target.imgAgeTip = finder.castView(view, R.id.img_age_tip, "field 'imgAgeTip'");
        view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
        target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
        view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.img_email_tip, "field 'imgEmailTip'");
        target.imgEmailTip = finder.castView(view, R.id.img_email_tip, "field 'imgEmailTip'");
        // llLivingPlace is declared as View, so no cast is needed and the found view is stored as
        // it is; llSex, llAge and llAvatar below are handled the same way.
        view = finder.findRequiredView(source, R.id.ll_living_place, "field 'llLivingPlace'");
        target.llLivingPlace = view;
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.img_address_tip, "field 'imgAddressTip'");
        target.imgAddressTip = finder.castView(view, R.id.img_address_tip, "field 'imgAddressTip'");
        view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
        target.llSex = view;
        view = finder.findRequiredView(source, R.id.ll_age, "field 'llAge'");
        target.llAge = view;
        view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'");
        target.llAvatar = view;
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds its views; any use of these
     * fields after unbinding sees null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvTitle = null;
        target.rlToolbar = null;
        target.ivAvatar = null;
        target.llNickName = null;
        target.imgAvatarTip = null;
        target.tvPhoneCode = null;
        target.tvNickName = null;
        target.tvSex = null;
        target.imgSexTip = null;
        target.tvAge = null;
        target.imgAgeTip = null;
        target.llEmail = null;
        target.tvEmail = null;
        target.imgEmailTip = null;
        target.llLivingPlace = null;
        target.tvAddress = null;
        target.imgAddressTip = null;
        target.llSex = null;
        target.llAge = null;
        target.llAvatar = null;
    }
}
