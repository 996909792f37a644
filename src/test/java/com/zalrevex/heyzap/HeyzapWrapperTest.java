/*
 * Tests the Heyzap wrapper's banner, interstitials and reward videos by the views it adds to the
 * activity and the lines it sends to the engine. register starts Smash and registers a publisher
 * id; the banner container then sits invisible inside the content view's first child.
 * Interstitials and videos are added as the content's last child, with a close button as their
 * second child. Going offline through the connectivity shadow makes ads fail.
 */
package com.zalrevex.heyzap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.heyzap.sdk.ads.BannerAdView;
import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import placeholder.PlaceholderAd;

@RunWith(RobolectricTestRunner.class)
public class HeyzapWrapperTest {

	private Activity game;

	private void register() {
		game = Game.start().get();
		HeyzapWrapper.registerApplication("publisher id");
		Game.idle();
	}

	@Test
	public void theBannerShowsHidesAndClosesOnThePlayersTap() {
		register();
		ViewGroup banner = HeyzapWrapper.getInstance().bannerContainer;
		float density = game.getResources().getDisplayMetrics().density;
		assertSame(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0), banner.getParent());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		BannerAdView ad = (BannerAdView) banner.getChildAt(0);
		// Sizes are dp turned into pixels with rounding: at density 1.5 the ad is 320 × 1.5 + 0.5
		// = 480.5, so 480 px wide, and the close button 32 × 1.5 + 0.5 = 48.5, so 48 px tall.
		assertEquals((int) (320 * density + 0.5f), ad.getLayoutParams().width);
		assertEquals((int) (32 * density + 0.5f), banner.getChildAt(1).getLayoutParams().height);

		HeyzapWrapper.setVisible(true);
		Game.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("Ad", ad.getText().toString());
		HeyzapWrapper.setVisible(false);
		Game.idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());

		HeyzapWrapper.setVisible(true);
		Game.idle();
		((ImageButton) banner.getChildAt(1)).performClick();
		// The tap alone, without idling, hides the banner and sends bannerAdUserDismissed.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals("HeyzapWrapper.bannerAdUserDismissed()", last());

		// offline no banner loads: it is hidden and reported as closed
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, a request to show adds exactly one line, the same dismissal, and the banner
		// stays hidden.
		int lines = Game.engine("HeyzapWrapper.").size();
		HeyzapWrapper.setVisible(true);
		Game.idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(lines + 1, Game.engine("HeyzapWrapper.").size());
		assertEquals("HeyzapWrapper.bannerAdUserDismissed()", last());
	}

	@Test
	public void interstitialsAndRewardVideosTellTheEngineHowTheyEnded() {
		register();
		HeyzapWrapper.showInterstitial();
		Game.idle();
		// Unlike a reward video, an interstitial closed with its button reports true.
		close();
		assertEquals("HeyzapWrapper.interstitialDismissed(true)", last());

		HeyzapWrapper.showRewardVideo();
		Game.idle();
		// Waiting VIDEO_MILLIS lets the video end by itself, which reports a reward.
		ShadowSystemClock.advanceBy(Duration.ofMillis(PlaceholderAd.VIDEO_MILLIS));
		Game.idle();
		assertTrue(Game.engine().contains("HeyzapWrapper.rewardVideoDismissed(true)"));

		HeyzapWrapper.showRewardVideo();
		Game.idle();
		close();
		List<String> engine = Game.engine("HeyzapWrapper.");
		// A video closed early reports false as the second-to-last line, since another line
		// follows it.
		assertEquals("HeyzapWrapper.rewardVideoDismissed(false)", engine.get(engine.size() - 2));

		// offline none shows
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HeyzapWrapper.showInterstitial();
		Game.idle();
		assertEquals("HeyzapWrapper.interstitialDismissed(false)", last());
		// No ad view is added offline, so content keeps one child.
		assertEquals(1, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void leavingBeforeRegistrationDoesNotThrow() throws Exception {
		// The private banner field is cleared by reflection so the wrapper has no banner;
		// destroying a fresh activity passes if nothing throws.
		Field banner = HeyzapWrapper.class.getDeclaredField("bannerAd");
		banner.setAccessible(true);
		banner.set(HeyzapWrapper.getInstance(), null);
		Robolectric.buildActivity(Smash.class).setup().destroy();
	}

	private void close() {
		ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
		ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		// close() checks that the button reads "Close" before clicking it.
		assertEquals("Close", ((TextView) ad.getChildAt(1)).getText().toString());
		ad.getChildAt(1).performClick();
		Game.idle();
	}

	private static String last() {
		return Game.last("HeyzapWrapper.");
	}
}
