/*
 * Drives the level select grid of the running game. A stored high score shows stars, the arrows
 * move the focus, FIRE on a locked level leaves the grid, and level 1 starts.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelSelectTest {
	@Test
	public void theFocusMovesAndOnlyUnlockedLevelsStart() throws Exception {
		Phone.start();
		Screen screen = Phone.menu();
		// 26000 is above 25000, the lowest score that ScreenRulesTest puts in the three-star band.
		screen.gs.setHighScore(3, 26000, " ");
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);
		int starX = screen.LVL_X[3] + screen.star1.getWidth();
		int starY = screen.LVL_Y[3] + screen.iconstrip.getHeight() - screen.BUTT_DIFF - 4;
		Phone.waitFor("level 3's stars", () -> Phone.pixel(starX, starY) == 0xffd700);

		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT);
		// The focused level is Xlock_cnt + Ylock_cnt + 1, with rows of 5. From level 1, DOWN gives
		// 6 and RIGHT gives 7.
		Phone.waitFor("the focus on level 7", () -> screen.Xlock_cnt + screen.Ylock_cnt + 1 == 7);
		Phone.press(Phone.UP);
		Phone.waitFor("the focus on level 2", () -> screen.Ylock_cnt == 0);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.LEFT);
		Phone.waitFor("the focus on level 1", () -> screen.Xlock_cnt == 0);
		// The FIRE pressed on level 2 left the state unchanged, because that level is still
		// locked.
		assertEquals("locked level 2 does not start", Screen.SELECT_LEVEL, screen.currentState);

		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_MENU);
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);
		Phone.press(screen, Phone.FIRE, Screen.STATE_NEWGAME);
		assertEquals(1, screen.curr_level);
	}
}
