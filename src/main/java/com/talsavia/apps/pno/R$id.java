/*
 * Holds the integer handles Android uses for named id resources, one public static final int per
 * name, which callers can pass to lookups such as findViewById. Every value lies between
 * 2131558400 (auto_focus) and 2131558710 (zoom_out), and the order of the declarations does not
 * always follow the numbers. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it when that class is compiled. A value here must therefore match the
 * packaged resource table, and any change needs the reading classes rebuilt too.
 */
package com.talsavia.apps.pno;

/**
 * Declared final and holding only static constants, the class keeps no per-object state, and each
 * entry is read as R$id.name; the name must match the resource name exactly, since only the number
 * travels at run time.
 */
public final class R$id {
    /**
     * The lowest value in the class; counting up from here, decode at 2131558401 is one above it
     * and quit at 2131558407 is seven above it, and code comparing ids should compare these named
     * constants rather than offsets.
     */
    public static final int auto_focus = 2131558400;
    public static final int decode = 2131558401;
    public static final int decode_failed = 2131558402;
    public static final int decode_succeeded = 2131558403;
    public static final int encode_failed = 2131558404;
    public static final int encode_succeeded = 2131558405;
    public static final int launch_product_query = 2131558406;
    public static final int quit = 2131558407;
    public static final int restart_preview = 2131558408;
    public static final int return_scan_result = 2131558409;
    public static final int search_book_contents_failed = 2131558410;
    public static final int search_book_contents_succeeded = 2131558411;
    /**
     * An id only names something; which view gridview or webview reaches depends on the layout
     * that carries the id, and a lookup in a tree without it finds nothing.
     */
    public static final int gridview = 2131558412;
    public static final int webview = 2131558413;
    public static final int none = 2131558414;
    public static final int triangle = 2131558415;
    public static final int underline = 2131558416;
    /**
     * top is declared before bottom but holds the larger value, 2131558418 against 2131558417, so
     * code must go by the names and never infer a value from where a field sits in this list.
     */
    public static final int top = 2131558418;
    public static final int bottom = 2131558417;
    public static final int adjust_height = 2131558419;
    public static final int adjust_width = 2131558420;
    public static final int hybrid = 2131558421;
    public static final int normal = 2131558422;
    public static final int satellite = 2131558423;
    public static final int terrain = 2131558424;
    public static final int holo_dark = 2131558425;
    public static final int holo_light = 2131558426;
    public static final int production = 2131558427;
    public static final int sandbox = 2131558428;
    public static final int strict_sandbox = 2131558429;
    public static final int buyButton = 2131558430;
    public static final int selectionDetails = 2131558431;
    /**
     * These are id resources with values 2131558432 and 2131558433, not the size constants
     * ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2); passing one where a size is
     * expected still compiles but yields a huge positive size.
     */
    public static final int match_parent = 2131558432;
    public static final int wrap_content = 2131558433;
    public static final int book_now = 2131558434;
    public static final int buy_now = 2131558435;
    public static final int buy_with_google = 2131558436;
    public static final int donate_with_google = 2131558437;
    public static final int classic = 2131558438;
    public static final int grayscale = 2131558439;
    public static final int monochrome = 2131558440;
    public static final int root_content = 2131558441;
    public static final int user_icon = 2131558442;
    public static final int user_text = 2131558443;
    public static final int user_divider = 2131558444;
    public static final int pwd_icon = 2131558445;
    public static final int pwd_text = 2131558446;
    public static final int pwd_divider = 2131558447;
    public static final int pwd_icon_again = 2131558448;
    public static final int pwd_text_again = 2131558449;
    public static final int pwd_divider_again = 2131558450;
    /**
     * done, title and back appear in reverse of their values: back is 2131558451, title 2131558452
     * and done 2131558453.
     */
    public static final int done = 2131558453;
    public static final int title = 2131558452;
    public static final int back = 2131558451;
    public static final int base_content = 2131558454;
    public static final int bg = 2131558455;
    public static final int login = 2131558456;
    public static final int register_new = 2131558457;
    public static final int forgot_pwd = 2131558458;
    public static final int success_icon = 2131558459;
    public static final int success_text = 2131558460;
    public static final int enter = 2131558461;
    public static final int preview_view = 2131558462;
    public static final int viewfinder_view = 2131558463;
    public static final int des_head = 2131558464;
    public static final int scan_bar = 2131558465;
    public static final int select_back = 2131558466;
    public static final int choose_title = 2131558467;
    public static final int sdcard = 2131558468;
    public static final int local = 2131558469;
    public static final int choose_already_title = 2131558470;
    /**
     * select_all, at 2131558472, is declared ahead of choose, at 2131558471, another place where
     * listing order and numeric order differ.
     */
    public static final int select_all = 2131558472;
    public static final int choose = 2131558471;
    public static final int local_storage = 2131558473;
    /**
     * The same name also exists as R$layout.progress with value 2130903099; the two constants name
     * resources of different types, so swapping them compiles but points a lookup at the wrong
     * kind of resource.
     */
    public static final int progress = 2131558474;
    public static final int used = 2131558475;
    public static final int total = 2131558476;
    public static final int refreshGridView = 2131558477;
    public static final int refreshListView = 2131558478;
    public static final int choose_menu = 2131558479;
    public static final int scan_type = 2131558480;
    public static final int sync_all = 2131558481;
    public static final int sort_type = 2131558482;
    public static final int choose_already_menu = 2131558483;
    public static final int cut = 2131558484;
    public static final int delete = 2131558485;
    public static final int copy = 2131558486;
    public static final int title_divider = 2131558487;
    public static final int middle_fragment = 2131558488;
    /**
     * Short shared names such as content, icon, name, time and size resolve to one value across
     * the whole app, so if several views in one tree carry the same id, a lookup from a common
     * parent returns whichever match the search reaches first.
     */
    public static final int content = 2131558489;
    public static final int icon = 2131558490;
    public static final int video_icon = 2131558491;
    public static final int selection = 2131558492;
    public static final int top_divider = 2131558493;
    public static final int bottom_divider = 2131558494;
    public static final int name = 2131558495;
    public static final int time = 2131558496;
    public static final int size = 2131558497;
    public static final int viewPager = 2131558498;
    public static final int indicator = 2131558499;
    public static final int photoView = 2131558500;
    public static final int download_speed = 2131558501;
    public static final int progress_text = 2131558502;
    public static final int progress_bar = 2131558503;
    public static final int cancel = 2131558504;
    public static final int sub_title = 2131558505;
    public static final int cancel_divider = 2131558506;
    public static final int confirm = 2131558507;
    public static final int progressing = 2131558508;
    public static final int auto_hide = 2131558509;
    public static final int ptz_click = 2131558510;
    public static final int ptz_icon = 2131558511;
    public static final int ptz_bg = 2131558512;
    public static final int right_toggle = 2131558513;
    public static final int self_photo_mode_content = 2131558514;
    public static final int self_photo_mode_text = 2131558515;
    public static final int recording = 2131558516;
    public static final int top_fragment = 2131558517;
    public static final int left_fragment = 2131558518;
    public static final int right_fragment = 2131558519;
    public static final int mode = 2131558520;
    public static final int speed = 2131558521;
    /**
     * R$layout.item_no_camera carries the same name with value 2130903071, so an id of 2131558522
     * here and that layout handle are not interchangeable even though both read as item_no_camera.
     */
    public static final int item_no_camera = 2131558522;
    public static final int normal_content = 2131558523;
    public static final int text = 2131558524;
    public static final int self_mode_content = 2131558525;
    public static final int self_icon = 2131558526;
    public static final int self_icon_value = 2131558527;
    public static final int self_text_title = 2131558528;
    public static final int self_text_sub_title = 2131558529;
    public static final int back_divider = 2131558530;
    public static final int wheel = 2131558531;
    public static final int confirm_divider = 2131558532;
    public static final int text_1 = 2131558533;
    public static final int text_2 = 2131558534;
    public static final int item_1 = 2131558535;
    public static final int item_2 = 2131558536;
    public static final int item_3 = 2131558537;
    public static final int item_4 = 2131558538;
    public static final int toggle_click = 2131558539;
    public static final int sdcard_icon = 2131558540;
    public static final int free_num_photo = 2131558541;
    public static final int free_num_video = 2131558542;
    public static final int self_timer_click = 2131558543;
    public static final int self_timer_icon = 2131558544;
    public static final int photo_clicks_content = 2131558545;
    public static final int photo = 2131558546;
    public static final int movie = 2131558547;
    public static final int maps_click = 2131558548;
    public static final int maps_icon = 2131558549;
    public static final int setting_click = 2131558550;
    public static final int setting_icon = 2131558551;
    public static final int fc_battery = 2131558552;
    public static final int speed_content = 2131558553;
    public static final int speed_unit = 2131558554;
    public static final int camera_no_text = 2131558555;
    public static final int radar_content = 2131558556;
    public static final int roll = 2131558557;
    public static final int pitch = 2131558558;
    public static final int line = 2131558559;
    public static final int radar_icon = 2131558560;
    public static final int radar_value_content = 2131558561;
    public static final int radar_value_height = 2131558562;
    public static final int radar_value_speed = 2131558563;
    public static final int radar_value_speed_level = 2131558564;
    public static final int radar_value_distance = 2131558565;
    public static final int record_content = 2131558566;
    public static final int record_icon = 2131558567;
    public static final int record_time = 2131558568;
    public static final int gps_count = 2131558569;
    public static final int logo_land = 2131558570;
    public static final int logo_port = 2131558571;
    public static final int base_fragment = 2131558572;
    public static final int low_battery_mask = 2131558573;
    public static final int show_video_info = 2131558574;
    public static final int uav_data = 2131558575;
    public static final int bitrate = 2131558576;
    /**
     * Neighbouring entries such as bitrate, fps and sampleRate are consecutive only by position in
     * the resource table; nothing in this class ties one entry to another, and each is looked up
     * on its own.
     */
    public static final int fps = 2131558577;
    public static final int sampleRate = 2131558578;
    public static final int shockRate = 2131558579;
    public static final int rockRate = 2131558580;
    public static final int net_data = 2131558581;
    public static final int title_content = 2131558582;
    public static final int menu = 2131558583;
    public static final int zuijin = 2131558584;
    public static final int wifi_connection = 2131558585;
    public static final int content_bg = 2131558586;
    public static final int maps_content_layout = 2131558587;
    public static final int radar_group = 2131558588;
    public static final int stop_way_points = 2131558589;
    public static final int zipai = 2131558590;
    public static final int paizhao = 2131558591;
    public static final int help = 2131558592;
    /**
     * help_content, at 2131558598, is declared right after help, at 2131558592, but its value
     * comes after the five line_dot_add and show_right entries, which fill 2131558593 to
     * 2131558597.
     */
    public static final int help_content = 2131558598;
    public static final int line_dot_add_content = 2131558593;
    public static final int line_dot_add_close = 2131558594;
    public static final int line_dot_add_confirm = 2131558595;
    public static final int show_right_content = 2131558596;
    public static final int show_right_click = 2131558597;
    public static final int map = 2131558599;
    /**
     * header, header2 and header3 sit four apart (2131558600, 2131558604, 2131558608) only because
     * an edit, a unit and a line entry fall between each pair, so one group's id should not be
     * computed from another's by adding a stride.
     */
    public static final int header = 2131558600;
    public static final int edit = 2131558601;
    public static final int unit = 2131558602;
    public static final int line2 = 2131558603;
    public static final int header2 = 2131558604;
    public static final int edit2 = 2131558605;
    public static final int unit2 = 2131558606;
    public static final int line3 = 2131558607;
    public static final int header3 = 2131558608;
    public static final int edit3 = 2131558609;
    public static final int unit3 = 2131558610;
    public static final int maps_mode_gps = 2131558611;
    public static final int maps_mode_gesture = 2131558612;
    public static final int maps_mode_fly_point = 2131558613;
    /**
     * The name is used exactly as it stands; any code or layout referring to this entry must spell
     * it the same way, or the reference will not resolve.
     */
    public static final int maps_mode_way_pints = 2131558614;
    public static final int maps_mode_fly_back = 2131558615;
    public static final int maps_mode_headless = 2131558616;
    public static final int i_known = 2131558617;
    public static final int maps_middle_way_points_length = 2131558618;
    public static final int maps_middle_way_points_count = 2131558619;
    public static final int maps_middle_way_points_speed = 2131558620;
    public static final int maps_middle_way_points_battery = 2131558621;
    public static final int hide_right_click = 2131558622;
    public static final int horizontalScrollView = 2131558623;
    public static final int search_my_uav = 2131558624;
    public static final int fanhangdian = 2131558625;
    public static final int my_position = 2131558626;
    public static final int line_dot = 2131558627;
    public static final int zhidian = 2131558628;
    public static final int maps_type = 2131558629;
    public static final int maps_rotate = 2131558630;
    public static final int uav_distance = 2131558631;
    public static final int change_ssid = 2131558632;
    public static final int change_pwd = 2131558633;
    public static final int play_pause = 2131558634;
    public static final int position = 2131558635;
    public static final int notify_title = 2131558636;
    public static final int self_round_click = 2131558637;
    public static final int self_round_icon = 2131558638;
    public static final int follow_me_click = 2131558639;
    public static final int follow_me_icon = 2131558640;
    public static final int multi_pic_click = 2131558641;
    public static final int multi_pic_icon = 2131558642;
    public static final int timer_pic_click = 2131558643;
    public static final int timer_pic_icon = 2131558644;
    public static final int rotate_left = 2131558645;
    public static final int rotate_right = 2131558646;
    public static final int forward = 2131558647;
    public static final int back_off = 2131558648;
    public static final int version_name = 2131558649;
    public static final int about_phone = 2131558650;
    public static final int website = 2131558651;
    public static final int website_text = 2131558652;
    public static final int content_detail = 2131558653;
    public static final int account_name = 2131558654;
    public static final int modify_pwd = 2131558655;
    public static final int add_plane = 2131558656;
    public static final int logout = 2131558657;
    public static final int next = 2131558658;
    /**
     * Each index 0 to 2 gets a selected id and a normal id, one apart, and each pair starts two
     * above the last: the selected ids are 2131558659, 2131558661 and 2131558663.
     */
    public static final int mode_0_selected = 2131558659;
    public static final int mode_0_normal = 2131558660;
    public static final int mode_1_selected = 2131558661;
    public static final int mode_1_normal = 2131558662;
    public static final int mode_2_selected = 2131558663;
    public static final int mode_2_normal = 2131558664;
    /**
     * step_0, step_1 and step_2 hold consecutive values 2131558665 to 2131558667, but code that
     * picks one by index still needs a lookup or switch on these names, since the spacing belongs
     * to the resource table and not to any rule here.
     */
    public static final int step_0 = 2131558665;
    public static final int step_1 = 2131558666;
    public static final int step_2 = 2131558667;
    public static final int content_title = 2131558668;
    public static final int content_des = 2131558669;
    public static final int title_name = 2131558670;
    public static final int sub_name = 2131558671;
    public static final int switcher = 2131558672;
    public static final int checker = 2131558673;
    public static final int icon_right_progress = 2131558674;
    public static final int wifi_lock = 2131558675;
    public static final int icon_right = 2131558676;
    public static final int phone_divider = 2131558677;
    public static final int phone_icon = 2131558678;
    public static final int phone_text = 2131558679;
    public static final int des_divider = 2131558680;
    public static final int des_text = 2131558681;
    public static final int repair_send = 2131558682;
    public static final int repair_reset = 2131558683;
    public static final int draw_content = 2131558684;
    public static final int route_content = 2131558685;
    public static final int route_length_icon = 2131558686;
    public static final int route_length = 2131558687;
    public static final int route_unit = 2131558688;
    public static final int route_divider = 2131558689;
    public static final int fly_mode = 2131558690;
    public static final int fly_mode_divider = 2131558691;
    /**
     * wifi, at 2131558692, and wifi_connection, at 2131558585, are separate ids with unrelated
     * values despite the shared stem.
     */
    public static final int wifi = 2131558692;
    public static final int wifi_divider = 2131558693;
    public static final int gps = 2131558694;
    public static final int fc_battery_status = 2131558695;
    public static final int fc_battery_divider = 2131558696;
    public static final int battery = 2131558697;
    public static final int battery_percentage = 2131558698;
    public static final int fly_time = 2131558699;
    public static final int fly_time_progress = 2131558700;
    public static final int video_helper_item_content = 2131558701;
    public static final int surfaceView = 2131558702;
    public static final int video_content_mask = 2131558703;
    public static final int video_content_mask_progressbar = 2131558704;
    public static final int pic_thumbnail = 2131558705;
    public static final int timer_pic_count = 2131558706;
    public static final int back_bg = 2131558707;
    public static final int zoom_in_out_content = 2131558708;
    public static final int zoom_in = 2131558709;
    /**
     * zoom_out holds the highest value. Adding or removing resource names can move existing values
     * when the table is rebuilt, so a number stored outside the app or written into code as a
     * literal can go stale.
     */
    public static final int zoom_out = 2131558710;
}
