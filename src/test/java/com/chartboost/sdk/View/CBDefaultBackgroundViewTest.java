/*
 * Checks that CBDefaultBackgroundView's background is a radial gradient of black from alpha 0x88
 * to 0xCC. Setting it reversed swaps the two colours, and fading in sets an alpha animation of 510
 * ms.
 */
package com.chartboost.sdk.View;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CBDefaultBackgroundViewTest {

	/**
	 * Native graphics mode makes the draw below produce real pixels, which the alpha checks read.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theRadialGradientFollowsItsDirectionAndFadesIn() {
		CBDefaultBackgroundView view = new CBDefaultBackgroundView(RuntimeEnvironment.getApplication());
		view.setGradientReversed(false);
		GradientDrawable gradient = (GradientDrawable) view.backgroundView.getBackground();
		assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());
		assertArrayEquals(new int[] {0x88000000, 0xCC000000}, gradient.getColors());
		// drawn, the lighter colour sits in the middle and the darker one at the edge
		view.backgroundView.layout(0, 0, 600, 400);
		Bitmap drawn = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		view.backgroundView.draw(new Canvas(drawn));
		// The point (300, 200) is the centre of the 600 by 400 box and (0, 0) a corner, so they
		// show the gradient's start and end alpha.
		assertEquals(0x88, Color.alpha(drawn.getPixel(300, 200)));
		assertEquals(0xCC, Color.alpha(drawn.getPixel(0, 0)));
		view.setGradientReversed(true);
		// The background is read afresh from the view, not through the earlier gradient reference.
		assertArrayEquals(new int[] {0xCC000000, 0x88000000}, ((GradientDrawable) view.backgroundView.getBackground()).getColors());

		view.fadeInBackground();
		AlphaAnimation fade = (AlphaAnimation) view.backgroundView.getAnimation();
		assertEquals(510, fade.getDuration());
	}
}
