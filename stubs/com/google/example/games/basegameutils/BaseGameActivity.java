// Stand-in for the Play Games sign-in helper that the screens extend, which no reachable registry
// serves: no Google service is reached; signing in signs in a local player at once, and the
// signed-in state lasts while the app runs.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.google.android.gms.games.GamesClient;

public class BaseGameActivity extends Activity {
	// One client for the running app; a new app starts signed out.
	private static Application clientApp;
	private static GamesClient client;
	
	public GamesClient getApiClient() {
		if (clientApp != getApplication()) {
			clientApp = getApplication();
			client = new GamesClient();
		}
		return client;
	}
	
	public boolean isSignedIn() {
		return getApiClient().isConnected();
	}
	
	public void beginUserInitiatedSignIn() {
		getApiClient().connect();
		// Succeeds at once; the real helper runs the sign-in flow first.
		onSignInSucceeded();
	}
	
	/** Called once the player is signed in. */
	public void onSignInSucceeded() {
	}
	
	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}
