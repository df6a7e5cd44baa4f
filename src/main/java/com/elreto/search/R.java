package com.elreto.search;

public final class R {

    /**
     * Holds the integer IDs of drawable resources for code in com.elreto.search. Every field is a
     * static int, and the class is final with a private constructor, so it is only read through its
     * static members (for example drawable.cart) and is never instantiated or subclassed. Each value
     * is an Android resource ID in the 0xPPTTEEEE layout: the top byte is the package (0x7f), the next
     * byte is the resource type (0x07 for every entry here), and the low 16 bits are the entry index
     * within that type. Fields are listed in ascending name order and their IDs rise in the same
     * order.
     */
    public static final class drawable {
      /**
       * Worked split of the first value: 0x7f070006 gives package 0x7f, type 0x07 and entry 0x0006. A
       * value added here needs the same 0x7f07 upper half, or it no longer points at an entry of this
       * type. Fields that carry an initializer are compile-time constants, so Java copies their
       * numbers into every class that reads them. If one of these values changes, every class that
       * references it must be recompiled, or that class keeps the old ID.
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
       * Entry indices are not contiguous. agree_seleted is 0x0062 and avd_hide_password is 0x0065, and
       * no field here holds 0x0063 or 0x0064. Never derive an ID by adding an offset to a neighbour's
       * value; reference the field by name.
       */
      public static final int avd_hide_password = 0x7f070065;
      public static final int avd_show_password = 0x7f070066;
      public static final int back_cha = 0x7f070068;
      public static final int back_cha_black = 0x7f070069;
      public static final int back_gray24 = 0x7f07006a;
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
       * A shared prefix does not mean a shared block. The coupon_ entries sit at 0x00bd, 0x00c4 and
       * 0x00c8, with other indices between them. Code that wants the whole group has to list its
       * fields explicitly.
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
      public static final int drawable_search_delect_history_round_tv_bg = 0x7f070113;
      public static final int drawable_search_factor_round_normal = 0x7f070114;
      public static final int drawable_search_factor_round_selectl = 0x7f070115;
      public static final int drawable_search_round_gray = 0x7f070116;
      public static final int drawable_search_round_white = 0x7f070117;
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
       * foot_loading_01 to _12 happen to take the consecutive indices 0x0144 through 0x014f, which is
       * 0x14f - 0x144 + 1 = 12 values. That holds only for the current numbering. A frame list should
       * still be built from the named fields rather than from foot_loading_01 plus an index.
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
      /**
       * Unlike the fields around it, gou_icon is a blank final with no initializer, and the static
       * block below assigns it 0x7f070159. Because of that, it is not a compile-time constant. Callers
       * read it from this class at run time instead of having the number copied into their own class
       * files. It also cannot be used as a switch case label or an annotation element value, since
       * both need constant expressions. Its index fills the slot between googleg_standard_color_18
       * (0x0158) and gray_bg (0x015a), which keeps the ascending order.
       */
      public static final int gou_icon;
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
      public static final int jz_battery_level_10 = 0x7f070176;
      /**
       * Ordering follows the field names as strings, not the numbers inside them. jz_battery_level_10
       * (0x0176) comes before _100 (0x0177), which comes before _30 (0x0178). Code that picks a
       * battery image by level has to map each level to its field explicitly and cannot rely on ID
       * order matching level order.
       */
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
      /**
       * list_type_1 and list_type_2 work like gou_icon: they get their values in the static block
       * (0x7f07019e and 0x7f07019f). The same limits apply: they are not usable as case labels, and
       * they are read from this class instead of being copied into callers. They take the two indices
       * between large_icon (0x019d) and load_failed (0x01a0).
       */
      public static final int list_type_1;
      public static final int list_type_2;
      public static final int load_failed = 0x7f0701a0;
      public static final int load_succeed = 0x7f0701a1;
      public static final int loading = 0x7f0701a2;
      /**
       * loading_01 to _12 run from 0x01a3 to 0x01ae, directly after loading at 0x01a2. loading and
       * loading_01 are distinct IDs and name different resources.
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
       * Indices jump here from loading_spinner_error at 0x01b1 to 0x01b9, so this entry is not 0x01b2.
       * The gap is another reason to look IDs up by name only.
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
       * This is the highest ID in the class. In decimal, 0x7f070246 is 2131165766: 0x7f070000 is
       * 2131165184, plus 0x246 (582). Every value here stays below 0x80000000, so all are positive
       * ints and compare as expected when treated as signed integers.
       */
      public static final int yhj_none = 0x7f070246;

      static {
        // Each of the three blank finals must be definitely assigned exactly once in this block, or
        // the class does not compile. None of the assignments depends on another, so their order here
        // does not matter. Their values must keep the 0x7f07 upper half like the initialized fields.
        gou_icon = 0x7f070159;
        list_type_1 = 0x7f07019e;
        list_type_2 = 0x7f07019f;
      }

      /**
       * Private and empty so that no instance can be created. Every use goes through the static
       * fields.
       */
      private drawable() {
      }
    }

    /**
     * Holds the view id constants for this package. Each value splits into a package byte, a type byte
     * and a 16-bit entry: 0x7f080001 gives package 0x7f, type 0x08 and entry 0x0001. Every id here
     * shares the prefix 0x7f08, so only the low 16 bits tell them apart. Lookups match these ints
     * exactly, so no two fields may share a value.
     */
    public static final class id {
        /**
         * These fields are compile-time constants, so other classes copy the literal value in at build
         * time. If a value here changes, every class that uses it must be rebuilt, or it keeps the old
         * number.
         */
        public static final int BallBeat = 0x7f080001;
        public static final int BallClipRotate = 0x7f080002;
        public static final int BallClipRotateMultiple = 0x7f080003;
        public static final int BallClipRotatePulse = 0x7f080004;
        public static final int BallGridBeat = 0x7f080005;
        public static final int BallGridPulse = 0x7f080006;
        public static final int BallPulse = 0x7f080007;
        public static final int BallPulseRise = 0x7f080008;
        public static final int BallPulseSync = 0x7f080009;
        public static final int BallRotate = 0x7f08000a;
        public static final int BallScale = 0x7f08000b;
        public static final int BallScaleMultiple = 0x7f08000c;
        public static final int BallScaleRipple = 0x7f08000d;
        public static final int BallScaleRippleMultiple = 0x7f08000e;
        public static final int BallSpinFadeLoader = 0x7f08000f;
        public static final int BallTrianglePath = 0x7f080010;
        public static final int BallZigZag = 0x7f080011;
        public static final int BallZigZagDeflect = 0x7f080012;
        /**
         * The entries are not contiguous: 0x7f080013 is skipped between BallZigZagDeflect and this
         * one. Code must not step through the ids by incrementing, or assume a count from the first
         * and last values.
         */
        public static final int CubeTransition = 0x7f080014;
        /**
         * FILL and fill are separate fields with different values (0x7f080015 and 0x7f0801ef). The
         * names differ only in case, so one can easily be typed for the other.
         */
        public static final int FILL = 0x7f080015;
        public static final int FixedBehind = 0x7f080017;
        public static final int FixedFront = 0x7f080018;
        public static final int LineScale = 0x7f080019;
        public static final int LineScaleParty = 0x7f08001a;
        public static final int LineScalePulseOut = 0x7f08001b;
        public static final int LineScalePulseOutRapid = 0x7f08001c;
        public static final int LineSpinFadeLoader = 0x7f08001d;
        public static final int MatchLayout = 0x7f08001f;
        public static final int Pacman = 0x7f080020;
        /**
         * STROKE is kept as its own entry. Other uppercase and lowercase pairs in this class are
         * likewise never merged.
         */
        public static final int STROKE = 0x7f080022;
        public static final int Scale = 0x7f080024;
        public static final int SemiCircleSpin = 0x7f080025;
        public static final int SquareSpin = 0x7f080026;
        public static final int Translate = 0x7f080027;
        public static final int TriangleSkewSpin = 0x7f080028;
        public static final int action0 = 0x7f08002a;
        public static final int action_bar = 0x7f08002b;
        public static final int action_bar_activity_content = 0x7f08002c;
        public static final int action_bar_container = 0x7f08002d;
        public static final int action_bar_root = 0x7f08002e;
        public static final int action_bar_spinner = 0x7f08002f;
        public static final int action_bar_subtitle = 0x7f080030;
        public static final int action_bar_title = 0x7f080031;
        public static final int action_cart = 0x7f080032;
        public static final int action_container = 0x7f080033;
        public static final int action_context_bar = 0x7f080034;
        public static final int action_divider = 0x7f080035;
        public static final int action_home = 0x7f080036;
        public static final int action_image = 0x7f080037;
        public static final int action_menu_divider = 0x7f080038;
        public static final int action_menu_presenter = 0x7f080039;
        public static final int action_mode_bar = 0x7f08003a;
        public static final int action_mode_bar_stub = 0x7f08003b;
        public static final int action_mode_close_button = 0x7f08003c;
        public static final int action_text = 0x7f08003d;
        public static final int actionbarLayoutId = 0x7f08003e;
        public static final int actions = 0x7f08003f;
        public static final int activity_ableshow_text = 0x7f080040;
        public static final int activity_chooser_view_content = 0x7f080041;
        public static final int add = 0x7f080043;
        public static final int add_cart = 0x7f080044;
        public static final int address_layout = 0x7f08004d;
        public static final int address_top_layout = 0x7f080061;
        public static final int adjust_height = 0x7f080066;
        public static final int adjust_width = 0x7f080067;
        public static final int alertTitle = 0x7f08006b;
        public static final int all = 0x7f08006c;
        public static final int always = 0x7f080072;
        public static final int ampm_hitspace = 0x7f080075;
        public static final int ampm_label = 0x7f080076;
        public static final int animator = 0x7f080077;
        public static final int async = 0x7f080081;
        public static final int attribute = 0x7f080082;
        public static final int auto = 0x7f080083;
        public static final int auto_focus = 0x7f080084;
        public static final int automatic = 0x7f080086;
        public static final int back = 0x7f080087;
        /**
         * This id has no initializer. It is a blank final that the static block sets to 0x7f080088.
         * Because it is not a constant expression, it cannot be a case label in a switch. Callers also
         * read it when the class is initialised, instead of having it copied in at build time.
         */
        public static final int backIv;
        public static final int backTv = 0x7f080089;
        public static final int back_tiny = 0x7f08008a;
        public static final int background_style_default = 0x7f08008b;
        public static final int background_style_ripple = 0x7f08008c;
        public static final int background_style_static = 0x7f08008d;
        public static final int barrier = 0x7f080091;
        public static final int battery_level = 0x7f080093;
        public static final int battery_time_layout = 0x7f080094;
        public static final int bbq_search_iv = 0x7f080095;
        public static final int beginning = 0x7f080099;
        public static final int bg_zhekou_layout = 0x7f08009a;
        public static final int blocking = 0x7f0800ab;
        public static final int bottom = 0x7f0800ac;
        public static final int bottom_drag_layout = 0x7f0800ad;
        /**
         * This is a blank final, set in the static block to 0x7f0800ae. It cannot appear as a switch
         * case label.
         */
        public static final int bottom_drag_tv;
        public static final int bottom_item_layout = 0x7f0800af;
        public static final int bottom_iv = 0x7f0800b0;
        public static final int bottom_layout = 0x7f0800b1;
        public static final int bottom_line = 0x7f0800b2;
        public static final int bottom_navigation_bar_container = 0x7f0800b5;
        public static final int bottom_navigation_bar_item_container = 0x7f0800b6;
        public static final int bottom_navigation_bar_overLay = 0x7f0800b7;
        public static final int bottom_progress = 0x7f0800b8;
        public static final int bottom_relative = 0x7f0800b9;
        public static final int bottom_seek_progress = 0x7f0800ba;
        public static final int box_count = 0x7f0800bf;
        public static final int brightness_progressbar = 0x7f0800c0;
        public static final int browser_actions_header_text = 0x7f0800c1;
        public static final int browser_actions_menu_item_icon = 0x7f0800c2;
        public static final int browser_actions_menu_item_text = 0x7f0800c3;
        public static final int browser_actions_menu_items = 0x7f0800c4;
        public static final int browser_actions_menu_view = 0x7f0800c5;
        public static final int bsx_center_logo = 0x7f0800c6;
        public static final int bsx_logo_search_iv = 0x7f0800c7;
        public static final int bt_Submit_Order = 0x7f0800c8;
        public static final int button = 0x7f0800d1;
        public static final int buttonPanel = 0x7f0800d2;
        public static final int buy_num = 0x7f0800d5;
        public static final int cancel = 0x7f0800dd;
        public static final int cancel_action = 0x7f0800de;
        public static final int cancel_button = 0x7f0800df;
        public static final int cancel_radio_normal = 0x7f0800e0;
        public static final int cancel_recyclerView = 0x7f0800e1;
        /**
         * This is a blank final, set in the static block to 0x7f0800e3.
         */
        public static final int cancel_tv;
        public static final int car_property_bottom_layout = 0x7f0800e5;
        public static final int card_view_layout = 0x7f0800ed;
        public static final int cart_box = 0x7f0800f0;
        public static final int cart_fragment_head_btn_right = 0x7f0800f3;
        public static final int cart_fragment_head_title = 0x7f0800f4;
        public static final int category_menu_layout = 0x7f08010a;
        public static final int category_menu_tv = 0x7f08010b;
        public static final int category_tv = 0x7f08010e;
        public static final int cb_car = 0x7f080112;
        public static final int center = 0x7f080114;
        public static final int center_horizontal = 0x7f080115;
        public static final int center_logo = 0x7f08011c;
        public static final int center_vertical = 0x7f08011d;
        public static final int center_view = 0x7f08011e;
        /**
         * checkBox (0x7f080121) and checkbox (0x7f080125) differ only in case and have different
         * values. Each one finds only the view that was given that exact id.
         */
        public static final int checkBox = 0x7f080121;
        public static final int checkBoxLayout = 0x7f080122;
        public static final int checkbox = 0x7f080125;
        public static final int choose_by_camera = 0x7f080126;
        public static final int choose_by_local = 0x7f080127;
        public static final int chronometer = 0x7f080128;
        public static final int circleProgressBar = 0x7f080129;
        public static final int clamp = 0x7f08012a;
        public static final int clarity = 0x7f08012b;
        public static final int clip_horizontal = 0x7f080133;
        public static final int clip_vertical = 0x7f080134;
        public static final int cloud_view = 0x7f080135;
        public static final int code = 0x7f080136;
        public static final int collapseActionView = 0x7f08013a;
        public static final int com_facebook_body_frame = 0x7f08013b;
        public static final int com_facebook_button_xout = 0x7f08013c;
        public static final int com_facebook_device_auth_instructions = 0x7f08013d;
        public static final int com_facebook_fragment_container = 0x7f08013e;
        public static final int com_facebook_login_activity_progress_bar = 0x7f08013f;
        public static final int com_facebook_smart_instructions_0 = 0x7f080140;
        public static final int com_facebook_smart_instructions_or = 0x7f080141;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f080142;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f080143;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080144;
        public static final int conditions_0f_use_tv = 0x7f080148;
        public static final int confirmOrderPickUpAddressView = 0x7f08014a;
        public static final int confirmOrderShippingAddressView = 0x7f08014c;
        public static final int confirmation_code = 0x7f080150;
        public static final int container = 0x7f080156;
        public static final int content = 0x7f080157;
        public static final int contentPanel = 0x7f080158;
        public static final int context_layout = 0x7f08015d;
        public static final int convert_view_id = 0x7f08015e;
        public static final int coordinator = 0x7f08015f;
        public static final int copy_tv = 0x7f080160;
        public static final int couponNumber = 0x7f080162;
        public static final int couponNumberLauyout = 0x7f080163;
        public static final int couponNumberTitle = 0x7f080164;
        public static final int coupon_check = 0x7f080165;
        public static final int coupon_combination_checkbox_box_bg = 0x7f080166;
        public static final int coupon_combination_checkbox_tv = 0x7f080167;
        public static final int coupon_combination_title = 0x7f080169;
        public static final int coupon_combination_value = 0x7f08016a;
        public static final int coupon_layout_box_bg = 0x7f080173;
        public static final int coupon_none = 0x7f080178;
        public static final int coupon_product_des = 0x7f08017d;
        public static final int coupon_product_layout = 0x7f08017e;
        public static final int coupon_product_name = 0x7f08017f;
        public static final int coupon_product_pic = 0x7f080180;
        public static final int coupon_product_pri = 0x7f080181;
        public static final int coupon_product_select_proprety = 0x7f080182;
        public static final int coupon_recycler_view = 0x7f080183;
        public static final int currency_tv = 0x7f08018d;
        public static final int current = 0x7f08018e;
        public static final int current_product = 0x7f08018f;
        public static final int custom = 0x7f080191;
        public static final int customPanel = 0x7f080192;
        public static final int dark = 0x7f080193;
        public static final int dataBinding = 0x7f080194;
        public static final int date_picker_day = 0x7f080198;
        public static final int date_picker_header = 0x7f080199;
        public static final int date_picker_month = 0x7f08019a;
        public static final int date_picker_month_and_day = 0x7f08019b;
        public static final int date_picker_year = 0x7f08019c;
        public static final int day_picker_selected_date_layout = 0x7f08019e;
        public static final int decode = 0x7f08019f;
        public static final int decode_failed = 0x7f0801a0;
        public static final int decode_succeeded = 0x7f0801a1;
        public static final int decor_content_parent = 0x7f0801a2;
        public static final int default_activity_button = 0x7f0801a4;
        public static final int default_box = 0x7f0801a5;
        public static final int default_layout = 0x7f0801a6;
        public static final int default_tv = 0x7f0801a7;
        public static final int delect_invalid_tv = 0x7f0801a9;
        public static final int delect_layout = 0x7f0801aa;
        public static final int delect_tv = 0x7f0801ab;
        public static final int design_bottom_sheet = 0x7f0801b5;
        public static final int design_menu_item_action_area = 0x7f0801b6;
        public static final int design_menu_item_action_area_stub = 0x7f0801b7;
        public static final int design_menu_item_text = 0x7f0801b8;
        public static final int design_navigation_view = 0x7f0801b9;
        public static final int detail = 0x7f0801ba;
        public static final int detail_layout = 0x7f0801bb;
        public static final int dialog_cancel = 0x7f0801be;
        public static final int dialog_layout = 0x7f0801bf;
        public static final int disableHome = 0x7f0801c2;
        public static final int display_always = 0x7f0801c4;
        public static final int duration_image_tip = 0x7f0801c7;
        public static final int duration_progressbar = 0x7f0801c8;
        public static final int edit = 0x7f0801ca;
        public static final int editText = 0x7f0801cb;
        public static final int edit_iv = 0x7f0801cc;
        public static final int edit_layout = 0x7f0801cd;
        public static final int edit_line = 0x7f0801ce;
        public static final int edit_query = 0x7f0801cf;
        public static final int edit_tv = 0x7f0801d0;
        /**
         * empty_page, empty_page_layout and empty_tv are blank finals. The static block sets them to
         * the consecutive entries 0x7f0801dd, 0x7f0801de and 0x7f0801df.
         */
        public static final int empty_page;
        public static final int empty_page_layout;
        public static final int empty_tv;
        public static final int encode_failed = 0x7f0801e0;
        public static final int encode_succeeded = 0x7f0801e1;
        public static final int end = 0x7f0801e2;
        public static final int end_padder = 0x7f0801e3;
        public static final int enterAlways = 0x7f0801e4;
        public static final int enterAlwaysCollapsed = 0x7f0801e5;
        public static final int exitUntilCollapsed = 0x7f0801e7;
        public static final int expand_activities_button = 0x7f0801e8;
        public static final int expanded_menu = 0x7f0801e9;
        public static final int fill = 0x7f0801ef;
        public static final int fill_horizontal = 0x7f0801f0;
        public static final int fill_vertical = 0x7f0801f1;
        public static final int filled = 0x7f0801f2;
        /**
         * filter_layout, filter_pic_iv and filter_tv are blank finals, set in the static block to
         * 0x7f0801f3 through 0x7f0801f5.
         */
        public static final int filter_layout;
        public static final int filter_pic_iv;
        public static final int filter_tv;
        public static final int find_new_version_tv = 0x7f0801f6;
        public static final int fingerth_view_holder_id = 0x7f0801f7;
        public static final int first_store_pick_up_layout = 0x7f0801f9;
        public static final int first_store_pick_up_tv1 = 0x7f0801fa;
        public static final int first_store_pick_up_tv2 = 0x7f0801fb;
        public static final int fixed = 0x7f0801fc;
        public static final int fixed_bottom_navigation_badge = 0x7f0801fd;
        public static final int fixed_bottom_navigation_container = 0x7f0801fe;
        public static final int fixed_bottom_navigation_icon = 0x7f0801ff;
        public static final int fixed_bottom_navigation_icon_container = 0x7f080200;
        public static final int fixed_bottom_navigation_title = 0x7f080201;
        public static final int fl_zxing_container = 0x7f080205;
        public static final int forever = 0x7f080207;
        public static final int fragment_head_title = 0x7f080209;
        public static final int fullWebView = 0x7f08020b;
        public static final int fullscreen = 0x7f08020c;
        public static final int ghost_view = 0x7f08020d;
        public static final int gone = 0x7f08020f;
        public static final int gray_price = 0x7f080216;
        public static final int group_divider = 0x7f080218;
        public static final int group_layout = 0x7f080219;
        public static final int has_been_removed = 0x7f08021d;
        public static final int head_arrowImageView = 0x7f08021f;
        public static final int head_contentLayout = 0x7f080220;
        public static final int head_lastUpdatedTextView = 0x7f080221;
        public static final int head_layout = 0x7f080222;
        public static final int head_menu = 0x7f080223;
        public static final int head_progressBar = 0x7f080225;
        public static final int head_tipsTextView = 0x7f080227;
        public static final int head_view = 0x7f080229;
        public static final int home = 0x7f08022d;
        public static final int homeAsUp = 0x7f08022e;
        public static final int hour_space = 0x7f080231;
        public static final int hours = 0x7f080232;
        public static final int hybrid = 0x7f080233;
        public static final int icon = 0x7f080234;
        public static final int icon_group = 0x7f080239;
        public static final int icon_iv = 0x7f08023a;
        public static final int icon_logo = 0x7f080240;
        public static final int icon_only = 0x7f080241;
        public static final int ifRoom = 0x7f080244;
        public static final int image = 0x7f080245;
        public static final int imageViewCheckMark = 0x7f080246;
        public static final int image_layout = 0x7f080247;
        public static final int imgRichpushBtnBack = 0x7f08024b;
        public static final int imgView = 0x7f08024c;
        public static final int img_thh = 0x7f080250;
        public static final int indicator = 0x7f080252;
        public static final int info = 0x7f080253;
        public static final int inline = 0x7f080254;
        public static final int input_coupon_sure = 0x7f080255;
        public static final int invalid_tv = 0x7f080266;
        public static final int invisible = 0x7f080267;
        public static final int inward = 0x7f080268;
        public static final int italic = 0x7f08026a;
        public static final int item_address_address = 0x7f08026b;
        public static final int item_address_phone = 0x7f08026c;
        public static final int item_address_phone2 = 0x7f08026d;
        public static final int item_address_receive_date = 0x7f08026e;
        public static final int item_address_receive_date_layout = 0x7f08026f;
        public static final int item_address_receive_date_title = 0x7f080270;
        public static final int item_address_username = 0x7f080271;
        public static final int item_address_username2 = 0x7f080272;
        public static final int item_address_username_title = 0x7f080273;
        /**
         * This is a blank final, set in the static block to 0x7f080274. It cannot be used where a
         * constant expression is required.
         */
        public static final int item_auto_tv;
        public static final int item_check = 0x7f080282;
        public static final int item_coupon_et = 0x7f080283;
        public static final int item_coupon_layout = 0x7f080284;
        public static final int item_coupon_save_money = 0x7f080285;
        public static final int item_coupon_tv = 0x7f080286;
        /**
         * This is a blank final, set in the static block to 0x7f08028a.
         */
        public static final int item_history_tv;
        public static final int item_icon = 0x7f08028b;
        public static final int item_image = 0x7f08028c;
        public static final int item_layout = 0x7f08028f;
        public static final int item_name = 0x7f080293;
        public static final int item_no_purchase_margin = 0x7f080296;
        public static final int item_num = 0x7f080297;
        public static final int item_old_price = 0x7f080298;
        public static final int item_onclick = 0x7f08029b;
        public static final int item_order_product_listview_image = 0x7f08029c;
        public static final int item_order_product_listview_name = 0x7f08029d;
        public static final int item_order_product_listview_num = 0x7f08029e;
        public static final int item_order_product_listview_price = 0x7f08029f;
        public static final int item_order_product_listview_property = 0x7f0802a0;
        public static final int item_payment_des = 0x7f0802a1;
        public static final int item_payment_radio = 0x7f0802a2;
        public static final int item_payment_value = 0x7f0802a3;
        public static final int item_price = 0x7f0802a4;
        public static final int item_product_purchase = 0x7f0802a7;
        public static final int item_property = 0x7f0802a8;
        public static final int item_title = 0x7f0802ab;
        public static final int item_touch_helper_previous_elevation = 0x7f0802ac;
        public static final int item_zhekou = 0x7f0802af;
        public static final int iv = 0x7f0802b3;
        public static final int ivBigLoading = 0x7f0802b9;
        public static final int ivSmallLoading = 0x7f0802bc;
        public static final int iv_icon = 0x7f0802c0;
        public static final int iv_icon_top = 0x7f0802c1;
        public static final int iv_layout = 0x7f0802c3;
        public static final int iv_meituan_pull_down = 0x7f0802c4;
        public static final int iv_meituan_release_refreshing = 0x7f0802c5;
        public static final int iv_normal_refresh_footer_chrysanthemum = 0x7f0802c6;
        public static final int iv_normal_refresh_header_arrow = 0x7f0802c7;
        public static final int iv_normal_refresh_header_chrysanthemum = 0x7f0802c8;
        public static final int jz_fullscreen_id = 0x7f0802cb;
        public static final int jz_tiny_id = 0x7f0802cc;
        /**
         * keyword_list_layout and keyword_list_view are blank finals, set in the static block to
         * 0x7f0802cd and 0x7f0802ce.
         */
        public static final int keyword_list_layout;
        public static final int keyword_list_view;
        public static final int labeled = 0x7f0802d1;
        public static final int large = 0x7f0802d2;
        public static final int largeLabel = 0x7f0802d3;
        public static final int last_refresh_time = 0x7f0802d4;
        public static final int launch_product_query = 0x7f0802d5;
        public static final int layout = 0x7f0802d6;
        public static final int layout1 = 0x7f0802d7;
        public static final int layout2 = 0x7f0802d8;
        public static final int layout_bottom = 0x7f0802da;
        public static final int layout_tab = 0x7f0802de;
        public static final int layout_top = 0x7f0802df;
        public static final int left = 0x7f0802e1;
        public static final int left_cance_tv = 0x7f0802e3;
        public static final int left_tv = 0x7f0802e5;
        public static final int left_view = 0x7f0802e6;
        public static final int light = 0x7f0802e7;
        public static final int lin_new_bbq = 0x7f0802e9;
        public static final int line = 0x7f0802ea;
        public static final int line1 = 0x7f0802eb;
        public static final int line3 = 0x7f0802ec;
        public static final int link_webview = 0x7f0802ee;
        public static final int listMode = 0x7f0802ef;
        public static final int listView = 0x7f0802f0;
        public static final int list_item = 0x7f0802f1;
        public static final int list_type_iv = 0x7f0802f2;
        public static final int list_type_layout = 0x7f0802f3;
        public static final int list_type_tv = 0x7f0802f4;
        public static final int listview_foot_more = 0x7f0802f7;
        public static final int listview_foot_progress = 0x7f0802f8;
        public static final int listview_header_arrow = 0x7f0802f9;
        public static final int listview_header_content = 0x7f0802fa;
        public static final int listview_header_progressbar = 0x7f0802fb;
        public static final int listview_header_text = 0x7f0802fc;
        public static final int loading = 0x7f080303;
        public static final int loading_icon = 0x7f080305;
        public static final int loadmore_view = 0x7f080307;
        public static final int loadstate_iv = 0x7f080308;
        public static final int loadstate_tv = 0x7f080309;
        public static final int lockHeadView = 0x7f08030a;
        public static final int lockHeadView_ScrollView = 0x7f08030b;
        public static final int lockHeadView_Text = 0x7f08030c;
        public static final int lockScrollView_parent = 0x7f08030d;
        public static final int lock_linearlayout = 0x7f08030e;
        public static final int lock_recyclerview = 0x7f08030f;
        public static final int lock_text = 0x7f080310;
        public static final int logo_icon = 0x7f080321;
        public static final int logo_saolyisao_iv = 0x7f080323;
        public static final int logo_search_iv = 0x7f080324;
        public static final int lv = 0x7f080325;
        public static final int main_layoutGroup = 0x7f080329;
        public static final int main_recyclerview = 0x7f08032a;
        public static final int masked = 0x7f080330;
        public static final int media_actions = 0x7f080335;
        public static final int meiTuanView = 0x7f080336;
        public static final int message = 0x7f080352;
        public static final int message_tv = 0x7f08035b;
        public static final int messenger_send_button = 0x7f08035d;
        public static final int mid = 0x7f08035e;
        public static final int middle = 0x7f080360;
        public static final int mini = 0x7f080361;
        public static final int minutes = 0x7f080362;
        public static final int minutes_space = 0x7f080363;
        public static final int mirror = 0x7f080364;
        public static final int mode_default = 0x7f080365;
        public static final int mode_fixed = 0x7f080366;
        public static final int mode_fixed_no_title = 0x7f080367;
        public static final int mode_shifting = 0x7f080368;
        public static final int mode_shifting_no_title = 0x7f080369;
        public static final int month_text_view = 0x7f08038d;
        public static final int moocView = 0x7f08038e;
        public static final int mtrl_child_content_container = 0x7f08039a;
        public static final int mtrl_internal_children_alpha_tag = 0x7f08039b;
        public static final int multiply = 0x7f08039c;
        public static final int myProgressBar = 0x7f08039d;
        public static final int my_toolbar = 0x7f0803a5;
        public static final int name = 0x7f0803b7;
        public static final int navigation_header_container = 0x7f0803be;
        public static final int never = 0x7f0803c0;
        public static final int never_display = 0x7f0803c1;
        public static final int no_yhq = 0x7f0803d8;
        public static final int none = 0x7f0803d9;
        public static final int normal = 0x7f0803db;
        public static final int notification_background = 0x7f0803dd;
        public static final int notification_id = 0x7f0803de;
        public static final int notification_main_column = 0x7f0803df;
        public static final int notification_main_column_container = 0x7f0803e0;
        public static final int notification_tv = 0x7f0803e1;
        public static final int num = 0x7f0803e4;
        public static final int offer = 0x7f0803e6;
        public static final int offer_layout = 0x7f0803e7;
        public static final int offer_title = 0x7f0803e8;
        public static final int ok = 0x7f0803e9;
        public static final int onAttachStateChangeListener = 0x7f0803eb;
        public static final int onDateChanged = 0x7f0803ec;
        public static final int one_price_tv = 0x7f0803ed;
        public static final int open_graph = 0x7f0803ee;
        public static final int orderCreateDate = 0x7f0803ef;
        public static final int orderCreateDateTitle = 0x7f0803f0;
        public static final int orderFrom = 0x7f0803f1;
        public static final int orderFromTitle = 0x7f0803f2;
        public static final int orderIntegral = 0x7f0803f3;
        public static final int orderIntegralLayout = 0x7f0803f4;
        public static final int orderIntegralTitle = 0x7f0803f5;
        public static final int orderNo = 0x7f0803f6;
        public static final int orderNoTitle = 0x7f0803f7;
        public static final int other_view = 0x7f080443;
        public static final int outline = 0x7f080444;
        public static final int outward = 0x7f080445;
        public static final int packed = 0x7f080448;
        public static final int padding_right_view = 0x7f080449;
        public static final int page = 0x7f08044a;
        public static final int parallax = 0x7f08044b;
        public static final int parent = 0x7f08044c;
        public static final int parentPanel = 0x7f08044d;
        public static final int parent_matrix = 0x7f08044e;
        public static final int pay_style_click_layout = 0x7f080457;
        public static final int pay_style_des_layout = 0x7f080458;
        public static final int percent = 0x7f080464;
        public static final int photo_view_id = 0x7f08046f;
        public static final int pin = 0x7f080471;
        public static final int plase_input_coupon_code = 0x7f080472;
        public static final int plase_select_address_tv = 0x7f080474;
        public static final int please_select_address_tv = 0x7f080475;
        public static final int please_select_address_tv2 = 0x7f080476;
        public static final int pointGroup = 0x7f080478;
        public static final int popLayoutId = 0x7f08047a;
        public static final int pp_bg_view = 0x7f08047c;
        public static final int pp_property_auto_layout = 0x7f08047d;
        public static final int pp_property_bottom_btn_add_cart = 0x7f08047e;
        public static final int pp_property_bottom_btn_buy_now = 0x7f08047f;
        public static final int pp_property_bottom_layout = 0x7f080480;
        public static final int pp_property_buy_num_btn_minus = 0x7f080481;
        public static final int pp_property_buy_num_btn_plus = 0x7f080482;
        public static final int pp_property_buy_num_edit = 0x7f080483;
        public static final int pp_property_image = 0x7f080484;
        public static final int pp_property_inventory = 0x7f080485;
        public static final int pp_property_price = 0x7f080486;
        public static final int pp_property_select_property = 0x7f080487;
        public static final int preview_view = 0x7f080488;
        public static final int price = 0x7f080489;
        public static final int priceTv = 0x7f08048a;
        /**
         * The ten price_* fields from here to price_sort_tv are blank finals set in the static block.
         * Their entries are not all consecutive: price_layout is 0x7f080491 but price_sort_iv is
         * 0x7f080492 and price_sort_layout jumps to 0x7f080495. The order of the names is not a guide
         * to the values.
         */
        public static final int price_asc;
        public static final int price_asc_iv;
        public static final int price_default;
        public static final int price_default_iv;
        public static final int price_des;
        public static final int price_des_iv;
        public static final int price_layout;
        public static final int price_sort_iv;
        public static final int price_sort_layout;
        public static final int price_sort_tv;
        public static final int price_tv = 0x7f080498;
        public static final int product_image = 0x7f0804b1;
        public static final int product_iv = 0x7f0804b2;
        public static final int product_layout = 0x7f0804b3;
        public static final int product_line = 0x7f0804b4;
        public static final int product_name = 0x7f0804b9;
        public static final int product_property = 0x7f0804bd;
        public static final int product_quantity = 0x7f0804be;
        public static final int progressBar = 0x7f0804c6;
        public static final int progress_bar = 0x7f0804c7;
        public static final int progress_circular = 0x7f0804c8;
        public static final int progress_horizontal = 0x7f0804c9;
        public static final int promotions_category_tv = 0x7f0804d0;
        public static final int promotions_tv = 0x7f0804d3;
        /**
         * These two title layout ids are blank finals, set in the static block to 0x7f0804da and
         * 0x7f0804db.
         */
        public static final int public_search_result_title_layout;
        public static final int public_title_layout;
        public static final int pull_icon = 0x7f0804dc;
        public static final int pullup_icon = 0x7f0804de;
        public static final int pushPrograssBar = 0x7f0804df;
        public static final int pw_promotions_hin = 0x7f0804e0;
        public static final int pw_promotions_hin_title = 0x7f0804e1;
        public static final int qr_code = 0x7f0804e2;
        public static final int qr_code1 = 0x7f0804e3;
        public static final int qr_code2 = 0x7f0804e4;
        public static final int qr_iv = 0x7f0804e5;
        public static final int quantity = 0x7f0804e8;
        public static final int quantity_purchase_tv = 0x7f0804ea;
        public static final int quit = 0x7f0804eb;
        public static final int radio = 0x7f0804ec;
        public static final int radio_normal = 0x7f0804ee;
        public static final int radio_select = 0x7f0804f2;
        public static final int receiver_address_layout = 0x7f0804fe;
        public static final int receiver_address_title = 0x7f0804ff;
        public static final int refresh_status_textview = 0x7f080506;
        public static final int refreshing_icon = 0x7f080508;
        public static final int remark = 0x7f080523;
        public static final int remark_layout = 0x7f080526;
        public static final int remark_title = 0x7f080527;
        public static final int repeat = 0x7f08052a;
        public static final int replay_text = 0x7f08052b;
        public static final int restart_preview = 0x7f08052d;
        public static final int retry_btn = 0x7f08052e;
        public static final int retry_layout = 0x7f08052f;
        public static final int return_scan_result = 0x7f080530;
        public static final int right = 0x7f080531;
        public static final int right_icon = 0x7f080533;
        public static final int right_layout = 0x7f080534;
        public static final int right_side = 0x7f080535;
        public static final int right_sure_tv = 0x7f080536;
        public static final int right_tv = 0x7f080538;
        public static final int rlRichpushTitleBar = 0x7f08053a;
        public static final int row_1 = 0x7f080543;
        public static final int row_2 = 0x7f080544;
        public static final int row_3 = 0x7f080545;
        public static final int row_spn_tv = 0x7f080546;
        public static final int satellite = 0x7f080551;
        public static final int save_image_matrix = 0x7f080552;
        public static final int save_non_transition_alpha = 0x7f080553;
        public static final int save_scale_type = 0x7f080554;
        public static final int screen = 0x7f080555;
        public static final int scroll = 0x7f080556;
        public static final int scrollIndicatorDown = 0x7f080557;
        public static final int scrollIndicatorUp = 0x7f080558;
        /**
         * scrollView (0x7f080559) and scrollview (0x7f08055e) are different ids despite the
         * near-identical names.
         */
        public static final int scrollView = 0x7f080559;
        public static final int scrollable = 0x7f08055d;
        public static final int scrollview = 0x7f08055e;
        public static final int search_badge = 0x7f08055f;
        public static final int search_bar = 0x7f080560;
        /**
         * The search_* fields without initializers, from here through search_sure_bt, are blank finals
         * set in the static block. They sit among constant search_* ids such as search_badge and
         * search_go_btn. Whether a given search_* field can be a switch case label depends on which of
         * the two kinds it is.
         */
        public static final int search_bga;
        public static final int search_book_contents_failed = 0x7f080562;
        public static final int search_book_contents_succeeded = 0x7f080563;
        public static final int search_button = 0x7f080564;
        public static final int search_close_btn = 0x7f080565;
        public static final int search_drawer_layout;
        public static final int search_edit_frame = 0x7f080567;
        /**
         * This is a blank final, set in the static block to 0x7f080568. It falls between
         * search_edit_frame (0x7f080567) and search_factor_list_view (0x7f080569).
         */
        public static final int search_et;
        public static final int search_factor_list_view;
        public static final int search_go_btn = 0x7f08056b;
        public static final int search_history_list_view;
        public static final int search_history_search_delect;
        public static final int search_history_search_layout;
        public static final int search_history_search_title;
        public static final int search_hot_layout;
        public static final int search_hot_search_layout;
        public static final int search_hot_search_title;
        public static final int search_layout;
        public static final int search_left_icon = 0x7f080576;
        public static final int search_mag_icon = 0x7f080577;
        public static final int search_main_linearlayout = 0x7f080578;
        public static final int search_navigation_view;
        public static final int search_plate = 0x7f08057a;
        public static final int search_price_grid_view;
        public static final int search_price_max;
        public static final int search_price_min;
        public static final int search_price_title;
        public static final int search_recyclerView;
        public static final int search_rest_bt;
        public static final int search_scrollView;
        public static final int search_src_text = 0x7f080582;
        public static final int search_sure_bt;
        public static final int search_voice_btn = 0x7f080584;
        public static final int select = 0x7f080587;
        public static final int select_dialog_listview = 0x7f08058a;
        public static final int select_pickup_method = 0x7f08058d;
        public static final int select_pickup_method_layout = 0x7f08058e;
        public static final int select_pickup_method_title = 0x7f08058f;
        public static final int selected = 0x7f080591;
        public static final int self_address_des = 0x7f080592;
        public static final int self_address_des_layout = 0x7f080593;
        public static final int self_address_name = 0x7f080594;
        public static final int self_address_phone = 0x7f080595;
        public static final int self_address_phone_layout = 0x7f080596;
        public static final int self_address_time = 0x7f080597;
        public static final int self_address_time_layout = 0x7f080598;
        public static final int self_user_layout = 0x7f080599;
        public static final int self_username = 0x7f08059a;
        public static final int self_username_phone = 0x7f08059b;
        public static final int self_username_title = 0x7f08059c;
        public static final int selftake_address_layout = 0x7f08059d;
        public static final int selftake_address_select_layout = 0x7f08059e;
        public static final int selftake_address_title = 0x7f08059f;
        public static final int selftake_des = 0x7f0805a0;
        public static final int selftake_sure_tv = 0x7f0805a1;
        public static final int separator = 0x7f0805aa;
        public static final int share_other = 0x7f0805bb;
        public static final int share_weixin_frend = 0x7f0805be;
        public static final int shifting_bottom_navigation_badge = 0x7f0805bf;
        public static final int shifting_bottom_navigation_container = 0x7f0805c0;
        public static final int shifting_bottom_navigation_icon = 0x7f0805c1;
        public static final int shifting_bottom_navigation_icon_container = 0x7f0805c2;
        public static final int shifting_bottom_navigation_title = 0x7f0805c3;
        public static final int shippingName = 0x7f0805c4;
        public static final int shippingNameLayout = 0x7f0805c5;
        public static final int shippingNameTitle = 0x7f0805c6;
        public static final int shortcut = 0x7f0805d7;
        public static final int showCustom = 0x7f0805de;
        public static final int showHome = 0x7f0805df;
        public static final int showTitle = 0x7f0805e1;
        public static final int show_price = 0x7f0805e5;
        public static final int small = 0x7f0805e8;
        public static final int smallLabel = 0x7f0805e9;
        public static final int snackbar_action = 0x7f0805f4;
        public static final int snackbar_text = 0x7f0805f5;
        public static final int snap = 0x7f0805f6;
        public static final int spacer = 0x7f0805f8;
        public static final int spacing_left_line = 0x7f0805f9;
        public static final int spacing_right_line = 0x7f0805fa;
        public static final int split_action_bar = 0x7f0805fb;
        public static final int spread = 0x7f0805fc;
        public static final int spread_inside = 0x7f0805fd;
        public static final int src_atop = 0x7f0805fe;
        public static final int src_in = 0x7f0805ff;
        public static final int src_over = 0x7f080600;
        public static final int standard = 0x7f080601;
        public static final int start = 0x7f080602;
        public static final int start_layout = 0x7f080603;
        public static final int state_iv = 0x7f080605;
        public static final int state_tv = 0x7f080606;
        public static final int status_bar_latest_event_content = 0x7f080607;
        public static final int stickinessRefreshView = 0x7f080609;
        public static final int stretch = 0x7f08060a;
        public static final int style_bsx_logo_layout = 0x7f080611;
        public static final int style_logo_layout = 0x7f080612;
        public static final int style_logo_tv = 0x7f080613;
        public static final int style_search_layout = 0x7f080614;
        public static final int submenuarrow = 0x7f080617;
        public static final int submit_area = 0x7f080618;
        public static final int surface_container = 0x7f080620;
        public static final int sv_outmost_container = 0x7f080621;
        public static final int tabMode = 0x7f080625;
        public static final int table_scrollView = 0x7f08062a;
        public static final int tag_transition_group = 0x7f08062b;
        public static final int tag_unhandled_key_event_manager = 0x7f08062c;
        public static final int tag_unhandled_key_listeners = 0x7f08062d;
        public static final int terrain = 0x7f080631;
        public static final int text = 0x7f080632;
        public static final int text2 = 0x7f080633;
        public static final int textSpacerNoButtons = 0x7f080634;
        public static final int textSpacerNoTitle = 0x7f080635;
        public static final int textView = 0x7f080637;
        public static final int textViewCity = 0x7f080638;
        public static final int textViewCounty = 0x7f080639;
        public static final int textViewProvince = 0x7f08063a;
        public static final int textViewStreet = 0x7f08063b;
        public static final int textWatcher = 0x7f08063c;
        public static final int text_input_password_toggle = 0x7f08063f;
        public static final int text_view = 0x7f080642;
        public static final int textinput_counter = 0x7f080643;
        public static final int textinput_error = 0x7f080644;
        public static final int textinput_helper_text = 0x7f080645;
        public static final int three = 0x7f08064c;
        public static final int thumb = 0x7f08064e;
        public static final int time = 0x7f08064f;
        public static final int timeTv = 0x7f080650;
        public static final int time_display = 0x7f080652;
        public static final int time_display_background = 0x7f080653;
        public static final int time_layout = 0x7f080656;
        public static final int time_picker = 0x7f080657;
        public static final int time_picker_dialog = 0x7f080658;
        public static final int time_tv = 0x7f080659;
        public static final int title = 0x7f08065d;
        public static final int titleDividerNoCustom = 0x7f08065e;
        public static final int title_bar_logo = 0x7f08065f;
        public static final int title_template = 0x7f080660;
        public static final int title_tv = 0x7f080661;
        public static final int toobar = 0x7f080662;
        public static final int toobar_menu = 0x7f080663;
        public static final int toolbar_iv = 0x7f080665;
        public static final int top = 0x7f080668;
        public static final int topPanel = 0x7f080669;
        public static final int top_back_layout = 0x7f08066a;
        public static final int top_category_layout = 0x7f08066d;
        public static final int top_item_bt = 0x7f08066e;
        public static final int top_item_layout = 0x7f08066f;
        public static final int top_item_text = 0x7f080670;
        public static final int top_item_title = 0x7f080671;
        public static final int top_layout = 0x7f080672;
        public static final int top_news_more_mune_left = 0x7f080675;
        public static final int top_news_more_mune_right = 0x7f080676;
        public static final int top_news_search = 0x7f080677;
        public static final int top_news_title = 0x7f080678;
        public static final int top_trans_view = 0x7f08067b;
        public static final int top_view = 0x7f08067e;
        public static final int total = 0x7f080685;
        public static final int total_layout = 0x7f080687;
        public static final int total_price = 0x7f08068b;
        public static final int total_price_title = 0x7f08068d;
        public static final int touch_outside = 0x7f080695;
        public static final int transition_current_scene = 0x7f08069a;
        public static final int transition_layout_save = 0x7f08069b;
        public static final int transition_position = 0x7f08069c;
        public static final int transition_scene_layoutid_cache = 0x7f08069d;
        public static final int transition_transform = 0x7f08069e;
        public static final int tv = 0x7f08069f;
        public static final int tvMsg = 0x7f0806b3;
        public static final int tvRichpushTitle = 0x7f0806b5;
        public static final int tv_address = 0x7f0806b6;
        public static final int tv_att = 0x7f0806b8;
        public static final int tv_brightness = 0x7f0806b9;
        public static final int tv_cancel_cause = 0x7f0806bb;
        public static final int tv_cancel_order = 0x7f0806bc;
        public static final int tv_cancel_title = 0x7f0806bd;
        /**
         * This is a blank final, set in the static block to 0x7f0806c0.
         */
        public static final int tv_class_title;
        public static final int tv_color = 0x7f0806c1;
        public static final int tv_color_top = 0x7f0806c2;
        public static final int tv_combination = 0x7f0806c3;
        public static final int tv_current = 0x7f0806cc;
        public static final int tv_duration = 0x7f0806d0;
        public static final int tv_name = 0x7f0806d4;
        public static final int tv_normal_refresh_footer_status = 0x7f0806d9;
        public static final int tv_normal_refresh_header_status = 0x7f0806da;
        public static final int tv_phone = 0x7f0806de;
        public static final int tv_replace_car = 0x7f0806e1;
        public static final int tv_time = 0x7f0806e2;
        public static final int tv_title1 = 0x7f0806e4;
        public static final int tv_volume = 0x7f0806e7;
        /**
         * This is a blank final, set in the static block to 0x7f0806eb.
         */
        public static final int type_iv;
        public static final int unLockHeadView = 0x7f0806f6;
        public static final int uniform = 0x7f0806f7;
        public static final int unknown = 0x7f0806f8;
        public static final int unlabeled = 0x7f0806f9;
        public static final int unlockHeadView_ScrollView = 0x7f0806fa;
        public static final int unlock_linearlayout = 0x7f0806fb;
        public static final int up = 0x7f0806fc;
        public static final int useIntegral = 0x7f08070d;
        public static final int useIntegralLayout = 0x7f08070e;
        public static final int useIntegralTitle = 0x7f08070f;
        public static final int useLogo = 0x7f080710;
        public static final int value = 0x7f08071b;
        public static final int value_layout = 0x7f08071c;
        public static final int version_context_tv = 0x7f080721;
        public static final int version_tv = 0x7f080725;
        public static final int video_current_time = 0x7f080726;
        public static final int video_item = 0x7f080727;
        public static final int video_quality_wrapper_area = 0x7f080728;
        public static final int view_group = 0x7f08072b;
        public static final int view_offset_helper = 0x7f080730;
        public static final int viewfinder_view = 0x7f080733;
        public static final int visible = 0x7f080734;
        public static final int volume_image_tip = 0x7f080735;
        public static final int volume_progressbar = 0x7f080736;
        public static final int vp = 0x7f080737;
        public static final int whyNotAvailable = 0x7f08073e;
        public static final int why_tv = 0x7f08073f;
        public static final int wide = 0x7f080740;
        public static final int withText = 0x7f080741;
        public static final int wrap = 0x7f080742;
        public static final int wrap_content = 0x7f080743;
        public static final int wvPopwin = 0x7f080744;
        public static final int zhekou_view_bg = 0x7f080745;

        // Assigned here, so these ids are not compile-time constants.
        static {
            // Each blank final above must be assigned exactly once here, or the class will not
            // compile. The values are fixed, so the order of these assignments has no effect.
            backIv = 0x7f080088;
            bottom_drag_tv = 0x7f0800ae;
            cancel_tv = 0x7f0800e3;
            empty_page = 0x7f0801dd;
            empty_page_layout = 0x7f0801de;
            empty_tv = 0x7f0801df;
            filter_layout = 0x7f0801f3;
            filter_pic_iv = 0x7f0801f4;
            filter_tv = 0x7f0801f5;
            item_auto_tv = 0x7f080274;
            item_history_tv = 0x7f08028a;
            keyword_list_layout = 0x7f0802cd;
            keyword_list_view = 0x7f0802ce;
            price_asc = 0x7f08048b;
            price_asc_iv = 0x7f08048c;
            price_default = 0x7f08048d;
            price_default_iv = 0x7f08048e;
            price_des = 0x7f08048f;
            price_des_iv = 0x7f080490;
            price_layout = 0x7f080491;
            price_sort_iv = 0x7f080492;
            price_sort_layout = 0x7f080495;
            price_sort_tv = 0x7f080496;
            public_search_result_title_layout = 0x7f0804da;
            public_title_layout = 0x7f0804db;
            search_bga = 0x7f080561;
            search_drawer_layout = 0x7f080566;
            search_et = 0x7f080568;
            search_factor_list_view = 0x7f080569;
            search_history_list_view = 0x7f08056c;
            search_history_search_delect = 0x7f08056d;
            search_history_search_layout = 0x7f08056e;
            search_history_search_title = 0x7f08056f;
            search_hot_layout = 0x7f080570;
            search_hot_search_layout = 0x7f080571;
            search_hot_search_title = 0x7f080572;
            search_layout = 0x7f080575;
            search_navigation_view = 0x7f080579;
            search_price_grid_view = 0x7f08057b;
            search_price_max = 0x7f08057c;
            search_price_min = 0x7f08057d;
            search_price_title = 0x7f08057e;
            search_recyclerView = 0x7f08057f;
            search_rest_bt = 0x7f080580;
            search_scrollView = 0x7f080581;
            search_sure_bt = 0x7f080583;
            tv_class_title = 0x7f0806c0;
            type_iv = 0x7f0806eb;
        }

        /**
         * The private constructor stops the class from being instantiated. Together with the final
         * class modifier, this leaves the class as a holder of static ids only.
         */
        private id() {
        }
    }

    public static final class anim { // sync_r
        public static final int smooth_left_to_right = 0x7f03001c; // sync_r
        public static final int smooth_right_to_right = 0x7f03001e; // sync_r
    } // sync_r

    public static final class layout { // sync_r
        public static final int able_activity_search2 = 0x7f02005b; // sync_r
        public static final int activity_search_result = 0x7f020087; // sync_r
        public static final int foot_view_product_list = 0x7f0200a2; // sync_r
        public static final int item_search_history_tv_listview = 0x7f0200de; // sync_r
        public static final int item_search_keyword_auto_tv_listview = 0x7f0200df; // sync_r
    } // sync_r

    public static final class style { // sync_r
        public static final int able_AppTheme = 0x7f090242; // sync_r
    } // sync_r
}
