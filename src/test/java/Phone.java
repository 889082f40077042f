import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/* Starts BallMania as the phone does, hands it keys and waits for what the running game computes. */
class Phone {
	/**
	 * SOFT_LEFT and SOFT_RIGHT match the codes that StartTest expects KeyEvent to find.
	 */
	static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static BallMania start() {
		// "--rms memory" keeps record stores in memory, so they last only as long as this JVM.
		Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "BallMania"});
		return (BallMania) MIDletBridge.getCurrentMIDlet();
	}

	// The running game's screen, once it shows the main menu
	static Screen menu() throws InterruptedException {
		// The game sets scr on its own thread, so the MIDlet can exist before scr does.
		waitFor("the game", () -> MIDletBridge.getCurrentMIDlet() instanceof BallMania
				&& ((BallMania) MIDletBridge.getCurrentMIDlet()).scr != null);
		Screen screen = ((BallMania) MIDletBridge.getCurrentMIDlet()).scr;
		waitFor("the main menu", () -> screen.currentState == Screen.STATE_MENU);
		return screen;
	}

	// A newly started game, at level select
	static Screen levelSelect() throws InterruptedException {
		start();
		Screen screen = menu();
		press(screen, FIRE, Screen.SELECT_LEVEL);
		return screen;
	}

	static void press(int key) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(key);
	}

	static void press(Screen screen, int key, int state) throws InterruptedException {
		press(key);
		waitFor("state " + state + " after key " + key, () -> screen.currentState == state);
	}

	// From level select: focus level n with the arrows and start it
	static void startLevel(Screen screen, int n) throws InterruptedException {
		while (screen.Xlock_cnt + screen.Ylock_cnt + 1 != n) {
			int focus = screen.Xlock_cnt + screen.Ylock_cnt + 1;
			// Level n sits in the row starting at (n-1)/5*5. Fix the row first, then the column.
			// For example, n=7 needs DOWN to 6, then RIGHT.
			int key = screen.Ylock_cnt > (n - 1) / 5 * 5 ? UP : screen.Ylock_cnt < (n - 1) / 5 * 5 ? DOWN : focus < n ? RIGHT : LEFT;
			press(key);
			// Wait for each press to land before sending the next, or a key could be counted
			// twice.
			waitFor("the focus to move", () -> screen.Xlock_cnt + screen.Ylock_cnt + 1 != focus);
		}
		press(FIRE);
		waitFor("level " + n, () -> screen.currentState == Screen.STATE_NEWGAME && screen.curr_level == n);
	}

	// In play: pause, then go to level select
	static void pauseToLevelSelect(Screen screen) throws InterruptedException {
		press(screen, SOFT_RIGHT, Screen.BACK_FROMGAME);
		press(DOWN);
		press(DOWN);
		// From the pause panel, two DOWN presses put the focus on icon 2, level select.
		waitFor("the level select icon", () -> screen.Bcount == 2);
		press(screen, FIRE, Screen.SELECT_LEVEL);
	}

	// In play: steer the user ball onto the target until the level is won
	static void reachTarget(Screen screen) throws InterruptedException {
		waitFor("the target", () -> {
			// The balls keep orbiting, so the ball is placed again on every poll until the level
			// is won.
			putUserBallAt(screen, screen.btarget.px + 10, screen.btarget.py + 10);
			return screen.gover;
		});
	}

	// Moves the user ball's centre so that the ball itself stands at (x, y)
	static void putUserBallAt(Screen screen, int x, int y) {
		Ball user = screen.buser;
		// This inverts bx = x + cos·r and by = y − sin·r, since screen y grows downward. The int
		// casts can leave it up to 1 px off.
		user.x = x - (int) (Math.cos(Math.toRadians(user.angle)) * user.radius);
		user.y = y + (int) (Math.sin(Math.toRadians(user.angle)) * user.radius);
	}

	// The colour that the phone's display shows at (x, y)
	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so callers can compare plain 0xRRGGBB colours.
		return rgb[0] & 0xffffff;
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Gives up after 30 s. fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}
}
