/*
 * Runnable that, when run, calls the static SettingsManager.loadContents with the held context and
 * item. The call does not go through the held SettingsManager instance.
 */
package unnamed;

import android.content.Context;

import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.SettingsManager.Item;

public class ContentsLoader implements Runnable {
	
	final SettingsManager manager;
	final Context context;
	final Item item;

	public ContentsLoader(SettingsManager manager, Context context, Item item) {
		this.manager = manager;
		this.context = context;
		this.item = item;
	}
	
	public void run() {
		SettingsManager.loadContents(context, item);
	}

}
