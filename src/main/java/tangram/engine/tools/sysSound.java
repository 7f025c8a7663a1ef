/*
 * Keeps up to 256 prepared MediaPlayers indexed by slot; initSound loads an asset into a slot,
 * play and stop act on it by index, and release frees all of them.
 */
package tangram.engine.tools;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/** The engine's sounds: one MediaPlayer per slot, loaded from the assets. */
public class sysSound {
	private final Activity activity;
	final MediaPlayer[] players = new MediaPlayer[256];

	public sysSound(Activity activity) {
		this.activity = activity;
	}

	public void initSound(String path, byte slot, short isLoop) {
		MediaPlayer mp = new MediaPlayer();
		try (AssetFileDescriptor fd = activity.getAssets().openFd(path)) {
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mp.setLooping(isLoop != 0);
			mp.prepare();
			// The mask maps a negative byte to 128..255, e.g. (byte) -1 to slot 255; the player is
			// stored only after prepare succeeds, so a failed load leaves the slot as it was.
			players[slot & 0xff] = mp;
		} catch (Exception e) {
			mp.release();
			e.printStackTrace();
		}
	}

	/** Plays slot from its start at volume percent. */
	public void play(int slot, int volume) {
		MediaPlayer mp = players[slot];
		if (mp != null) {
			// Volume is a percent, e.g. 50 becomes 0.5 on both channels, and seekTo(0) restarts
			// the sound from its beginning.
			mp.setVolume(volume / 100f, volume / 100f);
			mp.seekTo(0);
			mp.start();
		}
	}

	public void stop(int slot) {
		MediaPlayer mp = players[slot];
		if (mp != null && mp.isPlaying()) {
			mp.pause();
		}
	}

	public void release() {
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null) {
				players[i].release();
				players[i] = null;
			}
		}
	}
}
