/*
 * Checks the achievement screen after one recorded game: its category headers and rows, how
 * reached and unreached rows look, Back, and the Play Games buttons. Each test reaches the screen
 * as a user does, through the home screen's achievement button, so the game is recorded before
 * either screen is created.
 */
package com.eldara.mtrivia.blue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {
	private AchievementActivity screen;

	@Before
	public void openAfterOneGame() {
		// Gives every data source a default MediaInfo, so the shadowed MediaPlayer accepts the
		// app's sound resources when music starts.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// One saved game of 100 points with songs 3 and 7: high score and total score become 100,
		// plays 1, and two songs count as played.
		MainApp.getInstance().checkScores(100, "3,7", true);
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.btnAchievement).performClick();
		// Builds the screen from the intent the home button tried to start, so it runs with
		// exactly what that button sends.
		screen = Robolectric.buildActivity(AchievementActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tableHasHeaderPerCategoryAndMarksAchievedRows() {
		TableLayout table = (TableLayout) screen.findViewById(R.id.tableList);
		List<String> headers = new ArrayList<String>();
		List<TableRow> rows = new ArrayList<TableRow>();
		// Children that are not TableRows are the category header TextViews, so this sorts the
		// table, in order, into headers and achievement rows.
		for (int i = 0; i < table.getChildCount(); i++) {
			View child = table.getChildAt(i);
			if (child instanceof TableRow)
				rows.add((TableRow) child);
			else
				headers.add(((TextView) child).getText().toString());
		}
		assertEquals(List.of("Player", "High Score - 100", "Total Score - 100", "Play Times - 1", "Song played - 3%"), headers);
		assertEquals(21, rows.size());
		// Child 9 comes after the Player header, its one row, the High Score header and that
		// category's six rows.
		assertEquals("Total Score - 100", ((TextView) table.getChildAt(9)).getText().toString());

		// Row 1 asks for a high score of 100 and is reached; row 2 asks for 250, so one 100-point
		// game leaves it unmarked.
		TableRow newbie = rows.get(1), trainee = rows.get(2);
		assertEquals("Reach HighScore", text(newbie, R.id.attrib_name));
		assertEquals("100", text(newbie, R.id.attrib_value));
		assertEquals(R.drawable.achievement_bg_success, shadowOf(newbie.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.check_img, shadowOf(((ImageView) newbie.findViewById(R.id.attrib_check)).getDrawable()).getCreatedFromResId());
		assertEquals("250", text(trainee, R.id.attrib_value));
		assertNull(trainee.getBackground());
		assertNull(((ImageView) trainee.findViewById(R.id.attrib_check)).getDrawable());
		assertEquals("", text(rows.get(19), R.id.attrib_value));
	}

	@Test
	public void backStopsMusic() {
		MainApp.getInstance().getSoundManager().playMusic(screen, R.raw.lose_bgm);
		screen.onBackPressed();
		assertFalse(MainApp.getInstance().getSoundManager().isPlaying());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void achievementsButtonSignsInFirstThenOpensPlayGames() {
		// While signed out, the first click only signs in and starts nothing; the second opens the
		// Play Games achievements screen.
		screen.findViewById(R.id.achievementBtn).performClick();
		assertTrue(screen.isSignedIn());
		assertNull(shadowOf(screen).getNextStartedActivity());
		screen.findViewById(R.id.achievementBtn).performClick();
		assertEquals(Games.Achievements.ACTION_SHOW, shadowOf(screen).getNextStartedActivity().getAction());
		screen.findViewById(R.id.leaderboardBtn).performClick();
		assertEquals(Games.Leaderboards.ACTION_SHOW, shadowOf(screen).getNextStartedActivity().getAction());
	}
}
