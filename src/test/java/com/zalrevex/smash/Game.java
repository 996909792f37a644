package com.zalrevex.smash;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts Smash as the framework does, plays the GL surface that Robolectric lacks, and reads what
 * reached the engine (the engine stand-in's log lines).
 */
public final class Game {

	/** Creates and resumes Smash and waits until startup has started the engine. */
	public static ActivityController<Smash> start() {
		ActivityController<Smash> game = Robolectric.buildActivity(Smash.class).setup();
		awaitEngine("S3DRenderer.engineStart(");
		return game;
	}

	public static List<String> engine() {
		return engine("");
	}

	/** The lines so far that start with the prefix, such as a class name. */
	public static List<String> engine(String prefix) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine")) {
			if (item.msg.startsWith(prefix)) {
				lines.add(item.msg);
			}
		}
		return lines;
	}

	public static String last(String prefix) {
		List<String> lines = engine(prefix);
		return lines.isEmpty() ? null : lines.get(lines.size() - 1);
	}

	/** Runs the main looper until a line that starts with the prefix reaches the engine. */
	public static String awaitEngine(String prefix) {
		for (int i = 0; i < 500; i++) {
			idle();
			for (String line : engine()) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("never reached the engine: " + prefix + " in " + engine());
		return null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the task on the GL thread after what is queued there, and waits for it. */
	public static void onGlThread(final Runnable task) {
		final CountDownLatch done = new CountDownLatch(1);
		Smash.glView.queueEvent(new Runnable() {
			public void run() {
				task.run();
				done.countDown();
			}
		});
		try {
			if (!done.await(10, TimeUnit.SECONDS)) {
				fail("the GL thread did not run");
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle();
	}

	/** The surface appears and the renderer draws one frame, as a device's GL thread would. */
	public static void drawFrame() {
		onGlThread(new Runnable() {
			public void run() {
				S3DRenderer renderer = Smash.glView.renderer;
				renderer.onSurfaceCreated(null, null);
				renderer.onSurfaceChanged(null, 800, 480);
				renderer.onDrawFrame(null);
			}
		});
	}
}
