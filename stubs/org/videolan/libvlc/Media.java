// Stand-in for VLC's org.videolan.libvlc.Media: a media item by MRL. Nothing is demuxed or decoded here,
// so parsing learns only what the MRL tells: a local file or a stream, and whether a local file exists.
// No metadata, duration or tracks are known.
package org.videolan.libvlc;

import android.net.Uri;

import java.io.File;

public class Media {
	// libvlc_media_type_t
	private static final int TYPE_UNKNOWN = 0;
	private static final int TYPE_FILE = 1;
	private static final int TYPE_STREAM = 4;
	// libvlc_state_t
	private static final int STATE_NOTHING_SPECIAL = 0;
	private static final int STATE_ERROR = 7;

	private final String mrl;
	private int type = TYPE_UNKNOWN;
	private int state = STATE_NOTHING_SPECIAL;

	public Media(LibVLC libVLC, String mrl) {
		this.mrl = mrl;
	}

	public void parse() {
		Uri uri = Uri.parse(mrl);
		if ("file".equals(uri.getScheme())) {
			type = TYPE_FILE;
			if (uri.getPath() == null || !new File(uri.getPath()).isFile()) state = STATE_ERROR;
		} else {
			type = TYPE_STREAM;
		}
	}

	/** Nothing native is held by the stand-in, so there is nothing to free. */
	public void release() {
	}

	/** Duration in ms; unknown without demuxing, so 0. */
	public long getDuration() {
		return 0;
	}

	public int getType() {
		return type;
	}

	public int getTrackCount() {
		return 0;
	}

	public int getState() {
		return state;
	}

	/** No metadata is read without demuxing. */
	public String getMeta(int id) {
		return null;
	}
}
