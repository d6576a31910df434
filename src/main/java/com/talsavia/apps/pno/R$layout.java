/*
 * Lists the handles of layout resources, which Android code can inflate into view trees, for
 * example through LayoutInflater.inflate or Activity.setContentView. Values start at 2130903040
 * for account_change_pwd_fragment and rise by one per entry to 2130903115 for zoom_in_out. That
 * rise follows the alphabetical order in which the names appear here. As compile-time constants
 * the values are copied into every class that reads them, so a changed value needs those classes
 * rebuilt and must match the packaged resource table.
 */
package com.talsavia.apps.pno;

public final class R$layout {
    public static final int account_change_pwd_fragment = 2130903040;
    public static final int account_forgot_pwd_fragment = 2130903041;
    public static final int account_header_item = 2130903042;
    public static final int account_login_fragment = 2130903043;
    public static final int account_login_success_fragment = 2130903044;
    public static final int account_register_fragment = 2130903045;
    public static final int account_scan_bind_fragment = 2130903046;
    public static final int album_fragment = 2130903047;
    public static final int album_fragment_grid_item = 2130903048;
    public static final int album_fragment_list_item = 2130903049;
    /**
     * Each _theme_light variant is a separate layout with its own value: album_fragment_list_item
     * is 2130903049 and album_fragment_list_item_theme_light is 2130903050, and the caller chooses
     * which one to inflate.
     */
    public static final int album_fragment_list_item_theme_light = 2130903050;
    public static final int album_fragment_photo_gallery = 2130903051;
    public static final int album_fragment_photo_gallery_item = 2130903052;
    public static final int camera_album_sync_dialog_fragment = 2130903053;
    public static final int camera_album_sync_dialog_fragment_theme_light = 2130903054;
    public static final int camera_base_dialog_fragment = 2130903055;
    public static final int camera_base_dialog_fragment_theme_light = 2130903056;
    public static final int camera_fragment = 2130903057;
    public static final int camera_left_fragment = 2130903058;
    public static final int camera_left_fragment_item = 2130903059;
    public static final int camera_middle_base_wheel_fragment = 2130903060;
    public static final int camera_middle_base_wheel_item_1 = 2130903061;
    public static final int camera_middle_base_wheel_item_2 = 2130903062;
    public static final int camera_middle_list_0_fragment_item = 2130903063;
    public static final int camera_middle_list_2_fragment = 2130903064;
    public static final int camera_middle_list_3_fragment = 2130903065;
    public static final int camera_middle_list_4_fragment = 2130903066;
    public static final int camera_right_fragment = 2130903067;
    public static final int camera_top_fragment = 2130903068;
    public static final int flight_control_battery_layout = 2130903069;
    public static final int item_low_battery = 2130903070;
    /**
     * R$id.item_no_camera shares this name but holds 2131558522; inflating needs this layout
     * handle, while finding the view inside a tree needs the id handle.
     */
    public static final int item_no_camera = 2130903071;
    public static final int item_radar_height_speed_distance = 2130903072;
    public static final int item_record_content = 2130903073;
    public static final int item_speed = 2130903074;
    public static final int locations_gps_wait_dialog_fragment = 2130903075;
    public static final int logo_loading_fragment = 2130903076;
    public static final int main_activity = 2130903077;
    public static final int main_fragment = 2130903078;
    public static final int main_fragment_item = 2130903079;
    public static final int maps_fragment = 2130903080;
    public static final int maps_fragment_google = 2130903081;
    public static final int maps_help_fragment = 2130903082;
    public static final int maps_middle_base_edit_fragment = 2130903083;
    public static final int maps_middle_base_wheel_fragment = 2130903084;
    public static final int maps_middle_base_wheel_item_1 = 2130903085;
    public static final int maps_middle_fly_mode_info = 2130903086;
    public static final int maps_middle_way_points_confirm = 2130903087;
    public static final int maps_middle_way_points_delete = 2130903088;
    public static final int maps_middle_way_points_delete_all = 2130903089;
    public static final int maps_right_fragment = 2130903090;
    public static final int maps_selected_way_point = 2130903091;
    public static final int maps_selected_way_point_left = 2130903092;
    public static final int maps_selected_way_point_right = 2130903093;
    public static final int maps_uav_location = 2130903094;
    public static final int middle_change_camera_ssidpwd_fragment = 2130903095;
    public static final int my_video_player_fragment = 2130903096;
    public static final int new_welcome_fragment = 2130903097;
    public static final int new_welcome_fragment_item = 2130903098;
    /**
     * R$id.progress also exists, with value 2131558474; passing that id where a layout is expected
     * compiles but does not name a layout resource.
     */
    public static final int progress = 2130903099;
    public static final int self_timer_fragment = 2130903100;
    public static final int settings_about_fragment_theme_light = 2130903101;
    public static final int settings_account_info_fragment_theme_light = 2130903102;
    public static final int settings_check_magnetic_fragment = 2130903103;
    public static final int settings_check_magnetic_fragment_theme_light = 2130903104;
    public static final int settings_fragment = 2130903105;
    public static final int settings_fragment_item = 2130903106;
    public static final int settings_fragment_item_theme_light = 2130903107;
    public static final int settings_fragment_theme_light = 2130903108;
    public static final int settings_repiar_fragment_theme_light = 2130903109;
    public static final int show_rock_shake_status = 2130903110;
    public static final int status_bar_layout = 2130903111;
    public static final int video_helper_item = 2130903112;
    /**
     * Unrelated to R$id.webview (2131558413): this handle names a whole layout file, while that
     * one names a single view id that may appear inside it.
     */
    public static final int webview_fragment = 2130903113;
    public static final int wide_telescope = 2130903114;
    public static final int zoom_in_out = 2130903115;
}
