/*
 * Drives SoundManager's single MediaPlayer through play, pause, resume, volume changes and stop,
 * with the device's music stream set to a known level. The volume the player gets depends on both
 * that stream and the value passed, and it is left alone while paused.
 */
package com.eldara.mtrivia.blue.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	@Test
	public void playPauseStopAndVolumeCombinesDeviceAndInterface() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		MainApp app = MainApp.getInstance();
		SoundManager sound = app.getSoundManager();
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Integer math sets the device music stream to six tenths of its maximum, for example 9 of
		// 15.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 6 / 10, 0);

		sound.playMusic(app, R.raw.lose_bgm);
		MediaPlayer player = ReflectionHelpers.getField(sound, "mediaPlayer");
		assertTrue(sound.isPlaying());
		sound.pauseMusic();
		assertFalse(sound.isPlaying());
		float before = shadowOf(player).getLeftVolume();
		sound.setMusicVolume(app, 0.8f);
		// While paused, a volume change leaves the player's volume as it was.
		assertEquals(before, shadowOf(player).getLeftVolume(), 0.001f);

		sound.playMusic(app, R.raw.lose_bgm);
		// Playing after a pause resumes the same MediaPlayer instead of making a new one.
		assertSame(player, ReflectionHelpers.getField(sound, "mediaPlayer"));
		sound.setMusicVolume(app, 0.8f);
		// With the device at six tenths, 0.8 gives 0.7 and 0.05 gives 0; with the device at step
		// 1, 0.8 gives 0.
		assertEquals(0.7f, shadowOf(player).getLeftVolume(), 0.001f);
		sound.setMusicVolume(app, 0.05f);
		assertEquals(0f, shadowOf(player).getRightVolume(), 0.001f);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		sound.setMusicVolume(app, 0.8f);
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0.001f);

		sound.stopMusic();
		assertFalse(sound.isPlaying());
		// Stopping releases the player reference, leaving the field null.
		assertNull(ReflectionHelpers.getField(sound, "mediaPlayer"));
	}
}
