/*
 * Shows the player's locally tracked achievements in a table and offers two buttons that open the
 * Google Play Games achievements and leaderboards screens. Both buttons first check the sign-in
 * state that MainActivity holds. When the player is signed out they start sign-in instead.
 * Pressing Back stops any music before the default back handling runs.
 */
package com.eldara.mtrivia.blue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;

import com.eldara.mtrivia.blue.MainActivity;
import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.google.android.gms.games.Games;

public class AchievementActivity extends MainActivity {

	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	private ImageButton leaderboardBtn;
	private ImageButton achievementBtn;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_achievement);
        
        initializeComponent();
    }
	
	private void initializeComponent()
	{
		TableLayout tableLayout = (TableLayout)findViewById(R.id.tableList);
		
		achievementBtn=(ImageButton)findViewById(R.id.achievementBtn);
		achievementBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onShowAchievementsRequested();
			}
		});
		leaderboardBtn=(ImageButton)findViewById(R.id.leaderboardBtn);
		leaderboardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onShowLeaderboardsRequested();
			}
		});
		
		// Fills the table with achievement rows for the current user's data; this is the last
		// setup step and runs after both buttons are wired.
		MainApp.getInstance().getAchievementManager().showAchievements(this, tableLayout, MainApp.getInstance().getUserData());
	}
	
	@Override
	public void onBackPressed() {
		MainApp.getInstance().getSoundManager().stopMusic();
		super.onBackPressed();
	}
	
	/**
	 * Opens the Play Games achievements screen with RC_UNUSED as the request code, since this
	 * class never reads the result; the leaderboards method below follows the same pattern.
	 */
	public void onShowAchievementsRequested() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),RC_UNUSED);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    public void onShowLeaderboardsRequested() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()),
                    RC_UNUSED);
        } else {
            beginUserInitiatedSignIn();
        }
    }
	
}
