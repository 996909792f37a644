/*
 * Checks that the activity turns platform events into engine calls: connectivity broadcasts,
 * installed features, and gamepad keys and motion. Each scenario builds the event through
 * Robolectric shadows or event constructors, hands it to the started Smash activity, and reads the
 * resulting engine line with last(), the newest line prefixed with ShinyActivity. In these cases
 * joypads are numbered in the order their devices are met: device 7 becomes joypad 0 and device 8
 * joypad 1.
 */
package com.zalrevex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.input.InputManager;
import android.net.ConnectivityManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShinyActivityTest {

	@Test
	public void connectivityChangesReachTheEngine() {
		ActivityController<Smash> game = Game.start();
		Smash smash = game.get();
		// A broadcast that sets EXTRA_NO_CONNECTIVITY reports false; the next one carries only a
		// reason and no such flag, and reports true.
		smash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		Game.idle();
		assertEquals("ShinyActivity.updateInternetAvailable(false)", last());
		smash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_REASON, "roaming"));
		Game.idle();
		assertEquals("ShinyActivity.updateInternetAvailable(true)", last());

		// a resume asks for the network itself
		shadowOf((ConnectivityManager) smash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		game.pause().resume();
		// Contains is used because the resume may add other engine lines after the connectivity
		// one.
		assertTrue(Game.engine().contains("ShinyActivity.updateInternetAvailable(false)"));
	}

	@Test
	public void aDeviceWithoutTouchOrMadeForTelevisionIsASetTopBox() {
		Smash smash = Game.start().get();
		// Touch without the television feature is not a set-top box; adding television makes it
		// one even with touch, and a device with neither also counts as one.
		shadowOf(smash.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
		ShinyActivity.onInternalCheckSetTopBox();
		assertEquals("ShinyActivity.checkSetTopBoxComplete(false)", last());
		shadowOf(smash.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
		ShinyActivity.onInternalCheckSetTopBox();
		assertEquals("ShinyActivity.checkSetTopBoxComplete(true)", last());
		shadowOf(smash.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEVISION, false);
		shadowOf(smash.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
		ShinyActivity.onInternalCheckSetTopBox();
		assertEquals("ShinyActivity.checkSetTopBoxComplete(true)", last());
	}

	@Test
	public void gamepadButtonsAndSticksReachTheEngineAsJoypads() {
		ActivityController<Smash> game = Game.start();
		Smash smash = game.get();
		// Id 7 links this device to the events below that carry device id 7; after the pause and
		// resume the engine is expected to have been given joypad 0 with type 1.
		InputDevice pad = new InputDevice.Builder().setId(7).setName("pad").setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
		shadowOf((InputManager) smash.getSystemService(Context.INPUT_SERVICE)).addInputDevice(pad);
		game.pause().resume();
		assertTrue(Game.engine().contains("ShinyActivity.engineOnJoypadType(0, 1)"));

		// Button A from device 7 maps to joypad 0, button 0, and both key handlers return true to
		// mark the event as consumed.
		KeyEvent buttonA = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD);
		assertTrue(smash.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, buttonA));
		assertEquals("ShinyActivity.engineOnJoypadButtonDown(0, 0)", last());
		assertTrue(smash.onKeyUp(KeyEvent.KEYCODE_BUTTON_A, KeyEvent.changeAction(buttonA, KeyEvent.ACTION_UP)));
		assertEquals("ShinyActivity.engineOnJoypadButtonUp(0, 0)", last());

		// Stick values are expected with Y negated, so AXIS_Y 0.25 arrives as -0.25, and the left
		// trigger is sent as stick 2 with its value as X and 0 as Y.
		MotionEvent.PointerCoords sticks = new MotionEvent.PointerCoords();
		sticks.setAxisValue(MotionEvent.AXIS_X, 0.5f);
		sticks.setAxisValue(MotionEvent.AXIS_Y, 0.25f);
		sticks.setAxisValue(MotionEvent.AXIS_LTRIGGER, 0.75f);
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {new MotionEvent.PointerProperties()},
				new MotionEvent.PointerCoords[] {sticks}, 0, 0, 1f, 1f, 7, 0, InputDevice.SOURCE_JOYSTICK, 0);
		assertTrue(smash.onGenericMotionEvent(move));
		// The moves are searched with contains because one motion event yields a line for each
		// stick.
		List<String> engine = Game.engine("ShinyActivity.engineOnJoypadStickMove");
		assertTrue(engine.contains("ShinyActivity.engineOnJoypadStickMove(0, 0, 0.5, -0.25)"));
		assertTrue(engine.contains("ShinyActivity.engineOnJoypadStickMove(0, 2, 0.75, 0)"));

		// a gamepad plugged in later becomes the next joypad; keyboards are not joypads
		KeyEvent secondPad = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B, 0, 0, 8, 0, 0, InputDevice.SOURCE_GAMEPAD);
		// Device 8 was never added to the input manager, yet its first button press makes it
		// joypad 1, and button B maps to button 1.
		assertTrue(smash.onKeyDown(KeyEvent.KEYCODE_BUTTON_B, secondPad));
		assertEquals("ShinyActivity.engineOnJoypadButtonDown(1, 1)", last());
		// The snapshot lets the last check prove that neither rejected key added any line.
		int lines = Game.engine("ShinyActivity.").size();
		// A key event with no device or gamepad source, and a non-gamepad key code from a gamepad,
		// both return false.
		assertFalse(smash.onKeyDown(KeyEvent.KEYCODE_BUTTON_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A)));
		assertFalse(smash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 7, 0, 0, InputDevice.SOURCE_GAMEPAD)));
		assertEquals(lines, Game.engine("ShinyActivity.").size());
	}

	private static String last() {
		return Game.last("ShinyActivity.");
	}
}
