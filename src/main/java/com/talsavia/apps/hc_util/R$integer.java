/*
 * Names six non-final int handles whose values are all distinct and fill 2131230720 to 2131230725,
 * though not in the order they are declared.
 */
package com.talsavia.apps.hc_util;

public final class R$integer {
    public static int google_play_services_version = 2131230725;
    public static int default_title_indicator_line_position = 2131230722;
    public static int default_title_indicator_footer_indicator_style = 2131230721;
    public static int default_underline_indicator_fade_delay = 2131230723;
    public static int default_underline_indicator_fade_length = 2131230724;
    public static int default_circle_indicator_orientation = 2131230720;
}
