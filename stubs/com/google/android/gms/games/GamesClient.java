// Stand-in for the Play Games client, which no reachable registry serves: no Google service is
// reached; it keeps the local player's signed-in state and what Games sends, while the app runs.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.HashMap;

public class GamesClient {
	private boolean connected;
	final HashMap<String, Long> bestScores = new HashMap<String, Long>();
	final ArrayList<String> unlocked = new ArrayList<String>();
	
	public boolean isConnected() {
		return connected;
	}
	
	public void connect() {
		// Connects at once, unlike the real asynchronous connect.
		connected = true;
	}
}
