/*
 * Starts the game once and checks that the splash screen comes first and gives way to the main
 * menu. It also checks that KeyEvent.init finds the emulator's soft key codes.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {
	static BallMania midlet;

	@BeforeClass
	public static void start() throws Exception {
		midlet = Phone.start();
		Phone.waitFor("the game's screen", () -> midlet.scr != null);
	}

	@Test
	public void splashGivesWayToTheMainMenu() throws Exception {
		Screen screen = midlet.scr;
		// The state is checked as soon as scr exists, before the splash has had time to end.
		assertEquals(Screen.STATE_SPLASH, screen.currentState);
		Phone.waitFor("the main menu", () -> screen.currentState == Screen.STATE_MENU);
	}

	@Test
	public void keyEventFindsTheDevicesSoftKeys() {
		// The codes are cleared first, so the asserts can only pass if init itself finds -6 and -7
		// among the emulator's key names.
		KeyEvent.KEY_SOFT_LEFT = 0;
		KeyEvent.KEY_SOFT_RIGHT = 0;
		KeyEvent.init(midlet.scr);
		assertEquals(-6, KeyEvent.KEY_SOFT_LEFT);
		assertEquals(-7, KeyEvent.KEY_SOFT_RIGHT);
	}
}
