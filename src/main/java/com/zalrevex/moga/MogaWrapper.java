/*
 * Turns events from the com.bda.controller library into calls on three native engine functions,
 * always for player 0. attach must run first: it stores the activity, gets and initialises the
 * Controller, and registers this object as its listener. After that, the resume, pause and destroy
 * hooks forward to that Controller. Key events go through keyCodeMap to a button index, motion
 * events are read once per stickAxisMap entry, and a state event can show a connection toast.
 * getInstance hands out one shared object.
 */
package com.zalrevex.moga;

import android.widget.Toast;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.zalrevex.base.ShinyActivity;

import java.util.HashMap;
import java.util.Iterator;

import platform.ActivityLifecycleHook;

public class MogaWrapper implements ControllerListener, ActivityLifecycleHook {
	
	// controller key code -> engine button index
	public static final HashMap<Integer, Integer> keyCodeMap = new HashMap<Integer, Integer>();
	// engine stick index -> axes read for that stick
	public static final HashMap<Integer, AxisPair> stickAxisMap;
	/**
	 * Null until attach runs; the lifecycle hooks check this before forwarding.
	 */
	private Controller controller;
	/**
	 * Context for the connection toast; also null until attach runs.
	 */
	private ShinyActivity activity;
	
	static
	{
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_A, 0);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_B, 1);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_X, 2);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_Y, 3);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_DPAD_UP, 4);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_DPAD_DOWN, 5);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_DPAD_LEFT, 6);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, 7);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_THUMBL, 8);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_THUMBR, 9);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_L1, 10);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_R1, 11);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_L2, 12);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_R2, 13);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_START, 14);
		keyCodeMap.put(android.view.KeyEvent.KEYCODE_BUTTON_SELECT, 15);
		
		stickAxisMap = new HashMap<Integer, AxisPair>();
		// Indices 0 and 1 are built with invertY true, so onMotionEvent negates their y values;
		// index 2 pairs the two trigger axes and is not inverted.
		stickAxisMap.put(0, new AxisPair(android.view.MotionEvent.AXIS_X, android.view.MotionEvent.AXIS_Y, true));
		stickAxisMap.put(1, new AxisPair(android.view.MotionEvent.AXIS_Z, android.view.MotionEvent.AXIS_RZ, true));
		stickAxisMap.put(2, new AxisPair(android.view.MotionEvent.AXIS_LTRIGGER, android.view.MotionEvent.AXIS_RTRIGGER, false));
	}
    
	/**
	 * Implemented in native code; every call from this class passes player 0.
	 */
	public native static void engineOnJoypadButtonDown(int player, int button);
    public native static void engineOnJoypadButtonUp(int player, int button);
    public native static void engineOnJoypadStickMove(int player, int stick, float x, float y);
    
    public void log(String s) {
	}
	
	private static MogaWrapper instance = null;
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MogaWrapper getInstance() {
		 if (instance == null) {
			 instance = new MogaWrapper();
		 }
		 return instance;
	}
	
    @Override
    public void onKeyEvent(KeyEvent event){
        int keyCode = event.getKeyCode();

        // Keys outside keyCodeMap produce no engine call.
        if (keyCodeMap.containsKey(keyCode)){
        	int key = keyCodeMap.get(keyCode);

            int action = event.getAction();
            // action 0 is key down
            if (action == 0){
                engineOnJoypadButtonDown(0, key);
            } else {
            	// Any action value other than 0 is reported as a release.
            	engineOnJoypadButtonUp(0, key);
            }
        }
    }
    
    @Override
    public void onMotionEvent(MotionEvent event){

    	// Every motion event reports all three stickAxisMap entries, whether or not their axes
    	// moved.
    	Iterator<Integer> keys = stickAxisMap.keySet().iterator();
    	while (keys.hasNext())
    	{
    		int key = keys.next();
    		AxisPair axes = stickAxisMap.get(key);
    		
	    	float x = event.getAxisValue(axes.xAxis);
	    	float y = event.getAxisValue(axes.yAxis);

	        // Readings with a magnitude below 0.00001 are snapped to 0, so 0.000005 is sent as 0
	        // while 0.0001 passes through.
	        if (Math.abs(x) < 0.00001f){
	            x = 0;
	        }
	        if (Math.abs(y) < 0.00001f){
	            y = 0;
	        }
	        // Applied after the snapping: a yAxis reading of 0.5 on an inverted stick is sent as
	        // -0.5.
	        if (axes.invertY){
	            y = -y;
	        }

	        engineOnJoypadStickMove(0, key, x, y);
    	}
    }
    
    @Override
    public void onStateEvent(StateEvent event){
        int action = event.getAction();
        int state = event.getState();

        // The toast appears only when both action and state equal 1; every other state event is
        // ignored.
        if (action == 1){
            if (state == 1)
                Toast.makeText(activity, "Moga connected", Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * The only place controller and activity are set, so the hooks below stay inert until this
	 * runs.
	 */
	@Override
	public void attach(ShinyActivity _activity) {
		log("initWrapper");
		
		activity = _activity;
		
		controller = Controller.getInstance(_activity);
		controller.init();
		controller.setListener(this, null);
    }
	@Override
	public void onStart() {}
	@Override
	public void onResume() {
		// onResume, onPause and destroy do nothing until attach has set the controller.
		if(controller != null){
	        controller.onResume();
		}
    }
	@Override
	public void onPause() { 
		if(controller != null){
	        controller.onPause();
		}
    }
	@Override
	public void onStop() {}
	@Override
	public void destroy() {
		if(controller != null){
	        controller.exit();
		}
    }
}
