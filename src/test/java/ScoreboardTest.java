/*
 * Runs ScoreServer on a free loopback port and fills its two boards with plain HTTP requests. The
 * test then opens the game's scoreboard, which reaches that server through the HTTP proxy
 * settings. It checks the list lengths, the order of names on each tab, and the scores that
 * GameScore keeps.
 */
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;

public class ScoreboardTest {
	/**
	 * Port 0 makes the system pick a free port. The socket is closed right away so that
	 * ScoreServer can bind the port.
	 */
	static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	// The score server's page for a device, as the phone's browser would ask for it
	static void post(int port, int screenType, int device, int score) throws Exception {
		// The server reads every one of these keys, and NumberOfData on screenType 3, so each
		// request must carry them all.
		InputStream in = new URL("http://localhost:" + port + "/board/facebookservice.php?screenType=" + screenType
				+ "&score=" + score + "&gameid=1&mobID=" + device + "&NumberOfData=5").openStream();
		// The body is read to its end so that each post is handled before the next request.
		while (in.read() != -1) {
		}
		in.close();
	}

	static Screen openScoreboardFromTheSettings(int port) throws Exception {
		// Every HTTP request the game makes goes through this proxy, so the game reaches the local
		// server whatever host its URL names.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + port);
		Phone.start();
		Screen screen = Phone.menu();
		Phone.press(screen, Phone.SOFT_LEFT, Screen.STATE_SETTING);
		// Two UP presses from the settings' first item are expected to reach HSCORE.
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.waitFor("High scores in focus", () -> screen.set_cnt == screen.HSCORE);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the scoreboard", () -> screen.currentState == Screen.STATE_HIGHSCORE);
		return screen;
	}

	@Test
	public void theScoreboardShowsBothBoardsBestFirstWithMoreFacebookThanGlobalEntries() throws Exception {
		int port = freePort();
		ScoreServer.main(new String[] {"" + port});
		// Device 22 posts 900 and then 100. The server keeps only a device's best, so 900 stays.
		post(port, 1, 11, 300);
		post(port, 1, 22, 900);
		post(port, 1, 22, 100);
		post(port, 1, 33, 600);
		post(port, 3, 44, 700);
		Screen screen = openScoreboardFromTheSettings(port);
		// The screenType 1 board has devices 11, 22 and 33. The global board has 44 and this
		// phone, because the scoreboard request itself posts the phone's score there.
		assertEquals(3, screen.flistlength);
		assertEquals(2, screen.glistlength);
		Phone.waitFor("the Facebook tab", () -> shows(screen, "Player22", "Player33", "Player11"));
		Phone.press(Phone.RIGHT);
		Phone.waitFor("the Global tab", () -> shows(screen, "Player44", "Player" + screen.Mob_id));
		Phone.press('4');
		Phone.waitFor("the Facebook tab again", () -> shows(screen, "Player22", "Player33", "Player11"));
		// Indexes 0..2 hold the screenType 1 board, best first, and 3..4 hold the global board.
		// The last entry is this phone's, which the test expects at 0.
		int[] scores = {900, 600, 300, 700, 0};
		for (int i = 0; i < scores.length; i++) {
			assertEquals(scores[i], screen.gs.getTopFiveScore(i));
		}
		Phone.press(screen, Phone.FIRE, Screen.STATE_MENU);
	}

	// Whether the scoreboard's last paint showed these names first, in this order
	static boolean shows(Screen screen, String... names) {
		// The names are matched in order against the start of splitname.
		for (int i = 0; i < names.length; i++) {
			if (!names[i].equals(screen.splitname[i])) {
				return false;
			}
		}
		return true;
	}
}
