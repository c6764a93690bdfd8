/*
 * Holds one int constant per dimension resource of the package; each is a resource id starting
 * with 0x7f0a, not a size, and a size in pixels comes from Android's resource lookup at run time,
 * for instance Resources.getDimensionPixelSize, which converts the stored dimension using the
 * current display metrics. The 136 fields cover every low half from 0x0000 to 0x0087 once each, so
 * no two names share an id. As in the color class, the values are compile-time constants that Java
 * inlines into each class reading them.
 */
package com.norsabex.android.msky.app.pro;

/**
 * Declarations run in case-sensitive alphabetical order, so capitalised names such as
 * AddressScrollBarWidth come before the abc_ names, yet the ids follow another order:
 * AddressScrollBarWidth is 0x7f0a002f while abc_config_prefDialogWidth, declared further down, is
 * 0x7f0a0000.
 */
public final class R$dimen {
    public static final int AddressScrollBarWidth = 0x7f0a002f;
    public static final int CheckBoxMaxHeight = 0x7f0a0036;
    public static final int ContactListHeight = 0x7f0a0031;
    public static final int DefaultTabbarHeight = 0x7f0a0025;
    public static final int DividerHeight = 0x7f0a003d;
    public static final int HintTextSize = 0x7f0a002b;
    public static final int LargePadding = 0x7f0a0030;
    public static final int LargerPadding = 0x7f0a003e;
    public static final int LargestPadding = 0x7f0a003a;
    public static final int NormalButtonHeight = 0x7f0a003c;
    public static final int NormalListHeight = 0x7f0a004c;
    public static final int NormalPadding = 0x7f0a0028;
    public static final int NormalTextSize = 0x7f0a0037;
    public static final int OneDPPadding = 0x7f0a0034;
    public static final int ScreenPaddingLeft = 0x7f0a0032;
    public static final int ScreenPaddingRight = 0x7f0a0033;
    public static final int ShareDialogPadding = 0x7f0a003b;
    public static final int SmallButtonHeight = 0x7f0a003f;
    public static final int SmallButtonWidth = 0x7f0a0040;
    public static final int SmallListHeight = 0x7f0a0038;
    public static final int SmallPadding = 0x7f0a0039;
    public static final int SmallerPadding = 0x7f0a0035;
    public static final int SmallestPadding = 0x7f0a0026;
    public static final int SmallestTextSize = 0x7f0a0029;
    /**
     * The abc_ entries take the lowest block, 0x7f0a0000 to 0x7f0a0010, with no other name inside
     * it.
     */
    public static final int abc_action_bar_default_height = 0x7f0a0002;
    public static final int abc_action_bar_icon_vertical_padding = 0x7f0a0003;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a000a;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a0009;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a0001;
    public static final int abc_action_bar_subtitle_bottom_margin = 0x7f0a0007;
    public static final int abc_action_bar_subtitle_text_size = 0x7f0a0005;
    public static final int abc_action_bar_subtitle_top_margin = 0x7f0a0006;
    public static final int abc_action_bar_title_text_size = 0x7f0a0004;
    public static final int abc_action_button_min_width = 0x7f0a0008;
    public static final int abc_config_prefDialogWidth = 0x7f0a0000;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0010;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a000e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a000f;
    public static final int abc_panel_menu_list_width = 0x7f0a000b;
    public static final int abc_search_view_preferred_width = 0x7f0a000d;
    public static final int abc_search_view_text_min_width = 0x7f0a000c;
    public static final int activity_horizontal_margin = 0x7f0a0011;
    public static final int activity_vertical_margin = 0x7f0a0012;
    public static final int chapter_wh = 0x7f0a0061;
    public static final int checkinfo_cp_text_size = 0x7f0a0020;
    /**
     * The seven com_sina_weibo_sdk_loginview entries form the consecutive block 0x7f0a0013 to
     * 0x7f0a0019, text size first at 0x13 and compound drawable padding last at 0x19, which is not
     * the order they are declared in.
     */
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f0a0019;
    public static final int com_sina_weibo_sdk_loginview_padding = 0x7f0a0014;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f0a0018;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f0a0015;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f0a0016;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f0a0017;
    public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f0a0013;
    public static final int default_actionscontentview_actions_spacing = 0x7f0a001b;
    public static final int default_actionscontentview_spacing = 0x7f0a001a;
    public static final int default_actionscontentview_swiping_edge_width = 0x7f0a001c;
    public static final int default_circle_indicator_radius = 0x7f0a001d;
    public static final int default_circle_indicator_stroke_width = 0x7f0a001e;
    /**
     * The three default_line_indicator dimensions sit at 0x7f0a0067 to 0x7f0a0069, far from the
     * circle indicator ids 0x7f0a001d and 0x7f0a001e declared just above them.
     */
    public static final int default_line_indicator_gap_width = 0x7f0a0068;
    public static final int default_line_indicator_line_width = 0x7f0a0067;
    public static final int default_line_indicator_stroke_width = 0x7f0a0069;
    public static final int friend_cha_kilos_size = 0x7f0a0022;
    public static final int friend_contact_fl_height = 0x7f0a0024;
    public static final int friend_exceed_size = 0x7f0a0021;
    public static final int friend_total_kilos_size = 0x7f0a0023;
    public static final int gesturelock_slb_h = 0x7f0a0060;
    public static final int gesturelock_slb_w = 0x7f0a005f;
    /**
     * String order puts grid_10 right after grid_1, but the ids rise with the number in the name:
     * grid_1 is 0x7f0a006a, grid_9 is 0x7f0a0072, grid_10 is 0x7f0a0073, and grid_90 ends the
     * class at 0x7f0a0087. The suffixes skip values such as 19 and 21 to 25, so only the listed
     * grid names exist, and code that names a missing one such as grid_19 does not compile.
     */
    public static final int grid_1 = 0x7f0a006a;
    public static final int grid_10 = 0x7f0a0073;
    public static final int grid_11 = 0x7f0a0074;
    public static final int grid_12 = 0x7f0a0075;
    public static final int grid_13 = 0x7f0a0076;
    public static final int grid_14 = 0x7f0a0077;
    public static final int grid_15 = 0x7f0a0078;
    public static final int grid_16 = 0x7f0a0079;
    public static final int grid_17 = 0x7f0a007a;
    public static final int grid_18 = 0x7f0a007b;
    public static final int grid_2 = 0x7f0a006b;
    public static final int grid_20 = 0x7f0a007c;
    public static final int grid_26 = 0x7f0a007d;
    public static final int grid_27 = 0x7f0a007e;
    public static final int grid_28 = 0x7f0a007f;
    public static final int grid_3 = 0x7f0a006c;
    public static final int grid_4 = 0x7f0a006d;
    public static final int grid_43 = 0x7f0a0080;
    public static final int grid_44 = 0x7f0a0081;
    public static final int grid_45 = 0x7f0a0082;
    public static final int grid_46 = 0x7f0a0083;
    public static final int grid_5 = 0x7f0a006e;
    public static final int grid_55 = 0x7f0a0084;
    public static final int grid_57 = 0x7f0a0085;
    public static final int grid_58 = 0x7f0a0086;
    public static final int grid_6 = 0x7f0a006f;
    public static final int grid_7 = 0x7f0a0070;
    public static final int grid_8 = 0x7f0a0071;
    public static final int grid_9 = 0x7f0a0072;
    public static final int grid_90 = 0x7f0a0087;
    public static final int header_footer_left_right_padding = 0x7f0a0050;
    public static final int header_footer_top_bottom_padding = 0x7f0a0051;
    public static final int homeMargin = 0x7f0a002e;
    public static final int homePadding = 0x7f0a0027;
    public static final int home_left_padding = 0x7f0a001f;
    public static final int homepage_valueofAircraft = 0x7f0a0064;
    public static final int homepopmenuh = 0x7f0a002d;
    public static final int homepopmenuw = 0x7f0a002c;
    public static final int indicator_corner_radius = 0x7f0a004e;
    public static final int indicator_internal_padding = 0x7f0a004f;
    public static final int indicator_right_padding = 0x7f0a004d;
    public static final int indoor_button_wh = 0x7f0a005e;
    public static final int indoor_category_item_height = 0x7f0a0063;
    public static final int indoor_terminal_wh = 0x7f0a0062;
    public static final int indoor_textSize = 0x7f0a005d;
    public static final int list_padding = 0x7f0a0053;
    public static final int max_seat_size = 0x7f0a0065;
    public static final int min_seat_size = 0x7f0a0066;
    /**
     * popmenuw and popmenuh (0x7f0a0041, 0x7f0a0042) are separate resources from homepopmenuw and
     * homepopmenuh (0x7f0a002c, 0x7f0a002d), so each pair looks up its own size.
     */
    public static final int popmenuh = 0x7f0a0042;
    public static final int popmenuw = 0x7f0a0041;
    /**
     * The nine scheduleStatistics entries occupy 0x7f0a0043 to 0x7f0a004b contiguously,
     * ListItemMargin first at 0x43 and CenteryellowWidth last at 0x4b.
     */
    public static final int scheduleStatisticsCenterTextSize = 0x7f0a0047;
    public static final int scheduleStatisticsCenterindes = 0x7f0a0049;
    public static final int scheduleStatisticsCenteroutdes = 0x7f0a0048;
    public static final int scheduleStatisticsCenterpercentiletextSize = 0x7f0a004a;
    public static final int scheduleStatisticsCenteryellowWidth = 0x7f0a004b;
    public static final int scheduleStatisticsListItemHeight = 0x7f0a0044;
    public static final int scheduleStatisticsListItemMargin = 0x7f0a0043;
    public static final int scheduleStatisticsListItemcontent = 0x7f0a0046;
    public static final int scheduleStatisticsListItemtitle = 0x7f0a0045;
    public static final int shadow_width = 0x7f0a0054;
    public static final int sharepadding = 0x7f0a002a;
    public static final int slidingmenu_offset = 0x7f0a0052;
    public static final int summary_plate_left_marging = 0x7f0a0057;
    public static final int summary_plate_right_marging = 0x7f0a0058;
    public static final int summary_plate_text_big = 0x7f0a0059;
    public static final int summary_plate_text_small = 0x7f0a005a;
    public static final int summary_text_big = 0x7f0a0055;
    public static final int summary_text_small = 0x7f0a0056;
    public static final int summary_tile_textSize = 0x7f0a005b;
    public static final int timesearchbar_text_size = 0x7f0a005c;
}
