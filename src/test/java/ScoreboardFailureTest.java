/*
 * With no server answering on the proxy port, the scoreboard opens with both lists empty and draws
 * its network failure text.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreboardFailureTest {
	@Test
	public void noServerAnsweringShowsTheNetworkFailure() throws Exception {
		// freePort gives a port that was free a moment before, and nothing listens on it now.
		Screen screen = ScoreboardTest.openScoreboardFromTheSettings(ScoreboardTest.freePort());
		assertEquals(0, screen.flistlength);
		assertEquals(0, screen.glistlength);
		Phone.waitFor("NetWork Failure !", () -> Phone.pixel(35, 101) == 0xffffff);
		Phone.press(screen, Phone.FIRE, Screen.STATE_MENU);
	}
}
