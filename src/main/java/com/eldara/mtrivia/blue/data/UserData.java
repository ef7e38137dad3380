/*
 * Holds a player's running statistics: high score, accumulated total score, play count, game
 * count, song counts and a song list string. Most setters overwrite, but setTotalScore and
 * setTotalPlay add their argument to the stored value.
 */
package com.eldara.mtrivia.blue.data;

public class UserData {
	private int totalGame;
	
	
	private int highScore;
	private int totalScore;
	
	private int totalPlay;
	
	private int totalSongPlayed; //All song replay included
	private int totalSongPlayedOnePlay; //One Play
	
	private String songList = ""; //All song replay included
	
	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}
	public int getHighScore() {
		return this.highScore;
	}
	
	/**
	 * Adds rather than assigns: calling with 30 when the total is 100 leaves 130.
	 */
	public void setTotalScore(int score) {
		this.totalScore += score;
	}
	public int getTotalScore() {
		return this.totalScore;
	}
	
	public void setTotalPlay(int totalPlay) {
		this.totalPlay += totalPlay;
	}
	public int getTotalPlay() {
		return this.totalPlay;
	}
	
	public void setSongList(String songList) {
		this.songList = songList;
	}
	public String getSongList() {
		return this.songList;
	}
	
	public void setTotalSongPlayed(int totalSongPlayed) {
		this.totalSongPlayed = totalSongPlayed;
	}
	public int getTotalSongPlayed() {
		return this.totalSongPlayed;
	}
	
	public void setTotalSongPlayedOnePlay(int totalSongPlayedOnePlay) {
		this.totalSongPlayedOnePlay = totalSongPlayedOnePlay;
	}
	public int getTotalSongPlayedOnePlay() {
		return this.totalSongPlayedOnePlay;
	}
	public void setTotalGame(int totalGame) {
		this.totalGame = totalGame;
	}
	
	public int getTotalGame() {
		return this.totalGame;
	}
	
	/**
	 * Increments first and returns the new count, so a count of 4 becomes and returns 5.
	 */
	public int getTotalGamePlus() {
		return ++this.totalGame;
	}
}
