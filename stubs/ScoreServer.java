import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/*
 * Stand-in for the game's score server, which can't be had here: a plain HTTP
 * server on loopback, on the port given on the command line. It keeps each
 * device's best score on two boards. screenType=3 (the game's scoreboard
 * request) posts to the global board and is answered with the best
 * NumberOfData entries of both boards; screenType=1 (the page that the post
 * score icon hands to the phone's browser) posts to the Facebook board.
 */
public class ScoreServer implements HttpHandler {
	Hashtable global = new Hashtable();
	Hashtable facebook = new Hashtable();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/board/facebookservice.php", new ScoreServer());
		server.start();
		System.out.println("Score server stand-in on port " + args[0]);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		Hashtable query = new Hashtable();
		String[] pairs = exchange.getRequestURI().getRawQuery().split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			query.put(pairs[i].substring(0, eq), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8").trim());
		}
		boolean scoreboard = "3".equals(query.get("screenType"));
		Hashtable board = scoreboard ? global : facebook;
		String device = (String) query.get("mobID");
		Integer score = Integer.valueOf((String) query.get("score"));
		if (!board.containsKey(device) || score.compareTo((Integer) board.get(device)) > 0) {
			board.put(device, score);
		}
		String answer = "Score posted";
		if (scoreboard) {
			int n = Integer.parseInt((String) query.get("NumberOfData"));
			answer = best(facebook, n, "fblist", "fbname", "fbscore") + best(global, n, "glist", "globalname", "gscore");
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	// The best n entries of a board, best first, as the key=value# pairs that the game reads
	static String best(final Hashtable board, int n, String list, String name, String score) {
		Vector devices = new Vector(board.keySet());
		Collections.sort(devices, new Comparator() {
			public int compare(Object a, Object b) {
				return ((Integer) board.get(b)).compareTo((Integer) board.get(a));
			}
		});
		n = Math.min(n, devices.size());
		StringBuffer answer = new StringBuffer(list + "=" + n + "#");
		for (int i = 0; i < n; i++) {
			answer.append(name + i + "=Player" + devices.elementAt(i) + "#" + score + i + "=" + board.get(devices.elementAt(i)) + "#");
		}
		return answer.toString();
	}
}
