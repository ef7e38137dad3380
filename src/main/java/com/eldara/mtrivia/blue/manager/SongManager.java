/*
 * Lists the raw song resources and one artwork drawable per group, and maps each song index to its
 * group so a song can be shown with its artwork. songArr gives the number of songs in each of the
 * 14 groups, in the same order as imageId, and the constructor walks songNames once to fill the
 * songImage table.
 */
package com.eldara.mtrivia.blue.manager;

import com.eldara.mtrivia.blue.R;

import java.util.Hashtable;

public class SongManager  {
	
	private int[] songNames = {
		//B2st
		R.raw.b2st_beautiful, R.raw.b2st_breath,
		R.raw.b2st_fiction, R.raw.b2st_no, R.raw.b2st_rainy, R.raw.b2st_shock,
		
		//Big Bang
		R.raw.bigbang_badboy, R.raw.bigbang_blue, R.raw.bigbang_fantastic,
		R.raw.bigbang_haru, R.raw.bigbang_lies, R.raw.bigbang_monster,
		
		//CNBlue
		R.raw.cnblue_hey, R.raw.cnblue_light, R.raw.cnblue_loner, R.raw.cnblue_love,
		R.raw.cnblue_sorry, R.raw.cnblue_tears,
		//EXO
		R.raw.exo_baby, R.raw.exo_dont, R.raw.exo_growl, R.raw.exo_history, R.raw.exo_mama,
		R.raw.exo_wolf,

		//F.TIsand
		R.raw.ftisland_bing, R.raw.ftisland_dont, R.raw.ftisland_wish, R.raw.ftisland_hope,
		R.raw.ftisland_hello, R.raw.ftisland_love,
		
		//Infinite
		R.raw.infinite_btd, R.raw.infinite_come, R.raw.infinite_mine, R.raw.infinite_nothing,
		R.raw.infinite_paradise, R.raw.infinite_she,
		
		//MBLAQ
		R.raw.mblaq_cry, R.raw.mblaq_monalisa,R.raw.mblaq_stay, R.raw.mblaq_war,
		R.raw.mblaq_y, R.raw.mblaq_yeah,
		
		//SHINEE
		R.raw.shinee_dream, R.raw.shinee_hello, R.raw.shinee_juliette, R.raw.shinee_lucifer,
		R.raw.shinee_replay, R.raw.shinee_ring,
		
		//Shinhwa
		R.raw.shinhwa_crazy, R.raw.shinhwa_hurts, R.raw.shinhwa_perfect,
		R.raw.shinhwa_venus, R.raw.shinhwa_voyage, R.raw.shinhwa_welcome,
		
		//SS501
		R.raw.ss501_distance, R.raw.ss501_heaven, R.raw.ss501_lover, R.raw.ss501_never,
		R.raw.ss501_stupid, R.raw.ss501_warning,
		
		//SuJu
		R.raw.suju_acha, R.raw.suju_bonamana, R.raw.suju_simple, R.raw.suju_sorry,
		R.raw.suju_superman, R.raw.suju_you,
		
		//2pm
		R.raw.tpm_again, R.raw.tpm_back, R.raw.tpm_electricity, R.raw.tpm_hand,
		R.raw.tpm_heart, R.raw.tpm_only,
		
		//TVXQ
		R.raw.tvxq_bolero, R.raw.tvxq_hug, R.raw.tvxq_ice, R.raw.tvxq_mirotic,
		R.raw.tvxq_rising, R.raw.tvxq_stand,
		
		//U-KISS
		R.raw.ukiss_0330, R.raw.ukiss_believe, R.raw.ukiss_dora, R.raw.ukiss_forbidden,
		R.raw.ukiss_man, R.raw.ukiss_neverland
	};
	
	private int[] imageId = {
		R.drawable.art_b2st,
		R.drawable.art_bigbang,
		R.drawable.art_cnblue,
		R.drawable.art_exo,
		R.drawable.art_ftisland,
		R.drawable.art_infinite,
		R.drawable.art_mblaq,
		R.drawable.art_shinee,
		R.drawable.art_shinhwa,
		R.drawable.art_ss501,
		R.drawable.art_suju,
		R.drawable.art_2pm,
		R.drawable.art_tvxq,
		R.drawable.art_ukiss	
	};
	
	/**
	 * Group sizes in songNames order; their sum, 84, must equal songNames.length, or the
	 * constructor's group index runs past this array.
	 */
	private int[] songArr = {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6};
	
	private Hashtable<Integer, Integer> songImage;
	
	public SongManager() {
		songImage = new Hashtable<Integer, Integer>();
		int i, x = 0, y = 0;
		// x counts songs in the current group and y is the group index; song 5 still maps to group
		// 0, and at song 6 x already equals songArr[0], so y becomes 1 and x restarts at 1.
		for (i = 0; i < songNames.length; i++) {
			if (x < songArr[y])
				x++;
			else {
				y++;
				x = 1;
			}
			songImage.put(i, y);
		}
	}
	
	public int getTotalSong() {
		return songNames.length;
	}
	
	public int getTotalImage() {
		return imageId.length;
	}
	
	public int getSong(int id) {
		return songNames[id];
	}
	
	public int getImage(int id) {
		return imageId[id];
	}
	
	/**
	 * Indexes outside 0 to getTotalSong() - 1 have no entry, and unboxing the null returned by get
	 * throws NullPointerException.
	 */
	public int checkSongImage(int song_id) {
		return songImage.get(song_id);
	}
}
