/*
 * Copies a touch event's action, pointer count and pointer coordinates into plain fields when
 * built, then replays them to the renderer's fixed-arity onTouch when run. The MotionEvent is read
 * only in the constructor, so running the task later does not touch the event again.
 */
package com.zalrevex.smash;

import android.view.MotionEvent;

class MotionEventTask implements Runnable {

	final SensorGlSurfaceView surface;	
	int action;
    int pointerCount;
    float[] xs, ys;

    public MotionEventTask(SensorGlSurfaceView surface, MotionEvent event) {
        this.surface = surface;
        // getAction is stored as returned, so for multi-pointer events the value can carry the
        // pointer index bits together with the action code.
        this.action = event.getAction();
        this.pointerCount = event.getPointerCount();

        xs = new float[pointerCount];
        ys = new float[pointerCount];

        for(int i = 0; i < pointerCount; i++) {
            // If reading one pointer's coordinates throws, that pointer is recorded at (0, 0) and
            // the remaining pointers are still read.
            try {
                xs[i] = event.getX(i);
                ys[i] = event.getY(i);
            }
            catch (Exception ex) {
                xs[i] = 0f;
                ys[i] = 0f;
            }
        }
    }

	@Override
	public void run() {
		if (surface.renderer != null) {
            // Up to five pointers are passed on, each as a (present, x, y) triple
            switch (pointerCount) {
                case 0:
                    // With no pointers the count is 0 and every presence flag and coordinate is
                    // zero.
                    surface.renderer.onTouch(action, pointerCount, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
                    break;
                case 1:
                    surface.renderer.onTouch(action, pointerCount, 1f, xs[0], ys[0], 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
                    break;
                case 2:
                    surface.renderer.onTouch(action, pointerCount, 1f, xs[0], ys[0], 1f, xs[1], ys[1], 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
                    break;
                case 3:
                    surface.renderer.onTouch(action, pointerCount, 1f, xs[0], ys[0], 1f, xs[1], ys[1], 1f, xs[2], ys[2], 0f, 0f, 0f, 0f, 0f, 0f);
                    break;
                case 4:
                    surface.renderer.onTouch(action, pointerCount, 1f, xs[0], ys[0], 1f, xs[1], ys[1], 1f, xs[2], ys[2], 1f, xs[3], ys[3], 0f, 0f, 0f);
                    break;
                // Five or more pointers send the first five positions while pointerCount stays
                // true; with 7 pointers the count 7 is passed but xs[5], xs[6] and their ys are
                // not.
                default:
                    surface.renderer.onTouch(action, pointerCount, 1f, xs[0], ys[0], 1f, xs[1], ys[1], 1f, xs[2], ys[2], 1f, xs[3], ys[3], 1f, xs[4], ys[4]);
                    break;
            }
		}
	}	
}
