import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/*
 * The game's saved data. Record i+1 of the record store "BallMania" holds
 * the high score of level i and the lock flag of level i+1 (records 26..28:
 * the theme, record 27's score: the device id). The scoreboard table that
 * the score server fills is kept in memory only.
 */
public class GameScore {
	/**
	 * The store's records are numbered from 1, so level i's record id is i+1. Levels run 0..28,
	 * and ids 27..29 also hold the theme and device id.
	 */
	static final String STORE = "BallMania";
	static final int TOP_SCORES = 20;
	int topScore[] = new int[TOP_SCORES];
	String topName[] = new String[TOP_SCORES];

	// Opens the store with records 0..i in it; a new record reads 0, locked
	private RecordStore open(int i) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(STORE, true);
		// Five zero bytes are one writeInt (4 bytes) and one writeBoolean (1 byte): score 0, flag
		// false.
		byte[] empty = new byte[5];
		// Adding until there are i+1 records gives ids 1..i+1. This relies on ids being
		// consecutive, so the record for level i is always there before it is read.
		while (rs.getNumRecords() <= i) {
			rs.addRecord(empty, 0, empty.length);
		}
		return rs;
	}

	private DataInputStream read(int i) throws Exception {
		RecordStore rs = open(i);
		byte[] data = rs.getRecord(i + 1);
		// The store is closed before the record is parsed; the stream reads only the byte array.
		rs.closeRecordStore();
		return new DataInputStream(new ByteArrayInputStream(data));
	}

	/**
	 * Any failure is printed and dropped, so callers never learn that a write did not happen.
	 */
	private void write(int i, int score, boolean lock) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(score);
			out.writeBoolean(lock);
			byte[] data = bytes.toByteArray();
			RecordStore rs = open(i);
			rs.setRecord(i + 1, data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getHighScore(int i) {
		try {
			return read(i).readInt();
		} catch (Exception e) {
			// A level that fails to read counts as score 0.
			return 0;
		}
	}

	// Keeps the higher of the stored score and this one
	public void setHighScore(int i, int score, String name) {
		try {
			DataInputStream in = read(i);
			// Only a strictly higher score is written, so an equal score leaves the record
			// untouched. The level's flag is read back and kept.
			if (score > in.readInt()) {
				write(i, score, in.readBoolean());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean getLevelLock(int i) {
		try {
			DataInputStream in = read(i);
			// Skips the 4-byte score to reach the flag.
			in.readInt();
			return in.readBoolean();
		} catch (Exception e) {
			return false;
		}
	}

	public void setLevelLock(int i, boolean flag) {
		// The score is read first so it survives. If that read fails, the record is rewritten with
		// score 0.
		write(i, getHighScore(i), flag);
	}

	public void setTopFiveScore(int i, int score, String name) {
		// These arrays are memory only and never touch the store; i must be 0..19.
		topScore[i] = score;
		topName[i] = name;
	}

	public int getTopFiveScore(int i) {
		return topScore[i];
	}

	public String getHighScoreName(int i) {
		return topName[i];
	}
}
