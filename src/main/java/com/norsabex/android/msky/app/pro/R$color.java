/*
 * Holds one int constant per color resource of the app's package, and each is an Android resource
 * id, not a color value: code turns an id into a color through Android's resource lookup, such as
 * Resources.getColor. Every id here starts with 0x7f09, while the dimen and integer classes of the
 * same package use 0x7f0a and 0x7f0b, so ids from the three classes never collide. Each field is a
 * static final int with a constant initializer, so Java copies the number into every class that
 * reads it, and a changed value reaches only code recompiled against this class.
 */
package com.norsabex.android.msky.app.pro;

/**
 * The 89 fields use every low half from 0x0000 to 0x0058 exactly once, so no two names share an id
 * and the run has no gap; a new field must take a value outside that range to keep ids unique.
 */
public final class R$color {
    /**
     * Fields up to white_color_selector are declared in case-sensitive alphabetical order,
     * capitalised names first, but the ids do not follow that order: TextColorWhite (0x7f090035)
     * sits between TextColorBlack (0x7f090034) and TextColorGray (0x7f090036) by value.
     */
    public static final int TextColorBlack = 0x7f090034;
    public static final int TextColorGray = 0x7f090036;
    public static final int TextColorWhite = 0x7f090035;
    public static final int ToastBgColor = 0x7f090037;
    public static final int abc_search_url_text_holo = 0x7f090052;
    public static final int abc_search_url_text_normal = 0x7f090000;
    public static final int abc_search_url_text_pressed = 0x7f090002;
    public static final int abc_search_url_text_selected = 0x7f090001;
    public static final int action_bar_tittle_color = 0x7f09002e;
    public static final int actionbar_devider_color = 0x7f09002a;
    public static final int actionbar_selector_color = 0x7f09002b;
    public static final int actionbar_text_white_selector = 0x7f090053;
    public static final int attionlist_text_color = 0x7f090033;
    public static final int bgColor = 0x7f09003c;
    public static final int black = 0x7f09000c;
    public static final int bloodred = 0x7f09002f;
    public static final int btnColor = 0x7f090038;
    public static final int button_bg_blue = 0x7f090032;
    public static final int checkinfo_txt_drawalbe = 0x7f09000d;
    public static final int checkinfo_txt_drawalbe_down = 0x7f09000e;
    /**
     * The two com_sina_weibo_sdk colors hold the adjacent ids 0x7f090003 and 0x7f090004, just
     * above the three abc_search_url_text ids at 0x0000 to 0x0002.
     */
    public static final int com_sina_weibo_sdk_blue = 0x7f090003;
    public static final int com_sina_weibo_sdk_loginview_text_color = 0x7f090004;
    public static final int community_gray = 0x7f090030;
    public static final int darkgreen = 0x7f090028;
    public static final int divider_gray = 0x7f090023;
    public static final int feedback_answer = 0x7f090020;
    public static final int filter_text_selector = 0x7f090054;
    public static final int general_grey_bg = 0x7f090005;
    public static final int general_text_color = 0x7f090007;
    public static final int grarp = 0x7f090010;
    public static final int graw = 0x7f090025;
    public static final int gray = 0x7f09000f;
    public static final int green = 0x7f09000a;
    public static final int green2 = 0x7f090013;
    public static final int hint_text_color = 0x7f090019;
    public static final int indicator_green = 0x7f090017;
    public static final int launcher_tab_text_color = 0x7f090018;
    public static final int list_devider_color = 0x7f09001a;
    public static final int main_text_color = 0x7f090014;
    public static final int message_title_green = 0x7f090031;
    public static final int normal_text_color = 0x7f090024;
    public static final int orange = 0x7f090011;
    public static final int possible_result_points = 0x7f09001f;
    public static final int red = 0x7f09000b;
    public static final int regist_font = 0x7f090009;
    public static final int rect = 0x7f090029;
    public static final int result_view = 0x7f09001b;
    /**
     * The sdl_ entries fill 0x7f090048 to 0x7f090051 in mixed order, except
     * sdl_primary_text_holo_light, which sits apart at 0x7f090055.
     */
    public static final int sdl_bright_foreground_disabled_holo_light = 0x7f090051;
    public static final int sdl_bright_foreground_holo_light = 0x7f090050;
    public static final int sdl_button_focused_light = 0x7f09004e;
    public static final int sdl_button_normal_light = 0x7f09004c;
    public static final int sdl_button_pressed_light = 0x7f09004d;
    public static final int sdl_button_separator_light = 0x7f09004f;
    public static final int sdl_button_text_light = 0x7f09004b;
    public static final int sdl_message_text_light = 0x7f090048;
    public static final int sdl_primary_text_holo_light = 0x7f090055;
    public static final int sdl_title_separator_light = 0x7f09004a;
    public static final int sdl_title_text_light = 0x7f090049;
    public static final int searchresult_button_orange = 0x7f090012;
    public static final int secondbtntextColor = 0x7f09003a;
    public static final int status_irregular_color = 0x7f090027;
    public static final int status_normal_color = 0x7f090026;
    public static final int switch_btn_off_color = 0x7f090021;
    public static final int switch_btn_on_color = 0x7f090022;
    public static final int taxi_order_detail_free = 0x7f090015;
    public static final int taxi_order_detail_friend = 0x7f090016;
    public static final int taxi_orderlist_button_text_color = 0x7f090056;
    public static final int textColorforCheckBox = 0x7f09003b;
    public static final int textColorforItemTitle = 0x7f090039;
    public static final int text_selector = 0x7f090057;
    public static final int theme_color = 0x7f090006;
    public static final int transparent = 0x7f09002c;
    public static final int viewfinder_frame = 0x7f09001c;
    public static final int viewfinder_laser = 0x7f09001d;
    public static final int viewfinder_mask = 0x7f09001e;
    public static final int white = 0x7f090008;
    public static final int white_color_disable = 0x7f09002d;
    public static final int white_color_selector = 0x7f090058;
    /**
     * From here the names leave alphabetical order; position in the file has no effect, since only
     * the number identifies the resource, as downLoadBackPressed holds 0x7f090041 while
     * downLoadBackFocus, declared after it, holds 0x7f090040.
     */
    public static final int downLoadTextNomal = 0x7f09003d;
    public static final int downLoadTextPressed = 0x7f09003e;
    public static final int downLoadBackNomal = 0x7f09003f;
    public static final int downLoadBackPressed = 0x7f090041;
    public static final int downLoadBackFocus = 0x7f090040;
    public static final int dialog_tiltle_blue = 0x7f090042;
    /**
     * The five default_circle_indicator and default_line_indicator colors take 0x7f090043 to
     * 0x7f090047 in the order they are declared, one of the few runs where file order and id order
     * agree.
     */
    public static final int default_circle_indicator_fill_color = 0x7f090043;
    public static final int default_circle_indicator_page_color = 0x7f090044;
    public static final int default_circle_indicator_stroke_color = 0x7f090045;
    public static final int default_line_indicator_selected_color = 0x7f090046;
    public static final int default_line_indicator_unselected_color = 0x7f090047;
}
