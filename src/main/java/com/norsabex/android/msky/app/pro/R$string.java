/*
 * Holds a flat table of named int constants, one for each string entry of the app, that other code
 * names to pick a string without holding its text. The class has no methods and no instance state.
 * Every field is public, static and final with a literal value, so each one is a compile-time
 * constant. The Java compiler copies such a value into every class that reads it, so a changed
 * value only reaches callers that are compiled again. Fields are ordered by name, ignoring case,
 * not by value.
 */
package com.norsabex.android.msky.app.pro;

/**
 *定义了各种字符串对象
 *
 */
public final class R$string {
    /**
     * The abc_ fields cover the action bar, action mode, activity chooser, search view and share
     * provider labels. Their values are exactly the thirteen numbers from 2131492864 to
     * 2131492876, the lowest block in the table. Being compile-time constants, they and every
     * field below may also appear as case labels in a switch over an int.
     */
    public static final int abc_action_bar_home_description = 2131492865;
    public static final int abc_action_bar_up_description = 2131492866;
    public static final int abc_action_menu_overflow_description = 2131492867;
    /**
     * This is listed fourth but holds 2131492864, the smallest value in the table. The highest is
     * 2131493165, held by search_taxi_orderlist_fail_msg. That range spans 302 numbers, the same
     * as the count of fields here, so name order and value order differ throughout and nothing may
     * be inferred from a field's position.
     */
    public static final int abc_action_mode_done = 2131492864;
    public static final int abc_activity_chooser_view_see_all = 2131492874;
    public static final int abc_activitychooserview_choose_application = 2131492873;
    public static final int abc_searchview_description_clear = 2131492870;
    public static final int abc_searchview_description_query = 2131492869;
    public static final int abc_searchview_description_search = 2131492868;
    public static final int abc_searchview_description_submit = 2131492871;
    public static final int abc_searchview_description_voice = 2131492872;
    public static final int abc_shareactionprovider_share_with = 2131492876;
    public static final int abc_shareactionprovider_share_with_application = 2131492875;
    public static final int about = 2131493122;
    public static final int account = 2131493149;
    /**
     * The five auth type entries are consecutive, from 2131492940 for type0 to 2131492944 for
     * type4. So type0 plus 3 gives 2131492943, which is type3, but this holds only for the values
     * as written and is not enforced anywhere, so callers are safer naming each field.
     */
    public static final int account_add_auth_type0 = 2131492940;
    public static final int account_add_auth_type1 = 2131492941;
    public static final int account_add_auth_type2 = 2131492942;
    public static final int account_add_auth_type3 = 2131492943;
    public static final int account_add_auth_type4 = 2131492944;
    /**
     * The certificate result messages sit together from 2131492933 to 2131492938. Success is 933,
     * plain failure 934, duplicate 935, missing name 936, missing English name 937 and the no_fail
     * case 938. Each result therefore has its own text and can be reworded alone.
     */
    public static final int account_add_cert_fail = 2131492934;
    public static final int account_add_cert_fail_dup = 2131492935;
    public static final int account_add_cert_need_enname = 2131492937;
    public static final int account_add_cert_need_name = 2131492936;
    public static final int account_add_cert_no_fail = 2131492938;
    public static final int account_add_cert_success = 2131492933;
    /**
     * The three certificate type labels take 2131492930, 2131492931 and 2131492932, directly below
     * the result messages that start at 2131492933.
     */
    public static final int account_add_cert_type0 = 2131492930;
    public static final int account_add_cert_type1 = 2131492931;
    public static final int account_add_cert_type2 = 2131492932;
    public static final int account_add_delete_des = 2131492919;
    public static final int account_add_des = 2131492920;
    public static final int account_add_enname = 2131492925;
    public static final int account_add_id = 2131492921;
    public static final int account_add_name = 2131492924;
    public static final int account_add_name_nothave = 2131492926;
    public static final int account_add_no_hint = 2131492927;
    public static final int account_add_other = 2131492923;
    public static final int account_add_passport = 2131492922;
    public static final int account_add_submit = 2131492928;
    public static final int account_add_title = 2131492915;
    public static final int account_add_update = 2131492929;
    public static final int account_auth = 2131492917;
    public static final int account_auth_cert_fail_none = 2131492946;
    public static final int account_auth_list_title = 2131492939;
    public static final int account_auth_submit = 2131492945;
    public static final int account_delete = 2131492918;
    public static final int account_inflict_des = 2131492916;
    public static final int account_list_title = 2131492914;
    /**
     * account_setting (2131493120) and settings_account_settings further down (2131493060) are
     * distinct entries with different values, so a caller showing one will not pick up wording
     * changes made to the other.
     */
    public static final int account_setting = 2131493120;
    public static final int account_settings_certificate_failed = 2131492977;
    public static final int add = 2131493068;
    public static final int add_ffp = 2131493029;
    public static final int airport_traffic_price = 2131493147;
    public static final int airport_traffic_road = 2131493146;
    public static final int airport_traffic_time = 2131493148;
    /**
     * The app title id; like every field here, it carries only the key, and the displayed text
     * lives outside this class.
     */
    public static final int app_name = 2131492893;
    public static final int arrival_city = 2131493072;
    public static final int attention_this_flight = 2131493069;
    public static final int attention_user_info_hint = 2131492953;
    /**
     * Only the ids of these base entries are kept here, as plain ints. Whatever text each one
     * names is fetched at run time through its id, so changing that text does not touch this class
     * or its callers.
     */
    public static final int base_check_url = 2131492888;
    public static final int base_checkin_url = 2131492891;
    public static final int base_service_note = 2131492890;
    public static final int base_url = 2131492882;
    public static final int base_url2 = 2131492883;
    public static final int base_url3 = 2131492884;
    public static final int base_url_community = 2131492886;
    public static final int base_url_community_upload = 2131492885;
    public static final int bind_error = 2131493053;
    public static final int boarding_card = 2131493017;
    public static final int boarding_notification = 2131493117;
    public static final int boarding_pass_error = 2131493016;
    public static final int button_set_net = 2131492896;
    /**
     * cancel (2131493135) and ensure (2131493134) are separate from dialog_cancel and dialog_ok,
     * so the same visible word can come from two different entries.
     */
    public static final int cancel = 2131493135;
    /**
     * The four cancel_account title entries run from 2131493100 to 2131493103. Their value order
     * is sina_blog, wechat, qq, tx_blog, which differs from the name order used in this listing.
     */
    public static final int cancel_account_qq_title = 2131493102;
    public static final int cancel_account_sina_blog_title = 2131493100;
    public static final int cancel_account_tx_blog_title = 2131493103;
    public static final int cancel_account_wechat_title = 2131493101;
    public static final int cancel_install_alipay = 2131493142;
    public static final int cancel_install_msp = 2131493141;
    public static final int cancle_check_url = 2131492889;
    public static final int card_num = 2131493025;
    public static final int cert_date_error = 2131492974;
    public static final int cert_format_dupli = 2131492975;
    public static final int cert_format_error = 2131492973;
    public static final int certificate_info = 2131492972;
    /**
     * The changePasswd entries are scattered across 2131492950, 2131492959 and 2131492979 to
     * 2131492984. A shared name prefix does not mean consecutive values, so no range check over a
     * prefix can be assumed to catch all of them.
     */
    public static final int changePasswd_change_pwd = 2131492981;
    public static final int changePasswd_fail = 2131492983;
    public static final int changePasswd_new_pwd = 2131492980;
    public static final int changePasswd_old_pwd = 2131492979;
    public static final int changePasswd_pwd_format_error = 2131492959;
    public static final int changePasswd_pwd_not_null_error = 2131492984;
    public static final int changePasswd_success = 2131492982;
    public static final int changePasswd_title = 2131492950;
    public static final int channelid = 2131492880;
    public static final int checkin_cancle_desc = 2131493021;
    public static final int checkin_cancle_title_desc = 2131493022;
    public static final int com_sina_weibo_sdk_login = 2131492878;
    public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131492877;
    public static final int com_sina_weibo_sdk_logout = 2131492879;
    public static final int common_error_jsonparse = 2131492902;
    public static final int configlist_islogout = 2131493006;
    public static final int configlist_title = 2131493058;
    public static final int confirm_title = 2131493133;
    public static final int content_description_icon = 2131493136;
    public static final int debug = 2131492892;
    public static final int dialog_call = 2131493090;
    /**
     * dialog_cancel, dialog_ok and dialog_close take 2131492897, 2131492898 and 2131492899 in that
     * order, which again differs from their alphabetical listing.
     */
    public static final int dialog_cancel = 2131492897;
    public static final int dialog_close = 2131492899;
    public static final int dialog_ok = 2131492898;
    public static final int dialog_upgrade = 2131492910;
    public static final int dialog_upgrade_later = 2131492911;
    public static final int download = 2131493139;
    public static final int download_fail = 2131493140;
    public static final int eid_pro = 2131492913;
    public static final int email_format_error = 2131492968;
    public static final int empty_password = 2131493027;
    public static final int ensure = 2131493134;
    public static final int exchange_account_error = 2131493056;
    public static final int exit_system_msg = 2131492901;
    public static final int exit_system_title = 2131492900;
    public static final int faq_read_error = 2131493110;
    public static final int feedback_error = 2131493105;
    public static final int feedback_no_content = 2131493108;
    public static final int feedback_phone_format_error = 2131493109;
    public static final int feedback_success = 2131493106;
    public static final int ffc_empty_content = 2131493024;
    public static final int ffc_empty_title = 2131493023;
    public static final int ffp_name = 2131493028;
    public static final int ffp_type = 2131493031;
    public static final int flight_news_detail_nodate_noid = 2131493014;
    public static final int flight_news_num_hint = 2131493065;
    public static final int flight_type = 2131493099;
    public static final int flightstatus_notification = 2131493118;
    public static final int forget_pass_check_hint = 2131492991;
    public static final int forget_pass_error = 2131492958;
    /**
     * The five friend_sort description entries fill 2131493035 to 2131493039, with desc2 last at
     * 2131493039.
     */
    public static final int friend_sort_beenexceeded_desc = 2131493037;
    public static final int friend_sort_desc = 2131493035;
    public static final int friend_sort_desc2 = 2131493039;
    public static final int friend_sort_exceed_desc = 2131493036;
    public static final int friend_sort_status_desc = 2131493038;
    public static final int gate_notification = 2131493116;
    public static final int getcheckin_error = 2131493015;
    public static final int getlist_error = 2131493026;
    public static final int importflights_error = 2131493009;
    public static final int install_alipay = 2131493145;
    public static final int install_msp = 2131493144;
    public static final int ischeckin = 2131493013;
    public static final int jt_message = 2131493086;
    public static final int leave_city = 2131493070;
    public static final int login = 2131492947;
    public static final int login_error = 2131492948;
    public static final int login_forget_pass = 2131492949;
    public static final int login_username_hint = 2131492951;
    public static final int message_accept_notification = 2131493114;
    public static final int message_notification = 2131493113;
    public static final int messageinfo_title = 2131493089;
    public static final int modify = 2131493048;
    public static final int modify_mobile = 2131493047;
    public static final int modify_password = 2131493121;
    public static final int modify_username_hint = 2131492952;
    public static final int my_journey_checkin = 2131493018;
    public static final int my_journey_flight_share = 2131493012;
    public static final int my_journey_list_share = 2131493011;
    public static final int my_order_url = 2131492887;
    public static final int my_route_map_share = 2131493063;
    public static final int myflight_info_2 = 2131493064;
    public static final int myflights = 2131493008;
    public static final int net_no_connect = 2131492895;
    /**
     * This is the only field whose name starts with a capital letter. It sits between
     * net_no_connect and nextday_message because the listing ignores case when sorting. Renaming
     * it changes every source reference, since fields are matched by exact, case-sensitive name.
     */
    public static final int New = 2131493007;
    public static final int nextday_message = 2131493087;
    public static final int no_boarding_card = 2131493019;
    public static final int no_connect_title = 2131493003;
    public static final int no_data = 2131492905;
    public static final int paperwork_states_title = 2131492976;
    public static final int passbook = 2131493020;
    public static final int password = 2131493032;
    public static final int phone_message = 2131493085;
    public static final int press_again_exit = 2131492906;
    public static final int processing = 2131493138;
    public static final int public_must = 2131492907;
    public static final int pversion = 2131492894;
    public static final int pwd_error_pwd = 2131492986;
    public static final int query_flight_news_fail = 2131492908;
    public static final int quit = 2131493124;
    public static final int rcabin_level_choose = 2131493112;
    public static final int receivemsg = 2131492903;
    public static final int redo = 2131493143;
    public static final int refresh = 2131493137;
    public static final int reget_pwd_fail_title = 2131492957;
    /**
     * The regist entries are spread over several value blocks, from 2131492954 up to 2131493057.
     * As with the other prefixes, an entry must be found by name, not by counting from a
     * neighbour.
     */
    public static final int regist = 2131492978;
    public static final int regist_agree = 2131493000;
    public static final int regist_agree_title = 2131493005;
    public static final int regist_auth_no = 2131492990;
    public static final int regist_auth_no_hint = 2131492992;
    public static final int regist_check_error = 2131493002;
    public static final int regist_city = 2131492997;
    public static final int regist_city_hint = 2131492998;
    public static final int regist_desc = 2131492993;
    public static final int regist_error = 2131493046;
    public static final int regist_error_name = 2131493045;
    public static final int regist_error_name_format = 2131493001;
    public static final int regist_error_phone_format = 2131492955;
    public static final int regist_error_pwd = 2131492985;
    public static final int regist_get_auth_no = 2131492954;
    public static final int regist_go = 2131493041;
    public static final int regist_id = 2131492995;
    public static final int regist_id_hint = 2131492996;
    public static final int regist_mail = 2131492999;
    public static final int regist_name = 2131493040;
    public static final int regist_name_hint = 2131492987;
    public static final int regist_nameid = 2131493042;
    public static final int regist_pass = 2131493043;
    public static final int regist_pass_hint = 2131493044;
    public static final int regist_pass_hint_again = 2131493057;
    public static final int regist_phone = 2131492988;
    public static final int regist_phone_hint = 2131492989;
    public static final int regist_username = 2131492994;
    public static final int scroll_bar_search = 2131493097;
    public static final int search = 2131493067;
    public static final int search_airport_fail_msg = 2131492912;
    public static final int search_airport_gate_fail_msg = 2131493132;
    public static final int search_airport_tel_fail_msg = 2131493096;
    public static final int search_airport_traffic_fail_msg = 2131493131;
    public static final int search_flight_param_not_null = 2131493074;
    public static final int search_flight_same_city_error = 2131493073;
    public static final int search_package_tel_fail_msg = 2131493111;
    public static final int search_stop_error = 2131493088;
    public static final int search_taxi_orderlist_fail_msg = 2131493165;
    public static final int search_ticket_none = 2131493084;
    public static final int select_aircorp = 2131492909;
    public static final int select_date_hint = 2131493066;
    public static final int setregistinfo_englishname_error = 2131492961;
    /**
     * The mixed-case name sorts after setregistinfo_englishname_error because letters are compared
     * without regard to case. Any reference must match its exact capitals.
     */
    public static final int setregistinfo_englishnameAndRealnameBothNull_error = 2131492962;
    public static final int setregistinfo_realname_error = 2131492960;
    public static final int setting_notification = 2131493119;
    public static final int setting_twitter_bind = 2131493051;
    public static final int setting_twitter_sina = 2131493050;
    public static final int setting_twitter_title = 2131493049;
    public static final int setting_twitter_unbind = 2131493052;
    public static final int setting_twitter_unbind_succ = 2131493054;
    public static final int setting_upgrade = 2131493123;
    public static final int settings_account_settings = 2131493060;
    public static final int settings_modify_password = 2131493061;
    public static final int settings_my_recommend = 2131493062;
    public static final int settings_reminder = 2131493059;
    /**
     * The setuserinfo entries run from the title at 2131492963 to success at 2131492971. Each
     * specific error, such as realname at 965 or validatecode at 966, is kept apart from the
     * generic setuserinfo_error at 964, so callers can report the most specific failure.
     */
    public static final int setuserinfo_certid_error = 2131492970;
    public static final int setuserinfo_email_error = 2131492969;
    public static final int setuserinfo_error = 2131492964;
    public static final int setuserinfo_mobileupdate_error = 2131492967;
    public static final int setuserinfo_realname_error = 2131492965;
    public static final int setuserinfo_success = 2131492971;
    public static final int setuserinfo_title = 2131492963;
    public static final int setuserinfo_validatecode_error = 2131492966;
    public static final int share_sina_error = 2131493055;
    public static final int shortcut_search = 2131493075;
    public static final int suggest_read_error = 2131493107;
    public static final int system_message = 2131492904;
    /**
     * The taxi entries hold the consecutive values 2131493156 to 2131493164.
     * search_taxi_orderlist_fail_msg follows at 2131493165, the top of the whole table.
     */
    public static final int taxi_arround_count = 2131493156;
    public static final int taxi_call_dept_err = 2131493160;
    public static final int taxi_call_dest_err = 2131493161;
    public static final int taxi_call_phone_err = 2131493163;
    public static final int taxi_call_time_err = 2131493162;
    public static final int taxi_pickup_desc = 2131493159;
    public static final int taxi_pickup_flight_err = 2131493164;
    public static final int taxi_send_dept = 2131493157;
    public static final int taxi_send_dest = 2131493158;
    public static final int ticket_error_city = 2131493082;
    public static final int ticket_error_starttime = 2131493083;
    public static final int ticket_id = 2131493127;
    public static final int ticket_id_hint = 2131493128;
    public static final int ticket_must_city = 2131493081;
    public static final int ticket_must_city_from = 2131493080;
    public static final int ticket_sort_airline = 2131493095;
    /**
     * The five sort labels are consecutive by value: price_up 2131493091, price_down 2131493092,
     * time_up 2131493093, time_down 2131493094 and airline 2131493095. Their listed order is
     * airline, price_down, price_up, time_down, time_up, so the value order and the listing order
     * disagree here too.
     */
    public static final int ticket_sort_price_down = 2131493092;
    public static final int ticket_sort_price_up = 2131493091;
    public static final int ticket_sort_time_down = 2131493094;
    public static final int ticket_sort_time_up = 2131493093;
    public static final int ticket_test_name = 2131493126;
    public static final int ticket_test_title = 2131493125;
    public static final int ticketsearch_arrive_date = 2131493076;
    public static final int ticketsearch_arrive_time = 2131493079;
    public static final int ticketsearch_hint_1 = 2131493071;
    public static final int ticketsearch_hint_4 = 2131493078;
    public static final int tip = 2131493033;
    public static final int tip_message = 2131493034;
    public static final int travel_id = 2131493129;
    public static final int travel_id_hint = 2131493130;
    public static final int travel_importflights_error = 2131493010;
    public static final int trivel_notification = 2131493115;
    public static final int unread_count_overt_100 = 2131493098;
    public static final int update_error = 2131493004;
    public static final int utillist_airlines = 2131493077;
    public static final int utillist_feedback = 2131493104;
    public static final int validatecode_format = 2131492956;
    /**
     * version holds 2131492881 and sits among the low values next to channelid at 2131492880.
     * Despite its name it is an id like all the others, and any version text must be fetched
     * through it.
     */
    public static final int version = 2131492881;
    public static final int watch_mileage = 2131493030;
    /**
     * The six xlistview entries are consecutive. The header entries are hint_normal 2131493150,
     * hint_ready 2131493151, hint_loading 2131493152 and last_time 2131493153. The footer entries
     * continue with hint_normal 2131493154 and hint_ready 2131493155.
     */
    public static final int xlistview_footer_hint_normal = 2131493154;
    public static final int xlistview_footer_hint_ready = 2131493155;
    public static final int xlistview_header_hint_loading = 2131493152;
    /**
     * Header hint_normal, at 2131493150, is the lowest of the xlistview block even though it is
     * listed after the loading hint.
     */
    public static final int xlistview_header_hint_normal = 2131493150;
    public static final int xlistview_header_hint_ready = 2131493151;
    /**
     * This closes the alphabetical listing. Any new field belongs at its sorted position by name,
     * with a value unused by any other field above.
     */
    public static final int xlistview_header_last_time = 2131493153;
}
