package com.eldara.mtrivia.blue;

/**
 * Settings that the screens and managers read through MainApp.getConfig(): the banner's ad unit id
 * and the number of songs in the game.
 */
public class Config {
	private String adsID;
	private int totalSong;
	
	/**
	 * totalSong comes from the song manager at app start, so it always equals the song count.
	 */
	public Config(String adsID, int totalSong) {
		this.adsID = adsID;
		this.totalSong = totalSong;
	}
	
	public String getAdsID() {
		return this.adsID;
	}
	
	public int getTotalSong() {
		return this.totalSong;
	}
}
