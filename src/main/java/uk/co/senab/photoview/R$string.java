/*
 * Maps names to integer resource IDs through public static int fields; there are no methods, and
 * each field stands alone with no shared logic. None of the fields is final, so javac treats none
 * as a constant variable and cannot inline it. Every use reads the field at run time, which also
 * initializes the class on the first read. Any code in the program may assign a new value, and
 * every later read anywhere sees it, so a changed ID affects all callers at once.
 */
package uk.co.senab.photoview;

/**
 * Final with no declared constructor, so it cannot be subclassed but still gets the implicit
 * public no-argument constructor; every member is static, so an instance would carry no state.
 * Because the fields are not constant variables, they cannot be used as case labels in a switch;
 * compare them with if and == instead.
 */
public final class R$string {
   /**
    * Suffixed pairs such as about_phone_number_1 (2131427363) and about_phone_number_2
    * (2131427364) happen to hold adjacent values, but other fields show that suffix order and
    * value order can differ, so never compute one ID by adding to another.
    */
   public static int about_phone_number_1 = 2131427363;
   public static int about_phone_number_2 = 2131427364;
   public static int about_version = 2131427365;
   /**
    * accept (2131427330) and decline (2131427331) are adjacent in value yet far apart in the
    * listing; the order of the fields says nothing about the order of their IDs. The class's
    * values run from 2131427328 (store_picture_title) up to 2131427660 (settings_content).
    */
   public static int accept = 2131427330;
   /**
    * The account_ fields exactly fill 2131427577 to 2131427600: twenty-four fields, twenty-four
    * distinct values, for example account_email_input at 2131427577 and account_logout at
    * 2131427600, so no value in that block repeats.
    */
   public static int account_add_plane = 2131427599;
   public static int account_des1 = 2131427591;
   public static int account_des4 = 2131427592;
   public static int account_email_input = 2131427577;
   public static int account_enter = 2131427594;
   public static int account_enter_des1 = 2131427595;
   public static int account_enter_des2 = 2131427596;
   public static int account_forgot_password = 2131427587;
   public static int account_login = 2131427584;
   public static int account_login_success = 2131427593;
   public static int account_logout = 2131427600;
   public static int account_modify_pwd = 2131427598;
   public static int account_next = 2131427588;
   public static int account_phone_input = 2131427578;
   public static int account_pwd_input = 2131427579;
   public static int account_pwd_input_again = 2131427580;
   public static int account_pwd_input_new = 2131427582;
   public static int account_pwd_input_new_again = 2131427583;
   public static int account_pwd_input_old = 2131427581;
   public static int account_register = 2131427586;
   public static int account_register_new = 2131427585;
   public static int account_scan = 2131427589;
   public static int account_skip = 2131427590;
   public static int account_title = 2131427597;
   /**
    * A shared prefix does not put values in one block: most album_ fields sit in 2131427547 to
    * 2131427576, but this one is 2131427470 and album_sync_progress is 2131427366. A search by
    * value must therefore cover the whole class, not just one prefix.
    */
   public static int album_cannot_enter_because_is_recording = 2131427470;
   public static int album_choose = 2131427549;
   public static int album_choose_all = 2131427550;
   public static int album_choose_all_cancel = 2131427551;
   public static int album_choose_already = 2131427553;
   public static int album_choose_cancel = 2131427552;
   public static int album_choose_copy = 2131427556;
   public static int album_choose_copy_sub_title = 2131427558;
   public static int album_choose_copy_title = 2131427557;
   public static int album_choose_cut = 2131427555;
   public static int album_choose_cut_sub_title = 2131427560;
   public static int album_choose_cut_title = 2131427559;
   public static int album_choose_delete = 2131427554;
   public static int album_choose_delete_sub_title = 2131427562;
   public static int album_choose_delete_title = 2131427561;
   public static int album_choose_none_toast = 2131427563;
   public static int album_copy_cancel = 2131427571;
   public static int album_copy_title = 2131427570;
   public static int album_cut_cancel = 2131427573;
   public static int album_cut_title = 2131427572;
   public static int album_delete_cancel = 2131427575;
   public static int album_delete_title = 2131427574;
   public static int album_local = 2131427548;
   public static int album_photo_indicator = 2131427567;
   public static int album_scan_type = 2131427564;
   public static int album_sdcard = 2131427547;
   public static int album_sort_type = 2131427566;
   public static int album_sync_all = 2131427565;
   public static int album_sync_cancel = 2131427569;
   /**
    * This value, 2131427366, lies next to about_version (2131427365), far from the other album_
    * entries around 2131427547.
    */
   public static int album_sync_progress = 2131427366;
   public static int album_sync_title = 2131427568;
   public static int album_task_quit = 2131427576;
   public static int app_name_xiro = 2131427371;
   public static int btn_cancel = 2131427378;
   public static int camera_follow_me = 2131427462;
   public static int camera_no_album_file = 2131427461;
   public static int camera_record_time_title = 2131427525;
   public static int camera_self_photo_district = 2131427541;
   public static int camera_self_photo_mode_follow_me = 2131427532;
   public static int camera_self_photo_mode_follow_me_distance_unit = 2131427534;
   public static int camera_self_photo_mode_follow_me_subtitle = 2131427533;
   public static int camera_self_photo_mode_manually = 2131427540;
   public static int camera_self_photo_mode_self_picture = 2131427531;
   public static int camera_self_photo_mode_self_rotation = 2131427535;
   public static int camera_self_photo_mode_self_rotation_radius = 2131427538;
   public static int camera_self_photo_mode_self_rotation_radius_unit = 2131427539;
   public static int camera_self_photo_mode_self_rotation_speed = 2131427536;
   public static int camera_self_photo_mode_self_rotation_speed_unit = 2131427537;
   public static int camera_self_pic = 2131427463;
   public static int camera_self_pic_rotate_follow_me_max_distance = 2131427465;
   public static int camera_self_rotate = 2131427464;
   public static int camera_self_timer_off_toast = 2131427526;
   public static int camera_setting_format_sdcard_sub_title = 2131427530;
   public static int camera_setting_format_sdcard_title = 2131427529;
   public static int camera_setting_reset_sub_title = 2131427528;
   public static int camera_setting_reset_title = 2131427527;
   /**
    * The listing puts fail (2131427543) before success (2131427542), because names are compared
    * character by character, while the values run the other way.
    */
   public static int camera_settings_fail = 2131427543;
   public static int camera_settings_success = 2131427542;
   public static int cancel = 2131427601;
   public static int cancel_later = 2131427379;
   /**
    * The common_ fields exactly fill 2131427334 to 2131427361, twenty-eight fields with distinct
    * values. Their listing order is unrelated to their values; for example, this first entry is
    * 2131427337, while the notification ticker field further down holds the lowest value,
    * 2131427334.
    */
   public static int common_android_wear_notification_needs_update_text = 2131427337;
   public static int common_android_wear_update_text = 2131427350;
   public static int common_android_wear_update_title = 2131427348;
   public static int common_google_play_services_enable_button = 2131427346;
   public static int common_google_play_services_enable_text = 2131427345;
   public static int common_google_play_services_enable_title = 2131427344;
   public static int common_google_play_services_error_notification_requested_by_msg = 2131427339;
   public static int common_google_play_services_install_button = 2131427343;
   public static int common_google_play_services_install_text_phone = 2131427341;
   public static int common_google_play_services_install_text_tablet = 2131427342;
   public static int common_google_play_services_install_title = 2131427340;
   public static int common_google_play_services_invalid_account_text = 2131427354;
   public static int common_google_play_services_invalid_account_title = 2131427353;
   public static int common_google_play_services_needs_enabling_title = 2131427338;
   public static int common_google_play_services_network_error_text = 2131427352;
   public static int common_google_play_services_network_error_title = 2131427351;
   public static int common_google_play_services_notification_needs_installation_title = 2131427335;
   public static int common_google_play_services_notification_needs_update_title = 2131427336;
   public static int common_google_play_services_notification_ticker = 2131427334;
   public static int common_google_play_services_unknown_issue = 2131427355;
   public static int common_google_play_services_unsupported_text = 2131427357;
   public static int common_google_play_services_unsupported_title = 2131427356;
   public static int common_google_play_services_update_button = 2131427358;
   public static int common_google_play_services_update_text = 2131427349;
   public static int common_google_play_services_update_title = 2131427347;
   public static int common_open_on_phone = 2131427361;
   public static int common_signin_button_text = 2131427359;
   public static int common_signin_button_text_long = 2131427360;
   /**
    * Similar names can hold distant values: cancel (2131427601) and confirm (2131427602) sit near
    * the unit fields, while btn_cancel and cancel_later are at 2131427378 and 2131427379, so
    * choose the field by its exact name.
    */
   public static int confirm = 2131427602;
   public static int create_calendar_message = 2131427333;
   public static int create_calendar_title = 2131427332;
   public static int decline = 2131427331;
   public static int district_error = 2131427614;
   public static int download = 2131427380;
   public static int download_speed = 2131427367;
   public static int downloading = 2131427381;
   public static int empty = 2131427374;
   public static int gps_error = 2131427613;
   /**
    * These three take 2131427544 to 2131427546, ending just before album_sdcard at 2131427547; in
    * value order, waiting_count (545) comes before waiting_cancel (546), unlike in the listing.
    */
   public static int locations_gps_waiting = 2131427544;
   public static int locations_gps_waiting_cancel = 2131427546;
   public static int locations_gps_waiting_count = 2131427545;
   public static int magnetic_error = 2131427612;
   public static int main_title = 2131427375;
   public static int maps_cancel_upload = 2131427521;
   public static int maps_fly_point_can_not_set_height = 2131427483;
   public static int maps_fly_point_max_distance = 2131427481;
   public static int maps_fly_point_max_height = 2131427482;
   public static int maps_fly_way_points_max_distance = 2131427480;
   public static int maps_fly_way_points_max_height = 2131427477;
   public static int maps_fly_way_points_max_length = 2131427479;
   public static int maps_fly_way_points_max_number = 2131427478;
   public static int maps_fly_way_points_set_height = 2131427476;
   /**
    * Name order places maps_help_10 (2131427397) before maps_help_2 (2131427388), because the
    * character 1 sorts before 2; by value the run is maps_help_1 through maps_help_5 at 2131427387
    * to 2131427391, then maps_help_5_1 at 2131427392, then maps_help_6 at 2131427393, up to
    * maps_help_19 at 2131427406.
    */
   public static int maps_help_1 = 2131427387;
   public static int maps_help_10 = 2131427397;
   public static int maps_help_11 = 2131427398;
   public static int maps_help_12 = 2131427399;
   public static int maps_help_13 = 2131427400;
   public static int maps_help_14 = 2131427401;
   public static int maps_help_15 = 2131427402;
   public static int maps_help_16 = 2131427403;
   public static int maps_help_17 = 2131427404;
   public static int maps_help_18 = 2131427405;
   public static int maps_help_19 = 2131427406;
   public static int maps_help_2 = 2131427388;
   public static int maps_help_3 = 2131427389;
   public static int maps_help_4 = 2131427390;
   public static int maps_help_5 = 2131427391;
   public static int maps_help_5_1 = 2131427392;
   public static int maps_help_6 = 2131427393;
   public static int maps_help_7 = 2131427394;
   public static int maps_help_8 = 2131427395;
   public static int maps_help_9 = 2131427396;
   public static int maps_line_dot_add = 2131427474;
   public static int maps_line_dot_district = 2131427522;
   public static int maps_line_dot_height_title = 2131427473;
   /**
    * Here suffix and value do line up: maps_middle_fly_mode_info_2_0 through _2_9 hold 2131427489
    * through 2131427498, one apart, right after info_1 (2131427487) and info_2 (2131427488).
    */
   public static int maps_middle_fly_mode_info_1 = 2131427487;
   public static int maps_middle_fly_mode_info_2 = 2131427488;
   public static int maps_middle_fly_mode_info_2_0 = 2131427489;
   public static int maps_middle_fly_mode_info_2_1 = 2131427490;
   public static int maps_middle_fly_mode_info_2_2 = 2131427491;
   public static int maps_middle_fly_mode_info_2_3 = 2131427492;
   public static int maps_middle_fly_mode_info_2_4 = 2131427493;
   public static int maps_middle_fly_mode_info_2_5 = 2131427494;
   public static int maps_middle_fly_mode_info_2_6 = 2131427495;
   public static int maps_middle_fly_mode_info_2_7 = 2131427496;
   public static int maps_middle_fly_mode_info_2_8 = 2131427497;
   public static int maps_middle_fly_mode_info_2_9 = 2131427498;
   /**
    * The confirm_ entries hold 2131427499 to 2131427516; then delete_all_1 and delete_all_2 take
    * 2131427517 and 2131427518, before delete_1 and delete_2 at 2131427519 and 2131427520, the
    * reverse of their listing order.
    */
   public static int maps_middle_way_points_confirm_1 = 2131427499;
   public static int maps_middle_way_points_confirm_1_1 = 2131427500;
   public static int maps_middle_way_points_confirm_1_2 = 2131427501;
   public static int maps_middle_way_points_confirm_2 = 2131427502;
   public static int maps_middle_way_points_confirm_2_1 = 2131427503;
   public static int maps_middle_way_points_confirm_3 = 2131427504;
   public static int maps_middle_way_points_confirm_3_1 = 2131427505;
   public static int maps_middle_way_points_confirm_4 = 2131427506;
   public static int maps_middle_way_points_confirm_4_1 = 2131427507;
   public static int maps_middle_way_points_confirm_4_2 = 2131427508;
   public static int maps_middle_way_points_confirm_4_3 = 2131427509;
   public static int maps_middle_way_points_confirm_4_4 = 2131427510;
   public static int maps_middle_way_points_confirm_5 = 2131427511;
   public static int maps_middle_way_points_confirm_5_1 = 2131427512;
   public static int maps_middle_way_points_confirm_5_2 = 2131427513;
   public static int maps_middle_way_points_confirm_5_3 = 2131427514;
   public static int maps_middle_way_points_confirm_5_4 = 2131427515;
   public static int maps_middle_way_points_confirm_6 = 2131427516;
   public static int maps_middle_way_points_delete_1 = 2131427519;
   public static int maps_middle_way_points_delete_2 = 2131427520;
   public static int maps_middle_way_points_delete_all_1 = 2131427517;
   public static int maps_middle_way_points_delete_all_2 = 2131427518;
   public static int maps_off_toast = 2131427471;
   public static int maps_on_toast = 2131427472;
   public static int maps_point_dot_district = 2131427523;
   /**
    * In value order these four go stop_success (2131427466), stop_failed (2131427467),
    * start_success (2131427468), start_failed (2131427469), so success and failure alternate
    * rather than being grouped.
    */
   public static int maps_start_way_point_failed = 2131427469;
   public static int maps_start_way_point_success = 2131427468;
   public static int maps_stop_way_point_failed = 2131427467;
   public static int maps_stop_way_point_success = 2131427466;
   public static int maps_uav_location_1 = 2131427484;
   public static int maps_uav_location_3 = 2131427486;
   public static int maps_uav_location_uav_distance = 2131427485;
   /**
    * Unit fields interleave by value: meters_unit 2131427604, speed_meters_unit 2131427605,
    * miles_unit 2131427606, speed_miles_unit 2131427607, right after values_unit at 2131427603.
    */
   public static int meters_unit = 2131427604;
   public static int miles_unit = 2131427606;
   public static int new_version = 2131427384;
   public static int no_new_version = 2131427382;
   public static int no_sdcard = 2131427460;
   public static int not_connected = 2131427646;
   public static int on_update = 2131427386;
   /**
    * The four ptz_ fields fill 2131427608 to 2131427611, with ptz_no_remove_clamp lowest and
    * ptz_connection_error highest.
    */
   public static int ptz_connection_error = 2131427611;
   public static int ptz_moto_error = 2131427609;
   public static int ptz_no_remove_clamp = 2131427608;
   public static int ptz_none = 2131427610;
   /**
    * By value the radar_ fields go height (2131427456), speed (2131427457), speed_level
    * (2131427458), distance (2131427459), whereas the listing puts distance first.
    */
   public static int radar_value_distance = 2131427459;
   public static int radar_value_height = 2131427456;
   public static int radar_value_speed = 2131427457;
   public static int radar_value_speed_level = 2131427458;
   /**
    * Most repair_ fields lie between 2131427647 and 2131427659, but repair_email_address is
    * 2131427369, next to time_max (2131427368) and website (2131427370).
    */
   public static int repair_account_title = 2131427654;
   public static int repair_attachment_des = 2131427659;
   public static int repair_contact = 2131427655;
   public static int repair_email_address = 2131427369;
   public static int repair_phone = 2131427656;
   public static int repair_problem_des = 2131427658;
   public static int repair_product_dex = 2131427657;
   public static int repair_send_toast_1 = 2131427647;
   public static int repair_send_toast_2 = 2131427648;
   public static int repair_send_toast_3 = 2131427649;
   public static int repair_send_toast_4 = 2131427650;
   public static int repair_send_toast_no = 2131427652;
   public static int repair_send_toast_yes = 2131427651;
   public static int repair_title = 2131427653;
   /**
    * Prefixes interleave by value: self_timer_min_gps_number (2131427475) sits between
    * maps_line_dot_add (2131427474) and maps_fly_way_points_set_height (2131427476).
    */
   public static int self_timer_min_gps_number = 2131427475;
   public static int settings_about_copyright = 2131427446;
   public static int settings_about_title = 2131427445;
   public static int settings_check_magnetic_finish = 2131427448;
   public static int settings_check_magnetic_horizontal = 2131427450;
   public static int settings_check_magnetic_horizontal_des = 2131427451;
   public static int settings_check_magnetic_next = 2131427447;
   public static int settings_check_magnetic_result_failed = 2131427455;
   public static int settings_check_magnetic_result_success = 2131427454;
   public static int settings_check_magnetic_retry = 2131427449;
   public static int settings_check_magnetic_title = 2131427438;
   public static int settings_check_magnetic_vertical = 2131427452;
   public static int settings_check_magnetic_vertical_des = 2131427453;
   /**
    * Within settings_connect_camera_3, the _name, _photo_name and _photo_pwd fields take
    * 2131427414 to 2131427416, below _3_1 at 2131427417, while _3_10 (2131427425) is listed second
    * because of character ordering.
    */
   public static int settings_connect_camera = 2131427410;
   public static int settings_connect_camera_1 = 2131427411;
   public static int settings_connect_camera_2 = 2131427412;
   public static int settings_connect_camera_3 = 2131427413;
   public static int settings_connect_camera_3_1 = 2131427417;
   public static int settings_connect_camera_3_10 = 2131427425;
   /**
    * Between _3_10 (2131427425) and _3_12 (2131427428) sit toast_pwd_length (2131427426) and
    * toast_pwd_length_1 (2131427427), so a value range within one prefix can include fields of
    * another.
    */
   public static int settings_connect_camera_3_12 = 2131427428;
   public static int settings_connect_camera_3_13 = 2131427429;
   public static int settings_connect_camera_3_14 = 2131427430;
   public static int settings_connect_camera_3_15 = 2131427431;
   public static int settings_connect_camera_3_16 = 2131427432;
   public static int settings_connect_camera_3_17 = 2131427433;
   public static int settings_connect_camera_3_18 = 2131427434;
   public static int settings_connect_camera_3_2 = 2131427418;
   public static int settings_connect_camera_3_3 = 2131427419;
   public static int settings_connect_camera_3_4 = 2131427420;
   public static int settings_connect_camera_3_5 = 2131427421;
   public static int settings_connect_camera_3_7 = 2131427422;
   public static int settings_connect_camera_3_8 = 2131427423;
   public static int settings_connect_camera_3_9 = 2131427424;
   public static int settings_connect_camera_3_name = 2131427414;
   public static int settings_connect_camera_3_photo_name = 2131427415;
   public static int settings_connect_camera_3_photo_pwd = 2131427416;
   /**
    * _4 and _5 hold 2131427436 and 2131427437; toast_pwd_not_same (2131427435) sits just before
    * them, after _3_18 (2131427434).
    */
   public static int settings_connect_camera_4 = 2131427436;
   public static int settings_connect_camera_5 = 2131427437;
   public static int settings_content = 2131427660;
   public static int settings_repair_des_1 = 2131427440;
   public static int settings_repair_des_2 = 2131427441;
   public static int settings_repair_des_3 = 2131427442;
   public static int settings_repair_reset = 2131427444;
   public static int settings_repair_send = 2131427443;
   public static int settings_repair_title = 2131427439;
   public static int social_not_support_toast = 2131427524;
   public static int soft_update = 2131427376;
   public static int soft_update_notify = 2131427377;
   public static int speed_meters_unit = 2131427605;
   public static int speed_miles_unit = 2131427607;
   public static int store_picture_message = 2131427329;
   public static int store_picture_title = 2131427328;
   public static int time_max = 2131427368;
   /**
    * Apart from the toast_pwd_ fields, the toast_ entries exactly fill 2131427615 to 2131427645:
    * the account ones take 2131427636 and up, and the location and device ones take the values
    * below.
    */
   public static int toast_account_already_bind_error = 2131427639;
   public static int toast_account_change_pwd_failed = 2131427643;
   public static int toast_account_change_pwd_success = 2131427642;
   public static int toast_account_email_duplicated = 2131427637;
   public static int toast_account_email_invalid = 2131427636;
   public static int toast_account_forgot_pwd_failed = 2131427641;
   public static int toast_account_forgot_pwd_success = 2131427640;
   public static int toast_account_login_failed = 2131427645;
   public static int toast_account_password_is_wrong = 2131427638;
   public static int toast_account_register_failed = 2131427644;
   public static int toast_cannot_open_video = 2131427623;
   public static int toast_gps_located = 2131427634;
   public static int toast_gps_not_located = 2131427635;
   public static int toast_is_camera_connected = 2131427628;
   public static int toast_is_camera_no_connected = 2131427629;
   public static int toast_is_camera_no_good = 2131427630;
   public static int toast_is_low_battery = 2131427631;
   public static int toast_is_recording_for_album = 2131427624;
   public static int toast_is_recording_for_live_size = 2131427625;
   public static int toast_is_repeater_connected = 2131427626;
   public static int toast_is_repeater_no_connected = 2131427627;
   public static int toast_location_enabled_positioning = 2131427618;
   public static int toast_location_enabled_positioning_for_camera = 2131427616;
   public static int toast_location_not_captured = 2131427619;
   public static int toast_location_not_enabled = 2131427617;
   public static int toast_location_not_enabled_for_camera = 2131427615;
   public static int toast_no_sdcard = 2131427620;
   public static int toast_not_enough_camera_storage = 2131427621;
   public static int toast_not_enough_phone_storage = 2131427622;
   /**
    * These toast_pwd_ values (2131427426, 2131427427, 2131427435) lie inside the
    * settings_connect_camera block, outside the toast_ block.
    */
   public static int toast_pwd_length = 2131427426;
   public static int toast_pwd_length_1 = 2131427427;
   public static int toast_pwd_not_same = 2131427435;
   public static int toast_video_cannot_open = 2131427632;
   public static int toast_video_play_complete = 2131427633;
   public static int update_soft_error = 2131427385;
   public static int upgarde_size = 2131427383;
   public static int values_unit = 2131427603;
   public static int wallet_buy_button_place_holder = 2131427362;
   public static int website = 2131427370;
   public static int wifi_connection = 2131427409;
   public static int wifi_connection_234g = 2131427408;
   public static int wifi_connection_none = 2131427407;
   /**
    * zero_distance (2131427373) is one above zero_num (2131427372), the reverse of their listing
    * order; both come just before empty (2131427374).
    */
   public static int zero_distance = 2131427373;
   public static int zero_num = 2131427372;
}
