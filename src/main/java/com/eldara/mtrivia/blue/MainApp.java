package com.eldara.mtrivia.blue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.eldara.mtrivia.blue.activity.AchievementActivity;
import com.eldara.mtrivia.blue.activity.GameActivity;
import com.eldara.mtrivia.blue.data.UserData;
import com.eldara.mtrivia.blue.manager.AchievementManager;
import com.eldara.mtrivia.blue.manager.SongManager;
import com.eldara.mtrivia.blue.manager.SoundManager;

import java.util.Vector;

import tools.Tools;

/**
 * The application: holds the managers and the user's counters, which it keeps in the app's
 * SharedPreferences.
 */
public class MainApp extends Application {
	/** Joins the song ids of the "SongPlay" extra and of the stored song list. */
	public static final String SONG_DELIMITER = ",";
	/** The SharedPreferences file that keeps the user's counters. */
	private static final String USER_DATA_PREFS = "UserData";
	
	private static MainApp instance;
	private static Config config;
	
	private SoundManager soundManager;
	private SongManager songManager;
	private AchievementManager achievementManager;
	private UserData userData;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the managers are built, so getInstance() returns this app from here on.
		instance = this;
		
		songManager = new SongManager();
		// The song manager must exist first, because the config takes its song count.
		config = new Config(getString(R.string.ads_id), songManager.getTotalSong());
		soundManager = new SoundManager(this);
		// Needs the config, for the song count.
		achievementManager = new AchievementManager(this);
		
		// The counters are loaded before the first check. Achievements reached in earlier runs are
		// then marked again after a restart.
		loadUserData();
		achievementManager.checkAchievement(userData);
	}
	
	public static MainApp getInstance() {
		return instance;
	}
	
	public static Config getConfig() {
		return config;
	}
	
	public SoundManager getSoundManager() {
		return soundManager;
	}
	
	public SongManager getSongManager() {
		return songManager;
	}
	
	public AchievementManager getAchievementManager() {
		return achievementManager;
	}
	
	public UserData getUserData() {
		return userData;
	}
	
	public Intent callGameIntent() {
		return new Intent(this, GameActivity.class);
	}
	
	public Intent callAchievementIntent() {
		return new Intent(this, AchievementActivity.class);
	}
	
	/**
	 * Records a finished game: songList holds the distinct songs answered right in it. With save,
	 * the counters are stored as well.
	 */
	public void checkScores(int score, String songList, boolean save) {
		Vector<Integer> songs = Tools.parseStrToVector(songList, SONG_DELIMITER);
		Vector<Integer> allSongs = Tools.parseStrToVector(userData.getSongList(), SONG_DELIMITER);
		
		// The high score only ever rises.
		if (score > userData.getHighScore())
			userData.setHighScore(score);
		// These setters add: the score goes onto the total, and one game goes onto the play count.
		userData.setTotalScore(score);
		userData.setTotalPlay(1);
		
		// Merges without duplicates. Stored "3,7" with a game of "7,9,3" gives "3,7,9", so
		// totalSongPlayed counts distinct songs across all games.
		for (int i = 0; i < songs.size(); i++) {
			if (!allSongs.contains(songs.elementAt(i)))
				allSongs.add(songs.elementAt(i));
		}
		userData.setSongList(Tools.vectorToString(allSongs, SONG_DELIMITER));
		userData.setTotalSongPlayed(allSongs.size());
		// Keeps the most songs answered right in any single game.
		if (songs.size() > userData.getTotalSongPlayedOnePlay())
			userData.setTotalSongPlayedOnePlay(songs.size());
		
		achievementManager.checkAchievement(userData);
		// Without save, the counters change only in memory and are gone after a restart.
		if (save)
			saveUserData();
	}
	
	private void loadUserData() {
		SharedPreferences pref = getSharedPreferences(USER_DATA_PREFS, MODE_PRIVATE);
		userData = new UserData();
		userData.setHighScore(pref.getInt("highScore", 0));
		// These two setters add, to the 0 of a new UserData.
		userData.setTotalScore(pref.getInt("totalScore", 0));
		userData.setTotalPlay(pref.getInt("totalPlay", 0));
		// The empty default parses to an empty list, so a first game starts from no songs.
		userData.setSongList(pref.getString("songList", ""));
		userData.setTotalSongPlayed(pref.getInt("totalSongPlayed", 0));
		userData.setTotalSongPlayedOnePlay(pref.getInt("totalSongPlayedOnePlay", 0));
	}
	
	private void saveUserData() {
		// commit writes before it returns, so an app created right after reads the new counters.
		getSharedPreferences(USER_DATA_PREFS, MODE_PRIVATE).edit()
			.putInt("highScore", userData.getHighScore())
			.putInt("totalScore", userData.getTotalScore())
			.putInt("totalPlay", userData.getTotalPlay())
			.putString("songList", userData.getSongList())
			.putInt("totalSongPlayed", userData.getTotalSongPlayed())
			.putInt("totalSongPlayedOnePlay", userData.getTotalSongPlayedOnePlay())
			.commit();
	}
	
	/**
	 * Asks whether to quit the game: yes closes the activity, no leaves it running.
	 */
	public void showQuitGameConfirmation(Context context, final Activity activity) {
		new AlertDialog.Builder(context)
			.setMessage("Quit the game?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			})
			.setNegativeButton("No", null)
			.show();
	}
	
	public void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
