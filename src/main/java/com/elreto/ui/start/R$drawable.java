package com.elreto.ui.start;

/**
 * Wrapper class for the resources.
 */
public final class R$drawable {
    /**
     * The private constructor keeps this holder from being instantiated. It only carries static
     * int constants, so an instance would have no purpose.
     */
    private R$drawable() {}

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
