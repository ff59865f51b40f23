package com.sytenia.xiaomi;

public final class R {

    public static final class id {
        private id() {
        }
    }

    public static final class integer {
        public static final int activity_anim_duration = 2131296258;

        public static final int min_screen_width_bucket = 2131296273;

        public static final int tt_video_progress_max = 2131296286;

        public static final int window_anim_duration = 2131296287;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_splash;
        public static final int activity_payment = 2131427356;
        public static final int default_add_layout;
        public static final int default_close_layout;

        public static final int exit_dialog;
        public static final int message_dialog;
        public static final int layout_game_center;
        public static final int layout_splash_bottom_area = 2131427395;

        public static final int mimo_active_popup_style_a = 2131427412;
        public static final int mimo_active_popup_style_b = 2131427413;

        public static final int mimo_banner_c = 2131427414;
        public static final int mimo_banner_d = 2131427415;
        public static final int mimo_banner_template_1 = 2131427416;
        public static final int mimo_banner_template_1_default = 2131427417;
        public static final int mimo_banner_template_2 = 2131427418;
        public static final int mimo_banner_template_2_default = 2131427419;
        public static final int mimo_banner_template_item_image = 2131427420;
        public static final int mimo_banner_view_layout = 2131427421;
        public static final int mimo_banner_view_layout_bata = 2131427422;

        public static final int mimo_feed_video = 2131427423;
        public static final int mimo_feed_video_ad = 2131427424;
        public static final int mimo_five_element_item = 2131427425;

        public static final int mimo_interstitial_end_page_landscape = 2131427426;
        public static final int mimo_interstitial_end_page_portrait = 2131427427;

        public static final int mimo_interstitial_media_controller_horizontal = 2131427428;
        public static final int mimo_interstitial_media_controller_screenvertical_e = 2131427429;
        public static final int mimo_interstitial_media_controller_screenvertical_f = 2131427430;
        public static final int mimo_interstitial_media_controller_screenvertical_g = 2131427431;
        public static final int mimo_interstitial_media_controller_screenvertical_h = 2131427432;

        public static final int mimo_interstitial_skip_count_down_view = 2131427433;

        public static final int mimo_interstitial_template_1 = 2131427434;
        public static final int mimo_interstitial_template_2 = 2131427435;
        public static final int mimo_interstitial_template_3 = 2131427436;
        public static final int mimo_interstitial_template_4 = 2131427437;
        public static final int mimo_interstitial_template_5 = 2131427438;
        public static final int mimo_interstitial_template_6 = 2131427439;
        public static final int mimo_interstitial_template_7 = 2131427440;
        public static final int mimo_interstitial_template_8 = 2131427441;

        public static final int mimo_interstitial_template_8_horizontal = 2131427442;
        public static final int mimo_interstitial_template_cd = 2131427443;
        public static final int mimo_interstitial_template_cd_horizontal = 2131427444;
        public static final int mimo_interstitial_template_default_ab = 2131427445;
        public static final int mimo_interstitial_template_default_cd = 2131427446;
        public static final int mimo_interstitial_template_default_cd_horizontal = 2131427447;
        public static final int mimo_interstitial_template_default_ef = 2131427448;
        public static final int mimo_interstitial_template_default_gh = 2131427449;
        public static final int mimo_interstitial_template_gh = 2131427450;

        public static final int mimo_interstitial_template_video = 2131427451;
        public static final int mimo_interstitial_video = 2131427452;
        public static final int mimo_interstitial_view_horizontal = 2131427453;
        public static final int mimo_interstitial_view_horizontal_no_title = 2131427454;
        public static final int mimo_interstitial_view_vertical = 2131427455;
        public static final int mimo_interstitial_view_vertical_no_title = 2131427456;
        public static final int mimo_interstitial_view_video_ad = 2131427457;

        public static final int mimo_reward_activity = 2131427458;
        public static final int mimo_reward_item_icon = 2131427459;
        public static final int mimo_reward_skip_count_down_view = 2131427460;

        public static final int mimo_reward_template_1 = 2131427461;
        public static final int mimo_reward_template_123_end_page = 2131427462;
        public static final int mimo_reward_template_2 = 2131427463;
        public static final int mimo_reward_template_3 = 2131427464;
        public static final int mimo_reward_template_4 = 2131427465;
        public static final int mimo_reward_template_45_end_page = 2131427466;
        public static final int mimo_reward_template_4_horizontal = 2131427467;
        public static final int mimo_reward_template_5 = 2131427468;
        public static final int mimo_reward_template_5_horizontal = 2131427469;
        public static final int mimo_reward_template_6 = 2131427470;
        public static final int mimo_reward_template_6_end_page = 2131427471;
        public static final int mimo_reward_template_6_end_page_horizontal = 2131427472;
        public static final int mimo_reward_template_6_horizontal = 2131427473;
        public static final int mimo_reward_template_7 = 2131427474;
        public static final int mimo_reward_template_7_end_page = 2131427475;
        public static final int mimo_reward_template_7_end_page_horizontal = 2131427476;
        public static final int mimo_reward_template_7_horizontal = 2131427477;

        public static final int mimo_reward_template_default_0 = 2131427478;
        public static final int mimo_reward_template_default_1 = 2131427479;
        public static final int mimo_reward_template_end_page_default_0 = 2131427480;
        public static final int mimo_reward_template_end_page_default_1 = 2131427481;
        public static final int mimo_reward_template_guide = 2131427482;
        public static final int mimo_reward_template_guide_horizontal = 2131427483;
        public static final int mimo_reward_template_recycler_item_view = 2131427484;
        public static final int mimo_reward_template_recycler_item_view_horizontal = 2131427485;
        public static final int mimo_reward_template_shake = 2131427486;
        public static final int mimo_reward_template_video = 2131427487;
        public static final int mimo_reward_video_tips_dialog = 2131427488;
        public static final int mimo_reward_view_end_page_landscape = 2131427489;
        public static final int mimo_reward_view_end_page_portrait = 2131427490;
        public static final int mimo_reward_view_end_page_portrait_video = 2131427491;
        public static final int mimo_reward_view_media_controller = 2131427492;
        public static final int mimo_reward_view_video_ad = 2131427493;

        public static final int mimo_splash_skip_count_down_view = 2131427494;

        public static final int mimo_splash_view_ad = 2131427495;
        public static final int mimo_splash_view_ad_template = 2131427496;
        public static final int mimo_splash_view_ad_template_horizontal = 2131427497;
        public static final int mimo_template_app_icon_view = 2131427498;
        public static final int mimo_template_app_info_view = 2131427499;
        public static final int mimo_template_five_elements_view = 2131427500;
        public static final int mimo_template_item_image = 2131427501;
        public static final int mimo_template_mark_view = 2131427502;
        public static final int mimo_template_pager_indicator_item_view = 2131427503;
        public static final int mimo_template_pager_indicator_view = 2131427504;
        public static final int mimo_template_score_view = 2131427505;

        public static final int mimo_view_webview = 2131427506;

        public static final int mio_activity_paylist = 2131427507;
        public static final int mio_auto_login = 2131427508;
        public static final int mio_base_webview = 2131427509;
        public static final int mio_dialog_cancel_login = 2131427510;
        public static final int mio_dialog_download_service = 2131427511;
        public static final int mio_dialog_login_error = 2131427512;
        public static final int mio_dialog_login_failure = 2131427513;
        public static final int mio_dialog_login_time_out = 2131427514;
        public static final int mio_dialog_pay_fail = 2131427515;
        public static final int mio_dialog_sensor_request = 2131427516;
        public static final int mio_dialog_verify_tip = 2131427517;
        public static final int mio_dialog_verify_visitor = 2131427518;
        public static final int mio_fault_notice_view = 2131427519;
        public static final int mio_float_image = 2131427520;
        public static final int mio_float_new_msg_layout = 2131427521;
        public static final int mio_float_window = 2131427522;
        public static final int mio_float_window_close = 2131427523;
        public static final int mio_float_window_hide = 2131427524;
        public static final int mio_force_intercept_view = 2131427525;
        public static final int mio_item_pay = 2131427526;
        public static final int mio_layout_anti_alert = 2131427527;
        public static final int mio_layout_float_view = 2131427528;
        public static final int mio_login = 2131427529;
        public static final int mio_login_gride_view_item = 2131427530;
        public static final int mio_mifloat_menu_layout = 2131427531;
        public static final int mio_mifloat_meun_icon_item = 2131427532;
        public static final int mio_notice_image_dialog = 2131427533;
        public static final int mio_notice_text_dialog = 2131427534;
        public static final int mio_payment_result_fail_layout = 2131427535;

        public static final int jad_activity_webview;
        public static final int jad_ad1 = 2131427381;
        public static final int jad_banner_layout;

        public static final int jad_feed_layout_tmp0;
        public static final int jad_feed_layout_tmp1;
        public static final int jad_feed_layout_tmp2;
        public static final int jad_feed_layout_tmp3;
        public static final int jad_feed_layout_tmp4;
        public static final int jad_feed_layout_tmp5;
        public static final int jad_interstitial_layout;
        public static final int jad_skip_btn;
        public static final int jad_splash_click_area_type1;
        public static final int jad_splash_click_area_type2;
        public static final int jad_splash_layout;

        public static final int item_simple_text = 2131427379;

        public static final int lp_activity_webview;

        public static final int activity_web;

        public static final int ui_dialog_with_style;
        public static final int tt_activity_full_image_model_173_h = 2131427605;
        public static final int tt_activity_full_image_model_173_v = 2131427606;
        public static final int tt_activity_full_image_model_33_h = 2131427607;
        public static final int tt_activity_full_image_model_33_v = 2131427608;
        public static final int tt_activity_full_image_model_3_178_h = 2131427609;
        public static final int tt_activity_full_image_model_3_178_v = 2131427610;
        public static final int tt_activity_full_image_model_3_191_h = 2131427611;
        public static final int tt_activity_full_image_model_3_191_v = 2131427612;
        public static final int tt_activity_full_video_live_h_style = 2131427613;
        public static final int tt_activity_full_video_live_v_style = 2131427614;
        public static final int tt_activity_landing_backup = 2131427615;
        public static final int tt_activity_lite_web_layout = 2131427616;
        public static final int tt_activity_middle_page = 2131427617;
        public static final int tt_activity_native_landing_page = 2131427618;
        public static final int tt_activity_reward_and_full_endcard = 2131427619;
        public static final int tt_activity_ttlandingpage = 2131427620;
        public static final int tt_activity_ttlandingpage_playable = 2131427621;
        public static final int tt_activity_video_scroll_landingpage = 2131427622;
        public static final int tt_activity_videolandingpage = 2131427623;
        public static final int tt_adinfo_dialog_layout = 2131427624;
        public static final int tt_app_detail_dialog = 2131427625;
        public static final int tt_app_detail_full_dialog = 2131427626;
        public static final int tt_app_detail_full_dialog_list_head = 2131427627;
        public static final int tt_app_detail_listview_item = 2131427628;
        public static final int tt_app_permission_list_details_item = 2131427629;
        public static final int tt_app_permission_list_dialog_landscape = 2131427630;
        public static final int tt_app_permission_list_dialog_portrait = 2131427631;
        public static final int tt_app_privacy_dialog = 2131427632;
        public static final int tt_app_privacy_half_dialog_landscape = 2131427633;
        public static final int tt_app_privacy_half_dialog_portrait = 2131427634;
        public static final int tt_app_tag_download_dialog_landscape = 2131427635;
        public static final int tt_app_tag_download_dialog_portrait = 2131427636;
        public static final int tt_appdownloader_notification_layout = 2131427637;
        public static final int tt_backup_ad2 = 2131427638;
        public static final int tt_backup_banner_layout1 = 2131427639;
        public static final int tt_backup_banner_layout2 = 2131427640;
        public static final int tt_backup_banner_layout3 = 2131427641;
        public static final int tt_backup_draw = 2131427642;
        public static final int tt_backup_draw_image_mode_166 = 2131427643;
        public static final int tt_backup_feed_horizontal = 2131427644;
        public static final int tt_backup_feed_image_mode_166 = 2131427645;
        public static final int tt_backup_feed_img_group = 2131427646;
        public static final int tt_backup_feed_img_small = 2131427647;
        public static final int tt_backup_feed_vertical = 2131427648;
        public static final int tt_backup_feed_video = 2131427649;
        public static final int tt_backup_full_reward = 2131427650;
        public static final int tt_backup_insert_layout1 = 2131427651;
        public static final int tt_backup_insert_layout2 = 2131427652;
        public static final int tt_backup_insert_layout3 = 2131427653;
        public static final int tt_backup_splash = 2131427654;
        public static final int tt_browser_download_layout = 2131427655;
        public static final int tt_browser_titlebar = 2131427656;
        public static final int tt_browser_titlebar_for_dark = 2131427657;
        public static final int tt_browser_titlebar_reward = 2131427658;
        public static final int tt_common_download_dialog = 2131427659;
        public static final int tt_common_webview_dialog = 2131427660;
        public static final int tt_custom_dialog_layout = 2131427661;
        public static final int tt_dialog_listview_item = 2131427662;
        public static final int tt_dislike_comment_layout = 2131427663;
        public static final int tt_dislike_dialog_layout = 2131427664;
        public static final int tt_dynamic_click_slideup = 2131427665;
        public static final int tt_dynamic_hand_shake = 2131427666;
        public static final int tt_dynamic_splash_interact_unlock = 2131427667;
        public static final int tt_dynamic_splash_layout_brush_mask_view = 2131427668;
        public static final int tt_dynamic_splash_slide_up = 2131427669;
        public static final int tt_feed_onepointfive_ad = 2131427670;
        public static final int tt_hand_shake = 2131427671;
        public static final int tt_hand_shake_interaction_type_16 = 2131427672;
        public static final int tt_hand_wriggle_guide = 2131427673;
        public static final int tt_insert_ad_layout = 2131427674;
        public static final int tt_install_dialog_layout = 2131427675;
        public static final int tt_interaction_image_mode_166 = 2131427676;
        public static final int tt_interaction_style_16_9_h = 2131427677;
        public static final int tt_interaction_style_16_9_v = 2131427678;
        public static final int tt_interaction_style_1_1 = 2131427679;
        public static final int tt_interaction_style_2_3 = 2131427680;
        public static final int tt_interaction_style_2_3_h = 2131427681;
        public static final int tt_interaction_style_3_2 = 2131427682;
        public static final int tt_interaction_style_3_2_h = 2131427683;
        public static final int tt_interaction_style_9_16_h = 2131427684;
        public static final int tt_interaction_style_9_16_v = 2131427685;
        public static final int tt_layout_reward_draw_item = 2131427686;
        public static final int tt_live_video_finish = 2131427687;
        public static final int tt_live_video_loading = 2131427688;
        public static final int tt_live_video_loading_h = 2131427689;
        public static final int tt_live_video_loading_small = 2131427690;
        public static final int tt_native_video_ad_view = 2131427691;
        public static final int tt_native_video_img_cover_layout = 2131427692;
        public static final int tt_onepointfive_item_layout = 2131427693;
        public static final int tt_playable_loading_custom_background_layout = 2131427694;
        public static final int tt_playable_loading_default_layout = 2131427695;
        public static final int tt_playable_loading_layout = 2131427696;
        public static final int tt_playable_loading_structure_layout = 2131427697;
        public static final int tt_progress_bar_layout = 2131427698;
        public static final int tt_pulltorefresh_empty_foot_view = 2131427699;
        public static final int tt_pulltorefresh_horizontal_recyclerview = 2131427700;
        public static final int tt_reward_browse_mix_dialog_layout = 2131427701;
        public static final int tt_reward_chest_box = 2131427702;
        public static final int tt_reward_dialog_layout = 2131427703;
        public static final int tt_reward_draw_slide_up = 2131427704;
        public static final int tt_reward_error_toast = 2131427705;
        public static final int tt_reward_full_base_layout = 2131427706;
        public static final int tt_reward_full_draw_backup = 2131427707;
        public static final int tt_reward_full_draw_slide_up = 2131427708;
        public static final int tt_reward_full_frame_endcard = 2131427709;
        public static final int tt_reward_full_frame_top = 2131427710;
        public static final int tt_reward_full_top_local_time_layout = 2131427711;
        public static final int tt_reward_full_widget_draw = 2131427712;
        public static final int tt_reward_full_widget_style_default = 2131427713;
        public static final int tt_reward_full_widget_style_empty = 2131427714;
        public static final int tt_reward_full_widget_style_lu_page = 2131427715;
        public static final int tt_reward_full_widget_style_new_bar = 2131427716;
        public static final int tt_reward_full_widget_style_no_bar = 2131427717;
        public static final int tt_reward_live_dialog = 2131427718;
        public static final int tt_splash_card = 2131427719;
        public static final int tt_splash_click_bar_arrow = 2131427720;
        public static final int tt_splash_click_bar_btn = 2131427721;
        public static final int tt_splash_eye_image = 2131427722;
        public static final int tt_splash_eye_video = 2131427723;
        public static final int tt_splash_icon_view = 2131427724;
        public static final int tt_splash_rock = 2131427725;
        public static final int tt_splash_slide_up = 2131427726;
        public static final int tt_top_reward_browse = 2131427727;
        public static final int tt_top_reward_dislike_left = 2131427728;
        public static final int tt_video_ad_cover_layout = 2131427729;
        public static final int tt_video_detail_layout = 2131427730;
        public static final int tt_video_draw_btn_layout = 2131427731;
        public static final int tt_video_play_layout_for_live = 2131427732;
        public static final int tt_video_traffic_tip = 2131427733;
        public static final int tt_video_traffic_tips_layout = 2131427734;
        public static final int ttdownloader_activity_app_detail_info;
        public static final int ttdownloader_activity_app_privacy_policy;
        public static final int ttdownloader_dialog_appinfo;
        public static final int ttdownloader_dialog_select_operation;
        public static final int ttdownloader_item_permission = 2131427739;

        private layout() {
        }

        static {
            activity_splash = 2131427357;
            activity_web = 2131427358;
            default_add_layout = 2131427361;
            default_close_layout = 2131427362;
            exit_dialog = 2131427378;
            jad_activity_webview = 2131427380;
            jad_banner_layout = 2131427382;
            jad_feed_layout_tmp0 = 2131427383;
            jad_feed_layout_tmp1 = 2131427384;
            jad_feed_layout_tmp2 = 2131427385;
            jad_feed_layout_tmp3 = 2131427386;
            jad_feed_layout_tmp4 = 2131427387;
            jad_feed_layout_tmp5 = 2131427388;
            jad_interstitial_layout = 2131427389;
            jad_skip_btn = 2131427390;
            jad_splash_click_area_type1 = 2131427391;
            jad_splash_click_area_type2 = 2131427392;
            jad_splash_layout = 2131427393;
            layout_game_center = 2131427394;
            lp_activity_webview = 2131427396;
            message_dialog = 2131427411;
            ttdownloader_activity_app_detail_info = 2131427735;
            ttdownloader_activity_app_privacy_policy = 2131427736;
            ttdownloader_dialog_appinfo = 2131427737;
            ttdownloader_dialog_select_operation = 2131427738;
            ui_dialog_with_style = 2131427740;
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492866;

        private mipmap() {
        }
    }
}
