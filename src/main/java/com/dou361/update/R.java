package com.dou361.update;

public final class R {
    public static final class string {
        public static final int jjdxm_update_action_cancel=2131230923;
        public static final int jjdxm_update_action_continue=2131230924;
        public static final int jjdxm_update_action_pause=2131230925;
        public static final int jjdxm_update_dialog_installapk=2131230926;
        public static final int jjdxm_update_gprscondition=2131230927;
        public static final int jjdxm_update_ignore=2131230928;
        public static final int jjdxm_update_installnow=2131230929;
        public static final int jjdxm_update_newversion=2131230930;
        public static final int jjdxm_update_notnow=2131230931;
        public static final int jjdxm_update_targetsize=2131230932;
        public static final int jjdxm_update_updatecontent=2131230933;
        public static final int jjdxm_update_updatenow=2131230934;
        public static final int jjdxm_update_updatetitle=2131230935;

    }

    public static final class layout {
        public static final int jjdxm_download_dialog=2130968690;
        public static final int jjdxm_download_notification=2130968691;
        public static final int jjdxm_update_dialog=2130968692;
    }

    public static final class id {

        public static final int jjdxm_update_wifi_indicator=2131689830;
        public static final int jjdxm_update_content=2131689831;
        public static final int jjdxm_update_id_check=2131689832;
        public static final int jjdxm_update_id_ok=2131689833;
        public static final int jjdxm_update_id_cancel=2131689834;
        public static final int jjdxm_update_progress_bar=2131689922;
        public static final int jjdxm_update_progress_text=2131689923;
        public static final int jjdxm_update_iv_icon=2131689924;
        public static final int jjdxm_update_notification=2131689925;
        public static final int jjdxm_update_title=2131689926;
        public static final int jjdxm_update_notification_controller=2131689927;
        public static final int jjdxm_update_rich_notification_continue=2131689928;
        public static final int jjdxm_update_rich_notification_cancel=2131689929;
    }

    public static final class drawable {
        public static final int jjdxm_common_gradient_green=2130837623;
        public static final int jjdxm_common_gradient_orange=2130837624;
        public static final int jjdxm_common_gradient_red=2130837625;
        public static final int jjdxm_update_btn_check_off_focused_holo_light=2130837626;
        public static final int jjdxm_update_btn_check_off_holo_light=2130837627;
        public static final int jjdxm_update_btn_check_off_pressed_holo_light=2130837628;
        public static final int jjdxm_update_btn_check_on_focused_holo_light=2130837629;
        public static final int jjdxm_update_btn_check_on_holo_light=2130837630;
        public static final int jjdxm_update_btn_check_on_pressed_holo_light=2130837631;
        public static final int jjdxm_update_button_cancel_bg_selector=2130837632;
        public static final int jjdxm_update_button_check_selector=2130837633;
        public static final int jjdxm_update_button_close_bg_selector=2130837634;
        public static final int jjdxm_update_button_ok_bg_selector=2130837635;
        public static final int jjdxm_update_close_bg_normal=2130837636;
        public static final int jjdxm_update_close_bg_tap=2130837637;
        public static final int jjdxm_update_dialog_bg=2130837638;
        public static final int jjdxm_update_title_bg=2130837639;
        public static final int jjdxm_update_wifi_disable=2130837640;
    }
}
