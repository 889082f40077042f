/*
 * Walks the settings screen of a running game. It opens help and returns to the menu, then picks a
 * theme with the digit and arrow keys and checks how the choice is stored and drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsTest {
	@Test
	public void helpAndThemeFromTheSettings() throws Exception {
		Phone.start();
		Screen screen = Phone.menu();
		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_SETTING);
		// Three UP presses still end on HSCORE, which two presses reach, so the focus stops at the
		// top.
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.waitFor("High scores in focus", () -> screen.set_cnt == screen.HSCORE);
		// Two DOWN presses from HSCORE reach HELP.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.waitFor("Help in focus", () -> screen.set_cnt == screen.HELP);
		Phone.press(screen, Phone.FIRE, Screen.STATE_HELP);
		Phone.press(screen, Phone.FIRE, Screen.STATE_MENU);

		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_SETTING);
		// One UP from the settings' first item focuses the theme item.
		Phone.press(Phone.UP);
		Phone.press(screen, Phone.FIRE, Screen.STATE_BGROUND);
		Phone.press('6');
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		// The '6' and two RIGHT presses are expected to end on index 2, the third theme. The '4'
		// and two LEFT presses then end on 0.
		Phone.waitFor("the third theme", () -> screen.bg_cnt == 2);
		Phone.press('4');
		Phone.press(Phone.LEFT);
		Phone.press(Phone.LEFT);
		Phone.waitFor("the first theme", () -> screen.bg_cnt == 0);
		Phone.press(Phone.RIGHT);
		Phone.press(screen, Phone.FIRE, Screen.STATE_MENU);
		// Only FIRE stores the choice. Theme k is kept as level 26 + k's flag, so index 1 leaves
		// 27 set and 26 and 28 clear.
		assertEquals(1, screen.bg_cnt);
		assertFalse(screen.gs.getLevelLock(26));
		assertTrue(screen.gs.getLevelLock(27));
		assertFalse(screen.gs.getLevelLock(28));
		Phone.waitFor("the menu on the second theme", () -> Phone.pixel(1, 150) == 0x145028);

		// SOFT_LEFT leaves the settings for the menu without further changes.
		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_SETTING);
		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_MENU);
	}
}
