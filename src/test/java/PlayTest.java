/*
 * Plays level 1, and once level 25, on a game shared by the class. The tests cover orbiting and
 * steering, a collision with an enemy, winning with its score and unlock, running out of time, and
 * drawing late in a level. Each test returns to level select through the pause panel or the end
 * panel.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/* Playing a level: each test starts and ends at level select. */
public class PlayTest {
	static Screen screen;

	@BeforeClass
	public static void start() throws Exception {
		screen = Phone.levelSelect();
	}

	@Test
	public void theBallsOrbitAndTheKeysSteerTheUserBall() throws Exception {
		Phone.startLevel(screen, 1);
		int enemyAngle = screen.b[0].angle;
		Phone.waitFor("the enemy ball to orbit", () -> screen.b[0].angle != enemyAngle);
		int direction = screen.buser.direction;
		Phone.press(Phone.FIRE);
		Phone.waitFor("FIRE to reverse the orbit", () -> screen.buser.direction == -direction);
		// The '5' key reverses the orbit just as FIRE does.
		Phone.press('5');
		Phone.waitFor("5 to reverse it back", () -> screen.buser.direction == direction);
		Phone.press('8');
		// '8' moves the orbit centre down, and the test expects it to stop at screenHeight.
		Phone.waitFor("8 to move the centre down to the edge", () -> screen.buser.y == screen.screenHeight);
		int x = screen.buser.x;
		Phone.press(Phone.RIGHT);
		Phone.waitFor("RIGHT to move the centre 60 px", () -> screen.buser.x == x + 60);
		Phone.pauseToLevelSelect(screen);
	}

	@Test
	public void touchingAnEnemyExplodesAndFailsTheLevel() throws Exception {
		Phone.startLevel(screen, 1);
		// The user ball is put onto enemy 0 on every poll, because the enemy keeps orbiting away
		// between polls.
		Phone.waitFor("a collision", () -> {
			Phone.putUserBallAt(screen, screen.b[0].bx, screen.b[0].by);
			return screen.gover;
		});
		Phone.waitFor("the explosion", () -> screen.b[0].BALL_STATE == Ball.STATE_EXPLOSION);
		Phone.waitFor("Level - 1 Failed", () -> screen.currentState == Screen.GAME_OVER);
		assertEquals(1, screen.curr_level);
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);
	}

	@Test
	public void reachingTheTargetScoresStoresAndUnlocks() throws Exception {
		Phone.startLevel(screen, 1);
		Phone.reachTarget(screen);
		// time is read right after gover is set, and the score check relies on it no longer
		// counting.
		int frames = screen.time;
		Phone.waitFor("level complete", () -> screen.currentState == Screen.STATE_COMPLETE);
		// The score is 100000 / frames * 10, with integer division first. For example, 400 frames
		// gives 250 * 10 = 2500, and 333 frames gives 300 * 10 = 3000.
		assertEquals(100000 / frames * 10, screen.Level_score[1]);
		assertEquals(screen.Level_score[1], screen.gs.getHighScore(1));
		// Winning level 1 sets its lock flag, which is what opens level 2.
		assertTrue(screen.gs.getLevelLock(1));
		Phone.press(screen, Phone.FIRE, Screen.SELECT_LEVEL);
	}

	@Test
	public void runningOutOfTimeFailsAndGameOverRetries() throws Exception {
		Phone.startLevel(screen, 1);
		// Setting time one short of User_ball[0][7] lets the level's time run out within the next
		// frames.
		screen.time = screen.User_ball[0][7] - 1;
		Phone.waitFor("game over", () -> screen.currentState == Screen.GAME_OVER);
		// One RIGHT on the game over panel selects retry, which restarts the same level.
		Phone.press(Phone.RIGHT);
		Phone.waitFor("the retry icon", () -> screen.over_cnt == 1);
		Phone.press(screen, Phone.FIRE, Screen.STATE_NEWGAME);
		assertEquals(1, screen.curr_level);
		Phone.pauseToLevelSelect(screen);
	}

	@Test
	public void level25KeepsDrawingInItsLastPowerWindow() throws Exception {
		// Level 24's flag opens level 25.
		screen.gs.setLevelLock(24, true);
		Phone.startLevel(screen, 25);
		// Jumping to frame 1250 reaches level 25's seventh power window, where curr_ball is 6,
		// without playing up to it.
		screen.time = 1250;
		Phone.waitFor("frames in the seventh power window", () -> screen.curr_ball == 6 && screen.time > 1260);
		Phone.waitFor("the user ball drawn", () -> Phone.pixel(screen.buser.bx, screen.buser.by) == 0x28dc28);
		Phone.pauseToLevelSelect(screen);
	}
}
