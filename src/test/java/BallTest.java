/*
 * Unit tests of Ball, built straight from its constructor with no emulator running. The strike
 * checks return 1 for a hit and 0 otherwise, and some of them flip direction. moveBall steps angle
 * around the ball's orbit centre (x, y) and places the ball at (bx, by).
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BallTest {
	// An enemy ball as SetLevel makes it: orbit of 40 (% of 176 px), ball radius 5, clockwise
	static Ball enemy() {
		return new Ball(50, 50, 176, 210, 1, 0, 40, 5, 7, -1, -1, -1, -1, -1);
	}

	@Test
	public void checkStrikeReversesOnlyOnAnExactTouch() {
		Ball ball = enemy();
		// The expected contact rule is exact: a gap of 10 px is no hit and leaves direction at -1.
		// 9 px, which is 5 + 4, is a hit that flips direction to 1. 3 px, a deep overlap, again
		// returns 0.
		assertEquals(0, ball.checkStrike(ball.bx + 10, ball.by, 4, 0));
		assertEquals(-1, ball.direction);
		assertEquals(1, ball.checkStrike(ball.bx + 9, ball.by, 4, 0));
		assertEquals(1, ball.direction);
		assertEquals(0, ball.checkStrike(ball.bx + 3, ball.by, 4, 0));
	}

	@Test
	public void checkStrikeUserCatchesAnyOverlap() {
		Ball user = enemy();
		// Unlike checkStrike, any gap up to 9 px counts here. The 3-4 offset is 5 px and hits, 9
		// px straight down hits, and 10 px misses. Each hit flips direction, from -1 to 1 and back
		// to -1, and the miss leaves it at -1.
		assertEquals(1, user.checkStrikeUser(user.bx + 3, user.by + 4, 4, 1));
		assertEquals(1, user.direction);
		assertEquals(1, user.checkStrikeUser(user.bx, user.by + 9, 4, 1));
		assertEquals(-1, user.direction);
		assertEquals(0, user.checkStrikeUser(user.bx, user.by + 10, 4, 1));
		assertEquals(-1, user.direction);
	}

	@Test
	public void powerAndTargetBoxes() {
		Ball power = new Ball(100, 50, 176, 210, 3, 1, 20, 20, 0, 0, 3, 1, 1, 1);
		// px comes out one less than the x of 100 given to the constructor.
		assertEquals(99, power.px);
		// With size 6, the test expects points from (95, 46) through (113, 63) to hit. x = 94, or
		// the corner (114, 64), falls outside.
		assertEquals(1, power.checkStrikePower(95, 46, 6, 1));
		assertEquals(0, power.checkStrikePower(94, 50, 6, 1));
		assertEquals(0, power.checkStrikePower(114, 64, 6, 1));
		assertEquals(1, power.checkStrikePower(113, 63, 6, 1));

		Ball target = new Ball(50, 50, 176, 210, 2, 0, 0, 25, 0, 0, -1, -1, -1, -1);
		// Hits need a point strictly right of px and at most px + 20 across, and above py + 25. x
		// equal to px or px + 21, or y at py + 25, misses.
		assertEquals(1, target.checkStrikeTarget(target.px + 1, target.py + 1, 6, 25));
		assertEquals(1, target.checkStrikeTarget(target.px + 20, target.py + 24, 6, 25));
		assertEquals(0, target.checkStrikeTarget(target.px + 21, target.py + 10, 6, 25));
		assertEquals(0, target.checkStrikeTarget(target.px + 10, target.py + 25, 6, 25));
		assertEquals(0, target.checkStrikeTarget(target.px, target.py + 10, 6, 25));
	}

	@Test
	public void theBallOrbitsItsCentre() {
		Ball ball = enemy();
		// Direction -1 turns the angle down through 0 (10 to 355, then 348). Later direction 1
		// turns it up past 360 and back to 5. The step sizes are whatever moveBall computes at
		// each angle.
		ball.angle = 10;
		ball.moveBall(0, false);
		assertEquals(355, ball.angle);
		ball.moveBall(0, false);
		assertEquals(348, ball.angle);
		// After a move, the ball stays within 1 px (after rounding) of the orbit radius from its
		// centre.
		assertEquals(ball.radius, Math.round(Math.hypot(ball.bx - ball.x, ball.by - ball.y)), 1);
		// Passing true keeps the angle where it is.
		ball.moveBall(0, true);
		assertEquals("held", 348, ball.angle);
		ball.direction = 1;
		ball.angle = 348;
		ball.moveBall(0, false);
		assertEquals(5, ball.angle);
	}
}
