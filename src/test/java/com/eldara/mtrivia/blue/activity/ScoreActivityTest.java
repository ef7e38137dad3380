/*
 * Checks the score screen that ends each game: it shows and records the score, plays the lose
 * music, stores the counters so a restarted app reads them back, offers retry and menu, and sends
 * the high score and reached achievements to Play Games. finishGame builds the intent that
 * MainActivity.callScoreActivity sends, so each call records one finished game. Within one test
 * these calls add up on the same app and storage.
 */
package com.eldara.mtrivia.blue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.data.AchievementData;
import com.eldara.mtrivia.blue.data.UserData;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
	private MainApp app;

	@Before
	public void decoder() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		app = MainApp.getInstance();
	}

	/** The score screen as a finished game opens it. */
	private ScoreActivity finishGame(int score, Integer... songs) {
		// The songs go in "SongPlay" joined by a comma, the same as MainApp.SONG_DELIMITER, so the
		// app can parse them back.
		Intent intent = new Intent(app, ScoreActivity.class).putExtra("Score", score)
			.putExtra("SongPlay", tools.Tools.vectorToString(new Vector<Integer>(Arrays.asList(songs)), ","));
		return Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
	}

	private boolean achieved(MainApp app, int index) {
		return app.getAchievementManager().getAchievement().get(index).isAchieved();
	}

	@Test
	public void showsAndRecordsScorePlaysLoseMusicAndStoresForRestart() {
		ScoreActivity score = finishGame(100, 3, 7);
		assertEquals("100", ((TextView) score.findViewById(R.id.scoreValue)).getText().toString());
		MediaPlayer player = ReflectionHelpers.getField(app.getSoundManager(), "mediaPlayer");
		assertEquals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.lose_bgm),
			shadowOf(player).getDataSource());
		assertTrue(app.getSoundManager().isPlaying());
		// Three games in all: 100 with songs 3 and 7, 50 with 7, 9 and 3, and 40 with 9.
		finishGame(50, 7, 9, 3);
		finishGame(40, 9);

		UserData data = app.getUserData();
		// High score stays 100; total is 100 + 50 + 40 = 190; the distinct songs are 3, 7 and 9,
		// so 3 played; the best single game, the second, answered 3.
		assertEquals(100, data.getHighScore());
		assertEquals(190, data.getTotalScore());
		assertEquals(3, data.getTotalPlay());
		assertEquals(3, data.getTotalSongPlayed());
		assertEquals(3, data.getTotalSongPlayedOnePlay());
		// Index 1 asks for a high score of 100 and is reached; index 2 asks for 250 and is not.
		assertTrue(achieved(app, 1));
		assertFalse(achieved(app, 2));

		// The app starts again on the same storage.
		MainApp restarted = new MainApp();
		// A new MainApp attached to the same base context reads the same SharedPreferences in
		// onCreate, which also makes it the instance MainApp.getInstance returns from here on.
		ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
			ClassParameter.from(Context.class, app.getBaseContext()));
		restarted.onCreate();
		UserData read = restarted.getUserData();
		assertNotSame(data, read);
		// The stored song list keeps the order songs were first answered: 3, 7, then 9.
		assertEquals(Arrays.asList(100, 190, 3, 3, 3, "3,7,9"), Arrays.asList(read.getHighScore(), read.getTotalScore(),
			read.getTotalPlay(), read.getTotalSongPlayed(), read.getTotalSongPlayedOnePlay(), read.getSongList()));
		// onCreate checks achievements against the loaded counters, so the restarted app reaches
		// the same ones.
		assertTrue(achieved(restarted, 1));
		assertFalse(achieved(restarted, 2));
	}

	@Test
	public void retryStartsNewGameAndMenuReturnsHomeWithNewHighScore() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Pauses and stops the home screen, as when the game and score screens cover it.
		home.pause().stop();
		ScoreActivity score = finishGame(30, 5);
		score.findViewById(R.id.btnRetry).performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
		assertTrue(score.isFinishing());

		score = finishGame(70, 5);
		score.findViewById(R.id.btnMenu).performClick();
		assertTrue(score.isFinishing());
		home.restart().start().resume();
		// Back on the home screen, the high score shows the 70 that the second score screen
		// recorded.
		assertEquals("70", ((TextView) home.get().findViewById(R.id.homeHighscore)).getText().toString());
	}

	@Test
	public void signedInScoreScreenSubmitsHighScoreAndUnlocksAchievedOnes() {
		// Recorded while signed out, so 600 is the stored high score before any sign-in.
		finishGame(600, 1);
		// Signing in on the home screen carries over, so the later score screen opens Play Games
		// screens on the first click.
		Robolectric.setupActivity(HomeActivity.class).findViewById(R.id.sign_in_button).performClick();
		ScoreActivity score = finishGame(120, 2);

		score.findViewById(R.id.leaderboardBtn).performClick();
		Intent board = shadowOf(score).getNextStartedActivity();
		assertEquals(Games.Leaderboards.ACTION_SHOW, board.getAction());
		// The leaderboard intent carries the stored high score of 600, not this game's 120.
		assertEquals(600L, board.getLongExtra(score.getString(R.string.leaderboard_global), -1));

		score.findViewById(R.id.achievementBtn).performClick();
		Vector<String> ids = new Vector<String>();
		// Collects, in list order, the ids of reached achievements that have a non-empty associate
		// id; the unlock extra must match this list exactly.
		for (AchievementData a : app.getAchievementManager().getAchievement())
			if (a.isAchieved() && !a.getAssociateId().equals(""))
				ids.add(a.getAssociateId());
		assertEquals(Arrays.asList(score.getString(R.string.achievement_newbie), score.getString(R.string.achievement_trainee),
			score.getString(R.string.achievement_player), score.getString(R.string.achievement_just_know)), ids);
		assertEquals(ids, shadowOf(score).getNextStartedActivity().getStringArrayListExtra(Games.Achievements.EXTRA_UNLOCKED));
	}

	@Test
	public void signedOutButtonStartsSignInThenSendsResults() {
		ScoreActivity score = finishGame(250, 4);
		assertFalse(score.isSignedIn());
		// Signed out, the first click only signs in and starts nothing; the second sends 250, this
		// game's score and the high score.
		score.findViewById(R.id.leaderboardBtn).performClick();
		assertTrue(score.isSignedIn());
		assertEquals(null, shadowOf(score).getNextStartedActivity());

		score.findViewById(R.id.leaderboardBtn).performClick();
		assertEquals(250L, shadowOf(score).getNextStartedActivity().getLongExtra(score.getString(R.string.leaderboard_global), -1));
	}
}
