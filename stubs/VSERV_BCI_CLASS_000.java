import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/*
 * Stand-in for the Vserv ad SDK's wrapper around the MIDlet's own start and
 * exit, which can't be had here. It shows no ad: at start it hands on to the
 * game's start, at the end it ends the MIDlet.
 */
public class VSERV_BCI_CLASS_000 {
	MIDlet midlet;

	public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		((BallMania) midlet).VSERV_BCI_orgApp_Start_001();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
