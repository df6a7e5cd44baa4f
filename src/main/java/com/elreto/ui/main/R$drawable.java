package com.elreto.ui.main;

/**
 * Holds the integer ids of drawable resources, one public constant per name, so code can refer to
 * a drawable by field instead of by a string lookup. Each id follows the Android 0xPPTTEEEE layout
 * of package byte, type byte and entry index. For example, 2131165190 is 0x7F070006: package 0x7F,
 * type 0x07, entry 6. Every id in this class shares the 0x7F07 prefix, and all of them lie between
 * 2131165190 (0x7F070006) and 2131165766 (0x7F070246).
 */
public final class R$drawable {
    /**
     * Fields are listed in name order, and their ids rise in that same order. A name added in the
     * middle therefore pushes the ids of later names up when the table is regenerated. Ids hold
     * only for one build, so a stored id must not be carried across an app update. Fields with an
     * initializer are compile-time constants. Java copies their values into every class that reads
     * them, so changing a number here does not reach callers until those are recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * The numeric suffixes sort as text, so _000 comes before _015, and the order of the ids
     * matches that.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    public static final int able_menu_membershipcard = 2131165274;
    public static final int able_menu_message = 2131165275;
    public static final int able_menu_news = 2131165276;
    public static final int address_decs_icon = 2131165277;
    public static final int address_delect_icon = 2131165278;
    public static final int address_edit_icon = 2131165279;
    public static final int address_line = 2131165280;
    public static final int agree_normal = 2131165281;
    public static final int agree_seleted = 2131165282;
    /**
     * The ids skip values in places. Here agree_seleted is 2131165282 and avd_hide_password is
     * 2131165285. Adjacent fields are not always adjacent ids, so one id must not be computed from
     * another by adding an offset.
     */
    public static final int avd_hide_password = 2131165285;
    public static final int avd_show_password = 2131165286;
    public static final int back_cha = 2131165288;
    public static final int back_cha_black = 2131165289;
    public static final int back_gray24 = 2131165290;
    public static final int bg_click_gray = 2131165293;
    public static final int bg_click_gray_ee = 2131165294;
    public static final int bg_click_round_white_dd = 2131165295;
    public static final int bg_overlay_gradient = 2131165296;
    public static final int bg_svprogresshuddefault = 2131165297;
    public static final int bg_white_bottom_round_selector = 2131165298;
    public static final int bg_white_selector = 2131165299;
    public static final int bg_white_top_round_selector = 2131165300;
    public static final int bga_refresh_loding = 2131165301;
    public static final int bottom_cart = 2131165302;
    public static final int bsx_shop_cart = 2131165303;
    public static final int bsx_shop_cart_black = 2131165304;
    public static final int btn_style_color_theme = 2131165305;
    public static final int btn_style_color_white_dd = 2131165306;
    public static final int btn_style_color_white_f4 = 2131165307;
    public static final int btn_style_color_white_f8 = 2131165308;
    public static final int btn_style_sku_sn = 2131165309;
    public static final int cancel_select_black = 2131165310;
    public static final int cart = 2131165312;
    public static final int collect_nomarl = 2131165313;
    public static final int collect_nomarl1 = 2131165314;
    public static final int collect_select = 2131165315;
    public static final int collect_select1 = 2131165316;
    public static final int color_fifth_category = 2131165317;
    public static final int color_label = 2131165318;
    public static final int color_thumb_dark = 2131165320;
    public static final int color_thumb_light = 2131165321;
    public static final int color_track_dark = 2131165322;
    public static final int color_track_light = 2131165323;
    public static final int com_facebook_auth_dialog_background = 2131165324;
    public static final int com_facebook_auth_dialog_cancel_background = 2131165325;
    public static final int com_facebook_auth_dialog_header_background = 2131165326;
    public static final int com_facebook_button_background = 2131165327;
    public static final int com_facebook_button_icon = 2131165328;
    public static final int com_facebook_button_icon_blue = 2131165329;
    public static final int com_facebook_button_icon_white = 2131165330;
    public static final int com_facebook_button_like_background = 2131165331;
    public static final int com_facebook_button_like_icon_selected = 2131165332;
    public static final int com_facebook_button_login_background = 2131165333;
    public static final int com_facebook_button_login_logo = 2131165334;
    public static final int com_facebook_button_login_silver_background = 2131165335;
    public static final int com_facebook_button_send_background = 2131165336;
    public static final int com_facebook_button_send_icon_blue = 2131165337;
    public static final int com_facebook_button_send_icon_white = 2131165338;
    public static final int com_facebook_close = 2131165339;
    public static final int com_facebook_favicon_blue = 2131165340;
    public static final int com_facebook_profile_picture_blank_portrait = 2131165341;
    public static final int com_facebook_profile_picture_blank_square = 2131165342;
    public static final int com_facebook_send_button_icon = 2131165343;
    public static final int com_facebook_tooltip_black_background = 2131165344;
    public static final int com_facebook_tooltip_black_bottomnub = 2131165345;
    public static final int com_facebook_tooltip_black_topnub = 2131165346;
    public static final int com_facebook_tooltip_black_xout = 2131165347;
    public static final int com_facebook_tooltip_blue_background = 2131165348;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131165349;
    public static final int com_facebook_tooltip_blue_topnub = 2131165350;
    public static final int com_facebook_tooltip_blue_xout = 2131165351;
    public static final int common_full_open_on_phone = 2131165352;
    public static final int common_google_signin_btn_icon_dark = 2131165353;
    public static final int common_google_signin_btn_icon_dark_focused = 2131165354;
    public static final int common_google_signin_btn_icon_dark_normal = 2131165355;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165356;
    public static final int common_google_signin_btn_icon_disabled = 2131165357;
    public static final int common_google_signin_btn_icon_light = 2131165358;
    public static final int common_google_signin_btn_icon_light_focused = 2131165359;
    public static final int common_google_signin_btn_icon_light_normal = 2131165360;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131165361;
    public static final int common_google_signin_btn_text_dark = 2131165362;
    public static final int common_google_signin_btn_text_dark_focused = 2131165363;
    public static final int common_google_signin_btn_text_dark_normal = 2131165364;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131165365;
    public static final int common_google_signin_btn_text_disabled = 2131165366;
    public static final int common_google_signin_btn_text_light = 2131165367;
    public static final int common_google_signin_btn_text_light_focused = 2131165368;
    public static final int common_google_signin_btn_text_light_normal = 2131165369;
    public static final int common_google_signin_btn_text_light_normal_background = 2131165370;
    public static final int coupon_add = 2131165373;
    public static final int coupon_icon = 2131165380;
    public static final int coupon_subtract = 2131165384;
    public static final int crude_me_fragment_address = 2131165385;
    public static final int crude_me_fragment_love = 2131165386;
    public static final int crude_me_fragment_shoucang = 2131165387;
    public static final int crude_me_fragment_visit = 2131165388;
    public static final int crude_me_fragmet_member = 2131165389;
    public static final int crude_menu_cart = 2131165390;
    public static final int crude_menu_coupon = 2131165391;
    public static final int crude_menu_home = 2131165392;
    public static final int crude_menu_me = 2131165393;
    public static final int crude_menu_memberscard = 2131165394;
    public static final int crude_menu_message = 2131165395;
    public static final int crude_menu_news = 2131165396;
    public static final int crude_menu_product = 2131165397;
    public static final int crude_order_fahuo = 2131165398;
    public static final int crude_order_fukuan = 2131165399;
    public static final int crude_order_ok = 2131165400;
    public static final int crude_order_songhuo = 2131165401;
    public static final int design_bottom_navigation_item_background = 2131165403;
    public static final int design_fab_background = 2131165404;
    public static final int design_ic_visibility = 2131165405;
    public static final int design_ic_visibility_off = 2131165406;
    public static final int design_password_eye = 2131165407;
    public static final int design_snackbar_background = 2131165408;
    public static final int detail_sku_sn_btn_normal = 2131165409;
    public static final int detail_sku_sn_btn_press = 2131165410;
    public static final int detail_sku_sn_minus_normal = 2131165411;
    public static final int detail_sku_sn_minus_press = 2131165412;
    public static final int detail_sku_sn_plus_normal = 2131165413;
    public static final int detail_sku_sn_plus_press = 2131165414;
    public static final int down_arraw = 2131165415;
    public static final int down_arraw_black = 2131165416;
    public static final int draw_bg_white = 2131165417;
    public static final int draw_bg_white_dd = 2131165418;
    public static final int drawable_box_gray = 2131165419;
    public static final int drawable_btn_trans = 2131165420;
    public static final int drawable_button_round_discount_color = 2131165421;
    public static final int drawable_button_round_gray_99 = 2131165422;
    public static final int drawable_button_round_theme = 2131165423;
    public static final int drawable_button_round_white_dd = 2131165424;
    public static final int drawable_button_round_white_ee = 2131165425;
    public static final int drawable_button_round_white_slide_black = 2131165426;
    public static final int drawable_button_round_white_slide_black_press = 2131165427;
    public static final int drawable_color_round_white = 2131165431;
    public static final int drawable_color_round_white_f4 = 2131165432;
    public static final int drawable_edit = 2131165433;
    public static final int drawable_edit_round_gray = 2131165434;
    public static final int drawable_edit_round_noone = 2131165435;
    public static final int drawable_edit_round_noselect_color = 2131165436;
    public static final int drawable_edit_round_select = 2131165437;
    public static final int drawable_edit_round_white_dd = 2131165438;
    public static final int drawable_grad_line = 2131165439;
    public static final int drawable_home_round_gray = 2131165440;
    public static final int drawable_home_round_white = 2131165442;
    public static final int drawable_item_scan = 2131165443;
    public static final int drawable_item_scan_nomal = 2131165444;
    public static final int drawable_line_green = 2131165445;
    public static final int drawable_oil_gray_tran = 2131165446;
    public static final int drawable_oval_round_theme = 2131165447;
    public static final int drawable_rectangle_white = 2131165448;
    public static final int drawable_rectangle_white_ee = 2131165449;
    public static final int drawable_round_gray = 2131165450;
    public static final int drawable_round_red = 2131165451;
    public static final int drawable_round_theme_color = 2131165452;
    public static final int drawable_round_theme_color_2 = 2131165453;
    public static final int drawable_round_theme_color_3 = 2131165454;
    public static final int drawable_round_white_dd = 2131165455;
    public static final int drawable_rounded_rectangle_white = 2131165456;
    public static final int drawable_rounded_rectangle_white_ee = 2131165457;
    public static final int drawable_rounded_rectangle_white_f8 = 2131165458;
    public static final int drawable_search_factor_round_normal = 2131165460;
    public static final int drawable_search_factor_round_selectl = 2131165461;
    public static final int drawable_update_bg = 2131165466;
    public static final int drawable_white_2round = 2131165467;
    public static final int drawable_white_round = 2131165468;
    public static final int drawable_whitef0_4round = 2131165469;
    public static final int drawable_with_round1_bg = 2131165470;
    public static final int drawable_with_round2_bg = 2131165471;
    public static final int drawable_with_round2_white_bg = 2131165472;
    public static final int edit_delete = 2131165473;
    public static final int empty_page_address = 2131165474;
    public static final int empty_page_beacon = 2131165475;
    public static final int empty_page_browsing_history = 2131165476;
    public static final int empty_page_collection = 2131165477;
    public static final int empty_page_coupon = 2131165478;
    public static final int empty_page_news = 2131165479;
    public static final int empty_page_order = 2131165480;
    public static final int empty_page_payment = 2131165481;
    public static final int empty_page_product = 2131165482;
    public static final int empty_page_shapcart = 2131165483;
    public static final int empty_page_shapcart1 = 2131165484;
    public static final int empty_page_shop = 2131165485;
    public static final int filter_pic = 2131165486;
    public static final int fine_me_fragment_address = 2131165487;
    /**
     * This field and nine other fine_* fields have no initializer here and are set in the static
     * block instead. Because of that they are not compile-time constants. Readers load them at run
     * time once this class has been initialized, and they cannot be used as case labels in a
     * switch. Their values still fit the ascending order: 2131165488 falls between
     * fine_me_fragment_address (2131165487) and fine_me_fragmet_member (2131165489).
     */
    public static final int fine_me_fragment_message;
    public static final int fine_me_fragmet_member = 2131165489;
    /**
     * This is a blank final like fine_me_fragment_message. Its value 2131165490 is assigned in the
     * static block.
     */
    public static final int fine_menu_cart;
    public static final int fine_menu_coupon;
    public static final int fine_menu_history = 2131165492;
    public static final int fine_menu_home;
    public static final int fine_menu_home_tickets;
    public static final int fine_menu_love = 2131165495;
    public static final int fine_menu_me;
    public static final int fine_menu_memberscard;
    public static final int fine_menu_news;
    public static final int fine_menu_product;
    public static final int fine_menu_shoucang = 2131165500;
    public static final int fine_menu_web;
    public static final int fine_order_fahuo = 2131165502;
    public static final int fine_order_fukuan = 2131165503;
    public static final int fine_order_ok = 2131165504;
    public static final int fine_order_songhuo = 2131165505;
    /**
     * foot_loading_01 to foot_loading_12 form an unbroken run from 2131165508 to 2131165519.
     * Within this run, frame n has id 2131165507 + n, so n = 12 gives 2131165519. The run only
     * holds for this generated table, and a regenerated table may break it.
     */
    public static final int foot_loading_01 = 2131165508;
    public static final int foot_loading_02 = 2131165509;
    public static final int foot_loading_03 = 2131165510;
    public static final int foot_loading_04 = 2131165511;
    public static final int foot_loading_05 = 2131165512;
    public static final int foot_loading_06 = 2131165513;
    public static final int foot_loading_07 = 2131165514;
    public static final int foot_loading_08 = 2131165515;
    public static final int foot_loading_09 = 2131165516;
    public static final int foot_loading_10 = 2131165517;
    public static final int foot_loading_11 = 2131165518;
    public static final int foot_loading_12 = 2131165519;
    public static final int go_right = 2131165520;
    public static final int go_right_black = 2131165521;
    public static final int go_right_black1 = 2131165522;
    public static final int go_right_press = 2131165523;
    public static final int go_right_pressed = 2131165524;
    public static final int go_right_style = 2131165525;
    public static final int go_right_theme_color = 2131165526;
    public static final int googleg_disabled_color_18 = 2131165527;
    public static final int googleg_standard_color_18 = 2131165528;
    public static final int gou_icon = 2131165529;
    public static final int gray_bg = 2131165530;
    public static final int home_logo = 2131165531;
    public static final int ibeacon = 2131165532;
    public static final int ic_check = 2131165533;
    public static final int ic_loading_rotate = 2131165535;
    public static final int ic_mtrl_chip_checked_black = 2131165536;
    public static final int ic_mtrl_chip_checked_circle = 2131165537;
    public static final int ic_mtrl_chip_close_circle = 2131165538;
    public static final int ic_pulltorefresh_arrow = 2131165541;
    public static final int ic_svstatus_error = 2131165542;
    public static final int ic_svstatus_info = 2131165543;
    public static final int ic_svstatus_loading = 2131165544;
    public static final int ic_svstatus_success = 2131165545;
    public static final int icon_style_go_right_grey = 2131165546;
    public static final int iconfont_downgrey = 2131165547;
    public static final int jpush_ic_richpush_actionbar_back = 2131165548;
    public static final int jpush_ic_richpush_actionbar_divider = 2131165549;
    public static final int jpush_richpush_btn_selector = 2131165550;
    public static final int jpush_richpush_progressbar = 2131165551;
    public static final int jz_add_volume = 2131165552;
    public static final int jz_back_normal = 2131165553;
    public static final int jz_back_pressed = 2131165554;
    public static final int jz_back_tiny_normal = 2131165555;
    public static final int jz_back_tiny_pressed = 2131165556;
    public static final int jz_backward_icon = 2131165557;
    /**
     * These suffixes sort as text, not as numbers. jz_battery_level_100 (2131165559) lies between
     * _10 (2131165558) and _30 (2131165560), so the id order does not follow the battery level.
     * Code that picks one of these by level has to map each level to its field explicitly.
     */
    public static final int jz_battery_level_10 = 2131165558;
    public static final int jz_battery_level_100 = 2131165559;
    public static final int jz_battery_level_30 = 2131165560;
    public static final int jz_battery_level_50 = 2131165561;
    public static final int jz_battery_level_70 = 2131165562;
    public static final int jz_battery_level_90 = 2131165563;
    public static final int jz_bottom_bg = 2131165564;
    public static final int jz_bottom_progress = 2131165565;
    public static final int jz_bottom_seek_progress = 2131165566;
    public static final int jz_bottom_seek_thumb = 2131165567;
    public static final int jz_brightness_video = 2131165568;
    public static final int jz_clarity_popwindow_bg = 2131165569;
    public static final int jz_click_back_selector = 2131165570;
    public static final int jz_click_back_tiny_selector = 2131165571;
    public static final int jz_click_pause_selector = 2131165572;
    public static final int jz_click_play_selector = 2131165573;
    public static final int jz_click_replay_selector = 2131165574;
    public static final int jz_click_share_selector = 2131165575;
    public static final int jz_close_volume = 2131165576;
    public static final int jz_dialog_progress = 2131165577;
    public static final int jz_dialog_progress_bg = 2131165578;
    public static final int jz_enlarge = 2131165579;
    public static final int jz_forward_icon = 2131165580;
    public static final int jz_loading = 2131165581;
    public static final int jz_loading_bg = 2131165582;
    public static final int jz_pause_normal = 2131165583;
    public static final int jz_pause_pressed = 2131165584;
    public static final int jz_play_normal = 2131165585;
    public static final int jz_play_pressed = 2131165586;
    public static final int jz_restart_normal = 2131165587;
    public static final int jz_restart_pressed = 2131165588;
    public static final int jz_seek_thumb_normal = 2131165589;
    public static final int jz_seek_thumb_pressed = 2131165590;
    public static final int jz_share_normal = 2131165591;
    public static final int jz_share_pressed = 2131165592;
    public static final int jz_shrink = 2131165593;
    public static final int jz_title_bg = 2131165594;
    public static final int jz_volume_icon = 2131165595;
    public static final int jz_volume_progress_bg = 2131165596;
    public static final int large_icon = 2131165597;
    public static final int list_type_1 = 2131165598;
    public static final int list_type_2 = 2131165599;
    public static final int load_failed = 2131165600;
    public static final int load_succeed = 2131165601;
    public static final int loading = 2131165602;
    /**
     * loading_01 to loading_12 run without a gap from 2131165603 to 2131165614. Like the
     * foot_loading_* run, the frames are numbered with two digits, so text order and frame order
     * agree up to 99.
     */
    public static final int loading_01 = 2131165603;
    public static final int loading_02 = 2131165604;
    public static final int loading_03 = 2131165605;
    public static final int loading_04 = 2131165606;
    public static final int loading_05 = 2131165607;
    public static final int loading_06 = 2131165608;
    public static final int loading_07 = 2131165609;
    public static final int loading_08 = 2131165610;
    public static final int loading_09 = 2131165611;
    public static final int loading_10 = 2131165612;
    public static final int loading_11 = 2131165613;
    public static final int loading_12 = 2131165614;
    public static final int loading_anim_background = 2131165615;
    public static final int loading_spinner = 2131165616;
    public static final int loading_spinner_error = 2131165617;
    public static final int mdtp_done_background_color = 2131165625;
    public static final int mdtp_done_background_color_dark = 2131165626;
    public static final int mdtp_material_button_background = 2131165627;
    public static final int mdtp_material_button_selected = 2131165628;
    public static final int me_member_icon = 2131165632;
    public static final int member_card_me = 2131165635;
    public static final int menu_cart = 2131165636;
    public static final int menu_home = 2131165637;
    public static final int messenger_bubble_large_blue = 2131165638;
    public static final int messenger_bubble_large_white = 2131165639;
    public static final int messenger_bubble_small_blue = 2131165640;
    public static final int messenger_bubble_small_white = 2131165641;
    public static final int messenger_button_blue_bg_round = 2131165642;
    public static final int messenger_button_blue_bg_selector = 2131165643;
    public static final int messenger_button_send_round_shadow = 2131165644;
    public static final int messenger_button_white_bg_round = 2131165645;
    public static final int messenger_button_white_bg_selector = 2131165646;
    public static final int mtrl_snackbar_background = 2131165647;
    public static final int mtrl_tabs_default_indicator = 2131165648;
    public static final int my_self_goright_press = 2131165649;
    public static final int navigation_empty_icon = 2131165650;
    public static final int new_version = 2131165651;
    public static final int new_version_bg = 2131165652;
    public static final int news_more_mune = 2131165657;
    public static final int news_more_mune_black = 2131165658;
    public static final int no_use_icon = 2131165660;
    public static final int notification_action_background = 2131165661;
    public static final int notification_bg = 2131165662;
    public static final int notification_bg_low = 2131165663;
    public static final int notification_bg_low_normal = 2131165664;
    public static final int notification_bg_low_pressed = 2131165665;
    public static final int notification_bg_normal = 2131165666;
    public static final int notification_bg_normal_pressed = 2131165667;
    public static final int notification_icon_background = 2131165668;
    public static final int notification_template_icon_bg = 2131165669;
    public static final int notification_template_icon_low_bg = 2131165670;
    public static final int notification_tile_bg = 2131165671;
    public static final int notify_panel_notification_icon_bg = 2131165672;
    public static final int onclick_gray_black = 2131165673;
    public static final int order_none = 2131165674;
    public static final int phone = 2131165677;
    public static final int phone_color64 = 2131165678;
    public static final int point_red_bg = 2131165679;
    public static final int point_style = 2131165680;
    public static final int point_style_black = 2131165681;
    public static final int progress_bar_bg = 2131165686;
    public static final int progressbar = 2131165687;
    public static final int progressloading = 2131165688;
    public static final int pull_icon_big = 2131165689;
    public static final int pullup_icon_big = 2131165690;
    public static final int pup_iv_bg = 2131165691;
    public static final int qr_code_img = 2131165692;
    public static final int refresh_failed = 2131165693;
    public static final int refresh_succeed = 2131165694;
    public static final int refreshing = 2131165695;
    public static final int remark = 2131165696;
    public static final int retry_bg = 2131165697;
    public static final int scan = 2131165698;
    public static final int scan_black = 2131165699;
    public static final int scan_light = 2131165701;
    public static final int search_icon_black = 2131165708;
    public static final int search_icon_white = 2131165709;
    public static final int search_more_down = 2131165710;
    public static final int search_more_up = 2131165711;
    public static final int sel_text_color_gray33 = 2131165712;
    public static final int select_agree_bx = 2131165713;
    public static final int select_drawable_rectangle_white = 2131165714;
    public static final int select_drawable_rounded_rectangle_white = 2131165715;
    public static final int selector_bg_white = 2131165716;
    public static final int selector_fifth_category_tv_style = 2131165717;
    public static final int selector_num_plus = 2131165718;
    public static final int selector_point_white_bg = 2131165720;
    public static final int selector_search_more = 2131165721;
    public static final int selector_tv_view_more_bg = 2131165723;
    public static final int selector_version_update_left_bt_bg = 2131165724;
    public static final int selector_version_update_right_bt_bg = 2131165725;
    public static final int shadow_left = 2131165727;
    public static final int shape_gray_bg = 2131165728;
    public static final int shape_gray_bg_bottom_round = 2131165729;
    public static final int shape_gray_bg_top_round = 2131165730;
    public static final int shape_white_bg = 2131165732;
    public static final int shape_white_bg_bottom_round = 2131165733;
    public static final int shape_white_bg_top_round = 2131165734;
    public static final int share_normal = 2131165735;
    public static final int share_normal_white = 2131165736;
    public static final int share_other = 2131165737;
    public static final int share_weixin = 2131165738;
    public static final int slecet_point_black = 2131165739;
    public static final int slecet_point_gray = 2131165740;
    public static final int slecet_point_gray_5dp = 2131165741;
    public static final int slecet_point_light = 2131165742;
    public static final int slecet_point_light_dp = 2131165743;
    public static final int small_icon = 2131165744;
    public static final int start_pic = 2131165745;
    public static final int thh_head = 2131165746;
    public static final int three_angle = 2131165747;
    public static final int time = 2131165748;
    public static final int time_color64 = 2131165749;
    public static final int toobar_menu_black = 2131165750;
    public static final int toobar_menu_white = 2131165751;
    public static final int tooltip_frame_dark = 2131165752;
    public static final int tooltip_frame_light = 2131165753;
    public static final int total_arraw = 2131165754;
    public static final int total_arraw2 = 2131165755;
    public static final int yhj_none = 2131165766;

    /**
     * The only constructor is private, so no instance can be created outside this class. The class
     * serves only as a holder for static fields.
     */
    private R$drawable() {
    }

    static {
        // This block runs once, when the class is initialized, so the ten blank finals have their
        // values before any outside code can read them. Each blank final must be assigned exactly
        // once here. Leaving one out or assigning it twice is a compile error. The values fill the
        // gaps in the ascending order above. For example, fine_menu_cart (2131165490) and
        // fine_menu_coupon (2131165491) fall between fine_me_fragmet_member (2131165489) and
        // fine_menu_history (2131165492).
        fine_me_fragment_message = 2131165488;
        fine_menu_cart = 2131165490;
        fine_menu_coupon = 2131165491;
        // fine_menu_home (2131165493) and fine_menu_home_tickets (2131165494) come right after
        // fine_menu_history (2131165492).
        fine_menu_home = 2131165493;
        fine_menu_home_tickets = 2131165494;
        // fine_menu_me through fine_menu_product use 2131165496 to 2131165499, which fall between
        // fine_menu_love (2131165495) and fine_menu_shoucang (2131165500).
        fine_menu_me = 2131165496;
        fine_menu_memberscard = 2131165497;
        fine_menu_news = 2131165498;
        fine_menu_product = 2131165499;
        // fine_menu_web (2131165501) falls between fine_menu_shoucang (2131165500) and
        // fine_order_fahuo (2131165502). It is the last of the ten blank finals.
        fine_menu_web = 2131165501;
    }
}
