package unnamed;

import android.os.Message;

import oc.module.EventProcess;
import oc.module.UIScaler;

/**
 * Gives a newly registered listener (msg.obj) the current values, if it is still registered.
 */
public class ReportProcess extends EventProcess {
	final UIScaler scaler;

	public ReportProcess(UIScaler scaler, int event, int state) {
		super(event, state);
		this.scaler = scaler;
	}

	@Override
	public void run(Message msg) {
		if (msg.obj instanceof UIScaler.UIScalerListener) {
			UIScaler.UIScalerListener listener = (UIScaler.UIScalerListener) msg.obj;
			boolean registered;
			// Only the membership check holds the scaler's lock; the callback runs outside it.
			synchronized (scaler) {
				registered = scaler.listeners.contains(listener);
			}
			if (registered) {
				listener.onUIScalerChanged(scaler);
			}
		}
	}
}
