/*
 * Gives every layout resource in the app a named int id, so other code can pick a layout file by
 * constant instead of by path. The class holds only static final ints, with no methods and no
 * state; callers read a field and pass the number on to whatever inflates or sets a view. The ids
 * run in name order, without gaps, from 0x7f030000 to 0x7f030130, so there are 305 of them and
 * each name maps to exactly one value. Since these are compile-time constants, javac copies each
 * value into every class that uses it, so a changed value only reaches callers once they are
 * recompiled.
 */
package com.norsabex.android.msky.app.pro;

/**
 * There is no instance state here, so nothing is gained by creating an object. Fields are read
 * statically through the class name exactly as written, R$layout, dollar sign included.
 */
public final class R$layout {
    /**
     * The high byte 0x7f marks the app's own package in Android's resource id scheme. The next
     * byte, 0x03, is shared by every id in this class, and the low 16 bits count the entry. As a
     * plain decimal int, 0x7f030000 is 2130903040, which is how it appears when printed in a log.
     */
    public static final int abc_action_bar_decor = 0x7f030000;
    /**
     * The abc_ entries match the layout names of the AppCompat support library. They come first
     * only because abc_ sorts before every other name here, and they take entries 0x0000 to
     * 0x0016, that is, 0 to 22.
     */
    public static final int abc_action_bar_decor_include = 0x7f030001;
    public static final int abc_action_bar_decor_overlay = 0x7f030002;
    public static final int abc_action_bar_home = 0x7f030003;
    public static final int abc_action_bar_tab = 0x7f030004;
    public static final int abc_action_bar_tabbar = 0x7f030005;
    public static final int abc_action_bar_title_item = 0x7f030006;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static final int abc_action_menu_item_layout = 0x7f030008;
    public static final int abc_action_menu_layout = 0x7f030009;
    public static final int abc_action_mode_bar = 0x7f03000a;
    public static final int abc_action_mode_close_item = 0x7f03000b;
    public static final int abc_activity_chooser_view = 0x7f03000c;
    public static final int abc_activity_chooser_view_include = 0x7f03000d;
    public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static final int abc_expanded_menu_layout = 0x7f03000f;
    public static final int abc_list_menu_item_checkbox = 0x7f030010;
    public static final int abc_list_menu_item_icon = 0x7f030011;
    public static final int abc_list_menu_item_layout = 0x7f030012;
    public static final int abc_list_menu_item_radio = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    /**
     * abc_search_view closes that group at 0x16 = 22. The blank line below separates the groups
     * only visually, because the numbering carries straight on.
     */
    public static final int abc_search_view = 0x7f030016;
    
    /**
     * about_activity takes entry 0x17 = 23, one past abc_search_view, so both groups form a single
     * sequence. If ids are assigned in name order, a new name sorting before this one would move
     * every later value up by one. Callers should therefore use the constant and never a copied
     * number.
     */
    public static final int about_activity=0x7f030017;
    public static final int account_add_cert=0x7f030018;
    /**
     * account_add_cert, account_add_cert1 and account_add_cert2 are three separate ids: 0x18, 0x19
     * and 0x1a. All three are plain ints, so the compiler cannot catch one passed in place of
     * another; it would simply load a different layout.
     */
    public static final int account_add_cert1=0x7f030019;
    public static final int account_add_cert2=0x7f03001a;
    public static final int account_auth_list=0x7f03001b;
    public static final int account_bind_layout=0x7f03001c;
    public static final int account_change_info_item=0x7f03001d;
    public static final int account_change_info_layout=0x7f03001e;
    public static final int account_info_layout=0x7f03001f;
    public static final int account_list=0x7f030020;
    public static final int account_list_item=0x7f030021;
    public static final int account_list_item2=0x7f030022;
    public static final int account_setting_main_layout=0x7f030023;
    public static final int account_settings_upload_photo=0x7f030024;
    public static final int account_travelbean_details_layout=0x7f030025;
    public static final int action_imageview=0x7f030026;
    public static final int action_option_view=0x7f030027;
    public static final int actions=0x7f030028;
    public static final int actions_item=0x7f030029;
    /**
     * activity_base is entry 0x2a = 42. The names beginning activity_ sort together here, while
     * names that end in _activity sit wherever their first word puts them, so position in this
     * list says nothing about which layouts belong together.
     */
    public static final int activity_base=0x7f03002a;
    public static final int activity_eidlogin=0x7f03002b;
    public static final int activity_eidnfc=0x7f03002c;
    public static final int activity_guide=0x7f03002d;
    public static final int activity_main=0x7f03002e;
    public static final int adress_search_activity=0x7f03002f;
    public static final int adress_search_item=0x7f030030;
    public static final int aiport_inout=0x7f030031;
    public static final int aiport_inout_item=0x7f030032;
    public static final int aircorp_list_item=0x7f030033;
    public static final int airline_activity=0x7f030034;
    public static final int airline_list_item=0x7f030035;
    public static final int airline_tel_item=0x7f030036;
    public static final int airport_brief_layout=0x7f030037;
    public static final int airport_detail_listview_item=0x7f030038;
    public static final int airport_gate_item=0x7f030039;
    public static final int airport_home_activity=0x7f03003a;
    public static final int airport_traffic_activity=0x7f03003b;
    public static final int airport_traffic_detail=0x7f03003c;
    public static final int airportdetail_acticity=0x7f03003d;
    public static final int airportphone_item=0x7f03003e;
    public static final int alipay=0x7f03003f;
    public static final int alipay_title=0x7f030040;
    public static final int applock_activity=0x7f030041;
    public static final int applock_setting_activity=0x7f030042;
    public static final int attention_layout=0x7f030043;
    public static final int attention_list_item=0x7f030044;
    public static final int attentionweixin_activity=0x7f030045;
    public static final int auth_activity=0x7f030046;
    public static final int back=0x7f030047;
    public static final int base_progressbar=0x7f030048;
    public static final int boardingcard_activity=0x7f030049;
    public static final int boardingcard_show_activity=0x7f03004a;
    public static final int camera_capture=0x7f03004b;
    public static final int cancle_checkin_layout=0x7f03004c;
    public static final int chat_represh_head=0x7f03004d;
    public static final int checkin_not_forever=0x7f03004e;
    public static final int checkin_not_right_now=0x7f03004f;
    public static final int checkin_notice=0x7f030050;
    public static final int checkin_notice_listview_item=0x7f030051;
    public static final int checkin_record=0x7f030052;
    public static final int checkin_record_group=0x7f030053;
    public static final int checkin_record_item=0x7f030054;
    public static final int checkin_select_seats_layout=0x7f030055;
    public static final int checkinfo_add_passenger_layout=0x7f030056;
    public static final int checkinfo_add_passenger_pop_layout=0x7f030057;
    public static final int checkinfo_contact_list_item=0x7f030058;
    public static final int checkinfo_frequentflyercard_layout=0x7f030059;
    public static final int checkinfo_frequentflyercard_list_item=0x7f03005a;
    public static final int checkinfo_layout=0x7f03005b;
    public static final int checkinfo_list_item=0x7f03005c;
    public static final int checkinfo_result_item_fail=0x7f03005d;
    public static final int checkinfo_result_item_success=0x7f03005e;
    public static final int checkinfo_result_layout=0x7f03005f;
    public static final int commnuity_list_layout=0x7f030060;
    public static final int community_info_activity=0x7f030061;
    public static final int community_list_header_layout=0x7f030062;
    public static final int community_list_photo_layout=0x7f030063;
    public static final int community_post_activity=0x7f030064;
    public static final int content=0x7f030065;
    public static final int crop_image_view=0x7f030066;
    public static final int cropimg_layout=0x7f030067;
    public static final int date_select_layout=0x7f030068;
    public static final int delay_guess=0x7f030069;
    public static final int delaying=0x7f03006a;
    public static final int devote_to_complete=0x7f03006b;
    /**
     * dialog through dialog_part_title take entries 0x6c to 0x79, that is, 108 to 121: fourteen
     * distinct ids. Each dialog_part_ name is a layout of its own with its own id.
     */
    public static final int dialog=0x7f03006c;
    public static final int dialog_alert=0x7f03006d;
    public static final int dialog_chacha=0x7f03006e;
    public static final int dialog_enter_pwd=0x7f03006f;
    public static final int dialog_layout=0x7f030070;
    public static final int dialog_layout_ffvericode=0x7f030071;
    public static final int dialog_layout_new=0x7f030072;
    public static final int dialog_link=0x7f030073;
    public static final int dialog_part_button=0x7f030074;
    public static final int dialog_part_button_panel=0x7f030075;
    public static final int dialog_part_button_separator=0x7f030076;
    public static final int dialog_part_custom=0x7f030077;
    public static final int dialog_part_message=0x7f030078;
    public static final int dialog_part_title=0x7f030079;
    public static final int eidlogin=0x7f03007a;
    public static final int eidprotocol_activity=0x7f03007b;
    public static final int exchangeaccount=0x7f03007c;
    public static final int feedback_activity=0x7f03007d;
    public static final int feedback_look_activity=0x7f03007e;
    public static final int feedbackitem=0x7f03007f;
    public static final int feedbackitem_item=0x7f030080;
    public static final int ffc_card_list_item=0x7f030081;
    public static final int ffc_card_list_layout=0x7f030082;
    public static final int ffccard_add_layout=0x7f030083;
    public static final int flight_dynamic_attention_list=0x7f030084;
    public static final int flight_dynamic_attention_list_item=0x7f030085;
    public static final int flight_dynamic_message_list_item=0x7f030086;
    public static final int flight_info_activity=0x7f030087;
    public static final int flight_list_item=0x7f030088;
    public static final int flight_list_layout=0x7f030089;
    public static final int flight_map_layout=0x7f03008a;
    public static final int flight_type_layout=0x7f03008b;
    public static final int flight_type_layout_item=0x7f03008c;
    public static final int flightattention_layout=0x7f03008d;
    public static final int flightstatusdetail_item=0x7f03008e;
    public static final int flightstatusdetail_layout=0x7f03008f;
    public static final int forgetpass=0x7f030090;
    public static final int forgetpass2=0x7f030091;
    /**
     * fragment_layout sits at 0x92 = 146. Like every field here, it holds only an id; the layout's
     * contents live in the resource it names.
     */
    public static final int fragment_layout=0x7f030092;
    public static final int friend_contact_static_activity=0x7f030093;
    public static final int friend_loading_layout=0x7f030094;
    public static final int friend_sort_plant=0x7f030095;
    public static final int friend_total_kilo=0x7f030096;
    public static final int home_adv_viewpager=0x7f030097;
    public static final int home_checkin_fragment=0x7f030098;
    public static final int home_chest_layout=0x7f030099;
    public static final int home_main_fragment=0x7f03009a;
    public static final int home_popupwindow_layout=0x7f03009b;
    public static final int indoor_activity=0x7f03009c;
    public static final int indoor_category_activity=0x7f03009d;
    public static final int indoor_category_item=0x7f03009e;
    public static final int indoor_subcategory_activity=0x7f03009f;
    public static final int input_pwd_view=0x7f0300a0;
    public static final int inputmobile_activity=0x7f0300a1;
    public static final int intinery=0x7f0300a2;
    /**
     * iv1inc through iv6inc1 are six pairs, each a plain name followed by the same name ending in
     * 1. ivNinc sits at 161 + 2N and ivNinc1 one above it. For example, iv3inc is at 167 = 0xa7
     * and iv3inc1 at 168 = 0xa8.
     */
    public static final int iv1inc=0x7f0300a3;
    public static final int iv1inc1=0x7f0300a4;
    public static final int iv2inc=0x7f0300a5;
    public static final int iv2inc1=0x7f0300a6;
    public static final int iv3inc=0x7f0300a7;
    public static final int iv3inc1=0x7f0300a8;
    public static final int iv4inc=0x7f0300a9;
    public static final int iv4inc1=0x7f0300aa;
    public static final int iv5inc=0x7f0300ab;
    public static final int iv5inc1=0x7f0300ac;
    public static final int iv6inc=0x7f0300ad;
    public static final int iv6inc1=0x7f0300ae;
    public static final int layout_main_guess=0x7f0300af;
    public static final int lead_layout=0x7f0300b0;
    public static final int leadfirst_fragment=0x7f0300b1;
    public static final int leadsec_fragment=0x7f0300b2;
    /**
     * list_layout, list_layout_listview and listlayout are three distinct ids, 0xb3, 0xb4 and
     * 0xb5. Underscore sorts before lowercase letters in ASCII, and a name sorts before any longer
     * name it begins, which is why they fall in exactly this order.
     */
    public static final int list_layout=0x7f0300b3;
    public static final int list_layout_listview=0x7f0300b4;
    public static final int listlayout=0x7f0300b5;
    public static final int loginnew=0x7f0300b6;
    public static final int message_setting_activity=0x7f0300b7;
    public static final int message_setting_conten_layout=0x7f0300b8;
    public static final int message_setting_layout=0x7f0300b9;
    public static final int messagelist_activity=0x7f0300ba;
    public static final int modify_mobile_layout=0x7f0300bb;
    public static final int more_function_activity=0x7f0300bc;
    public static final int mosaic_activity=0x7f0300bd;
    public static final int msglist_item_new=0x7f0300be;
    public static final int my_journey_info_list_item_child=0x7f0300bf;
    public static final int my_journey_info_list_item_father=0x7f0300c0;
    public static final int my_trave_filter_airline_new=0x7f0300c1;
    public static final int my_travel_flights_activity_new=0x7f0300c2;
    public static final int no_taxi=0x7f0300c3;
    public static final int nonedateview=0x7f0300c4;
    public static final int passbook_activity=0x7f0300c5;
    public static final int passbook_back_activity=0x7f0300c6;
    public static final int passbook_list_activity=0x7f0300c7;
    public static final int passbook_list_item=0x7f0300c8;
    public static final int pickup2airport_activity=0x7f0300c9;
    public static final int plane_type_image_activity=0x7f0300ca;
    public static final int planetypeactivity=0x7f0300cb;
    public static final int popupmenu=0x7f0300cc;
    public static final int post_details=0x7f0300cd;
    public static final int post_details_food=0x7f0300ce;
    public static final int post_details_header=0x7f0300cf;
    public static final int post_deyail_pop=0x7f0300d0;
    public static final int post_larger_map=0x7f0300d1;
    public static final int postdetail_activity_item=0x7f0300d2;
    /**
     * The horizontal and vertical pull_to_refresh headers are separate layouts with adjacent ids,
     * 0xd3 = 211 and 0xd4 = 212. Code that picks one by orientation must pass the matching
     * constant.
     */
    public static final int pull_to_refresh_header_horizontal=0x7f0300d3;
    public static final int pull_to_refresh_header_vertical=0x7f0300d4;
    public static final int punctuality_rate_layout=0x7f0300d5;
    public static final int punctuality_rate_list_item=0x7f0300d6;
    public static final int queryflybag=0x7f0300d7;
    public static final int queryflybagresult=0x7f0300d8;
    public static final int queryflybagresultlist=0x7f0300d9;
    public static final int realtimesituation_layout=0x7f0300da;
    public static final int regist=0x7f0300db;
    public static final int reset_account_layout=0x7f0300dc;
    public static final int reset_account_success_layout=0x7f0300dd;
    public static final int residemenu=0x7f0300de;
    public static final int residemenu_item=0x7f0300df;
    public static final int routemap=0x7f0300e0;
    public static final int schedulestatistics_activity=0x7f0300e1;
    public static final int search_city_layout=0x7f0300e2;
    public static final int search_flightstatus_code_layout=0x7f0300e3;
    public static final int search_flightstatus_place_layout=0x7f0300e4;
    public static final int select_aircorp=0x7f0300e5;
    public static final int select_aircorp_list_item=0x7f0300e6;
    public static final int select_airport_activity=0x7f0300e7;
    public static final int select_city_item=0x7f0300e8;
    public static final int select_city_layout=0x7f0300e9;
    public static final int select_constacts_layout=0x7f0300ea;
    public static final int select_constacts_list_item=0x7f0300eb;
    public static final int select_flight_layout=0x7f0300ec;
    public static final int send2airport_activity=0x7f0300ed;
    public static final int setting_change_passwd=0x7f0300ee;
    public static final int setting_custom_message=0x7f0300ef;
    public static final int setting_layout=0x7f0300f0;
    public static final int setting_pwdandapplock=0x7f0300f1;
    public static final int setting_twitter_web=0x7f0300f2;
    public static final int settings_activity=0x7f0300f3;
    public static final int share_dialog_fragment=0x7f0300f4;
    public static final int share_dialog_item=0x7f0300f5;
    public static final int show_head_toast=0x7f0300f6;
    /**
     * simple_spinner_item at 0xf7 = 247 is this app's own entry and stays distinct from
     * support_simple_spinner_dropdown_item further down. The two ids are not interchangeable even
     * though the names are alike.
     */
    public static final int simple_spinner_item=0x7f0300f7;
    public static final int sina_webview=0x7f0300f8;
    public static final int skypeas_details_header=0x7f0300f9;
    public static final int slidingmenumain=0x7f0300fa;
    public static final int splash_activity=0x7f0300fb;
    public static final int splash_item_layout=0x7f0300fc;
    public static final int subscribe_layout=0x7f0300fd;
    public static final int subscribe_list_item=0x7f0300fe;
    /**
     * support_simple_spinner_dropdown_item at 0xff = 255 is the last id whose entry fits in one
     * byte. The next one, swipeback_layout at 0x100 = 256, shows the entry is a 16-bit field, so
     * the sequence carries on without touching the type byte.
     */
    public static final int support_simple_spinner_dropdown_item=0x7f0300ff;
    public static final int swipeback_layout=0x7f030100;
    public static final int tab_layout=0x7f030101;
    public static final int taix_orderlist=0x7f030102;
    public static final int taix_orderlist_item=0x7f030103;
    public static final int taxi_airport_pick_service=0x7f030104;
    /**
     * The taxi_ names take entries 0x104 to 0x10c, that is, 260 to 268. Names that begin taix_
     * sort just before them, so the two prefixes sit next to each other in the list.
     */
    public static final int taxi_call_animation=0x7f030105;
    public static final int taxi_dailog_layout=0x7f030106;
    public static final int taxi_dialog_bg=0x7f030107;
    public static final int taxi_dialog_list_item=0x7f030108;
    public static final int taxi_driver_order=0x7f030109;
    public static final int taxi_home=0x7f03010a;
    public static final int taxi_orderlist_detail=0x7f03010b;
    public static final int taxi_time_filter=0x7f03010c;
    public static final int throughcity_flyitem=0x7f03010d;
    public static final int throughcity_flyitem_pointend=0x7f03010e;
    public static final int throughcity_line=0x7f03010f;
    public static final int throughcity_plane=0x7f030110;
    public static final int ticket_action_tv=0x7f030111;
    /**
     * The ticket_info_ entries come in civil and international variants, each with its own id. For
     * example, ticket_info_leg_civil is 0x116 and ticket_info_leg_international is 0x117; choosing
     * between them is up to the caller.
     */
    public static final int ticket_info_cabin_item_civil=0x7f030112;
    public static final int ticket_info_cabin_item_international=0x7f030113;
    public static final int ticket_info_civil=0x7f030114;
    public static final int ticket_info_internatioinal=0x7f030115;
    public static final int ticket_info_leg_civil=0x7f030116;
    public static final int ticket_info_leg_international=0x7f030117;
    public static final int ticket_list_item_head=0x7f030118;
    public static final int ticket_list_item_inter_seg=0x7f030119;
    public static final int ticket_list_item_international=0x7f03011a;
    public static final int ticket_list_item_new=0x7f03011b;
    public static final int ticket_search_one_way2=0x7f03011c;
    public static final int ticket_search_result_activity_new=0x7f03011d;
    /**
     * ticket_validate_activity1 and ticket_validate_activity2 are separate layouts at 0x11e = 286
     * and 0x11f = 287. The trailing digit is part of each name and does not index into anything.
     */
    public static final int ticket_validate_activity1=0x7f03011e;
    public static final int ticket_validate_activity2=0x7f03011f;
    public static final int travel_lock_xml=0x7f030120;
    public static final int travelbean_details_list_item=0x7f030121;
    public static final int trendofstatistics_layout=0x7f030122;
    public static final int ui_capture=0x7f030123;
    public static final int ui_my_contact=0x7f030124;
    public static final int ui_my_contact_list_child=0x7f030125;
    public static final int ui_my_contact_list_group=0x7f030126;
    public static final int umeprivilege_layout=0x7f030127;
    public static final int umetriptwodimensioncode_activity=0x7f030128;
    public static final int uploaderprogress=0x7f030129;
    public static final int userpoints_no_travel=0x7f03012a;
    public static final int verify=0x7f03012b;
    public static final int wf_item1=0x7f03012c;
    public static final int xlistview_footer=0x7f03012d;
    public static final int xlistview_header=0x7f03012e;
    public static final int yearsummary_layout=0x7f03012f;
    /**
     * yeartravels_item closes the table at entry 0x130 = 304, the highest index, which gives 305
     * layout ids in all. In decimal, 0x7f030130 is 2130903344.
     */
    public static final int yeartravels_item=0x7f030130;
}
