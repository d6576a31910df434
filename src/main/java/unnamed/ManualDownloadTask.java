/*
 * Background job that fetches an archive from url and unpacks it under root, but only when no file
 * exists yet at path. After unpacking it asks UtilsFile for the root folder. doBackground always
 * returns null, so no result data comes from here.
 */
package unnamed;

import android.os.Bundle;

import com.talsavia.apps.hc.module.BackgroundRunnable;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsNet;
import com.talsavia.apps.hc.util.UtilsNet.DataHttpResponse;
import com.talsavia.apps.pno.ui.SettingsFragment;

import java.io.InputStream;

public class ManualDownloadTask implements BackgroundRunnable {

	final SettingsFragment fragment;
	final String path;
	final String url;
	final String root;

	public ManualDownloadTask(SettingsFragment fragment, String path, String url, String root) {
		this.fragment = fragment;
		this.path = path;
		this.url = url;
		this.root = root;
	}
	
	@Override
	public Bundle doBackground() {
		// Because of this check, once the page at path is on disk a rerun does nothing and makes
		// no network request.
		if (!UtilsFile.isFile(path)) {
			DataHttpResponse response = UtilsNet.httpGetData(url);
			InputStream is = null;
			try {
				is = response.getInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			}
			UtilsFile.unzipFile(is, root);

			UtilsFile.makeFolder(root, true);
		}
		return null;
	}

}
