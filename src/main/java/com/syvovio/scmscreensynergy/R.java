package com.syvovio.scmscreensynergy;

/** Automatically generated file. DO NOT MODIFY */
public final class R {

	public static final class anim {

		public static final int activity_close_in_anim = 2130968576;

		public static final int activity_close_out_anim = 2130968577;

		public static final int activity_open_in_anim = 2130968578;

		public static final int activity_open_out_anim = 2130968579;

		public static final int anim_in = 2130968580;

		public static final int anim_out = 2130968581;

		public static final int anim_waiting = 2130968582;

		public static final int bottom_dialog_enter = 2130968583;

		public static final int bottom_dialog_exit = 2130968584;

		public static final int btn_click_alpha_anim = 2130968585;

		public static final int btn_click_scale_anim = 2130968586;

		public static final int button_shake = 2130968587;

		public static final int dialog_enter = 2130968588;

		public static final int dialog_exit = 2130968589;

		public static final int dialog_top_enter = 2130968590;

		public static final int dialog_top_exit = 2130968591;

		public static final int image_scale_big = 2130968592;

		public static final int in_from_right = 2130968593;

		public static final int layout_anim = 2130968594;

		public static final int layout_anim_ctrl = 2130968595;

		public static final int leap_anim = 2130968596;

		public static final int local_click = 2130968597;

		public static final int mirrorenter = 2130968598;

		public static final int mirrorexit = 2130968599;

		public static final int out_quiet = 2130968600;

		public static final int out_to_left = 2130968601;

		public static final int pophidden_anim = 2130968602;

		public static final int popshow_anim = 2130968603;

		public static final int popup_enter = 2130968604;

		public static final int popup_exit = 2130968605;

		public static final int push_left_out = 2130968606;

		public static final int push_right_in = 2130968607;

		public static final int rotate = 2130968608;

		public static final int rotate_anticlockwise = 2130968609;

		public static final int rotate_clockwise = 2130968610;

		public static final int shake_y = 2130968611;

	}

	public static final class attr {

		public static final int adapterViewBackground = 2130771974;

		public static final int animationDuration = 2130771971;

		public static final int card_header_layout_resourceID = 2130771991;

		public static final int card_layout_resourceID = 2130771989;

		public static final int card_list_item_dividerHeight = 2130771988;

		public static final int card_shadow_layout_resourceID = 2130771990;

		public static final int card_thumbnail_layout_resourceID = 2130771992;

		public static final int entries = 2130771968;

		public static final int galleryStyle = 2130771969;

		public static final int gravity = 2130771970;

		public static final int headerBackground = 2130771975;

		public static final int headerTextColor = 2130771976;

		public static final int list_card_layout_resourceID = 2130771993;

		public static final int mode = 2130771977;

		public static final int rv_alpha = 2130771978;

		public static final int rv_centered = 2130771983;

		public static final int rv_color = 2130771982;

		public static final int rv_framerate = 2130771979;

		public static final int rv_rippleDuration = 2130771980;

		public static final int rv_ripplePadding = 2130771985;

		public static final int rv_type = 2130771984;

		public static final int rv_zoom = 2130771986;

		public static final int rv_zoomDuration = 2130771981;

		public static final int rv_zoomScale = 2130771987;

		public static final int spacing = 2130771972;

		public static final int unselectedAlpha = 2130771973;

	}

	public static final class color {

		public static final int actionbar_background_end = 2131296256;

		public static final int actionbar_background_item_pressed_end = 2131296257;

		public static final int actionbar_background_item_pressed_start = 2131296258;

		public static final int actionbar_background_start = 2131296259;

		public static final int actionbar_separator = 2131296260;

		public static final int actionbar_title = 2131296261;

		public static final int bg_color = 2131296262;

		public static final int bg_color_deep = 2131296263;

		public static final int black = 2131296264;

		public static final int black_half = 2131296265;

		public static final int black_text = 2131296266;

		public static final int blog_content_color = 2131296267;

		public static final int blue = 2131296268;

		public static final int blue_text = 2131296269;

		public static final int card_activated = 2131296270;

		public static final int card_activated_kitkat = 2131296271;

		public static final int card_background = 2131296272;

		public static final int card_backgroundExpand = 2131296273;

		public static final int card_background_header = 2131296274;

		public static final int card_base_cardwithlist_background_list_color = 2131296275;

		public static final int card_base_cardwithlist_divider_color = 2131296276;

		public static final int card_expand_title_color = 2131296277;

		public static final int card_pressed = 2131296278;

		public static final int card_pressed_kitkat = 2131296279;

		public static final int card_text_color_header = 2131296280;

		public static final int choose_eara_item_press_color = 2131296281;

		public static final int chui_dialog_line = 2131296282;

		public static final int color_bg = 2131296283;

		public static final int color_black = 2131296284;

		public static final int color_black_half = 2131296285;

		public static final int color_gray = 2131296286;

		public static final int color_green = 2131296287;

		public static final int color_light_black = 2131296288;

		public static final int color_lightgray = 2131296289;

		public static final int color_nocolor = 2131296290;

		public static final int color_pink = 2131296291;

		public static final int color_subhead = 2131296292;

		public static final int contents_text = 2131296293;

		public static final int day_color = 2131296294;

		public static final int dialog_button_color = 2131296295;

		public static final int dialog_title_blue = 2131296296;

		public static final int dialog_title_color = 2131296297;

		public static final int filter_bg = 2131296298;

		public static final int filter_btn = 2131296299;

		public static final int ge_red = 2131296300;

		public static final int gray = 2131296301;

		public static final int gray6_text = 2131296302;

		public static final int gray_deep_button = 2131296303;

		public static final int gray_text = 2131296304;

		public static final int green = 2131296305;

		public static final int guide_red_title = 2131296306;

		public static final int guide_spectxt_color = 2131296307;

		public static final int guide_titlebar_txt = 2131296308;

		public static final int guide_txt_color = 2131296309;

		public static final int keyboard_black_half = 2131296310;

		public static final int keyboard_show_bg = 2131296311;

		public static final int lightgreen = 2131296312;

		public static final int lightwhite = 2131296313;

		public static final int likeCountText = 2131296314;

		public static final int listviewbg = 2131296315;

		public static final int local_playctrl_bg = 2131296316;

		public static final int main_backui = 2131296317;

		public static final int main_bottom_color = 2131296318;

		public static final int menu_bg = 2131296319;

		public static final int mouse_bg = 2131296320;

		public static final int no_color = 2131296321;

		public static final int popup_main_background = 2131296322;

		public static final int possible_result_points = 2131296323;

		public static final int red_text = 2131296324;

		public static final int request_recommend_background = 2131296325;

		public static final int result_minor_text = 2131296326;

		public static final int result_points = 2131296327;

		public static final int result_view = 2131296328;

		public static final int reveal_color = 2131296329;

		public static final int search_voice_bg = 2131296330;

		public static final int select_day_color = 2131296331;

		public static final int status_text = 2131296332;

		public static final int text_color = 2131296333;

		public static final int text_num_gray = 2131296334;

		public static final int title_background = 2131296335;

		public static final int tomato_red = 2131296336;

		public static final int transparent = 2131296337;

		public static final int update_blue = 2131296338;

		public static final int vedio_background = 2131296339;

		public static final int vedio_radio = 2131296340;

		public static final int vfilter_line = 2131296341;

		public static final int viewfinder_laser = 2131296342;

		public static final int viewfinder_mask = 2131296343;

		public static final int white = 2131296344;

		public static final int white_grey_text = 2131296345;

		public static final int white_text = 2131296346;

		public static final int wifi_item_txt = 2131296347;

		public static final int grid_text_color = 2131296348;

	}

	public static final class dimen {

		public static final int alert_order_close_btn_layout_width = 2131165184;

		public static final int alert_order_close_btn_left_right = 2131165185;

		public static final int alert_order_height = 2131165186;

		public static final int blogdetail_margin_10 = 2131165187;

		public static final int blogdetail_margin_16 = 2131165188;

		public static final int blogdetail_width_100 = 2131165189;

		public static final int blogdetail_width_80 = 2131165190;

		public static final int bottom_line_height = 2131165191;

		public static final int btn_distance = 2131165192;

		public static final int btn_marginleft = 2131165193;

		public static final int catalog_edit_btn_width = 2131165194;

		public static final int catalog_grid_width = 2131165195;

		public static final int catalog_icon_width = 2131165196;

		public static final int catalog_status_width = 2131165197;

		public static final int channel_line_pading_top = 2131165198;

		public static final int channel_log_height = 2131165199;

		public static final int channel_log_left = 2131165200;

		public static final int channel_log_width = 2131165201;

		public static final int choosed_item_imgmargin_left = 2131165202;

		public static final int choosed_margin = 2131165203;

		public static final int choosed_save_height = 2131165204;

		public static final int choosed_save_margin = 2131165205;

		public static final int choosed_save_width = 2131165206;

		public static final int click_distance = 2131165207;

		public static final int close_layout_margin_left = 2131165208;

		public static final int cls_op_text_margin_left = 2131165209;

		public static final int commentIcon_margin = 2131165210;

		public static final int currenttv_margin_left = 2131165211;

		public static final int dialog_bg_height = 2131165212;

		public static final int dialog_bg_width = 2131165213;

		public static final int dialog_button_height = 2131165214;

		public static final int dialog_font_big_size = 2131165215;

		public static final int dialog_font_middle_size = 2131165216;

		public static final int dialog_info_margintop = 2131165217;

		public static final int dialog_title_margin = 2131165218;

		public static final int dialog_vertical_line = 2131165219;

		public static final int direct_all_open_image_height = 2131165220;

		public static final int direct_all_padingleft = 2131165221;

		public static final int direct_classify_all_divideline_hight = 2131165222;

		public static final int direct_classify_all_divideline_marginleft_right = 2131165223;

		public static final int direct_classify_all_gridview_horiz = 2131165224;

		public static final int direct_classify_all_gridview_itemhight = 2131165225;

		public static final int direct_classify_all_gridview_marginbottom = 2131165226;

		public static final int direct_classify_all_gridview_marginleft_right = 2131165227;

		public static final int direct_classify_all_gridview_vert = 2131165228;

		public static final int direct_classify_all_item_high = 2131165229;

		public static final int direct_classify_all_title_marginbottom = 2131165230;

		public static final int direct_classify_all_title_marginleft = 2131165231;

		public static final int direct_classify_all_title_margintop = 2131165232;

		public static final int direct_classify_channelicon_width = 2131165233;

		public static final int direct_classify_channellogo_hight = 2131165234;

		public static final int direct_classify_channellogo_margin_top_bottom = 2131165235;

		public static final int direct_classify_channellogo_width = 2131165236;

		public static final int direct_classify_channelname_hight = 2131165237;

		public static final int direct_classify_image_height = 2131165238;

		public static final int direct_classify_item_allhight = 2131165239;

		public static final int direct_classify_item_marginleft = 2131165240;

		public static final int direct_classify_item_marginright = 2131165241;

		public static final int direct_classify_item_right_nextprogramnamemarginleft = 2131165242;

		public static final int direct_classify_item_rirht_marginleft = 2131165243;

		public static final int direct_classify_item_rirht_playlogo_width_hight = 2131165244;

		public static final int direct_classify_item_rirht_programnamemarginleft = 2131165245;

		public static final int direct_classify_margin = 2131165246;

		public static final int direct_classify_programname_width = 2131165247;

		public static final int direct_classify_tab_divide_width = 2131165248;

		public static final int direct_classify_tab_hight = 2131165249;

		public static final int direct_default_margin_2dp = 2131165250;

		public static final int direct_default_margin_5dp = 2131165251;

		public static final int direct_detail_bar_width = 2131165252;

		public static final int direct_detail_channel_logo_height = 2131165253;

		public static final int direct_detail_related_height = 2131165254;

		public static final int direct_detail_related_width = 2131165255;

		public static final int direct_programlist_iitem_allhight = 2131165256;

		public static final int direct_programlist_iitem_circle_width = 2131165257;

		public static final int direct_programlist_iitem_divideline_marginleft = 2131165258;

		public static final int direct_programlist_iitem_divideline_width = 2131165259;

		public static final int direct_programlist_iitem_marginleft_riight = 2131165260;

		public static final int direct_programlist_iitem_program_marginleft = 2131165261;

		public static final int direct_programlist_program_type_high = 2131165262;

		public static final int direct_programlist_program_type_width = 2131165263;

		public static final int direct_programlist_program_type_widthshort = 2131165264;

		public static final int direct_programlist_reserve_item_high = 2131165265;

		public static final int direct_programlist_reserve_logo_high = 2131165266;

		public static final int direct_programlist_reserve_logo_marginleft = 2131165267;

		public static final int direct_programlist_reserve_logo_margintop = 2131165268;

		public static final int direct_programlist_reserve_logo_width = 2131165269;

		public static final int direct_programlist_reserve_text_marginleft = 2131165270;

		public static final int direct_programlist_tab_hight = 2131165271;

		public static final int direct_recmmend_first_height = 2131165272;

		public static final int direct_recommend_cover_height = 2131165273;

		public static final int direct_recommend_cover_left = 2131165274;

		public static final int direct_recommend_cover_top = 2131165275;

		public static final int direct_recommend_cover_width = 2131165276;

		public static final int direct_recommend_info_top = 2131165277;

		public static final int direct_recommend_item_height = 2131165278;

		public static final int direct_recommend_item_logo_height = 2131165279;

		public static final int direct_recommend_item_width = 2131165280;

		public static final int direct_recommend_listview_height = 2131165281;

		public static final int direct_recommend_log_width = 2131165282;

		public static final int direct_recommend_point_width = 2131165283;

		public static final int direct_recommend_programname_left = 2131165284;

		public static final int direct_recommend_programname_top = 2131165285;

		public static final int direct_recommend_type_top = 2131165286;

		public static final int direct_relatedrecommend_bottom = 2131165287;

		public static final int direct_relatedrecommend_top = 2131165288;

		public static final int direct_voice_seekbar_height = 2131165289;

		public static final int direct_voice_seekbar_width = 2131165290;

		public static final int filter_again_btn = 2131165291;

		public static final int filter_again_btn_margin_right = 2131165292;

		public static final int filter_btn_height = 2131165293;

		public static final int filter_btn_margin = 2131165294;

		public static final int filter_condition_btn_height = 2131165295;

		public static final int filter_condition_btn_margin_left = 2131165296;

		public static final int filter_condition_btn_width = 2131165297;

		public static final int filter_condition_layout_margin_top = 2131165298;

		public static final int filter_del_icon_margin_right = 2131165299;

		public static final int filter_del_icon_maxWidth = 2131165300;

		public static final int filter_del_icon_width = 2131165301;

		public static final int filter_del_layout_margin_left = 2131165302;

		public static final int filter_del_text_margin_left = 2131165303;

		public static final int filter_del_text_margin_right = 2131165304;

		public static final int filter_grid_item_height = 2131165305;

		public static final int filter_grid_item_width = 2131165306;

		public static final int filter_layout_margin = 2131165307;

		public static final int filter_myGridView_margin_top = 2131165308;

		public static final int findtv_none = 2131165309;

		public static final int findtv_rl_padding = 2131165310;

		public static final int findtv_rl_rename_high = 2131165311;

		public static final int findtv_rl_rename_padding = 2131165312;

		public static final int findtv_rl_rename_width = 2131165313;

		public static final int first_screen_left_right = 2131165314;

		public static final int float_back_margin_left = 2131165315;

		public static final int float_back_margin_top = 2131165316;

		public static final int float_cut_margin_left = 2131165317;

		public static final int float_cut_margin_top = 2131165318;

		public static final int float_hide_margin_left = 2131165319;

		public static final int float_hide_margin_top = 2131165320;

		public static final int float_margin_left = 2131165321;

		public static final int float_margin_top = 2131165322;

		public static final int font_big_size = 2131165323;

		public static final int font_mid_small_size = 2131165324;

		public static final int font_middle_size = 2131165325;

		public static final int font_middle_to_logo_margin = 2131165326;

		public static final int font_small_size = 2131165327;

		public static final int font_smaller_size = 2131165328;

		public static final int game_back_width = 2131165329;

		public static final int game_grid_ok_width = 2131165330;

		public static final int game_menu_top = 2131165331;

		public static final int grid_list_item_space = 2131165332;

		public static final int hintimg_margin_top = 2131165333;

		public static final int history_width_143 = 2131165334;

		public static final int history_width_160 = 2131165335;

		public static final int history_width_60 = 2131165336;

		public static final int history_width_80 = 2131165337;

		public static final int image_scanner_item_height = 2131165338;

		public static final int image_scanner_item_width = 2131165339;

		public static final int image_scanner_space = 2131165340;

		public static final int infoText_lineSpacing = 2131165341;

		public static final int infoText_marginTop = 2131165342;

		public static final int item_font_size = 2131165343;

		public static final int jsGridView_horizontalSpacing = 2131165344;

		public static final int jsGridView_marginLeft = 2131165345;

		public static final int jsGridView_marginRight = 2131165346;

		public static final int jsGridView_margin_top = 2131165347;

		public static final int jsGridView_verticalSpacing = 2131165348;

		public static final int keyboard_blank_height = 2131165349;

		public static final int keyboard_btn_height = 2131165350;

		public static final int keyboard_btn_space = 2131165351;

		public static final int keyboard_btn_width = 2131165352;

		public static final int keyboard_show_height = 2131165353;

		public static final int layout_width = 2131165354;

		public static final int listbar_h = 2131165355;

		public static final int listbar_w = 2131165356;

		public static final int local_big_textsize = 2131165357;

		public static final int local_medium_margin_width = 2131165358;

		public static final int local_playctrl_bottom_margin = 2131165359;

		public static final int local_small_textsize = 2131165360;

		public static final int local_tab_height = 2131165361;

		public static final int main_activity_searchImageBtn_paddingRightt = 2131165362;

		public static final int main_activity_search_more_tv_height = 2131165363;

		public static final int main_activity_search_more_tv_marginTop = 2131165364;

		public static final int main_activity_search_more_tv_width = 2131165365;

		public static final int main_activity_takeAwayImageBtn_paddingRightt = 2131165366;

		public static final int main_activity_text_marginleft = 2131165367;

		public static final int main_activity_text_paddingRightt = 2131165368;

		public static final int main_activity_title_bar_width = 2131165369;

		public static final int max_title_width = 2131165370;

		public static final int menu_dialog_height = 2131165371;

		public static final int mirror_tool_margin_left = 2131165372;

		public static final int mirror_tool_txtsize = 2131165373;

		public static final int mirrortool_bg_height = 2131165374;

		public static final int mirrortool_ope_width = 2131165375;

		public static final int morenchoose_width = 2131165376;

		public static final int mouse_height = 2131165377;

		public static final int mouse_mode_right = 2131165378;

		public static final int mouse_mode_top = 2131165379;

		public static final int mouse_width = 2131165380;

		public static final int music_author_margin_bottom = 2131165381;

		public static final int music_listview_item_height = 2131165382;

		public static final int music_margin = 2131165383;

		public static final int music_playing_icon_margin_right = 2131165384;

		public static final int music_text_width = 2131165385;

		public static final int music_totaltime_margin_right = 2131165386;

		public static final int music_totaltime_margin_top = 2131165387;

		public static final int myGridView_margin_left = 2131165388;

		public static final int myGridView_margin_top = 2131165389;

		public static final int namedef_margin_left = 2131165390;

		public static final int nametx_margin_height = 2131165391;

		public static final int nametx_margin_left = 2131165392;

		public static final int owner_default_height = 2131165393;

		public static final int owner_default_margin = 2131165394;

		public static final int play_btn_size = 2131165395;

		public static final int play_hiden_magin_left = 2131165396;

		public static final int play_progress_margin_top = 2131165397;

		public static final int playbtn_left_right = 2131165398;

		public static final int playcontroller_btn_width = 2131165399;

		public static final int playcontroller_height = 2131165400;

		public static final int playcontroller_seekbar_cancle = 2131165401;

		public static final int playcontroller_seekbar_silent = 2131165402;

		public static final int playctrl_margin_top = 2131165403;

		public static final int playctrl_padding = 2131165404;

		public static final int playing_content_width = 2131165405;

		public static final int playtime_magin_left = 2131165406;

		public static final int playtime_margin_left = 2131165407;

		public static final int playtime_padding_right = 2131165408;

		public static final int prev_btn_height = 2131165409;

		public static final int prev_btn_width = 2131165410;

		public static final int programme_info_hight = 2131165411;

		public static final int progress_dialog_bg_height = 2131165412;

		public static final int progress_dialog_bg_width = 2131165413;

		public static final int progress_dialog_icon_height = 2131165414;

		public static final int progress_dialog_icon_width = 2131165415;

		public static final int public_item_margin_tip = 2131165416;

		public static final int public_titile_height = 2131165417;

		public static final int public_titile_returnBtn_height = 2131165418;

		public static final int public_titile_returnBtn_padding_left = 2131165419;

		public static final int public_titile_returnBtn_width = 2131165420;

		public static final int public_titile_searchImageBtn__marginRight = 2131165421;

		public static final int public_titile_takeAwayImageBtn_height = 2131165422;

		public static final int public_titile_takeAwayImageBtn_marginRight = 2131165423;

		public static final int public_titile_takeAwayImageBtn_width = 2131165424;

		public static final int public_titile_text_padding_left = 2131165425;

		public static final int pushToTvIcon_margin = 2131165426;

		public static final int pushToTvText_marginLeft = 2131165427;

		public static final int push_button_height = 2131165428;

		public static final int push_button_margin_left = 2131165429;

		public static final int push_button_margin_top = 2131165430;

		public static final int push_button_width = 2131165431;

		public static final int push_voice_seek_bar_height = 2131165432;

		public static final int pushhide_btn_height = 2131165433;

		public static final int pushhide_btn_width = 2131165434;

		public static final int pushhide_padding_left = 2131165435;

		public static final int qr_btn_txsize = 2131165436;

		public static final int qr_title_height = 2131165437;

		public static final int quickGridView_height = 2131165438;

		public static final int radius_size = 2131165439;

		public static final int recommend_Pager_marginLeft = 2131165440;

		public static final int recommend_layout_arrow_height = 2131165441;

		public static final int recommend_layout_arrow_margin_right = 2131165442;

		public static final int recommend_layout_arrow_width = 2131165443;

		public static final int recommend_layout_text_margin_left = 2131165444;

		public static final int recommend_layout_text_margin_top = 2131165445;

		public static final int recommend_layout_textsize = 2131165446;

		public static final int recommend_movie_layout_margintop = 2131165447;

		public static final int recommend_radiogroup_bottom_margin = 2131165448;

		public static final int recommend_top_layout_bottom_margin = 2131165449;

		public static final int recommend_top_layout_height = 2131165450;

		public static final int recommend_top_layout_margin = 2131165451;

		public static final int rename_view_height = 2131165452;

		public static final int rename_view_margin_right = 2131165453;

		public static final int request_loadingbar_layout_height = 2131165454;

		public static final int request_loadingbar_progress_height = 2131165455;

		public static final int seekbar_height = 2131165456;

		public static final int set_dialog_height = 2131165457;

		public static final int set_dialog_margin_top = 2131165458;

		public static final int set_dialog_title_height = 2131165459;

		public static final int set_dialog_width = 2131165460;

		public static final int starttext_width = 2131165461;

		public static final int stop_btn_size = 2131165462;

		public static final int stopbtn_left_right = 2131165463;

		public static final int subject_titleText_marginLeft = 2131165464;

		public static final int subject_titleText_marginRight = 2131165465;

		public static final int tab_vertical_line_height = 2131165466;

		public static final int tab_vertical_line_width = 2131165467;

		public static final int telcontrol_title_height = 2131165468;

		public static final int telcontrol_title_width = 2131165469;

		public static final int telcontrol_txt_marginTop = 2131165470;

		public static final int tipsize = 2131165471;

		public static final int title_bar_width = 2131165472;

		public static final int tv_rename_width = 2131165473;

		public static final int tvlist_height = 2131165474;

		public static final int tvlist_paddingbtm = 2131165475;

		public static final int update_to_bottom_margin = 2131165476;

		public static final int vcatalog_filter_height = 2131165477;

		public static final int vcatalog_filtericon_width = 2131165478;

		public static final int vcontrobar_selector_marginleft = 2131165479;

		public static final int vcontroller_commentEdit_minHeight = 2131165480;

		public static final int vcontroller_commentEdit_width = 2131165481;

		public static final int vcontroller_layout_height = 2131165482;

		public static final int vcontroller_moreCommentIcon_width = 2131165483;

		public static final int vcontroller_moreCommentText_marginTop = 2131165484;

		public static final int vcontroller_morecomment_width = 2131165485;

		public static final int vcontroller_relatedGridView_marginBottom = 2131165486;

		public static final int vcontroller_relatedGridView_marginTop = 2131165487;

		public static final int vcontroller_scrollView_margin = 2131165488;

		public static final int vcontroller_submit_height = 2131165489;

		public static final int vcontroller_submit_width = 2131165490;

		public static final int vdetail_blogdetail_height = 2131165491;

		public static final int vdetail_blogdetail_width = 2131165492;

		public static final int vdetail_comment_height = 2131165493;

		public static final int vdetail_comment_icon_size = 2131165494;

		public static final int vdetail_default_margin = 2131165495;

		public static final int vdetail_dislikeBtn_marginLeft = 2131165496;

		public static final int vdetail_divider_margin = 2131165497;

		public static final int vdetail_episoder_height = 2131165498;

		public static final int vdetail_js_height = 2131165499;

		public static final int vdetail_js_leftmargin = 2131165500;

		public static final int vdetail_js_width = 2131165501;

		public static final int vdetail_like_height = 2131165502;

		public static final int vdetail_like_layout_marginRight = 2131165503;

		public static final int vdetail_like_padding = 2131165504;

		public static final int vdetail_like_text_marginLeft = 2131165505;

		public static final int vdetail_like_width = 2131165506;

		public static final int vdetail_likebroad_marginBottom = 2131165507;

		public static final int vdetail_poster_height = 2131165508;

		public static final int vdetail_poster_width = 2131165509;

		public static final int vdetail_pushToTvIcon_width = 2131165510;

		public static final int vdetail_push_btn_height = 2131165511;

		public static final int vdetail_push_btn_width = 2131165512;

		public static final int vdetail_related_height = 2131165513;

		public static final int vdetail_related_width = 2131165514;

		public static final int vdetail_related_width_x2 = 2131165515;

		public static final int vdetail_related_width_x3 = 2131165516;

		public static final int vdetail_small_margin = 2131165517;

		public static final int vdetail_vote_height = 2131165518;

		public static final int vdetail_vote_width = 2131165519;

		public static final int vfilter_OKbtn_height = 2131165520;

		public static final int vfilter_OKbtn_margintop = 2131165521;

		public static final int vfilter_layout_margintop = 2131165522;

		public static final int vfilter_scroll_margintop = 2131165523;

		public static final int vfilter_text_margin_left = 2131165524;

		public static final int vfilter_text_margintop = 2131165525;

		public static final int vfilterokIcon_width = 2131165526;

		public static final int video_main_horizontalscroll_height = 2131165527;

		public static final int video_main_radio_textsize = 2131165528;

		public static final int video_name_marginLeft = 2131165529;

		public static final int video_picture_height = 2131165530;

		public static final int video_picture_width = 2131165531;

		public static final int video_playicon_width = 2131165532;

		public static final int video_totaltime_margintop = 2131165533;

		public static final int voice_btn_height = 2131165534;

		public static final int voice_btn_width = 2131165535;

		public static final int voice_control_bg_height = 2131165536;

		public static final int voice_control_bg_width = 2131165537;

		public static final int voice_seekbar_counttext_magrinleft = 2131165538;

		public static final int voice_seekbar_height = 2131165539;

		public static final int voice_seekbar_layout_height = 2131165540;

		public static final int voice_seekbar_padding = 2131165541;

		public static final int voice_seekbar_width = 2131165542;

		public static final int watch_tv_text_magindown = 2131165543;

		public static final int watch_tv_text_magintop = 2131165544;

		public static final int width_175 = 2131165545;

		public static final int width_260 = 2131165546;

		public static final int width_280 = 2131165547;

		public static final int width_290 = 2131165548;

		public static final int yellow_btn_height = 2131165549;

		public static final int yellow_btn_margin_bottom = 2131165550;

		public static final int playctrl_space = 2131165551;

		public static final int search_back_height = 2131165552;

		public static final int search_back_width = 2131165553;

		public static final int search_box_height = 2131165554;

		public static final int search_box_width = 2131165555;

		public static final int search_btn_height = 2131165556;

		public static final int search_btn_margin_right = 2131165557;

		public static final int search_btn_width = 2131165558;

		public static final int search_diliver_height = 2131165559;

		public static final int search_history_height = 2131165560;

		public static final int search_history_item_height = 2131165561;

		public static final int search_history_item_margin_left = 2131165562;

		public static final int search_history_item_margin_right = 2131165563;

		public static final int search_history_item_width = 2131165564;

		public static final int search_history_margin_top = 2131165565;

		public static final int search_history_width = 2131165566;

		public static final int search_hot_item_height = 2131165567;

		public static final int search_hot_item_margin = 2131165568;

		public static final int search_hot_item_width = 2131165569;

		public static final int search_hot_margin_bottom = 2131165570;

		public static final int search_hot_margin_left = 2131165571;

		public static final int search_hot_margin_top = 2131165572;

		public static final int search_ing_btn_height = 2131165573;

		public static final int search_ing_btn_margin_bottom = 2131165574;

		public static final int search_ing_btn_width = 2131165575;

		public static final int search_null_margin_bottom = 2131165576;

		public static final int search_null_margin_top = 2131165577;

		public static final int search_result_channel_icon_height = 2131165578;

		public static final int search_result_channel_icon_margin_right = 2131165579;

		public static final int search_result_channel_icon_margin_top = 2131165580;

		public static final int search_result_channel_icon_width = 2131165581;

		public static final int search_result_detail_margin_bottom = 2131165582;

		public static final int search_result_poster_height = 2131165583;

		public static final int search_result_poster_width = 2131165584;

		public static final int search_result_title_margin_bottom = 2131165585;

		public static final int search_result_txt_bg_height = 2131165586;

		public static final int search_result_txt_bg_width = 2131165587;

		public static final int search_result_txt_margin = 2131165588;

		public static final int search_tag_height = 2131165589;

		public static final int search_tag_margin_bottom = 2131165590;

		public static final int search_tag_width = 2131165591;

		public static final int search_title_height = 2131165592;

		public static final int apk_item_marginleft = 2131165593;

		public static final int apk_list_height = 2131165594;

		public static final int edittext_marginleft = 2131165595;

		public static final int edittext_paddingleft = 2131165596;

		public static final int guide_checkbox_marginright = 2131165597;

		public static final int guide_edittext_height = 2131165598;

		public static final int guide_edittext_weight = 2131165599;

		public static final int guide_netsel_margin = 2131165600;

		public static final int guide_regbtn_marginbottom = 2131165601;

		public static final int guide_regedit_marginleft = 2131165602;

		public static final int guide_title_image_height = 2131165603;

		public static final int guide_title_image_txtwidth = 2131165604;

		public static final int guide_title_image_width = 2131165605;

		public static final int guide_title_txt_margintop = 2131165606;

		public static final int head_img_width = 2131165607;

		public static final int mirrortip = 2131165608;

		public static final int net_connect_text_margintop = 2131165609;

		public static final int net_connecting_marginleft = 2131165610;

		public static final int net_connecting_margintop = 2131165611;

		public static final int net_select_margintop = 2131165612;

		public static final int net_select_width = 2131165613;

		public static final int provice_text_marginleft = 2131165614;

		public static final int provice_text_marginright = 2131165615;

		public static final int register_btn_width = 2131165616;

		public static final int register_edittext_height = 2131165617;

		public static final int register_margin_top = 2131165618;

		public static final int register_title_margintop = 2131165619;

		public static final int typesize = 2131165620;

		public static final int updatefinish = 2131165621;

		public static final int updatetitle = 2131165622;

		public static final int voice_min_width = 2131165623;

		public static final int width_50 = 2131165624;

		public static final int wifi_btn_margintop = 2131165625;

		public static final int wifi_checkbox_padding = 2131165626;

		public static final int wifi_item_height = 2131165627;

		public static final int wifi_item_marginleft = 2131165628;

		public static final int wifi_item_marginright = 2131165629;

		public static final int wifi_line_marginleft = 2131165630;

		public static final int wifi_list_margintop = 2131165631;

		public static final int wifi_lock_marginright = 2131165632;

		public static final int wifi_pwd_checkbox_marginleft = 2131165633;

		public static final int wifi_pwd_editext_margintop = 2131165634;

		public static final int wifi_pwd_edittext_marginleft = 2131165635;

		public static final int wifi_showpwd_checkbox_height = 2131165636;

	}

	public static final class drawable {

		public static final int actionbar_background = 2130837504;

		public static final int actionbar_btn = 2130837505;

		public static final int actionbar_btn_normal = 2130837506;

		public static final int actionbar_btn_pressed = 2130837507;

		public static final int age = 2130837508;

		public static final int apk_item_sel = 2130837509;

		public static final int apk_item_unsel = 2130837510;

		public static final int back = 2130837511;

		public static final int back_press = 2130837512;

		public static final int bg_small = 2130837513;

		public static final int bkg_switch = 2130837514;

		public static final int blue_circle = 2130837515;

		public static final int blue_circle_press = 2130837516;

		public static final int body_off = 2130837517;

		public static final int body_on = 2130837518;

		public static final int btn_slip = 2130837519;

		public static final int button_cicle = 2130837520;

		public static final int button_reserve = 2130837521;

		public static final int button_reserved = 2130837522;

		public static final int button_style_normal = 2130837523;

		public static final int button_style_press = 2130837524;

		public static final int button_style_selector = 2130837525;

		public static final int catalog_box_bg = 2130837526;

		public static final int channeldown = 2130837527;

		public static final int channeldown_press = 2130837528;

		public static final int channelup = 2130837529;

		public static final int channelup_press = 2130837530;

		public static final int chdialog_background = 2130837531;

		public static final int choosed = 2130837532;

		public static final int chui_actionsheet_bottom_normal = 2130837533;

		public static final int chui_actionsheet_bottom_pressed = 2130837534;

		public static final int chui_chdialog_bg = 2130837535;

		public static final int chui_chdialog_btn_left_normal = 2130837536;

		public static final int chui_chdialog_btn_left_pressed = 2130837537;

		public static final int chui_chdialog_btn_left_right_normal = 2130837538;

		public static final int chui_chdialog_btn_right_normal = 2130837539;

		public static final int chui_chdialog_btn_right_pressed = 2130837540;

		public static final int chui_chdialog_btn_single_normal = 2130837541;

		public static final int chui_chdialog_button_normal = 2130837542;

		public static final int chui_chdialog_button_pressed = 2130837543;

		public static final int cicle_loading_img = 2130837544;

		public static final int close = 2130837545;

		public static final int controller_btn_bg = 2130837546;

		public static final int currenttv = 2130837547;

		public static final int direct_claaasify_tab_line = 2130837548;

		public static final int drag_grid_item_bg = 2130837549;

		public static final int find_button_style_normal = 2130837550;

		public static final int find_button_style_press = 2130837551;

		public static final int find_button_style_selector = 2130837552;

		public static final int game_back_btn = 2130837553;

		public static final int game_body_btn = 2130837554;

		public static final int game_btn_back_off = 2130837555;

		public static final int game_btn_back_on = 2130837556;

		public static final int game_btn_menu_off = 2130837557;

		public static final int game_btn_menu_on = 2130837558;

		public static final int game_btn_ok_off = 2130837559;

		public static final int game_btn_ok_on = 2130837560;

		public static final int game_icon_selector = 2130837561;

		public static final int game_icon_seled = 2130837562;

		public static final int game_icon_unsel = 2130837563;

		public static final int game_jiajia_btn = 2130837564;

		public static final int game_menu_btn = 2130837565;

		public static final int game_ok_btn = 2130837566;

		public static final int game_waykey_normal = 2130837567;

		public static final int green_circle = 2130837568;

		public static final int green_circle_press = 2130837569;

		public static final int grid_pressed = 2130837570;

		public static final int grid_selector = 2130837571;

		public static final int hide = 2130837572;

		public static final int holder_bg = 2130837573;

		public static final int home = 2130837574;

		public static final int home_press = 2130837575;

		public static final int ic_launcher = 2130837576;

		public static final int icon_textcolor_selector = 2130837577;

		public static final int item_select_pressed = 2130837578;

		public static final int jiajia_off = 2130837579;

		public static final int jiajia_on = 2130837580;

		public static final int keyboard = 2130837581;

		public static final int keyboard_btn_style = 2130837582;

		public static final int keyboard_close = 2130837583;

		public static final int keyboard_del = 2130837584;

		public static final int keyboard_press = 2130837585;

		public static final int left_arrow = 2130837586;

		public static final int left_arrow_style = 2130837587;

		public static final int left_arrow_sub = 2130837588;

		public static final int left_arrow_sub_pressed = 2130837589;

		public static final int list_item_bg = 2130837590;

		public static final int listview_item_selector = 2130837591;

		public static final int loading = 2130837592;

		public static final int local_bg = 2130837593;

		public static final int local_music_icon = 2130837594;

		public static final int local_playctrl_next = 2130837595;

		public static final int local_playctrl_pause = 2130837596;

		public static final int local_playctrl_play = 2130837597;

		public static final int local_playctrl_prev = 2130837598;

		public static final int local_playctrl_stop = 2130837599;

		public static final int local_playctrl_voice = 2130837600;

		public static final int local_playctrl_voice_mute = 2130837601;

		public static final int local_push_hide_btn = 2130837602;

		public static final int local_tab_divideline = 2130837603;

		public static final int local_video_icon = 2130837604;

		public static final int lvdivider = 2130837605;

		public static final int media_av_seekbar = 2130837606;

		public static final int media_av_seekbar_bg = 2130837607;

		public static final int media_av_seekbar_progress = 2130837608;

		public static final int media_def_cover_image = 2130837609;

		public static final int media_empty_icon = 2130837610;

		public static final int menu_dialog_bg = 2130837611;

		public static final int menu_line = 2130837612;

		public static final int mine_icon_selector = 2130837613;

		public static final int mine_icon_seled = 2130837614;

		public static final int mine_icon_unsel = 2130837615;

		public static final int mirrortool_back = 2130837616;

		public static final int mirrortool_back_press = 2130837617;

		public static final int mirrortool_back_style = 2130837618;

		public static final int mirrortool_bg = 2130837619;

		public static final int mirrortool_close = 2130837620;

		public static final int mirrortool_cut = 2130837621;

		public static final int mirrortool_cut_press = 2130837622;

		public static final int mirrortool_cut_style = 2130837623;

		public static final int mirrortool_dtv_style = 2130837624;

		public static final int mirrortool_hide_style = 2130837625;

		public static final int mirrortool_listen = 2130837626;

		public static final int mirrortool_main = 2130837627;

		public static final int mirrortool_main_press = 2130837628;

		public static final int mirrortool_main_style = 2130837629;

		public static final int mirrortool_open = 2130837630;

		public static final int more = 2130837631;

		public static final int mouse_bg = 2130837632;

		public static final int mouse_light = 2130837633;

		public static final int mouse_off = 2130837634;

		public static final int mouse_off_press = 2130837635;

		public static final int mouse_off_state = 2130837636;

		public static final int mouse_on = 2130837637;

		public static final int move_down = 2130837638;

		public static final int move_left = 2130837639;

		public static final int move_ok = 2130837640;

		public static final int move_right = 2130837641;

		public static final int move_up = 2130837642;

		public static final int music_playing_icon = 2130837643;

		public static final int mute = 2130837644;

		public static final int mute_press = 2130837645;

		public static final int next_btn = 2130837646;

		public static final int notice_gamemode = 2130837647;

		public static final int notice_mousemode = 2130837648;

		public static final int notice_take_away = 2130837649;

		public static final int owner_more = 2130837650;

		public static final int playcontroller_down_btn = 2130837651;

		public static final int playcontroller_hide_btn = 2130837652;

		public static final int playcontroller_sound_btn = 2130837653;

		public static final int playcontroller_sound_off_btn = 2130837654;

		public static final int playcontroller_up_btn = 2130837655;

		public static final int playctrl_bg = 2130837656;

		public static final int power = 2130837657;

		public static final int power_press = 2130837658;

		public static final int progress_dialog = 2130837659;

		public static final int progress_dialog_bg = 2130837660;

		public static final int progress_dialog_style = 2130837661;

		public static final int progress_left = 2130837662;

		public static final int progress_right = 2130837663;

		public static final int progressbar = 2130837664;

		public static final int progressbar_style = 2130837665;

		public static final int pulltorefresh_down_arrow = 2130837666;

		public static final int pulltorefresh_up_arrow = 2130837667;

		public static final int push_hide_btn = 2130837668;

		public static final int push_show_btn = 2130837669;

		public static final int push_show_btn_mirror = 2130837670;

		public static final int red_circle = 2130837671;

		public static final int red_circle_press = 2130837672;

		public static final int refresh_btn = 2130837673;

		public static final int register_editextview = 2130837674;

		public static final int remote_bluebtn_bg = 2130837675;

		public static final int remote_greenbtn_bg = 2130837676;

		public static final int remote_icon_selector = 2130837677;

		public static final int remote_icon_seled = 2130837678;

		public static final int remote_icon_unsel = 2130837679;

		public static final int remote_mouse_btn = 2130837680;

		public static final int remote_redbtn_bg = 2130837681;

		public static final int remote_tab_colorsetting = 2130837682;

		public static final int remote_tab_setting_back = 2130837683;

		public static final int remote_tab_setting_channeldown = 2130837684;

		public static final int remote_tab_setting_channelup = 2130837685;

		public static final int remote_tab_setting_home = 2130837686;

		public static final int remote_tab_setting_menu = 2130837687;

		public static final int remote_tab_setting_mute = 2130837688;

		public static final int remote_tab_setting_num = 2130837689;

		public static final int remote_tab_setting_power = 2130837690;

		public static final int remote_tab_setting_volumedown = 2130837691;

		public static final int remote_tab_setting_volumeup = 2130837692;

		public static final int remote_yellowbtn_bg = 2130837693;

		public static final int request_filter_condition_btn = 2130837694;

		public static final int request_playctrl_downarrow = 2130837695;

		public static final int request_push_pause = 2130837696;

		public static final int reveal_cicle = 2130837697;

		public static final int right_arrow_add = 2130837698;

		public static final int right_arrow_add_pressed = 2130837699;

		public static final int right_arrow_style = 2130837700;

		public static final int right_slide = 2130837701;

		public static final int round_corner_bg = 2130837702;

		public static final int round_corner_left_below_bg = 2130837703;

		public static final int round_corner_right_below_bg = 2130837704;

		public static final int scan_light_off = 2130837705;

		public static final int scan_light_on = 2130837706;

		public static final int scan_light_selector = 2130837707;

		public static final int search_more_tv = 2130837708;

		public static final int search_tag_color = 2130837709;

		public static final int seekbar_style = 2130837710;

		public static final int set = 2130837711;

		public static final int set_dialog_bg = 2130837712;

		public static final int set_head_img = 2130837713;

		public static final int set_press = 2130837714;

		public static final int shebei_dividing_line = 2130837715;

		public static final int speaker = 2130837716;

		public static final int speaker_selected = 2130837717;

		public static final int speaker_selector = 2130837718;

		public static final int switch_off = 2130837719;

		public static final int switch_on = 2130837720;

		public static final int tab_colorsetting = 2130837721;

		public static final int tab_vertical_line = 2130837722;

		public static final int take_tolistener = 2130837723;

		public static final int take_tosee = 2130837724;

		public static final int takeaway_listen_off = 2130837725;

		public static final int thumb = 2130837726;

		public static final int title_bg = 2130837727;

		public static final int toast_background = 2130837728;

		public static final int toback = 2130837729;

		public static final int transparent_bg = 2130837730;

		public static final int tvtophoneopt_save_bg = 2130837731;

		public static final int tvtophoneopt_save_normal_bg = 2130837732;

		public static final int tvtophoneopt_save_pressed_bg = 2130837733;

		public static final int video_format_support = 2130837734;

		public static final int video_help_icon = 2130837735;

		public static final int video_play_icon = 2130837736;

		public static final int video_playing_icon = 2130837737;

		public static final int voice_black_line = 2130837738;

		public static final int voice_control_bg = 2130837739;

		public static final int voice_seekbar = 2130837740;

		public static final int volumedown = 2130837741;

		public static final int volumedown_press = 2130837742;

		public static final int volumeup = 2130837743;

		public static final int volumeup_press = 2130837744;

		public static final int vote_pbcolor = 2130837745;

		public static final int welcome_logo = 2130837746;

		public static final int wifi_connect_more = 2130837747;

		public static final int wifi_haspwd = 2130837748;

		public static final int wifi_nopwd = 2130837749;

		public static final int yellow_circle = 2130837750;

		public static final int yellow_circle_press = 2130837751;

		public static final int zx_code_line = 2130837752;

		public static final int black = 2130837753;

		public static final int blue = 2130837754;

		public static final int direct_all_titletextcolor = 2130837755;

		public static final int direct_tab_textcolor = 2130837756;

		public static final int gray = 2130837757;

		public static final int keyboard_btn = 2130837758;

		public static final int keyboard_btn_press = 2130837759;

		public static final int newblue = 2130837760;

		public static final int red = 2130837761;

		public static final int transparent = 2130837762;

		public static final int white = 2130837763;

	}

	public static final class id {

		public static final int PlayCtrlShowBtn = 2131361873;

		public static final int TotalPlayTimeTV = 2131361981;

		public static final int aboutAppReturnBtn = 2131361813;

		public static final int aboutAppReturnLayout = 2131361812;

		public static final int about_app_layout = 2131361939;

		public static final int about_app_text = 2131361814;

		public static final int about_app_title_relativelayout = 2131361811;

		public static final int all_setting = 2131361926;

		public static final int appver_layout = 2131361816;

		public static final int appver_text = 2131361817;

		public static final int av_next = 2131361985;

		public static final int av_play = 2131361982;

		public static final int av_prev = 2131361983;

		public static final int av_progress = 2131361980;

		public static final int av_stop = 2131361984;

		public static final int av_voice = 2131361986;

		public static final int back_img = 2131362048;

		public static final int back_layout = 2131361906;

		public static final int bluebtn = 2131362071;

		public static final int both = 2131361805;

		public static final int bottom = 2131361793;

		public static final int btn_layout = 2131361957;

		public static final int btn_torch = 2131362007;

		public static final int btns_layout = 2131361898;

		public static final int button_layout = 2131361823;

		public static final int center = 2131361794;

		public static final int center_horizontal = 2131361795;

		public static final int center_vertical = 2131361796;

		public static final int check_layout = 2131361819;

		public static final int checkver_text = 2131361820;

		public static final int chg_huazhi_layout = 2131361991;

		public static final int chg_moren_layout = 2131361997;

		public static final int chg_sudu_layout = 2131361994;

		public static final int chui_background = 2131361836;

		public static final int chui_buttonlayout = 2131361838;

		public static final int chui_imageview_line = 2131361840;

		public static final int chui_message = 2131361842;

		public static final int chui_negativeButton = 2131361841;

		public static final int chui_positiveButton = 2131361839;

		public static final int chui_title = 2131361837;

		public static final int clip_horizontal = 2131361797;

		public static final int clip_vertical = 2131361798;

		public static final int close_btn = 2131362087;

		public static final int collect_title = 2131362017;

		public static final int connect_tv_name = 2131361930;

		public static final int controllerBar = 2131361843;

		public static final int currenttv = 2131361834;

		public static final int default_text = 2131361999;

		public static final int del_btn = 2131362089;

		public static final int dialog_info = 2131361956;

		public static final int dialog_title = 2131361955;

		public static final int doubleRipple = 2131361808;

		public static final int downTimeoutNotificationContent = 2131361857;

		public static final int downTimeoutNotificationImage = 2131361855;

		public static final int downTimeoutNotificationTitle = 2131361856;

		public static final int down_layout = 2131361901;

		public static final int empty_tv_hint = 2131362076;

		public static final int fill = 2131361799;

		public static final int fill_horizontal = 2131361800;

		public static final int fill_vertical = 2131361801;

		public static final int float_back = 2131361865;

		public static final int float_back_layout = 2131361864;

		public static final int float_cut = 2131361867;

		public static final int float_cut_layout = 2131361866;

		public static final int float_hide = 2131361860;

		public static final int float_listenonly = 2131361869;

		public static final int float_listenonly_layout = 2131361868;

		public static final int float_main = 2131361863;

		public static final int float_main_layout = 2131361862;

		public static final int float_netspeed = 2131361871;

		public static final int float_netspeed_layout = 2131361870;

		public static final int float_netspeed_text = 2131361872;

		public static final int fluent_text = 2131361996;

		public static final int forever_btn = 2131362034;

		public static final int format1_layout = 2131361946;

		public static final int format2_layout = 2131361949;

		public static final int format2_text = 2131361951;

		public static final int format3_text = 2131361954;

		public static final int framelayout = 2131361923;

		public static final int game = 2131361827;

		public static final int game_img = 2131361896;

		public static final int game_layout = 2131361895;

		public static final int game_text = 2131361897;

		public static final int greenbtn = 2131362069;

		public static final int grid_icon = 2131361914;

		public static final int gridview = 2131361792;

		public static final int helpBtn = 2131361974;

		public static final int helpBtnLayout = 2131361973;

		public static final int hintImg = 2131362073;

		public static final int home_img = 2131362042;

		public static final int huazhi_img = 2131361992;

		public static final int huazhi_layout = 2131362024;

		public static final int huazhi_text = 2131362026;

		public static final int huazhichoose = 2131362025;

		public static final int huxideng = 2131361833;

		public static final int imageFragment = 2131361874;

		public static final int image_content = 2131361877;

		public static final int image_content_view = 2131361876;

		public static final int image_empty_view = 2131361878;

		public static final int image_view = 2131361875;

		public static final int item_name = 2131361958;

		public static final int jiajia_img = 2131361890;

		public static final int jiajia_layout = 2131361889;

		public static final int keyboard_show_layout = 2131362077;

		public static final int layout = 2131361824;

		public static final int leapview = 2131361922;

		public static final int left = 2131361802;

		public static final int left_btn = 2131361961;

		public static final int left_layout = 2131361902;

		public static final int listlayout = 2131361959;

		public static final int ll_buttons = 2131362033;

		public static final int loading_window_layout = 2131362036;

		public static final int localShareReturnBtn = 2131361972;

		public static final int localShareReturnLayout = 2131361971;

		public static final int localmediactrlBar = 2131361978;

		public static final int logo = 2131362022;

		public static final int lv_direct = 2131362012;

		public static final int mImage = 2131361915;

		public static final int mainUI = 2131361921;

		public static final int md5notificationContent = 2131361942;

		public static final int md5notificationImage = 2131361940;

		public static final int md5notificationTitle = 2131361941;

		public static final int menu_img = 2131362045;

		public static final int menu_layout = 2131361905;

		public static final int menulist = 2131361960;

		public static final int menus_wrapper = 2131361861;

		public static final int mirror_layout = 2131361832;

		public static final int mirror_view = 2131361831;

		public static final int mkv_layout = 2131361952;

		public static final int moren_img = 2131361998;

		public static final int moren_layout = 2131362030;

		public static final int moren_text = 2131362032;

		public static final int morenchoose = 2131362031;

		public static final int mouse_img = 2131361893;

		public static final int mouse_layout = 2131361892;

		public static final int mouse_mode = 2131362072;

		public static final int mouse_text = 2131361894;

		public static final int mouseview = 2131361908;

		public static final int mouseview_layout = 2131361907;

		public static final int mp4_text = 2131361948;

		public static final int musicAuthorTextView = 2131361970;

		public static final int musicIcon = 2131361965;

		public static final int musicIsPlaying = 2131361968;

		public static final int musicNameTextView = 2131361967;

		public static final int musicTotalTimeTextView = 2131361969;

		public static final int music_content = 2131361881;

		public static final int music_content_view = 2131361880;

		public static final int music_empty_view = 2131361882;

		public static final int music_icon_layout = 2131361964;

		public static final int music_text_layout = 2131361966;

		public static final int music_view = 2131361879;

		public static final int mute_img = 2131362066;

		public static final int mute_set = 2131362065;

		public static final int myscan = 2131361932;

		public static final int nametext = 2131361835;

		public static final int net_speed_window_layout = 2131361975;

		public static final int netspeed_and_ping = 2131361976;

		public static final int new_speed = 2131361977;

		public static final int notificationImage = 2131361916;

		public static final int notificationInstall = 2131361918;

		public static final int notificationPercent = 2131361919;

		public static final int notificationProgress = 2131361920;

		public static final int notificationTitle = 2131361917;

		public static final int nouse = 2131361927;

		public static final int num = 2131361962;

		public static final int num0_btn = 2131362088;

		public static final int num1_btn = 2131362078;

		public static final int num2_btn = 2131362079;

		public static final int num3_btn = 2131362080;

		public static final int num4_btn = 2131362081;

		public static final int num5_btn = 2131362082;

		public static final int num6_btn = 2131362083;

		public static final int num7_btn = 2131362084;

		public static final int num8_btn = 2131362085;

		public static final int num9_btn = 2131362086;

		public static final int num_img = 2131362051;

		public static final int okBtn = 2131361945;

		public static final int ok_btn = 2131362090;

		public static final int ok_layout = 2131361904;

		public static final int onlyonce_btn = 2131362035;

		public static final int other_info = 2131361815;

		public static final int owner = 2131361825;

		public static final int pager_empty_view = 2131361830;

		public static final int pager_view = 2131361828;

		public static final int phoneShare = 2131361934;

		public static final int picScanReturnBtn = 2131361910;

		public static final int picScanReturnLayout = 2131361909;

		public static final int playedTimeTV = 2131361979;

		public static final int playingContentLayout = 2131361848;

		public static final int playingContentTextView = 2131361849;

		public static final int popBtn = 2131361847;

		public static final int preview_view_scan = 2131362008;

		public static final int priorityReturnBtn = 2131361989;

		public static final int priorityReturnLayout = 2131361988;

		public static final int priority_choice_layout = 2131361933;

		public static final int priority_choice_text = 2131361990;

		public static final int priority_choice_title_relativelayout = 2131361987;

		public static final int programadd_img = 2131362054;

		public static final int programadd_set = 2131362053;

		public static final int programsub_img = 2131362057;

		public static final int programsub_set = 2131362056;

		public static final int progressLayout = 2131361851;

		public static final int progressbar = 2131362002;

		public static final int pullDownFromTop = 2131361806;

		public static final int pullUpFromBottom = 2131361807;

		public static final int pushHideImageBtn = 2131361846;

		public static final int push_voice_seek_bar = 2131362003;

		public static final int pwd = 2131362101;

		public static final int qrcodeReturnBtn = 2131362006;

		public static final int qrcodeReturnLayout = 2131362005;

		public static final int quality_text = 2131361993;

		public static final int rectangle = 2131361809;

		public static final int redbtn = 2131362068;

		public static final int refresh_btn = 2131362018;

		public static final int relativelayout_menu = 2131361859;

		public static final int remoter = 2131361826;

		public static final int result_empty = 2131362013;

		public static final int right = 2131361803;

		public static final int rightIcon1 = 2131361947;

		public static final int rightIcon2 = 2131361950;

		public static final int rightIcon3 = 2131361953;

		public static final int right_btn = 2131361963;

		public static final int right_layout = 2131361903;

		public static final int rl_dialog_content = 2131361943;

		public static final int rl_result = 2131362011;

		public static final int save_btn = 2131362001;

		public static final int save_layout = 2131362000;

		public static final int scrollview = 2131362038;

		public static final int search_more_tv = 2131361931;

		public static final int setMenuReturnBtn = 2131362016;

		public static final int setMenuReturnLayout = 2131362015;

		public static final int setting_layout = 2131361938;

		public static final int setting_menu = 2131361925;

		public static final int share_music = 2131361937;

		public static final int share_picture = 2131361935;

		public static final int share_video = 2131361936;

		public static final int show_appversion = 2131361818;

		public static final int simpleRipple = 2131361810;

		public static final int small_window_layout = 2131361858;

		public static final int sound = 2131361854;

		public static final int startpicture = 2131362021;

		public static final int starttext = 2131362023;

		public static final int stopBtn = 2131361850;

		public static final int sudu_img = 2131361995;

		public static final int sudu_layout = 2131362027;

		public static final int sudu_text = 2131362029;

		public static final int suduchoose = 2131362028;

		public static final int switch_onoff = 2131362040;

		public static final int switch_to_TV_play = 2131361844;

		public static final int switch_to_TV_play_ImageBtn = 2131361845;

		public static final int tab_layout = 2131361888;

		public static final int takeAwayListen = 2131361928;

		public static final int takeAwayWatch = 2131361929;

		public static final int tel_back = 2131362047;

		public static final int tel_home = 2131362041;

		public static final int tel_layout = 2131361887;

		public static final int tel_menu = 2131362044;

		public static final int tel_num = 2131362050;

		public static final int tel_onoff = 2131362039;

		public static final int text = 2131362074;

		public static final int text_mute_set = 2131362067;

		public static final int text_tel_back = 2131362049;

		public static final int text_tel_home = 2131362043;

		public static final int text_tel_menu = 2131362046;

		public static final int text_tel_num = 2131362052;

		public static final int text_tel_onoff = 2131361891;

		public static final int text_tel_programadd = 2131362055;

		public static final int text_tel_programsub = 2131362058;

		public static final int text_tel_volumeadd = 2131362061;

		public static final int text_tel_volumesub = 2131362064;

		public static final int textinfo = 2131361924;

		public static final int tip_text = 2131361944;

		public static final int title = 2131361821;

		public static final int titleLayout = 2131362100;

		public static final int title_below_view = 2131361822;

		public static final int title_layout = 2131362037;

		public static final int top = 2131361804;

		public static final int tv_list_listview = 2131362075;

		public static final int txt1 = 2131362010;

		public static final int txt_search_history_item = 2131362014;

		public static final int typeNameTextView = 2131361911;

		public static final int up_layout = 2131361900;

		public static final int vPager = 2131361829;

		public static final int videoIcon = 2131362092;

		public static final int videoIsPlaying = 2131362096;

		public static final int videoNameTextView = 2131362094;

		public static final int videoPicture = 2131362091;

		public static final int videoTotalTimeTextView = 2131362095;

		public static final int video_content = 2131361885;

		public static final int video_content_view = 2131361884;

		public static final int video_empty_view = 2131361886;

		public static final int video_text_layout = 2131362093;

		public static final int video_view = 2131361883;

		public static final int view = 2131362020;

		public static final int view_layout = 2131362019;

		public static final int view_pager = 2131361913;

		public static final int viewfinder_view = 2131362009;

		public static final int voiceBtn = 2131361852;

		public static final int voiceSeekbar = 2131362004;

		public static final int voiceVolume = 2131361853;

		public static final int volumeadd_img = 2131362060;

		public static final int volumeadd_set = 2131362059;

		public static final int volumesub_img = 2131362063;

		public static final int volumesub_set = 2131362062;

		public static final int way_keyboard = 2131361899;

		public static final int wheel1 = 2131361912;

		public static final int wifiDialogCancel = 2131362098;

		public static final int wifiDialogCertain = 2131362099;

		public static final int wifiDialogPsw = 2131362097;

		public static final int wifi_lock = 2131362104;

		public static final int wifi_more = 2131362103;

		public static final int wifi_name = 2131362102;

		public static final int yellowbtn = 2131362070;

		public static final int zoom_image_view = 2131362105;

	}

	public static final class integer {

		public static final int list_card_undobar_hide_delay = 2131427328;

	}

	public static final class layout {

		public static final int activity_about_app = 2130903040;

		public static final int activity_main = 2130903041;

		public static final int activity_mirror = 2130903042;

		public static final int choose_tvlist_item = 2130903043;

		public static final int chui_chdialog = 2130903044;

		public static final int direct_request_listen_control_layout = 2130903045;

		public static final int direct_request_playcontrol_layout = 2130903046;

		public static final int downtimeoutnotification = 2130903047;

		public static final int float_window_small = 2130903048;

		public static final int floating_push_button = 2130903049;

		public static final int fragment_layout_image = 2130903050;

		public static final int fragment_layout_music = 2130903051;

		public static final int fragment_layout_video = 2130903052;

		public static final int game_contr_layout = 2130903053;

		public static final int image_details = 2130903054;

		public static final int image_grid_item = 2130903055;

		public static final int imagescan_gridview_item = 2130903056;

		public static final int installnotification = 2130903057;

		public static final int jindu = 2130903058;

		public static final int leap_layout = 2130903059;

		public static final int listview_layout = 2130903060;

		public static final int main_activity_title = 2130903061;

		public static final int main_owner = 2130903062;

		public static final int md5checkfailednotification = 2130903063;

		public static final int media_help_dialog = 2130903064;

		public static final int menu_dialog_layout = 2130903065;

		public static final int menu_list_item = 2130903066;

		public static final int menu_listview = 2130903067;

		public static final int menu_numprogress_layout = 2130903068;

		public static final int music_listview_item = 2130903069;

		public static final int mymedia = 2130903070;

		public static final int net_speed_floatwindow = 2130903071;

		public static final int playctrl_popwind_layout = 2130903072;

		public static final int priority_choice = 2130903073;

		public static final int progress_dialog = 2130903074;

		public static final int push_voice_control_seekbar = 2130903075;

		public static final int qrcode_capture = 2130903076;

		public static final int qrcode_resultshow = 2130903077;

		public static final int redio_button = 2130903078;

		public static final int refresh_layout = 2130903079;

		public static final int search_fragment_result = 2130903080;

		public static final int search_history_item = 2130903081;

		public static final int set_progressbar = 2130903082;

		public static final int setmenu_view_layout = 2130903083;

		public static final int setmeun_item = 2130903084;

		public static final int start_layout = 2130903085;

		public static final int takeawaymodechoose = 2130903086;

		public static final int takeloadingwindow = 2130903087;

		public static final int tele_contr_layout = 2130903088;

		public static final int toast_layout = 2130903089;

		public static final int tv_setting_source_layout = 2130903090;

		public static final int tvlist_dialog = 2130903091;

		public static final int updatetip = 2130903092;

		public static final int vdigkeyboard_dialog = 2130903093;

		public static final int video_listview_item = 2130903094;

		public static final int wifi_config_dialog = 2130903095;

		public static final int wifi_pwd_dialog = 2130903096;

		public static final int wifi_select_item = 2130903097;

		public static final int zoom_image_layout = 2130903098;

	}

	public static final class raw {

		public static final int baidu_beep = 2131034112;

		public static final int beep = 2131034113;

		public static final int shake_sound = 2131034114;

		public static final int weixin_beep = 2131034115;

	}

	public static final class string {

		public static final int Play = 2131099648;

		public static final int about_app = 2131099649;

		public static final int action_settings = 2131099650;

		public static final int alert = 2131099651;

		public static final int alert_connect_net = 2131099652;

		public static final int alert_connect_tv_lost = 2131099653;

		public static final int alert_order_text = 2131099654;

		public static final int all = 2131099655;

		public static final int app_name = 2131099656;

		public static final int audio_completion = 2131099657;

		public static final int audio_error = 2131099658;

		public static final int back = 2131099659;

		public static final int bind_TV_notice = 2131099660;

		public static final int cancel = 2131099661;

		public static final int check_connect_tv = 2131099662;

		public static final int check_updates = 2131099663;

		public static final int close_screen = 2131099664;

		public static final int closing_screen = 2131099665;

		public static final int connected_tv_lost = 2131099666;

		public static final int cut = 2131099667;

		public static final int delete = 2131099668;

		public static final int dialog_tip_first_one = 2131099669;

		public static final int dialog_tip_last_one = 2131099670;

		public static final int dialog_tip_tv = 2131099671;

		public static final int direct_Friday = 2131099672;

		public static final int direct_Monday = 2131099673;

		public static final int direct_Saturday = 2131099674;

		public static final int direct_Sunday = 2131099675;

		public static final int direct_Thursday = 2131099676;

		public static final int direct_Tuesday = 2131099677;

		public static final int direct_Wednesday = 2131099678;

		public static final int direct_alreadyreserve = 2131099679;

		public static final int direct_back = 2131099680;

		public static final int direct_category_all = 2131099681;

		public static final int direct_category_entertainment = 2131099682;

		public static final int direct_category_kids = 2131099683;

		public static final int direct_category_movie = 2131099684;

		public static final int direct_category_music = 2131099685;

		public static final int direct_category_news = 2131099686;

		public static final int direct_category_sports = 2131099687;

		public static final int direct_category_topics = 2131099688;

		public static final int direct_category_tv = 2131099689;

		public static final int direct_control_persion = 2131099690;

		public static final int direct_details = 2131099691;

		public static final int direct_getdata_faild = 2131099692;

		public static final int direct_getdatafromTV_faild = 2131099693;

		public static final int direct_gridview_header_hint_ready = 2131099694;

		public static final int direct_main_person = 2131099695;

		public static final int direct_no_thistype = 2131099696;

		public static final int direct_no_thistype_channel = 2131099697;

		public static final int direct_onliving = 2131099698;

		public static final int direct_play_channel = 2131099699;

		public static final int direct_play_direct = 2131099700;

		public static final int direct_play_episode = 2131099701;

		public static final int direct_play_season = 2131099702;

		public static final int direct_play_type = 2131099703;

		public static final int direct_program_null = 2131099704;

		public static final int direct_recomment_tv_dissurport = 2131099705;

		public static final int direct_reserve = 2131099706;

		public static final int direct_reserve_none = 2131099707;

		public static final int direct_reservetitle = 2131099708;

		public static final int direct_xlistview_footer_hint_normal = 2131099709;

		public static final int direct_xlistview_footer_hint_ready = 2131099710;

		public static final int direct_xlistview_header_hint_loading = 2131099711;

		public static final int direct_xlistview_header_hint_normal = 2131099712;

		public static final int direct_xlistview_header_hint_ready = 2131099713;

		public static final int direct_xlistview_header_last_time = 2131099714;

		public static final int directplay_association = 2131099715;

		public static final int discover_new_version = 2131099716;

		public static final int dmr_not_found = 2131099717;

		public static final int drectbroadcast = 2131099718;

		public static final int drectbroadcast_recommend = 2131099719;

		public static final int exitHint = 2131099720;

		public static final int forever = 2131099721;

		public static final int game = 2131099722;

		public static final int get_data_error = 2131099723;

		public static final int get_recommend_error = 2131099724;

		public static final int gettingclosestate = 2131099725;

		public static final int huazhi_fir = 2131099726;

		public static final int image_url = 2131099727;

		public static final int imageview_description = 2131099728;

		public static final int initerror = 2131099729;

		public static final int input_wifi_pwd = 2131099730;

		public static final int install_apkto_tv = 2131099731;

		public static final int ip_address_null = 2131099732;

		public static final int isloading = 2131099733;

		public static final int kinect_off = 2131099734;

		public static final int kinect_on = 2131099735;

		public static final int leftmenu = 2131099736;

		public static final int mainpage = 2131099737;

		public static final int message_alerts = 2131099738;

		public static final int mirror_completion = 2131099739;

		public static final int mirror_error = 2131099740;

		public static final int more_remote = 2131099741;

		public static final int my_program_reserve = 2131099742;

		public static final int my_scan = 2131099743;

		public static final int mymedia_tab_1 = 2131099744;

		public static final int mymedia_tab_2 = 2131099745;

		public static final int mymedia_tab_3 = 2131099746;

		public static final int next_step = 2131099747;

		public static final int no_image_file = 2131099748;

		public static final int no_music_file = 2131099749;

		public static final int no_video_file = 2131099750;

		public static final int normal_setting = 2131099751;

		public static final int normal_setting_menu = 2131099752;

		public static final int notconnect = 2131099753;

		public static final int notconnectNET = 2131099754;

		public static final int notfind = 2131099755;

		public static final int notfindtv = 2131099756;

		public static final int ok = 2131099757;

		public static final int onlyonce = 2131099758;

		public static final int open_screen = 2131099759;

		public static final int opening_screen = 2131099760;

		public static final int owner = 2131099761;

		public static final int owner_tv = 2131099762;

		public static final int phone_share = 2131099763;

		public static final int play_is_paused = 2131099764;

		public static final int play_loading = 2131099765;

		public static final int priority_choice = 2131099766;

		public static final int pull_to_refresh_pull_label = 2131099767;

		public static final int pull_to_refresh_refreshing_label = 2131099768;

		public static final int pull_to_refresh_release_label = 2131099769;

		public static final int pull_to_refresh_tap_label = 2131099770;

		public static final int refresh_direct_recommend = 2131099771;

		public static final int refresh_error = 2131099772;

		public static final int reserve_alert_conming = 2131099773;

		public static final int reserve_alert_textstart = 2131099774;

		public static final int reserve_alert_tickertext = 2131099775;

		public static final int save = 2131099776;

		public static final int scan_norecord = 2131099777;

		public static final int scan_not_exit = 2131099778;

		public static final int scan_result = 2131099779;

		public static final int search = 2131099780;

		public static final int search_hint = 2131099781;

		public static final int search_net_error = 2131099782;

		public static final int search_none = 2131099783;

		public static final int search_result_null = 2131099784;

		public static final int search_retry = 2131099785;

		public static final int searching = 2131099786;

		public static final int select_wifi = 2131099787;

		public static final int set_broadband_id = 2131099788;

		public static final int set_broadband_pwd = 2131099789;

		public static final int set_dial_connect = 2131099790;

		public static final int set_dial_title = 2131099791;

		public static final int settv_mode = 2131099792;

		public static final int show_wifi_pwd = 2131099793;

		public static final int soundbacktotv = 2131099794;

		public static final int source_type = 2131099795;

		public static final int sport_connect_failed = 2131099796;

		public static final int sport_offline_success = 2131099797;

		public static final int sport_online_success = 2131099798;

		public static final int sudu_fir = 2131099799;

		public static final int switch_to_TV_play = 2131099800;

		public static final int takeaudioaway = 2131099801;

		public static final int takedefault = 2131099802;

		public static final int takevideoaway = 2131099803;

		public static final int tel_back = 2131099804;

		public static final int tel_channeladd = 2131099805;

		public static final int tel_channelsub = 2131099806;

		public static final int tel_control = 2131099807;

		public static final int tel_exit = 2131099808;

		public static final int tel_homepage = 2131099809;

		public static final int tel_keyboard = 2131099810;

		public static final int tel_mute = 2131099811;

		public static final int tel_off = 2131099812;

		public static final int tel_on = 2131099813;

		public static final int tel_onoff = 2131099814;

		public static final int tel_please_speak = 2131099815;

		public static final int tel_setmenu = 2131099816;

		public static final int tel_volumeadd = 2131099817;

		public static final int tel_volumesub = 2131099818;

		public static final int turn_off = 2131099819;

		public static final int turn_on = 2131099820;

		public static final int tv_dtv_channels_null = 2131099821;

		public static final int tv_list_hint_input = 2131099822;

		public static final int tv_list_no_tv_notify = 2131099823;

		public static final int tv_onlive = 2131099824;

		public static final int unknown = 2131099825;

		public static final int unkown_tv_name = 2131099826;

		public static final int update = 2131099827;

		public static final int update_alreadyload = 2131099828;

		public static final int update_cancelinstall = 2131099829;

		public static final int update_canntaccess = 2131099830;

		public static final int update_canntfoundapk = 2131099831;

		public static final int update_check = 2131099832;

		public static final int update_checking = 2131099833;

		public static final int update_checknotebar = 2131099834;

		public static final int update_chiq_apk = 2131099835;

		public static final int update_current = 2131099836;

		public static final int update_currentverdsion = 2131099837;

		public static final int update_details = 2131099838;

		public static final int update_finish_downloadlatest = 2131099839;

		public static final int update_finishdownload = 2131099840;

		public static final int update_installerror = 2131099841;

		public static final int update_installnewversion = 2131099842;

		public static final int update_jiaoyanfail = 2131099843;

		public static final int update_jiaoyanfail_reload = 2131099844;

		public static final int update_jiaoyaninfo = 2131099845;

		public static final int update_latest_downloading = 2131099846;

		public static final int update_latestverdsion = 2131099847;

		public static final int update_load_latestversion = 2131099848;

		public static final int update_loadnote = 2131099849;

		public static final int update_loadovertime = 2131099850;

		public static final int update_loadovertime_reload = 2131099851;

		public static final int update_noneedtoupdate = 2131099852;

		public static final int update_note = 2131099853;

		public static final int update_notloadnow = 2131099854;

		public static final int update_suretoload = 2131099855;

		public static final int update_tv_system = 2131099856;

		public static final int update_updatenote = 2131099857;

		public static final int update_updating = 2131099858;

		public static final int upgrade_toast = 2131099859;

		public static final int version = 2131099860;

		public static final int video_formats = 2131099861;

		public static final int video_formats_support = 2131099862;

		public static final int watch_tv = 2131099863;

		public static final int welcomepage_text = 2131099864;

		public static final int wifi_connect = 2131099865;

		public static final int wifi_connect_dire = 2131099866;

		public static final int wifi_others = 2131099867;

		public static final int game_jiajia = 2131099868;

		public static final int game_kinect = 2131099869;

		public static final int game_mouse = 2131099870;

		public static final int qrcode_result = 2131099871;

		public static final int sw_walue = 2131099872;

	}

	public static final class styleable {

		public static final int[] AbsSpinner = {
			0x7f010000
		};

		public static final int[] ForegroundLinearLayout = {
			0x01010109, 0x01010200, 0x01010528
		};

		public static final int[] Gallery = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005
		};

		public static final int[] PullToRefresh = {
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
		};

		public static final int[] WaterppleView = {
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
			0x7f010012, 0x7f010013
		};

		public static final int[] card_listItem = {
			0x7f010014
		};

		public static final int[] card_options = {
			0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
			0x7f010019
		};

		public static final int AbsSpinner_entries = 0;

		public static final int ForegroundLinearLayout_android_foreground = 0;

		public static final int ForegroundLinearLayout_android_foregroundGravity = 1;

		public static final int ForegroundLinearLayout_android_foregroundInsidePadding = 2;

		public static final int Gallery_animationDuration = 1;

		public static final int Gallery_gravity = 0;

		public static final int Gallery_spacing = 2;

		public static final int Gallery_unselectedAlpha = 3;

		public static final int PullToRefresh_adapterViewBackground = 0;

		public static final int PullToRefresh_headerBackground = 1;

		public static final int PullToRefresh_headerTextColor = 2;

		public static final int PullToRefresh_mode = 3;

		public static final int WaterppleView_rv_alpha = 0;

		public static final int WaterppleView_rv_centered = 5;

		public static final int WaterppleView_rv_color = 4;

		public static final int WaterppleView_rv_framerate = 1;

		public static final int WaterppleView_rv_rippleDuration = 2;

		public static final int WaterppleView_rv_ripplePadding = 7;

		public static final int WaterppleView_rv_type = 6;

		public static final int WaterppleView_rv_zoom = 8;

		public static final int WaterppleView_rv_zoomDuration = 3;

		public static final int WaterppleView_rv_zoomScale = 9;

		public static final int card_listItem_card_list_item_dividerHeight = 0;

		public static final int card_options_card_header_layout_resourceID = 2;

		public static final int card_options_card_layout_resourceID = 0;

		public static final int card_options_card_shadow_layout_resourceID = 1;

		public static final int card_options_card_thumbnail_layout_resourceID = 3;

		public static final int card_options_list_card_layout_resourceID = 4;
	}

	public static final class style {

		public static final int AppBaseTheme = 2131230720;

		public static final int Animation = 2131230721;

		public static final int Animation_Push = 2131230722;

		public static final int AppTheme = 2131230723;

		public static final int AppTheme_Button = 2131230724;

		public static final int AppTheme_Button_Green = 2131230725;

		public static final int AppTheme_Button_Highlight = 2131230726;

		public static final int DRelatedgridView_style = 2131230727;

		public static final int DialogStyle = 2131230728;

		public static final int JsgridView_style = 2131230729;

		public static final int Label_style = 2131230730;

		public static final int Line_style = 2131230731;

		public static final int MygridView_style = 2131230732;

		public static final int Theme_Dialog = 2131230733;

		public static final int TopLeftBtn_style = 2131230734;

		public static final int TopRightBtn_style = 2131230735;

		public static final int anim_activity = 2131230736;

		public static final int bottom_radiobutton = 2131230737;

		public static final int chui_CHDialog = 2131230738;

		public static final int dialog = 2131230739;

		public static final int dialogBotStyle = 2131230740;

		public static final int dialog_fullScreen = 2131230741;

		public static final int filter_condition_style = 2131230742;

		public static final int filter_del_text = 2131230743;

		public static final int full_dialog = 2131230744;

		public static final int game_radiobutton_style = 2131230745;

		public static final int loading_dialog = 2131230746;

		public static final int myWatchTvItenLeftText = 2131230747;

		public static final int myownerItenText = 2131230748;

		public static final int myownerRightIcon = 2131230749;

		public static final int mysettingItenText = 2131230750;

		public static final int playbar = 2131230751;

		public static final int playcontrollerWindowAnim = 2131230752;

		public static final int tv_list_dialogAnim = 2131230753;

		public static final int tv_list_mask_dialog = 2131230754;
	}
}
