package unnamed;

import android.os.Message;

import java.util.ArrayList;

import oc.module.EventProcess;
import oc.module.UIScaler;

/**
 * Handles UIScaler.reset: arg1/arg2 are the view's width and height, obj a ResetRequest. The rates
 * are the size (less paddingTop in height) over the design size, or fixedRatio for both when one
 * is set. Listeners hear of it when a value changed or the reset is forced.
 */
public class ResetProcess extends EventProcess {
	final UIScaler scaler;

	public ResetProcess(UIScaler scaler, int event, int state) {
		super(event, state);
		this.scaler = scaler;
	}

	@Override
	public void run(Message msg) {
		// Zero or negative sizes and other payloads are ignored: nothing is stored and no listener
		// hears of it.
		if (!(msg.obj instanceof ResetRequest) || msg.arg1 <= 0 || msg.arg2 <= 0) {
			return;
		}
		ResetRequest request = (ResetRequest) msg.obj;
		ArrayList<UIScaler.UIScalerListener> listeners;
		synchronized (scaler) {
			float width = msg.arg1;
			float height = msg.arg2 - request.paddingTop;
			// Without a view the stored density is kept, so density alone cannot count as a
			// change.
			float density = request.view != null ? request.view.getResources().getDisplayMetrics().density : scaler.density;
			boolean changed = width != scaler.baseWidth || height != scaler.baseHeight
					|| density != scaler.density || request.textScale != scaler.textScale;
			if (!changed && !request.forceReset) {
				return;
			}
			scaler.baseWidth = width;
			scaler.baseHeight = height;
			scaler.density = density;
			// A textScale of zero or below is stored as 1.
			scaler.textScale = request.textScale > 0 ? request.textScale : 1;
			if (scaler.fixedRatio > 0) {
				scaler.widthRate = scaler.heightRate = scaler.fixedRatio;
			} else {
				// Example: arg1 720, arg2 1300 and paddingTop 20 against a 1080 x 1920 design give
				// 0.667 for both rates.
				scaler.widthRate = width / scaler.designWidth;
				scaler.heightRate = height / scaler.designHeight;
			}
			// Listeners are copied under the lock and told outside it, so they may register or
			// unregister meanwhile.
			listeners = new ArrayList<UIScaler.UIScalerListener>(scaler.listeners);
		}
		for (UIScaler.UIScalerListener l : listeners) {
			l.onUIScalerChanged(scaler);
		}
	}
}
