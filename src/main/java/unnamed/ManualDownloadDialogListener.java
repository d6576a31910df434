/*
 * Positive-button handler for the manual download prompt built in SettingsItemClickListener. It
 * closes the prompt and shows a cancelable loading dialog. It then queues the download through
 * SettingsFragment.queueTask, passing the owner's fragment and activity, the captured path, root
 * and url, and the loading dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talsavia.apps.pno.R;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.ui.SettingsFragment;

class ManualDownloadDialogListener implements DialogInterface.OnClickListener {
	final SettingsItemClickListener owner;
	final SettingsManager.Item item;
	final String path;
	final String root;
	final String url;

	ManualDownloadDialogListener(SettingsItemClickListener owner, SettingsManager.Item item, String path, String root, String url) {
		this.owner = owner;
		this.item = item;
		this.path = path;
		this.root = root;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The prompt is dismissed before the loading dialog is built, so only one of the two stays
		// on screen.
		dialog.dismiss();

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, R.style.Translucent_NoTitle);
		// The message puts the same "8M" text the prompt showed above the localized please-wait
		// string, and the back key can close it.
		AlertDialog dialogLoading = builder.setTitle(item.name)
				.setMessage("8M" + "\n" + owner.activity.getString(R.string.dialog_msg_please_wait))
				.setCancelable(true).create();
		dialogLoading.show();

		SettingsFragment.queueTask(owner.fragment, owner.activity, path, root, url, dialogLoading);
	}
}
