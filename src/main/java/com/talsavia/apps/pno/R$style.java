/*
 * Gives each style resource name an int handle, one public static final int field per name. The
 * values run from 2131361792 to 2131361802 and are copied into callers at compile time.
 */
package com.talsavia.apps.pno;

public final class R$style {
	/**
	 * Fields are sorted by name, not value: Theme_PageIndicatorDefaults holds the lowest value and
	 * low_battery_dialog_theme the highest.
	 */
	public static final int TextAppearance_TabPageIndicator = 2131361795;
	public static final int Theme_IAPTheme = 2131361797;
	public static final int Theme_PageIndicatorDefaults = 2131361792;
	public static final int Widget = 2131361793;
	public static final int Widget_IconPageIndicator = 2131361796;
	public static final int Widget_TabPageIndicator = 2131361794;
	public static final int WalletFragmentDefaultButtonTextAppearance = 2131361800;
	public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131361799;
	public static final int WalletFragmentDefaultDetailsTextAppearance = 2131361798;
	public static final int WalletFragmentDefaultStyle = 2131361801;
	public static final int low_battery_dialog_theme = 2131361802;
}
