/*
 * Holds handles for raw resources, which can be opened as streams through
 * Resources.openRawResource.
 */
package com.talsavia.apps.pno;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int gtm_analytics = 2131034113;
    public static final int take_pic = 2131034114;
}
