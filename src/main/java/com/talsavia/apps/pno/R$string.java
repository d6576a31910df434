/*
 * Gives each string resource name an int handle, one public static final int field per name, with
 * no methods and no shared state. The handles run from 2131427328 (store_picture_title) up to
 * 2131427660 (settings_content). Every initializer is a constant, so the Java compiler copies the
 * value into each class that reads it, and a changed value reaches a caller only when that caller
 * is recompiled. A handle that matches no resource makes Android's Resources.getString throw
 * Resources.NotFoundException, so each value must stay in step with the resource table it was
 * generated against.
 */
package com.talsavia.apps.pno;

/**
 * Final and holding only static fields, so it cannot be subclassed and an instance would carry
 * nothing. The '$' is part of the top-level class name, so source refers to it as R$string. Fields
 * are sorted by name, not by value: accept (2131427330) comes after about_version (2131427365),
 * and maps_help_10 comes before maps_help_2.
 */
public final class R$string {
	/**
	 * about_phone_number_1 and about_phone_number_2 hold 2131427363 and 2131427364. Neighbouring
	 * suffixes often get neighbouring values, but nothing in this class promises that a _2 handle
	 * is its _1 handle plus one, so code should name each handle rather than add to another.
	 */
	public static final int about_phone_number_1 = 2131427363;
	public static final int about_phone_number_2 = 2131427364;
	public static final int about_version = 2131427365;
	/**
	 * accept (2131427330) and decline (2131427331) sit beside store_picture_title and
	 * create_calendar_title near the bottom of the range. As compile-time constants they can serve
	 * as switch case labels, and such a switch would fail to compile if two labels held the same
	 * value.
	 */
	public static final int accept = 2131427330;
	/**
	 * The account_ handles run from 2131427577 (account_email_input) to 2131427600
	 * (account_logout). Suffixes are not offsets: account_des1 is 2131427591 and account_des4 is
	 * 2131427592, one apart even though the names differ by three.
	 */
	public static final int account_add_plane = 2131427599;
	public static final int account_des1 = 2131427591;
	public static final int account_des4 = 2131427592;
	public static final int account_email_input = 2131427577;
	public static final int account_enter = 2131427594;
	public static final int account_enter_des1 = 2131427595;
	public static final int account_enter_des2 = 2131427596;
	public static final int account_forgot_password = 2131427587;
	public static final int account_login = 2131427584;
	public static final int account_login_success = 2131427593;
	public static final int account_logout = 2131427600;
	public static final int account_modify_pwd = 2131427598;
	public static final int account_next = 2131427588;
	public static final int account_phone_input = 2131427578;
	public static final int account_pwd_input = 2131427579;
	public static final int account_pwd_input_again = 2131427580;
	public static final int account_pwd_input_new = 2131427582;
	public static final int account_pwd_input_new_again = 2131427583;
	public static final int account_pwd_input_old = 2131427581;
	public static final int account_register = 2131427586;
	public static final int account_register_new = 2131427585;
	public static final int account_scan = 2131427589;
	public static final int account_skip = 2131427590;
	public static final int account_title = 2131427597;
	/**
	 * Most album_ handles lie between 2131427547 (album_sdcard) and 2131427576 (album_task_quit).
	 * album_cannot_enter_because_is_recording is 2131427470 and album_sync_progress is 2131427366,
	 * so a range test over that album_ block would miss both.
	 */
	public static final int album_cannot_enter_because_is_recording = 2131427470;
	public static final int album_choose = 2131427549;
	public static final int album_choose_all = 2131427550;
	public static final int album_choose_all_cancel = 2131427551;
	public static final int album_choose_already = 2131427553;
	public static final int album_choose_cancel = 2131427552;
	public static final int album_choose_copy = 2131427556;
	/**
	 * Each _title handle sits one below its _sub_title in value, the reverse of their listing
	 * order: copy is 2131427557 and 2131427558, cut is 2131427559 and 2131427560, and delete is
	 * 2131427561 and 2131427562.
	 */
	public static final int album_choose_copy_sub_title = 2131427558;
	public static final int album_choose_copy_title = 2131427557;
	public static final int album_choose_cut = 2131427555;
	public static final int album_choose_cut_sub_title = 2131427560;
	public static final int album_choose_cut_title = 2131427559;
	public static final int album_choose_delete = 2131427554;
	public static final int album_choose_delete_sub_title = 2131427562;
	public static final int album_choose_delete_title = 2131427561;
	public static final int album_choose_none_toast = 2131427563;
	public static final int album_copy_cancel = 2131427571;
	public static final int album_copy_title = 2131427570;
	public static final int album_cut_cancel = 2131427573;
	public static final int album_cut_title = 2131427572;
	public static final int album_delete_cancel = 2131427575;
	public static final int album_delete_title = 2131427574;
	public static final int album_local = 2131427548;
	public static final int album_photo_indicator = 2131427567;
	public static final int album_scan_type = 2131427564;
	public static final int album_sdcard = 2131427547;
	public static final int album_sort_type = 2131427566;
	public static final int album_sync_all = 2131427565;
	public static final int album_sync_cancel = 2131427569;
	public static final int album_sync_progress = 2131427366;
	public static final int album_sync_title = 2131427568;
	public static final int album_task_quit = 2131427576;
	public static final int app_name_xiro = 2131427371;
	/**
	 * btn_cancel (2131427378), cancel (2131427601) and cancel_later (2131427379) are separate
	 * handles. Changing the text behind one leaves the other two untouched, so a caller gets
	 * exactly the text of the handle it names.
	 */
	public static final int btn_cancel = 2131427378;
	/**
	 * The camera_ handles form two runs, 2131427461 to 2131427465 and 2131427525 to 2131427543,
	 * with maps_ handles between them. no_sdcard (2131427460) sits just before the first run.
	 */
	public static final int camera_follow_me = 2131427462;
	public static final int camera_no_album_file = 2131427461;
	public static final int camera_record_time_title = 2131427525;
	public static final int camera_self_photo_district = 2131427541;
	/**
	 * The camera_self_photo_mode_ handles fill 2131427531 to 2131427540 in the order picture,
	 * follow_me, its subtitle, its distance unit, rotation, speed, speed unit, radius, radius
	 * unit, manually. camera_self_photo_district follows at 2131427541.
	 */
	public static final int camera_self_photo_mode_follow_me = 2131427532;
	public static final int camera_self_photo_mode_follow_me_distance_unit = 2131427534;
	public static final int camera_self_photo_mode_follow_me_subtitle = 2131427533;
	public static final int camera_self_photo_mode_manually = 2131427540;
	public static final int camera_self_photo_mode_self_picture = 2131427531;
	public static final int camera_self_photo_mode_self_rotation = 2131427535;
	public static final int camera_self_photo_mode_self_rotation_radius = 2131427538;
	public static final int camera_self_photo_mode_self_rotation_radius_unit = 2131427539;
	public static final int camera_self_photo_mode_self_rotation_speed = 2131427536;
	public static final int camera_self_photo_mode_self_rotation_speed_unit = 2131427537;
	public static final int camera_self_pic = 2131427463;
	public static final int camera_self_pic_rotate_follow_me_max_distance = 2131427465;
	public static final int camera_self_rotate = 2131427464;
	public static final int camera_self_timer_off_toast = 2131427526;
	public static final int camera_setting_format_sdcard_sub_title = 2131427530;
	public static final int camera_setting_format_sdcard_title = 2131427529;
	public static final int camera_setting_reset_sub_title = 2131427528;
	public static final int camera_setting_reset_title = 2131427527;
	public static final int camera_settings_fail = 2131427543;
	public static final int camera_settings_success = 2131427542;
	public static final int cancel = 2131427601;
	public static final int cancel_later = 2131427379;
	/**
	 * The common_ handles occupy 2131427334 (the ticker entry) to 2131427361
	 * (common_open_on_phone). Their values do not follow this list's order: the install_text_phone
	 * and install_text_tablet entries are 2131427341 and 2131427342, while the update_text entry
	 * is 2131427349.
	 */
	public static final int common_android_wear_notification_needs_update_text = 2131427337;
	public static final int common_android_wear_update_text = 2131427350;
	public static final int common_android_wear_update_title = 2131427348;
	public static final int common_google_play_services_enable_button = 2131427346;
	public static final int common_google_play_services_enable_text = 2131427345;
	public static final int common_google_play_services_enable_title = 2131427344;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131427339;
	public static final int common_google_play_services_install_button = 2131427343;
	public static final int common_google_play_services_install_text_phone = 2131427341;
	public static final int common_google_play_services_install_text_tablet = 2131427342;
	public static final int common_google_play_services_install_title = 2131427340;
	public static final int common_google_play_services_invalid_account_text = 2131427354;
	public static final int common_google_play_services_invalid_account_title = 2131427353;
	public static final int common_google_play_services_needs_enabling_title = 2131427338;
	public static final int common_google_play_services_network_error_text = 2131427352;
	public static final int common_google_play_services_network_error_title = 2131427351;
	public static final int common_google_play_services_notification_needs_installation_title = 2131427335;
	public static final int common_google_play_services_notification_needs_update_title = 2131427336;
	public static final int common_google_play_services_notification_ticker = 2131427334;
	public static final int common_google_play_services_unknown_issue = 2131427355;
	public static final int common_google_play_services_unsupported_text = 2131427357;
	public static final int common_google_play_services_unsupported_title = 2131427356;
	public static final int common_google_play_services_update_button = 2131427358;
	public static final int common_google_play_services_update_text = 2131427349;
	public static final int common_google_play_services_update_title = 2131427347;
	public static final int common_open_on_phone = 2131427361;
	public static final int common_signin_button_text = 2131427359;
	public static final int common_signin_button_text_long = 2131427360;
	/**
	 * confirm (2131427602) is one above cancel (2131427601), and values_unit (2131427603) follows
	 * it.
	 */
	public static final int confirm = 2131427602;
	public static final int create_calendar_message = 2131427333;
	public static final int create_calendar_title = 2131427332;
	public static final int decline = 2131427331;
	/**
	 * district_error, gps_error and magnetic_error hold 2131427614, 2131427613 and 2131427612.
	 * Their values fall as the names rise, and they come right after the ptz_ run, which ends at
	 * 2131427611.
	 */
	public static final int district_error = 2131427614;
	/**
	 * download (2131427380) and downloading (2131427381) are adjacent, while download_speed is
	 * 2131427367, among the about_ and time_max values.
	 */
	public static final int download = 2131427380;
	public static final int download_speed = 2131427367;
	public static final int downloading = 2131427381;
	public static final int empty = 2131427374;
	public static final int gps_error = 2131427613;
	/**
	 * locations_gps_waiting, locations_gps_waiting_count and locations_gps_waiting_cancel hold
	 * 2131427544, 2131427545 and 2131427546. The value order is waiting, count, cancel, while the
	 * name order puts cancel before count.
	 */
	public static final int locations_gps_waiting = 2131427544;
	public static final int locations_gps_waiting_cancel = 2131427546;
	public static final int locations_gps_waiting_count = 2131427545;
	public static final int magnetic_error = 2131427612;
	public static final int main_title = 2131427375;
	/**
	 * maps_cancel_upload (2131427521) comes after every maps_middle_ value and just before the dot
	 * district entries at 2131427522 and 2131427523.
	 */
	public static final int maps_cancel_upload = 2131427521;
	/**
	 * The fly-point and way-point limit handles fill 2131427476 to 2131427483, starting with
	 * maps_fly_way_points_set_height and ending with maps_fly_point_can_not_set_height.
	 */
	public static final int maps_fly_point_can_not_set_height = 2131427483;
	public static final int maps_fly_point_max_distance = 2131427481;
	public static final int maps_fly_point_max_height = 2131427482;
	public static final int maps_fly_way_points_max_distance = 2131427480;
	public static final int maps_fly_way_points_max_height = 2131427477;
	public static final int maps_fly_way_points_max_length = 2131427479;
	public static final int maps_fly_way_points_max_number = 2131427478;
	public static final int maps_fly_way_points_set_height = 2131427476;
	/**
	 * Computing the nth help handle as maps_help_1 (2131427387) plus n minus 1 fails from n = 6
	 * on. maps_help_5_1 takes 2131427392, which moves maps_help_6 to 2131427393 and maps_help_19
	 * to 2131427406.
	 */
	public static final int maps_help_1 = 2131427387;
	public static final int maps_help_10 = 2131427397;
	public static final int maps_help_11 = 2131427398;
	public static final int maps_help_12 = 2131427399;
	public static final int maps_help_13 = 2131427400;
	public static final int maps_help_14 = 2131427401;
	public static final int maps_help_15 = 2131427402;
	public static final int maps_help_16 = 2131427403;
	public static final int maps_help_17 = 2131427404;
	public static final int maps_help_18 = 2131427405;
	public static final int maps_help_19 = 2131427406;
	public static final int maps_help_2 = 2131427388;
	public static final int maps_help_3 = 2131427389;
	public static final int maps_help_4 = 2131427390;
	public static final int maps_help_5 = 2131427391;
	public static final int maps_help_5_1 = 2131427392;
	public static final int maps_help_6 = 2131427393;
	public static final int maps_help_7 = 2131427394;
	public static final int maps_help_8 = 2131427395;
	public static final int maps_help_9 = 2131427396;
	public static final int maps_line_dot_add = 2131427474;
	public static final int maps_line_dot_district = 2131427522;
	public static final int maps_line_dot_height_title = 2131427473;
	/**
	 * maps_middle_fly_mode_info_ handles fill 2131427487 to 2131427498, and the
	 * way_points_confirm_ handles follow directly from 2131427499 to 2131427516.
	 */
	public static final int maps_middle_fly_mode_info_1 = 2131427487;
	public static final int maps_middle_fly_mode_info_2 = 2131427488;
	public static final int maps_middle_fly_mode_info_2_0 = 2131427489;
	public static final int maps_middle_fly_mode_info_2_1 = 2131427490;
	public static final int maps_middle_fly_mode_info_2_2 = 2131427491;
	public static final int maps_middle_fly_mode_info_2_3 = 2131427492;
	public static final int maps_middle_fly_mode_info_2_4 = 2131427493;
	public static final int maps_middle_fly_mode_info_2_5 = 2131427494;
	public static final int maps_middle_fly_mode_info_2_6 = 2131427495;
	public static final int maps_middle_fly_mode_info_2_7 = 2131427496;
	public static final int maps_middle_fly_mode_info_2_8 = 2131427497;
	public static final int maps_middle_fly_mode_info_2_9 = 2131427498;
	public static final int maps_middle_way_points_confirm_1 = 2131427499;
	public static final int maps_middle_way_points_confirm_1_1 = 2131427500;
	public static final int maps_middle_way_points_confirm_1_2 = 2131427501;
	public static final int maps_middle_way_points_confirm_2 = 2131427502;
	public static final int maps_middle_way_points_confirm_2_1 = 2131427503;
	public static final int maps_middle_way_points_confirm_3 = 2131427504;
	public static final int maps_middle_way_points_confirm_3_1 = 2131427505;
	public static final int maps_middle_way_points_confirm_4 = 2131427506;
	public static final int maps_middle_way_points_confirm_4_1 = 2131427507;
	public static final int maps_middle_way_points_confirm_4_2 = 2131427508;
	public static final int maps_middle_way_points_confirm_4_3 = 2131427509;
	public static final int maps_middle_way_points_confirm_4_4 = 2131427510;
	public static final int maps_middle_way_points_confirm_5 = 2131427511;
	public static final int maps_middle_way_points_confirm_5_1 = 2131427512;
	public static final int maps_middle_way_points_confirm_5_2 = 2131427513;
	public static final int maps_middle_way_points_confirm_5_3 = 2131427514;
	public static final int maps_middle_way_points_confirm_5_4 = 2131427515;
	public static final int maps_middle_way_points_confirm_6 = 2131427516;
	/**
	 * maps_middle_way_points_delete_1 and _2 are 2131427519 and 2131427520. They sit above
	 * delete_all_1 and delete_all_2 (2131427517 and 2131427518) even though they are listed first.
	 */
	public static final int maps_middle_way_points_delete_1 = 2131427519;
	public static final int maps_middle_way_points_delete_2 = 2131427520;
	public static final int maps_middle_way_points_delete_all_1 = 2131427517;
	public static final int maps_middle_way_points_delete_all_2 = 2131427518;
	public static final int maps_off_toast = 2131427471;
	public static final int maps_on_toast = 2131427472;
	public static final int maps_point_dot_district = 2131427523;
	/**
	 * The values run stop_success (2131427466), stop_failed (2131427467), start_success
	 * (2131427468), start_failed (2131427469), so success and failed do not alternate in the
	 * listing's order.
	 */
	public static final int maps_start_way_point_failed = 2131427469;
	public static final int maps_start_way_point_success = 2131427468;
	public static final int maps_stop_way_point_failed = 2131427467;
	public static final int maps_stop_way_point_success = 2131427466;
	public static final int maps_uav_location_1 = 2131427484;
	public static final int maps_uav_location_3 = 2131427486;
	public static final int maps_uav_location_uav_distance = 2131427485;
	/**
	 * The unit handles interleave: meters_unit 2131427604, speed_meters_unit 2131427605,
	 * miles_unit 2131427606, speed_miles_unit 2131427607.
	 */
	public static final int meters_unit = 2131427604;
	public static final int miles_unit = 2131427606;
	public static final int new_version = 2131427384;
	public static final int no_new_version = 2131427382;
	public static final int no_sdcard = 2131427460;
	/**
	 * not_connected (2131427646) sits one below repair_send_toast_1 (2131427647), far from the
	 * other connection-related handles.
	 */
	public static final int not_connected = 2131427646;
	public static final int on_update = 2131427386;
	/**
	 * The ptz_ handles run no_remove_clamp 2131427608, moto_error 2131427609, none 2131427610,
	 * connection_error 2131427611.
	 */
	public static final int ptz_connection_error = 2131427611;
	public static final int ptz_moto_error = 2131427609;
	public static final int ptz_no_remove_clamp = 2131427608;
	public static final int ptz_none = 2131427610;
	/**
	 * radar_value_height is 2131427456, speed 2131427457, speed_level 2131427458 and distance
	 * 2131427459, so distance is listed first but has the highest value.
	 */
	public static final int radar_value_distance = 2131427459;
	public static final int radar_value_height = 2131427456;
	public static final int radar_value_speed = 2131427457;
	public static final int radar_value_speed_level = 2131427458;
	/**
	 * repair_ handles lie in 2131427647 to 2131427659, except repair_email_address, which is
	 * 2131427369. repair_send_toast_yes (2131427651) is one below repair_send_toast_no
	 * (2131427652).
	 */
	public static final int repair_account_title = 2131427654;
	public static final int repair_attachment_des = 2131427659;
	public static final int repair_contact = 2131427655;
	public static final int repair_email_address = 2131427369;
	public static final int repair_phone = 2131427656;
	public static final int repair_problem_des = 2131427658;
	public static final int repair_product_dex = 2131427657;
	public static final int repair_send_toast_1 = 2131427647;
	public static final int repair_send_toast_2 = 2131427648;
	public static final int repair_send_toast_3 = 2131427649;
	public static final int repair_send_toast_4 = 2131427650;
	public static final int repair_send_toast_no = 2131427652;
	public static final int repair_send_toast_yes = 2131427651;
	public static final int repair_title = 2131427653;
	/**
	 * self_timer_min_gps_number (2131427475) sits among maps_ values, between maps_line_dot_add
	 * and the way-point limits.
	 */
	public static final int self_timer_min_gps_number = 2131427475;
	public static final int settings_about_copyright = 2131427446;
	public static final int settings_about_title = 2131427445;
	/**
	 * settings_check_magnetic_title is 2131427438, apart from the rest of its group. That group
	 * runs from next (2131427447) through finish, retry, horizontal, vertical and the two result
	 * handles to 2131427455.
	 */
	public static final int settings_check_magnetic_finish = 2131427448;
	public static final int settings_check_magnetic_horizontal = 2131427450;
	public static final int settings_check_magnetic_horizontal_des = 2131427451;
	public static final int settings_check_magnetic_next = 2131427447;
	public static final int settings_check_magnetic_result_failed = 2131427455;
	public static final int settings_check_magnetic_result_success = 2131427454;
	public static final int settings_check_magnetic_retry = 2131427449;
	public static final int settings_check_magnetic_title = 2131427438;
	public static final int settings_check_magnetic_vertical = 2131427452;
	public static final int settings_check_magnetic_vertical_des = 2131427453;
	/**
	 * settings_connect_camera_3_ values are interleaved with toast_ handles. 3_10 is 2131427425,
	 * then toast_pwd_length and toast_pwd_length_1 take 2131427426 and 2131427427, and 3_12 is
	 * 2131427428. Also 3_5 and 3_7 are adjacent (2131427421, 2131427422) despite the skipped
	 * suffix.
	 */
	public static final int settings_connect_camera = 2131427410;
	public static final int settings_connect_camera_1 = 2131427411;
	public static final int settings_connect_camera_2 = 2131427412;
	public static final int settings_connect_camera_3 = 2131427413;
	public static final int settings_connect_camera_3_1 = 2131427417;
	public static final int settings_connect_camera_3_10 = 2131427425;
	public static final int settings_connect_camera_3_12 = 2131427428;
	public static final int settings_connect_camera_3_13 = 2131427429;
	public static final int settings_connect_camera_3_14 = 2131427430;
	public static final int settings_connect_camera_3_15 = 2131427431;
	public static final int settings_connect_camera_3_16 = 2131427432;
	public static final int settings_connect_camera_3_17 = 2131427433;
	public static final int settings_connect_camera_3_18 = 2131427434;
	public static final int settings_connect_camera_3_2 = 2131427418;
	public static final int settings_connect_camera_3_3 = 2131427419;
	public static final int settings_connect_camera_3_4 = 2131427420;
	public static final int settings_connect_camera_3_5 = 2131427421;
	public static final int settings_connect_camera_3_7 = 2131427422;
	public static final int settings_connect_camera_3_8 = 2131427423;
	public static final int settings_connect_camera_3_9 = 2131427424;
	public static final int settings_connect_camera_3_name = 2131427414;
	public static final int settings_connect_camera_3_photo_name = 2131427415;
	public static final int settings_connect_camera_3_photo_pwd = 2131427416;
	public static final int settings_connect_camera_4 = 2131427436;
	public static final int settings_connect_camera_5 = 2131427437;
	/**
	 * settings_content holds 2131427660, the highest value in this class, still 16055987 below
	 * Integer.MAX_VALUE, so every handle here is a positive int.
	 */
	public static final int settings_content = 2131427660;
	/**
	 * settings_repair_title is 2131427439, the three des handles follow at 2131427440 to
	 * 2131427442, then send (2131427443) comes before reset (2131427444).
	 */
	public static final int settings_repair_des_1 = 2131427440;
	public static final int settings_repair_des_2 = 2131427441;
	public static final int settings_repair_des_3 = 2131427442;
	public static final int settings_repair_reset = 2131427444;
	public static final int settings_repair_send = 2131427443;
	public static final int settings_repair_title = 2131427439;
	public static final int social_not_support_toast = 2131427524;
	public static final int soft_update = 2131427376;
	public static final int soft_update_notify = 2131427377;
	public static final int speed_meters_unit = 2131427605;
	public static final int speed_miles_unit = 2131427607;
	/**
	 * store_picture_title (2131427328) holds the lowest value in this class, with
	 * store_picture_message next at 2131427329.
	 */
	public static final int store_picture_message = 2131427329;
	public static final int store_picture_title = 2131427328;
	public static final int time_max = 2131427368;
	/**
	 * The toast_ handles mostly fill 2131427615 to 2131427645. toast_pwd_length,
	 * toast_pwd_length_1 and toast_pwd_not_same are the exceptions at 2131427426, 2131427427 and
	 * 2131427435.
	 */
	public static final int toast_account_already_bind_error = 2131427639;
	public static final int toast_account_change_pwd_failed = 2131427643;
	public static final int toast_account_change_pwd_success = 2131427642;
	public static final int toast_account_email_duplicated = 2131427637;
	public static final int toast_account_email_invalid = 2131427636;
	public static final int toast_account_forgot_pwd_failed = 2131427641;
	public static final int toast_account_forgot_pwd_success = 2131427640;
	public static final int toast_account_login_failed = 2131427645;
	public static final int toast_account_password_is_wrong = 2131427638;
	public static final int toast_account_register_failed = 2131427644;
	/**
	 * toast_cannot_open_video (2131427623) and toast_video_cannot_open (2131427632) are two
	 * different handles, so swapping one name for the other selects a different resource.
	 */
	public static final int toast_cannot_open_video = 2131427623;
	public static final int toast_gps_located = 2131427634;
	public static final int toast_gps_not_located = 2131427635;
	public static final int toast_is_camera_connected = 2131427628;
	public static final int toast_is_camera_no_connected = 2131427629;
	public static final int toast_is_camera_no_good = 2131427630;
	public static final int toast_is_low_battery = 2131427631;
	public static final int toast_is_recording_for_album = 2131427624;
	public static final int toast_is_recording_for_live_size = 2131427625;
	public static final int toast_is_repeater_connected = 2131427626;
	public static final int toast_is_repeater_no_connected = 2131427627;
	public static final int toast_location_enabled_positioning = 2131427618;
	public static final int toast_location_enabled_positioning_for_camera = 2131427616;
	public static final int toast_location_not_captured = 2131427619;
	public static final int toast_location_not_enabled = 2131427617;
	public static final int toast_location_not_enabled_for_camera = 2131427615;
	public static final int toast_no_sdcard = 2131427620;
	public static final int toast_not_enough_camera_storage = 2131427621;
	public static final int toast_not_enough_phone_storage = 2131427622;
	public static final int toast_pwd_length = 2131427426;
	public static final int toast_pwd_length_1 = 2131427427;
	public static final int toast_pwd_not_same = 2131427435;
	public static final int toast_video_cannot_open = 2131427632;
	public static final int toast_video_play_complete = 2131427633;
	/**
	 * update_soft_error (2131427385), upgarde_size (2131427383), no_new_version (2131427382),
	 * new_version (2131427384) and on_update (2131427386) form one contiguous run of values.
	 */
	public static final int update_soft_error = 2131427385;
	public static final int upgarde_size = 2131427383;
	public static final int values_unit = 2131427603;
	/**
	 * wallet_buy_button_place_holder (2131427362) sits between the common_ run and
	 * about_phone_number_1.
	 */
	public static final int wallet_buy_button_place_holder = 2131427362;
	public static final int website = 2131427370;
	/**
	 * The values run wifi_connection_none 2131427407, wifi_connection_234g 2131427408,
	 * wifi_connection 2131427409, the reverse of their listing order, and settings_connect_camera
	 * follows at 2131427410.
	 */
	public static final int wifi_connection = 2131427409;
	public static final int wifi_connection_234g = 2131427408;
	public static final int wifi_connection_none = 2131427407;
	/**
	 * zero_distance (2131427373) is one above zero_num (2131427372), and empty follows at
	 * 2131427374.
	 */
	public static final int zero_distance = 2131427373;
	public static final int zero_num = 2131427372;
}
