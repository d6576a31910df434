/*
 * Shows an album of photos and videos as a grid or a list, from either a local folder or a remote
 * source reached through CameraManager, and runs delete, copy and cut on a user selection. Two
 * item lists exist, localItems and remoteItems, and currentItems points at one of them.
 * refreshContent picks the list from the album content type and starts its load: a task posted on
 * the overlay background module for local files, or CameraManager after a connection check for
 * remote ones. Long-click selection mode fills selectedItems, and updateActionBar redraws the bar
 * and adapter after each selection change. Operations open a CameraAlbumSyncDialogFragment as a
 * child fragment, with the in-progress flags read and set by helper classes through the static
 * accessors.
 */
package com.talsavia.apps.pno.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talsavia.apps.hc.bitmaps.UtilsBitmap;
import com.talsavia.apps.hc.module.BackgroundModule;
import com.talsavia.apps.hc.util.UtilsDebug;
import com.talsavia.apps.hc.util.UtilsFile;
import com.talsavia.apps.hc.util.UtilsVideo;
import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.MyActivity;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.CameraManager.FileListItemResult;
import com.talsavia.apps.pno.controller.CameraManager.FileListResult;
import com.talsavia.apps.pno.controller.SettingsManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.controller.UisManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.vlc.util.VLCInstance;

import unnamed.AlbumBackClickListener;
import unnamed.AlbumBackClickListener2;
import unnamed.AlbumEditModeListener;
import unnamed.AlbumGridAdapter;
import unnamed.AlbumListAdapter;
import unnamed.AlbumSelectToggleListener;
import unnamed.AlbumSyncStreamListener;
import unnamed.CopyCancelClickListener;
import unnamed.CopyClickListener;
import unnamed.CopyToLocalCallback;
import unnamed.CopyToLocalResultCallback;
import unnamed.CutCancelClickListener;
import unnamed.CutClickListener;
import unnamed.CutToLocalProgressCallback;
import unnamed.DelayedResumeRefreshTask;
import unnamed.DeleteClickListener;
import unnamed.DeleteFileCallback;
import unnamed.EnterSelectionClickListener;
import unnamed.GridItemClickListener;
import unnamed.GridItemLongClickListener;
import unnamed.ListItemClickListener;
import unnamed.ListItemLongClickListener;
import unnamed.LoadFolderTask;
import unnamed.NameComparator;
import unnamed.ReleaseBackgroundModuleTask;
import unnamed.ReleaseOverlayModuleTask;
import unnamed.ScanTypeClickListener;
import unnamed.SizeComparator;
import unnamed.SortTypeClickListener;
import unnamed.SwitchToLocalClickListener;
import unnamed.SwitchToSdcardClickListener;
import unnamed.SyncAllClickListener;
import unnamed.SyncFileListener;
import unnamed.SyncQuitRunnable;
import unnamed.SyncResultCallback;
import unnamed.TimeComparator;
import unnamed.VideoThumbnailDecoder;

public class AlbumFragment extends Fragment {
	private final int unusedOne;
	private final int unusedMinusOne;
	/**
	 * Sort direction handed to every comparator; starts at -1 and only changes sign, through
	 * reverseSortOf.
	 */
	private int sortType;
	public final Item tempItem;
	/**
	 * Each operation clears its flag before opening its dialog; the cancel listeners and callbacks
	 * read or set it through the static accessors below.
	 */
	private boolean cutInProgress;
	private boolean copyInProgress;
	private boolean deleteInProgress;
	public UisManager.Theme theme;
	public ArrayList<Item> localItems;
	public ArrayList<Item> remoteItems;
	/**
	 * Always the same object as localItems or remoteItems, never a copy: sortIfCurrent and
	 * checkCameraAndLoad compare it with ==, and readers lock on it while walking the shown list.
	 */
	public ArrayList<Item> currentItems;
	public static final String tag = AlbumFragment.class.getName();
	/**
	 * Re-entry guard for loadLocalFolder, set before the folder task is posted.
	 */
	public boolean loadingLocalFolder;
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
	 * posts it.
	 */
	public Handler handler;
	public boolean longClickMode;
	/**
	 * Items picked in long-click mode, matched through Item.equals, i.e. by fileResult; cleared
	 * whenever the shown list changes or selection mode ends.
	 */
	public HashSet<Item> selectedItems;
	/**
	 * One task instance reused for every local load; its folderPath is overwritten before each
	 * post.
	 */
	LoadFolderTask loadFolderTask;
	public BackgroundModule backgroundModule;
	/**
	 * Re-entry guard for checkCameraAndLoad, the remote counterpart of loadingLocalFolder.
	 */
	public boolean scanning;
	SimpleDateFormat dateFormat;
	/**
	 * Static, so the single VideoThumbnailDecoder set in the static block serves every instance.
	 */
	public static UtilsBitmap.BitmapTask.OtherDecoder otherDecoder;
	UtilsVideo videoUtils;
	BackgroundModule overlayBackgroundModule;

	static {
		AlbumFragment.otherDecoder = (new VideoThumbnailDecoder());
	}

	public AlbumFragment() {
		this.unusedOne = 1;
		this.unusedMinusOne = -1;
		this.sortType = -1;
		this.tempItem = new Item();
		this.localItems = new ArrayList<Item>();
		this.remoteItems = new ArrayList<Item>();
		// The remote list is shown first; refreshContent switches to the local list when the
		// content type is local.
		this.currentItems = this.remoteItems;
		this.loadingLocalFolder = false;
		this.handler = new Handler(Looper.getMainLooper());
		this.selectedItems = new HashSet<Item>();
		this.videoUtils = new UtilsVideo();
		// Matches the day group of the regex in getDateFromPattern: four digits, an underscore,
		// four digits.
		this.dateFormat = new SimpleDateFormat("yyyy_MMdd");
		this.loadFolderTask = new LoadFolderTask(this);
		this.scanning = false;
	}

	// Static accessors for the helper classes that work on this fragment.
	public static long accessFileDate(AlbumFragment fragment, String path) {
		return fragment.getFileDate(path);
	}

	public static void refreshStorageBarOf(AlbumFragment fragment, View view) {
		fragment.updateStorageBar(view);
	}

	public static void toggleItemSelectionOf(AlbumFragment fragment, View view, Item item) {
		fragment.toggleSelection(view, item);
	}

	public static void openItemOf(AlbumFragment fragment, Item item, int position) {
		fragment.openItem(item, position);
	}

	public static void sortItemsOf(AlbumFragment fragment, ArrayList list, int sortType, Context context) {
		fragment.sortList(list, sortType, context);
	}

	public static boolean isDeleteInProgress(AlbumFragment fragment) {
		return fragment.deleteInProgress;
	}

	/**
	 * Returns the stored value so a caller can set and test the flag in one expression.
	 */
	public static boolean setDeleteInProgress(AlbumFragment fragment, boolean value) {
		fragment.deleteInProgress = value;
		return value;
	}

	public static void updateActionBarOf(AlbumFragment fragment, View view) {
		fragment.updateActionBar(view);
	}

	public static void selectItemOf(AlbumFragment fragment, View view, Item item) {
		fragment.selectItem(view, item);
	}

	public static boolean accessCopyInProgress(AlbumFragment fragment) {
		return fragment.copyInProgress;
	}

	public static boolean accessSetCopyInProgress(AlbumFragment fragment, boolean value) {
		fragment.copyInProgress = value;
		return value;
	}

	public static void clearSelectionOf(AlbumFragment fragment, View view) {
		fragment.clearSelection(view);
	}

	public static boolean isCutInProgress(AlbumFragment fragment) {
		return fragment.cutInProgress;
	}

	public static boolean accessSetCutInProgress(AlbumFragment fragment, boolean value) {
		fragment.cutInProgress = value;
		return value;
	}

	public static int getSortType(AlbumFragment fragment) {
		return fragment.sortType;
	}

	/** Turns the sort order round: -1 (newest, last name, largest first) or 1. */
	public static void reverseSortOf(AlbumFragment fragment) {
		fragment.sortType = -fragment.sortType;
	}

	public static void selectAllOf(AlbumFragment fragment, View view) {
		fragment.selectAll(view);
	}

	public static int getCurrentCount(AlbumFragment fragment) {
		return fragment.getItemCount();
	}

	public static void refreshContentOf(AlbumFragment fragment, View view) {
		fragment.refreshContent(view);
	}

	public static int getSelectedCountOf(AlbumFragment fragment) {
		return fragment.getSelectedCount();
	}

	public static FileListResult getSelectedResultOf(AlbumFragment fragment) {
		return fragment.getSelectedResult();
	}

	/**
	 * Gives the album fragment first go at a back press. When a child sits in the child container,
	 * an open sync dialog may consume it, otherwise the child back stack is popped; only with no
	 * child does back leave selection mode. Returns false when the fragment is missing, not
	 * resumed, or nothing consumed the press, so the caller can go on with its own handling.
	 */
	public static boolean handleBack(FragmentManager manager) {
		boolean handled = false;
		Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment instanceof AlbumFragment) {
			AlbumFragment albumFragment = (AlbumFragment) fragment;
			if (albumFragment.isResumed()) {
				FragmentManager childManager = albumFragment.getChildFragmentManager();
				Fragment child = childManager.findFragmentById(2131558488);
				if (child != null) {
					if (child instanceof CameraAlbumSyncDialogFragment && ((CameraAlbumSyncDialogFragment) child).handleBack()) {
						handled = true;
					} else if (NavigateFragments.popBack(childManager)) {
						handled = true;
					}
				} else if (albumFragment.isLongClickMode()) {
					albumFragment.setLongClickMode(false);
					albumFragment.exitSelectionMode(albumFragment.getView());
					handled = true;
				}
			}
		}

		return handled;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The theme is captured once per attach and used by onCreateView and applyTheme; a
		// configuration change does not re-read it.
		this.theme = UisManager.getInstance().getTheme(((Context) activity));
	}

	/**
	 * Counts by building a full FileListResult, so only selected items still in currentItems are
	 * counted.
	 */
	private int getSelectedCount() {
		return this.getSelectedResult().itemResults.size();
	}

	private int getItemCount() {
		ArrayList<Item> items = this.currentItems;
		// Locks whichever list object is current at this moment.
		synchronized (items) {
			return this.currentItems.size();
		}
	}

	/**
	 * Clears the selection, leaves long-click mode and redraws; run before every load and list
	 * switch so no stale selection survives.
	 */
	private void exitSelectionMode(View view) {
		HashSet<Item> selected = this.selectedItems;
		synchronized (selected) {
			this.selectedItems.clear();
		}

		this.longClickMode = false;
		this.updateActionBar(view);
	}

	/**
	 * Takes the list lock before the set lock, the same order clearSelection uses, then puts every
	 * shown item in the selection.
	 */
	private void selectAll(View view) {
		ArrayList<Item> items = this.currentItems;
		synchronized (items) {
			HashSet<Item> selected = this.selectedItems;
			synchronized (selected) {
				this.selectedItems.clear();
				Iterator<Item> iterator = this.currentItems.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						break;
					}

					Item item = (Item) iterator.next();
					this.selectedItems.add(item);
				}
			}
		}

		this.updateActionBar(view);
	}

	private void clearSelection(View view) {
		ArrayList<Item> items = this.currentItems;
		synchronized (items) {
			HashSet<Item> selected = this.selectedItems;
			synchronized (selected) {
				this.selectedItems.clear();
			}
		}

		this.updateActionBar(view);
	}

	/**
	 * Re-sorts the shown list with the current setting and redraws; the view must be non-null,
	 * since sortIfCurrent reads its context when the list is current.
	 */
	public void notifySort() {
		this.sortIfCurrent(this.getView(), this.currentItems);
	}

	/**
	 * Shows the RefreshGridView and hides the list view, or the reverse (0 is VISIBLE, 8 is GONE).
	 */
	private void switchListView(View view) {
		if (view != null) {
			if (this.isGridMode(view)) {
				view.findViewById(2131558477).setVisibility(0);
				view.findViewById(2131558478).setVisibility(8);
			} else {
				view.findViewById(2131558477).setVisibility(8);
				view.findViewById(2131558478).setVisibility(0);
			}
		}
	}

	/**
	 * Grid is the default: a null view counts as grid mode, otherwise the folder scan type must be
	 * SCAN_THUMBNAIL.
	 */
	private boolean isGridMode(View view) {
		boolean grid = false;
		if (view == null || CameraManager.FolderScanType.SCAN_THUMBNAIL == CameraManager.getInstance().getFolderScanType(view.getContext())) {
			grid = true;
		}
		return grid;
	}

	/**
	 * With nothing selected this only shows a toast and stays in selection mode; otherwise
	 * selection mode ends after the delete is started.
	 */
	public void delete() {
		if (this.getActivity() != null) {
			FileListResult result = this.getSelectedResult();
			if (result.itemResults.size() > 0) {
				this.deleteSelected(result);
				this.exitSelectionMode(this.getView());
			} else {
				this.showEmptyToast();
			}
		}
	}

	/**
	 * Local content is deleted right here, file by file on the calling thread, and localItems is
	 * pruned afterwards; remote content goes to CameraManager.deleteOneFile with the dialog's
	 * listener and callback.
	 */
	private void deleteSelected(FileListResult result) {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			// The flag is reset before the dialog opens, so each delete run starts out not
			// cancelled. The cancel path sets it through setDeleteInProgress.
			this.deleteInProgress = false;
			CameraAlbumSyncDialogFragment dialog = this.gotoAlbumSyncDialog(activity.getString(2131427574), activity.getString(2131427575), new AlbumEditModeListener(this));
			UtilsFile.OnSaveStreamToFileListener listener = new SyncFileListener(this, activity, dialog);
			if (CameraManager.getInstance().isAlbumContentTypeLocal(((Context) activity))) {
				long lastTime = System.currentTimeMillis();
				int count = result.itemResults.size();
				int index;
				for (index = 0; index < count; ++index) {
					FileListItemResult itemResult = (FileListItemResult) result.itemResults.get(index);
					// Percent is taken before the file is deleted, so four items report 0, 25, 50
					// and 75; the loop never reports 100.
					int percent = index * 100 / count;
					// A quit from the dialog stops before the next file; files already deleted
					// stay deleted.
					if (listener != null && listener.quit()) {
						break;
					}

					UtilsFile.deleteFolderOrFile(itemResult.fPath);
					long elapsed = System.currentTimeMillis() - lastTime;
					lastTime = System.currentTimeMillis();
					// Bytes per second for this one file, timed from the previous step: 2,000,000
					// bytes in 500 ms gives 4,000,000. A zero elapsed time gives 0 instead of
					// dividing by zero.
					double speed = elapsed > 0 ? 1000.0 * (((double) itemResult.size)) / (((double) elapsed)) : 0;
					if (listener != null) {
						listener.progress(percent, speed);
					}
				}

				ArrayList<Item> items = this.localItems;
				synchronized (items) {
					int position = 0;
					while (position < this.localItems.size()) {
						// Entries whose fileResult is among the results are removed; position
						// steps back so the element that slid into the freed slot is checked too.
						if (result.itemResults.contains(this.localItems.get(position).fileResult)) {
							this.localItems.remove(position);
							--position;
						}

						++position;
					}
				}

				this.updateActionBar(this.getView());
				// The dialog is closed 300 ms later through SyncQuitRunnable rather than at once.
				new Handler().postDelayed(new SyncQuitRunnable(this, dialog), 300);
			} else {
				CameraManager.getInstance().deleteOneFile(new DeleteFileCallback(this, dialog), result, listener);
			}
		}
	}

	/**
	 * Copy starts only when the album shows remote content; in local mode the selection is just
	 * dropped. Selection mode ends in both cases, after the result list has been built.
	 */
	public void copy() {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			FileListResult result = this.getSelectedResult();
			if (result.itemResults.size() > 0) {
				if (!CameraManager.getInstance().isAlbumContentTypeLocal(((Context) activity))) {
					this.copyToLocalFolder(activity, result);
				}

				this.exitSelectionMode(this.getView());
			} else {
				this.showEmptyToast();
			}
		}
	}

	/**
	 * Clears copyInProgress, opens the sync dialog whose cancel button runs
	 * CopyCancelClickListener, and starts CameraManager.copyToLocal with a progress callback and a
	 * result callback that both hold the dialog.
	 */
	private void copyToLocalFolder(FragmentActivity activity, FileListResult result) {
		this.copyInProgress = false;
		CameraAlbumSyncDialogFragment dialog = this.gotoAlbumSyncDialog(activity.getString(2131427570), activity.getString(2131427571), new CopyCancelClickListener(this));
		CameraManager.getInstance().copyToLocal(new CopyToLocalCallback(this, dialog), activity, result, new CopyToLocalResultCallback(this, activity, dialog));
	}

	/**
	 * Same flow as copy, through cutToLocalFolder and the cut flag.
	 */
	public void cut() {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			FileListResult result = this.getSelectedResult();
			if (result.itemResults.size() > 0) {
				if (!CameraManager.getInstance().isAlbumContentTypeLocal(((Context) activity))) {
					this.cutToLocalFolder(activity, result);
				}

				this.exitSelectionMode(this.getView());
			} else {
				this.showEmptyToast();
			}
		}
	}

	private void cutToLocalFolder(FragmentActivity activity, FileListResult result) {
		this.cutInProgress = false;
		CameraAlbumSyncDialogFragment dialog = this.gotoAlbumSyncDialog(activity.getString(2131427572), activity.getString(2131427573), new CutCancelClickListener(this));
		CameraManager.getInstance().cutToLocal(new CutToLocalProgressCallback(this, dialog), activity, result, new AlbumSyncStreamListener(this, activity, dialog));
	}

	/**
	 * Copies every remote item regardless of the selection or of which list is shown. The list is
	 * copied into a new result under its lock, and an empty remote list still opens the dialog
	 * with no items.
	 */
	public void copyAll() {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			Iterator<Item> iterator = null;
			FileListResult result = new FileListResult();
			ArrayList<Item> items = this.remoteItems;
			synchronized (items) {
				iterator = this.remoteItems.iterator();
				while (iterator.hasNext()) {
					Item item = iterator.next();
					result.itemResults.add(item.fileResult);
				}
			}

			this.copyToLocalFolder(activity, result);
			this.exitSelectionMode(this.getView());
		}
	}

	/**
	 * Same as copyAll, but moves the files through cutToLocalFolder.
	 */
	public void cutAll() {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			Iterator<Item> iterator = null;
			FileListResult result = new FileListResult();
			ArrayList<Item> items = this.remoteItems;
			synchronized (items) {
				iterator = this.remoteItems.iterator();
				while (iterator.hasNext()) {
					Item item = iterator.next();
					result.itemResults.add(item.fileResult);
				}
			}

			this.cutToLocalFolder(activity, result);
			this.exitSelectionMode(this.getView());
		}
	}

	public boolean isLongClickMode() {
		return this.longClickMode;
	}

	public void setLongClickMode(boolean longClickMode) {
		this.longClickMode = longClickMode;
	}

	/**
	 * Both background modules are created before refreshContent, because a local load posts its
	 * task on the overlay module's handler. Backgrounds follow the theme captured in onAttach, and
	 * updateViews runs first so the adapter exists when refreshContent redraws the action bar.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.backgroundModule = new BackgroundModule(inflater.getContext());
		this.overlayBackgroundModule = new BackgroundModule(inflater.getContext());
		View view = inflater.inflate(2130903047, container, false);
		if (UisManager.Theme.Light == this.theme) {
			view.findViewById(2131558487).setBackgroundResource(2131099743);
			view.findViewById(2131558441).setBackgroundResource(2131099728);
		} else {
			view.findViewById(2131558487).setBackgroundResource(2131099742);
			view.findViewById(2131558441).setBackgroundResource(2131099727);
		}

		view.findViewById(2131558472).setOnClickListener(new AlbumSelectToggleListener(this, view));
		view.findViewById(2131558466).setOnClickListener(new AlbumBackClickListener(this));
		view.findViewById(2131558451).setOnClickListener(new AlbumBackClickListener2(this));
		view.findViewById(2131558468).setOnClickListener(new SwitchToSdcardClickListener(this, view));
		view.findViewById(2131558469).setOnClickListener(new SwitchToLocalClickListener(this, view));
		view.findViewById(2131558471).setOnClickListener(new EnterSelectionClickListener(this, view));
		view.findViewById(2131558485).setOnClickListener(new DeleteClickListener(this));
		view.findViewById(2131558486).setOnClickListener(new CopyClickListener(this));
		view.findViewById(2131558484).setOnClickListener(new CutClickListener(this));
		view.findViewById(2131558482).setOnClickListener(new SortTypeClickListener(this));
		view.findViewById(2131558480).setOnClickListener(new ScanTypeClickListener(this));
		view.findViewById(2131558481).setOnClickListener(new SyncAllClickListener(this));
		this.updateViews(view);
		this.refreshContent(view);
		return view;
	}

	/**
	 * Each goto method first clears back-stack entries named CameraMiddleBaseFragment.tag, the
	 * name showChildFragment gives every entry, then shows its new child.
	 */
	public void gotoSortType() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumSortTypeFragment(), AlbumSortTypeFragment.tag);
	}

	public void gotoSyncAll() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumSyncAllFragment(), AlbumSyncAllFragment.tag);
	}

	public void gotoScanType() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumScanTypeFragment(), AlbumScanTypeFragment.tag);
	}

	public void gotoCut() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumCutFilesFragment(), AlbumCutFilesFragment.tag);
	}

	public void gotoCopy() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumCopyFilesFragment(), AlbumCopyFilesFragment.tag);
	}

	/**
	 * Builds the progress dialog used by delete, copy and cut, with title, cancel text and cancel
	 * action set before it is shown, and returns it so callers can pass it to their callbacks.
	 */
	public CameraAlbumSyncDialogFragment gotoAlbumSyncDialog(String title, String cancel, View.OnClickListener cancelListener) {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		CameraAlbumSyncDialogFragment dialog = new CameraAlbumSyncDialogFragment();
		dialog.setTitle(title);
		dialog.setCancel(cancel);
		dialog.setCancelClick(cancelListener);
		this.showChildFragment(dialog, CameraAlbumSyncDialogFragment.tag);
		return dialog;
	}

	/**
	 * Replaces the child container's content under the back-stack name removeChildFragments
	 * clears. commitAllowingStateLoss lets this run after state is saved, and
	 * executePendingTransactions attaches the child before returning, so handleBack can find it at
	 * once.
	 */
	private void showChildFragment(Fragment fragment, String fragmentTag) {
		FragmentManager childManager = this.getChildFragmentManager();
		childManager.beginTransaction().setCustomAnimations(2130968576, 2130968577, 2130968576, 2130968577).addToBackStack(CameraMiddleBaseFragment.tag).replace(2131558488, fragment, fragmentTag).commitAllowingStateLoss();
		childManager.executePendingTransactions();
	}

	public void gotoDelete() {
		this.removeChildFragments(CameraMiddleBaseFragment.tag);
		this.showChildFragment(new AlbumDeleteFilesFragment(), AlbumDeleteFilesFragment.tag);
	}

	private void removeChildFragments(String name) {
		NavigateFragments.removeAllChildWithName(this.getChildFragmentManager(), name);
	}

	/**
	 * Shown only while attached and with a view; 0 is the short toast duration.
	 */
	private void showEmptyToast() {
		FragmentActivity activity = this.getActivity();
		if (activity != null && this.getView() != null) {
			MyActivity.toastShow(Toast.makeText(((Context) activity), 2131427563, 0));
		}
	}

	/**
	 * Walks currentItems in display order, so results follow the shown order and selected items
	 * outside the shown list are left out.
	 */
	private FileListResult getSelectedResult() {
		FileListResult result = new FileListResult();
		ArrayList<Item> items = this.currentItems;
		synchronized (items) {
			Iterator<Item> iterator = this.currentItems.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}

				Item item = iterator.next();
				if (this.selectedItems.contains(item)) {
					result.itemResults.add(item.fileResult);
				}
			}
		}

		return result;
	}

	/**
	 * Remote load entry: guarded by scanning, it clears the selection and, when
	 * isCameraPingConnected is false, shows a toast and clears the guard. Otherwise it only asks
	 * whether a movie is recording; SyncResultCallback carries on, and this method leaves scanning
	 * set.
	 */
	private void checkCameraAndLoad(View view) {
		if (view != null && !this.scanning) {
			this.scanning = true;
			this.exitSelectionMode(view);
			Context context = view.getContext();
			if (!UavManager.getInstance().isCameraPingConnected()) {
				// The toast appears only while the remote list is on screen and the view exists;
				// its text depends on isCameraConnected.
				if (this.remoteItems == this.currentItems && this.getView() != null) {
					MyActivity.toastShow(Toast.makeText(context, UavManager.getInstance().isCameraConnected() ? 2131427630 : 2131427629, 0));
				}

				this.scanning = false;
			} else {
				CameraManager.getInstance().isMovieRecording(new SyncResultCallback(this, context, view));
			}
		}
	}

	/**
	 * Sorts only when the given list is the shown one, compared by reference; the action bar is
	 * redrawn either way.
	 */
	private void sortIfCurrent(View view, ArrayList<Item> items) {
		if (items == this.currentItems) {
			this.sortList(this.currentItems, this.sortType, view.getContext());
		}

		this.updateActionBar(view);
	}

	/**
	 * Picks a comparator from the folder sort setting, each built with the direction sortType; any
	 * other setting leaves the list unchanged. Sorting holds the list's own lock, the one readers
	 * take.
	 */
	private void sortList(ArrayList<Item> items, int sortType, Context context) {
		if (items != null && context != null) {
			Comparator<Item> comparator = null;
			CameraManager.FolderSort folderSort = CameraManager.getInstance().getFolderSort(context);
			if (folderSort == CameraManager.FolderSort.SORT_TIME) {
				comparator = new TimeComparator(this, sortType);
			} else if (folderSort == CameraManager.FolderSort.SORT_NAME) {
				comparator = new NameComparator(this, sortType);
			} else if (folderSort == CameraManager.FolderSort.SORT_SIZE) {
				comparator = new SizeComparator(this, sortType);
			}

			if (comparator != null) {
				synchronized (items) {
					Collections.sort(items, comparator);
				}
			}
		}
	}

	/**
	 * Local content hides the sync, cut and copy buttons (8 is GONE) and marks the local switch
	 * selected; the matching list is then made current and its load started.
	 */
	private void refreshContent(View view) {
		if (view != null) {
			boolean local = CameraManager.getInstance().isAlbumContentTypeLocal(view.getContext());
			view.findViewById(2131558469).setSelected(local);
			view.findViewById(2131558468).setSelected(!local);
			view.findViewById(2131558481).setVisibility(local ? 8 : 0);
			view.findViewById(2131558484).setVisibility(local ? 8 : 0);
			view.findViewById(2131558486).setVisibility(local ? 8 : 0);
			if (local) {
				this.switchItemList(view, this.localItems);
				this.loadLocalFolder(view);
			} else {
				this.switchItemList(view, this.remoteItems);
				this.checkCameraAndLoad(view);
			}
		}
	}

	/**
	 * Switching lists ends selection mode, since selectedItems would otherwise hold items of the
	 * other list.
	 */
	private void switchItemList(View view, ArrayList<Item> items) {
		this.currentItems = items;
		this.exitSelectionMode(view);
	}

	/**
	 * Rebuilds the grid or list for the current scan type, then refreshes the storage bar and
	 * colors; onConfigurationChanged calls it again so the column count follows orientation.
	 */
	public void updateViews(View view) {
		if (view != null) {
			this.switchListView(view);
			if (this.isGridMode(view)) {
				this.setupGridView(view);
			} else {
				this.setupListView(view);
			}

			this.updateStorageBar(view);
			this.applyTheme(view, true);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.updateViews(this.getView());
	}

	/**
	 * Column width is screen width over the column count: 1080 px over 4 columns gives 270. If
	 * that is under the minimum dimension, the minimum is used and the count becomes -1,
	 * GridView's AUTO_FIT, so the grid decides how many columns fit.
	 */
	private void setupGridView(View view) {
		if (view != null) {
			DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
			int columns = this.getGridColumnCount(view.getContext());
			int columnWidth = metrics.widthPixels / columns;
			int minColumnWidth = view.getResources().getDimensionPixelSize(2131296274);
			int autoFit = -1;
			if (columnWidth < minColumnWidth) {
				columnWidth = minColumnWidth;
				columns = autoFit;
			}

			GridView gridView = ((RefreshGridView) view.findViewById(2131558477)).getRefreshView();
			gridView.setVerticalSpacing(0);
			gridView.setHorizontalSpacing(0);
			gridView.setColumnWidth(columnWidth);
			gridView.setNumColumns(columns);
			gridView.setStretchMode(3);
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setSelector(2131099688);
			gridView.setAdapter(new AlbumGridAdapter(this, gridView, columnWidth));
			gridView.setOnItemClickListener(new GridItemClickListener(this, view));
			gridView.setOnItemLongClickListener(new GridItemLongClickListener(this, view));
		}
	}

	/**
	 * Flips one item in or out of the selection under the set lock, then redraws.
	 */
	private void toggleSelection(View view, Item item) {
		synchronized (this.selectedItems) {
			if (this.selectedItems.contains(item)) {
				this.selectedItems.remove(item);
			} else {
				this.selectedItems.add(item);
			}
		}

		this.updateActionBar(view);
	}

	/**
	 * A video, judged from rPath, opens in the video player with that path; anything else opens
	 * the photo gallery over the whole shown list at the given position.
	 */
	private void openItem(Item item, int position) {
		if (UtilsFile.isVideoString(item.fileResult.rPath)) {
			NavigateFragments.gotoMyVideoPlayer(this.getActivity(), item.fileResult.rPath);
		} else {
			NavigateFragments.gotoAlbumPhotoGallery(this.getActivity(), this.currentItems, position);
		}
	}

	/**
	 * Adds the item only if absent and redraws only then, so repeated long clicks on one item
	 * change nothing.
	 */
	private void selectItem(View view, Item item) {
		HashSet<Item> selected = this.selectedItems;
		synchronized (selected) {
			if (!this.selectedItems.contains(item)) {
				this.selectedItems.add(item);
				this.updateActionBar(view);
			}
		}
	}

	private void setupListView(View view) {
		if (view != null) {
			ListView listView = ((RefreshListView) view.findViewById(2131558478)).getRefreshView();
			listView.setDividerHeight(0);
			listView.setVerticalScrollBarEnabled(false);
			listView.setSelector(2131099688);
			listView.setAdapter(new AlbumListAdapter(this, listView, view));
			listView.setOnItemClickListener(new ListItemClickListener(this, view));
			listView.setOnItemLongClickListener(new ListItemLongClickListener(this, view));
		}
	}

	/**
	 * Orientation 2 is landscape and gets 7 columns; anything else, including a null context, gets
	 * 4.
	 */
	private int getGridColumnCount(Context context) {
		int columns;
		if (context != null && context.getResources().getConfiguration().orientation == 2) {
			columns = 7;
		} else {
			columns = 4;
		}

		return columns;
	}

	/**
	 * In long-click mode the select toggle, selection count, and edit buttons show and the normal
	 * bar hides; otherwise the reverse. It ends by notifying the adapter of whichever view is
	 * active so its cells redraw.
	 */
	private void updateActionBar(View view) {
		if (view != null) {
			if (this.longClickMode) {
				view.findViewById(2131558471).setVisibility(8);
				TextView selectToggle = (TextView) view.findViewById(2131558472);
				selectToggle.setVisibility(0);
				// The toggle text switches only when the list is non-empty and every item is
				// selected; an empty list always shows the first text.
				if (this.getItemCount() > 0 && this.getSelectedCount() == this.getItemCount()) {
					selectToggle.setText(2131427551);
				} else {
					selectToggle.setText(2131427550);
				}

				view.findViewById(2131558451).setVisibility(8);
				view.findViewById(2131558466).setVisibility(0);
				view.findViewById(2131558467).setVisibility(8);
				TextView selectedText = (TextView) view.findViewById(2131558470);
				selectedText.setVisibility(0);
				selectedText.setText(view.getResources().getString(2131427553, new Object[]{Integer.valueOf(this.getSelectedCount())}));
				view.findViewById(2131558479).setVisibility(8);
				view.findViewById(2131558483).setVisibility(0);
				// Cut, delete and copy buttons are marked selected when nothing is selected.
				int hasSelection = this.getSelectedCount() > 0 ? 1 : 0;
				view.findViewById(2131558484).setSelected(hasSelection == 0);
				view.findViewById(2131558485).setSelected(hasSelection == 0);
				view.findViewById(2131558486).setSelected(hasSelection == 0);
			} else {
				view.findViewById(2131558471).setVisibility(0);
				view.findViewById(2131558472).setVisibility(8);
				view.findViewById(2131558451).setVisibility(0);
				view.findViewById(2131558466).setVisibility(8);
				view.findViewById(2131558467).setVisibility(0);
				view.findViewById(2131558470).setVisibility(8);
				view.findViewById(2131558479).setVisibility(0);
				view.findViewById(2131558483).setVisibility(8);
			}

			if (this.isGridMode(view)) {
				BaseAdapter gridAdapter = (BaseAdapter) ((RefreshGridView) view.findViewById(2131558477)).getRefreshView().getAdapter();
				if (gridAdapter != null) {
					gridAdapter.notifyDataSetChanged();
				}
			} else {
				BaseAdapter listAdapter = (BaseAdapter) ((RefreshListView) view.findViewById(2131558478)).getRefreshView().getAdapter();
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Used is total minus available, both clamped to at least 0. Progress is max * used / total in
	 * float, avoiding long overflow: max 100, total 32 GB, available 8 GB gives 75. A zero total
	 * gives 0 instead of dividing by zero.
	 */
	private void updateStorageBar(View view) {
		if (view != null) {
			long available = SettingsManager.getInstance().getExternalDirRootAvailableSpaceSize();
			long total = SettingsManager.getInstance().getExternalDirRootTotalSpaceSize();
			TextView usedText = (TextView) view.findViewById(2131558475);
			TextView totalText = (TextView) view.findViewById(2131558476);
			ProgressBar bar = (ProgressBar) view.findViewById(2131558474);
			long used = total - available;
			if (used < 0) {
				used = 0;
			}

			if (total < 0) {
				total = 0;
			}

			int progress = total > 0 ? ((int) ((((float) bar.getMax())) * (((float) used)) / (((float) total)))) : 0;
			bar.setProgress(progress);
			usedText.setText(UtilsFile.getFileSize(used));
			totalText.setText(UtilsFile.getFileSize(total));
		}
	}

	/**
	 * The highlighted flag picks between two text color sets per theme; the bar background depends
	 * only on the theme.
	 */
	private void applyTheme(View view, boolean highlighted) {
		if (view != null) {
			TextView usedText = (TextView) view.findViewById(2131558475);
			TextView totalText = (TextView) view.findViewById(2131558476);
			View storageBar = view.findViewById(2131558473);
			if (highlighted) {
				if (UisManager.Theme.Light == this.theme) {
					storageBar.setBackgroundResource(2131099706);
					usedText.setTextColor(view.getResources().getColorStateList(2131099802));
					totalText.setTextColor(view.getResources().getColorStateList(2131099802));
				} else {
					storageBar.setBackgroundResource(2131099705);
					usedText.setTextColor(view.getResources().getColorStateList(2131099801));
					totalText.setTextColor(view.getResources().getColorStateList(2131099801));
				}
			} else if (UisManager.Theme.Light == this.theme) {
				storageBar.setBackgroundResource(2131099706);
				usedText.setTextColor(view.getResources().getColorStateList(2131099800));
				totalText.setTextColor(view.getResources().getColorStateList(2131099800));
			} else {
				storageBar.setBackgroundResource(2131099705);
				usedText.setTextColor(view.getResources().getColorStateList(2131099799));
				totalText.setTextColor(view.getResources().getColorStateList(2131099799));
			}
		}
	}

	/**
	 * Reloads the current list on every resume, then schedules DelayedResumeRefreshTask 100 ms
	 * later on the view's queue.
	 */
	@Override
	public void onResume() {
		super.onResume();
		View view = this.getView();
		if (view != null) {
			this.refreshContent(view);
			view.postDelayed(new DelayedResumeRefreshTask(this), 100);
		}
	}

	/**
	 * Local load entry: guarded by loadingLocalFolder, it clears the selection and posts
	 * loadFolderTask on the overlay module's thread with the path from CameraManager. The guard is
	 * cleared here only when no module exists, as before onCreateView or after onDestroyView.
	 */
	private void loadLocalFolder(View view) {
		if (view != null && !this.loadingLocalFolder) {
			this.loadingLocalFolder = true;
			this.exitSelectionMode(view);
			this.loadFolderTask.folderPath = CameraManager.getInstance().getLocalAlbumFolderPath(view.getContext());
			if (this.overlayBackgroundModule != null) {
				Handler folderHandler = this.overlayBackgroundModule.getHandler();
				// Removing before posting keeps at most one pending run of the shared task in the
				// queue.
				folderHandler.removeCallbacks(this.loadFolderTask);
				folderHandler.post(this.loadFolderTask);
			} else {
				this.loadingLocalFolder = false;
			}

			this.updateActionBar(view);
		}
	}

	/**
	 * EXIF date first. If it is not positive, videos try the name prefix, then libVLC metadata,
	 * then getDateFallback, returning the first positive value; anything still without a date
	 * tries the path pattern, then the file's modified time. Non-video files go straight from EXIF
	 * to the pattern.
	 */
	private long getFileDate(String path) {
		long date = UtilsFile.imageExifDate(path);
		if (date <= 0) {
			if (UtilsFile.isVideo(path)) {
				date = this.getDateFromFileName(path);
				if (date > 0) {
					return date;
				}
				date = this.getDateFromMetadata(path);
				if (date > 0) {
					return date;
				}
				date = this.getDateFallback(path);
				if (date > 0) {
					return date;
				}
			}
			date = this.getDateFromPattern(path);
			if (date <= 0) {
				date = UtilsFile.fileModifiedDate(path);
			}
		}
		return date;
	}

	private long getDateFallback(String path) {
		return 0;
	}

	/**
	 * Reads the first 16 characters of the file name as a camera date-time; names of 16 characters
	 * or fewer, and any exception, give 0.
	 */
	private long getDateFromFileName(String path) {
		long date = 0;
		try {
			String name = new File(path).getName();
			if (name.length() > 16) {
				date = this.videoUtils.getCameraDateTime(name.substring(0, 16));
			}
		} catch (Exception e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		}

		return date;
	}

	/**
	 * Parses the file with libVLC and reads meta field 8 through getDateTime. The Media is
	 * released in finally, also when parsing throws, and failures give 0.
	 */
	private long getDateFromMetadata(String path) {
		long date = 0;
		Media media = null;
		try {
			media = new Media(VLCInstance.get(), LibVLC.PathToURI(path));
			media.parse();
			date = this.videoUtils.getDateTime(media.getMeta(8));
		} catch (Exception e) {
			if (UtilsDebug.debugExp) {
				e.printStackTrace();
			}
		} finally {
			if (media != null) {
				media.release();
			}
		}

		return date;
	}

	/**
	 * The greedy leading .* makes the match the last day_time pair in the path. The day part is
	 * parsed with dateFormat and the six time digits are added as one number times 200, so 000130
	 * adds 26000 ms. No match or a parse failure returns -1.
	 */
	private long getDateFromPattern(String path) {
		if (path != null) {
			Matcher matcher = Pattern.compile(".*(\\d{4}_\\d{2}\\d{2})_(\\d{6}).*").matcher(path);
			if (matcher.find()) {
				String day = matcher.group(1);
				String time = matcher.group(2);
				if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(((CharSequence) time))) {
					try {
						long dayTime = this.dateFormat.parse(day).getTime();
						return 200 * Long.valueOf(time).longValue() + dayTime;
					} catch (Exception e) {
						if (UtilsDebug.debugExp) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Each module goes to a release task run through SettingsManager.runBackground, which keeps
	 * its own reference; nulling the field afterwards makes a later loadLocalFolder see no module
	 * and clear its guard.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.backgroundModule != null) {
			BackgroundModule module = this.backgroundModule;
			SettingsManager.getInstance().runBackground(new ReleaseBackgroundModuleTask(this, module));
			this.backgroundModule = null;
		}

		if (this.overlayBackgroundModule != null) {
			BackgroundModule overlayModule = this.overlayBackgroundModule;
			SettingsManager.getInstance().runBackground(new ReleaseOverlayModuleTask(this, overlayModule));
			this.overlayBackgroundModule = null;
		}
	}

	/**
	 * Row model for both lists; fileResult carries the paths and size used by delete, copy and
	 * open.
	 */
	public static class Item {
		public boolean checked;
		public FileListItemResult fileResult = new FileListItemResult();
		public UtilsBitmap.BitmapTask.Type bitmapType = UtilsBitmap.BitmapTask.Type.TYPE_FILE;

		@Override
		public boolean equals(Object o) {
			// Equality is by fileResult alone, which the contains checks in this class depend on.
			return o instanceof Item ? fileResult.equals(((Item) o).fileResult) : false;
		}
	}

}
