package com.up.ads;

public final class R {
    public static final class string {
        public static final int ad_app_key = 2131755043;
        public static final int ad_apps_title = 2131755044;
        public static final int ad_close_tip = 2131755045;
        public static final int ad_exit_free = 2131755046;
        public static final int ad_exit_game = 2131755047;
        public static final int ad_exit_more = 2131755048;
        public static final int ad_exit_no = 2131755049;
        public static final int ad_exit_yes = 2131755050;
        public static final int ad_gdpr_accept = 2131755051;
        public static final int ad_gdpr_define = 2131755052;
        public static final int ad_gdpr_message = 2131755053;
        public static final int ad_inner_close = 2131755054;
        public static final int ad_inner_play = 2131755055;
    }

    public static final class layout {
        public static final int ad_activity_apps_ads = 2131492903;
        public static final int ad_activity_debug = 2131492904;
        public static final int ad_activity_debug_explain = 2131492905;
        public static final int ad_activity_debug_header = 2131492906;
        public static final int ad_activity_debug_interstitial = 2131492907;
        public static final int ad_activity_debug_video = 2131492908;
        public static final int ad_activity_dialog = 2131492909;
        public static final int ad_activity_exit_list = 2131492910;
        public static final int ad_activity_exit_list_item = 2131492911;
        public static final int ad_activity_exit_single = 2131492912;
        public static final int ad_activity_inner = 2131492913;
        public static final int ad_item_debug_ad_union = 2131492914;
        public static final int ad_item_debug_log_view = 2131492915;
        public static final int ad_play_fragment_debug = 2131492916;
        public static final int ad_play_fragment_debug_item = 2131492917;
        public static final int ad_sdk_fragment_debug = 2131492918;
        public static final int ad_sdk_fragment_debug_item = 2131492919;
        public static final int ad_view_icon_ads = 2131492920;
    }

    public static final class id {
        public static final int adUnionLayout = 2131296294;
        public static final int ad_apps_ads_close = 2131296297;
        public static final int ad_apps_ads_title = 2131296298;
        public static final int ad_apps_ads_webview = 2131296299;
        public static final int ad_debug_explain = 2131296300;
        public static final int ad_debug_header = 2131296301;
        public static final int ad_debug_layout = 2131296302;
        public static final int ad_debug_listView = 2131296303;
        public static final int ad_debug_placement = 2131296304;
        public static final int ad_debug_ready = 2131296305;
        public static final int ad_debug_sdk = 2131296306;
        public static final int ad_debug_server = 2131296307;
        public static final int ad_debug_status = 2131296308;
        public static final int ad_debug_title = 2131296309;
        public static final int ad_debug_token = 2131296310;
        public static final int ad_debug_union = 2131296311;
        public static final int ad_debug_viewpager = 2131296312;
        public static final int ad_dialog_msg = 2131296313;
        public static final int ad_dialog_ok = 2131296314;
        public static final int ad_inner_close = 2131296315;
        public static final int ad_inner_close_text = 2131296316;
        public static final int ad_inner_exit_confirm_text = 2131296317;
        public static final int ad_inner_exit_list_bottom_layout = 2131296318;
        public static final int ad_inner_exit_list_button_cancel = 2131296319;
        public static final int ad_inner_exit_list_button_more = 2131296320;
        public static final int ad_inner_exit_list_button_yes = 2131296321;
        public static final int ad_inner_exit_list_close = 2131296322;
        public static final int ad_inner_exit_list_item_desc = 2131296323;
        public static final int ad_inner_exit_list_item_free = 2131296324;
        public static final int ad_inner_exit_list_item_icon = 2131296325;
        public static final int ad_inner_exit_list_item_title = 2131296326;
        public static final int ad_inner_exit_list_list = 2131296327;
        public static final int ad_inner_exit_single_bottom_layout = 2131296328;
        public static final int ad_inner_exit_single_button_cancel = 2131296329;
        public static final int ad_inner_exit_single_button_more = 2131296330;
        public static final int ad_inner_exit_single_button_yes = 2131296331;
        public static final int ad_inner_exit_single_image = 2131296332;
        public static final int ad_inner_image = 2131296333;
        public static final int ad_inner_play = 2131296334;
        public static final int ad_name = 2131296335;
        public static final int ad_union_layout = 2131296336;
        public static final int ad_version = 2131296337;
        public static final int iconButton = 2131296511;
        public static final int iconClickArea = 2131296512;
        public static final int iconGifImageView = 2131296513;
        public static final int iconTitle = 2131296514;
        public static final int icon_ad_explain = 2131296515;
        public static final int icon_ad_refresh = 2131296516;
        public static final int icon_ad_state = 2131296517;
        public static final int layout_ad_play = 2131296559;
        public static final int logMessageLayout = 2131296601;
        public static final int log_message = 2131296602;
        public static final int txt_ad_type = 2131296926;
    }

    public static final class drawable {
        public static final int ad_dialog_bg = 2131165273;
        public static final int ad_fbn_ad_icon = 2131165274;
        public static final int ad_fbn_close = 2131165275;
        public static final int ad_icon_approved = 2131165276;
        public static final int ad_icon_error = 2131165277;
        public static final int ad_icon_expand = 2131165278;
        public static final int ad_icon_play_orange = 2131165279;
        public static final int ad_icon_play_refresh = 2131165280;
        public static final int ad_icon_play_unlink = 2131165281;
        public static final int ad_icon_play_white = 2131165282;
        public static final int ad_icon_question = 2131165283;
        public static final int ad_icon_warning = 2131165284;
        public static final int ad_inner_btn_bg_gray = 2131165285;
        public static final int ad_inner_btn_bg_green_large = 2131165286;
        public static final int ad_inner_btn_bg_green_long = 2131165287;
        public static final int ad_inner_btn_bg_green_middle = 2131165288;
        public static final int ad_inner_btn_cancel = 2131165289;
        public static final int ad_inner_btn_close_ads = 2131165290;
        public static final int ad_inner_btn_close_exit = 2131165291;
        public static final int ad_inner_btn_close_inner = 2131165292;
        public static final int ad_inner_circle = 2131165293;
        public static final int ad_view_coner = 2131165294;
    }

    public static final class color {
        public static final int ad_bg_color_green = 2131034138;
        public static final int ad_inner_color_gray_dark = 2131034139;
        public static final int ad_inner_color_gray_light = 2131034140;
        public static final int ad_inner_color_line = 2131034141;
        public static final int debug_color_gray = 2131034199;
        public static final int debug_color_green = 2131034200;
        public static final int debug_text_color_dark = 2131034201;
        public static final int debug_text_color_gray = 2131034202;
        public static final int debug_text_color_light = 2131034203;
        public static final int debug_text_color_white = 2131034204;
        public static final int playable_ad_translucent = 2131034302;
    }

    public static final class style {
        public static final int PlayableAdTranslucentStyle = 2131820762;
        public static final int Theme_NendAd_Interstitial = 2131820883;
        public static final int UpAlertDialogStyle = 2131820895;
        public static final int UpDialogStyle = 2131820896;
    }
}
