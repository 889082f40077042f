/*
 * Tests GameScore against the emulator's in-memory record store. Phone.start runs once so that the
 * RecordStore calls have a MIDlet environment. The tests cover how high scores and lock flags
 * share one record per level, how values persist across GameScore instances, and how the
 * scoreboard arrays stay apart from the records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameScoreTest {
	@BeforeClass
	public static void start() {
		Phone.start();
	}

	@Test
	public void aLowerScoreDoesNotReplaceAHigherOne() {
		GameScore gs = new GameScore();
		// A record that open pads in is zero bytes, so its score reads 0.
		assertEquals(0, gs.getHighScore(20));
		// The flag is set before any score so the test can see setHighScore carry the stored flag
		// over when it rewrites the record.
		gs.setLevelLock(20, true);
		gs.setHighScore(20, 500, " ");
		gs.setHighScore(20, 200, " ");
		assertEquals(500, gs.getHighScore(20));
		gs.setHighScore(20, 800, " ");
		assertEquals(800, gs.getHighScore(20));
		assertTrue(gs.getLevelLock(20));
	}

	@Test
	public void valuesSurviveClosingAndReopeningTheStore() {
		GameScore first = new GameScore();
		first.setHighScore(7, 1234, " ");
		first.setLevelLock(28, true);
		// A fresh instance holds no copy of the records; every read goes back to the store.
		GameScore second = new GameScore();
		assertEquals(1234, second.getHighScore(7));
		assertTrue(second.getLevelLock(28));
		assertFalse(second.getLevelLock(27));
	}

	@Test
	public void scoreboardEntriesLeaveTheLevelRecordsAlone() {
		GameScore gs = new GameScore();
		// The scoreboard uses indexes 0..19 in the topScore and topName arrays only, so none of
		// these calls may touch the level records written first.
		for (int i = 1; i <= 19; i++) {
			gs.setHighScore(i, 100 + i, " ");
		}
		for (int i = 0; i < 20; i++) {
			gs.setTopFiveScore(i, 9000 + i, "player" + i);
		}
		for (int i = 1; i <= 19; i++) {
			assertEquals(100 + i, gs.getHighScore(i));
		}
		assertEquals(9019, gs.getTopFiveScore(19));
		assertEquals("player19", gs.getHighScoreName(19));
	}
}
