package com.facebook.ads;

public final class R {

    public static final class styleable {
        public static final int[] AdsAttrs = {
            R.attr.adSize,
            R.attr.adSizes,
            R.attr.adUnitId
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            R.attr.circleCrop,
            R.attr.imageAspectRatio,
            R.attr.imageAspectRatioAdjust
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = {
            android.R.attr.orientation,
            android.R.attr.descendantFocusability,
            2130903211,
            2130903212,
            2130903213,
            2130903214,
            2130903215,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = {
            R.attr.buttonSize,
            R.attr.colorScheme,
            R.attr.scopeUris
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296263;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099798;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099799;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099800;
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int buttonSize = 2130903114;
        public static final int circleCrop = 2130903127;
        public static final int colorScheme = 2130903144;
        public static final int imageAspectRatio = 2130903241;
        public static final int imageAspectRatioAdjust = 2130903242;
        public static final int layoutManager = 2130903255;
        public static final int reverseLayout = 2130903357;
        public static final int scopeUris = 2130903359;
        public static final int spanCount = 2130903373;
        public static final int stackFromEnd = 2130903379;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131624244;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034166;
        public static final int common_google_signin_btn_text_dark_default = 2131034167;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034168;
        public static final int common_google_signin_btn_text_dark_focused = 2131034169;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034170;
        public static final int common_google_signin_btn_text_light = 2131034171;
        public static final int common_google_signin_btn_text_light_default = 2131034172;
        public static final int common_google_signin_btn_text_light_disabled = 2131034173;
        public static final int common_google_signin_btn_text_light_focused = 2131034174;
        public static final int common_google_signin_btn_text_light_pressed = 2131034175;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165296;
        public static final int common_google_signin_btn_icon_dark = 2131165297;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165298;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165299;
        public static final int common_google_signin_btn_icon_light = 2131165302;
        public static final int common_google_signin_btn_icon_light_focused = 2131165303;
        public static final int common_google_signin_btn_icon_light_normal = 2131165304;
        public static final int common_google_signin_btn_text_dark = 2131165306;
        public static final int common_google_signin_btn_text_dark_focused = 2131165307;
        public static final int common_google_signin_btn_text_dark_normal = 2131165308;
        public static final int common_google_signin_btn_text_light = 2131165311;
        public static final int common_google_signin_btn_text_light_focused = 2131165312;
        public static final int common_google_signin_btn_text_light_normal = 2131165313;
    }

    public static final class id {
        public static final int adjust_height = 2131230749;
        public static final int adjust_width = 2131230750;
        public static final int auto = 2131230768;
        public static final int center = 2131230777;
        public static final int dark = 2131230792;
        public static final int icon_only = 2131230824;
        public static final int item_touch_helper_previous_elevation = 2131230840;
        public static final int light = 2131230847;
        public static final int none = 2131230871;
        public static final int normal = 2131230872;
        public static final int radio = 2131230893;
        public static final int standard = 2131230935;
        public static final int text = 2131230947;
        public static final int text1 = 2131230948;
        public static final int text2 = 2131230949;
        public static final int toolbar = 2131230969;
        public static final int wide = 2131230997;
        public static final int wrap_content = 2131231000;
    }

    public static final class string {
        public static final int accept = 2131558431;
        public static final int common_google_play_services_enable_button = 2131558437;
        public static final int common_google_play_services_enable_text = 2131558438;
        public static final int common_google_play_services_enable_title = 2131558439;
        public static final int common_google_play_services_install_button = 2131558440;
        public static final int common_google_play_services_install_text = 2131558441;
        public static final int common_google_play_services_install_title = 2131558442;
        public static final int common_google_play_services_notification_ticker = 2131558444;
        public static final int common_google_play_services_unknown_issue = 2131558445;
        public static final int common_google_play_services_unsupported_text = 2131558446;
        public static final int common_google_play_services_update_button = 2131558447;
        public static final int common_google_play_services_update_text = 2131558448;
        public static final int common_google_play_services_update_title = 2131558449;
        public static final int common_google_play_services_updating_text = 2131558450;
        public static final int common_google_play_services_wear_update_text = 2131558451;
        public static final int common_open_on_phone = 2131558452;
        public static final int common_signin_button_text = 2131558453;
        public static final int common_signin_button_text_long = 2131558454;
        public static final int create_calendar_message = 2131558455;
        public static final int create_calendar_title = 2131558456;
        public static final int debug_menu_ad_information = 2131558457;
        public static final int debug_menu_creative_preview = 2131558458;
        public static final int debug_menu_title = 2131558459;
        public static final int debug_menu_troubleshooting = 2131558460;
        public static final int decline = 2131558461;
        public static final int store_picture_message = 2131558476;
        public static final int store_picture_title = 2131558477;
    }
}
