// Stand-in for VLC's org.videolan.libvlc.TrackInfo: one track of a media, as LibVLC.readTracksInfo
// reports it.
package org.videolan.libvlc;

public class TrackInfo {
	public String Codec;
	public int Bitrate;
	public int Height;
	public int Width;
	public float Framerate;
	public int Samplerate;
	public long Length;
}
