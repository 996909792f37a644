package com.zalrevex.smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, its host here, and does only the host's part: the framework
 * creates Smash, startup runs, the GL surface that Robolectric lacks draws one frame. It prints
 * what reached the engine. Run with: mvn -q test -Dtest=SmashLauncher (not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class SmashLauncher {

	@Test
	public void start() {
		Game.start();
		Game.drawFrame();
		System.out.println("Smash started; splash " + (Smash.splashView.getParent() == null ? "gone" : "still shown"));
		for (String line : Game.engine()) {
			System.out.println("engine: " + line);
		}
	}
}
