package com.renratia;

public final class R {
    public static final class anim {
        public static final int fade_in = 0x7f040000;
        public static final int fade_out = 0x7f040001;
        public static final int none = 0x7f040002;
    };
    public static final class bool {
        public static final int build_for_amazon = 0x7f060000;
        public static final int disable_crashlytics = 0x7f060001;
        public static final int is_landscape_app = 0x7f060002;
        public static final int is_system_app = 0x7f060003;
        public static final int kindle_free_time_unlimited = 0x7f060004;
        /** When true, the landscape orientation is chosen from the accelerometer.
 */
        public static final int needs_sensitive_landscape_orientation = 0x7f060005;
        public static final int uses_apk_expansion = 0x7f060006;
    };
    public static final class drawable {
        public static final int backbutton = 0x7f020001;
        public static final int barshadow = 0x7f020002;
        public static final int closebutton = 0x7f020003;
        public static final int corkbg = 0x7f020004;
        public static final int corkbg_repeat = 0x7f020005;
        public static final int gear = 0x7f020006;
        public static final int handle = 0x7f020007;
        public static final int handle_nostretch = 0x7f020008;
        public static final int loader_back = 0x7f020009;
        public static final int loader_front = 0x7f02000a;
        public static final int loader_middle = 0x7f02000b;
        public static final int notify_panel_notification_icon_bg = 0x7f02000c;
        public static final int switch_track = 0x7f02000d;
        public static final int track_off = 0x7f02000e;
        public static final int track_on = 0x7f02000f;
        public static final int zigzag = 0x7f020010;
        public static final int zigzag_repeat = 0x7f020011;
    };
    public static final class id {
        public static final int appIcon = 0x7f08000f;
        public static final int backbutton = 0x7f080002;
        public static final int background = 0x7f080000;
        public static final int barshadow = 0x7f08000d;
        public static final int closeButton = 0x7f08000a;
        public static final int container = 0x7f080001;
        public static final int defaultswitch = 0x7f080004;
        public static final int description = 0x7f080015;
        public static final int downloadingProgress = 0x7f080005;
        public static final int downloadingTextView = 0x7f080006;
        public static final int gear = 0x7f08000b;
        public static final int notificationLayout = 0x7f08000e;
        public static final int progress_bar = 0x7f080014;
        public static final int progress_bar_frame = 0x7f080013;
        public static final int progress_text = 0x7f080010;
        public static final int settings_title = 0x7f08000c;
        public static final int settings_view = 0x7f080008;
        public static final int splashImage = 0x7f080007;
        public static final int time_remaining = 0x7f080012;
        public static final int title = 0x7f080011;
        public static final int tocatoggle = 0x7f080016;
        public static final int top_bar = 0x7f080009;
        public static final int webview = 0x7f080003;
    };
    public static final class layout {
        public static final int browser = 0x7f030000;
        public static final int defaultswitch = 0x7f030001;
        public static final int downloader = 0x7f030002;
        public static final int main = 0x7f030003;
        public static final int settings = 0x7f030004;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f030005;
        public static final int storefront = 0x7f030006;
        public static final int tocatoggle = 0x7f030007;
    };
    public static final class string {
        public static final int google_play_license_key = 0x7f05000e;

        public static final int unlicensed_message = 0x7f050038;

        public static final int unlicensed_negative = 0x7f050039;

        public static final int unlicensed_positive = 0x7f05003a;

        public static final int unlicensed_title = 0x7f05003b;

        public static final int app_name = 0x7f050001;

        public static final int apprater_dismiss = 0x7f050002;

        public static final int apprater_message = 0x7f050003;

        public static final int apprater_rate = 0x7f050004;

        public static final int apprater_remind = 0x7f050005;

        public static final int apprater_title = 0x7f050006;

        public static final int error_neutral = 0x7f05000a;

        public static final int error_title = 0x7f05000b;

        public static final int intro_video = 0x7f05000f;

        public static final int browser_backbutton_description = 0x7f050007;
        public static final int cross_promotion_enabled_title = 0x7f050008;
        public static final int for_parents_closebutton_description = 0x7f05000c;
        public static final int for_parents_enabled_title = 0x7f05000d;
        public static final int kilobytes_per_second = 0x7f050010;
        public static final int music_enabled_title = 0x7f050013;
        public static final int notification_download_complete = 0x7f050014;
        public static final int notification_download_failed = 0x7f050015;
        public static final int save_snapshots_enabled_title = 0x7f050016;
        public static final int settings_title = 0x7f050017;
        public static final int sound_enabled_title = 0x7f050018;
        public static final int state_completed = 0x7f050019;
        public static final int state_connecting = 0x7f05001a;
        public static final int state_downloading = 0x7f05001b;
        public static final int state_failed = 0x7f05001c;
        public static final int state_failed_cancelled = 0x7f05001d;
        public static final int state_failed_fetching_url = 0x7f05001e;
        public static final int state_failed_sdcard_full = 0x7f05001f;
        public static final int state_failed_unlicensed = 0x7f050020;
        public static final int state_fetching_url = 0x7f050021;
        public static final int state_idle = 0x7f050022;
        public static final int state_paused_by_request = 0x7f050023;
        public static final int state_paused_network_setup_failure = 0x7f050024;
        public static final int state_paused_network_unavailable = 0x7f050025;
        public static final int state_paused_roaming = 0x7f050026;
        public static final int state_paused_sdcard_unavailable = 0x7f050027;
        public static final int state_paused_wifi_disabled = 0x7f050028;
        public static final int state_paused_wifi_unavailable = 0x7f050029;
        public static final int state_unknown = 0x7f05002a;
        public static final int text_button_cancel = 0x7f05002b;
        public static final int text_button_cancel_verify = 0x7f05002c;
        public static final int text_button_pause = 0x7f05002d;
        public static final int text_button_resume = 0x7f05002e;
        public static final int text_button_resume_cellular = 0x7f05002f;
        public static final int text_button_wifi_settings = 0x7f050030;
        public static final int text_paused_cellular = 0x7f050031;
        public static final int text_paused_cellular_2 = 0x7f050032;
        public static final int text_validation_complete = 0x7f050033;
        public static final int text_validation_failed = 0x7f050034;
        public static final int text_verifying_download = 0x7f050035;
        public static final int time_remaining = 0x7f050036;
        public static final int time_remaining_notification = 0x7f050037;
        public static final int vegetarian_title = 0x7f05003c;
    };
    public static final class style {
        public static final int ButtonBackground = 0x7f070000;
        public static final int NotificationText = 0x7f070001;
        public static final int NotificationTextSecondary = 0x7f070005;
        public static final int NotificationTextShadow = 0x7f070002;
        public static final int NotificationTitle = 0x7f070003;
        public static final int Theme_Renratia_Settings = 0x7f070004;
    };
}
