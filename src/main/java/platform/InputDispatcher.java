package platform;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalrevex.base.ShinyActivity;
import com.zalrevex.moga.AxisPair;
import com.zalrevex.moga.MogaWrapper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Hands gamepad buttons and sticks to the engine, numbered as MogaWrapper numbers them. Each
 * gamepad is a joypad index, in the order it was first seen.
 */
public class InputDispatcher {

	/** The joypad type the engine is told for a gamepad. */
	private static final int JOYPAD_TYPE_GAMEPAD = 1;

	private static InputDispatcher instance = null;
	// device id of each joypad index
	private final ArrayList<Integer> joypads = new ArrayList<Integer>();

	public static InputDispatcher getInstance() {
		if (instance == null) {
			instance = new InputDispatcher();
		}
		return instance;
	}

	/**
	 * Numbers the connected gamepads afresh and tells the engine each one.
	 */
	public void refreshJoypads() {
		joypads.clear();
		int[] ids = InputDevice.getDeviceIds();
		for (int i = 0; i < ids.length; i++) {
			InputDevice device = InputDevice.getDevice(ids[i]);
			if (device != null && isGamepad(device.getSources())) {
				joypadOf(ids[i]);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKey(keyCode, event, true);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKey(keyCode, event, false);
	}

	public boolean onGenericMotionEvent(MotionEvent event) {
		if (!isGamepad(event.getSource()) || event.getAction() != MotionEvent.ACTION_MOVE) {
			return false;
		}
		int joypad = joypadOf(event.getDeviceId());
		Iterator<Integer> sticks = MogaWrapper.stickAxisMap.keySet().iterator();
		while (sticks.hasNext()) {
			int stick = sticks.next();
			AxisPair axes = MogaWrapper.stickAxisMap.get(stick);
			float y = event.getAxisValue(axes.yAxis);
			ShinyActivity.engineOnJoypadStickMove(joypad, stick, event.getAxisValue(axes.xAxis), axes.invertY ? -y : y);
		}
		return true;
	}

	private boolean onKey(int keyCode, KeyEvent event, boolean down) {
		Integer button = MogaWrapper.keyCodeMap.get(keyCode);
		if (button == null || !isGamepad(event.getSource())) {
			return false;
		}
		int joypad = joypadOf(event.getDeviceId());
		if (down) {
			ShinyActivity.engineOnJoypadButtonDown(joypad, button);
		} else {
			ShinyActivity.engineOnJoypadButtonUp(joypad, button);
		}
		return true;
	}

	/**
	 * A gamepad not seen before gets the next index, and the engine is told its type.
	 */
	private int joypadOf(int deviceId) {
		int joypad = joypads.indexOf(deviceId);
		if (joypad < 0) {
			joypad = joypads.size();
			joypads.add(deviceId);
			ShinyActivity.engineOnJoypadType(joypad, JOYPAD_TYPE_GAMEPAD);
		}
		return joypad;
	}

	private static boolean isGamepad(int sources) {
		return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
				|| (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
	}
}
