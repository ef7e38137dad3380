/*
 * Ends a round: it shows the score passed in the launching intent, plays the losing music and
 * shows a banner ad. The score and the played-song string go to MainApp.checkScores before the
 * views are built. checkAchievement submits the stored high score and unlocks earned achievements
 * once the player is signed in to Play Games, either right away or later through
 * onSignInSucceeded. Buttons lead to retry, the menu, and the Play Games achievements and
 * leaderboards screens.
 */
package com.eldara.mtrivia.blue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainActivity;
import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.data.AchievementData;
import com.eldara.mtrivia.blue.manager.AdsManager;
import com.google.android.gms.games.Games;

import java.util.Vector;

public class ScoreActivity extends MainActivity {
	 
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	
	//interface usage
	private ImageButton btnMenu, btnRetry;
	private TextView scoreTxt;
	private Context context;
	private ImageButton leaderboardBtn;
	private ImageButton achievementBtn;
	private AdsManager adMgr;
	
	private String songList;
	private int score,song;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        context = this;
        
     	// ads banner
     	adMgr = new AdsManager(getActivity(), R.id.adScoreLayout, MainApp.getConfig().getAdsID());
     	adMgr.request();
     	
     	//recall data
     	Intent intent = getIntent();
		// A missing extra gives a score of 0 and a null song string.
		score = intent.getIntExtra("Score", 0);
		songList = intent.getStringExtra("SongPlay");
		
		MainApp.getInstance().checkScores(score, songList, true);
		
		
		initializeComponent();
		// The losing theme starts here and is stopped in onDestroy.
		song=R.raw.lose_bgm;
		MainApp.getInstance().getSoundManager().playMusic(context,song);
		// Signed-out players get no submission here; onSignInSucceeded runs it after they sign in.
		if(isSignedIn())
		checkAchievement();
	}
 
    private void initializeComponent()
    {
    	scoreTxt = (TextView)findViewById(R.id.scoreValue);
    	scoreTxt.setText(""+score);
    	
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
    	
    	btnRetry = (ImageButton)findViewById(R.id.btnRetry);
    	btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				synchronized (this) 
				{
					playAgain(ScoreActivity.this);
				}
			}
		});
    	
    	btnMenu = (ImageButton)findViewById(R.id.btnMenu);
    	btnMenu.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The menu button goes through this activity's back handling, which defers to the
				// default.
				getActivity().onBackPressed();
			}});
    }
    

    
    private void checkAchievement()
    {
		synchronized (this) 
		{
			//achievement progress
			try
			{
				// Submits the high score stored in user data, which is not necessarily this
				// round's score; a failure shows a toast and the achievement loop still runs.
				Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_global), MainApp.getInstance().getUserData().getHighScore());
			}
			catch(Exception ex)
			{
				MainApp.getInstance().showToast(context, "error when submitting highscore");
			}
		
			Vector<AchievementData> achievements = MainApp.getInstance().getAchievementManager().getAchievement();
			
        	for(int i=0;i<achievements.size();i++)
        	{
        		// Only achievements that are marked achieved and have a non-empty Play Games id
        		// are unlocked; each failure shows the error and the id as both a toast and an
        		// alert, and the loop then continues.
        		if(achievements.get(i).isAchieved() && !achievements.get(i).getAssociateId().equals(""))
        		{	
        			try{
	        			Games.Achievements.unlock(getApiClient(), achievements.get(i).getAssociateId());
        			}
        			catch(Exception ex)
        			{
        				MainApp.getInstance().showToast(context, "unlock Error:"+ex.toString()+"\n ID : ["+achievements.get(i).getAssociateId()+"]");
        				showAlert("unlock Error:"+ex.toString()+"\n ID : ["+achievements.get(i).getAssociateId()+"]");
        			}
        		}
        	}
        	
        	
		}
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		
		context = this;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
	@Override
	protected void onDestroy() {
		// Stops the losing theme started in onCreate and releases the ad before the base class
		// tears down.
		MainApp.getInstance().getSoundManager().stopMusic();
		adMgr.destroy();
		
		super.onDestroy();
	}
	
	@Override
	public void onSignInSucceeded() {
		// Runs submission and unlocking once the player signs in here, which covers the case
		// onCreate skips when signed out.
		checkAchievement();
		super.onSignInSucceeded();
	}
	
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
