/*
 * Names 311 int handles as public static fields of R$id, each with its own value, so other code
 * can refer to an element by name and an int met at run time maps back to at most one name here.
 * Together the values fill 2131558400 through 2131558710 with no gap and no repeat. Declaration
 * order matches value order only in the first run, scan_bar through zoom_out. The fields are not
 * final, so they are not compile-time constants: a switch cannot use them as case labels, each
 * read loads the current value, and an assignment to one is seen by every later reader.
 */
package com.talsavia.apps.hc_util;

/**
 * With only static fields and no methods, R$id is used through its class name and never needs an
 * instance.
 */
public final class R$id {
    /**
     * First of 246 fields whose values rise by exactly one per declaration, from 2131558465 here
     * to 2131558710 at zoom_out; for example scan_bar + 10 is 2131558475, the value of used.
     */
    public static int scan_bar = 2131558465;
    public static int select_back = 2131558466;
    public static int choose_title = 2131558467;
    public static int sdcard = 2131558468;
    public static int local = 2131558469;
    public static int choose_already_title = 2131558470;
    public static int choose = 2131558471;
    public static int select_all = 2131558472;
    public static int local_storage = 2131558473;
    /**
     * R$layout also has a field named progress, holding 2130903099. The two values differ, so the
     * class named in front decides which number a caller gets.
     */
    public static int progress = 2131558474;
    public static int used = 2131558475;
    public static int total = 2131558476;
    /**
     * refreshGridView (2131558477) and gridview (2131558412, declared far below) share a word in
     * their names but not a value.
     */
    public static int refreshGridView = 2131558477;
    public static int refreshListView = 2131558478;
    public static int choose_menu = 2131558479;
    public static int scan_type = 2131558480;
    public static int sync_all = 2131558481;
    public static int sort_type = 2131558482;
    public static int choose_already_menu = 2131558483;
    public static int cut = 2131558484;
    public static int delete = 2131558485;
    public static int copy = 2131558486;
    public static int title_divider = 2131558487;
    public static int middle_fragment = 2131558488;
    public static int content = 2131558489;
    public static int icon = 2131558490;
    public static int video_icon = 2131558491;
    public static int selection = 2131558492;
    public static int top_divider = 2131558493;
    public static int bottom_divider = 2131558494;
    public static int name = 2131558495;
    public static int time = 2131558496;
    public static int size = 2131558497;
    public static int viewPager = 2131558498;
    public static int indicator = 2131558499;
    public static int photoView = 2131558500;
    public static int download_speed = 2131558501;
    public static int progress_text = 2131558502;
    public static int progress_bar = 2131558503;
    public static int cancel = 2131558504;
    public static int sub_title = 2131558505;
    public static int cancel_divider = 2131558506;
    public static int confirm = 2131558507;
    public static int progressing = 2131558508;
    public static int auto_hide = 2131558509;
    public static int ptz_click = 2131558510;
    public static int ptz_icon = 2131558511;
    public static int ptz_bg = 2131558512;
    public static int right_toggle = 2131558513;
    public static int self_photo_mode_content = 2131558514;
    public static int self_photo_mode_text = 2131558515;
    public static int recording = 2131558516;
    public static int top_fragment = 2131558517;
    public static int left_fragment = 2131558518;
    public static int right_fragment = 2131558519;
    public static int mode = 2131558520;
    public static int speed = 2131558521;
    /**
     * R$layout also declares item_no_camera, as 2130903071; this one is 2131558522, so the two are
     * not interchangeable.
     */
    public static int item_no_camera = 2131558522;
    public static int normal_content = 2131558523;
    public static int text = 2131558524;
    public static int self_mode_content = 2131558525;
    public static int self_icon = 2131558526;
    public static int self_icon_value = 2131558527;
    public static int self_text_title = 2131558528;
    public static int self_text_sub_title = 2131558529;
    public static int back_divider = 2131558530;
    public static int wheel = 2131558531;
    public static int confirm_divider = 2131558532;
    /**
     * text_1 and text_2 hold 2131558533 and 2131558534, and item_1 to item_4 follow at 2131558535
     * to 2131558538, so item_1 + k for k from 0 to 3 lands on item_1, item_2, item_3 and item_4 in
     * turn.
     */
    public static int text_1 = 2131558533;
    public static int text_2 = 2131558534;
    public static int item_1 = 2131558535;
    public static int item_2 = 2131558536;
    public static int item_3 = 2131558537;
    public static int item_4 = 2131558538;
    public static int toggle_click = 2131558539;
    public static int sdcard_icon = 2131558540;
    public static int free_num_photo = 2131558541;
    public static int free_num_video = 2131558542;
    public static int self_timer_click = 2131558543;
    public static int self_timer_icon = 2131558544;
    public static int photo_clicks_content = 2131558545;
    public static int photo = 2131558546;
    public static int movie = 2131558547;
    public static int maps_click = 2131558548;
    public static int maps_icon = 2131558549;
    public static int setting_click = 2131558550;
    public static int setting_icon = 2131558551;
    public static int fc_battery = 2131558552;
    public static int speed_content = 2131558553;
    public static int speed_unit = 2131558554;
    public static int camera_no_text = 2131558555;
    public static int radar_content = 2131558556;
    public static int roll = 2131558557;
    public static int pitch = 2131558558;
    /**
     * line is not the first of the line, line2, line3 series: it holds 2131558559, so line + 4
     * gives 2131558563, which is radar_value_speed rather than line2.
     */
    public static int line = 2131558559;
    public static int radar_icon = 2131558560;
    /**
     * radar_value_content and the four radar_value fields after it take five consecutive values,
     * 2131558561 to 2131558565.
     */
    public static int radar_value_content = 2131558561;
    public static int radar_value_height = 2131558562;
    public static int radar_value_speed = 2131558563;
    public static int radar_value_speed_level = 2131558564;
    public static int radar_value_distance = 2131558565;
    public static int record_content = 2131558566;
    public static int record_icon = 2131558567;
    public static int record_time = 2131558568;
    public static int gps_count = 2131558569;
    public static int logo_land = 2131558570;
    public static int logo_port = 2131558571;
    public static int base_fragment = 2131558572;
    public static int low_battery_mask = 2131558573;
    public static int show_video_info = 2131558574;
    public static int uav_data = 2131558575;
    public static int bitrate = 2131558576;
    public static int fps = 2131558577;
    public static int sampleRate = 2131558578;
    public static int shockRate = 2131558579;
    public static int rockRate = 2131558580;
    public static int net_data = 2131558581;
    public static int title_content = 2131558582;
    public static int menu = 2131558583;
    public static int zuijin = 2131558584;
    public static int wifi_connection = 2131558585;
    public static int content_bg = 2131558586;
    public static int maps_content_layout = 2131558587;
    public static int radar_group = 2131558588;
    public static int stop_way_points = 2131558589;
    public static int zipai = 2131558590;
    public static int paizhao = 2131558591;
    public static int help = 2131558592;
    public static int line_dot_add_content = 2131558593;
    public static int line_dot_add_close = 2131558594;
    public static int line_dot_add_confirm = 2131558595;
    public static int show_right_content = 2131558596;
    public static int show_right_click = 2131558597;
    public static int help_content = 2131558598;
    public static int map = 2131558599;
    /**
     * header, edit and unit are followed by line2, header2, edit2, unit2 and then the same four
     * with suffix 3, so a suffixed field is its unsuffixed partner plus 4 or plus 8: header
     * 2131558600, header2 2131558604, header3 2131558608.
     */
    public static int header = 2131558600;
    public static int edit = 2131558601;
    public static int unit = 2131558602;
    public static int line2 = 2131558603;
    public static int header2 = 2131558604;
    public static int edit2 = 2131558605;
    public static int unit2 = 2131558606;
    public static int line3 = 2131558607;
    public static int header3 = 2131558608;
    public static int edit3 = 2131558609;
    public static int unit3 = 2131558610;
    /**
     * The six maps_mode fields run 2131558611 to 2131558616 in declaration order. After i_known,
     * the four maps_middle_way_points fields take 2131558618 to 2131558621.
     */
    public static int maps_mode_gps = 2131558611;
    public static int maps_mode_gesture = 2131558612;
    public static int maps_mode_fly_point = 2131558613;
    public static int maps_mode_way_pints = 2131558614;
    public static int maps_mode_fly_back = 2131558615;
    public static int maps_mode_headless = 2131558616;
    public static int i_known = 2131558617;
    public static int maps_middle_way_points_length = 2131558618;
    public static int maps_middle_way_points_count = 2131558619;
    public static int maps_middle_way_points_speed = 2131558620;
    public static int maps_middle_way_points_battery = 2131558621;
    public static int hide_right_click = 2131558622;
    public static int horizontalScrollView = 2131558623;
    public static int search_my_uav = 2131558624;
    public static int fanhangdian = 2131558625;
    public static int my_position = 2131558626;
    public static int line_dot = 2131558627;
    public static int zhidian = 2131558628;
    public static int maps_type = 2131558629;
    public static int maps_rotate = 2131558630;
    public static int uav_distance = 2131558631;
    public static int change_ssid = 2131558632;
    public static int change_pwd = 2131558633;
    public static int play_pause = 2131558634;
    public static int position = 2131558635;
    public static int notify_title = 2131558636;
    public static int self_round_click = 2131558637;
    public static int self_round_icon = 2131558638;
    public static int follow_me_click = 2131558639;
    public static int follow_me_icon = 2131558640;
    public static int multi_pic_click = 2131558641;
    public static int multi_pic_icon = 2131558642;
    public static int timer_pic_click = 2131558643;
    public static int timer_pic_icon = 2131558644;
    public static int rotate_left = 2131558645;
    public static int rotate_right = 2131558646;
    public static int forward = 2131558647;
    public static int back_off = 2131558648;
    public static int version_name = 2131558649;
    public static int about_phone = 2131558650;
    public static int website = 2131558651;
    public static int website_text = 2131558652;
    public static int content_detail = 2131558653;
    public static int account_name = 2131558654;
    public static int modify_pwd = 2131558655;
    public static int add_plane = 2131558656;
    public static int logout = 2131558657;
    public static int next = 2131558658;
    /**
     * Selected and normal fields alternate, so mode_n_selected is 2131558659 + 2n and
     * mode_n_normal is one more. For n = 2 that gives 2131558663 and 2131558664.
     */
    public static int mode_0_selected = 2131558659;
    public static int mode_0_normal = 2131558660;
    public static int mode_1_selected = 2131558661;
    public static int mode_1_normal = 2131558662;
    public static int mode_2_selected = 2131558663;
    public static int mode_2_normal = 2131558664;
    /**
     * step_0 + k for k from 0 to 2 gives step_0, step_1 and step_2.
     */
    public static int step_0 = 2131558665;
    public static int step_1 = 2131558666;
    public static int step_2 = 2131558667;
    public static int content_title = 2131558668;
    public static int content_des = 2131558669;
    public static int title_name = 2131558670;
    public static int sub_name = 2131558671;
    public static int switcher = 2131558672;
    public static int checker = 2131558673;
    public static int icon_right_progress = 2131558674;
    public static int wifi_lock = 2131558675;
    public static int icon_right = 2131558676;
    public static int phone_divider = 2131558677;
    public static int phone_icon = 2131558678;
    public static int phone_text = 2131558679;
    public static int des_divider = 2131558680;
    public static int des_text = 2131558681;
    public static int repair_send = 2131558682;
    public static int repair_reset = 2131558683;
    public static int draw_content = 2131558684;
    public static int route_content = 2131558685;
    public static int route_length_icon = 2131558686;
    public static int route_length = 2131558687;
    public static int route_unit = 2131558688;
    public static int route_divider = 2131558689;
    public static int fly_mode = 2131558690;
    public static int fly_mode_divider = 2131558691;
    public static int wifi = 2131558692;
    public static int wifi_divider = 2131558693;
    public static int gps = 2131558694;
    public static int fc_battery_status = 2131558695;
    public static int fc_battery_divider = 2131558696;
    public static int battery = 2131558697;
    public static int battery_percentage = 2131558698;
    public static int fly_time = 2131558699;
    public static int fly_time_progress = 2131558700;
    public static int video_helper_item_content = 2131558701;
    public static int surfaceView = 2131558702;
    public static int video_content_mask = 2131558703;
    public static int video_content_mask_progressbar = 2131558704;
    public static int pic_thumbnail = 2131558705;
    public static int timer_pic_count = 2131558706;
    public static int back_bg = 2131558707;
    public static int zoom_in_out_content = 2131558708;
    public static int zoom_in = 2131558709;
    public static int zoom_out = 2131558710;
    /**
     * Values drop back below scan_bar here. This run covers 2131558454 to 2131558464 and ends one
     * short of scan_bar's 2131558465, so the two runs meet with no gap.
     */
    public static int base_content = 2131558454;
    public static int bg = 2131558455;
    public static int login = 2131558456;
    /**
     * forgot_pwd is declared before register_new but holds the larger value (2131558458 against
     * 2131558457), so position in the list does not give value order.
     */
    public static int forgot_pwd = 2131558458;
    public static int register_new = 2131558457;
    public static int success_icon = 2131558459;
    public static int success_text = 2131558460;
    public static int enter = 2131558461;
    public static int preview_view = 2131558462;
    public static int viewfinder_view = 2131558463;
    public static int des_head = 2131558464;
    /**
     * From here on, declaration order no longer tracks value: gridview is 2131558412 and the next
     * field jumps to 2131558420. The remaining fields still use each value from 2131558400 to
     * 2131558453 exactly once.
     */
    public static int gridview = 2131558412;
    /**
     * adjust_width holds one more than adjust_height, though it is declared first.
     */
    public static int adjust_width = 2131558420;
    public static int adjust_height = 2131558419;
    /**
     * auto_focus holds 2131558400, the smallest value in the class. It and the eleven fields after
     * it count up by one to 2131558411.
     */
    public static int auto_focus = 2131558400;
    public static int decode = 2131558401;
    public static int decode_failed = 2131558402;
    public static int decode_succeeded = 2131558403;
    public static int encode_failed = 2131558404;
    public static int encode_succeeded = 2131558405;
    public static int launch_product_query = 2131558406;
    public static int quit = 2131558407;
    public static int restart_preview = 2131558408;
    public static int return_scan_result = 2131558409;
    public static int search_book_contents_failed = 2131558410;
    public static int search_book_contents_succeeded = 2131558411;
    public static int webview = 2131558413;
    public static int none = 2131558414;
    public static int triangle = 2131558415;
    public static int underline = 2131558416;
    /**
     * top (2131558418) is declared before bottom but is one higher.
     */
    public static int top = 2131558418;
    public static int bottom = 2131558417;
    public static int production = 2131558427;
    public static int sandbox = 2131558428;
    public static int strict_sandbox = 2131558429;
    public static int buyButton = 2131558430;
    public static int selectionDetails = 2131558431;
    public static int match_parent = 2131558432;
    public static int wrap_content = 2131558433;
    public static int book_now = 2131558434;
    public static int buy_now = 2131558435;
    public static int buy_with_google = 2131558436;
    public static int donate_with_google = 2131558437;
    public static int classic = 2131558438;
    public static int grayscale = 2131558439;
    public static int monochrome = 2131558440;
    public static int root_content = 2131558441;
    public static int user_icon = 2131558442;
    public static int user_text = 2131558443;
    /**
     * pwd_icon, pwd_text and pwd_divider take 2131558445 to 2131558447, and their _again forms
     * take the next three, so each _again field is its partner plus 3. user_divider, declared near
     * the end, fills 2131558444 between user_text and pwd_icon.
     */
    public static int pwd_icon = 2131558445;
    public static int pwd_text = 2131558446;
    public static int pwd_divider = 2131558447;
    public static int pwd_icon_again = 2131558448;
    public static int pwd_text_again = 2131558449;
    public static int pwd_divider_again = 2131558450;
    /**
     * done, title and back count down in declaration order: 2131558453, 2131558452, 2131558451.
     */
    public static int done = 2131558453;
    public static int title = 2131558452;
    public static int back = 2131558451;
    public static int user_divider = 2131558444;
    /**
     * holo_dark and holo_light (2131558425, 2131558426) sit just above terrain and just below
     * production in value.
     */
    public static int holo_dark = 2131558425;
    public static int holo_light = 2131558426;
    /**
     * normal, hybrid, satellite and terrain hold 2131558421 to 2131558424 with hybrid lowest, and
     * terrain + 1 is holo_dark.
     */
    public static int normal = 2131558422;
    public static int hybrid = 2131558421;
    public static int satellite = 2131558423;
    public static int terrain = 2131558424;
}
