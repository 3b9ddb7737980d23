/*
 * Plays short sounds from a shared SoundPool loaded with two raw resources under app ids 2 and 8.
 * On first use playSound loads the pool and stores the requested id in pendingId, and the load
 * listener plays that id once its sample has loaded. Later calls play directly.
 */
package com.privevia.gtkairrecharge.util;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;

public class SoundUtils {
	private static SoundPool soundPool;
	private static SparseIntArray soundIds;
	/**
	 * App id waiting to play once its sample loads; 0 means none.
	 */
	private static int pendingId;

	public static void init() {
		loadSounds();
	}
	
	private static void loadSounds() {
        // Allows up to 10 sounds at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Fires once per loaded sample. Status 0 means success, and only the sample mapped
                // from pendingId plays, once.
                if (status == 0 && pendingId != 0 && soundIds.get(pendingId) == sampleId) {
                    pendingId = 0;
                    pool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        });
        soundIds = new SparseIntArray();
        soundIds.put(2, soundPool.load(GTKAirrechargeApp.getContext(), R.raw.beep, 1));
        soundIds.put(8, soundPool.load(GTKAirrechargeApp.getContext(), R.raw.card_unput, 1));
    }
	
	public static void playSound(int id) {
        if (soundPool == null || soundIds == null) {
            // Only the latest request made before the pool exists is kept.
            pendingId = id;
            init();
            return;
        }
        float volume = 1.0f;
        // An unknown id maps to 0 in soundIds, which matches no loaded sample, so nothing plays.
        soundPool.play(soundIds.get(id), volume, volume, 0, 0, 1.0f);
    }
}
