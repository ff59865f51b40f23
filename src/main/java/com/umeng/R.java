package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_share_web = 0x7f07030f;
        public static final int umeng_socialize_share_video = 0x7f07030e;
        public static final int umeng_socialize_share_music = 0x7f07030d;
        public static final int umeng_socialize_menu_default = 0x7f070309;
        public static final int umeng_socialize_more = 0x7f07030a;
        public static final int umeng_socialize_copyurl = 0x7f070305;
        public static final int umeng_socialize_copy = 0x7f070304;;

        public static final int umeng_socialize_btn_bg = 0x7f070303;

        public static final int umeng_socialize_delete = 0x7f070306;

        public static final int umeng_socialize_back_icon = 0x7f070302;
        
        public static final int umeng_socialize_edit_bg = 0x7f070307;        
    }

    public static final class id {
        private id() {
        }

        public static final int umeng_socialize_titlebar = 0x7f08054c;
        public static final int root = 0x7f0802cf;
        public static final int umeng_del = 0x7f080542;
        public static final int umeng_socialize_follow_check = 0x7f080547;
        public static final int umeng_socialize_follow = 0x7f080546;
        public static final int umeng_title = 0x7f08054d;
        public static final int umeng_share_btn = 0x7f080544;
        public static final int umeng_image_edge = 0x7f080543;

        public static final int umeng_share_icon = 0x7f080545;
        public static final int umeng_socialize_share_titlebar = 0x7f08054a;
        public static final int umeng_back = 0x7f080541;
        public static final int umeng_socialize_share_word_num = 0x7f08054b;
        public static final int umeng_socialize_share_edittext = 0x7f080549;
        public static final int umeng_socialize_share_bottom_area = 0x7f080548;
        public static final int socialize_image_view = 0x7f0802fb;
        public static final int socialize_text_view = 0x7f0802fc;
        public static final int progress_bar_parent = 0x7f0802ba;
        public static final int webView = 0x7f08055f;
        public static final int umeng_web_title = 0x7f08054e;
    }

    public static final class string {
        private string() {
        }

        public static final int umeng_socialize_sharetolinkin = 0x7f0e0169;
        public static final int umeng_socialize_sharetorenren = 0x7f0e016a;
        public static final int umeng_socialize_sharetotwitter = 0x7f0e016d;
        public static final int umeng_socialize_sharetodouban = 0x7f0e0168;
        public static final int umeng_socialize_sharetotencent = 0x7f0e016c;
        public static final int umeng_socialize_sharetosina = 0x7f0e016b;
        public static final int app_name = 0x7f0e002e;
    }

    public static final class layout {
        private layout() {
        }
        public static final int umeng_socialize_oauth_dialog = 0x7f0b019d;
        public static final int socialize_share_menu_item = 0x7f0b00ff;
        public static final int umeng_socialize_share = 0x7f0b019e;
    }

    public static final class style {
        private style() {
        }
        
        public static final int umeng_socialize_popup_dialog = 0x7f0f030e;
        public static final int Theme_UMDefault = 0x7f0f01f1;
    }
}
