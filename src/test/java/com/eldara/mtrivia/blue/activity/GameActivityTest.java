/*
 * Plays games through the real game screen: starts each clip, works out which song it is, and
 * presses the button with that song's artist or a wrong one. Each test opens the game from the
 * home screen's Play button. The helpers work together: playedSong reads the SoundManager's
 * private MediaPlayer to identify the song, shownImages reads the four buttons' drawables, and
 * rightButton maps a song through SongManager to its artist image and then to the button showing
 * it.
 */
package com.eldara.mtrivia.blue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.manager.SongManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/**
	 * The four answer buttons, in the order shownImages reports their images.
	 */
	private static final int[] SELECT = {R.id.btnSelect1, R.id.btnSelect2, R.id.btnSelect3, R.id.btnSelect4};
	private MainApp app;
	private GameActivity game;

	@Before
	public void openGameFromHome() {
		// Plays the part of the device's decoder for the clips.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		app = MainApp.getInstance();
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		home.findViewById(R.id.btnPlay).performClick();
		game = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Plays the current clip and returns the index of the song it is. */
	private int playedSong() {
		game.findViewById(R.id.btnPlaySong).performClick();
		// The player's data source is compared with the android.resource URI of each song's
		// resource id; the matching index is the song playing, and no match fails the test.
		MediaPlayer player = ReflectionHelpers.getField(app.getSoundManager(), "mediaPlayer");
		SongManager songs = app.getSongManager();
		for (int i = 0; i < songs.getTotalSong(); i++) {
			String uri = "android.resource://" + app.getPackageName() + "/" + songs.getSong(i);
			if (DataSource.toDataSource(uri).equals(shadowOf(player).getDataSource()))
				return i;
		}
		throw new AssertionError("no song plays");
	}

	private List<Integer> shownImages() {
		List<Integer> images = new ArrayList<Integer>();
		for (int id : SELECT)
			images.add(shadowOf(((ImageButton) game.findViewById(id)).getDrawable()).getCreatedFromResId());
		return images;
	}

	private int rightButton(int song) {
		SongManager songs = app.getSongManager();
		// indexOf gives -1 when no button shows the artist, and the array lookup then throws, so a
		// round without the right answer fails here.
		return SELECT[shownImages().indexOf(songs.getImage(songs.checkSongImage(song)))];
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void roundShowsFourDistinctArtistsOneRightAndSongButtonToggles() {
		assertEquals("Question #1", text(R.id.questionNum));
		assertEquals("Score 0", text(R.id.totalScore));
		int song = playedSong();
		assertTrue(app.getSoundManager().isPlaying());
		List<Integer> images = shownImages();
		// Four distinct resource ids mean no artist appears twice among the choices.
		assertEquals(4, images.stream().distinct().count());
		assertTrue(images.contains(app.getSongManager().getImage(app.getSongManager().checkSongImage(song))));
		game.findViewById(R.id.btnPlaySong).performClick();
		assertFalse(app.getSoundManager().isPlaying());
	}

	@Test
	public void rightPickAddsTenAndAsksTheNextSong() {
		int song = playedSong();
		game.findViewById(rightButton(song)).performClick();
		assertFalse(app.getSoundManager().isPlaying());
		assertEquals("Question #2", text(R.id.questionNum));
		assertEquals("Score 10", text(R.id.totalScore));
		// The second round must play a different song from the first.
		assertNotEquals(song, playedSong());
	}

	@Test
	public void wrongPickOpensScoreScreenWithScoreAndSongsAnsweredRight() {
		int first = playedSong();
		game.findViewById(rightButton(first)).performClick();
		int second = playedSong();
		game.findViewById(rightButton(second)).performClick();
		int right = rightButton(playedSong());
		// Presses a button other than the right one: btnSelect2 when the right one is btnSelect1,
		// otherwise btnSelect1.
		game.findViewById(right == R.id.btnSelect1 ? R.id.btnSelect2 : R.id.btnSelect1).performClick();

		Intent score = shadowOf(game).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
		// Two right picks at 10 points each make 20, and SongPlay lists both songs in the order
		// answered, joined by a comma.
		assertEquals(20, score.getIntExtra("Score", -1));
		assertEquals(first + "," + second, score.getStringExtra("SongPlay"));
		assertFalse(app.getSoundManager().isPlaying());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backStopsClipAndAsksNoKeepsYesCloses() {
		playedSong();
		// Back stops the clip before the quit question is asked.
		game.onBackPressed();
		assertFalse(app.getSoundManager().isPlaying());
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the main looper's queued work so the dialog's button handling and dismissal are
		// done before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());

		game.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
