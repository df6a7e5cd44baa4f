package com.elreto.ui.start;

public final class R {

    /**
     * Wrapper class for the resources.
     */
    public static final class drawable {
        /**
         * The private constructor keeps this holder from being instantiated. It only carries static
         * int constants, so an instance would have no purpose.
         */
        private drawable() {}

        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f is the package byte,
         * 0x07 is the type byte shared by every entry in this class, and the low 16 bits are the entry
         * index. For example, 0x7f070006 has entry index 0x0006. These are static final ints, so Java
         * inlines them into any class that reads them. If a value changes, every class that uses it
         * must be recompiled, or it will keep the old number.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
        public static final int abc_action_bar_item_background_material = 0x7f070007;
        public static final int abc_btn_borderless_material = 0x7f070008;
        public static final int abc_btn_check_material = 0x7f070009;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
        public static final int abc_btn_colored_material = 0x7f07000c;
        public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
        public static final int abc_btn_radio_material = 0x7f07000e;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
        public static final int abc_cab_background_internal_bg = 0x7f070013;
        public static final int abc_cab_background_top_material = 0x7f070014;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
        public static final int abc_control_background_material = 0x7f070016;
        public static final int abc_dialog_material_background = 0x7f070017;
        public static final int abc_edit_text_material = 0x7f070018;
        public static final int abc_ic_ab_back_material = 0x7f070019;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
        public static final int abc_ic_clear_material = 0x7f07001b;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
        public static final int abc_ic_go_search_api_material = 0x7f07001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
        public static final int abc_ic_menu_overflow_material = 0x7f070020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
        public static final int abc_ic_search_api_material = 0x7f070024;
        public static final int abc_ic_star_black_16dp = 0x7f070025;
        public static final int abc_ic_star_black_36dp = 0x7f070026;
        public static final int abc_ic_star_black_48dp = 0x7f070027;
        public static final int abc_ic_star_half_black_16dp = 0x7f070028;
        public static final int abc_ic_star_half_black_36dp = 0x7f070029;
        public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
        public static final int abc_ic_voice_search_api_material = 0x7f07002b;
        public static final int abc_item_background_holo_dark = 0x7f07002c;
        public static final int abc_item_background_holo_light = 0x7f07002d;
        public static final int abc_list_divider_material = 0x7f07002e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
        public static final int abc_list_focused_holo = 0x7f070030;
        public static final int abc_list_longpressed_holo = 0x7f070031;
        public static final int abc_list_pressed_holo_dark = 0x7f070032;
        public static final int abc_list_pressed_holo_light = 0x7f070033;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
        public static final int abc_list_selector_holo_dark = 0x7f070038;
        public static final int abc_list_selector_holo_light = 0x7f070039;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
        public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
        public static final int abc_ratingbar_indicator_material = 0x7f07003c;
        public static final int abc_ratingbar_material = 0x7f07003d;
        public static final int abc_ratingbar_small_material = 0x7f07003e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
        public static final int abc_seekbar_thumb_material = 0x7f070044;
        public static final int abc_seekbar_tick_mark_material = 0x7f070045;
        public static final int abc_seekbar_track_material = 0x7f070046;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
        public static final int abc_spinner_textfield_background_material = 0x7f070048;
        public static final int abc_switch_thumb_material = 0x7f070049;
        public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
        public static final int abc_tab_indicator_material = 0x7f07004b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
        public static final int abc_text_cursor_material = 0x7f07004d;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
        public static final int abc_textfield_search_material = 0x7f070058;
        public static final int abc_vector_test = 0x7f070059;
        public static final int able_menu_membershipcard = 0x7f07005a;
        public static final int able_menu_message = 0x7f07005b;
        public static final int able_menu_news = 0x7f07005c;
        public static final int address_decs_icon = 0x7f07005d;
        public static final int address_delect_icon = 0x7f07005e;
        public static final int address_edit_icon = 0x7f07005f;
        public static final int address_line = 0x7f070060;
        public static final int agree_normal = 0x7f070061;
        public static final int agree_seleted = 0x7f070062;
        /**
         * The values are not contiguous. This one jumps from 0x7f070062 to 0x7f070065. Code must not
         * step from one ID to the next by adding 1, and must not assume the entry count equals the
         * last index minus the first.
         */
        public static final int avd_hide_password = 0x7f070065;
        public static final int avd_show_password = 0x7f070066;
        public static final int back_cha = 0x7f070068;
        public static final int back_cha_black = 0x7f070069;
        public static final int back_gray24 = 0x7f07006a;
        public static final int background_dialog_xieyi = 0x7f07006b;
        public static final int bg_click_gray = 0x7f07006d;
        public static final int bg_click_gray_ee = 0x7f07006e;
        public static final int bg_click_round_white_dd = 0x7f07006f;
        public static final int bg_overlay_gradient = 0x7f070070;
        public static final int bg_svprogresshuddefault = 0x7f070071;
        public static final int bg_white_bottom_round_selector = 0x7f070072;
        public static final int bg_white_selector = 0x7f070073;
        public static final int bg_white_top_round_selector = 0x7f070074;
        public static final int bga_refresh_loding = 0x7f070075;
        public static final int bottom_cart = 0x7f070076;
        public static final int bsx_shop_cart = 0x7f070077;
        public static final int bsx_shop_cart_black = 0x7f070078;
        public static final int btn_style_color_theme = 0x7f070079;
        public static final int btn_style_color_white_dd = 0x7f07007a;
        public static final int btn_style_color_white_f4 = 0x7f07007b;
        public static final int btn_style_color_white_f8 = 0x7f07007c;
        public static final int btn_style_sku_sn = 0x7f07007d;
        public static final int cancel_select_black = 0x7f07007e;
        /**
         * There is another gap here, 0x7f07007e to 0x7f070080. Missing numbers here do not mean an
         * entry is missing, so lookups should go by constant name, never by computed offset.
         */
        public static final int cart = 0x7f070080;
        public static final int collect_nomarl = 0x7f070081;
        public static final int collect_nomarl1 = 0x7f070082;
        public static final int collect_select = 0x7f070083;
        public static final int collect_select1 = 0x7f070084;
        public static final int color_fifth_category = 0x7f070085;
        public static final int color_label = 0x7f070086;
        public static final int color_thumb_dark = 0x7f070088;
        public static final int color_thumb_light = 0x7f070089;
        public static final int color_track_dark = 0x7f07008a;
        public static final int color_track_light = 0x7f07008b;
        public static final int com_facebook_auth_dialog_background = 0x7f07008c;
        public static final int com_facebook_auth_dialog_cancel_background = 0x7f07008d;
        public static final int com_facebook_auth_dialog_header_background = 0x7f07008e;
        public static final int com_facebook_button_background = 0x7f07008f;
        public static final int com_facebook_button_icon = 0x7f070090;
        public static final int com_facebook_button_icon_blue = 0x7f070091;
        public static final int com_facebook_button_icon_white = 0x7f070092;
        public static final int com_facebook_button_like_background = 0x7f070093;
        public static final int com_facebook_button_like_icon_selected = 0x7f070094;
        public static final int com_facebook_button_login_background = 0x7f070095;
        public static final int com_facebook_button_login_logo = 0x7f070096;
        public static final int com_facebook_button_login_silver_background = 0x7f070097;
        public static final int com_facebook_button_send_background = 0x7f070098;
        public static final int com_facebook_button_send_icon_blue = 0x7f070099;
        public static final int com_facebook_button_send_icon_white = 0x7f07009a;
        public static final int com_facebook_close = 0x7f07009b;
        public static final int com_facebook_favicon_blue = 0x7f07009c;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f07009d;
        public static final int com_facebook_profile_picture_blank_square = 0x7f07009e;
        public static final int com_facebook_send_button_icon = 0x7f07009f;
        public static final int com_facebook_tooltip_black_background = 0x7f0700a0;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f0700a1;
        public static final int com_facebook_tooltip_black_topnub = 0x7f0700a2;
        public static final int com_facebook_tooltip_black_xout = 0x7f0700a3;
        public static final int com_facebook_tooltip_blue_background = 0x7f0700a4;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0700a5;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f0700a6;
        public static final int com_facebook_tooltip_blue_xout = 0x7f0700a7;
        public static final int common_full_open_on_phone = 0x7f0700a8;
        public static final int common_google_signin_btn_icon_dark = 0x7f0700a9;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700aa;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700ab;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700ac;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0700ad;
        public static final int common_google_signin_btn_icon_light = 0x7f0700ae;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0700af;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0700b0;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700b1;
        public static final int common_google_signin_btn_text_dark = 0x7f0700b2;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0700b3;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0700b4;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700b5;
        public static final int common_google_signin_btn_text_disabled = 0x7f0700b6;
        public static final int common_google_signin_btn_text_light = 0x7f0700b7;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0700b8;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0700b9;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700ba;
        /**
         * The coupon entries are spread out: 0x7f0700bd, 0x7f0700c4 and 0x7f0700c8. Names that look
         * related are not guaranteed to have nearby values.
         */
        public static final int coupon_add = 0x7f0700bd;
        public static final int coupon_icon = 0x7f0700c4;
        public static final int coupon_subtract = 0x7f0700c8;
        public static final int crude_me_fragment_address = 0x7f0700c9;
        public static final int crude_me_fragment_love = 0x7f0700ca;
        public static final int crude_me_fragment_shoucang = 0x7f0700cb;
        public static final int crude_me_fragment_visit = 0x7f0700cc;
        public static final int crude_me_fragmet_member = 0x7f0700cd;
        public static final int crude_menu_cart = 0x7f0700ce;
        public static final int crude_menu_coupon = 0x7f0700cf;
        public static final int crude_menu_home = 0x7f0700d0;
        public static final int crude_menu_me = 0x7f0700d1;
        public static final int crude_menu_memberscard = 0x7f0700d2;
        public static final int crude_menu_message = 0x7f0700d3;
        public static final int crude_menu_news = 0x7f0700d4;
        public static final int crude_menu_product = 0x7f0700d5;
        public static final int crude_order_fahuo = 0x7f0700d6;
        public static final int crude_order_fukuan = 0x7f0700d7;
        public static final int crude_order_ok = 0x7f0700d8;
        public static final int crude_order_songhuo = 0x7f0700d9;
        public static final int design_bottom_navigation_item_background = 0x7f0700db;
        public static final int design_fab_background = 0x7f0700dc;
        public static final int design_ic_visibility = 0x7f0700dd;
        public static final int design_ic_visibility_off = 0x7f0700de;
        public static final int design_password_eye = 0x7f0700df;
        public static final int design_snackbar_background = 0x7f0700e0;
        public static final int detail_sku_sn_btn_normal = 0x7f0700e1;
        public static final int detail_sku_sn_btn_press = 0x7f0700e2;
        public static final int detail_sku_sn_minus_normal = 0x7f0700e3;
        public static final int detail_sku_sn_minus_press = 0x7f0700e4;
        public static final int detail_sku_sn_plus_normal = 0x7f0700e5;
        public static final int detail_sku_sn_plus_press = 0x7f0700e6;
        public static final int down_arraw = 0x7f0700e7;
        public static final int down_arraw_black = 0x7f0700e8;
        public static final int draw_bg_white = 0x7f0700e9;
        public static final int draw_bg_white_dd = 0x7f0700ea;
        public static final int drawable_box_gray = 0x7f0700eb;
        public static final int drawable_btn_trans = 0x7f0700ec;
        public static final int drawable_button_round_discount_color = 0x7f0700ed;
        public static final int drawable_button_round_gray_99 = 0x7f0700ee;
        public static final int drawable_button_round_theme = 0x7f0700ef;
        public static final int drawable_button_round_white_dd = 0x7f0700f0;
        public static final int drawable_button_round_white_ee = 0x7f0700f1;
        public static final int drawable_button_round_white_slide_black = 0x7f0700f2;
        public static final int drawable_button_round_white_slide_black_press = 0x7f0700f3;
        public static final int drawable_color_round_white = 0x7f0700f7;
        public static final int drawable_color_round_white_f4 = 0x7f0700f8;
        public static final int drawable_edit = 0x7f0700f9;
        public static final int drawable_edit_round_gray = 0x7f0700fa;
        public static final int drawable_edit_round_noone = 0x7f0700fb;
        public static final int drawable_edit_round_noselect_color = 0x7f0700fc;
        public static final int drawable_edit_round_select = 0x7f0700fd;
        public static final int drawable_edit_round_white_dd = 0x7f0700fe;
        public static final int drawable_grad_line = 0x7f0700ff;
        public static final int drawable_home_round_gray = 0x7f070100;
        public static final int drawable_home_round_white = 0x7f070102;
        public static final int drawable_item_scan = 0x7f070103;
        public static final int drawable_item_scan_nomal = 0x7f070104;
        public static final int drawable_line_green = 0x7f070105;
        public static final int drawable_oil_gray_tran = 0x7f070106;
        public static final int drawable_oval_round_theme = 0x7f070107;
        public static final int drawable_rectangle_white = 0x7f070108;
        public static final int drawable_rectangle_white_ee = 0x7f070109;
        public static final int drawable_round_gray = 0x7f07010a;
        public static final int drawable_round_red = 0x7f07010b;
        public static final int drawable_round_theme_color = 0x7f07010c;
        public static final int drawable_round_theme_color_2 = 0x7f07010d;
        public static final int drawable_round_theme_color_3 = 0x7f07010e;
        public static final int drawable_round_white_dd = 0x7f07010f;
        public static final int drawable_rounded_rectangle_white = 0x7f070110;
        public static final int drawable_rounded_rectangle_white_ee = 0x7f070111;
        public static final int drawable_rounded_rectangle_white_f8 = 0x7f070112;
        public static final int drawable_search_factor_round_normal = 0x7f070114;
        public static final int drawable_search_factor_round_selectl = 0x7f070115;
        public static final int drawable_update_bg = 0x7f07011a;
        public static final int drawable_white_2round = 0x7f07011b;
        public static final int drawable_white_round = 0x7f07011c;
        public static final int drawable_whitef0_4round = 0x7f07011d;
        public static final int drawable_with_round1_bg = 0x7f07011e;
        public static final int drawable_with_round2_bg = 0x7f07011f;
        public static final int drawable_with_round2_white_bg = 0x7f070120;
        public static final int edit_delete = 0x7f070121;
        public static final int empty_page_address = 0x7f070122;
        public static final int empty_page_beacon = 0x7f070123;
        public static final int empty_page_browsing_history = 0x7f070124;
        public static final int empty_page_collection = 0x7f070125;
        public static final int empty_page_coupon = 0x7f070126;
        public static final int empty_page_news = 0x7f070127;
        public static final int empty_page_order = 0x7f070128;
        public static final int empty_page_payment = 0x7f070129;
        public static final int empty_page_product = 0x7f07012a;
        public static final int empty_page_shapcart = 0x7f07012b;
        public static final int empty_page_shapcart1 = 0x7f07012c;
        public static final int empty_page_shop = 0x7f07012d;
        public static final int filter_pic = 0x7f07012e;
        public static final int fine_me_fragment_address = 0x7f07012f;
        public static final int fine_me_fragment_message = 0x7f070130;
        public static final int fine_me_fragmet_member = 0x7f070131;
        public static final int fine_menu_cart = 0x7f070132;
        public static final int fine_menu_coupon = 0x7f070133;
        public static final int fine_menu_history = 0x7f070134;
        public static final int fine_menu_home = 0x7f070135;
        public static final int fine_menu_home_tickets = 0x7f070136;
        public static final int fine_menu_love = 0x7f070137;
        public static final int fine_menu_me = 0x7f070138;
        public static final int fine_menu_memberscard = 0x7f070139;
        public static final int fine_menu_news = 0x7f07013a;
        public static final int fine_menu_product = 0x7f07013b;
        public static final int fine_menu_shoucang = 0x7f07013c;
        public static final int fine_menu_web = 0x7f07013d;
        public static final int fine_order_fahuo = 0x7f07013e;
        public static final int fine_order_fukuan = 0x7f07013f;
        public static final int fine_order_ok = 0x7f070140;
        public static final int fine_order_songhuo = 0x7f070141;
        /**
         * The twelve foot_loading entries happen to have consecutive values, 0x7f070144 through
         * 0x7f07014f. Code that needs them in order should list the constants explicitly rather than
         * add 0 to 11 to the first value. A later regeneration can reorder or gap them.
         */
        public static final int foot_loading_01 = 0x7f070144;
        public static final int foot_loading_02 = 0x7f070145;
        public static final int foot_loading_03 = 0x7f070146;
        public static final int foot_loading_04 = 0x7f070147;
        public static final int foot_loading_05 = 0x7f070148;
        public static final int foot_loading_06 = 0x7f070149;
        public static final int foot_loading_07 = 0x7f07014a;
        public static final int foot_loading_08 = 0x7f07014b;
        public static final int foot_loading_09 = 0x7f07014c;
        public static final int foot_loading_10 = 0x7f07014d;
        public static final int foot_loading_11 = 0x7f07014e;
        public static final int foot_loading_12 = 0x7f07014f;
        public static final int go_right = 0x7f070150;
        public static final int go_right_black = 0x7f070151;
        public static final int go_right_black1 = 0x7f070152;
        public static final int go_right_press = 0x7f070153;
        public static final int go_right_pressed = 0x7f070154;
        public static final int go_right_style = 0x7f070155;
        public static final int go_right_theme_color = 0x7f070156;
        public static final int googleg_disabled_color_18 = 0x7f070157;
        public static final int googleg_standard_color_18 = 0x7f070158;
        public static final int gou_icon = 0x7f070159;
        public static final int gray_bg = 0x7f07015a;
        public static final int home_logo = 0x7f07015b;
        public static final int ibeacon = 0x7f07015c;
        public static final int ic_check = 0x7f07015d;
        public static final int ic_loading_rotate = 0x7f07015f;
        public static final int ic_mtrl_chip_checked_black = 0x7f070160;
        public static final int ic_mtrl_chip_checked_circle = 0x7f070161;
        public static final int ic_mtrl_chip_close_circle = 0x7f070162;
        public static final int ic_pulltorefresh_arrow = 0x7f070165;
        public static final int ic_svstatus_error = 0x7f070166;
        public static final int ic_svstatus_info = 0x7f070167;
        public static final int ic_svstatus_loading = 0x7f070168;
        public static final int ic_svstatus_success = 0x7f070169;
        public static final int icon_style_go_right_grey = 0x7f07016a;
        public static final int iconfont_downgrey = 0x7f07016b;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f07016c;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f07016d;
        public static final int jpush_richpush_btn_selector = 0x7f07016e;
        public static final int jpush_richpush_progressbar = 0x7f07016f;
        public static final int jz_add_volume = 0x7f070170;
        public static final int jz_back_normal = 0x7f070171;
        public static final int jz_back_pressed = 0x7f070172;
        public static final int jz_back_tiny_normal = 0x7f070173;
        public static final int jz_back_tiny_pressed = 0x7f070174;
        public static final int jz_backward_icon = 0x7f070175;
        /**
         * The entries are ordered by name as text, not by number. That is why battery_level_100
         * (0x7f070177) falls between _10 (0x7f070176) and _30 (0x7f070178). To pick a level by
         * percentage, map the thresholds explicitly instead of indexing by position.
         */
        public static final int jz_battery_level_10 = 0x7f070176;
        public static final int jz_battery_level_100 = 0x7f070177;
        public static final int jz_battery_level_30 = 0x7f070178;
        public static final int jz_battery_level_50 = 0x7f070179;
        public static final int jz_battery_level_70 = 0x7f07017a;
        public static final int jz_battery_level_90 = 0x7f07017b;
        public static final int jz_bottom_bg = 0x7f07017c;
        public static final int jz_bottom_progress = 0x7f07017d;
        public static final int jz_bottom_seek_progress = 0x7f07017e;
        public static final int jz_bottom_seek_thumb = 0x7f07017f;
        public static final int jz_brightness_video = 0x7f070180;
        public static final int jz_clarity_popwindow_bg = 0x7f070181;
        public static final int jz_click_back_selector = 0x7f070182;
        public static final int jz_click_back_tiny_selector = 0x7f070183;
        public static final int jz_click_pause_selector = 0x7f070184;
        public static final int jz_click_play_selector = 0x7f070185;
        public static final int jz_click_replay_selector = 0x7f070186;
        public static final int jz_click_share_selector = 0x7f070187;
        public static final int jz_close_volume = 0x7f070188;
        public static final int jz_dialog_progress = 0x7f070189;
        public static final int jz_dialog_progress_bg = 0x7f07018a;
        public static final int jz_enlarge = 0x7f07018b;
        public static final int jz_forward_icon = 0x7f07018c;
        public static final int jz_loading = 0x7f07018d;
        public static final int jz_loading_bg = 0x7f07018e;
        public static final int jz_pause_normal = 0x7f07018f;
        public static final int jz_pause_pressed = 0x7f070190;
        public static final int jz_play_normal = 0x7f070191;
        public static final int jz_play_pressed = 0x7f070192;
        public static final int jz_restart_normal = 0x7f070193;
        public static final int jz_restart_pressed = 0x7f070194;
        public static final int jz_seek_thumb_normal = 0x7f070195;
        public static final int jz_seek_thumb_pressed = 0x7f070196;
        public static final int jz_share_normal = 0x7f070197;
        public static final int jz_share_pressed = 0x7f070198;
        public static final int jz_shrink = 0x7f070199;
        public static final int jz_title_bg = 0x7f07019a;
        public static final int jz_volume_icon = 0x7f07019b;
        public static final int jz_volume_progress_bg = 0x7f07019c;
        public static final int large_icon = 0x7f07019d;
        public static final int list_type_1 = 0x7f07019e;
        public static final int list_type_2 = 0x7f07019f;
        public static final int load_failed = 0x7f0701a0;
        public static final int load_succeed = 0x7f0701a1;
        public static final int loading = 0x7f0701a2;
        /**
         * The loading_01 to loading_12 sequence, 0x7f0701a3 to 0x7f0701ae, is consecutive right now.
         * As with foot_loading, only the names are stable, so refer to the frames one by one.
         */
        public static final int loading_01 = 0x7f0701a3;
        public static final int loading_02 = 0x7f0701a4;
        public static final int loading_03 = 0x7f0701a5;
        public static final int loading_04 = 0x7f0701a6;
        public static final int loading_05 = 0x7f0701a7;
        public static final int loading_06 = 0x7f0701a8;
        public static final int loading_07 = 0x7f0701a9;
        public static final int loading_08 = 0x7f0701aa;
        public static final int loading_09 = 0x7f0701ab;
        public static final int loading_10 = 0x7f0701ac;
        public static final int loading_11 = 0x7f0701ad;
        public static final int loading_12 = 0x7f0701ae;
        public static final int loading_anim_background = 0x7f0701af;
        public static final int loading_spinner = 0x7f0701b0;
        public static final int loading_spinner_error = 0x7f0701b1;
        /**
         * Here the index jumps from 0x7f0701b1 to 0x7f0701b9. Any range check written as "first <= id
         * <= last" over a group of these constants would also accept IDs that are not in this class.
         */
        public static final int mdtp_done_background_color = 0x7f0701b9;
        public static final int mdtp_done_background_color_dark = 0x7f0701ba;
        public static final int mdtp_material_button_background = 0x7f0701bb;
        public static final int mdtp_material_button_selected = 0x7f0701bc;
        public static final int me_member_icon = 0x7f0701c0;
        public static final int member_card_me = 0x7f0701c3;
        public static final int menu_cart = 0x7f0701c4;
        public static final int menu_home = 0x7f0701c5;
        public static final int messenger_bubble_large_blue = 0x7f0701c6;
        public static final int messenger_bubble_large_white = 0x7f0701c7;
        public static final int messenger_bubble_small_blue = 0x7f0701c8;
        public static final int messenger_bubble_small_white = 0x7f0701c9;
        public static final int messenger_button_blue_bg_round = 0x7f0701ca;
        public static final int messenger_button_blue_bg_selector = 0x7f0701cb;
        public static final int messenger_button_send_round_shadow = 0x7f0701cc;
        public static final int messenger_button_white_bg_round = 0x7f0701cd;
        public static final int messenger_button_white_bg_selector = 0x7f0701ce;
        public static final int mtrl_snackbar_background = 0x7f0701cf;
        public static final int mtrl_tabs_default_indicator = 0x7f0701d0;
        public static final int my_self_goright_press = 0x7f0701d1;
        public static final int navigation_empty_icon = 0x7f0701d2;
        public static final int new_version = 0x7f0701d3;
        public static final int new_version_bg = 0x7f0701d4;
        public static final int news_more_mune = 0x7f0701d9;
        public static final int news_more_mune_black = 0x7f0701da;
        public static final int no_use_icon = 0x7f0701dc;
        public static final int notification_action_background = 0x7f0701dd;
        public static final int notification_bg = 0x7f0701de;
        public static final int notification_bg_low = 0x7f0701df;
        public static final int notification_bg_low_normal = 0x7f0701e0;
        public static final int notification_bg_low_pressed = 0x7f0701e1;
        public static final int notification_bg_normal = 0x7f0701e2;
        public static final int notification_bg_normal_pressed = 0x7f0701e3;
        public static final int notification_icon_background = 0x7f0701e4;
        public static final int notification_template_icon_bg = 0x7f0701e5;
        public static final int notification_template_icon_low_bg = 0x7f0701e6;
        public static final int notification_tile_bg = 0x7f0701e7;
        public static final int notify_panel_notification_icon_bg = 0x7f0701e8;
        public static final int onclick_gray_black = 0x7f0701e9;
        public static final int order_none = 0x7f0701ea;
        public static final int phone = 0x7f0701ed;
        public static final int phone_color64 = 0x7f0701ee;
        public static final int point_red_bg = 0x7f0701ef;
        public static final int point_style = 0x7f0701f0;
        public static final int point_style_black = 0x7f0701f1;
        public static final int progress_bar_bg = 0x7f0701f6;
        public static final int progressbar = 0x7f0701f7;
        public static final int progressloading = 0x7f0701f8;
        public static final int pull_icon_big = 0x7f0701f9;
        public static final int pullup_icon_big = 0x7f0701fa;
        public static final int pup_iv_bg = 0x7f0701fb;
        public static final int qr_code_img = 0x7f0701fc;
        public static final int refresh_failed = 0x7f0701fd;
        public static final int refresh_succeed = 0x7f0701fe;
        public static final int refreshing = 0x7f0701ff;
        public static final int remark = 0x7f070200;
        public static final int retry_bg = 0x7f070201;
        public static final int scan = 0x7f070202;
        public static final int scan_black = 0x7f070203;
        public static final int scan_light = 0x7f070205;
        /**
         * This jumps from 0x7f070205 to 0x7f07020c. Entries that sit next to each other in this list
         * can be several indices apart.
         */
        public static final int search_icon_black = 0x7f07020c;
        public static final int search_icon_white = 0x7f07020d;
        public static final int search_more_down = 0x7f07020e;
        public static final int search_more_up = 0x7f07020f;
        public static final int sel_text_color_gray33 = 0x7f070210;
        public static final int select_agree_bx = 0x7f070211;
        public static final int select_drawable_rectangle_white = 0x7f070212;
        public static final int select_drawable_rounded_rectangle_white = 0x7f070213;
        public static final int selector_bg_white = 0x7f070214;
        public static final int selector_fifth_category_tv_style = 0x7f070215;
        public static final int selector_num_plus = 0x7f070216;
        public static final int selector_point_white_bg = 0x7f070218;
        public static final int selector_search_more = 0x7f070219;
        public static final int selector_start_tv_bg = 0x7f07021a;
        public static final int selector_tv_view_more_bg = 0x7f07021b;
        public static final int selector_version_update_left_bt_bg = 0x7f07021c;
        public static final int selector_version_update_right_bt_bg = 0x7f07021d;
        public static final int shadow_left = 0x7f07021f;
        public static final int shape_gray_bg = 0x7f070220;
        public static final int shape_gray_bg_bottom_round = 0x7f070221;
        public static final int shape_gray_bg_top_round = 0x7f070222;
        public static final int shape_white_bg = 0x7f070224;
        public static final int shape_white_bg_bottom_round = 0x7f070225;
        public static final int shape_white_bg_top_round = 0x7f070226;
        public static final int share_normal = 0x7f070227;
        public static final int share_normal_white = 0x7f070228;
        public static final int share_other = 0x7f070229;
        public static final int share_weixin = 0x7f07022a;
        public static final int slecet_point_black = 0x7f07022b;
        public static final int slecet_point_gray = 0x7f07022c;
        public static final int slecet_point_gray_5dp = 0x7f07022d;
        public static final int slecet_point_light = 0x7f07022e;
        public static final int slecet_point_light_dp = 0x7f07022f;
        public static final int small_icon = 0x7f070230;
        public static final int start_pic = 0x7f070231;
        public static final int thh_head = 0x7f070232;
        public static final int three_angle = 0x7f070233;
        public static final int time = 0x7f070234;
        public static final int time_color64 = 0x7f070235;
        public static final int toobar_menu_black = 0x7f070236;
        public static final int toobar_menu_white = 0x7f070237;
        public static final int tooltip_frame_dark = 0x7f070238;
        public static final int tooltip_frame_light = 0x7f070239;
        public static final int total_arraw = 0x7f07023a;
        public static final int total_arraw2 = 0x7f07023b;
        /**
         * This is the highest value listed, 0x7f070246, which follows 0x7f07023b. The maximum value is
         * not a count of entries, so don't size arrays from it. Use a map keyed by ID if a table is
         * needed.
         */
        public static final int yhj_none = 0x7f070246;
    }

    /**
     * Holds one int constant per view id name, in a single ascending run. Each field is static final
     * and set from a literal, so Java treats it as a compile-time constant. Any class that reads one
     * of these fields embeds the number in its own class file. If a value is changed here without
     * recompiling those callers, they keep using the old number and end up looking up a different view
     * or none at all. Being constant expressions also lets these fields serve as case labels in a
     * switch statement.
     */
    public static final class id {
        /**
         * The value is an Android resource id packed as 0xPPTTEEEE: package byte, type byte, then a
         * 16-bit entry index. For example, 2131230721 is 0x7F080001, which gives package 0x7F, type
         * 0x08 and entry 1. Every constant in this class lies between 0x7F080001 and 0x7F080745, so
         * all of them share one package byte and one type byte. Only the low 16 bits differ from one
         * constant to the next.
         */
        public static final int BallBeat = 2131230721;
        public static final int BallClipRotate = 2131230722;
        public static final int BallClipRotateMultiple = 2131230723;
        public static final int BallClipRotatePulse = 2131230724;
        public static final int BallGridBeat = 2131230725;
        public static final int BallGridPulse = 2131230726;
        public static final int BallPulse = 2131230727;
        public static final int BallPulseRise = 2131230728;
        public static final int BallPulseSync = 2131230729;
        public static final int BallRotate = 2131230730;
        public static final int BallScale = 2131230731;
        public static final int BallScaleMultiple = 2131230732;
        public static final int BallScaleRipple = 2131230733;
        public static final int BallScaleRippleMultiple = 2131230734;
        public static final int BallSpinFadeLoader = 2131230735;
        public static final int BallTrianglePath = 2131230736;
        public static final int BallZigZag = 2131230737;
        public static final int BallZigZagDeflect = 2131230738;
        /**
         * The entry indices have gaps. BallZigZagDeflect is entry 0x12 and this one is entry 0x14, so
         * nothing here holds 0x13. Other gaps recur throughout the class. Because of this, never
         * derive one id from another by adding an offset, and never assume that a name's position in
         * this list equals its entry index.
         */
        public static final int CubeTransition = 2131230740;
        /**
         * Names are ordered by raw character code, so every uppercase letter sorts before every
         * lowercase one. That is why FILL appears here, far from fill further down, and why the ids
         * rise in step with that ordering. FILL and fill are separate fields with different values
         * (2131230741 and 2131231215). Java identifiers are case-sensitive, so using one in place of
         * the other refers to a different id with no compile error.
         */
        public static final int FILL = 2131230741;
        public static final int FixedBehind = 2131230743;
        public static final int FixedFront = 2131230744;
        public static final int LineScale = 2131230745;
        public static final int LineScaleParty = 2131230746;
        public static final int LineScalePulseOut = 2131230747;
        public static final int LineScalePulseOutRapid = 2131230748;
        public static final int LineSpinFadeLoader = 2131230749;
        public static final int MatchLayout = 2131230751;
        public static final int Pacman = 2131230752;
        public static final int STROKE = 2131230754;
        /**
         * STROKE comes before Scale because 'T' has a lower character code than 'c'. New names must
         * follow this same code-point ordering if the ids are to keep ascending with the names.
         */
        public static final int Scale = 2131230756;
        public static final int SemiCircleSpin = 2131230757;
        public static final int SquareSpin = 2131230758;
        public static final int Translate = 2131230759;
        public static final int TriangleSkewSpin = 2131230760;
        public static final int action0 = 2131230762;
        public static final int action_bar = 2131230763;
        public static final int action_bar_activity_content = 2131230764;
        public static final int action_bar_container = 2131230765;
        public static final int action_bar_root = 2131230766;
        public static final int action_bar_spinner = 2131230767;
        public static final int action_bar_subtitle = 2131230768;
        public static final int action_bar_title = 2131230769;
        public static final int action_cart = 2131230770;
        public static final int action_container = 2131230771;
        public static final int action_context_bar = 2131230772;
        public static final int action_divider = 2131230773;
        public static final int action_home = 2131230774;
        public static final int action_image = 2131230775;
        public static final int action_menu_divider = 2131230776;
        public static final int action_menu_presenter = 2131230777;
        public static final int action_mode_bar = 2131230778;
        public static final int action_mode_bar_stub = 2131230779;
        public static final int action_mode_close_button = 2131230780;
        public static final int action_text = 2131230781;
        public static final int actionbarLayoutId = 2131230782;
        public static final int actions = 2131230783;
        public static final int activity_ableshow_text = 2131230784;
        public static final int activity_chooser_view_content = 2131230785;
        public static final int add = 2131230787;
        public static final int add_cart = 2131230788;
        public static final int address_layout = 2131230797;
        public static final int address_top_layout = 2131230817;
        public static final int adjust_height = 2131230822;
        public static final int adjust_width = 2131230823;
        public static final int alertTitle = 2131230827;
        public static final int all = 2131230828;
        public static final int always = 2131230834;
        public static final int ampm_hitspace = 2131230837;
        public static final int ampm_label = 2131230838;
        public static final int animator = 2131230839;
        public static final int async = 2131230849;
        public static final int attribute = 2131230850;
        public static final int auto = 2131230851;
        public static final int auto_focus = 2131230852;
        public static final int automatic = 2131230854;
        public static final int back = 2131230855;
        public static final int backIv = 2131230856;
        public static final int backTv = 2131230857;
        public static final int back_tiny = 2131230858;
        public static final int background_style_default = 2131230859;
        public static final int background_style_ripple = 2131230860;
        public static final int background_style_static = 2131230861;
        public static final int barrier = 2131230865;
        public static final int battery_level = 2131230867;
        public static final int battery_time_layout = 2131230868;
        public static final int bbq_search_iv = 2131230869;
        public static final int beginning = 2131230873;
        public static final int bg_zhekou_layout = 2131230874;
        public static final int blocking = 2131230891;
        public static final int bottom = 2131230892;
        public static final int bottom_drag_layout = 2131230893;
        public static final int bottom_drag_tv = 2131230894;
        public static final int bottom_item_layout = 2131230895;
        public static final int bottom_iv = 2131230896;
        public static final int bottom_layout = 2131230897;
        public static final int bottom_line = 2131230898;
        public static final int bottom_navigation_bar_container = 2131230901;
        public static final int bottom_navigation_bar_item_container = 2131230902;
        public static final int bottom_navigation_bar_overLay = 2131230903;
        public static final int bottom_progress = 2131230904;
        public static final int bottom_relative = 2131230905;
        public static final int bottom_seek_progress = 2131230906;
        public static final int box_count = 2131230911;
        public static final int brightness_progressbar = 2131230912;
        public static final int browser_actions_header_text = 2131230913;
        public static final int browser_actions_menu_item_icon = 2131230914;
        public static final int browser_actions_menu_item_text = 2131230915;
        public static final int browser_actions_menu_items = 2131230916;
        public static final int browser_actions_menu_view = 2131230917;
        public static final int bsx_center_logo = 2131230918;
        public static final int bsx_logo_search_iv = 2131230919;
        public static final int bt_Submit_Order = 2131230920;
        public static final int button = 2131230929;
        public static final int buttonPanel = 2131230930;
        public static final int buy_num = 2131230933;
        public static final int cancel = 2131230941;
        public static final int cancel_action = 2131230942;
        public static final int cancel_button = 2131230943;
        public static final int cancel_radio_normal = 2131230944;
        public static final int cancel_recyclerView = 2131230945;
        public static final int cancel_tv = 2131230947;
        public static final int car_property_bottom_layout = 2131230949;
        public static final int card_view_layout = 2131230957;
        public static final int cart_box = 2131230960;
        public static final int cart_fragment_head_btn_right = 2131230963;
        public static final int cart_fragment_head_title = 2131230964;
        public static final int category_menu_layout = 2131230986;
        public static final int category_menu_tv = 2131230987;
        public static final int category_tv = 2131230990;
        public static final int cb_car = 2131230994;
        public static final int cb_privacy = 2131230995;
        public static final int center = 2131230996;
        public static final int center_horizontal = 2131230997;
        public static final int center_logo = 2131231004;
        public static final int center_vertical = 2131231005;
        public static final int center_view = 2131231006;
        /**
         * checkBox, checkBoxLayout and checkbox are three distinct ids: 2131231009, 2131231010 and
         * 2131231013. They sort in this order because 'B' has a lower character code than 'b'. Code
         * that looks a view up by one of these names must match the case exactly, or it will target a
         * different view.
         */
        public static final int checkBox = 2131231009;
        public static final int checkBoxLayout = 2131231010;
        public static final int checkbox = 2131231013;
        public static final int choose_by_camera = 2131231014;
        public static final int choose_by_local = 2131231015;
        public static final int chronometer = 2131231016;
        public static final int circleProgressBar = 2131231017;
        public static final int clamp = 2131231018;
        public static final int clarity = 2131231019;
        public static final int clip_horizontal = 2131231027;
        public static final int clip_vertical = 2131231028;
        public static final int cloud_view = 2131231029;
        public static final int code = 2131231030;
        public static final int collapseActionView = 2131231034;
        /**
         * The ten names with the com_facebook_ prefix occupy one contiguous run, entries 0x21B through
         * 0x224. Unlike most of this list, that run has no gaps.
         */
        public static final int com_facebook_body_frame = 2131231035;
        public static final int com_facebook_button_xout = 2131231036;
        public static final int com_facebook_device_auth_instructions = 2131231037;
        public static final int com_facebook_fragment_container = 2131231038;
        public static final int com_facebook_login_activity_progress_bar = 2131231039;
        public static final int com_facebook_smart_instructions_0 = 2131231040;
        public static final int com_facebook_smart_instructions_or = 2131231041;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131231042;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131231043;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131231044;
        public static final int conditions_0f_use_tv = 2131231048;
        public static final int confirmOrderPickUpAddressView = 2131231050;
        public static final int confirmOrderShippingAddressView = 2131231052;
        public static final int confirmation_code = 2131231056;
        public static final int container = 2131231062;
        public static final int content = 2131231063;
        public static final int contentPanel = 2131231064;
        public static final int context_layout = 2131231069;
        public static final int convert_view_id = 2131231070;
        public static final int coordinator = 2131231071;
        public static final int copy_tv = 2131231072;
        public static final int couponNumber = 2131231074;
        public static final int couponNumberLauyout = 2131231075;
        public static final int couponNumberTitle = 2131231076;
        public static final int coupon_check = 2131231077;
        public static final int coupon_combination_checkbox_box_bg = 2131231078;
        public static final int coupon_combination_checkbox_tv = 2131231079;
        public static final int coupon_combination_title = 2131231081;
        public static final int coupon_combination_value = 2131231082;
        public static final int coupon_layout_box_bg = 2131231091;
        public static final int coupon_none = 2131231096;
        public static final int coupon_product_des = 2131231101;
        public static final int coupon_product_layout = 2131231102;
        public static final int coupon_product_name = 2131231103;
        public static final int coupon_product_pic = 2131231104;
        public static final int coupon_product_pri = 2131231105;
        public static final int coupon_product_select_proprety = 2131231106;
        public static final int coupon_recycler_view = 2131231107;
        public static final int currency_tv = 2131231117;
        public static final int current = 2131231118;
        public static final int current_product = 2131231119;
        public static final int custom = 2131231121;
        public static final int customPanel = 2131231122;
        public static final int dark = 2131231123;
        public static final int dataBinding = 2131231124;
        public static final int date_picker_day = 2131231128;
        public static final int date_picker_header = 2131231129;
        public static final int date_picker_month = 2131231130;
        public static final int date_picker_month_and_day = 2131231131;
        public static final int date_picker_year = 2131231132;
        public static final int day_picker_selected_date_layout = 2131231134;
        public static final int decode = 2131231135;
        public static final int decode_failed = 2131231136;
        public static final int decode_succeeded = 2131231137;
        public static final int decor_content_parent = 2131231138;
        public static final int default_activity_button = 2131231140;
        public static final int default_box = 2131231141;
        public static final int default_layout = 2131231142;
        public static final int default_tv = 2131231143;
        public static final int delect_invalid_tv = 2131231145;
        public static final int delect_layout = 2131231146;
        public static final int delect_tv = 2131231147;
        public static final int design_bottom_sheet = 2131231157;
        public static final int design_menu_item_action_area = 2131231158;
        public static final int design_menu_item_action_area_stub = 2131231159;
        public static final int design_menu_item_text = 2131231160;
        public static final int design_navigation_view = 2131231161;
        public static final int detail = 2131231162;
        public static final int detail_layout = 2131231163;
        public static final int dialog_cancel = 2131231166;
        public static final int dialog_layout = 2131231167;
        public static final int disableHome = 2131231170;
        public static final int display_always = 2131231172;
        public static final int duration_image_tip = 2131231175;
        public static final int duration_progressbar = 2131231176;
        public static final int edit = 2131231178;
        public static final int editText = 2131231179;
        public static final int edit_iv = 2131231180;
        public static final int edit_layout = 2131231181;
        public static final int edit_line = 2131231182;
        public static final int edit_query = 2131231183;
        public static final int edit_tv = 2131231184;
        public static final int encode_failed = 2131231200;
        public static final int encode_succeeded = 2131231201;
        public static final int end = 2131231202;
        public static final int end_padder = 2131231203;
        public static final int enterAlways = 2131231204;
        public static final int enterAlwaysCollapsed = 2131231205;
        public static final int exitUntilCollapsed = 2131231207;
        public static final int expand_activities_button = 2131231208;
        public static final int expanded_menu = 2131231209;
        public static final int fill = 2131231215;
        public static final int fill_horizontal = 2131231216;
        public static final int fill_vertical = 2131231217;
        public static final int filled = 2131231218;
        public static final int find_new_version_tv = 2131231222;
        public static final int fingerth_view_holder_id = 2131231223;
        public static final int first_store_pick_up_layout = 2131231225;
        public static final int first_store_pick_up_tv1 = 2131231226;
        public static final int first_store_pick_up_tv2 = 2131231227;
        public static final int fixed = 2131231228;
        public static final int fixed_bottom_navigation_badge = 2131231229;
        public static final int fixed_bottom_navigation_container = 2131231230;
        public static final int fixed_bottom_navigation_icon = 2131231231;
        public static final int fixed_bottom_navigation_icon_container = 2131231232;
        public static final int fixed_bottom_navigation_title = 2131231233;
        public static final int fl_zxing_container = 2131231237;
        public static final int forever = 2131231239;
        public static final int fragment_head_title = 2131231241;
        public static final int fullWebView = 2131231243;
        public static final int fullscreen = 2131231244;
        public static final int ghost_view = 2131231245;
        public static final int gone = 2131231247;
        public static final int gray_price = 2131231254;
        public static final int group_divider = 2131231256;
        public static final int group_layout = 2131231257;
        public static final int has_been_removed = 2131231261;
        public static final int head_arrowImageView = 2131231263;
        public static final int head_contentLayout = 2131231264;
        public static final int head_lastUpdatedTextView = 2131231265;
        public static final int head_menu = 2131231267;
        public static final int head_progressBar = 2131231269;
        public static final int head_tipsTextView = 2131231271;
        public static final int head_view = 2131231273;
        public static final int home = 2131231277;
        public static final int homeAsUp = 2131231278;
        public static final int hour_space = 2131231281;
        public static final int hours = 2131231282;
        public static final int hybrid = 2131231283;
        public static final int icon = 2131231284;
        public static final int icon_group = 2131231289;
        public static final int icon_iv = 2131231290;
        public static final int icon_logo = 2131231296;
        public static final int icon_only = 2131231297;
        public static final int ifRoom = 2131231300;
        public static final int image = 2131231301;
        public static final int imageViewCheckMark = 2131231302;
        public static final int image_layout = 2131231303;
        public static final int imgRichpushBtnBack = 2131231307;
        public static final int imgView = 2131231308;
        public static final int img_bg = 2131231309;
        public static final int img_logo = 2131231311;
        public static final int img_thh = 2131231312;
        public static final int indicator = 2131231314;
        public static final int info = 2131231315;
        public static final int inline = 2131231316;
        public static final int input_coupon_sure = 2131231317;
        public static final int invalid_tv = 2131231334;
        public static final int invisible = 2131231335;
        public static final int inward = 2131231336;
        public static final int italic = 2131231338;
        public static final int item_address_address = 2131231339;
        public static final int item_address_phone = 2131231340;
        public static final int item_address_phone2 = 2131231341;
        public static final int item_address_receive_date = 2131231342;
        public static final int item_address_receive_date_layout = 2131231343;
        public static final int item_address_receive_date_title = 2131231344;
        public static final int item_address_username = 2131231345;
        public static final int item_address_username2 = 2131231346;
        public static final int item_address_username_title = 2131231347;
        public static final int item_check = 2131231362;
        public static final int item_coupon_et = 2131231363;
        public static final int item_coupon_layout = 2131231364;
        public static final int item_coupon_save_money = 2131231365;
        public static final int item_coupon_tv = 2131231366;
        public static final int item_icon = 2131231371;
        public static final int item_image = 2131231372;
        public static final int item_layout = 2131231375;
        public static final int item_name = 2131231379;
        public static final int item_no_purchase_margin = 2131231382;
        public static final int item_num = 2131231383;
        public static final int item_old_price = 2131231384;
        public static final int item_onclick = 2131231387;
        public static final int item_order_product_listview_image = 2131231388;
        public static final int item_order_product_listview_name = 2131231389;
        public static final int item_order_product_listview_num = 2131231390;
        public static final int item_order_product_listview_price = 2131231391;
        public static final int item_order_product_listview_property = 2131231392;
        public static final int item_payment_des = 2131231393;
        public static final int item_payment_radio = 2131231394;
        public static final int item_payment_value = 2131231395;
        public static final int item_price = 2131231396;
        public static final int item_product_purchase = 2131231399;
        public static final int item_property = 2131231400;
        public static final int item_title = 2131231403;
        public static final int item_touch_helper_previous_elevation = 2131231404;
        public static final int item_zhekou = 2131231407;
        public static final int iv = 2131231411;
        public static final int ivBigLoading = 2131231417;
        public static final int ivSmallLoading = 2131231420;
        public static final int iv_icon = 2131231424;
        public static final int iv_icon_top = 2131231425;
        public static final int iv_layout = 2131231427;
        public static final int iv_meituan_pull_down = 2131231428;
        public static final int iv_meituan_release_refreshing = 2131231429;
        public static final int iv_normal_refresh_footer_chrysanthemum = 2131231430;
        public static final int iv_normal_refresh_header_arrow = 2131231431;
        public static final int iv_normal_refresh_header_chrysanthemum = 2131231432;
        public static final int jz_fullscreen_id = 2131231435;
        public static final int jz_tiny_id = 2131231436;
        public static final int labeled = 2131231441;
        public static final int large = 2131231442;
        public static final int largeLabel = 2131231443;
        public static final int last_refresh_time = 2131231444;
        public static final int launch_product_query = 2131231445;
        public static final int layout = 2131231446;
        public static final int layout1 = 2131231447;
        public static final int layout2 = 2131231448;
        public static final int layout_bottom = 2131231450;
        public static final int layout_tab = 2131231454;
        public static final int layout_top = 2131231455;
        public static final int left = 2131231457;
        public static final int left_cance_tv = 2131231459;
        public static final int left_tv = 2131231461;
        public static final int left_view = 2131231462;
        public static final int light = 2131231463;
        public static final int lin_new_bbq = 2131231465;
        public static final int line = 2131231466;
        public static final int line1 = 2131231467;
        public static final int line3 = 2131231468;
        public static final int link_webview = 2131231470;
        public static final int listMode = 2131231471;
        public static final int listView = 2131231472;
        public static final int list_item = 2131231473;
        public static final int list_type_iv = 2131231474;
        public static final int list_type_layout = 2131231475;
        public static final int list_type_tv = 2131231476;
        public static final int listview_foot_more = 2131231479;
        public static final int listview_foot_progress = 2131231480;
        public static final int listview_header_arrow = 2131231481;
        public static final int listview_header_content = 2131231482;
        public static final int listview_header_progressbar = 2131231483;
        public static final int listview_header_text = 2131231484;
        public static final int ll_btn_bottom = 2131231485;
        public static final int loading = 2131231491;
        public static final int loading_icon = 2131231493;
        public static final int loadmore_view = 2131231495;
        public static final int loadstate_iv = 2131231496;
        public static final int loadstate_tv = 2131231497;
        public static final int lockHeadView = 2131231498;
        public static final int lockHeadView_ScrollView = 2131231499;
        public static final int lockHeadView_Text = 2131231500;
        public static final int lockScrollView_parent = 2131231501;
        public static final int lock_linearlayout = 2131231502;
        public static final int lock_recyclerview = 2131231503;
        public static final int lock_text = 2131231504;
        public static final int logo_icon = 2131231521;
        public static final int logo_saolyisao_iv = 2131231523;
        public static final int logo_search_iv = 2131231524;
        public static final int lv = 2131231525;
        public static final int main_layoutGroup = 2131231529;
        public static final int main_recyclerview = 2131231530;
        public static final int masked = 2131231536;
        public static final int media_actions = 2131231541;
        public static final int meiTuanView = 2131231542;
        public static final int message = 2131231570;
        public static final int message_tv = 2131231579;
        public static final int messenger_send_button = 2131231581;
        public static final int mid = 2131231582;
        public static final int middle = 2131231584;
        public static final int mini = 2131231585;
        public static final int minutes = 2131231586;
        public static final int minutes_space = 2131231587;
        public static final int mirror = 2131231588;
        public static final int mode_default = 2131231589;
        public static final int mode_fixed = 2131231590;
        public static final int mode_fixed_no_title = 2131231591;
        public static final int mode_shifting = 2131231592;
        public static final int mode_shifting_no_title = 2131231593;
        public static final int month_text_view = 2131231629;
        public static final int moocView = 2131231630;
        public static final int mtrl_child_content_container = 2131231642;
        public static final int mtrl_internal_children_alpha_tag = 2131231643;
        public static final int multiply = 2131231644;
        public static final int myProgressBar = 2131231645;
        public static final int my_toolbar = 2131231653;
        public static final int name = 2131231671;
        public static final int navigation_header_container = 2131231678;
        public static final int never = 2131231680;
        public static final int never_display = 2131231681;
        public static final int no_yhq = 2131231704;
        public static final int none = 2131231705;
        public static final int normal = 2131231707;
        public static final int notification_background = 2131231709;
        /**
         * notification_id is a view id like every other field in this class. Its value, 2131231710,
         * follows the same 0x7F08 layout as the rest.
         */
        public static final int notification_id = 2131231710;
        public static final int notification_main_column = 2131231711;
        public static final int notification_main_column_container = 2131231712;
        public static final int notification_tv = 2131231713;
        public static final int num = 2131231716;
        public static final int offer = 2131231718;
        public static final int offer_layout = 2131231719;
        public static final int offer_title = 2131231720;
        public static final int ok = 2131231721;
        public static final int onAttachStateChangeListener = 2131231723;
        public static final int onDateChanged = 2131231724;
        public static final int one_price_tv = 2131231725;
        public static final int open_graph = 2131231726;
        public static final int orderCreateDate = 2131231727;
        public static final int orderCreateDateTitle = 2131231728;
        public static final int orderFrom = 2131231729;
        public static final int orderFromTitle = 2131231730;
        public static final int orderIntegral = 2131231731;
        public static final int orderIntegralLayout = 2131231732;
        public static final int orderIntegralTitle = 2131231733;
        public static final int orderNo = 2131231734;
        public static final int orderNoTitle = 2131231735;
        public static final int other_view = 2131231811;
        public static final int outline = 2131231812;
        public static final int outward = 2131231813;
        public static final int packed = 2131231816;
        public static final int padding_right_view = 2131231817;
        public static final int page = 2131231818;
        public static final int parallax = 2131231819;
        public static final int parent = 2131231820;
        public static final int parentPanel = 2131231821;
        public static final int parent_matrix = 2131231822;
        public static final int pay_style_click_layout = 2131231831;
        public static final int pay_style_des_layout = 2131231832;
        public static final int percent = 2131231844;
        public static final int photo_view_id = 2131231855;
        public static final int pin = 2131231857;
        public static final int plase_input_coupon_code = 2131231858;
        /**
         * This field and please_select_address_tv on the next line are two separate ids, 2131231860
         * and 2131231861. They are not aliases, so each must be referenced by the exact name it is
         * declared under here.
         */
        public static final int plase_select_address_tv = 2131231860;
        public static final int please_select_address_tv = 2131231861;
        public static final int please_select_address_tv2 = 2131231862;
        public static final int pointGroup = 2131231864;
        public static final int popLayoutId = 2131231866;
        public static final int pp_bg_view = 2131231868;
        public static final int pp_property_auto_layout = 2131231869;
        public static final int pp_property_bottom_btn_add_cart = 2131231870;
        public static final int pp_property_bottom_btn_buy_now = 2131231871;
        public static final int pp_property_bottom_layout = 2131231872;
        public static final int pp_property_buy_num_btn_minus = 2131231873;
        public static final int pp_property_buy_num_btn_plus = 2131231874;
        public static final int pp_property_buy_num_edit = 2131231875;
        public static final int pp_property_image = 2131231876;
        public static final int pp_property_inventory = 2131231877;
        public static final int pp_property_price = 2131231878;
        public static final int pp_property_select_property = 2131231879;
        public static final int preview_view = 2131231880;
        public static final int price = 2131231881;
        public static final int priceTv = 2131231882;
        public static final int price_tv = 2131231896;
        public static final int product_image = 2131231921;
        public static final int product_iv = 2131231922;
        public static final int product_layout = 2131231923;
        public static final int product_line = 2131231924;
        public static final int product_name = 2131231929;
        public static final int product_property = 2131231933;
        public static final int product_quantity = 2131231934;
        /**
         * progressBar and progress_bar, just below, are separate constants with adjacent values
         * 2131231942 and 2131231943. They are not aliases of one another. Swapping them changes which
         * id a lookup uses.
         */
        public static final int progressBar = 2131231942;
        public static final int progress_bar = 2131231943;
        public static final int progress_circular = 2131231944;
        public static final int progress_horizontal = 2131231945;
        public static final int promotions_category_tv = 2131231952;
        public static final int promotions_tv = 2131231955;
        public static final int public_search_result_title_layout = 2131231962;
        public static final int public_title_layout = 2131231963;
        public static final int pull_icon = 2131231964;
        public static final int pullup_icon = 2131231966;
        public static final int pushPrograssBar = 2131231967;
        public static final int pw_promotions_hin = 2131231968;
        public static final int pw_promotions_hin_title = 2131231969;
        public static final int qr_code = 2131231970;
        public static final int qr_code1 = 2131231971;
        public static final int qr_code2 = 2131231972;
        public static final int qr_iv = 2131231973;
        public static final int quantity = 2131231976;
        public static final int quantity_purchase_tv = 2131231978;
        public static final int quit = 2131231979;
        public static final int radio = 2131231980;
        public static final int radio_normal = 2131231982;
        public static final int radio_select = 2131231986;
        public static final int receiver_address_layout = 2131231998;
        public static final int receiver_address_title = 2131231999;
        public static final int refresh_status_textview = 2131232006;
        public static final int refreshing_icon = 2131232008;
        public static final int remark = 2131232035;
        public static final int remark_layout = 2131232038;
        public static final int remark_title = 2131232039;
        public static final int repeat = 2131232042;
        public static final int replay_text = 2131232043;
        public static final int restart_preview = 2131232045;
        public static final int retry_btn = 2131232046;
        public static final int retry_layout = 2131232047;
        public static final int return_scan_result = 2131232048;
        public static final int right = 2131232049;
        public static final int right_icon = 2131232051;
        public static final int right_layout = 2131232052;
        public static final int right_side = 2131232053;
        public static final int right_sure_tv = 2131232054;
        public static final int right_tv = 2131232056;
        public static final int rlRichpushTitleBar = 2131232058;
        public static final int row_1 = 2131232067;
        public static final int row_2 = 2131232068;
        public static final int row_3 = 2131232069;
        public static final int row_spn_tv = 2131232070;
        public static final int satellite = 2131232081;
        public static final int save_image_matrix = 2131232082;
        public static final int save_non_transition_alpha = 2131232083;
        public static final int save_scale_type = 2131232084;
        public static final int screen = 2131232085;
        public static final int scroll = 2131232086;
        public static final int scrollIndicatorDown = 2131232087;
        public static final int scrollIndicatorUp = 2131232088;
        /**
         * scrollView and scrollview differ only in the case of one letter and hold different values,
         * 2131232089 and 2131232094. The same holds for the other case-only pairs in this class.
         * Picking the wrong spelling still compiles but resolves to a separate id.
         */
        public static final int scrollView = 2131232089;
        public static final int scrollable = 2131232093;
        public static final int scrollview = 2131232094;
        public static final int search_badge = 2131232095;
        public static final int search_bar = 2131232096;
        public static final int search_book_contents_failed = 2131232098;
        public static final int search_book_contents_succeeded = 2131232099;
        public static final int search_button = 2131232100;
        public static final int search_close_btn = 2131232101;
        public static final int search_edit_frame = 2131232103;
        public static final int search_et = 2131232104;
        public static final int search_go_btn = 2131232107;
        public static final int search_layout = 2131232117;
        public static final int search_left_icon = 2131232118;
        public static final int search_mag_icon = 2131232119;
        public static final int search_plate = 2131232122;
        public static final int search_price_grid_view = 2131232123;
        public static final int search_price_max = 2131232124;
        public static final int search_price_min = 2131232125;
        public static final int search_price_title = 2131232126;
        public static final int search_src_text = 2131232130;
        public static final int search_voice_btn = 2131232132;
        public static final int select = 2131232135;
        public static final int select_dialog_listview = 2131232138;
        public static final int select_pickup_method = 2131232141;
        public static final int select_pickup_method_layout = 2131232142;
        public static final int select_pickup_method_title = 2131232143;
        public static final int selected = 2131232145;
        public static final int self_address_des = 2131232146;
        public static final int self_address_des_layout = 2131232147;
        public static final int self_address_name = 2131232148;
        public static final int self_address_phone = 2131232149;
        public static final int self_address_phone_layout = 2131232150;
        public static final int self_address_time = 2131232151;
        public static final int self_address_time_layout = 2131232152;
        public static final int self_user_layout = 2131232153;
        public static final int self_username = 2131232154;
        public static final int self_username_phone = 2131232155;
        public static final int self_username_title = 2131232156;
        public static final int selftake_address_layout = 2131232157;
        public static final int selftake_address_select_layout = 2131232158;
        public static final int selftake_address_title = 2131232159;
        public static final int selftake_des = 2131232160;
        public static final int selftake_sure_tv = 2131232161;
        public static final int separator = 2131232170;
        public static final int share_other = 2131232187;
        public static final int share_weixin_frend = 2131232190;
        public static final int shifting_bottom_navigation_badge = 2131232191;
        public static final int shifting_bottom_navigation_container = 2131232192;
        public static final int shifting_bottom_navigation_icon = 2131232193;
        public static final int shifting_bottom_navigation_icon_container = 2131232194;
        public static final int shifting_bottom_navigation_title = 2131232195;
        public static final int shippingName = 2131232196;
        public static final int shippingNameLayout = 2131232197;
        public static final int shippingNameTitle = 2131232198;
        public static final int shortcut = 2131232215;
        public static final int showCustom = 2131232222;
        public static final int showHome = 2131232223;
        public static final int showTitle = 2131232225;
        public static final int show_price = 2131232229;
        public static final int small = 2131232232;
        public static final int smallLabel = 2131232233;
        public static final int snackbar_action = 2131232244;
        public static final int snackbar_text = 2131232245;
        public static final int snap = 2131232246;
        public static final int spacer = 2131232248;
        public static final int spacing_left_line = 2131232249;
        public static final int spacing_right_line = 2131232250;
        public static final int split_action_bar = 2131232251;
        public static final int spread = 2131232252;
        public static final int spread_inside = 2131232253;
        public static final int src_atop = 2131232254;
        public static final int src_in = 2131232255;
        public static final int src_over = 2131232256;
        public static final int standard = 2131232257;
        public static final int start = 2131232258;
        public static final int start_layout = 2131232259;
        public static final int start_tv = 2131232260;
        public static final int state_iv = 2131232261;
        public static final int state_tv = 2131232262;
        public static final int status_bar_latest_event_content = 2131232263;
        public static final int stickinessRefreshView = 2131232265;
        public static final int stretch = 2131232266;
        public static final int style_bsx_logo_layout = 2131232273;
        public static final int style_logo_layout = 2131232274;
        public static final int style_logo_tv = 2131232275;
        public static final int style_search_layout = 2131232276;
        public static final int submenuarrow = 2131232279;
        public static final int submit_area = 2131232280;
        public static final int surface_container = 2131232288;
        public static final int sv_outmost_container = 2131232289;
        public static final int tabMode = 2131232293;
        public static final int table_scrollView = 2131232298;
        /**
         * The names from tag_transition_group through tag_unhandled_key_listeners hold consecutive
         * values, 2131232299 to 2131232301. Like every field here, each one is a distinct int, so no
         * two names in this class share a value.
         */
        public static final int tag_transition_group = 2131232299;
        public static final int tag_unhandled_key_event_manager = 2131232300;
        public static final int tag_unhandled_key_listeners = 2131232301;
        public static final int terrain = 2131232305;
        public static final int text = 2131232306;
        public static final int text2 = 2131232307;
        public static final int textSpacerNoButtons = 2131232308;
        public static final int textSpacerNoTitle = 2131232309;
        public static final int textView = 2131232311;
        public static final int textViewCity = 2131232312;
        public static final int textViewCounty = 2131232313;
        public static final int textViewProvince = 2131232314;
        public static final int textViewStreet = 2131232315;
        public static final int textWatcher = 2131232316;
        public static final int text_input_password_toggle = 2131232319;
        public static final int text_view = 2131232322;
        public static final int textinput_counter = 2131232323;
        public static final int textinput_error = 2131232324;
        public static final int textinput_helper_text = 2131232325;
        public static final int three = 2131232332;
        public static final int thumb = 2131232334;
        public static final int time = 2131232335;
        public static final int timeTv = 2131232336;
        public static final int time_display = 2131232338;
        public static final int time_display_background = 2131232339;
        public static final int time_layout = 2131232342;
        public static final int time_picker = 2131232343;
        public static final int time_picker_dialog = 2131232344;
        public static final int time_tv = 2131232345;
        public static final int title = 2131232349;
        public static final int titleDividerNoCustom = 2131232350;
        public static final int title_bar_logo = 2131232351;
        public static final int title_template = 2131232352;
        public static final int title_tv = 2131232353;
        public static final int toobar = 2131232354;
        public static final int toobar_menu = 2131232355;
        public static final int toolbar_iv = 2131232357;
        public static final int top = 2131232360;
        public static final int topPanel = 2131232361;
        public static final int top_back_layout = 2131232362;
        public static final int top_category_layout = 2131232365;
        public static final int top_item_bt = 2131232366;
        public static final int top_item_layout = 2131232367;
        public static final int top_item_text = 2131232368;
        public static final int top_item_title = 2131232369;
        public static final int top_layout = 2131232370;
        public static final int top_news_more_mune_left = 2131232373;
        public static final int top_news_more_mune_right = 2131232374;
        public static final int top_news_search = 2131232375;
        public static final int top_news_title = 2131232376;
        public static final int top_trans_view = 2131232379;
        public static final int top_view = 2131232382;
        public static final int total = 2131232389;
        public static final int total_layout = 2131232391;
        public static final int total_price = 2131232395;
        public static final int total_price_title = 2131232397;
        public static final int touch_outside = 2131232405;
        public static final int transition_current_scene = 2131232410;
        public static final int transition_layout_save = 2131232411;
        public static final int transition_position = 2131232412;
        public static final int transition_scene_layoutid_cache = 2131232413;
        public static final int transition_transform = 2131232414;
        public static final int tv = 2131232415;
        public static final int tvMsg = 2131232435;
        public static final int tvRichpushTitle = 2131232437;
        public static final int tv_address = 2131232438;
        public static final int tv_att = 2131232440;
        public static final int tv_brightness = 2131232441;
        public static final int tv_cancel_cause = 2131232443;
        public static final int tv_cancel_order = 2131232444;
        public static final int tv_cancel_title = 2131232445;
        public static final int tv_cancle = 2131232446;
        public static final int tv_class_title = 2131232448;
        public static final int tv_color = 2131232449;
        public static final int tv_color_top = 2131232450;
        public static final int tv_combination = 2131232451;
        public static final int tv_confirm = 2131232452;
        public static final int tv_content = 2131232453;
        public static final int tv_current = 2131232460;
        public static final int tv_duration = 2131232464;
        public static final int tv_name = 2131232468;
        public static final int tv_normal_refresh_footer_status = 2131232473;
        public static final int tv_normal_refresh_header_status = 2131232474;
        public static final int tv_phone = 2131232478;
        public static final int tv_replace_car = 2131232481;
        public static final int tv_time = 2131232482;
        public static final int tv_title = 2131232483;
        public static final int tv_title1 = 2131232484;
        public static final int tv_volume = 2131232487;
        public static final int unLockHeadView = 2131232502;
        public static final int uniform = 2131232503;
        public static final int unknown = 2131232504;
        public static final int unlabeled = 2131232505;
        public static final int unlockHeadView_ScrollView = 2131232506;
        public static final int unlock_linearlayout = 2131232507;
        public static final int up = 2131232508;
        public static final int useIntegral = 2131232525;
        public static final int useIntegralLayout = 2131232526;
        public static final int useIntegralTitle = 2131232527;
        public static final int useLogo = 2131232528;
        public static final int value = 2131232539;
        public static final int value_layout = 2131232540;
        public static final int version_context_tv = 2131232545;
        public static final int version_tv = 2131232549;
        public static final int video_current_time = 2131232550;
        public static final int video_item = 2131232551;
        public static final int video_quality_wrapper_area = 2131232552;
        public static final int view_group = 2131232555;
        public static final int view_offset_helper = 2131232560;
        public static final int viewfinder_view = 2131232563;
        public static final int visible = 2131232564;
        public static final int volume_image_tip = 2131232565;
        public static final int volume_progressbar = 2131232566;
        public static final int vp = 2131232567;
        public static final int whyNotAvailable = 2131232574;
        public static final int why_tv = 2131232575;
        public static final int wide = 2131232576;
        public static final int withText = 2131232577;
        public static final int wrap = 2131232578;
        public static final int wrap_content = 2131232579;
        public static final int wvPopwin = 2131232580;
        /**
         * This is the highest value in the class, 2131232581, which is 0x7F080745 and entry 1861. All
         * the ids stay positive because the top byte, 0x7F, leaves the sign bit clear. Comparing or
         * sorting them as signed ints therefore keeps the same order as the entry indices. Arithmetic
         * that pushes a value past 2147483647 would wrap to a negative number and no longer fit the
         * 0xPPTTEEEE layout.
         */
        public static final int zhekou_view_bg = 2131232581;

        /**
         * The private constructor, together with the final class, means id can never be instantiated
         * or subclassed. It exists only as a holder for the constants above, which are always read
         * statically.
         */
        private id() {
        }
    }

    /**
     * Each constant is a resource ID in the form 0xPPTTEEEE: PP is the package byte, TT the resource
     * type and EEEE the entry index. All strings here share 0x7f0f, so only the low 16 bits differ
     * between entries. Because the fields are static final int literals, the compiler copies their
     * values into every class that reads them. Renumbering them without recompiling those callers
     * leaves stale IDs that resolve to the wrong string or to none at all.
     */
    public static final class string {
      /**
       * Entries are listed alphabetically by name, and the indexes run in the same order starting at
       * 0x0000. A new name sorts into place and shifts the index of every name after it.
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

      /**
       * Worked example: 0x7f0f0027 splits into package 0x7f, type 0x0f and entry 0x0027, which is
       * index 39 in this type.
       */
      public static final int app_name = 0x7f0f0027;

      public static final int appbar_scrolling_view_behavior = 0x7f0f0028;

      /**
       * The index jumps from 0x0028 to 0x002a. Entries need not be contiguous, so nothing here may
       * compute an ID by adding to a neighbouring one.
       */
      public static final int bottom_sheet_behavior = 0x7f0f002a;

      public static final int cart = 0x7f0f002b;

      public static final int character_counter_content_description = 0x7f0f002c;

      public static final int character_counter_pattern = 0x7f0f002d;

      public static final int click_to_restart = 0x7f0f002e;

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

      /**
       * Another gap, from 0x0058 to 0x005a. Look up IDs only by their field name, never by offset or
       * position.
       */
      public static final int delete = 0x7f0f005a;

      public static final int desc_check_mark = 0x7f0f005b;

      public static final int detail = 0x7f0f005c;

      public static final int edit = 0x7f0f005d;

      public static final int exit_app = 0x7f0f005e;

      public static final int fab_transformation_scrim_behavior = 0x7f0f005f;

      public static final int fab_transformation_sheet_behavior = 0x7f0f0060;

      /**
       * This int identifies where the string is stored, not its text. The text has to be fetched
       * through the platform's resource lookup at runtime.
       */
      public static final int facebook_app_id = 0x7f0f0061;

      /**
       * Like the field above, this holds an ID rather than the scheme text itself, so a string
       * comparison against this int never matches.
       */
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

      public static final int path_password_eye = 0x7f0f008e;

      public static final int path_password_eye_mask_strike_through = 0x7f0f008f;

      public static final int path_password_eye_mask_visible = 0x7f0f0090;

      public static final int path_password_strike_through = 0x7f0f0091;

      /**
       * The index skips 0x0092. Code that loops over a range of IDs would land on a value with no
       * field in this class.
       */
      public static final int press_an_exit = 0x7f0f0093;

      public static final int product = 0x7f0f0094;

      public static final int project_name = 0x7f0f0095;

      public static final int property_name = 0x7f0f0096;

      public static final int property_package_name = 0x7f0f0097;

      public static final int refresh_done = 0x7f0f0098;

      public static final int refreshing = 0x7f0f0099;

      public static final int replay = 0x7f0f009a;

      public static final int search_menu_title = 0x7f0f009b;

      /**
       * The index skips 0x009c here as well.
       */
      public static final int status_bar_notification_info_overflow = 0x7f0f009d;

      public static final int tip = 0x7f0f009e;

      public static final int tips_not_wifi = 0x7f0f009f;

      public static final int tips_not_wifi_cancel = 0x7f0f00a0;

      public static final int tips_not_wifi_confirm = 0x7f0f00a1;

      public static final int use = 0x7f0f00a2;

      public static final int video_loading_faild = 0x7f0f00a3;

      /**
       * This is the highest index in the type, 0x00a4 (164). There are fewer fields than that, because
       * of the gaps above.
       */
      public static final int welcome_in_able = 0x7f0f00a4;

      /**
       * The private constructor keeps this holder from being instantiated. It exists only as a
       * namespace for its constants.
       */
      private string() {
      }
    }

    /**
     * The type byte here is 0x12, not 0x0f, so these IDs never collide with string IDs.
     */
    public static final class xml {
      public static final int network_security_config = 0x7f120001;

      private xml() {
      }
    }

    public static final class anim { // sync_r
        public static final int fade_in = 0x7f030010; // sync_r
        public static final int fade_out = 0x7f030011; // sync_r
    } // sync_r

    public static final class layout { // sync_r
        public static final int able_activity_start_v2 = 0x7f020062; // sync_r
        public static final int dialog_privacy_style = 0x7f02009c; // sync_r
    } // sync_r

    public static final class style { // sync_r
        public static final int DialogAppTheme = 0x7f090248; // sync_r
    } // sync_r
}
