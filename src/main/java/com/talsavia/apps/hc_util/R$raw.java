/*
 * Names three int handles, 2131034112 to 2131034114, in declaration order.
 */
package com.talsavia.apps.hc_util;

public final class R$raw {
    public static int beep = 2131034112;
    public static int gtm_analytics = 2131034113;
    public static int take_pic = 2131034114;
}
