/*
 * Names 76 int handles as static fields of R$layout, listed in alphabetical order of name. Their
 * values rise by one per field from 2130903040 to 2130903115, so no two share a value and each
 * field's value is the first one plus its position in the list. None of these values falls in the
 * ranges used by R$id, R$integer or R$raw, so a number from any of these classes points back to a
 * single class. As in the sibling classes, the fields are not final and cannot serve as case
 * labels.
 */
package com.talsavia.apps.hc_util;

public final class R$layout {
    /**
     * Position 0: main_fragment, 38 places further down, is 2130903040 + 38 = 2130903078.
     */
    public static int account_change_pwd_fragment = 2130903040;
    public static int account_forgot_pwd_fragment = 2130903041;
    public static int account_header_item = 2130903042;
    public static int account_login_fragment = 2130903043;
    public static int account_login_success_fragment = 2130903044;
    public static int account_register_fragment = 2130903045;
    public static int account_scan_bind_fragment = 2130903046;
    public static int album_fragment = 2130903047;
    public static int album_fragment_grid_item = 2130903048;
    public static int album_fragment_list_item = 2130903049;
    /**
     * In five of the six names that have both a plain form and a _theme_light form, the light form
     * comes right after, one higher. The exception is settings_fragment (2130903105) and
     * settings_fragment_theme_light (2130903108), which are three apart because
     * settings_fragment_item and its light form sort between them.
     */
    public static int album_fragment_list_item_theme_light = 2130903050;
    public static int album_fragment_photo_gallery = 2130903051;
    public static int album_fragment_photo_gallery_item = 2130903052;
    public static int camera_album_sync_dialog_fragment = 2130903053;
    public static int camera_album_sync_dialog_fragment_theme_light = 2130903054;
    public static int camera_base_dialog_fragment = 2130903055;
    public static int camera_base_dialog_fragment_theme_light = 2130903056;
    public static int camera_fragment = 2130903057;
    public static int camera_left_fragment = 2130903058;
    public static int camera_left_fragment_item = 2130903059;
    public static int camera_middle_base_wheel_fragment = 2130903060;
    public static int camera_middle_base_wheel_item_1 = 2130903061;
    public static int camera_middle_base_wheel_item_2 = 2130903062;
    public static int camera_middle_list_0_fragment_item = 2130903063;
    public static int camera_middle_list_2_fragment = 2130903064;
    public static int camera_middle_list_3_fragment = 2130903065;
    public static int camera_middle_list_4_fragment = 2130903066;
    public static int camera_right_fragment = 2130903067;
    public static int camera_top_fragment = 2130903068;
    public static int flight_control_battery_layout = 2130903069;
    public static int item_low_battery = 2130903070;
    /**
     * R$id has its own item_no_camera, 2131558522, so picking the wrong class yields a different
     * number.
     */
    public static int item_no_camera = 2130903071;
    public static int item_radar_height_speed_distance = 2130903072;
    public static int item_record_content = 2130903073;
    public static int item_speed = 2130903074;
    public static int locations_gps_wait_dialog_fragment = 2130903075;
    public static int logo_loading_fragment = 2130903076;
    public static int main_activity = 2130903077;
    public static int main_fragment = 2130903078;
    public static int main_fragment_item = 2130903079;
    public static int maps_fragment = 2130903080;
    public static int maps_fragment_google = 2130903081;
    public static int maps_help_fragment = 2130903082;
    public static int maps_middle_base_edit_fragment = 2130903083;
    public static int maps_middle_base_wheel_fragment = 2130903084;
    public static int maps_middle_base_wheel_item_1 = 2130903085;
    public static int maps_middle_fly_mode_info = 2130903086;
    public static int maps_middle_way_points_confirm = 2130903087;
    public static int maps_middle_way_points_delete = 2130903088;
    public static int maps_middle_way_points_delete_all = 2130903089;
    public static int maps_right_fragment = 2130903090;
    public static int maps_selected_way_point = 2130903091;
    public static int maps_selected_way_point_left = 2130903092;
    public static int maps_selected_way_point_right = 2130903093;
    public static int maps_uav_location = 2130903094;
    public static int middle_change_camera_ssidpwd_fragment = 2130903095;
    public static int my_video_player_fragment = 2130903096;
    public static int new_welcome_fragment = 2130903097;
    public static int new_welcome_fragment_item = 2130903098;
    /**
     * R$id.progress is 2131558474, not this value.
     */
    public static int progress = 2130903099;
    public static int self_timer_fragment = 2130903100;
    public static int settings_about_fragment_theme_light = 2130903101;
    public static int settings_account_info_fragment_theme_light = 2130903102;
    public static int settings_check_magnetic_fragment = 2130903103;
    public static int settings_check_magnetic_fragment_theme_light = 2130903104;
    public static int settings_fragment = 2130903105;
    public static int settings_fragment_item = 2130903106;
    public static int settings_fragment_item_theme_light = 2130903107;
    public static int settings_fragment_theme_light = 2130903108;
    public static int settings_repiar_fragment_theme_light = 2130903109;
    public static int show_rock_shake_status = 2130903110;
    public static int status_bar_layout = 2130903111;
    public static int video_helper_item = 2130903112;
    public static int webview_fragment = 2130903113;
    public static int wide_telescope = 2130903114;
    /**
     * Last of 76 fields, so its value is 2130903040 + 75.
     */
    public static int zoom_in_out = 2130903115;
}
