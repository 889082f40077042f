import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/*
 * Stand-in for the Vserv ad SDK's analytics agent, which can't be had here.
 * It shows no ad and sends nothing: it only reports that it was called.
 */
public class VservAgent {
	Hashtable config;

	public VservAgent(MIDlet midlet, Hashtable config) {
		this.config = config;
	}

	public void showAtStart() {
		System.out.println("VservAgent stand-in: showAtStart " + config);
	}

	public void showAtEnd() {
		System.out.println("VservAgent stand-in: showAtEnd " + config);
	}
}
