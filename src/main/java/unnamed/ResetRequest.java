package unnamed;

import android.view.View;

import oc.module.UIScaler;

/**
 * The arguments of UIScaler.reset other than the size, which travels in the message.
 */
public class ResetRequest {
	/**
	 * Carried in the message's obj; paddingTop is taken off the height before the rates are worked
	 * out.
	 */
	final UIScaler scaler;
	public final View view;
	public final float textScale;
	public final int paddingTop;
	public final boolean forceReset;

	public ResetRequest(UIScaler scaler, View view, float textScale, int paddingTop, boolean forceReset) {
		this.scaler = scaler;
		this.view = view;
		this.textScale = textScale;
		this.paddingTop = paddingTop;
		this.forceReset = forceReset;
	}
}
