/*
 * Drives AmazonAdsWrapper inside a started Smash activity. The banner container is placed under
 * the content view's first child and starts hidden, with a 320 dp ad and a 32 dp close button.
 * setVisible shows and hides it. The close button hides it without telling the engine, while two
 * taps on the ad hide it and report adUserDismissed. Without a network the banner stays hidden and
 * exactly one engine line is added. Destroying the activity logs that the ad view was destroyed.
 */
package com.zalrevex.amazonads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmazonAdsWrapperTest {

	@Test
	public void theBannerShowsHidesAndIsDismissedWhenItFailsOrCollapses() {
		ActivityController<Smash> game = Game.start();
		Activity activity = game.get();
		AmazonAdsWrapper.registerPublisher("key");
		// Every request is followed by Game.idle before its effect is checked.
		Game.idle();
		ViewGroup container = AmazonAdsWrapper.getInstance().adContainer;
		// The container's parent must be the first child of the activity's content frame.
		assertSame(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), container.getParent());
		assertEquals(View.GONE, container.getVisibility());
		TextView ad = (TextView) container.getChildAt(0);
		// The widths are compared through dpToPx, so the check holds at any screen density.
		assertEquals(AmazonAdsWrapper.getInstance().dpToPx(320), ad.getLayoutParams().width);
		assertEquals(AmazonAdsWrapper.getInstance().dpToPx(32), container.getChildAt(1).getLayoutParams().width);

		AmazonAdsWrapper.setVisible(true);
		Game.idle();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals("Ad", ad.getText().toString());
		AmazonAdsWrapper.setVisible(false);
		Game.idle();
		assertEquals(View.GONE, container.getVisibility());
		AmazonAdsWrapper.setVisible(true);
		Game.idle();
		container.getChildAt(1).performClick();
		assertEquals(View.GONE, container.getVisibility());
		// Closing with the button must leave no dismissal call in the engine's record.
		assertTrue(Game.engine().indexOf("AmazonAdsWrapper.adUserDismissed()") < 0);

		// the ad expands on a tap and collapses on the next
		AmazonAdsWrapper.setVisible(true);
		Game.idle();
		ad.performClick();
		ad.performClick();
		assertEquals(View.GONE, container.getVisibility());
		assertEquals("AmazonAdsWrapper.adUserDismissed()", last());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The count is taken first, so that exactly one new engine line can be required for the
		// failed show.
		int lines = Game.engine("AmazonAdsWrapper.").size();
		AmazonAdsWrapper.setVisible(true);
		Game.idle();
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(lines + 1, Game.engine("AmazonAdsWrapper.").size());

		game.pause().stop().destroy();
		// Only the newest log under the tag AmazonAds is checked.
		assertEquals("ad view destroyed", ShadowLog.getLogsForTag("AmazonAds").get(ShadowLog.getLogsForTag("AmazonAds").size() - 1).msg);
	}

	/**
	 * The newest engine line that mentions AmazonAdsWrapper.
	 */
	private static String last() {
		return Game.last("AmazonAdsWrapper.");
	}
}
