/*
 * Builds a fixed list of 21 achievements in six consecutive categories, marks those the player's
 * UserData reaches, and renders them into a TableLayout. Both checkAchievement and
 * showAchievements walk the list with the same counters driven by the checker group sizes, so the
 * constructor's add order must match checker. showAchievements only displays flags set earlier, so
 * checkAchievement should run first for the table to reflect current stats.
 */
package com.eldara.mtrivia.blue.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.data.AchievementData;
import com.eldara.mtrivia.blue.data.UserData;

import java.util.Vector;

public class AchievementManager {
	/**
	 * Sizes of the consecutive groups in the achievements list: first play, high score, total
	 * score, play count, song percentage and one-play songs; they sum to 21, the number of entries
	 * the constructor adds.
	 */
	private int[] checker = {1,6,6,6,1,1};
	private Vector<AchievementData> achievements;
	
	public AchievementManager(Context context) {
		achievements = new Vector<AchievementData>();
		
		achievements.add(new AchievementData("Play for the first time", 0, "", false));
		achievements.add(new AchievementData("Reach HighScore", 100, context.getString(R.string.achievement_newbie), true));
		achievements.add(new AchievementData("Reach HighScore", 250, context.getString(R.string.achievement_trainee), true));
		achievements.add(new AchievementData("Reach HighScore", 500, context.getString(R.string.achievement_player), true));
		achievements.add(new AchievementData("Reach HighScore", 1000, context.getString(R.string.achievement_apprentice), true));
		achievements.add(new AchievementData("Reach HighScore", 2000, context.getString(R.string.achievement_leader), true));
		achievements.add(new AchievementData("Reach HighScore", 5000, context.getString(R.string.achievement_master), true));
		
		achievements.add(new AchievementData("Get Total Score", 500, context.getString(R.string.achievement_just_know), true));
		achievements.add(new AchievementData("Get Total Score", 2000, context.getString(R.string.achievement_just_fans), true));
		achievements.add(new AchievementData("Get Total Score", 5000, context.getString(R.string.achievement_serengeti_fans), true));
		achievements.add(new AchievementData("Get Total Score", 10000, context.getString(R.string.achievement_rm_lover), true));
		achievements.add(new AchievementData("Get Total Score", 50000, context.getString(R.string.achievement_die_hard), true));
		achievements.add(new AchievementData("Get Total Score", 100000, context.getString(R.string.achievement_rm_forever), true));
		
		achievements.add(new AchievementData("Total Play", 10, context.getString(R.string.achievement_bored), true));
		achievements.add(new AchievementData("Total Play", 50, context.getString(R.string.achievement_need_fun), true));
		achievements.add(new AchievementData("Total Play", 100, context.getString(R.string.achievement_serious_player), true));
		achievements.add(new AchievementData("Total Play", 200, context.getString(R.string.achievement_really_fans), true));
		achievements.add(new AchievementData("Total Play", 500, context.getString(R.string.achievement_daily_activity), true));
		achievements.add(new AchievementData("Total Play", 1000, context.getString(R.string.achievement_rmtrivia_lover), true));
		
		achievements.add(new AchievementData("Play All Song", 100, context.getString(R.string.achievement_song_seeker), false)); //100%
		
		// The target is the total song count from the config, so it is met only by playing every
		// song within a single play.
		achievements.add(new AchievementData("Play All Song in One Play", MainApp.getConfig().getTotalSong(), context.getString(R.string.achievement_hard_song_seeker), false)); //In one play
	}
	
	/**
	 * z counts entries within the current group and y is the group index; once z reaches
	 * checker[y], the next entry starts group y+1 with z at 1. For example, entries 1 to 6 get y 1
	 * and entry 7 moves to y 2. This method only sets achievements and never clears them.
	 */
	public void checkAchievement(UserData ud) {
		int i, y = 0, comp = 0, z = 0;
		for (i = 0; i < achievements.size(); i++) {
			//check in 6 different categories
			if (z < checker[y])
				z++;
			else {
				y++;
				z = 1;
			}
			
			// Group 0 has no branch, so comp stays 0 and the first-play entry, whose target is 0,
			// is always marked achieved.
			if (y == 1) //High score category
				comp = ud.getHighScore();
			else if (y == 2)
				comp = ud.getTotalScore();
			else if (y == 3)
				comp = ud.getTotalPlay();
			else if (y == 4)
				comp = (int) Math.ceil((float) (ud.getTotalSongPlayed() * 100) / MainApp.getConfig().getTotalSong());
			else if (y == 5)
				comp = ud.getTotalSongPlayedOnePlay();
			
			// comp holds the current group's stat; for group 4 it is a rounded-up percentage, so
			// the target 100 means every song, and 20 songs played out of 80 gives 25.
			if (comp >= achievements.elementAt(i).getTarget())
				achievements.elementAt(i).setAchive(true);
		}
	}
	
	/**
	 * Inflates one attrib_row per achievement and, before the first row of each group, adds a bold
	 * header TextView showing that group's stat; group 5's header is empty, so its row follows the
	 * song group without one.
	 */
	public void showAchievements(Activity act, TableLayout table, UserData ud) {
		int i, y = 0, z = 0;
		String tempTv = "";
		for (i = 0; i < achievements.size(); i++) {
			TableRow tr = (TableRow) LayoutInflater.from(act).inflate(R.layout.attrib_row, null);
			
			if (z < checker[y])
				z++;
			else {
				y++;
				z = 1;
			}
			
			if (z == 1) {
				if (y == 0)
					tempTv = "Player";
				else if (y == 1)
					tempTv = "High Score - " + ud.getHighScore();
				else if (y == 2)
					tempTv = "Total Score - " + ud.getTotalScore();
				else if (y == 3)
					tempTv = "Play Times - " + ud.getTotalPlay();
				else if (y == 4)
					tempTv = "Song played - " + (int) Math.ceil((float) (ud.getTotalSongPlayed() * 100) / MainApp.getConfig().getTotalSong()) + "%";
				else if (y == 5)
					tempTv = "";
				
				if (!tempTv.equals("")) {
					TextView tempTextView = new TextView(act);
					
					tempTextView.setText(tempTv);
					tempTextView.setTextColor(Color.parseColor(act.getString(R.color.achieveContent)));
					tempTextView.setTypeface(Typeface.DEFAULT_BOLD);
					table.addView(tempTextView);
				}
			}
			TextView tv = (TextView) tr.findViewById(R.id.attrib_name);
			tv.setText(achievements.elementAt(i).getTitle() + "");
			
			if (achievements.elementAt(i).isShowTarget()) {
				tv = (TextView) tr.findViewById(R.id.attrib_value);
				tv.setText(achievements.elementAt(i).getTarget() + "");
			}
			
			if (achievements.elementAt(i).isAchieved()) {
				tr.setBackgroundResource(R.drawable.achievement_bg_success);
				ImageView iv = (ImageView) tr.findViewById(R.id.attrib_check);
				iv.setImageResource(R.drawable.check_img);
			}
			table.addView(tr);
		}
	}
	
	/**
	 * Returns the internal Vector itself, so changes made by the caller alter the list that both
	 * walks use.
	 */
	public Vector<AchievementData> getAchievement() {
		return achievements;
	}
}
