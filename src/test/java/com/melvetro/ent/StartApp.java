package com.melvetro.ent;

import android.app.Activity;

import com.melvetro.ent.login.ui.StartupAC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README, "Start"): brings up the server replacement, opens the app from its
 * launcher as a person would, follows it to the screen it reaches, saves that screen to target/screens/
 * and prints its texts. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppDriver.startServer();
		Activity screen = Robolectric.buildActivity(StartupAC.class).setup().get();
		while (screen.isFinishing()) {
			screen = AppDriver.next();
		}
		String name = screen.getClass().getSimpleName();
		System.out.println("screen: " + name + " -> " + AppDriver.screenshot(screen, name).getAbsolutePath());
		for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
