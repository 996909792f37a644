/*
 * Feeds controller events straight into the Moga wrapper singleton and checks the engine lines
 * they produce, and the controller log it writes across the activity's lifecycle. All Moga input
 * in these tests is reported as player 0.
 */
package com.zalrevex.moga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MogaWrapperTest {

	@Test
	public void buttonsAndSticksReachTheEngineAsPlayerZero() {
		Game.start();
		MogaWrapper moga = MogaWrapper.getInstance();
		// Only lines after this snapshot count, so startup lines are ignored.
		int lines = Game.engine("MogaWrapper.").size();
		moga.onKeyEvent(new KeyEvent(96, 0));
		moga.onKeyEvent(new KeyEvent(96, 1));
		moga.onKeyEvent(new KeyEvent(109, 3));
		// This key event is expected to produce no line: the total below is six, three button
		// lines and three stick lines.
		moga.onKeyEvent(new KeyEvent(5, 0));
		float[] axes = new float[19];
		axes[0] = 0.5f;
		axes[1] = 0.25f;
		// Axes 11 and 14 form stick 1, expected as 0 and 1 since Y is negated; axes 0 and 1 are
		// stick 0, and axis 17 is stick 2's X.
		axes[11] = 0.000001f;
		axes[14] = -1f;
		axes[17] = 0.75f;
		moga.onMotionEvent(new MotionEvent(axes));

		List<String> engine = Game.engine("MogaWrapper.");
		engine = engine.subList(lines, engine.size());
		assertEquals("MogaWrapper.engineOnJoypadButtonDown(0, 0)", engine.get(0));
		assertEquals("MogaWrapper.engineOnJoypadButtonUp(0, 0)", engine.get(1));
		assertEquals("MogaWrapper.engineOnJoypadButtonUp(0, 15)", engine.get(2));
		// Stick lines are compared as a set so their order does not matter.
		assertEquals(new HashSet<String>(Arrays.asList(
				"MogaWrapper.engineOnJoypadStickMove(0, 0, 0.5, -0.25)",
				"MogaWrapper.engineOnJoypadStickMove(0, 1, 0, 1)",
				"MogaWrapper.engineOnJoypadStickMove(0, 2, 0.75, 0)")), new HashSet<String>(engine.subList(3, engine.size())));
		assertEquals(6, engine.size());
	}

	@Test
	public void aConnectedControllerIsShownAndFollowsTheActivity() {
		ActivityController<Smash> game = Game.start();
		// A state event (1, 0) shows no toast, while (1, 1) shows "Moga connected".
		MogaWrapper.getInstance().onStateEvent(new StateEvent(1, 0));
		assertNull(ShadowToast.getLatestToast());
		MogaWrapper.getInstance().onStateEvent(new StateEvent(1, 1));
		assertEquals("Moga connected", ShadowToast.getTextOfLatestToast());

		// setup has already resumed once, so the log holds bind, then resume, pause, resume, pause
		// and unbind in lifecycle order.
		game.pause().resume().pause().stop().destroy();
		List<String> controller = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Moga")) {
			controller.add(item.msg);
		}
		assertEquals(Arrays.asList("controller service bound", "controller resumed", "controller paused", "controller resumed",
				"controller paused", "controller service unbound"), controller);
	}
}
