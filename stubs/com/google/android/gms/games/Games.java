// Stand-in for Play Games' Games entry point, which no reachable registry serves: no Google service
// is reached; scores and achievements are kept in the client, and the Play Games screens' intents
// carry what it keeps.
package com.google.android.gms.games;

import android.content.Intent;

public final class Games {
	private Games() {
	}
	
	public static final class Leaderboards {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
		
		/** Keeps the best score sent to each leaderboard. */
		public static void submitScore(GamesClient client, String leaderboardId, long score) {
			// Accepts scores while signed out; the real client must be connected.
			Long best = client.bestScores.get(leaderboardId);
			if (best == null || score > best)
				client.bestScores.put(leaderboardId, score);
		}
		
		/** The leaderboards screen; its extras are the best score of each leaderboard id. */
		public static Intent getAllLeaderboardsIntent(GamesClient client) {
			Intent intent = new Intent(ACTION_SHOW);
			for (String id : client.bestScores.keySet())
				intent.putExtra(id, client.bestScores.get(id).longValue());
			return intent;
		}
	}
	
	public static final class Achievements {
		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
		public static final String EXTRA_UNLOCKED = "unlocked";
		
		public static void unlock(GamesClient client, String id) {
			if (!client.unlocked.contains(id))
				client.unlocked.add(id);
		}
		
		/** The achievements screen; EXTRA_UNLOCKED lists the unlocked ids. */
		public static Intent getAchievementsIntent(GamesClient client) {
			return new Intent(ACTION_SHOW).putStringArrayListExtra(EXTRA_UNLOCKED, client.unlocked);
		}
	}
}
