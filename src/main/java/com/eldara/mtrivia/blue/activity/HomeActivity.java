/*
 * Home screen with buttons to start a game, open the achievements screen and sign in to Google
 * Play Games, plus a banner ad and the stored high score. The high score is set when the views are
 * built and again on every resume, so it shows results from games played since. A successful
 * sign-in hides the sign-in button.
 */
package com.eldara.mtrivia.blue.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainActivity;
import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.manager.AdsManager;
import com.google.android.gms.common.SignInButton;

public class HomeActivity extends MainActivity {
	
	private ImageButton btnPlay,btnAchievment;
	private AdsManager adMgr;
	private SignInButton btnSignIn; 
	final String TAG = "KPOPTrivia";
	private TextView highscore;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        
        initializeComponent();
        
        // The ad banner is created after the views exist and is released in onDestroy.
        adMgr = new AdsManager(getActivity(), R.id.adHomeLayout, MainApp.getConfig().getAdsID());
        adMgr.request();
       
    }
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
	public void onDestroy() {
    	adMgr.destroy();
		super.onDestroy();
	}
    
    @Override
    protected void onResume() {
    	// Any exception while reading the high score is caught and printed, so resuming still
    	// reaches super.onResume.
    	try{
    		highscore.setText(""+MainApp.getInstance().getUserData().getHighScore());
    	}
    	catch(Exception ex)
    	{
    		System.out.println("resume error");
    	}
    	
    	super.onResume();
    }
    
    private void initializeComponent()
    {
    	btnPlay=(ImageButton)findViewById(R.id.btnPlay);
    	btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MainApp.getInstance().callGameIntent());
			}
		});
    	
    	btnAchievment=(ImageButton)findViewById(R.id.btnAchievement);
    	btnAchievment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(MainApp.getInstance().callAchievementIntent());
			}
		});
    	
    	btnSignIn=(SignInButton) findViewById(R.id.sign_in_button);
    	btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				beginUserInitiatedSignIn();
			}
		});
    	
    	highscore=(TextView)findViewById(R.id.homeHighscore);
    	highscore.setText(""+MainApp.getInstance().getUserData().getHighScore());
    }

    /**
     * Has the same effect as the sign-in button's click listener.
     */
    public void onSignInButtonClicked() {
        beginUserInitiatedSignIn();
    }
    
    @Override
	public void onSignInSucceeded() {
    	// The button is hidden before the base class handles the success, and nothing in this
    	// class shows it again.
    	btnSignIn.setVisibility(View.GONE);
		super.onSignInSucceeded();
	}
}
