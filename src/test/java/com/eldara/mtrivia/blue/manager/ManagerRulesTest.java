/*
 * Pins the rules of the two managers: which achievements a set of counters reaches, that reached
 * ones stay reached, and how the 84 songs map to 14 artist images. The achievement test uses its
 * own AchievementManager, apart from the app's.
 */
package com.eldara.mtrivia.blue.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.data.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {

	private static List<Integer> achieved(AchievementManager manager) {
		List<Integer> indexes = new ArrayList<Integer>();
		for (int i = 0; i < manager.getAchievement().size(); i++)
			if (manager.getAchievement().get(i).isAchieved())
				indexes.add(i);
		return indexes;
	}

	@Test
	public void eachTargetIsComparedWithItsOwnCategory() {
		AchievementManager manager = new AchievementManager(MainApp.getInstance());
		UserData data = new UserData();
		data.setHighScore(250);
		// setTotalScore and setTotalPlay add to the new UserData's zero, so these give 500 and 10.
		data.setTotalScore(500);
		data.setTotalPlay(10);
		data.setTotalSongPlayed(42);
		data.setTotalSongPlayedOnePlay(83);
		manager.checkAchievement(data);
		// player; high score 100 and 250; total score 500; play 10; 50% and 83 of 84 songs reach nothing
		assertEquals(List.of(0, 1, 2, 7, 13), achieved(manager));

		// 84 of 84 songs, in total and in one game, reaches the two song entries, 19 and 20, while
		// the high score drops to 0.
		data.setTotalSongPlayed(84);
		data.setTotalSongPlayedOnePlay(84);
		data.setHighScore(0);
		manager.checkAchievement(data);
		// achievements are kept once reached
		assertEquals(List.of(0, 1, 2, 7, 13, 19, 20), achieved(manager));
	}

	@Test
	public void songsMapToTheirArtistInBlocksOfSix() {
		SongManager songs = MainApp.getInstance().getSongManager();
		assertEquals(84, songs.getTotalSong());
		assertEquals(MainApp.getConfig().getTotalSong(), songs.getTotalSong());
		assertEquals(14, songs.getTotalImage());
		// Six songs per artist: songs 0 to 5 map to image 0, songs 78 to 83 to image 13.
		for (int i = 0; i < songs.getTotalSong(); i++)
			assertEquals(i / 6, songs.checkSongImage(i));
		// One past the last song throws NullPointerException rather than giving an image.
		assertThrows(NullPointerException.class, () -> songs.checkSongImage(84));
	}
}
