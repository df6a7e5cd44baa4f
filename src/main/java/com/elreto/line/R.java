package com.elreto.line;

public final class R {

    /**
     * Resource ids for mipmap images. Each value packs package 0x7f, type 0x0d and an entry index, and
     * the entries run without gaps from 0x0000.
     */
    public static final class mipmap {
      public static final int able_icon = 0x7f0d0000;

      public static final int back_arrow_black = 0x7f0d0001;

      public static final int back_arrow_white = 0x7f0d0002;

      public static final int back_transparent_white = 0x7f0d0003;

      /**
       * The twelve loading frames take consecutive ids in name order, so loading01 through loading12
       * map to 0x7f0d0004 through 0x7f0d000f.
       */
      public static final int bga_refresh_loading01 = 0x7f0d0004;

      public static final int bga_refresh_loading02 = 0x7f0d0005;

      public static final int bga_refresh_loading03 = 0x7f0d0006;

      public static final int bga_refresh_loading04 = 0x7f0d0007;

      public static final int bga_refresh_loading05 = 0x7f0d0008;

      public static final int bga_refresh_loading06 = 0x7f0d0009;

      public static final int bga_refresh_loading07 = 0x7f0d000a;

      public static final int bga_refresh_loading08 = 0x7f0d000b;

      public static final int bga_refresh_loading09 = 0x7f0d000c;

      public static final int bga_refresh_loading10 = 0x7f0d000d;

      public static final int bga_refresh_loading11 = 0x7f0d000e;

      public static final int bga_refresh_loading12 = 0x7f0d000f;

      public static final int cha_back_black = 0x7f0d0010;

      public static final int cha_back_white = 0x7f0d0011;

      public static final int refresh_head_arrow = 0x7f0d0012;

      /**
       * The private constructor blocks instantiation, since this class only holds static constants.
       */
      private mipmap() {}
    }

    /**
     * Resource ids for raw files. The type byte here is 0x0e, so beep takes entry 0 as 0x7f0e0000.
     */
    public static final class raw {
      public static final int beep = 0x7f0e0000;

      private raw() {}
    }

    /**
     * Resource ids for strings, all with type byte 0x0f. Entries are assigned in alphabetical order of
     * name, so inserting a name shifts every id after it, and code must refer to the constants, never
     * to the literal numbers.
     */
    public static final class string {
      /**
       * The abc_ entries fill indexes 0x00 to 0x26, thirty-nine strings in a row ahead of app_name at
       * 0x27.
       */
      public static final int abc_action_bar_home_description = 0x7f0f0000;

      public static final int abc_action_bar_up_description = 0x7f0f0001;

      public static final int abc_action_menu_overflow_description = 0x7f0f0002;

      public static final int abc_action_mode_done = 0x7f0f0003;

      public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;

      public static final int abc_activitychooserview_choose_application = 0x7f0f0005;

      public static final int abc_capital_off = 0x7f0f0006;

      public static final int abc_capital_on = 0x7f0f0007;

      public static final int abc_font_family_body_1_material = 0x7f0f0008;

      public static final int abc_font_family_body_2_material = 0x7f0f0009;

      public static final int abc_font_family_button_material = 0x7f0f000a;

      public static final int abc_font_family_caption_material = 0x7f0f000b;

      public static final int abc_font_family_display_1_material = 0x7f0f000c;

      public static final int abc_font_family_display_2_material = 0x7f0f000d;

      public static final int abc_font_family_display_3_material = 0x7f0f000e;

      public static final int abc_font_family_display_4_material = 0x7f0f000f;

      public static final int abc_font_family_headline_material = 0x7f0f0010;

      public static final int abc_font_family_menu_material = 0x7f0f0011;

      public static final int abc_font_family_subhead_material = 0x7f0f0012;

      public static final int abc_font_family_title_material = 0x7f0f0013;

      public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;

      public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;

      public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;

      public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;

      public static final int abc_menu_function_shortcut_label = 0x7f0f0018;

      public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;

      public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;

      public static final int abc_menu_space_shortcut_label = 0x7f0f001b;

      public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;

      public static final int abc_prepend_shortcut_label = 0x7f0f001d;

      public static final int abc_search_hint = 0x7f0f001e;

      public static final int abc_searchview_description_clear = 0x7f0f001f;

      public static final int abc_searchview_description_query = 0x7f0f0020;

      public static final int abc_searchview_description_search = 0x7f0f0021;

      public static final int abc_searchview_description_submit = 0x7f0f0022;

      public static final int abc_searchview_description_voice = 0x7f0f0023;

      public static final int abc_shareactionprovider_share_with = 0x7f0f0024;

      public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;

      public static final int abc_toolbar_collapse_description = 0x7f0f0026;

      public static final int app_name = 0x7f0f0027;

      public static final int appbar_scrolling_view_behavior = 0x7f0f0028;

      public static final int back = 0x7f0f0029;

      public static final int bottom_sheet_behavior = 0x7f0f002a;

      public static final int cart = 0x7f0f002b;

      public static final int character_counter_content_description = 0x7f0f002c;

      public static final int character_counter_pattern = 0x7f0f002d;

      public static final int click_to_restart = 0x7f0f002e;

      /**
       * The com_facebook_ strings take the contiguous range 0x2f through 0x45, twenty-three entries.
       */
      public static final int com_facebook_device_auth_instructions = 0x7f0f002f;

      public static final int com_facebook_image_download_unknown_error = 0x7f0f0030;

      public static final int com_facebook_internet_permission_error_message = 0x7f0f0031;

      public static final int com_facebook_internet_permission_error_title = 0x7f0f0032;

      public static final int com_facebook_like_button_liked = 0x7f0f0033;

      public static final int com_facebook_like_button_not_liked = 0x7f0f0034;

      public static final int com_facebook_loading = 0x7f0f0035;

      public static final int com_facebook_loginview_cancel_action = 0x7f0f0036;

      public static final int com_facebook_loginview_log_in_button = 0x7f0f0037;

      public static final int com_facebook_loginview_log_in_button_continue = 0x7f0f0038;

      public static final int com_facebook_loginview_log_in_button_long = 0x7f0f0039;

      public static final int com_facebook_loginview_log_out_action = 0x7f0f003a;

      public static final int com_facebook_loginview_log_out_button = 0x7f0f003b;

      public static final int com_facebook_loginview_logged_in_as = 0x7f0f003c;

      public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0f003d;

      public static final int com_facebook_send_button_text = 0x7f0f003e;

      public static final int com_facebook_share_button_text = 0x7f0f003f;

      public static final int com_facebook_smart_device_instructions = 0x7f0f0040;

      public static final int com_facebook_smart_device_instructions_or = 0x7f0f0041;

      public static final int com_facebook_smart_login_confirmation_cancel = 0x7f0f0042;

      public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f0f0043;

      public static final int com_facebook_smart_login_confirmation_title = 0x7f0f0044;

      public static final int com_facebook_tooltip_default = 0x7f0f0045;

      /**
       * The common_google_play_services_ strings run from 0x46 to 0x54 with no gaps, fifteen entries.
       */
      public static final int common_google_play_services_enable_button = 0x7f0f0046;

      public static final int common_google_play_services_enable_text = 0x7f0f0047;

      public static final int common_google_play_services_enable_title = 0x7f0f0048;

      public static final int common_google_play_services_install_button = 0x7f0f0049;

      public static final int common_google_play_services_install_text = 0x7f0f004a;

      public static final int common_google_play_services_install_title = 0x7f0f004b;

      public static final int common_google_play_services_notification_channel_name = 0x7f0f004c;

      public static final int common_google_play_services_notification_ticker = 0x7f0f004d;

      public static final int common_google_play_services_unknown_issue = 0x7f0f004e;

      public static final int common_google_play_services_unsupported_text = 0x7f0f004f;

      public static final int common_google_play_services_update_button = 0x7f0f0050;

      public static final int common_google_play_services_update_text = 0x7f0f0051;

      public static final int common_google_play_services_update_title = 0x7f0f0052;

      public static final int common_google_play_services_updating_text = 0x7f0f0053;

      public static final int common_google_play_services_wear_update_text = 0x7f0f0054;

      public static final int common_open_on_phone = 0x7f0f0055;

      public static final int common_signin_button_text = 0x7f0f0056;

      public static final int common_signin_button_text_long = 0x7f0f0057;

      public static final int coupon = 0x7f0f0058;

      public static final int default_notification_channel_id = 0x7f0f0059;

      public static final int delete = 0x7f0f005a;

      public static final int desc_check_mark = 0x7f0f005b;

      public static final int detail = 0x7f0f005c;

      public static final int edit = 0x7f0f005d;

      public static final int exit_app = 0x7f0f005e;

      public static final int fab_transformation_scrim_behavior = 0x7f0f005f;

      public static final int fab_transformation_sheet_behavior = 0x7f0f0060;

      /**
       * This id names a string resource, not the value it holds. The value is read at runtime through
       * the resources API.
       */
      public static final int facebook_app_id = 0x7f0f0061;

      public static final int fb_login_protocol_scheme = 0x7f0f0062;

      public static final int hello_blank_fragment = 0x7f0f0063;

      public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0064;

      public static final int home = 0x7f0f0065;

      public static final int icon = 0x7f0f0066;

      public static final int listview_header_hint_normal = 0x7f0f0067;

      public static final int listview_header_hint_release = 0x7f0f0068;

      public static final int listview_header_last_time = 0x7f0f0069;

      public static final int listview_loading = 0x7f0f006a;

      public static final int load_next = 0x7f0f006b;

      public static final int loading_done = 0x7f0f006c;

      /**
       * The mdtp_ strings take 0x6d through 0x86, twenty-six entries. Some names describe multipliers
       * or typefaces, but each is still stored as a string resource.
       */
      public static final int mdtp_ampm_circle_radius_multiplier = 0x7f0f006d;

      public static final int mdtp_circle_radius_multiplier = 0x7f0f006e;

      public static final int mdtp_circle_radius_multiplier_24HourMode = 0x7f0f006f;

      public static final int mdtp_day_of_week_label_typeface = 0x7f0f0070;

      public static final int mdtp_day_picker_description = 0x7f0f0071;

      public static final int mdtp_deleted_key = 0x7f0f0072;

      public static final int mdtp_done_label = 0x7f0f0073;

      public static final int mdtp_hour_picker_description = 0x7f0f0074;

      public static final int mdtp_item_is_selected = 0x7f0f0075;

      public static final int mdtp_minute_picker_description = 0x7f0f0076;

      public static final int mdtp_numbers_radius_multiplier_inner = 0x7f0f0077;

      public static final int mdtp_numbers_radius_multiplier_normal = 0x7f0f0078;

      public static final int mdtp_numbers_radius_multiplier_outer = 0x7f0f0079;

      public static final int mdtp_radial_numbers_typeface = 0x7f0f007a;

      public static final int mdtp_sans_serif = 0x7f0f007b;

      public static final int mdtp_select_day = 0x7f0f007c;

      public static final int mdtp_select_hours = 0x7f0f007d;

      public static final int mdtp_select_minutes = 0x7f0f007e;

      public static final int mdtp_select_year = 0x7f0f007f;

      public static final int mdtp_selection_radius_multiplier = 0x7f0f0080;

      public static final int mdtp_text_size_multiplier_inner = 0x7f0f0081;

      public static final int mdtp_text_size_multiplier_normal = 0x7f0f0082;

      public static final int mdtp_text_size_multiplier_outer = 0x7f0f0083;

      public static final int mdtp_time_placeholder = 0x7f0f0084;

      public static final int mdtp_time_separator = 0x7f0f0085;

      public static final int mdtp_year_picker_description = 0x7f0f0086;

      public static final int me = 0x7f0f0087;

      public static final int messenger_send_button_text = 0x7f0f0088;

      public static final int msg = 0x7f0f0089;

      public static final int mtrl_chip_close_icon_content_description = 0x7f0f008a;

      public static final int no_url = 0x7f0f008b;

      public static final int nomore_loading = 0x7f0f008c;

      public static final int password_toggle_content_description = 0x7f0f008d;

      /**
       * These path_ entries are still string resources, so they are read as text and are not
       * drawables.
       */
      public static final int path_password_eye = 0x7f0f008e;

      public static final int path_password_eye_mask_strike_through = 0x7f0f008f;

      public static final int path_password_eye_mask_visible = 0x7f0f0090;

      public static final int path_password_strike_through = 0x7f0f0091;

      public static final int please_select_address = 0x7f0f0092;

      public static final int press_an_exit = 0x7f0f0093;

      public static final int product = 0x7f0f0094;

      public static final int project_name = 0x7f0f0095;

      public static final int property_name = 0x7f0f0096;

      public static final int property_package_name = 0x7f0f0097;

      public static final int refresh_done = 0x7f0f0098;

      public static final int refreshing = 0x7f0f0099;

      public static final int replay = 0x7f0f009a;

      public static final int search_menu_title = 0x7f0f009b;

      public static final int select_photos = 0x7f0f009c;

      public static final int status_bar_notification_info_overflow = 0x7f0f009d;

      public static final int tip = 0x7f0f009e;

      public static final int tips_not_wifi = 0x7f0f009f;

      public static final int tips_not_wifi_cancel = 0x7f0f00a0;

      public static final int tips_not_wifi_confirm = 0x7f0f00a1;

      public static final int use = 0x7f0f00a2;

      /**
       * The name is used as written, so any lookup must spell it the same way.
       */
      public static final int video_loading_faild = 0x7f0f00a3;

      /**
       * This is the final string, at index 0xa4, giving 165 strings counted from 0x00.
       */
      public static final int welcome_in_able = 0x7f0f00a4;

      /**
       * The private constructor keeps this constant holder from being instantiated.
       */
      private string() {}
    }

    /**
     * Resource ids for xml files, with type byte 0x12 and entries in alphabetical order: file_paths
     * takes 0, network_security_config takes 1.
     */
    public static final class xml {
      public static final int file_paths = 0x7f120000;

      public static final int network_security_config = 0x7f120001;

      private xml() {}
    }

    public static final class anim { // sync_r
        public static final int fade_in = 0x7f030010; // sync_r
        public static final int fade_out = 0x7f030011; // sync_r
        public static final int left_to_left = 0x7f030012; // sync_r
        public static final int left_to_right = 0x7f030013; // sync_r
        public static final int right_to_left = 0x7f030017; // sync_r
        public static final int right_to_right = 0x7f030018; // sync_r
        public static final int smooth_left_to_left = 0x7f03001b; // sync_r
        public static final int smooth_left_to_right = 0x7f03001c; // sync_r
        public static final int smooth_right_to_left = 0x7f03001d; // sync_r
        public static final int smooth_right_to_right = 0x7f03001e; // sync_r
        public static final int top_to_bottom_in = 0x7f030020; // sync_r
        public static final int top_to_bottom_out = 0x7f030021; // sync_r
    } // sync_r

    public static final class drawable { // sync_r
        public static final int large_icon = 0x7f07019d; // sync_r
    } // sync_r

    public static final class id { // sync_r
        public static final int bottom_iv = 0x7f0800b0; // sync_r
        public static final int bottom_layout = 0x7f0800b1; // sync_r
        public static final int cart_frame_layout = 0x7f0800f6; // sync_r
        public static final int coupon_frame_layout = 0x7f08016d; // sync_r
        public static final int main_layoutGroup = 0x7f080329; // sync_r
        public static final int me_frame_layout = 0x7f080332; // sync_r
        public static final int membershipcard_frame_layout = 0x7f08034f; // sync_r
        public static final int message_frame_layout = 0x7f080354; // sync_r
        public static final int news_frame_layout = 0x7f0803ca; // sync_r
        public static final int shop_frame_layout = 0x7f0805d1; // sync_r
    } // sync_r
}
