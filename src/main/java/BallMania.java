/*
 * Application lifecycle entry point for the game. startApp fills a fresh configuration table and
 * passes it to an agent object, then builds a second table for a second agent; both are told to
 * show at start. exit does the same with end-of-run keys. Creating the 360 by 640 game screen,
 * making it current and starting its thread happen in the start method numbered 001, not in
 * startApp.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BallMania extends MIDlet 
{
	int keyfactor;
	Screen scr;
	/**
	 * Shared static table; every use replaces it with a new Hashtable before filling it, so a
	 * table already handed to an agent is not changed afterwards.
	 */
	static Hashtable vservConfigHashTable;
	
	public void VSERV_BCI_orgApp_Start_001(){
		try {
			// Only this constructor can throw the caught IOException; if it does, the trace is
			// printed, the display stays unchanged and no thread starts.
			scr = new Screen(360, 640, this);
			Display display = Display.getDisplay(this);
			display.setCurrent(scr);
			// The screen is itself the Runnable, so its run method drives the game on this new
			// thread.
			Thread myThread = new Thread(scr);
			myThread.start();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void pauseApp() 
	{
	}
	public void destroyApp(boolean unconditional) 
	{
		
	}
	public void exit()
	{
		// destroyApp is empty, so this call does not stop the MIDlet; the end-of-run agents are
		// still created afterwards.
		destroyApp(true);
		vservConfigHashTable=new Hashtable();
		vservConfigHashTable.put("analyticsName", "BALLMANIA");
		vservConfigHashTable.put("propId",  "YOUR_PROP_ID");
		VservAgent  objVserv=new VservAgent (this,vservConfigHashTable); 
		objVserv.showAtEnd();
		vservConfigHashTable=new Hashtable();
		vservConfigHashTable.put("appId_end","YOUR_APP_ID");
		vservConfigHashTable.put("showAt","both");
		vservConfigHashTable.put("cancelLabel", "Continue");
		vservConfigHashTable.put("viewMandatory_end","true");
		VSERV_BCI_CLASS_000 objVserv1 = new VSERV_BCI_CLASS_000(this,vservConfigHashTable);
		objVserv1.showAtEnd();
	}
	
	public void VSERV_BCI_orgApp_Start_000(){
		vservConfigHashTable=new Hashtable();
		vservConfigHashTable.put("analyticsName", "BALLMANIA");
		vservConfigHashTable.put("propId",  "YOUR_PROP_ID");
		VservAgent  objVserv=new VservAgent (this,vservConfigHashTable); 
		objVserv.showAtStart();
	}
	
	
    /**
     * The platform calls this at launch and again on resume after a pause, so each call builds new
     * tables and agents.
     */
    protected void startApp()
    {
    	
    	vservConfigHashTable=new Hashtable();
    	vservConfigHashTable.put("analyticsName", "BALLMANIA");
		vservConfigHashTable.put("propId",  "YOUR_PROP_ID");
		VservAgent  objVserv=new VservAgent (this,vservConfigHashTable); 
		objVserv.showAtStart();
		 vservConfigHashTable=new Hashtable();
		 vservConfigHashTable.put("showAt","both");
		 vservConfigHashTable.put("cancelLabel", "Continue");
		 vservConfigHashTable.put("appId_start","YOUR_APP_ID");
		 vservConfigHashTable.put("viewMandatory_start","true");
		 VSERV_BCI_CLASS_000 objVserv1 = new VSERV_BCI_CLASS_000(this,vservConfigHashTable);
		 objVserv1.showAtStart();
    }
     
 }
