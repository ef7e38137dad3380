/*
 * Plays one MediaPlayer track at a time and scales its volume by both the device music volume and
 * a caller-given level. playMusic reuses an existing player, so a new resource only takes effect
 * after stopMusic releases and clears it.
 */
package com.eldara.mtrivia.blue.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundManager {
	private AudioManager audioManager;
	
	private MediaPlayer mediaPlayer = null;
	
	public SoundManager(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
	
	/**
	 * Ratio of the current to the maximum music stream volume, so 9 of 15 gives 0.6.
	 */
	private float getDeviceVolume() {
		float curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		return curVolume/maxVolume;
	}
	
	/**
	 * Averages the two levels, so device 0.6 and interface 0.8 give 0.7, but returns 0 when either
	 * is under 0.1.
	 */
	private float getTotalVolume(float volume) {
		//Combine Device Volume and Interface volume to one value between 0.0 and 1.0
		
		float deviceVolume = getDeviceVolume();
		
		if (deviceVolume < 0.1 || volume < 0.1)
			return 0;
		
		return (deviceVolume + volume) / 2;
	}
	
	/**
	 * Has no effect unless a track is currently playing.
	 */
	public void setMusicVolume(Context context, float volume) {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.setVolume( getTotalVolume(volume) , getTotalVolume(volume) );
		}
	}
	
	public void playMusic(Context context, int resid) {
		if (mediaPlayer == null)
			mediaPlayer = MediaPlayer.create(context, resid);
		mediaPlayer.start();
	}
	
	public void stopMusic() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			
			mediaPlayer = null;
		}
	}
	
	public boolean isPlaying() {
		if(mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}
	
	public void pauseMusic() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}
	
}
