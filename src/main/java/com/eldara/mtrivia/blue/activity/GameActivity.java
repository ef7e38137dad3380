/*
 * Runs one trivia round in which a random song plays and the player picks its matching image from
 * four buttons. A correct pick adds 10 points, moves to the next question and draws a new song. A
 * wrong pick stops the music and passes the score and the ids of correctly answered songs to the
 * score screen. The question state lives in fields shared by generateSong and the four click
 * listeners, and answerId marks which button index is correct.
 */
package com.eldara.mtrivia.blue.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainActivity;
import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.eldara.mtrivia.blue.manager.AdsManager;

import java.util.Random;
import java.util.Vector;

public class GameActivity extends MainActivity {
	private ImageButton btnSong;
	private ImageButton btnSelect1,btnSelect2,btnSelect3,btnSelect4;
	private TextView questionTxt,scoreTxt;
	/**
	 * currSong is the sound resource the play button uses, and tempSongId holds the song id of the
	 * question currently on screen.
	 */
	private int questionNum, score, tempId,currSong;
	private int answerId,songId,tempSongId;
	private boolean done;
	private Vector<Integer> imageTmp;
	private Random rand;
	private Context context;
	private AdsManager adMgr;
	
	//gameplay counts
	private Vector<Integer> songCounter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        context = this;
        
     // ads banner
		adMgr = new AdsManager(getActivity(), R.id.adGameLayout, MainApp.getConfig().getAdsID());
		adMgr.request();
		
		// initial
		rand = new Random();
		songCounter = new Vector<Integer>();
		imageTmp = new Vector<Integer>();
		questionNum = 1;
		score = 0;
		
		initializeComponent();
		checkScore();		
		generateSong(false);
    }
 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    private void initializeComponent()
    {
    	questionTxt = (TextView)findViewById(R.id.questionNum);
    	scoreTxt = (TextView)findViewById(R.id.totalScore);
    	
    	btnSong = (ImageButton)findViewById(R.id.btnPlaySong);
    	btnSong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles playback: a tap starts the current question's song, and a tap while it
				// plays stops it.
				if (!MainApp.getInstance().getSoundManager().isPlaying()) {
				    MainApp.getInstance().getSoundManager().playMusic(context, currSong);
				} else {
				    MainApp.getInstance().getSoundManager().stopMusic();
				}
			}
		});
    	
    	btnSelect1 = (ImageButton)findViewById(R.id.btnSelect1);
    	btnSelect1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons 1 to 4 map to answer indexes 0 to 3; for example, with answerId 2 only
				// btnSelect3 advances and the other three end the game.
				if(answerId==0)
				{
					generateSong(true);
				}
				else
				{
					gameOver();
				}
			}
		});
    	btnSelect2 = (ImageButton)findViewById(R.id.btnSelect2);
    	btnSelect2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(answerId==1)
				{
					generateSong(true);
				}
				else
				{
					gameOver();
				}
			}
		});
    	btnSelect3 = (ImageButton)findViewById(R.id.btnSelect3);
    	btnSelect3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(answerId==2)
				{
					generateSong(true);
				}
				else
				{
					gameOver();
				}
			}
		});
    	btnSelect4=(ImageButton)findViewById(R.id.btnSelect4);
    	btnSelect4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(answerId==3)
				{
					generateSong(true);
				}
				else
				{
					gameOver();
				}
			}
		});
    }
    
    private void checkScore()
    {
    	questionTxt.setText(getText(R.string.inGameStatQuestion)+" #"+questionNum);
    	scoreTxt.setText(getText(R.string.inGameStatScore)+" "+ score);
    }
    
    private void generateSong(boolean isAnswer)
    {
    	MainApp.getInstance().getSoundManager().stopMusic();
    	
    	// The correct answer is counted before tempSongId is replaced below, so songCounter
    	// records the song just answered, each id at most once; for example, score 20 at question
    	// 3 becomes 30 at question 4.
    	if(isAnswer)
    	{
    		score+=10;
    		questionNum+=1;
    		
    		//calculate gameplay stats
    		if(!songCounter.contains(tempSongId))
    		{
    			songCounter.add(tempSongId);
    		}
    	}
    	
    	imageTmp.clear();
    	
    	// Redraws until the song differs from the previous one, so the same song never comes twice
    	// in a row; because tempSongId starts at 0, the first question also skips song 0.
    	do
    	{
    		songId = rand.nextInt(MainApp.getInstance().getSongManager().getTotalSong());
    	}
    	while(tempSongId==songId);
    	
    	tempSongId=songId;
    	 
    	currSong = MainApp.getInstance().getSongManager().getSong(songId);
    	// The correct image goes into a random slot from 0 to 3, and the other slots get
    	// distractors.
    	answerId = rand.nextInt(4);
    	
    	for(int i=0;i<4;i++)
    	{
    		if(i!=answerId)
    		{
    			do
    			{
    				done=false;
    				
    				tempId = rand.nextInt(MainApp.getInstance().getSongManager().getTotalImage());
    				
    				// A distractor is kept only if its image is not already placed and its index
    				// is not the correct song's image index, so distractors never repeat and never
    				// match the answer.
    				if(!imageTmp.contains(MainApp.getInstance().getSongManager().getImage(tempId)))
    				{
    					if(tempId!=MainApp.getInstance().getSongManager().checkSongImage(songId))
    					{
    						imageTmp.add(MainApp.getInstance().getSongManager().getImage(tempId));
	    					done=true;
    					}
    				}
    			}while(!done);
    		}
    		else
    		{
    			imageTmp.add(MainApp.getInstance().getSongManager().getImage(MainApp.getInstance().getSongManager().checkSongImage(songId)));
    		}
    	}
    	
    	btnSelect1.setImageResource(imageTmp.get(0));
    	btnSelect2.setImageResource(imageTmp.get(1));
    	btnSelect3.setImageResource(imageTmp.get(2));
    	btnSelect4.setImageResource(imageTmp.get(3));
    	checkScore();
    }
    
    private void gameOver()
    {
    	MainApp.getInstance().getSoundManager().stopMusic();
    	
    	synchronized (this) 
		{
    		callScoreActivity(this, score, songCounter);
		}
    }
    
    @Override
	public void onDestroy() {
    	adMgr.destroy();
		super.onDestroy();
	}
    
	@Override
	protected void onPause() {
		MainApp.getInstance().getSoundManager().stopMusic();
		super.onPause();
	}
    
	@Override
	public void onBackPressed() {
		MainApp.getInstance().getSoundManager().stopMusic();
		// Back does not leave the screen directly; it stops the music and asks for confirmation
		// through MainApp.
		MainApp.getInstance().showQuitGameConfirmation(this,getActivity());
	}
}
