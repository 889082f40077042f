/*
 * Saves progress on one run of the game, exits through the menu, and restarts the MIDlet in the
 * same emulator. The test then checks that the theme, device id and high score come back and that
 * the unlocked level starts. It ends by exiting from the settings screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class SavedProgressTest {
	@Test
	public void progressSurvivesExitAndRestart() throws Exception {
		BallMania first = Phone.start();
		Screen screen = Phone.menu();
		// The device id must stay the same after the restart.
		int device = screen.Mob_id;
		screen.gs.setHighScore(1, 12000, " ");
		screen.gs.setLevelLock(1, true);
		// Level 28's flag is where the theme index 2 is kept, as SettingsTest shows, so the
		// restarted game is expected to show bg_cnt 2.
		screen.gs.setLevelLock(28, true);
		// SOFT_RIGHT on the main menu ends the MIDlet.
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != first);

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		BallMania second = (BallMania) MIDletBridge.getCurrentMIDlet();
		Screen again = Phone.menu();
		assertEquals(2, again.bg_cnt);
		assertEquals(device, again.Mob_id);
		assertEquals(12000, again.gs.getHighScore(1));
		Phone.press(again, Phone.FIRE, Screen.SELECT_LEVEL);
		// Level 2 can start because level 1's flag was set before the exit.
		Phone.startLevel(again, 2);

		Phone.press(again, Phone.SOFT_RIGHT, Screen.BACK_FROMGAME);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(again, Phone.FIRE, Screen.SELECT_LEVEL);
		// SOFT_LEFT goes back from level select to the menu, and again from the menu to the
		// settings.
		Phone.press(again, Phone.SOFT_LEFT, Screen.STATE_MENU);
		Phone.press(again, Phone.SOFT_LEFT, Screen.STATE_SETTING);
		Phone.press(Phone.SOFT_RIGHT);
		Phone.waitFor("the MIDlet to end from the settings", () -> MIDletBridge.getCurrentMIDlet() != second);
	}
}
