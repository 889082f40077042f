/*
 * Tests the power balls of levels 4 and 7 on a game shared by the class. The main test forces each
 * power type in turn onto a new run of level 4, waits for its effect on enemy 0, then waits for
 * the effect to wear off. The other test checks that frames keep running and painting after a
 * level's first power window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

/* Power-ups in play: each test starts and ends at level select. */
public class PowerTest {
	static Screen screen;

	@BeforeClass
	public static void start() throws Exception {
		screen = Phone.levelSelect();
	}

	@Test
	public void eachPowerActsForAWhileThenTheBallsReturn() throws Exception {
		screen.gs.setLevelLock(3, true);
		// Each pass starts level 4 afresh, since the loop body ends at level select.
		for (int type = Screen.UPOWER_SPEED; type <= Screen.EPOWER_DIAMETER; type++) {
			Phone.startLevel(screen, 4);
			// The orbit centre is parked near the far corner so the user ball stays clear of the
			// enemies while the test waits.
			screen.buser.x = 165;
			screen.buser.y = 205;
			Ball power = screen.PowerBall[0];
			// A new power ball appears within 1 px of an edge of the 176 by 210 field.
			assertTrue("enters from an edge", power.px <= 1 || power.px >= 175 || power.py <= 1 || power.py >= 209);
			int px = power.px, py = power.py;
			Phone.waitFor("the power ball to move", () -> power.px != px || power.py != py);
			// The type is overwritten only after the power ball has moved, so that the pass
			// exercises the type chosen by the loop.
			screen.power_type[0] = type;
			Ball enemy = screen.b[0];
			int speed = enemy.speed, radius = enemy.radius;
			// The power ball is moved onto the user ball on every poll until PowerFlag[0] shows
			// the pickup.
			Phone.waitFor("the user ball to touch the power ball", () -> {
				power.px = screen.buser.bx;
				power.py = screen.buser.by;
				return screen.PowerFlag[0];
			});
			switch (type) {
			case Screen.UPOWER_SPEED:
				Phone.waitFor("slow enemies", () -> enemy.speed == 2);
				break;
			case Screen.UPOWER_DIAMETER:
				Phone.waitFor("smaller enemy orbits", () -> enemy.radius < radius - 10);
				break;
			case Screen.UPOWER_STOP:
				// While moving1 is set, the enemy's angle must not change over several frames.
				Phone.waitFor("stopped enemies", () -> screen.moving1);
				int angle = enemy.angle, frame = screen.time;
				Phone.waitFor("some frames", () -> screen.time > frame + 3);
				assertEquals(angle, enemy.angle);
				break;
			case Screen.UPOWER_MAGIC:
				Phone.waitFor("magic", () -> screen.inmagic == 1);
				break;
			case Screen.EPOWER_SPEED:
				Phone.waitFor("fast enemies", () -> enemy.speed == 20);
				break;
			default:
				Phone.waitFor("larger enemy orbits", () -> enemy.radius > radius + 10);
			}
			Phone.waitFor("the power to end", () -> !screen.PowerFlag[0]);
			// When the power ends, speed, radius, moving1 and inmagic must all return to their
			// values before the pickup. The radius may be off by 1 px.
			Phone.waitFor("the balls to return", () -> enemy.speed == speed && Math.abs(enemy.radius - radius) <= 1
					&& !screen.moving1 && screen.inmagic == 0);
			Phone.pauseToLevelSelect(screen);
		}
	}

	@Test
	public void aLevelWithFewerPowersKeepsDrawingPastItsFirstWindow() throws Exception {
		// Setting the flags of levels 3 and 6 opens levels 4 and 7.
		screen.gs.setLevelLock(3, true);
		screen.gs.setLevelLock(6, true);
		Phone.startLevel(screen, 7);
		screen.buser.x = 165;
		screen.buser.y = 205;
		// Frame 190 is near the end of the first power window, so the second window comes soon.
		screen.time = 190;
		Phone.waitFor("level 7's second power window", () -> screen.curr_ball == 1);
		Phone.pauseToLevelSelect(screen);
		Phone.startLevel(screen, 4);
		screen.buser.x = 165;
		screen.buser.y = 205;
		// System.err is captured while frames run past level 4's window, and any paint error
		// printed there fails the test.
		PrintStream stderr = System.err;
		ByteArrayOutputStream paintErrors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(paintErrors, true));
		try {
			screen.time = 190;
			Phone.waitFor("frames past level 4's power window", () -> screen.curr_ball == 1 && screen.time > 220);
		} finally {
			System.setErr(stderr);
		}
		assertEquals("", paintErrors.toString());
		Phone.pauseToLevelSelect(screen);
	}
}
