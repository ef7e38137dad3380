package com.eldara.mtrivia.blue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eldara.mtrivia.blue.activity.ScoreActivity;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.util.Vector;

import tools.Tools;

/**
 * Base of the four screens: the moves between them, and the Play Games sign-in of the helper it
 * extends.
 */
public class MainActivity extends BaseGameActivity {
	
	public Activity getActivity() {
		return this;
	}
	
	/**
	 * Opens the score screen with the score and the songs answered right, and closes this screen,
	 * so that Back from the score screen does not return to a finished game.
	 */
	public void callScoreActivity(Context context, int score, Vector<Integer> songPlay) {
		Intent intent = new Intent(context, ScoreActivity.class);
		intent.putExtra("Score", score);
		// The song ids go out as one comma-joined string. MainApp.checkScores splits it back with
		// the same delimiter, so the two must stay in step.
		intent.putExtra("SongPlay", Tools.vectorToString(songPlay, MainApp.SONG_DELIMITER));
		context.startActivity(intent);
		finish();
	}
	
	/**
	 * Opens a new game and closes this screen.
	 */
	public void playAgain(Context context) {
		// The intent is built on the application, so any context can start it.
		context.startActivity(MainApp.getInstance().callGameIntent());
		finish();
	}
}
