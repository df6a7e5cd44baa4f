package com.ralnoto.property;

public final class R {

    /**
     * 主 题：资源文件辅助类<br/>
     */
    public static final class string
    {
        /** 不允许创建实例对象 */
        private string() { }
        /**
         * Each constant is an int resource ID for one string, passed to Android calls such as
         * getString; the value selects the resource, not the text itself. IDs here run in ascending
         * name order within the string type.
         */
        public static final int abc_action_bar_home_description = 2131689472;
        public static final int abc_action_bar_up_description = 2131689473;
        public static final int abc_action_menu_overflow_description = 2131689474;
        public static final int abc_action_mode_done = 2131689475;
        public static final int abc_activity_chooser_view_see_all = 2131689476;
        public static final int abc_activitychooserview_choose_application = 2131689477;
        public static final int abc_capital_off = 2131689478;
        public static final int abc_capital_on = 2131689479;
        public static final int abc_font_family_body_1_material = 2131689480;
        public static final int abc_font_family_body_2_material = 2131689481;
        public static final int abc_font_family_button_material = 2131689482;
        public static final int abc_font_family_caption_material = 2131689483;
        public static final int abc_font_family_display_1_material = 2131689484;
        public static final int abc_font_family_display_2_material = 2131689485;
        public static final int abc_font_family_display_3_material = 2131689486;
        public static final int abc_font_family_display_4_material = 2131689487;
        public static final int abc_font_family_headline_material = 2131689488;
        public static final int abc_font_family_menu_material = 2131689489;
        public static final int abc_font_family_subhead_material = 2131689490;
        public static final int abc_font_family_title_material = 2131689491;
        public static final int abc_menu_alt_shortcut_label = 2131689492;
        public static final int abc_menu_ctrl_shortcut_label = 2131689493;
        public static final int abc_menu_delete_shortcut_label = 2131689494;
        public static final int abc_menu_enter_shortcut_label = 2131689495;
        public static final int abc_menu_function_shortcut_label = 2131689496;
        public static final int abc_menu_meta_shortcut_label = 2131689497;
        public static final int abc_menu_shift_shortcut_label = 2131689498;
        public static final int abc_menu_space_shortcut_label = 2131689499;
        public static final int abc_menu_sym_shortcut_label = 2131689500;
        public static final int abc_prepend_shortcut_label = 2131689501;
        public static final int abc_search_hint = 2131689502;
        public static final int abc_searchview_description_clear = 2131689503;
        public static final int abc_searchview_description_query = 2131689504;
        public static final int abc_searchview_description_search = 2131689505;
        public static final int abc_searchview_description_submit = 2131689506;
        public static final int abc_searchview_description_voice = 2131689507;
        public static final int abc_shareactionprovider_share_with = 2131689508;
        public static final int abc_shareactionprovider_share_with_application = 2131689509;
        public static final int abc_toolbar_collapse_description = 2131689510;
        /**
         * From here the IDs are not consecutive, so gaps such as 2131689511 to 2131689515 are
         * expected; values must not be derived by adding an offset to a neighbouring ID.
         */
        public static final int app_name = 2131689511;
        /**
         * These are compile-time constants, so code using them copies the number in at build time; if
         * the IDs are regenerated, every class reading them must be rebuilt with the same resources or
         * the lookups will fetch the wrong string.
         */
        public static final int cart = 2131689515;
        public static final int coupon = 2131689560;
        public static final int delete = 2131689562;
        public static final int detail = 2131689564;
        public static final int edit = 2131689565;
        public static final int exit_app = 2131689566;
        /**
         * This field and the next are string resource IDs too; the call that reads them gets the
         * stored text, not this number.
         */
        public static final int facebook_app_id = 2131689569;
        public static final int fb_login_protocol_scheme = 2131689570;
        public static final int home = 2131689573;
        public static final int load_next = 2131689579;
        public static final int me = 2131689607;
        public static final int msg = 2131689609;
        public static final int press_an_exit = 2131689619;
        public static final int product = 2131689620;
        public static final int project_name = 2131689621;
        public static final int property_name = 2131689622;
        public static final int property_package_name = 2131689623;
        public static final int search_menu_title = 2131689627;
        public static final int status_bar_notification_info_overflow = 2131689629;
        public static final int tip = 2131689630;
        public static final int use = 2131689634;
        public static final int welcome_in_able = 2131689636;
    }
}
