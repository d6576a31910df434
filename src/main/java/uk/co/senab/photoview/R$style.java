/*
 * Holds style IDs under the same non-final scheme: eleven distinct values filling 2131361792
 * (Theme_PageIndicatorDefaults) to 2131361802 (low_battery_dialog_theme), each read at run time.
 */
package uk.co.senab.photoview;

public final class R$style {
   public static int TextAppearance_TabPageIndicator = 2131361795;
   public static int Theme_IAPTheme = 2131361797;
   public static int Theme_PageIndicatorDefaults = 2131361792;
   public static int Widget = 2131361793;
   public static int Widget_IconPageIndicator = 2131361796;
   public static int Widget_TabPageIndicator = 2131361794;
   public static int WalletFragmentDefaultButtonTextAppearance = 2131361800;
   public static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131361799;
   public static int WalletFragmentDefaultDetailsTextAppearance = 2131361798;
   public static int WalletFragmentDefaultStyle = 2131361801;
   public static int low_battery_dialog_theme = 2131361802;
}
