package com.talsavia.apps.pno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talsavia.apps.hc.views.RefreshGridView;
import com.talsavia.apps.hc.views.RefreshListView;
import com.talsavia.apps.pno.controller.CameraManager;
import com.talsavia.apps.pno.controller.UavManager;
import com.talsavia.apps.pno.ui.AlbumFragment;
import com.talsavia.apps.pno.ui.AlbumPhotoGalleryViewPagerItem;
import com.talsavia.apps.pno.ui.MyVideoPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.LibVLC;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.BindException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.CameraHost;
import standin.Hosts;
import standin.TcpStandin;

/**
 * The album (main screen tile 2): the camera's SD files and the phone's album folder, browsed,
 * viewed, played, copied, moved, deleted, sorted and synced as a user does.
 */
public class AlbumJobsTest extends AppTestBase {
	AlbumFragment album;

	@Before
	public void freshCardAndPhone() throws Exception {
		// a new card each test (two photos, then a movie), a phone with an SD card and room on it
		Hosts.camera.stop();
		// A new host for each test gives a fresh card and an empty command log.
		Hosts.camera = new CameraHost();
		// This tries 31 times, 100 ms apart (about 3 s), then rethrows.
		for (int i = 0;; i++) {
			try {
				Hosts.camera.start();
				break;
			} catch (BindException e) {
				// the old sockets take a moment to let go of the ports
				if (i == 30) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		// These are the block count, free blocks and available blocks: 800 available leaves room
		// to copy. notEnoughSpaceCopiesNothing sets them to 0.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 800, 800);
	}

	@After
	public void unknownMediaLength() {
		// Clearing this lets other tests see an unknown movie length.
		System.clearProperty(LibVLC.MEDIA_LENGTH_PROPERTY);
	}

	private void openAlbum() {
		saveAccount(7, "pilot@example.com");
		startApp();
		// the camera answers the ping a few seconds after the start
		for (int t = 0; t < 100 && !UavManager.getInstance().isCameraPingConnected(); t++) {
			idle(100);
		}
		GridView main = ((RefreshGridView) currentFragment().getView().findViewById(R.id.main_grid)).getRefreshView();
		// Tile 2 is the album.
		main.performItemClick(null, 2, 2);
		idle(1000);
		album = (AlbumFragment) currentFragment();
		// This waits for the listing to finish, then one more second for the work that follows it.
		for (int t = 0; t < 100 && album.scanning; t++) {
			idle(100);
		}
		idle(1000);
	}

	/** Switches to the phone's album and waits for its folder to be read. */
	private void showPhone() {
		click(view(), R.id.local);
		for (int t = 0; t < 100 && album.loadingLocalFolder; t++) {
			idle(100);
		}
	}

	private View view() {
		return album.getView();
	}

	private AbsListView shown() {
		return view().findViewById(R.id.refreshGridView).getVisibility() == View.VISIBLE
				? ((RefreshGridView) view().findViewById(R.id.refreshGridView)).getRefreshView()
				: ((RefreshListView) view().findViewById(R.id.refreshListView)).getRefreshView();
	}

	/** The names the grid or list on screen shows, in order (padding cells left out). */
	private List<String> listed() {
		List<String> names = new ArrayList<String>();
		AbsListView v = shown();
		for (int i = 0; i < v.getAdapter().getCount(); i++) {
			AlbumFragment.Item item = (AlbumFragment.Item) v.getAdapter().getItem(i);
			// The comparison is by identity: the padding cells are the single tempItem object.
			if (item != album.tempItem) {
				names.add(item.fileResult.name);
			}
		}
		return names;
	}

	private static List<String> card() {
		List<String> names = new ArrayList<String>();
		for (String p : Hosts.camera.getFiles()) {
			// Card paths separate folders with backslashes, as in the camera's FPATH.
			names.add(p.substring(p.lastIndexOf('\\') + 1));
		}
		return names;
	}

	private static List<Integer> commands() {
		List<Integer> l = new ArrayList<Integer>();
		for (CameraHost.Command c : Hosts.camera.getCommands()) {
			l.add(c.cmd);
		}
		return l;
	}

	private static File phoneAlbum() {
		return new File(CameraManager.getInstance().getLocalAlbumFolderPath(RuntimeEnvironment.getApplication()));
	}

	private static List<String> phone() {
		String[] names = phoneAlbum().list();
		// list() gives null while the folder does not exist. Sorting makes the comparisons
		// independent of file system order.
		List<String> l = names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
		Collections.sort(l);
		return l;
	}

	private void longPress(int position) {
		AbsListView v = shown();
		// The listener is called directly, with a null view.
		v.getOnItemLongClickListener().onItemLongClick(v, null, position, position);
		idle(300);
	}

	private void tap(int position) {
		shown().performItemClick(null, position, position);
		idle(1000);
	}

	private Fragment middle() {
		return album.getChildFragmentManager().findFragmentById(R.id.middle_fragment);
	}

	/** Confirms the album's open dialog (copy, cut, delete) and lets the work run. */
	private void confirm() {
		click(middle().getView(), R.id.dialog_confirm_quit);
		waitForProgress();
	}

	/** Waits (up to some seconds) until the progress dialog closes. */
	private void waitForProgress() {
		for (int t = 0; t < 100 && middle() != null; t++) {
			idle(100);
		}
	}

	/** Picks a row of the album's open menu (sort, view, sync all). */
	private void pick(int row) {
		// Rows 0 to 2 map to item1 to item3.
		click(middle().getView(), new int[] { R.id.item1, R.id.item2, R.id.item3 }[row]);
		idle(500);
	}

	private static void write(File f, byte[] data) throws Exception {
		// The album folder may not exist yet on a new install.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
	}

	/** Gives the video player's surface view a surface, as the window does once it is laid out. */
	private void showSurface(View player) {
		final SurfaceView sv = (SurfaceView) ((ViewGroup) player.findViewById(R.id.surfaceView1)).getChildAt(0);
		// This is a real Surface for the player to draw on. The proxy returns it from getSurface
		// and passes every other call to the view's own holder.
		final Surface surface = new Surface(new SurfaceTexture(0));
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(p, m, a) -> "getSurface".equals(m.getName()) ? surface : m.invoke(sv.getHolder(), a));
		// Each registered callback is called as the window would: created, then changed to
		// 640×360.
		for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
			c.surfaceChanged(holder, 0, 640, 360);
		}
		idle(500);
	}

	@Test
	public void browseCameraFiles() {
		openAlbum();
		// newest first, after the recording check (2016) and the list (3015), each with its thumbnail
		List<String> card = card();
		// card() holds the files oldest first, and the album shows them reversed.
		assertEquals(Arrays.asList(card.get(2), card.get(1), card.get(0)), listed());
		List<Integer> seen = commands();
		// retainAll keeps the order in which the commands were sent and drops the rest.
		seen.retainAll(Arrays.asList(2016, 3015, 4001));
		assertEquals(Arrays.asList(2016, 3015, 4001, 4001, 4001), seen);
	}

	@Test
	public void cameraRecordingRefusesTheList() throws Exception {
		// This puts the camera into recording before the album is opened.
		new URL("http://" + TcpStandin.ADDRESS + ":" + Hosts.camera.getHttpPort() + "/?custom=1&cmd=2001&par=1").openStream().close();
		Thread.sleep(1100);
		openAlbum();
		assertEquals(activity.getString(R.string.text_album_sync_all_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, listed().size());
		assertFalse(commands().contains(3015));
	}

	@Test
	public void browsePhoneAlbum() throws Exception {
		openAlbum();
		write(new File(phoneAlbum(), "2016_0102_030405_001.JPG"), CameraHost.JPEG);
		write(new File(phoneAlbum(), "2016_0102_040405_002.MOV"), new byte[100]);
		// .nomedia must not be listed.
		write(new File(phoneAlbum(), ".nomedia"), new byte[0]);
		showPhone();
		// The time in each name puts the 04:04:05 movie before the 03:04:05 photo.
		assertEquals(Arrays.asList("2016_0102_040405_002.MOV", "2016_0102_030405_001.JPG"), listed());
		// nothing to copy or move from the phone to itself
		assertEquals(View.GONE, view().findViewById(R.id.sync_all).getVisibility());
	}

	@Test
	public void viewPhotosAndPlayVideo() {
		// The player reports a 10 s movie, so the middle of the bar is 5 s.
		System.setProperty(LibVLC.MEDIA_LENGTH_PROPERTY, "10000");
		openAlbum();
		List<String> shown = listed();
		tap(1);
		View gallery = currentFragment().getView();
		TextView title = (TextView) gallery.findViewById(R.id.fragment_account_title);
		// Position 1 of 3 is shown as "2 / 3".
		assertEquals("2 / 3", ((TextView) gallery.findViewById(R.id.fragment_photo_gallery_page_info)).getText().toString());
		assertEquals(shown.get(1), title.getText().toString());
		assertTrue(commands().contains(4002));
		// swipe back to the movie and play it
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.fragment_photo_gallery_viewpager);
		pager.setCurrentItem(0);
		idle(500);
		assertEquals(shown.get(0), title.getText().toString());
		for (int i = 0; i < pager.getChildCount(); i++) {
			AlbumPhotoGalleryViewPagerItem page = (AlbumPhotoGalleryViewPagerItem) pager.getChildAt(i);
			if (shown.get(0).equals(page.getTitle())) {
				page.findViewById(R.id.download_play).performClick();
			}
		}
		idle(500);
		View player = ((MyVideoPlayerFragment) currentFragment()).getView();
		showSurface(player);
		LibVLC vlc = LibVLC.getInstance();
		assertEquals("http://" + CameraManager.host + "/CARDV/MOVIE/" + shown.get(0), vlc.getMrl());
		assertTrue(vlc.isPlaying());
		click(player, R.id.playPause);
		assertFalse(vlc.isPlaying());
		click(player, R.id.playPause);
		assertTrue(vlc.isPlaying());
		// drag the bar to its middle: 5 s into the 10 s movie
		SeekBar bar = (SeekBar) player.findViewById(R.id.progress);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(bar.getMax() / 2);
		drag.onStopTrackingTouch(bar);
		// The 5000 to 6000 ms window allows for play time passing after the seek.
		assertTrue(vlc.getTime() >= 5000 && vlc.getTime() < 6000);
		// the app left and come back to: the movie that stopped plays again
		controller.pause();
		assertFalse(vlc.isPlaying());
		controller.resume();
		showSurface(player);
		assertTrue(LibVLC.getInstance().isPlaying());
	}

	@Test
	public void copySelectedToPhone() {
		openAlbum();
		List<String> shown = listed();
		// The long press selects item 0 and starts selecting, and the tap adds item 2.
		longPress(0);
		tap(2);
		click(view(), R.id.copy);
		confirm();
		// phone() is sorted by name, so the oldest file, shown.get(2), comes first.
		assertEquals(Arrays.asList(shown.get(2), shown.get(0)), phone());
		assertEquals(3, card().size());
		assertEquals(shown, listed());
		assertNull(middle());
	}

	@Test
	public void cancelCopy() throws Exception {
		openAlbum();
		// The 1.5 s delay holds the download open long enough to cancel it.
		Hosts.camera.setDownloadDelay(1500);
		longPress(0);
		click(view(), R.id.copy);
		click(middle().getView(), R.id.dialog_confirm_quit);
		// the progress dialog: its cancel asks first
		assertEquals(activity.getString(R.string.album_copy_title),
				((TextView) middle().getView().findViewById(R.id.dialog_title)).getText().toString());
		// Quitting the progress dialog opens a question inside it, and the next click confirms
		// that question.
		click(middle().getView(), R.id.dialog_confirm_quit);
		click(middle().getChildFragmentManager().findFragmentById(R.id.fragment_center_dialog).getView(), R.id.dialog_confirm_quit);
		// past the download's answer: the copy stops at its first bytes and drops the part file
		Thread.sleep(2500);
		idle(500);
		assertNull(middle());
		assertEquals(0, phone().size());
		assertEquals(3, card().size());
	}

	@Test
	public void cutSelectedToPhone() {
		openAlbum();
		List<String> shown = listed();
		longPress(1);
		click(view(), R.id.cut);
		confirm();
		assertEquals(Arrays.asList(shown.get(1)), phone());
		// The card keeps the other two files in its oldest-first order.
		assertEquals(Arrays.asList(shown.get(2), shown.get(0)), card());
		assertEquals(Arrays.asList(shown.get(0), shown.get(2)), listed());
	}

	@Test
	public void deleteOnCamera() {
		openAlbum();
		List<String> shown = listed();
		longPress(0);
		click(view(), R.id.delete);
		confirm();
		assertEquals(Arrays.asList(shown.get(2), shown.get(1)), card());
		assertEquals(Arrays.asList(shown.get(1), shown.get(2)), listed());
		assertTrue(commands().contains(4003));
	}

	@Test
	public void deleteOnPhone() throws Exception {
		openAlbum();
		write(new File(phoneAlbum(), "2016_0102_030405_001.JPG"), CameraHost.JPEG);
		write(new File(phoneAlbum(), "2016_0102_040405_002.JPG"), CameraHost.JPEG);
		showPhone();
		longPress(0);
		click(view(), R.id.delete);
		confirm();
		assertEquals(Arrays.asList("2016_0102_030405_001.JPG"), phone());
		assertEquals(Arrays.asList("2016_0102_030405_001.JPG"), listed());
		assertEquals(3, card().size());
	}

	@Test
	public void failedDeleteKeepsTheFile() throws Exception {
		openAlbum();
		List<String> shown = listed();
		// the movie is gone from the card behind the app's back: the camera answers 4003 with -1
		String movie = Hosts.camera.getFiles().get(2);
		// The movie is deleted straight on the camera, so the app's later delete of it is refused.
		new URL("http://" + TcpStandin.ADDRESS + ":" + Hosts.camera.getHttpPort() + "/?custom=1&cmd=4003&str="
				+ java.net.URLEncoder.encode(movie, "UTF-8")).openStream().close();
		longPress(0);
		// Items 0 (the movie) and 1 are selected. The photo goes from the card and the list, and
		// the refused movie stays listed.
		tap(1);
		click(view(), R.id.delete);
		confirm();
		assertEquals(Arrays.asList(shown.get(2)), card());
		assertEquals(Arrays.asList(shown.get(0), shown.get(2)), listed());
	}

	@Test
	public void notEnoughSpaceCopiesNothing() {
		openAlbum();
		// Free space is set to zero only now, after the album has loaded.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 0, 0);
		longPress(0);
		click(view(), R.id.copy);
		confirm();
		assertEquals(activity.getString(R.string.toast_pno_copy_file_totalsize_error), ShadowToast.getTextOfLatestToast());
		assertEquals(0, phone().size());
	}

	@Test
	public void sortAndSwitchToList() {
		// A fourth file, a photo, becomes card.get(3).
		Hosts.camera.addPhoto();
		openAlbum();
		List<String> card = card();
		// by size, largest first: the movie, then the photos (equal sizes keep their order, newest first)
		click(view(), R.id.sort_type);
		pick(2);
		assertEquals(Arrays.asList(card.get(2), card.get(3), card.get(1), card.get(0)), listed());
		click(view(), R.id.sort_type);
		// Row 1 sorts by name, newest first.
		pick(1);
		assertEquals(Arrays.asList(card.get(3), card.get(2), card.get(1), card.get(0)), listed());
		// the sort in use, picked again, turns the order round
		click(view(), R.id.sort_type);
		pick(1);
		assertEquals(card, listed());
		assertEquals(CameraManager.FolderSort.SORT_NAME, CameraManager.getInstance().getFolderSort(activity));
		// the list instead of the grid
		click(view(), R.id.scan_type);
		pick(1);
		assertEquals(View.VISIBLE, view().findViewById(R.id.refreshListView).getVisibility());
		assertEquals(View.GONE, view().findViewById(R.id.refreshGridView).getVisibility());
		assertEquals(card, listed());
	}

	@Test
	public void syncAllCopiesEverything() {
		openAlbum();
		List<String> card = card();
		assertEquals(View.VISIBLE, view().findViewById(R.id.sync_all).getVisibility());
		click(view(), R.id.sync_all);
		// Row 0 starts copying every card file to the phone.
		pick(0);
		waitForProgress();
		assertEquals(card, phone());
		assertEquals(card, card());
	}

	@Test
	public void startKeepsTheAlbumFolder() throws Exception {
		// The file is written before the start, which must not empty the album folder.
		write(new File(phoneAlbum(), "2016_0102_030405_001.JPG"), CameraHost.JPEG);
		saveAccount(7, "pilot@example.com");
		startApp();
		assertEquals(1, phone().size());
	}
}
