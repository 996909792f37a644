package com.chartboost.sdk.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CBDefaultBackgroundViewTest {

	@Test
	public void theRadialGradientFollowsItsDirectionAndFadesIn() {
		CBDefaultBackgroundView view = new CBDefaultBackgroundView(RuntimeEnvironment.getApplication());
		view.setGradientReversed(false);
		GradientDrawable gradient = (GradientDrawable) view.backgroundView.getBackground();
		assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());
		assertArrayEquals(new int[] {0x88000000, 0xCC000000}, gradient.getColors());
		view.setGradientReversed(true);
		assertArrayEquals(new int[] {0xCC000000, 0x88000000}, ((GradientDrawable) view.backgroundView.getBackground()).getColors());

		view.fadeInBackground();
		AlphaAnimation fade = (AlphaAnimation) view.backgroundView.getAnimation();
		assertEquals(510, fade.getDuration());
	}
}
