/*
 * Plays the shutter sound through a SoundPool kept on the helper and created on first use.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.app.FragmentActivity;

import com.talsavia.apps.pno.ui.PictureTakenHelper;

public class ShutterSoundRunnable implements Runnable {
    final PictureTakenHelper helper;
    final FragmentActivity activity;

    public ShutterSoundRunnable(PictureTakenHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (helper.soundPool == null) {
            // The pool allows one stream on the music stream; the sound is loaded from a resource
            // id only once and its id is kept on the helper.
            helper.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            helper.shutterSoundId = helper.soundPool.load(activity, 2131034114, 0);
        }
        helper.soundPool.stop(helper.shutterSoundId);
        // Plays at full left and right volume, priority 0, no loop, at normal rate.
        helper.soundPool.play(helper.shutterSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
    }
}
