/*
 * Checks the home screen opened as the launcher opens it, and its sign-in button. The first test
 * confirms the screen runs under the MainApp that getInstance returns, shows its buttons and a
 * high score of 0 on fresh storage, carries a banner, and that the banner is emptied once the
 * screen is destroyed.
 */
package com.eldara.mtrivia.blue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldara.mtrivia.blue.MainApp;
import com.eldara.mtrivia.blue.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the manifest's launcher opens the home screen. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensHomeWithButtonsHighScoreAndBanner() {
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		// Uses the intent the package manager gives for launching the app, as a device would.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
		HomeActivity home = controller.get();

		assertSame(app, home.getApplication());
		assertSame(app, MainApp.getInstance());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnPlay).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnAchievement).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_button).getVisibility());
		assertEquals("0", ((TextView) home.findViewById(R.id.homeHighscore)).getText().toString());

		// The AdView is the first child of adHomeLayout; while the screen is alive its first child
		// is a TextView reading "Ad".
		AdView banner = (AdView) ((LinearLayout) home.findViewById(R.id.adHomeLayout)).getChildAt(0);
		assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
		// Only after the full pause, stop and destroy sequence must the banner be empty.
		controller.pause().stop().destroy();
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void signInButtonSignsInAndHides() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertFalse(home.isSignedIn());
		home.findViewById(R.id.sign_in_button).performClick();
		assertTrue(home.isSignedIn());
		// After signing in the button is GONE, so it also takes no space in the layout.
		assertEquals(View.GONE, home.findViewById(R.id.sign_in_button).getVisibility());
	}
}
