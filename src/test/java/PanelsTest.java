/*
 * Tests the in-game pause panel and the level complete panel on one running game shared by the
 * class. Each test walks from level select back to level select, so the tests don't depend on
 * their order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/* The pause and level complete panels: each test starts and ends at level select. */
public class PanelsTest {
	static Screen screen;

	@BeforeClass
	public static void start() throws Exception {
		screen = Phone.levelSelect();
	}

	@Test
	public void pauseResumesRestartsOrGoesToLevelSelect() throws Exception {
		Phone.startLevel(screen, 1);
		// The test lets time pass 20 first so that resuming can be told apart from standing still.
		Phone.waitFor("some frames", () -> screen.time > 20);
		Phone.press(screen, Phone.SOFT_RIGHT, Screen.BACK_FROMGAME);
		int paused = screen.time;
		Phone.press(screen, Phone.FIRE, Screen.STATE_NEWGAME);
		Phone.waitFor("the level to go on", () -> screen.time > paused);
		Phone.press(screen, Phone.SOFT_RIGHT, Screen.BACK_FROMGAME);
		// DOWN, DOWN, UP from the pause panel's first icon is expected to rest on RESTART.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		Phone.waitFor("the restart icon", () -> screen.Bcount == screen.RESTART);
		int before = screen.time;
		Phone.press(screen, Phone.FIRE, Screen.STATE_NEWGAME);
		// A restart starts the frame count again, so time falls below its value before the
		// restart.
		assertTrue("restarted", screen.time < before);
		Phone.pauseToLevelSelect(screen);
	}

	@Test
	public void levelCompletePanelChoices() throws Exception {
		Vector urls = new Vector();
		// The emulator reports the URL that the game hands to the platform as a message, so the
		// listener collects each message's text.
		Message.addListener((level, title, text, throwable) -> urls.add(text));
		Phone.startLevel(screen, 1);
		Phone.reachTarget(screen);
		Phone.waitFor("level complete", () -> screen.currentState == Screen.STATE_COMPLETE);
		// Five RIGHT presses are expected to leave compl_cnt at 4, the post score icon.
		for (int i = 0; i < 5; i++) {
			Phone.press(Phone.RIGHT);
		}
		Phone.waitFor("the post score icon", () -> screen.compl_cnt == 4);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the phone to show the score page", () -> !urls.isEmpty());
		// The posted URL must carry the level's Total_score and the device's Mob_id.
		assertTrue((String) urls.get(0), ((String) urls.get(0)).indexOf("http://scores.example/board/facebookservice.php?screenType=1&score="
				+ screen.Total_score + "&gameid=1&mobID=" + screen.Mob_id) != -1);

		// From index 4, two LEFT presses reach 2, the next level icon. The panel's icons are 0
		// level select, 1 replay, 2 next level and 4 post score.
		Phone.press(Phone.LEFT);
		Phone.press(Phone.LEFT);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the next level", () -> screen.currentState == Screen.STATE_NEWGAME && screen.curr_level == 2);
		Phone.reachTarget(screen);
		Phone.waitFor("level 2 complete", () -> screen.currentState == Screen.STATE_COMPLETE);
		// One RIGHT from the first icon selects replay, which restarts the same level.
		Phone.press(Phone.RIGHT);
		Phone.press(screen, Phone.FIRE, Screen.STATE_NEWGAME);
		assertEquals("replayed", 2, screen.curr_level);
		Phone.reachTarget(screen);
		Phone.waitFor("level 2 complete again", () -> screen.currentState == Screen.STATE_COMPLETE);
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);

		// Setting level 24's flag unlocks level 25 for startLevel.
		screen.gs.setLevelLock(24, true);
		Phone.startLevel(screen, 25);
		Phone.reachTarget(screen);
		Phone.waitFor("level 25 complete", () -> screen.currentState == Screen.STATE_COMPLETE);
		// After the last level, FIRE on the next level icon must do nothing. The panel stays open,
		// and LEFT then moves to replay.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.LEFT);
		Phone.waitFor("the replay icon", () -> screen.compl_cnt == 1);
		assertEquals("no level after 25", Screen.STATE_COMPLETE, screen.currentState);
		Phone.press(Phone.LEFT);
		Phone.waitFor("the level select icon", () -> screen.compl_cnt == 0);
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);
	}
}
