/*
 * Holds the integer resource IDs of the drawables, with one public static int field per drawable
 * name, for code that loads an image by number instead of by name. Every value shares the high
 * half 0x7f02, so the low sixteen bits alone tell entries apart. In Android's resource ID layout,
 * the top byte is the package and the next byte is the resource type. There are no methods and no
 * logic: a caller reads a field and passes the number to a resource lookup. Fields are listed in
 * name order with IDs rising by one, except transparent, which holds the highest value.
 */
package uk.co.senab.photoview;

/**
 * Being final, the class cannot be subclassed, and any instance would carry no state because every
 * field is static. The fields are not final, so none is a compile-time constant. Each read is a
 * runtime load of the static field, the values cannot be used as case labels in a switch, and any
 * code can assign a new number, which every later reader would then see.
 */
public final class R$drawable {
    /**
     * 0x7f020000 is 2130837504 in decimal: 0x7f000000 is 127 × 16777216 = 2130706432, plus 0x20000
     * = 131072. Every other ID in this table is this base plus its entry offset, so
     * account_2upright on the next line is 2130837505.
     */
    public static int account_1upleft = 0x7f020000;
    public static int account_2upright = 0x7f020001;
    public static int account_3downleft = 0x7f020002;
    public static int account_4downright = 0x7f020003;
    public static int account_arrow = 0x7f020004;
    public static int account_back = 0x7f020005;
    public static int account_button1 = 0x7f020006;
    public static int account_button2 = 0x7f020007;
    public static int account_duigou = 0x7f020008;
    public static int account_icon1 = 0x7f020009;
    public static int account_icon2 = 0x7f02000a;
    public static int account_icon3 = 0x7f02000b;
    public static int account_icon4 = 0x7f02000c;
    public static int account_lock_grey = 0x7f02000d;
    public static int account_pwd_list = 0x7f02000e;
    public static int account_saomiao = 0x7f02000f;
    public static int account_tick = 0x7f020010;
    public static int account_user_list = 0x7f020011;
    /**
     * airplane_landing (0x7f020012) and airplane_landing_sel (0x7f020013) sit on neighbouring IDs
     * because their names sort next to each other. Nothing in the class links the two, so each one
     * should be read from its own field.
     */
    public static int airplane_landing = 0x7f020012;
    public static int airplane_landing_sel = 0x7f020013;
    public static int album_content_bg_list = 0x7f020014;
    /**
     * album_content_bg_list is 0x7f020014 and this _theme_light form is 0x7f020015. The separate
     * theme_light_ prefixed run starts much later, at 0x7f020182, so switching theme means
     * choosing a different field, never adding a fixed offset.
     */
    public static int album_content_bg_list_theme_light = 0x7f020015;
    public static int album_focus = 0x7f020016;
    public static int album_scan_mode_list_list = 0x7f020017;
    public static int album_scan_mode_thumbnail_list = 0x7f020018;
    public static int album_selection_frame = 0x7f020019;
    public static int album_selection_triangle = 0x7f02001a;
    public static int album_title_frame_list = 0x7f02001b;
    public static int album_title_frame_selector = 0x7f02001c;
    public static int album_title_solid = 0x7f02001d;
    public static int arrow = 0x7f02001e;
    public static int average_metering_black = 0x7f02001f;
    public static int average_metering_white = 0x7f020020;
    public static int back_selector = 0x7f020021;
    public static int banben = 0x7f020022;
    public static int banyuan1 = 0x7f020023;
    /**
     * battery_01 through battery_07 are seven consecutive IDs, 0x7f020024 to 0x7f02002a (decimal
     * 2130837540 to 2130837546). Adding an index 0 to 6 to battery_01 reaches exactly these seven
     * today, but the class states no such guarantee.
     */
    public static int battery_01 = 0x7f020024;
    public static int battery_02 = 0x7f020025;
    public static int battery_03 = 0x7f020026;
    public static int battery_04 = 0x7f020027;
    public static int battery_05 = 0x7f020028;
    public static int battery_06 = 0x7f020029;
    public static int battery_07 = 0x7f02002a;
    public static int bg1 = 0x7f02002b;
    public static int button = 0x7f02002c;
    public static int button_blue = 0x7f02002d;
    public static int button_circle = 0x7f02002e;
    public static int button_n = 0x7f02002f;
    public static int button_s = 0x7f020030;
    /**
     * The suffixes 01, 03, 13, 15 and 25 skip numbers while the IDs 0x7f020031 to 0x7f020036 do
     * not, so a suffix is never an offset. For example, camera_13 is 0x7f020033, not the base plus
     * 13.
     */
    public static int camera_01 = 0x7f020031;
    public static int camera_03 = 0x7f020032;
    public static int camera_13 = 0x7f020033;
    public static int camera_15 = 0x7f020034;
    /**
     * Sorts after camera_15 because it extends that name, and before camera_25 because '1'
     * precedes '2', which places it at 0x7f020035.
     */
    public static int camera_15_01_15 = 0x7f020035;
    public static int camera_25 = 0x7f020036;
    public static int camera_divider_bg = 0x7f020037;
    public static int camera_left_item_list = 0x7f020038;
    public static int camera_middle_divider = 0x7f020039;
    public static int camera_middle_frame_bg = 0x7f02003a;
    public static int camera_middle_frame_bg_theme_light = 0x7f02003b;
    public static int camera_middle_frame_grey = 0x7f02003c;
    public static int camera_middle_frame_list = 0x7f02003d;
    public static int camera_middle_frame_list_transparent = 0x7f02003e;
    /**
     * This name extends camera_middle_frame_list_transparent, which in turn extends
     * camera_middle_frame_list. The three hold 0x7f02003d to 0x7f02003f in that order because a
     * name that is a prefix of a longer one sorts first.
     */
    public static int camera_middle_frame_list_transparent_no_round = 0x7f02003f;
    public static int camera_middle_frame_normal = 0x7f020040;
    public static int camera_middle_frame_selector = 0x7f020041;
    public static int camera_middle_frame_selector_border = 0x7f020042;
    public static int camera_oval_bg = 0x7f020043;
    public static int camera_oval_record_bg = 0x7f020044;
    public static int camera_radar_bg = 0x7f020045;
    public static int camera_record_dot = 0x7f020046;
    public static int camera_right_movie_bg_list = 0x7f020047;
    public static int camera_right_movie_icon_list = 0x7f020048;
    public static int camera_right_photo_bg_list = 0x7f020049;
    public static int camera_right_photo_icon_list = 0x7f02004a;
    public static int camera_right_slicing_01 = 0x7f02004b;
    public static int camera_right_slicing_03 = 0x7f02004c;
    public static int camera_right_slicing_04 = 0x7f02004d;
    public static int camera_right_slicing_05 = 0x7f02004e;
    public static int camera_right_slicing_06 = 0x7f02004f;
    public static int camera_sdcard = 0x7f020050;
    public static int cancel = 0x7f020051;
    public static int circle = 0x7f020052;
    public static int circle_press = 0x7f020053;
    /**
     * The common_ block spans 0x7f020054 to 0x7f02006d, 26 fields. Names that differ only in dark
     * or light, or in normal, focus, pressed or disabled, each get their own ID, so picking a
     * variant means picking a different field.
     */
    public static int common_full_open_on_phone = 0x7f020054;
    public static int common_ic_googleplayservices = 0x7f020055;
    public static int common_signin_btn_icon_dark = 0x7f020056;
    public static int common_signin_btn_icon_disabled_dark = 0x7f020057;
    public static int common_signin_btn_icon_disabled_focus_dark = 0x7f020058;
    public static int common_signin_btn_icon_disabled_focus_light = 0x7f020059;
    public static int common_signin_btn_icon_disabled_light = 0x7f02005a;
    public static int common_signin_btn_icon_focus_dark = 0x7f02005b;
    public static int common_signin_btn_icon_focus_light = 0x7f02005c;
    public static int common_signin_btn_icon_light = 0x7f02005d;
    public static int common_signin_btn_icon_normal_dark = 0x7f02005e;
    public static int common_signin_btn_icon_normal_light = 0x7f02005f;
    public static int common_signin_btn_icon_pressed_dark = 0x7f020060;
    public static int common_signin_btn_icon_pressed_light = 0x7f020061;
    public static int common_signin_btn_text_dark = 0x7f020062;
    public static int common_signin_btn_text_disabled_dark = 0x7f020063;
    public static int common_signin_btn_text_disabled_focus_dark = 0x7f020064;
    public static int common_signin_btn_text_disabled_focus_light = 0x7f020065;
    public static int common_signin_btn_text_disabled_light = 0x7f020066;
    public static int common_signin_btn_text_focus_dark = 0x7f020067;
    public static int common_signin_btn_text_focus_light = 0x7f020068;
    public static int common_signin_btn_text_light = 0x7f020069;
    public static int common_signin_btn_text_normal_dark = 0x7f02006a;
    public static int common_signin_btn_text_normal_light = 0x7f02006b;
    public static int common_signin_btn_text_pressed_dark = 0x7f02006c;
    public static int common_signin_btn_text_pressed_light = 0x7f02006d;
    /**
     * compass is 0x7f02006e, entry 110, decimal 2130837504 + 110 = 2130837614. compass_sel happens
     * to be the next entry, 0x7f02006f.
     */
    public static int compass = 0x7f02006e;
    public static int compass_sel = 0x7f02006f;
    public static int comprass = 0x7f020070;
    public static int comprass_lock = 0x7f020071;
    public static int comprass_lock_sel = 0x7f020072;
    /**
     * comprass is 0x7f020070 but comprass_sel is 0x7f020073, three higher, because comprass_lock
     * and comprass_lock_sel sort between them. So a _sel ID cannot be found by adding one to its
     * base name's ID.
     */
    public static int comprass_sel = 0x7f020073;
    public static int dakai = 0x7f020074;
    public static int dakai_sel = 0x7f020075;
    public static int daohang = 0x7f020076;
    public static int del = 0x7f020077;
    public static int del_sel = 0x7f020078;
    public static int dingwei_pop_01 = 0x7f020079;
    public static int down = 0x7f02007a;
    public static int down_arrow = 0x7f02007b;
    public static int down_arrow_press = 0x7f02007c;
    public static int drive1 = 0x7f02007d;
    public static int drive1_perss = 0x7f02007e;
    public static int drive_movie_icon_list = 0x7f02007f;
    public static int drive_photo_icon_list = 0x7f020080;
    public static int duigou = 0x7f020081;
    public static int fanhangdian = 0x7f020082;
    public static int fanhangdian_icon = 0x7f020083;
    public static int fanhangdian_sel = 0x7f020084;
    public static int fc_ic_small = 0x7f020085;
    public static int focus = 0x7f020086;
    public static int focus_big = 0x7f020087;
    public static int focus_big_list = 0x7f020088;
    public static int focus_list = 0x7f020089;
    public static int focus_small = 0x7f02008a;
    public static int focus_small_list = 0x7f02008b;
    public static int frame_selector_grey_list = 0x7f02008c;
    public static int gensui = 0x7f02008d;
    public static int gensui_sel = 0x7f02008e;
    public static int geshihua = 0x7f02008f;
    public static int gps = 0x7f020090;
    public static int gps_01 = 0x7f020091;
    public static int gps_02 = 0x7f020092;
    public static int gps_pop = 0x7f020093;
    public static int gps_pop_sel = 0x7f020094;
    public static int gps_sel = 0x7f020095;
    public static int hangdian = 0x7f020096;
    /**
     * hangdian2 (0x7f020097) sorts before hangdian_01 (0x7f020098) because the character '2' (code
     * 0x32) is lower than '_' (code 0x5f). The same rule orders zhidian2 ahead of zhidian_01
     * further down.
     */
    public static int hangdian2 = 0x7f020097;
    public static int hangdian_01 = 0x7f020098;
    public static int hangdian_02 = 0x7f020099;
    public static int hangdian_sel = 0x7f02009a;
    public static int hangxian = 0x7f02009b;
    public static int hangxian_sel = 0x7f02009c;
    public static int height = 0x7f02009d;
    public static int help = 0x7f02009e;
    public static int ic_icon = 0x7f02009f;
    /**
     * ic_launcher is 0x7f0200a0, entry 160, decimal 2130837504 + 160 = 2130837664.
     */
    public static int ic_launcher = 0x7f0200a0;
    public static int ic_media_pause = 0x7f0200a1;
    public static int ic_media_play = 0x7f0200a2;
    public static int ic_media_thumb = 0x7f0200a3;
    public static int ic_menu_play_clip = 0x7f0200a4;
    public static int ic_plusone_medium_off_client = 0x7f0200a5;
    public static int ic_plusone_small_off_client = 0x7f0200a6;
    public static int ic_plusone_standard_off_client = 0x7f0200a7;
    public static int ic_plusone_tall_off_client = 0x7f0200a8;
    public static int icon11 = 0x7f0200a9;
    /**
     * icon_home_01 to icon_home_21 hold 0x7f0200aa to 0x7f0200af, while zero_slicing_home_ names
     * with the same six suffixes hold 0x7f02020c to 0x7f020211. Equal suffixes therefore map to
     * IDs 0x162, or 354, apart, and the suffix identifies neither.
     */
    public static int icon_home_01 = 0x7f0200aa;
    public static int icon_home_03 = 0x7f0200ab;
    public static int icon_home_05 = 0x7f0200ac;
    public static int icon_home_07 = 0x7f0200ad;
    public static int icon_home_09 = 0x7f0200ae;
    public static int icon_home_21 = 0x7f0200af;
    public static int left = 0x7f0200b0;
    public static int left_arrow = 0x7f0200b1;
    public static int left_arrow_press = 0x7f0200b2;
    public static int line = 0x7f0200b3;
    public static int link1 = 0x7f0200b4;
    public static int link2 = 0x7f0200b5;
    public static int link3 = 0x7f0200b6;
    public static int link4 = 0x7f0200b7;
    /**
     * The list_ entries run from 0x7f0200b8 to 0x7f0200cb, twenty fields. Sharing a stem with
     * another name does not relate their IDs: list_gps is 0x7f0200bf while gps is 0x7f020090.
     */
    public static int list_battery = 0x7f0200b8;
    public static int list_comprass = 0x7f0200b9;
    public static int list_comprass_lock = 0x7f0200ba;
    public static int list_dakai = 0x7f0200bb;
    public static int list_del = 0x7f0200bc;
    public static int list_down_arrow = 0x7f0200bd;
    public static int list_fanhang = 0x7f0200be;
    public static int list_gps = 0x7f0200bf;
    public static int list_hangdian = 0x7f0200c0;
    public static int list_left_arrow = 0x7f0200c1;
    public static int list_my_position = 0x7f0200c2;
    public static int list_paizhao = 0x7f0200c3;
    public static int list_right_arrow = 0x7f0200c4;
    public static int list_search_uav = 0x7f0200c5;
    public static int list_shouqi = 0x7f0200c6;
    public static int list_tuceng = 0x7f0200c7;
    public static int list_up_arrow = 0x7f0200c8;
    public static int list_wifi = 0x7f0200c9;
    public static int list_zhidian = 0x7f0200ca;
    public static int list_zipai = 0x7f0200cb;
    public static int loading_03 = 0x7f0200cc;
    public static int loading_04 = 0x7f0200cd;
    public static int lock_01 = 0x7f0200ce;
    public static int logo1 = 0x7f0200cf;
    public static int logo_guanyu = 0x7f0200d0;
    public static int magnetic_bg = 0x7f0200d1;
    public static int main_item_list = 0x7f0200d2;
    public static int main_item_list_theme_light = 0x7f0200d3;
    public static int main_user = 0x7f0200d4;
    public static int map_home_icon_01 = 0x7f0200d5;
    public static int map_home_icon_03 = 0x7f0200d6;
    public static int map_home_icon_05 = 0x7f0200d7;
    public static int map_home_icon_15 = 0x7f0200d8;
    public static int map_home_icon_17 = 0x7f0200d9;
    public static int map_home_icon_19 = 0x7f0200da;
    public static int map_slicing_01 = 0x7f0200db;
    public static int map_slicing_03 = 0x7f0200dc;
    public static int map_slicing_05 = 0x7f0200dd;
    public static int map_slicing_07 = 0x7f0200de;
    public static int map_slicing_09 = 0x7f0200df;
    public static int map_slicing_11 = 0x7f0200e0;
    public static int map_slicing_13 = 0x7f0200e1;
    public static int map_slicing_15 = 0x7f0200e2;
    public static int map_slicing_17 = 0x7f0200e3;
    public static int map_slicing_19 = 0x7f0200e4;
    /**
     * map_slicing_1_01 follows map_slicing_19 because, after the common text map_slicing_1, the
     * '9' (code 0x39) sorts before '_' (code 0x5f). Likewise, map_slicing_21 appears only after
     * map_slicing_1_51.
     */
    public static int map_slicing_1_01 = 0x7f0200e5;
    public static int map_slicing_1_03 = 0x7f0200e6;
    public static int map_slicing_1_05 = 0x7f0200e7;
    public static int map_slicing_1_07 = 0x7f0200e8;
    public static int map_slicing_1_09 = 0x7f0200e9;
    public static int map_slicing_1_11 = 0x7f0200ea;
    public static int map_slicing_1_13 = 0x7f0200eb;
    public static int map_slicing_1_15 = 0x7f0200ec;
    public static int map_slicing_1_49 = 0x7f0200ed;
    public static int map_slicing_1_51 = 0x7f0200ee;
    public static int map_slicing_21 = 0x7f0200ef;
    public static int map_slicing_47 = 0x7f0200f0;
    public static int map_slicing_49 = 0x7f0200f1;
    public static int map_slicing_51 = 0x7f0200f2;
    public static int map_slicing_53 = 0x7f0200f3;
    public static int map_slicing_55 = 0x7f0200f4;
    public static int map_slicing_57 = 0x7f0200f5;
    public static int map_slicing_59 = 0x7f0200f6;
    public static int map_slicing_61 = 0x7f0200f7;
    public static int map_slicing_63 = 0x7f0200f8;
    public static int map_slicing_65 = 0x7f0200f9;
    public static int map_slicing_67 = 0x7f0200fa;
    public static int map_slicing_93 = 0x7f0200fb;
    public static int map_slicing_94 = 0x7f0200fc;
    public static int map_slicing_95 = 0x7f0200fd;
    public static int map_type_hybrid = 0x7f0200fe;
    public static int map_type_normal = 0x7f0200ff;
    /**
     * map_type_normal at 0x7f0200ff (decimal 2130837759) and map_type_satellite at 0x7f020100
     * (decimal 2130837760) are still exactly one apart. The carry out of the low byte is ordinary
     * integer addition, so nothing changes at that boundary when IDs are compared or stored.
     */
    public static int map_type_satellite = 0x7f020100;
    public static int maps_help_dot = 0x7f020101;
    public static int maps_line_dot_add_close_list = 0x7f020102;
    public static int maps_line_dot_add_confirm_list = 0x7f020103;
    /**
     * The digits 0, 4, 7 and 9 in these maps_mode_ names are part of the names only. The four
     * fields hold the consecutive IDs 0x7f020104 to 0x7f020107.
     */
    public static int maps_mode_0_list = 0x7f020104;
    public static int maps_mode_4_list = 0x7f020105;
    public static int maps_mode_7_list = 0x7f020106;
    public static int maps_mode_9_list = 0x7f020107;
    public static int maps_mode_back_list = 0x7f020108;
    public static int maps_mode_down_list = 0x7f020109;
    public static int maps_mode_fly_back_list = 0x7f02010a;
    public static int maps_mode_fly_gesture_list = 0x7f02010b;
    public static int maps_mode_fly_gps_list = 0x7f02010c;
    public static int maps_mode_fly_list = 0x7f02010d;
    public static int maps_mode_fly_point_list = 0x7f02010e;
    public static int maps_mode_gesture_list = 0x7f02010f;
    public static int maps_mode_gps_list = 0x7f020110;
    public static int maps_mode_headless_list = 0x7f020111;
    public static int maps_mode_level_list = 0x7f020112;
    public static int maps_mode_line_list = 0x7f020113;
    public static int maps_mode_manually_list = 0x7f020114;
    public static int maps_mode_stop_list = 0x7f020115;
    public static int maps_mode_way_points_list = 0x7f020116;
    public static int maps_value_bg = 0x7f020117;
    public static int maps_value_selector = 0x7f020118;
    public static int maps_zero_bg_list = 0x7f020119;
    public static int me = 0x7f02011a;
    public static int menu = 0x7f02011b;
    public static int moren = 0x7f02011c;
    public static int movie_mode_cyclic_list = 0x7f02011d;
    public static int movie_mode_normal_list = 0x7f02011e;
    public static int movie_mode_sync_list = 0x7f02011f;
    public static int no_camera_warning = 0x7f020120;
    public static int no_sd_card = 0x7f020121;
    public static int off = 0x7f020122;
    /**
     * off, ok and on hold 0x7f020122 to 0x7f020124, with ok between the other two because 'k'
     * sorts between 'f' and 'n'.
     */
    public static int ok = 0x7f020123;
    public static int on = 0x7f020124;
    public static int paizhao = 0x7f020125;
    public static int paizhao_sel = 0x7f020126;
    public static int phone_guanyu = 0x7f020127;
    public static int photo_mode_multi_list = 0x7f020128;
    public static int photo_mode_normal_list = 0x7f020129;
    public static int photo_mode_timing_list = 0x7f02012a;
    public static int photo_type_jpeg_list = 0x7f02012b;
    public static int photo_type_raw_list = 0x7f02012c;
    public static int plane = 0x7f02012d;
    public static int pot1 = 0x7f02012e;
    public static int pot2 = 0x7f02012f;
    public static int powered_by_google_dark = 0x7f020130;
    public static int powered_by_google_light = 0x7f020131;
    public static int repair = 0x7f020132;
    public static int right = 0x7f020133;
    public static int right_arrow = 0x7f020134;
    public static int right_arrow_press = 0x7f020135;
    public static int ring = 0x7f020136;
    public static int sel = 0x7f020137;
    public static int sel_list = 0x7f020138;
    public static int sel_list_theme_light = 0x7f020139;
    public static int self_back_off = 0x7f02013a;
    public static int self_button = 0x7f02013b;
    public static int self_button_list = 0x7f02013c;
    public static int self_button_press = 0x7f02013d;
    public static int self_camera_f = 0x7f02013e;
    public static int self_camera_f_press = 0x7f02013f;
    public static int self_camera_r = 0x7f020140;
    public static int self_camera_r_press = 0x7f020141;
    public static int self_forward = 0x7f020142;
    public static int self_lianpai = 0x7f020143;
    public static int self_photo_mode_follow_me_list = 0x7f020144;
    public static int self_photo_mode_normal_list = 0x7f020145;
    public static int self_photo_mode_self_picture_list = 0x7f020146;
    public static int self_photo_mode_self_rotation_list = 0x7f020147;
    public static int self_rotate_left = 0x7f020148;
    public static int self_rotate_right = 0x7f020149;
    public static int self_timing = 0x7f02014a;
    public static int self_zipai = 0x7f02014b;
    public static int serach = 0x7f02014c;
    public static int serach_sel = 0x7f02014d;
    /**
     * The settings_ entries run from 0x7f02014e to 0x7f02015d, sixteen fields.
     * settings_content_list_theme_light comes directly after settings_content_list, at 0x7f020150.
     */
    public static int settings_anti_flicker_list = 0x7f02014e;
    public static int settings_content_list = 0x7f02014f;
    public static int settings_content_list_theme_light = 0x7f020150;
    public static int settings_dzoom_list = 0x7f020151;
    public static int settings_exposure_list = 0x7f020152;
    public static int settings_format_sdcard_list = 0x7f020153;
    public static int settings_iso_list = 0x7f020154;
    public static int settings_movie_mode_list = 0x7f020155;
    public static int settings_movie_size_list = 0x7f020156;
    public static int settings_photo_mode_list = 0x7f020157;
    public static int settings_photo_size_list = 0x7f020158;
    public static int settings_photo_type_list = 0x7f020159;
    public static int settings_reset_list = 0x7f02015a;
    public static int settings_sharpness_list = 0x7f02015b;
    public static int settings_test_light_list = 0x7f02015c;
    public static int settings_white_balance_list = 0x7f02015d;
    public static int shouqi = 0x7f02015e;
    public static int shouqi_42 = 0x7f02015f;
    public static int shouqi_sel = 0x7f020160;
    public static int slicing_setting_20141211_01 = 0x7f020161;
    public static int slicing_setting_20141211_03 = 0x7f020162;
    public static int slicing_setting_20141211_05 = 0x7f020163;
    public static int slicing_setting_20141211_07 = 0x7f020164;
    public static int slicing_setting_20141211_09 = 0x7f020165;
    public static int slicing_setting_20141211_11 = 0x7f020166;
    public static int slicing_setting_20141211_13 = 0x7f020167;
    /**
     * The _137 entry sits at 0x7f020168, between _13 (0x7f020167) and _15 (0x7f020169). Names
     * compare character by character: _13 is a prefix of _137, so it comes first, and '3' is lower
     * than '5', so _137 precedes _15.
     */
    public static int slicing_setting_20141211_137 = 0x7f020168;
    public static int slicing_setting_20141211_15 = 0x7f020169;
    public static int slicing_setting_20141211_17 = 0x7f02016a;
    public static int slicing_setting_20141211_19 = 0x7f02016b;
    public static int slicing_setting_20141211_21 = 0x7f02016c;
    public static int slicing_setting_20141211_69 = 0x7f02016d;
    public static int slicing_setting_20141211_71 = 0x7f02016e;
    public static int slicing_setting_20141211_73 = 0x7f02016f;
    public static int slicing_setting_20141211_75 = 0x7f020170;
    public static int slicing_setting_20141211_77 = 0x7f020171;
    public static int slicing_setting_20141211_79 = 0x7f020172;
    public static int slicing_setting_20141211_81 = 0x7f020173;
    public static int slicing_setting_20141211_83 = 0x7f020174;
    public static int slicing_setting_20141211_85 = 0x7f020175;
    public static int slicing_setting_20141211_87 = 0x7f020176;
    public static int slicing_setting_20141211_89 = 0x7f020177;
    public static int step1 = 0x7f020178;
    public static int step2 = 0x7f020179;
    public static int storage_progress = 0x7f02017a;
    public static int takeoff = 0x7f02017b;
    public static int takeoff_sel = 0x7f02017c;
    public static int test_light_average_list = 0x7f02017d;
    public static int test_light_close_list = 0x7f02017e;
    public static int test_light_dot_list = 0x7f02017f;
    public static int test_light_middle_list = 0x7f020180;
    public static int test_light_multidot_list = 0x7f020181;
    /**
     * The theme_light_ run covers 0x7f020182 to 0x7f02019e, twenty-nine fields, each holding an ID
     * distinct from the plain-named field it resembles. For example, theme_light_compass is
     * 0x7f020186 while compass is 0x7f02006e.
     */
    public static int theme_light_about = 0x7f020182;
    public static int theme_light_back = 0x7f020183;
    public static int theme_light_buy = 0x7f020184;
    public static int theme_light_camera = 0x7f020185;
    public static int theme_light_compass = 0x7f020186;
    public static int theme_light_edit = 0x7f020187;
    public static int theme_light_fpv = 0x7f020188;
    public static int theme_light_height = 0x7f020189;
    public static int theme_light_help = 0x7f02018a;
    public static int theme_light_jiaozhu2 = 0x7f02018b;
    public static int theme_light_jiaozhun1 = 0x7f02018c;
    public static int theme_light_led = 0x7f02018d;
    public static int theme_light_lock = 0x7f02018e;
    public static int theme_light_map = 0x7f02018f;
    public static int theme_light_next = 0x7f020190;
    public static int theme_light_off = 0x7f020191;
    public static int theme_light_ok = 0x7f020192;
    public static int theme_light_on = 0x7f020193;
    public static int theme_light_options = 0x7f020194;
    public static int theme_light_plane_set = 0x7f020195;
    public static int theme_light_point1 = 0x7f020196;
    public static int theme_light_point2 = 0x7f020197;
    public static int theme_light_preview = 0x7f020198;
    public static int theme_light_r_lock = 0x7f020199;
    public static int theme_light_r_set = 0x7f02019a;
    public static int theme_light_remote = 0x7f02019b;
    public static int theme_light_units = 0x7f02019c;
    public static int theme_light_warning = 0x7f02019d;
    public static int theme_light_wifi = 0x7f02019e;
    public static int time_progress = 0x7f02019f;
    /**
     * transparent breaks the run. time_progress ends at 0x7f02019f and tuceng continues at
     * 0x7f0201a0, while transparent, listed between them, holds 0x7f020236 (decimal 2130838070),
     * the largest value in the class. Any range check over these IDs must therefore use 0x7f020236
     * as its upper bound.
     */
    public static int transparent = 0x7f020236;
    public static int tuceng = 0x7f0201a0;
    public static int tuceng_sel = 0x7f0201a1;
    public static int tuichu = 0x7f0201a2;
    public static int up = 0x7f0201a3;
    public static int up_arrow = 0x7f0201a4;
    public static int up_arrow_press = 0x7f0201a5;
    public static int use_advance = 0x7f0201a6;
    public static int use_guide = 0x7f0201a7;
    public static int user = 0x7f0201a8;
    public static int vpi__tab_indicator = 0x7f0201a9;
    public static int vpi__tab_selected_focused_holo = 0x7f0201aa;
    public static int vpi__tab_selected_holo = 0x7f0201ab;
    public static int vpi__tab_selected_pressed_holo = 0x7f0201ac;
    public static int vpi__tab_unselected_focused_holo = 0x7f0201ad;
    public static int vpi__tab_unselected_holo = 0x7f0201ae;
    public static int vpi__tab_unselected_pressed_holo = 0x7f0201af;
    public static int website_text_drawable_list = 0x7f0201b0;
    public static int wenbenkuang = 0x7f0201b1;
    public static int wenbenkuang_focus = 0x7f0201b2;
    public static int wenbenkuang_list = 0x7f0201b3;
    public static int wheel_bg = 0x7f0201b4;
    public static int wheel_val = 0x7f0201b5;
    /**
     * wifi_01 through wifi_05 (0x7f0201b6 to 0x7f0201ba) and wifi_link1 through wifi_link4
     * (0x7f0201bb to 0x7f0201be) are separate runs that border each other. Adding 5 to wifi_01
     * gives 0x7f0201bb, which is wifi_link1, not a sixth wifi_ entry.
     */
    public static int wifi_01 = 0x7f0201b6;
    public static int wifi_02 = 0x7f0201b7;
    public static int wifi_03 = 0x7f0201b8;
    public static int wifi_04 = 0x7f0201b9;
    public static int wifi_05 = 0x7f0201ba;
    public static int wifi_link1 = 0x7f0201bb;
    public static int wifi_link2 = 0x7f0201bc;
    public static int wifi_link3 = 0x7f0201bd;
    public static int wifi_link4 = 0x7f0201be;
    public static int wifi_lock_01 = 0x7f0201bf;
    public static int wodeweizhi = 0x7f0201c0;
    public static int wodeweizhi_sel = 0x7f0201c1;
    public static int wutou = 0x7f0201c2;
    public static int wutou_sel = 0x7f0201c3;
    public static int xiro_72 = 0x7f0201c4;
    public static int yincang = 0x7f0201c5;
    public static int zero_camera_bg = 0x7f0201c6;
    public static int zero_camera_bg_alpha = 0x7f0201c7;
    public static int zero_camera_bg_list = 0x7f0201c8;
    public static int zero_camera_bg_list_alpha = 0x7f0201c9;
    public static int zero_camera_focus = 0x7f0201ca;
    public static int zero_left_176 = 0x7f0201cb;
    public static int zero_pic_slicing_01 = 0x7f0201cc;
    public static int zero_pic_slicing_03 = 0x7f0201cd;
    public static int zero_pic_slicing_05 = 0x7f0201ce;
    public static int zero_pic_slicing_07 = 0x7f0201cf;
    public static int zero_ptz = 0x7f0201d0;
    public static int zero_radar = 0x7f0201d1;
    public static int zero_right_19 = 0x7f0201d2;
    public static int zero_right_21 = 0x7f0201d3;
    public static int zero_right_23 = 0x7f0201d4;
    public static int zero_right_25 = 0x7f0201d5;
    public static int zero_right_27 = 0x7f0201d6;
    public static int zero_right_29 = 0x7f0201d7;
    public static int zero_right_31 = 0x7f0201d8;
    public static int zero_right_35 = 0x7f0201d9;
    public static int zero_right_71 = 0x7f0201da;
    public static int zero_setting_356 = 0x7f0201db;
    public static int zero_setting_358 = 0x7f0201dc;
    public static int zero_setting_360 = 0x7f0201dd;
    public static int zero_setting_362 = 0x7f0201de;
    public static int zero_setting_364 = 0x7f0201df;
    /**
     * The suffix 208 is not the ID: this field is 0x7f0201e0, entry 480. The suffixes jump from
     * 230 to 254 and from 322 to 346, while the IDs keep rising by one.
     */
    public static int zero_setting_menu_208 = 0x7f0201e0;
    public static int zero_setting_menu_210 = 0x7f0201e1;
    public static int zero_setting_menu_212 = 0x7f0201e2;
    public static int zero_setting_menu_214 = 0x7f0201e3;
    public static int zero_setting_menu_216 = 0x7f0201e4;
    public static int zero_setting_menu_218 = 0x7f0201e5;
    public static int zero_setting_menu_220 = 0x7f0201e6;
    public static int zero_setting_menu_222 = 0x7f0201e7;
    public static int zero_setting_menu_224 = 0x7f0201e8;
    public static int zero_setting_menu_226 = 0x7f0201e9;
    public static int zero_setting_menu_228 = 0x7f0201ea;
    public static int zero_setting_menu_230 = 0x7f0201eb;
    public static int zero_setting_menu_254 = 0x7f0201ec;
    public static int zero_setting_menu_256 = 0x7f0201ed;
    public static int zero_setting_menu_258 = 0x7f0201ee;
    public static int zero_setting_menu_260 = 0x7f0201ef;
    public static int zero_setting_menu_262 = 0x7f0201f0;
    public static int zero_setting_menu_264 = 0x7f0201f1;
    public static int zero_setting_menu_265 = 0x7f0201f2;
    public static int zero_setting_menu_266 = 0x7f0201f3;
    public static int zero_setting_menu_267 = 0x7f0201f4;
    public static int zero_setting_menu_268 = 0x7f0201f5;
    public static int zero_setting_menu_269 = 0x7f0201f6;
    public static int zero_setting_menu_300 = 0x7f0201f7;
    public static int zero_setting_menu_302 = 0x7f0201f8;
    public static int zero_setting_menu_304 = 0x7f0201f9;
    public static int zero_setting_menu_306 = 0x7f0201fa;
    public static int zero_setting_menu_308 = 0x7f0201fb;
    public static int zero_setting_menu_310 = 0x7f0201fc;
    public static int zero_setting_menu_312 = 0x7f0201fd;
    public static int zero_setting_menu_314 = 0x7f0201fe;
    public static int zero_setting_menu_316 = 0x7f0201ff;
    public static int zero_setting_menu_318 = 0x7f020200;
    public static int zero_setting_menu_320 = 0x7f020201;
    public static int zero_setting_menu_322 = 0x7f020202;
    public static int zero_setting_menu_346 = 0x7f020203;
    public static int zero_setting_menu_348 = 0x7f020204;
    public static int zero_setting_menu_350 = 0x7f020205;
    public static int zero_setting_menu_352 = 0x7f020206;
    public static int zero_setting_menu_354 = 0x7f020207;
    public static int zero_slicing_camera_398 = 0x7f020208;
    public static int zero_slicing_camera_400 = 0x7f020209;
    public static int zero_slicing_camera_402 = 0x7f02020a;
    public static int zero_slicing_camera_404 = 0x7f02020b;
    public static int zero_slicing_home_01 = 0x7f02020c;
    public static int zero_slicing_home_03 = 0x7f02020d;
    public static int zero_slicing_home_05 = 0x7f02020e;
    public static int zero_slicing_home_07 = 0x7f02020f;
    public static int zero_slicing_home_09 = 0x7f020210;
    public static int zero_slicing_home_21 = 0x7f020211;
    public static int zero_slicing_zipai01_398 = 0x7f020212;
    public static int zero_slicing_zipai02_400 = 0x7f020213;
    public static int zero_slicing_zipai03_402 = 0x7f020214;
    public static int zero_slicing_zipai04_404 = 0x7f020215;
    /**
     * zero_status_141 through zero_status_167 are fourteen IDs, 0x7f020216 to 0x7f020223, with the
     * suffix rising by two per entry and the ID by one. zero_status_bg follows at 0x7f020224
     * because letters sort after digits.
     */
    public static int zero_status_141 = 0x7f020216;
    public static int zero_status_143 = 0x7f020217;
    public static int zero_status_145 = 0x7f020218;
    public static int zero_status_147 = 0x7f020219;
    public static int zero_status_149 = 0x7f02021a;
    public static int zero_status_151 = 0x7f02021b;
    public static int zero_status_153 = 0x7f02021c;
    public static int zero_status_155 = 0x7f02021d;
    public static int zero_status_157 = 0x7f02021e;
    public static int zero_status_159 = 0x7f02021f;
    public static int zero_status_161 = 0x7f020220;
    public static int zero_status_163 = 0x7f020221;
    public static int zero_status_165 = 0x7f020222;
    public static int zero_status_167 = 0x7f020223;
    public static int zero_status_bg = 0x7f020224;
    public static int zero_zipai_left_menu_392 = 0x7f020225;
    public static int zero_zipai_left_menu_394 = 0x7f020226;
    public static int zero_zipai_left_menu_396 = 0x7f020227;
    /**
     * zeropic_366 (0x7f020228) comes after every zero_ name because, after the shared text zero,
     * 'p' (code 0x70) sorts after '_' (code 0x5f).
     */
    public static int zeropic_366 = 0x7f020228;
    public static int zhankai_88 = 0x7f020229;
    public static int zhidian = 0x7f02022a;
    public static int zhidian2 = 0x7f02022b;
    public static int zhidian_01 = 0x7f02022c;
    public static int zhidian_01_sel = 0x7f02022d;
    public static int zhidian_02 = 0x7f02022e;
    public static int zhidian_02_sel = 0x7f02022f;
    public static int zhidian_sel = 0x7f020230;
    public static int zipai = 0x7f020231;
    public static int zipai_sel = 0x7f020232;
    public static int zitai = 0x7f020233;
    public static int zitai_sel = 0x7f020234;
    /**
     * zuijin, last by name, is 0x7f020235, decimal 2130837504 + 565 = 2130838069. Counting 0x000
     * to 0x235 gives 566 IDs, and transparent's 0x236 makes 567, one for each field from
     * account_1upleft to here.
     */
    public static int zuijin = 0x7f020235;
}
