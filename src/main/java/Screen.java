/*
 * Runs a small ball-dodging game on a full-screen MIDP canvas: the player steers a ball past
 * moving enemy balls, can pick up timed power balls, and clears a level by touching the target
 * ball. The integer currentState picks what paint draws and how keyPressed reacts, and game logic
 * writes it to move between splash, menu, settings, level select, play, pause and result screens.
 * The run loop advances game physics only in the play states, applies held-direction movement,
 * sleeps SLEEP ms and repaints. Set_random turns the static level tables into arrays that SetLevel
 * wraps in Ball objects, and ReInit_var must run first so ematch starts at zero. Scores, unlocks,
 * the theme and a device id persist through GameScore, while a PostScore thread fetches score
 * lists that DisplayScoreBoard reads back from GameScore.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;

public class Screen extends Canvas implements Runnable {

    /**
     * appEnd is only initialised here; the run loop below does not consult it.
     */
    boolean   appEnd      = false;
    /**
     * moving is passed to the player Ball each step, and linedda clears it. COLLISION_HAPPENED is
     * set by userCheckStrike when an enemy touches the player while magic is off, and GameScreen
     * then switches every enemy into its explosion state.
     */
    boolean moving ,COLLISION_HAPPENED = false;
    int pcntr=0,t=0,SLOPE=0,inc_x=0,inc_y=0,CONST=0,REFRESH=2000;
    /**
     * currentState holds one of the STATE_ constants declared below, or GAME_OVER. paint and
     * keyPressed both switch on it, and SetBALL, Connecting and the input handlers assign it.
     */
    int width, height,fwidth,fheight,halfstar=0,inSetting=0,currentState=0,level_ball=0,TotalBall=0,tblink=0,bl=0,found=0,score,blast_cnt=0,lvl_length=0,expl_count=0;
    boolean key_lock=false,gover=false,press_flg=false,drag_flg=false;
    String tot;
    MIDlet mid;
    int noofball,BALL_INC=1,strt_cnt=0;
    Date dat;
    int time=0;
    String sr;
    int rel_cnt = 0;
    /**
     * b holds the enemies of the current level (ematch entries), PowerBall holds one Ball per
     * power slot, buser is the player and btarget the goal. SetLevel rebuilds all of them for each
     * level.
     */
    Ball b[], PowerBall[],buser,btarget;
    boolean movepower = false,blink = false,drag=false;
    /**
     * delay counts frames after a level has ended and decides when the result screen appears.
     * ematch is the number of enemies loaded for the current level.
     */
    int delay=0,ematch=0,Umatch=0;
    Graphics g;
    boolean node_flag[] = {false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
        false};
    /**
     * Power type codes 1 to 6 equal the column positions of PowerArray, because Set_random stores
     * the column index itself in power_type. Renumbering them breaks the link between the table
     * and the effects in GameScreen.
     */
    static final int UPOWER_SPEED = 1;
    static final int UPOWER_DIAMETER = 2;
    static final int UPOWER_STOP = 3;
    static final int UPOWER_MAGIC = 4;
    static final int EPOWER_SPEED = 5;
    static final int EPOWER_DIAMETER = 6;
    int SPEED_FACTOR = 10, RADIUS_FACTOR = 5, DIAMETER_FACTOR = 5;
    /**
     * Frame pause in milliseconds used by run. The time counter advances once per frame, so level
     * limits and power windows are measured in frames, not in milliseconds.
     */
    int SLEEP = 80;
    int inc = 0;
    /**
     * Score thresholds read by StarRating. For example, a score of 22000 is at least TWOSTAR and
     * below TWOANDHALFSTAR, so it earns two stars plus a half star.
     */
    int THREESTAR = 30000;
    int TWOANDHALFSTAR = 25000;
    int TWOSTAR = 20000;
    int ONEANDHALFSTAR = 15000;
    int ONESTAR = 10000;
    int HALFSTAR = 5000;
    /**
     * The level grid has rows of NODE_DIFF (5) levels. Ylock_cnt moves in steps of 5 up to
     * TOTAL_NODE (20), so Xlock_cnt + Ylock_cnt covers the zero-based level indexes 0 to 24.
     */
    int TOTAL_NODE = 20;
    int TOTAL_BACKICON = 3;
    /**
     * Indexes of the pause-menu entries. They are compared with Bcount and used to index Back_y,
     * so they must match the order in which BackFromGame lays out its icons.
     */
    int RESUME = 0, RESTART = 1, GOTOLEVEL = 2;
    int NODE_DIFF = 5;
    /**
     * Set_random reads this table by position (row curr_level - 1) and never looks at the first
     * column. In columns 1 to 6, a 1 adds one power ball of that type. For example, the row at
     * position 6 gives a magic and an enemy-diameter power, so Pcnt is 2.
     */
    int[][] PowerArray = {
	/*level, user speed, user diameter, stop, magic, enemy speed, enemy diameter*/
	{
	    1, 0, 0, 0, 0, 0, 0},
	{
	    2, 0, 0, 0, 0, 0, 0},
	{
	    3, 0, 0, 0, 0, 0, 0},
	{
	    4, 1, 0, 0, 0, 0, 0},
	{
	    5, 0, 1, 0, 0, 0, 0},
	{
	    6, 0, 0, 1, 0, 0, 0},
	{
	    7, 0, 0, 0, 1, 0, 1},
	{
	    8, 1, 0, 0, 0, 1, 0},
	{
	    9, 0, 0, 0, 1, 0, 1},
	{
	    10, 0, 0, 0, 1, 0, 1},
	{
	    11, 0, 1, 0, 0, 1, 0},
	{
	    12, 1, 0, 0, 0, 0, 1},
	{
	    13, 0, 0, 1, 0, 1, 0},
	{
	    14, 0, 0, 0, 1, 1, 0},
	{
	    15, 0, 1, 1, 0, 1, 0},
	{
	    16, 1, 0, 1, 0, 0, 1},
	{
	    17, 0, 0, 1, 1, 1, 0},
	{
	    18, 0, 1, 0, 1, 0, 1},
	{
	    19, 1, 1, 0, 0, 1, 0},
	{
	    20, 0, 0, 1, 1, 1, 1},
	{
	    21, 0, 1, 1, 1, 1, 0},
	{
	    23, 1, 1, 0, 0, 1, 1},
	{
	    24, 1, 0, 1, 0, 1, 1},
	{
	    25, 1, 0, 1, 1, 1, 1},
	{
	    26, 1, 1, 1, 1, 1, 1},};
    /**
     * Set_random scans every row and keeps those whose first column equals curr_level, so a level
     * has as many enemies as it has rows (level 3 has three). The radius column holds a size code
     * from 2 to 7, which is mapped through EBall_Radius: code 3 becomes 5 pixels.
     */
    int[][] enemy_ball = {
	/*level, Xpos, Ypos, Radius, Big radius, Speed, Direction*/
	{
	    1, 50, 50, 3, 54, 7, 1},
	{
	    2, 47, 36, 3, 40, 5, 1},
	{
	    2, 58, 57, 5, 60, 7, -1},
	{
	    3, 47, 36, 3, 40, 5, 1},
	{
	    3, 58, 57, 5, 60, 15, -1},
	{
	    3, 70, 72, 4, 30, 8, 1},
	{
	    4, 27, 38, 4, 40, 7, 1},
	{
	    4, 74, 42, 4, 40, 12, -1},
	{
	    4, 49, 62, 4, 40, 7, 1},
	{
	    5, 44, 21, 7, 40, 15, 1},
	{
	    5, 44, 46, 5, 40, 3, -1},
	{
	    5, 85, 46, 4, 60, 9, 1},
	{
	    6, 23, 35, 7, 76, 10, 1},
	{
	    6, 52, 52, 7, 52, 7, -1},
	{
	    6, 71, 71, 5, 52, 10, 1},
	{
	    6, 27, 84, 3, 26, 7, 1},
	{
	    7, 50, 46, 5, 76, 5, 1},
	{
	    7, 50, 46, 5, 26, 3, -1},
	{
	    7, 27, 78, 3, 54, 8, -1},
	{
	    7, 73, 78, 3, 54, 8, 1},
	{
	    8, 45, 36, 5, 40, 5, 1},
	{
	    8, 73, 40, 5, 30, 7, -1},
	{
	    8, 58, 62, 5, 60, 5, -1},
	{
	    8, 51, 79, 5, 54, 10, 1},
	{
	    9, 30, 37, 5, 40, 20, 1},
	{
	    9, 70, 41, 5, 40, 15, 1},
	{
	    9, 47, 56, 5, 40, 10, -1},
	{
	    9, 66, 79, 5, 40, 12, -1},
	{
	    10, 43, 23, 2, 40, 7, 1},
	{
	    10, 35, 41, 2, 40, 8, -1},
	{
	    10, 63, 36, 2, 40, 10, 1},
	{
	    10, 52, 80, 2, 40, 12, 1},
	{
	    11, 50, 53, 3, 40, 7, 1},
	{
	    11, 50, 53, 4, 66, 5, -1},
	{
	    11, 50, 53, 5, 91, 2, 1},
	{
	    11, 80, 88, 4, 29, 10, -1},
	{
	    12, 50, 72, 3, 40, 7, 1},
	{
	    12, 50, 72, 4, 66, 5, -1},
	{
	    12, 50, 72, 5, 91, 4, 1},
	{
	    12, 35, 33, 4, 29, 10, -1},
	{
	    13, 50, 53, 4, 40, 9, 1},
	{
	    13, 50, 53, 5, 66, 7, -1},
	{
	    13, 50, 53, 6, 91, 5, 1},
	{
	    13, 50, 53, 6, 115, 10, -1},
	{
	    14, 50, 39, 4, 40, 9, 1},
	{
	    14, 50, 39, 6, 66, 7, -1},
	{
	    14, 50, 39, 5, 91, 5, 1},
	{
	    14, 50, 39, 6, 115, 3, -1},
	{
	    14, 65, 83, 5, 29, 3, -1},
	{
	    14, 65, 83, 4, 58, 7, 1},
	{
	    15, 50, 39, 3, 40, 2, 1},
	{
	    15, 50, 39, 4, 66, 5, -1},
	{
	    15, 50, 39, 4, 91, 3, 1},
	{
	    15, 50, 39, 5, 115, 3, -1},
	{
	    15, 65, 83, 4, 29, 2, -1},
	{
	    15, 65, 83, 3, 58, 3, 1},
	{
	    16, 46, 32, 3, 50, 4, 1},
	{
	    16, 55, 53, 4, 72, 5, -1},
	{
	    16, 60, 53, 3, 40, 4, -1},
	{
	    16, 66, 67, 5, 66, 8, 1},
	{
	    16, 33, 69, 3, 40, 4, -1},
	{
	    16, 80, 88, 3, 29, 4, 1},
	{
	    17, 46, 32, 3, 50, 5, 1},
	{
	    17, 55, 53, 2, 72, 7, -1},
	{
	    17, 60, 53, 2, 40, 7, -1},
	{
	    17, 66, 67, 5, 66, 9, 1},
	{
	    17, 33, 69, 3, 40, 5, -1},
	{
	    17, 80, 88, 3, 29, 5, 1},
	{
	    18, 46, 32, 3, 50, 5, 1},
	{
	    18, 55, 53, 3, 72, 9, -1},
	{
	    18, 60, 53, 5, 40, 9, -1},
	{
	    18, 66, 67, 5, 66, 7, 1},
	{
	    18, 33, 69, 3, 40, 5, -1},
	{
	    18, 82, 45, 3, 29, 5, 1},
	{
	    19, 46, 32, 3, 50, 5, 1},
	{
	    19, 55, 53, 3, 72, 9, -1},
	{
	    19, 60, 53, 5, 40, 9, -1},
	{
	    19, 66, 67, 5, 66, 7, 1},
	{
	    19, 33, 83, 3, 40, 5, -1},
	{
	    19, 82, 45, 3, 29, 5, 1},
	{
	    20, 46, 32, 3, 50, 5, 1},
	{
	    20, 55, 53, 3, 72, 9, -1},
	{
	    20, 60, 53, 5, 40, 12, -1},
	{
	    20, 66, 67, 5, 66, 7, 1},
	{
	    20, 33, 69, 3, 40, 5, -1},
	{
	    20, 82, 45, 3, 29, 5, 1},
	//Gap level 21
	{
	    21, 18, 72, 3, 29, 10, 1},
	{
	    21, 43, 74, 3, 29, 10, -1},
	{
	    21, 61, 82, 3, 29, 10, 1},
	{
	    21, 81, 87, 3, 29, 10, -1},
	{
	    21, 32, 58, 3, 29, 7, 1},
	{
	    21, 50, 61, 3, 29, 7, -1},
	{
	    21, 70, 70, 3, 29, 7, 1},
	{
	    21, 18, 42, 3, 29, 5, 1},
	{
	    21, 43, 44, 3, 29, 5, -1},
	{
	    21, 61, 50, 3, 29, 5, 1},
	{
	    21, 81, 55, 3, 29, 5, -1},
	//Gap level 22
	{
	    22, 18, 72, 3, 29, 5, 1},
	{
	    22, 43, 74, 3, 29, 5, -1},
	{
	    22, 61, 82, 5, 29, 5, 1},
	{
	    22, 81, 87, 3, 29, 5, -1},
	{
	    22, 32, 58, 3, 29, 10, 1},
	{
	    22, 50, 61, 5, 29, 10, -1},
	{
	    22, 70, 70, 3, 29, 10, 1},
	{
	    22, 18, 42, 3, 29, 9, 1},
	{
	    22, 43, 44, 5, 29, 9, -1},
	{
	    22, 61, 50, 3, 29, 9, 1},
	{
	    22, 81, 55, 3, 29, 9, -1},
	//Gap level 23
	{
	    23, 18, 72, 3, 29, 10, 1},
	{
	    23, 43, 74, 3, 29, 5, -1},
	{
	    23, 61, 82, 3, 29, 10, 1},
	{
	    23, 81, 87, 3, 29, 5, -1},
	{
	    23, 32, 58, 3, 29, 10, 1},
	{
	    23, 50, 61, 3, 29, 5, -1},
	{
	    23, 70, 70, 3, 29, 10, 1},
	{
	    23, 18, 42, 3, 29, 5, 1},
	{
	    23, 43, 44, 3, 29, 10, -1},
	{
	    23, 61, 50, 3, 29, 5, 1},
	{
	    23, 81, 55, 3, 29, 10, -1},
	//Gap level 24
	{
	    24, 18, 72, 2, 29, 5, 1},
	{
	    24, 43, 74, 2, 29, 5, -1},
	{
	    24, 61, 82, 2, 29, 5, 1},
	{
	    24, 81, 87, 2, 29, 5, -1},
	{
	    24, 32, 58, 2, 29, 7, 1},
	{
	    24, 50, 61, 2, 29, 7, -1},
	{
	    24, 70, 70, 2, 29, 7, 1},
	{
	    24, 18, 42, 2, 29, 7, 1},
	{
	    24, 43, 44, 2, 29, 9, -1},
	{
	    24, 61, 50, 2, 29, 9, 1},
	{
	    24, 81, 55, 2, 29, 9, -1},
	{
	    24, 34, 28, 2, 29, 5, 1},
	{
	    24, 54, 31, 2, 29, 5, -1},
	{
	    24, 72, 39, 2, 29, 5, 1},
	//Gap level 25
	{
	    25, 18, 72, 2, 29, 5, 1},
	{
	    25, 43, 74, 2, 29, 5, -1},
	{
	    25, 61, 82, 3, 29, 5, 1},
	{
	    25, 81, 87, 3, 29, 5, -1},
	{
	    25, 32, 58, 2, 29, 7, 1},
	{
	    25, 50, 61, 2, 29, 7, -1},
	{
	    25, 70, 70, 2, 29, 7, 1},
	{
	    25, 18, 42, 3, 29, 7, 1},
	{
	    25, 43, 44, 3, 29, 9, -1},
	{
	    25, 61, 50, 2, 29, 9, 1},
	{
	    25, 81, 55, 2, 29, 9, -1},
	{
	    25, 34, 28, 2, 29, 5, 1},
	{
	    25, 54, 31, 2, 29, 5, -1},
	{
	    25, 72, 39, 3, 29, 5, 1},};
    /**
     * SetLevel reads only the x and y columns of row curr_level - 1. The target's radius comes
     * from TARGET_RADIUS instead of the last column.
     */
    int[][] target_ball = {
	{
	    1, 85, 14, 15},
	{
	    2, 85, 14, 15},
	{
	    3, 85, 14, 15},
	{
	    4, 85, 14, 15},
	{
	    5, 85, 14, 15},
	{
	    6, 50, 95, 13},
	{
	    7, 50, 95, 13},
	{
	    8, 50, 95, 13},
	{
	    9, 50, 95, 13},
	{
	    10, 50, 95, 13},
	{
	    11, 70, 94, 10},
	{
	    12, 70, 94, 10},
	{
	    13, 70, 94, 10},
	{
	    14, 70, 94, 10},
	{
	    15, 70, 94, 10},
	{
	    16, 16, 94, 10},
	{
	    17, 16, 94, 10},
	{
	    18, 16, 94, 10},
	{
	    19, 16, 94, 10},
	{
	    20, 16, 94, 10},
	{
	    21, 12, 92, 15},
	{
	    22, 12, 92, 15},
	{
	    23, 12, 92, 15},
	{
	    24, 12, 92, 10},
	{
	    25, 12, 92, 10},};
    /**
     * Row curr_level - 1 sets the player's start position, size and speed. Column 7 is the frame
     * limit: SetBALL fails the level when time reaches it, and scoreCalc divides it by time.
     */
    int[][] User_ball = {
	{
	    /*level, Xpos, Ypos, Radius, Big radius, speed, direction, Time Limit*/
	    1, 18, 85, 3, 26, 5, 1, 100000},
	{
	    2, 18, 85, 3, 26, 5, 1, 100000},
	{
	    3, 18, 85, 3, 40, 5, 1, 100000},
	{
	    4, 18, 85, 3, 40, 5, 1, 100000},
	{
	    5, 18, 85, 3, 40, 5, 1, 100000},
	{
	    6, 68, 16, 3, 36, 8, 1, 100000},
	{
	    7, 50, 16, 3, 36, 8, 1, 100000},
	{
	    8, 25, 16, 3, 36, 8, 1, 100000},
	{
	    9, 44, 16, 3, 36, 8, 1, 100000},
	{
	    10, 21, 17, 3, 36, 8, 1, 100000},
	{
	    11, 18, 16, 3, 27, 8, 1, 100000},
	{
	    12, 18, 16, 3, 27, 8, 1, 100000},
	{
	    13, 18, 16, 3, 27, 8, 1, 100000},
	{
	    14, 18, 16, 3, 27, 8, 1, 100000},
	{
	    15, 82, 16, 3, 27, 8, 1, 100000},
	{
	    16, 82, 16, 3, 27, 8, 1, 100000},
	{
	    17, 82, 16, 3, 27, 8, 1, 100000},
	{
	    18, 82, 16, 3, 27, 8, 1, 100000},
	{
	    19, 82, 16, 3, 27, 8, 1, 100000},
	{
	    20, 82, 16, 3, 27, 8, 1, 100000},
	{
	    21, 86, 16, 2, 29, 5, 1, 100000},
	{
	    22, 86, 16, 2, 29, 10, 1, 100000},
	{
	    23, 86, 16, 2, 43, 5, 1, 100000},
	{
	    24, 86, 16, 3, 27, 10, 1, 100000},
	{
	    25, 86, 16, 3, 15, 10, 1, 100000},};
    /**
     * Level_score is indexed by level number (1 to 25), not from zero, and is sized 50 in the
     * constructor.
     */
    int Level_score[], Total_score = 0,High_score = 0;
    /**
     * Column positions shared by the enemy_ball, User_ball and target_ball tables.
     */
    int XINDEX = 1,  YINDEX = 2, RADIINDEX = 3,RADBIGINDEX = 4,SINDEX = 5,DIRINDEX = 6;
    int level_time[] = {50, 200, 300, 420, 530, 640, 750, 860, 1070, 1180, 1290, 2000, 2220, 2300, 2400, 2500, 2600,
	2700, 2800, 2900, 3000, 3100, 3200, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 200, 50, 80,
	100, 120, 130, 140, 150, 160, 170, 180, 190, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 200,
	50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180,
	190, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 200, 50, 80, 100, 120, 130, 140, 150, 160,
	170, 180, 190, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 20050, 80, 100, 120, 130, 140, 150,
	160, 170, 180, 190, 200, 50, 80, 100, 120, 130, 140, 150, 160, 170, 180, 190, 200, 50, 80, 100, 120, 130,
	140, 150, 160, 170, 180, 190, 200};
    int flistlength, glistlength;
    int img_cnt = 1,lag=0,nod_sel=0, drag_cnt = 0;
    boolean ok_flag = false;
    boolean visible = true, bnewgame = false, bhighscore = false, bsoundon = false, bsoundoff = false, bquit = false, bresume = false;
    int[] starty2, tar_x, tar_y,  rand;
    int Uball_x[], Uball_y[], Uball_speed[], Uball_rad[], Ueball_rad[], Uball_dir[], ball_x[], arr_y[], ball_y[],  ball_speed[], eball_rad[], eBig_rad[], UBig_rad[], ball_dir[],  curr_level = 1,  press_x = 0, press_y = 0;
    boolean level1, level2, level3, level4, level5, flip = false, backselect = false, gameover = false;
    int top, stck, ani_cnt = 0, ani_cnt1 = 0, ani_cnt2 = 0, ani_cnt3 = 0, ani_cnt4 = 0;
    Image flip_img[], copy[];
    private StringItem item;
    int count = 0;
    Random random, ran;
    int orcasel;
    int ang1;
    int Rel_x = 0, Rel_y = 0;
    int arrx[], arry[];
    /**
     * One flag per power slot. userPowerCheck sets the flag for the current slot when the player
     * touches that power ball, and GameScreen runs and then ends the effect. ReInit_var replaces
     * the whole array.
     */
    boolean PowerFlag[] = new boolean[7]; /*One for each power ball time window*/
    int LIMIT = 20, over_cnt = 0, compl_cnt = 0;
    /**
     * KRFactor counts the frames of the current held-direction glide. All four directions share
     * it, and keyPressed resets it to 0 on each new direction key.
     */
    int KRFactor = 0, KLfactor = 0, KUpFactor = 0, KDFactor = 0;
    public static SensorConnection sensor = null;
    public SensorInfo[] infos;
    public static boolean isStopped = false, type_int = true, sensor_found = false;
    public static final int BUFFER_SIZE = 3;
    int x_int = 0, y_int = 0, z_int = 0;
    /**
     * INC_X and INC_Y are the per-call steps of MovePowerBall. The power arrays declared here are
     * sized 20 in the constructor, which caps how many power slots a level can use.
     */
    int INC_Y = 1, INC_X = 1, Array_sel[] = new int[5], no[], Var_case[], InitUpx[], InitUpy[], PRad[], PDiam[], PX[], PY[], LPower[], power_type[],
	    Power_count[], x[], y[], angle[];
    int cntr = 0, tt = 0, curr_ball = 0, lag1 = 0, getcount = 0, getcount1 = 0, nn = 0,
	    back_x = 0, back_y = 0, back_w = 0, back_h = 0;
    boolean gcompl = false;
    int TOTAL_ICON = 2;
    int HELP = 0, BACKGROUND = 1, HSCORE = 2;
    int Mob_id = 0, PreviousState = 0;
    final static int GAME_ID = 1;
    /**
     * Values taken by currentState. They only need to be distinct, because paint and keyPressed
     * compare them by equality.
     */
    final static int STATE_SPLASH = 1, STATE_LOGO = 0, STATE_MENU = 2, STATE_NEWGAME = 3,
	    STATE_RESUME = 30, STATE_PAUSE = 40, STATE_HIGHSCORE = 69,
	    STATE_SOUNDON = 5, STATE_SOUNDOFF = 6, STATE_QUIT = 7,
	    STATE_COMPLETE = 17, GAME_OVER = 18, STATE_MOVE = 19;
    static int MAX_LEVEL = 25;
    final static int STATE_SETTING = 50, SELECT_LEVEL = 55, STATE_BGROUND = 56,
	    BACK_FROMGAME = 57, STATE_HELP = 58, MAX_NODE_URL = 10,
	    STATE_NOT_CONNECTED = 60, GLOBAL = 61, FACEBOOK = 62;
    int anim = 0, Bcount = 0;
    public boolean moving1 = false, is_conn = false;
    public Image final_img =  null;
    public String final_str = "null";
    boolean is_done = false, is_keylock = false, is_download = false;
    public Image down_image[];
    public int req_no;
    public int req_type;
    int inpower = 0, inpower1 = 0, download_count = 0;
    String GName[], GScore[], FName[], FScore[], SplitName[], m_name_esc[],
	    m_url[];
    PostScore ps;
    int scoretype = 0;
    int powerlag = 0, starx = 0, stary = 0, stary1 = 0, PVar = 0;
    GameScore gs;
    AFont fstrip;
    /*****************for settingscreen******************/
    boolean flag_set = false, flag_exit = false, flag_play = false;
    int set_cntr = 0;
    int play_x = 0, play_y = 0, play_h = 0, set_x = 0, set_y = 0, set_w = 0,
	    set_h = 0, exit_x = 0, exit_y = 0, exit_w = 0, exit_h = 0;
    Image goal, star1, star2, powerImage, strip03, Hscore, focusscore, twistlogo, helpimage, ball, menutitle, userball,
	    bg,                        //for background
	    blast, ast1, ast2, ast3, ast4, planet,
	    topBar,
	    helpbox, iconstrip,   //for display icons like sound,home etc...
	    levelbar, levelfont, menubg, menupopup, playbutton, playhelp, popup, star, level, splash, Logo, menubox, menubar, selectionbar, Score, highscore,
	    back, newgame, soundon, soundoff, playagain, complete, Gameover, backshow, bottombar, healthbox, quit, resume_game;
    boolean fbook = true, Global = false, play = false, exit = false;
    boolean icon_f[] = new boolean[5];
    boolean bg_flag[] = new boolean[3];
    boolean bg_focus[] = new boolean[2];
    /**
     * lvl_lock[k] true means level k + 1 may be played. Select_level shows level m as open when
     * lvl_lock[m - 1] is true, so index 0 (level 1) is always set by the constructor.
     */
    boolean back_flag = false, set_flg[] = {false, false, false, false,
	false}, lvl_lock[] = new boolean[27];
    boolean lico_focus[] = new boolean[5], lvl_focus[] = new boolean[26];
    int gb_x = 0, gb_y = 0, fb_x = 0, fb_y = 0, Back_x,
	    FSc[] = new int[10], GSc[] = new int[10], Back_y[] = new int[5], gamescore = 0;
    int Bg_icox[] = new int[2], Bg_icoy = 0, bg_x[] = new int[3], bg_y = 0, bg_w = 0, bg_h = 0,
	    LICON_W = 0, LICON_H = 0, LVL_X[], LVL_Y[], ly_cnt = 0, lvl_w = 0, lvl_h = 0, LICON_X[], LICON_Y = 0, n = 0;
    /**
     * Direction flags for the held-key glide in run. keyPressed keeps at most one of them true.
     */
    boolean Rflag = false, Lflag = false, upflag = false, dnflag = false;
    int tcount = 0, Pcnt = 0, PDia_cnt, Pspeed_cnt = 0, Pstop_cnt, PMagic_cnt = 0;
    int star_cnt = 0, set_cnt = 0, bg_cnt = 0, Xlock_cnt = 0, Ylock_cnt = 0, screenHeight = 0, screenWidth = 0;
    /**
     * BUTT_DIFF (10) and the other spacing values feed the screen-layout formulas throughout the
     * drawing code.
     */
    int DIFF = 24, INC = 4, BUTT_DIFF = 10, ICON_DIFF = 30, ICON_WIDTH = 38,
	    ICON_IMGDIFF = 30, LVL_DIFF = 35, LICON_DIFF = 26,
	    SETT_DIFF = 30, BG_DIFF = 20, SCORE_DIFF = 30,
	    Dsc_x = 0, Dsc_y = 0, sett_x = 2, sett_y[];
    /**
     * Maps enemy size codes 2 to 7 to pixel radii: code c becomes EBall_Radius[c - 2]. Draw_enemy
     * has one sprite slice for each of these six values.
     */
    int EBall_Radius[] = {4, 5, 6, 8, 9, 10};
    /**
     * Maps player size codes 2 and 3 to 4 and 6 pixels. Draw_User draws sprites only for 4, 6 and
     * 7.
     */
    int UBall_Radius[] = {4, 6, 7};
    int TARGET_RADIUS = 25;
    int setty = 0, conn_y = 0, conn_y1 = 0, conn_x = 0, SETT_Y = 0;

    /**
     * The constructor needs a MIDlet (kept for platformRequest and the ad agents). Image loading
     * can throw IOException, which propagates to the caller.
     */
    Screen(int w, int h, MIDlet m) throws IOException {
	mid = m;
	// gs is always null at this point, so the block runs on every construction. Record 27 holds
	// the device id; when it reads 0, a random id from 1 to 1000000000 is stored.
	if (gs == null) {
	    gs = new GameScore();
	    // Generate and store a device id on first run
	    if (gs.getHighScore(27) == 0) {
		Mob_id = GenerateRandomNumber(1, 1000000000);
		gs.setHighScore(27, Mob_id, " ");

	    }
	}
	gs.getLevelLock(1);
	fstrip = new AFont();

	// Reading the id back gives the same value whether it was just created or stored on an earlier
	// run.
	Mob_id=gs.getHighScore(27);
	for (int i = 0; i < 3; i++) {
	    // Records 26..28 hold the selected background theme
	    if (gs.getLevelLock(26 + i)) {
		// When several theme records are true, the highest index wins. When none are, bg_cnt stays
		// 0 and the first background is used.
		bg_cnt = i;
	    }
	}
	// The bottom settings icon starts focused, and level 1 is always open.
	set_flg[0] = true;
// Making the 1st level is unlock
	lvl_lock[0] = true;
	// Key events initialize 
	KeyEvent.init(this);
	// Make the window into the Fullscreen mode.
	setFullScreenMode(true);
	// Fixed screen size
	screenWidth = 176;
	screenHeight = 210;
	// With screenHeight 210, SETT_DIFF 30 and BUTT_DIFF 10, this is 210 - 60 + 20 = 170: the y of
	// the lowest settings icon. Draw_settings moves up 20 pixels for each further icon.
	setty = screenHeight - 2 * SETT_DIFF + 2 * BUTT_DIFF;
	// The loading animation sits at y 70, and its dots are placed around x = 58 + 30 = 88.
	conn_y = screenHeight / 3;
	conn_y1 = screenHeight / 3;
	conn_x = screenWidth / 3 + SCORE_DIFF;
	SETT_Y = screenHeight - 2 * SETT_DIFF + 2 * BUTT_DIFF;
	//This call for laod the Image for the Game
	load_gameRes();

	// Needs star1, so it must come after load_gameRes. stary is 210 / 4 + 10 = 62 in integer
	// arithmetic.
	starx = screenWidth / 2 - 3 * star1.getWidth();
	stary = screenHeight / 4 + BUTT_DIFF;

	tar_x = new int[400];
	tar_y = new int[400];
	arr_y = new int[10];
	// The enemy arrays have 50 entries. Set_random writes at index ematch, so a level may not load
	// more than 50 enemies.
	ball_x = new int[50];
	ball_y = new int[50];
	ball_speed = new int[50];
	eball_rad = new int[50];
	eBig_rad = new int[50];
	ball_dir = new int[50];
	Level_score = new int[50];
	sett_y = new int[5];
	LVL_X = new int[26];
	LVL_Y = new int[26];
	LICON_X = new int[5];
	no = new int[20];
	Var_case = new int[20];
	InitUpx = new int[20];
	InitUpy = new int[20];
	PRad = new int[20];
	PDiam = new int[20];
	PX = new int[20];
	PY = new int[20];
	LPower = new int[20];
	power_type = new int[20];
	Power_count = new int[20];
	// The lowest settings icon starts at the y computed above.
	sett_y[0] = setty;
	// Current state set
	currentState = STATE_SPLASH;
    }
    /**
     * 1 while the magic power is active. A collision then does not end the level, and enemies
     * blink.
     */
    int inmagic = 0;

    //USED FOR BACKground
    Image bground[] = {
	Image.createImage("/bg1.png"),
	Image.createImage("/bg2.png"),
	Image.createImage("/bg3.png")};

    /**
     * The theme images are field initialisers, so they load before the constructor body runs. A
     * missing resource throws the IOException that the constructor declares.
     */
    Image bgIcon[] = {
	Image.createImage("/bgicon1.png"),
	Image.createImage("/bgicon2.png"),
	Image.createImage("/bgicon3.png")
    };

    /**
     * Builds the Ball objects for a level from the arrays Set_random filled. The enemy count comes
     * from ematch, not from the arrays' length. The fifth Ball argument is passed as 1 for
     * enemies, 0 for the player, 3 for power balls and 2 for the target.
     */
    public void SetLevel(int level, int[] xpos, int[] ypos, int[] speed, int[] bigrad, int[] erad, int Width, int Height, int[] Vcase, int[] PcountArray, int[] PTypeArray, int TotalPower, int Px[], int Py[]) {
	width = Width;
	height = Height;
	noofball = ematch;
	b = new Ball[noofball];
	PowerBall = new Ball[TotalPower];

	dat = new Date();
	// getTime() returns a long, and the cast keeps only the low 32 bits, which may be negative.
	// Each enemy receives i * t, so the first enemy always receives 0.
	t = (int) dat.getTime();
	for (int i = 0; i < ematch; i++) {
	    b[i] = new Ball(xpos[i], ypos[i], width, height, 1, i * t, bigrad[i], erad[i], speed[i], ball_dir[i], -1, -1, -1, -1);
	}
	// The mapping rewrites the table in place, so the next SetLevel for the same level sees the
	// pixel value (4 or 6) and skips this step. Code 3 becomes 6.
	if (User_ball[curr_level - 1][RADIINDEX] == 2 || User_ball[curr_level - 1][RADIINDEX] == 3) {/*Small user ball*/
	    User_ball[curr_level - 1][RADIINDEX] = UBall_Radius[User_ball[curr_level - 1][RADIINDEX] - 2];
	}
	buser = new Ball(User_ball[curr_level - 1][XINDEX], User_ball[curr_level - 1][YINDEX], width, height, 0, 1, User_ball[curr_level - 1][RADBIGINDEX], User_ball[curr_level - 1][RADIINDEX], User_ball[curr_level - 1][SINDEX], User_ball[curr_level - 1][DIRINDEX], -1, -1, -1, -1);
	for (int i = 0; i < TotalPower; i++) {
	    // Each power ball gets its entry case, count, type and the total, so Ball can move it from
	    // its Set_random entry point.
	    PowerBall[i] = new Ball(Px[i], Py[i], width, height, 3, 1, 20, 20, 0, 0, Vcase[i], PcountArray[i], PTypeArray[i], TotalPower);
	}

	btarget = new Ball(target_ball[curr_level - 1][XINDEX], target_ball[curr_level - 1][YINDEX], width, height, 2, 0, 0, TARGET_RADIUS, 0, 0, -1, -1, -1, -1);
    }

    /**
     * Advances every enemy, then the player, then only the power ball in the current slot. moving1
     * is the flag that the stop power and an explosion set, and it is passed to every enemy.
     */
    public void moveBall() {
	try {
	    for (int i = 0; i < ematch; i++) {
		b[i].moveBall(0, moving1);
	    }
	    buser.moveBall(1, moving);

	    // Only the active slot moves; once curr_ball reaches Pcnt, no power ball moves.
	    if (curr_ball < Pcnt) {
		PowerBall[curr_ball].MovePower(movepower);
	    }
	} catch (Exception e) {
	}
    }


    // One generator for all calls: generators made in the same millisecond repeat each other
    static Random generator = new Random();

    /**
     * Returns a value from min to max inclusive using the shared generator. The width max - min +
     * 1 must be positive.
     */
    public static int GenerateRandomNumber(int min, int max) {
	int ra = Math.abs(generator.nextInt());
	if (ra < 0) {
	    ra = -ra;
	}
	// For min 0 and max 11 the width is 12, so ra = 29 gives 29 % 12 + 0 = 5.
	return ra % (max - min + 1) + min;

    }

    /**
     * Tests each unordered pair of enemies once, because j starts at i and skips j == i. Only b[i]
     * is told about b[j], so the later ball of a pair is not handed the earlier one here.
     */
    public void compCheckStrike() {

	for (int i = 0; i < ematch; i++) {
	    for (int j = i; j < ematch; j++) {
		if (j != i) {
		    b[i].checkStrike(b[j].bx, b[j].by, b[j].bradius, 0);
		}

	    }

	}
    }

    /**
     * Returns 1 as soon as any enemy touches the player, and 0 otherwise, including when there are
     * no enemies.
     */
    public int userCheckStrike() {
// Check for Collision with User Ball
	int k = 0;
	for (int j = 0; j < ematch; j++) {
	    k = buser.checkStrikeUser(b[j].bx, b[j].by, b[j].bradius, 1);
	    // With magic on the hit is still reported, but COLLISION_HAPPENED stays false, so
	    // GameScreen does not start the explosion.
	    if (k == 1) {
		if (inmagic == 0) {/*Magic power off*/
		    COLLISION_HAPPENED = true;
		} else {/*Magic power on*/
		    COLLISION_HAPPENED = false;
		}

		return k;

	    }
	}
	return k;
    }
    /*For Checking the Direct / Indirect contact of user ball
     and the Target ball*/
    public int userTargetCheck() {

	// Asks the target whether the player touches it. The height of the ball sprite sheet is passed
	// as an extra size value.
	return btarget.checkStrikeTarget(buser.bx, buser.by, buser.bradius,
		ball.getHeight());
    }
    /*For Checking the Direct / Indirect contact of user ball
     and the Power ball*/
    public int userPowerCheck() {
	// A touch on the current slot's power ball sets its PowerFlag, which GameScreen turns into a
	// timed effect.
	int kk = PowerBall[curr_ball].checkStrikePower(buser.bx, buser.by,
		buser.bradius, 1);
	if (kk == 1) {
	    PowerFlag[curr_ball] = true;

	    return kk;
	} else {
	    return 0;
	}


    }

    public void scoreCalc(Graphics g) {

	// This is integer division, so time must be nonzero; SetBALL increments time before calling
	// this. For example, 100000 / 40 * 10 = 25000, which earns three stars, and at time 50 the
	// score is 20000.
	Level_score[curr_level] = User_ball[curr_level - 1][7] / time * 10;
    }

    /**
     * Sets the player's coordinates directly, with no bounds check.
     */
    public void moveUserBall(int x, int y, Graphics g) {

	buser.x = x;
	buser.y = y;
    }
    int betweenX = 0,betweenY = 0;
    /**
     * Screen position of the OK button that HelpScreen draws, stored for later use.
     */
    int ok_x=0,OK_Y=0;
    int ok_y = 0;
    boolean help_focus = false;

    public void HelpScreen(Graphics g) {
	// The popup is centred, and the OK button sits half an icon height below the popup's bottom
	// edge.
	ok_y = screenHeight / 2 - popup.getHeight() / 2;
	g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
	g.drawImage(helpimage, screenWidth / 2 - popup.getWidth() / 2 + 5 * BUTT_DIFF / 3 + 5, screenHeight / 2 - popup.getHeight() / 2 + BUTT_DIFF + 4, 0);
	// Strip slice 69 is the plain button and slice 101 the focused one. help_focus becomes true
	// once Help has been closed with fire.
	if (!help_focus) {
	    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, screenWidth / 3 + 2 * BUTT_DIFF, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);
	} else {
	    g.drawRegion(iconstrip, 101, 0, 29, iconstrip.getHeight(), 0, screenWidth / 3 + 2 * BUTT_DIFF, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);

	}
	g.drawRegion(iconstrip, 360, 0, 17, iconstrip.getHeight(), 0, screenWidth / 3 + 3 * BUTT_DIFF - 5, ok_y + popup.getHeight() - iconstrip.getHeight() / 2, 0);
	ok_x = screenWidth / 3 + 2 * BUTT_DIFF;
	OK_Y = ok_y + popup.getHeight() - iconstrip.getHeight() / 2;
    }

    /**
     * Makes one step of a line walk from (xa, ya) toward (xb, yb) per call, scaling the increments
     * by 10. Each call starts from xa, ya again, so the ball is placed one increment from the
     * start point. After steps + 1 calls, play resumes in STATE_NEWGAME.
     */
    void linedda(int xa, int ya, int xb, int yb) {
	int steps;
	int dx = xb - xa;
	int dy = yb - ya;
	int x = xa;
	int y = ya;

	// The step count is the larger of |dx| and |dy|. From (0,0) to (30,10), steps is 30, the x
	// increment is 30 * 10 / 30 = 10, and the y increment is 100 / 30 = 3.
	if (Math.abs(dx) > Math.abs(dy)) {
	    steps = Math.abs(dx);

	} else {

	    steps = Math.abs(dy);
	}
	int xincrement, yincrement;
	// When the two points are equal, steps is 0. The division then throws, and both increments
	// become 0.
	try {
	    xincrement = dx * 10 / steps;
	    yincrement = dy * 10 / steps;
	} catch (ArithmeticException e) {
	    xincrement = (yincrement = 0);
	}
	if (cntr <= steps) {
	    x = x + xincrement;
	    y = y + yincrement;
	    cntr++;
	    // The player is moved only when the new point keeps half its radius inside the screen;
	    // otherwise it stays where it was.
	    if (x > buser.radius / 2 && x < screenWidth - buser.radius / 2 + 5 && y > buser.radius / 2 && y < screenHeight - buser.radius / 2) {
		buser.x = x;
		buser.y = y;
	    }
	} else {
	    // cntr is a field, so it carries the step count between calls; resetting it here readies
	    // the next walk.
	    cntr = 0;
	    moving = false;
	    currentState = STATE_NEWGAME;
	}
    }

    public void SetBALL(int m) {

	// Physics, collision and timing run only until the level ends. After that, only the
	// end-of-level delay below advances.
	if (!gover) {
	    moveBall();
	    rel_cnt++;
	    // Enemy-enemy collisions are resolved before the player checks, so those checks see the
	    // corrected positions.
	    compCheckStrike();/*For Controlling the Collision between to balls*/
	    if (curr_ball < Pcnt) {/*For Handiling the Power*/
		userPowerCheck();
	    }
	    // An enemy hit is checked before the target. A frame in which the player touches both an
	    // enemy and the target therefore counts as a failure. gcompl true marks a failed level.
	    if (userCheckStrike() == 1 && inmagic != 1) {/*For Handiling the Explosion of the USer Ball*/
		gover = true;
		gcompl = true;
	    } else {
		//To Handle the Collision between user ball and Target ball
		if (userTargetCheck() == 1) {
		    // Touching the target ends the level with gcompl false, which the success branch below
		    // handles.
		    gover = true;
		}
	    }
	    // time counts frames. When it equals the level's limit from User_ball column 7, the level
	    // fails. It must start below the limit, which ReInit_var ensures by resetting it to 0.
	    if (time != User_ball[curr_level - 1][7]) {
		time++;
	    } else {
		gover = true;
		gcompl = true;
	    }
	    // The score follows the elapsed time each frame and freezes once gover is set, because
	    // this block then stops running.
	    scoreCalc(g);
	}
	// Failure waits more than 40 frames so that GameScreen can play the explosion, then resets and
	// shows the game-over screen.
	if (gcompl) {
	    delay++;
	    if (delay > 40) {
		ReInit_var();
		currentState = GAME_OVER;
	    }
	}

// If game is over...

	if (gover && !gcompl) {
	    // After a success, the level score is written on every delay frame. After 30 frames the
	    // next level is unlocked and saved, state is reset, and the complete screen takes over.
	    delay++;
// Passing the Current level to get the level high score...
	    gs.setHighScore(curr_level, Level_score[curr_level], " ");
	    if (delay >= 30) {
// When delay> 30 going to level complete screen state...
		lvl_lock[curr_level] = true;
		gs.setLevelLock(curr_level, lvl_lock[curr_level]);
		ReInit_var();
		currentState = STATE_COMPLETE;
	    }
	}
    }

    public void run() {

	// The loop never exits. Each pass runs game logic when in a play state, applies any held-key
	// glide, sleeps SLEEP ms and asks for a repaint.
	for (;;) {
	    // STATE_MOVE runs the same frame logic as STATE_NEWGAME.
	    if (currentState == STATE_NEWGAME || currentState == STATE_MOVE) {
		SetBALL(1);
	    }
	    try {
		// A held direction glides 4 pixels per frame for frames 1 to 10, then 2 pixels per frame
		// for frames 11 to 20, then stops. That totals 40 + 20 = 60 pixels. INC stays at 2 until
		// the next direction key sets it back to 4.
		if (Lflag) {
		    KRFactor++;

		    if (KRFactor <= LIMIT) {
			if (KRFactor > LIMIT / 2) {
			    INC = 2;/*Slow down after half of the LIMIT*/
			}
			if (buser.x > 0) {
			    buser.x -= INC;
			}
		    }

		}
		if (upflag) {
		    KRFactor++;
		    if (KRFactor <= LIMIT) {
			if (KRFactor > LIMIT / 2) {
			    INC = 2;
			}
			if (buser.y > 0) {
			    buser.y -= INC;
			}
		    }
		}
		if (Rflag) {
		    KRFactor++;
		    if (KRFactor <= LIMIT) {
			if (KRFactor > LIMIT / 2) {
			    INC = 2;
			}

			// Edge checks only stop movement that starts past the edge, so one step can carry the
			// player up to INC pixels beyond it.
			if (buser.x < screenWidth) {
			    buser.x += INC;
			}

		    }
		}
		if (dnflag) {
		    KRFactor++;
		    if (KRFactor <= LIMIT) {
			if (KRFactor > LIMIT / 2) {
			    INC = 2;
			}
			if (buser.y < screenHeight) {
			    buser.y += INC;
			}

		    }
		}
		// An interrupt ends only the current pass. The next iteration continues the loop.
		strt_cnt++;
		Thread.sleep(SLEEP);
		repaint();
	    } catch (InterruptedException ex) {
	    }
	}
    }

    public void Totalscore() {
	// Sums the stored best scores of levels 1 to curr_level into Total_score.
	Total_score = 0;
	for (int k = 0; k < curr_level; k++) {
	    Total_score = Total_score + gs.getHighScore(k + 1);
	}
    }
    int bg_blink = 0;

    public void DrawBground(Graphics g) {
	// Theme icons start inside the popup and are spaced by icon width plus 5 pixels. Their x
	// positions are saved in bg_x for the blinking frame.
	int BG_X = screenWidth / 2 - popup.getWidth() / 2 + BUTT_DIFF / 2;
	int BG_Y = screenHeight / 2 - popup.getHeight() / 5;
	int b_icox = screenWidth / 3;
	int b_icoy = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
	fstrip.drawString(g, "Change Theme", screenHeight / 8, screenHeight / 2 - popup.getHeight() / 2, 0, 1);
	for (int i = 0; i < 3; i++) {
	    g.drawImage(bgIcon[i], BG_X, BG_Y, 0);
	    bg_x[i] = BG_X;
	    bg_y = BG_Y;
	    BG_X = BG_X + bgIcon[0].getWidth() + BUTT_DIFF / 2;
	    // Only the first pass draws the OK button and records its position, because the screen has
	    // a single button.
	    if (i < 1) {
		if (!bg_focus[i]) {
		    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, b_icox + BG_DIFF, b_icoy, 0);
		}
		Bg_icox[i] = b_icox;
		Bg_icoy = b_icoy;
		b_icox = b_icox + LICON_DIFF;
	    }
	}
	// bg_blink rises on each paint, so the frame around the theme at bg_cnt appears on every other
	// frame.
	if (++bg_blink % 2 == 0) {
	    // Blinking frame around the selected theme
	    g.drawRect(bg_x[bg_cnt], BG_Y, bgIcon[0].getWidth(), bgIcon[0].getHeight());
	}
	g.drawRegion(iconstrip, 360, 0, 17, iconstrip.getHeight(), 0, Bg_icox[0] + 3 * BG_DIFF / 2 - BUTT_DIFF / 2, Bg_icoy + BG_DIFF / 3 - BUTT_DIFF, 0);
    }

    public void Connecting(Graphics g, int conny) {
	// In settings the screen is redrawn behind the popup, so the loading animation is not drawn
	// over the icon list.
	if (currentState == STATE_SETTING) {
	    if (is_conn) {
		g.drawImage(bground[bg_cnt], 0, 0, 0);
		g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
	    }
	}
	if (is_conn) {
	    // When the fetch thread has finished, the keys are released. The score board is shown
	    // unless conn_state was set to STATE_CONNECTION when the board was last left, which stops
	    // a switch back. A new PostScore starts with conn_state 0.
	    if (!ps.is_connecting) {
		key_lock = false;
		if (ps.conn_state != ps.STATE_CONNECTION) {
		    currentState = STATE_HIGHSCORE;
		}
	    } else {
		key_lock = true;
		// download_count cycles from 0 to 5 and picks one of four dot layouts. Values 0, 1 and 5
		// share a layout, so that pose is held longer.
		if (++download_count > 5) {
		    download_count = 0;
		}
		g.drawRegion(strip03, 38, 0, 75, strip03.getHeight(),
			0, screenWidth / 3, conny, 0);
		fstrip.drawString(g, "Fetching Score", screenWidth / 4,
			conny + 2 * SCORE_DIFF, 0, 1);
		switch (download_count) {
		    case 0:
		    case 1:
		    case 5:
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x - BUTT_DIFF / 2,
				conny + SCORE_DIFF / 2, 0);
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x + SCORE_DIFF / 2,
				conny + SCORE_DIFF / 2 - 2, 0);
			break;
		    case 2:
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x - BUTT_DIFF - 3,
				conny + SCORE_DIFF / 2 - 2, 0);
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x + SCORE_DIFF / 2 - 3,
				conny + SCORE_DIFF / 2 - 6, 0);
			break;
		    case 3:
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x - BUTT_DIFF - 4,
				conny + SCORE_DIFF / 2 - 1, 0);
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x + SCORE_DIFF / 2 - 5,
				conny + SCORE_DIFF / 2 - 2, 0);
			break;
		    case 4:
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x - BUTT_DIFF - 3,
				conny + SCORE_DIFF / 2 + 3, 0);
			g.drawRegion(strip03, 115, 0, 4, strip03.getHeight(),
				0, conn_x + SCORE_DIFF / 2 - 2,
				conny + SCORE_DIFF / 2 + 2, 0);
			break;
		    default:
			break;
		}
	    }
	}
    }

    /**
     * The layout is set by currentState alone. States without a case, such as STATE_LOGO, draw
     * nothing.
     */
    public void paint(Graphics g) {

	switch (currentState) {
	    case STATE_SPLASH:
		Draw_splashlogo(g);
		break;
	    case STATE_MENU:
		DrawMainscreen(g);
		break;
	    case STATE_NEWGAME:
		GameScreen(g);
		break;
	    case STATE_COMPLETE:
		Level_Complete(g);
		Connecting(g, conn_y);
		break;
	    case GAME_OVER:
		GameOver(g);
		break;
	    case STATE_MOVE:
		GameScreen(g);
		break;
	    case STATE_SETTING:
		Draw_settings(g);
		Connecting(g, conn_y1);
		break;
	    case SELECT_LEVEL:
		Select_level(g);
		break;
	    case STATE_BGROUND:
		DrawBground(g);
		break;
	    case BACK_FROMGAME:
		BackFromGame(g);
		break;
	    case STATE_HELP:
		HelpScreen(g);
		break;
	    case STATE_HIGHSCORE:
		DisplayScoreBoard(g);
		break;
	    default:
		break;
	}
    }
    int lvl_cntr = 0;

    public void Select_level(Graphics g) {
	// Draws the 25 levels as a 5 x 5 grid from (5, 25), with LVL_DIFF (35) pixels between cells.
	int lvl_x = 5, lvl_y = 25;
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	fstrip.drawString(g, "Select Level", screenWidth / 4, 5, 0, 1);

	for (int m = 1; m < 26; m++) {
	    // Lock states are reloaded from storage on every paint, so an unlock saved by SetBALL
	    // shows up immediately.
	    lvl_lock[m] = gs.getLevelLock(m);
	    if (!lvl_focus[m]) {

		g.drawRegion(iconstrip, 132, 0, 26, iconstrip.getHeight(), 0, lvl_x, lvl_y, 0);
	    } else {
		g.drawRegion(iconstrip, 160, 0, 26, iconstrip.getHeight(), 0, LVL_X[m], LVL_Y[m], 0);
	    }
	    // Levels with a stored best score show their star rating under the icon.
	    if (gs.getHighScore(m) > 0) {
		StarRating(g, gs.getHighScore(m), LVL_X[m] + star1.getWidth() / 2, LVL_Y[m] + iconstrip.getHeight() - star1.getHeight() - BUTT_DIFF + 3);
	    }
	    // Level m is open when the level before it was completed (lvl_lock[m - 1]). Otherwise a
	    // lock icon is drawn.
	    if (lvl_lock[m - 1]) {
		fstrip.drawString(g, "" + m, lvl_x + LVL_DIFF / 3, lvl_y + LVL_DIFF / 6, 0, 1);
	    } else {
		g.drawRegion(iconstrip, 188, 0, 26, iconstrip.getHeight(), 0, lvl_x, lvl_y, 0);
	    }

	    // Cell positions are saved for the focus frame and for the focused icon.
	    LVL_X[m] = lvl_x;
	    LVL_Y[m] = lvl_y;
	    lvl_x = lvl_x + LVL_DIFF;

	    // After every fifth level, x returns to the left edge and y moves down one row.
	    if (m % 5 == 0) {
		lvl_x = 5;
		ly_cnt = m;
		lvl_y = lvl_y + LVL_DIFF;
	    }

	    if (!back_flag) {
		g.drawRegion(iconstrip, 0, 0, 31, iconstrip.getHeight(), 0, 0, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	    } else {
		g.drawRegion(iconstrip, 34, 0, 31, iconstrip.getHeight(), 0, 0, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	    }
	    g.drawRegion(iconstrip, 236, 0, 18, iconstrip.getHeight(), 0, BUTT_DIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);
	    // Hit rectangle of the back button in the lower-left corner.
	    back_x = 0;
	    back_y = screenHeight - SETT_DIFF / 2;
	    back_w = 31;
	    back_h = iconstrip.getHeight();
	    lvl_w = 65;
	    lvl_h = iconstrip.getHeight();


	}

	// Blinking frame around the focused level
	if (++lvl_cntr % 2 == 0) {
	    g.setColor(255, 0, 255);
	    // LVL_X[Xlock_cnt + 1] is the column's x in the first row, and LVL_Y[Ylock_cnt + 1] is the
	    // y of the row's first cell. For Xlock_cnt 2 and Ylock_cnt 10 this gives (75, 95), the
	    // cell of level 13.
	    g.drawRoundRect(LVL_X[Xlock_cnt + 1], LVL_Y[Ylock_cnt + 1], LICON_DIFF,
		    this.iconstrip.getHeight() - 5, 10, 10);
	}
    }

    int anim_cntr = 0, ani_x = 0, GAP = 65;

    /**
     * Picks the sprite slice that matches the player's stored radius (4, 6 or 7). Other values
     * draw nothing, and the sprite's top-left corner is placed one radius up and left of the
     * centre.
     */
    public void Draw_User(Graphics g) {
	switch (buser.rad_store) {
	    case 4:
		g.drawRegion(userball, 0, 0, 9, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
		break;
	    case 6:
		g.drawRegion(userball, 11, 0, 12, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
		break;
	    case 7:
		g.drawRegion(userball, 24, 0, 13, userball.getHeight(), 0, buser.bx - buser.bradius, buser.by - buser.bradius, 0);
		break;
	}
    }

    /**
     * One sprite slice for each pixel radius in EBall_Radius. A radius outside that list leaves
     * the enemy undrawn.
     */
    public void Draw_enemy(Graphics g, int i) {
	switch (b[i].rad_store) {
	    case 4:
		g.drawRegion(ball, 0, 0, 9, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	    case 5:
		g.drawRegion(ball, 10, 0, 11, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	    case 6:
		g.drawRegion(ball, 22, 0, 13, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	    case 8:
		g.drawRegion(ball, 36, 0, 16, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	    case 9:
		g.drawRegion(ball, 53, 0, 18, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	    case 10:
		g.drawRegion(ball, 72, 0, 20, ball.getHeight(), 0, b[i].bx - b[i].bradius, b[i].by - b[i].bradius, 0);
		break;
	}
    }
    public void Draw_power(Graphics g) {
    }

    /**
     * Draws a play frame and also applies the power effects each frame. SetBALL moves the balls,
     * while this method changes enemy speed and radius and selects the active power slot.
     */
    public void GameScreen(Graphics g) {
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	// The target sprite is slice 93 of the ball sheet, drawn at the target's px, py.
	g.drawRegion(ball, 93, 0, 25, ball.getHeight(), 0, btarget.px, btarget.py, 0);

	// For each enemy, an active power is applied or, once it has ended, undone.
	for (int i = 0; i < ematch; i++) {

	    // powerlag counts the frames since pickup. It increases only on the first enemy's pass, so
	    // once per frame, and only when there is at least one enemy. The effect lasts 80 frames.
	    if (PowerFlag[curr_ball]) {
		inpower1 = 1;
		if (i <= 0) {
		    powerlag++;
		} /*Counter for the Power Ball*/
		if (powerlag <= 80) {

		    if (power_type[curr_ball] == UPOWER_SPEED) {/*Speed Power*/
			b[i].speed = 2;
		    } else if (power_type[curr_ball] == UPOWER_DIAMETER) {/*Diameter Power*/
			// Diameter powers change each enemy's radius by 1 per frame for the first 20 frames,
			// up to 20 pixels, and show a red outline while doing so.
			if (powerlag <= 20) {
			    inpower = 1;/*Show out area*/

			    b[i].radius--;
			} else {
			    inpower = 0;/*Hide out area*/
			}
		    } else if (power_type[curr_ball] == UPOWER_STOP) {/*Stop Power*/

			moving1 = true;

		    } else if (power_type[curr_ball] == UPOWER_MAGIC) {/*Magic Power*/
			inmagic = 1;

		    } else if (power_type[curr_ball] == EPOWER_SPEED) {/*Enemy Speed Power*/
			b[i].speed = 20;
		    } else if (power_type[curr_ball] == EPOWER_DIAMETER) {/*Enemy Diameter Power*/

			if (powerlag <= 20) {
			    inpower = 1;/*Show out area*/
			    b[i].radius++;
			} else {
			    inpower = 0;/*Hide out area*/
			}
		    }
		} else {

		    // After 80 frames the flag is cleared, so the restore branch below runs from the next
		    // frame on.
		    PowerFlag[curr_ball] = false;
		    pcntr = 0;
		}
	    } else {
		powerlag = 0;
		tt = 0;	/*power counter Reset to Zerro	*/
		// inpower1 records that a power was used, so restoring happens only after a pickup. Radii
		// return toward the value in diameter by 1 per frame, while speed, stop and magic snap
		// back at once.
		if (inpower1 == 1) {
		    // Restore the enemy balls after the power ends
		    if (power_type[curr_ball] == UPOWER_SPEED) {/*Speed Power*/
			b[i].speed = b[i].speed1;
		    } else if (power_type[curr_ball] == UPOWER_DIAMETER) {/*Diameter Power*/
			if (b[i].radius <= b[i].diameter) {
			    inpower = 1;
			    b[i].radius++;
			} else {
			    inpower = 0;
			}
		    } else if (power_type[curr_ball] == UPOWER_STOP) {/*Stop Power*/
			moving1 = false;

		    } else if (power_type[curr_ball] == UPOWER_MAGIC) {/*Magic Power*/
			inmagic = 0;
		    } else if (power_type[curr_ball] == EPOWER_SPEED) {
			b[i].speed = b[i].speed1;
		    } else if (power_type[curr_ball] == EPOWER_DIAMETER) {
			if (b[i].radius >= b[i].diameter) {
			    inpower = 1;
			    b[i].radius--;
			} else {
			    inpower = 0;
			}
		    }
		}

	    }
	    if (!gcompl) {
		g.setColor(0, 255, 0);
		g.drawArc(buser.x - buser.radius, buser.y - buser.radius, 2 * buser.radius, 2 * buser.radius, 0, 360);
		Draw_User(g);
	    }

	    if (inpower == 1) {
		g.setColor(255, 0, 0);
		g.drawArc(b[i].x - b[i].radius, b[i].y - b[i].radius, 2 * b[i].radius, 2 * b[i].radius, 0, 360);
	    }
	}
	// On a collision with magic off, every enemy switches to its explosion state. moving1 is set
	// as well, which is the flag the stop power uses.
	if (COLLISION_HAPPENED && inmagic != 1) {/* When magic power = off */
	    for (int i = 0; i < ematch; i++) {
		b[i].BALL_STATE = b[i].STATE_EXPLOSION;
		moving1 = true;
	    }
	}

	// Explosion circles grow by 4 pixels per frame while delay is at most 20, then shrink by 4.
	// SetBALL lets delay reach 41 before leaving the play screen.
	for (int j = 0; j < ematch; j++) {

	    if (b[j].BALL_STATE == b[j].STATE_EXPLOSION) {

		if (delay <= 20) {
		    b[j].explosion_radius = b[j].explosion_radius + 4;
		} else {
		    b[j].explosion_radius = b[j].explosion_radius - 4;

		}

	    }

	}
	// Live enemies are drawn on every frame, or only on even time values while magic is on, which
	// makes them blink. Exploding enemies are filled circles that alternate red and yellow with
	// the parity of delay.
	for (int i = 0; i < ematch; i++) {
	    if (b[i].BALL_STATE == b[i].STATE_BALL) {
		// With magic power the enemy balls blink
		if (inmagic == 1) {
		    nn = 2;
		} else {
		    nn = 1;
		}
		if (time % nn == 0) {
		    Draw_enemy(g, i);
		}

	    } else {
		if (delay % 2 == 0) {
		    g.setColor(200, 0, 0);
		} else {
		    g.setColor(255, 250, 0);
		}
		g.fillArc(b[i].bx - b[i].explosion_radius, b[i].by - b[i].explosion_radius, 2 * b[i].explosion_radius, 2 * b[i].explosion_radius, 0, 360);
	    }

	}
	fstrip.drawString(g, "Score:" + Level_score[curr_level], screenWidth / 2 - BUTT_DIFF, 2, Graphics.TOP | Graphics.LEFT, 1);
	fstrip.drawString(g, "Level:" + curr_level, 2, 2, Graphics.TOP | Graphics.LEFT, 1);
	if (!back_flag) {
	    g.drawRegion(iconstrip, 0, 0, 31, iconstrip.getHeight(), 0, screenWidth - ICON_DIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF - 2, 0);
	} else {
	    g.drawRegion(iconstrip, 34, 0, 31, iconstrip.getHeight(), 0, screenWidth - ICON_DIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF - 2, 0);
	}
	g.drawRegion(iconstrip, 236, 0, 18, iconstrip.getHeight(), 0, screenWidth - ICON_DIFF + BUTT_DIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);
	// Hit rectangle of the in-game back button: x = 176 - 24 = 152 and y = 210 - 15 + 10 = 205.
	back_w = 24;
	back_x = screenWidth - back_w;
	back_y = screenHeight - (SETT_DIFF / 2) + 10;
	back_h = iconstrip.getHeight();
	// Select the active power ball by elapsed time
	if (curr_ball < Pcnt) {
	    // Each power slot owns a window of 200 frames. For example, time 250 selects slot 1. At
	    // exactly 200, 400 and so on, and after 1400, no branch matches and the slot stays the
	    // same. Once curr_ball reaches Pcnt, selection stops, and slots past the level's own have
	    // type 0.
	    if (time < 200) {
		curr_ball = 0;

	    } else if (time > 200 && time < 400) {
		curr_ball = 1;

	    } else if (time > 400 && time < 600) {
		curr_ball = 2;

	    } else if (time > 600 && time < 800) {
		curr_ball = 3;

	    } else if (time > 800 && time < 1000) {
		curr_ball = 4;
	    } else if (time > 1000 && time < 1200) {
		curr_ball = 5;
	    } else if (time > 1200 && time < 1400) {
		curr_ball = 6;
	    }
	    lag1++;
	}

	// After pickup, the power icon blinks on even tt values for the first 20 frames while
	// movepower is on.
	if (PowerFlag[curr_ball]) {
	    if (++tt % 2 == 0 && powerlag <= 20) {
		blink = true;
		movepower = true;

	    } else {
		blink = false;
		// After 20 frames, the spent power ball is moved to x = 2 * 176 = 352, beyond the right
		// edge, so it is no longer drawn on screen.
		if (powerlag > 20) {
		    movepower = false;

		    inc++;
		    // Move the used power ball off screen
		    PowerBall[curr_ball].px = screenWidth * 2;
		}
	    }
	}
	// Each power type has its own 13-pixel slice of powerImage. Type 0 (no power) falls through to
	// default and draws nothing.
	if (!blink && !gover) {
	    switch (power_type[curr_ball]) {
		case UPOWER_SPEED:
		    /*speed power*/
		    g.drawRegion(powerImage, 0, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;

		case UPOWER_DIAMETER:
		    /*diameter power*/
		    g.drawRegion(powerImage, 28, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;
		case UPOWER_STOP:
		    /*stop power*/
		    g.drawRegion(powerImage, 87, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;
		case UPOWER_MAGIC:
		    /*magic power*/
		    g.drawRegion(powerImage, 58, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;
		case EPOWER_SPEED:
		    /*Enemy speed power*/
		    g.drawRegion(powerImage, 14, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;
		case EPOWER_DIAMETER:
		    /*Enemy Diameter power*/
		    g.drawRegion(powerImage, 43, 0, 13, powerImage.getHeight(), 0, PowerBall[curr_ball].px, PowerBall[curr_ball].py, 0);
		    break;
		default:
		    break;
	    }
	}
	// A finished, successful level shows its rating message at (58, 100). StarRating draws no
	// stars while gover is set.
	if (gover && !gcompl) {
	    StarRating(g, Level_score[curr_level], screenWidth / 3, 100);

	}
    }
    /**
     * px and ico_x are the slide-in positions of the pause panel and its icons. keyPressed sets
     * them to -100 and -200 when the menu opens.
     */
    int help_cnt = 0, PDIFF = 10, px = -80, ico_x = -150;
    int inloop = 0;

    public void BackFromGame(Graphics g) {
	// gover is cleared on every pause frame.
	gover = false;
	int ico_y = screenHeight / 3;
	// Slide in the pause panel
	if (px <= 0) {
	    // The panel is drawn only while px is 0 or less. From -100 in steps of 20, that is six
	    // frames, the last at x 0.
	    g.drawImage(playhelp, px, 0, 0);
	    px = px + 2 * PDIFF;
	}
	// Three icon rows start at y 70, spaced by the icon height plus 7. The focused row is drawn at
	// Back_y[Bcount], using positions saved in the previous pass.
	for (int i = 0; i < TOTAL_BACKICON; i++) {
	    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
	    g.drawRegion(iconstrip, 101, 0, 29, iconstrip.getHeight(), 0, ico_x, Back_y[Bcount], 0);
	    // ico_x advances 15 pixels per icon drawn, up to 45 per frame. From -200 it stops at 10
	    // after 14 steps.
	    if (ico_x < 10) {
		ico_x = ico_x + 2 * PDIFF - 5;
	    }
	    Back_y[i] = ico_y;
	    Back_x = ico_x;
	    ico_y = ico_y + iconstrip.getHeight() + ICON_DIFF / 4;
	}
	fstrip.drawString(g, "  - " + curr_level, Back_x + 2 * BUTT_DIFF, 50, 0, 1);

	g.drawRegion(iconstrip, 410, 0, 12, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4, Back_y[RESUME], 0);
	g.drawRegion(iconstrip, 342, 0, 14, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4, Back_y[RESTART], 0);
	g.drawRegion(iconstrip, 391, 0, 17, iconstrip.getHeight(), 0, Back_x + ICON_WIDTH / 4 - 3, Back_y[GOTOLEVEL], 0);

    }
    int KEY = 0;

    /**
     * During play, 5 reverses the player's direction, and 4, 2 and 8 nudge the player by the
     * current INC (4 or 2). Every other state ignores these keys.
     */
    public void KeyReleased(int key) {
	switch (currentState) {
	    case STATE_NEWGAME:
		if (key == KEY_NUM5) {
		    if (buser.direction == 1) {
			buser.direction = -1;
		    } else {
			buser.direction = 1;
		    }
		}
		if (key == KEY_NUM4) {
		    buser.x = buser.x - INC;
		}
		if (key == KEY_NUM2) {
		    buser.y = buser.y - INC;
		}
		if (key == KEY_NUM6) {
		    back_flag = false;
		}
		if (key == KEY_NUM8) {
		    buser.y = buser.y + INC;
		}
		break;
	    default:
		break;
	}
    }

    /**
     * A repeat is handled as a fresh press. The key is then stored in KEY, and the score board's
     * OK highlight is cleared.
     */
    public void KeyRepeated(int key) {
	keyPressed(key);
	KEY = key;
	ok_flag = false;
    }

    public void keyPressed(int key) {
	// getGameAction turns the raw key code into FIRE, LEFT, UP and so on. Both forms are tested
	// below, so the number keys and the navigation keys work alike.
	int gameKey = getGameAction(key);
	boolean keyChanged = false;
	// On QWERTY devices map letter keys to the numeric keypad
	if (getGameAction('0') == 0
		&& getGameAction('1') == 0
		&& getGameAction('2') == 0
		&& getGameAction('3') == 0
		&& getGameAction('4') == 0
		&& getGameAction('5') == 0
		&& getGameAction('6') == 0
		&& getGameAction('7') == 0
		&& getGameAction('8') == 0
		&& getGameAction('9') == 0) {
	    // When none of the digit characters map to a game action, the keyboard is treated as
	    // QWERTY and letters are rewritten to keypad codes: for example, g becomes 5 (fire).
	    // keyChanged keeps a key from being rewritten twice.
	    if (key == 'j') {
		key = KEY_POUND;
		keyChanged = true;
	    }
	    if (key == 'u' && !keyChanged) {
		key = KEY_STAR;
		keyChanged = true;
	    }
	    if (key == 'm' && !keyChanged) {
		key = KEY_NUM0;
		keyChanged = true;
	    }
	    if (key == 'r' && !keyChanged) {
		key = KEY_NUM1;
		keyChanged = true;
	    }
	    if (key == 't' && !keyChanged) {
		key = KEY_NUM2;
		keyChanged = true;
	    }
	    if (key == 'y' && !keyChanged) {
		key = KEY_NUM3;
		keyChanged = true;
	    }
	    if (key == 'f' && !keyChanged) {
		key = KEY_NUM4;
		keyChanged = true;
	    }
	    if (key == 'g' && !keyChanged) {
		key = KEY_NUM5;
		keyChanged = true;
	    }
	    if (key == 'h' && !keyChanged) {
		key = KEY_NUM6;
		keyChanged = true;
	    }
	    if (key == 'v' && !keyChanged) {
		key = KEY_NUM7;
		keyChanged = true;
	    }
	    if (key == 'b' && !keyChanged) {
		key = KEY_NUM8;
		keyChanged = true;
	    }
	    if (key == 'n' && !keyChanged) {
		key = KEY_NUM9;
		keyChanged = true;
	    }
	}

	int l;
	switch (currentState) {
	    case STATE_LOGO:
		Draw_splashlogo(g);
		break;
	    case STATE_MENU:
		// From the menu, fire opens level select.
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {

		    flag_play = true;

		    currentState = SELECT_LEVEL;
		}
		// The right soft key builds two ad agent objects from fresh settings tables, asks each to
		// show at the end, and returns without changing state.
		if (key == KeyEvent.KEY_SOFT_RIGHT) {
		    vservConfigHashTable = new Hashtable();
		    vservConfigHashTable.put("analyticsName", "BALLMANIA");
		    vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		    VservAgent agent = new VservAgent(mid, vservConfigHashTable);
		    agent.showAtEnd();
		    vservConfigHashTable = new Hashtable();
		    // appId is the appId for Interstitial Ad
		    vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
		    vservConfigHashTable.put("showAt", "both");
		    vservConfigHashTable.put("cancelLabel", "Continue");
		    vservConfigHashTable.put("viewMandatory_end", "true");
		    VSERV_BCI_CLASS_000 vservObj = new VSERV_BCI_CLASS_000(mid, vservConfigHashTable);
		    vservObj.showAtEnd();
		    return;
		}
		// The left soft key opens settings. lag is reset to 0 and setty to the bottom y, so that
		// Draw_settings lays out the icons again from the bottom.
		if (key == KeyEvent.KEY_SOFT_LEFT) {
		    flag_set = true;
		    lag = 0;
		    inSetting++;
		    set_cnt = 0;
		    setty = SETT_Y;
		    currentState = STATE_SETTING;
		    set_cntr = 1;
		    flag_set = false;
		}

		break;
	    case STATE_NEWGAME:
		// Any key pressed during play clears the collision flag before the key itself is handled.
		COLLISION_HAPPENED = false;
		// The right soft key pauses. px and ico_x are reset so the pause panel slides in again
		// from off-screen.
		if (key == KeyEvent.KEY_SOFT_RIGHT) {
		    gover = false;
		    px = -100;
		    ico_x = -200;
		    currentState = BACK_FROMGAME;
		    back_flag = false;
		    press_flg = false;
		}

		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {/*Reverses the user ball direction*/

		    if (buser.direction == 1) {
			buser.direction = -1;
		    } else {
			buser.direction = 1;
		    }

		}
		// A direction key makes its own flag the only true one and resets KRFactor and INC, which
		// restarts the 60-pixel glide in run.
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {
		    Lflag = true;
		    Rflag = false;
		    dnflag = false;
		    upflag = false;
		    KRFactor = 0;
		    INC = 4;
		}
		if (key == KEY_NUM2 || gameKey == Canvas.UP) {
		    upflag = true;
		    dnflag = false;
		    Rflag = false;
		    Lflag = false;
		    KRFactor = 0;
		    INC = 4;
		}
		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {
		    Rflag = true;

		    Lflag = false;
		    upflag = false;
		    dnflag = false;
		    KRFactor = 0;
		    INC = 4;
		}
		if (key == KEY_NUM8 || gameKey == Canvas.DOWN) {
		    dnflag = true;
		    Rflag = false;
		    upflag = false;
		    Lflag = false;
		    KRFactor = 0;
		    INC = 4;
		}

		break;
	    case STATE_HIGHSCORE:
		// Fire leaves the score board for the screen that started the fetch. Setting conn_state
		// stops Connecting from opening the board again.
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    ok_flag = true;
		    ps.conn_state = ps.STATE_CONNECTION;
		    is_conn = false;
		    if (PreviousState == STATE_COMPLETE) {
			currentState = STATE_COMPLETE;
		    } else {
			currentState = STATE_MENU;
		    }
		}
		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {
		    fbook = false;
		}
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {
		    fbook = true;
		}
		break;

	    case STATE_COMPLETE:
		// compl_cnt selects one of five icons, from 0 to 4: level select, replay, next level,
		// fetch scores, and open the score page.
		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {

		    if (compl_cnt < 4) {
			compl_cnt++;
		    }
		}
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {
		    if (compl_cnt > 0) {
			compl_cnt--;
		    }
		}
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    if (compl_cnt == 0) {
			currentState = SELECT_LEVEL;
		    } else if (compl_cnt == 1) {
			// ReInit_var already ran in SetBALL before the switch to this screen, so ematch is 0
			// and Set_random rebuilds the same level cleanly.
			Set_random();
			currentState = STATE_NEWGAME;
		    } else if (compl_cnt == 2) {
			// At MAX_LEVEL, next level does nothing and the screen stays.
			if (curr_level != MAX_LEVEL) {
			    curr_level++;
			    Set_random();
			    currentState = STATE_NEWGAME;
			}
		    } else if (compl_cnt == 3) {
			// req_type 1 makes PostScore fetch and parse the score text. PreviousState tells the
			// score board where fire returns to.
			req_type = 1;
			lico_focus[3] = false;
			PreviousState = STATE_COMPLETE;
			get_urldata("http://scores.example/board/facebookservice.php?screenType=" + 3 + "&score=" + Total_score + "&gameid=" + GAME_ID + "&mobID=" + Mob_id + "&NumberOfData=" + 5);
		    } else if (compl_cnt == 4) {

			try {
			    // platformRequest hands the request to the platform. If no handler exists, the
			    // exception is only printed.
			    mid.platformRequest("http://scores.example/board/facebookservice.php?screenType=" + 1 + "&score=" + Total_score + "&gameid=" + GAME_ID + "&mobID=" + Mob_id + " ");
			    lico_focus[4] = false;
			} catch (ConnectionNotFoundException ex) {
			    ex.printStackTrace();
			}
		    }
		}

		break;
	    case GAME_OVER:/*When Game Is Over*/
		// Only two icons: over_cnt 0 goes to level select and 1 retries the same level.
		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {
		    if (over_cnt <= 0) {
			over_cnt++;
		    }
		}
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {
		    if (over_cnt > 0) {
			over_cnt--;
		    }
		}

		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    if (over_cnt == 0) {

			currentState = SELECT_LEVEL;
		    } else if (over_cnt == 1) {

			Set_random();

			currentState = STATE_NEWGAME;

		    }
		}

		break;
	    case STATE_SETTING:/*When in Setting , Check for left and soft right key*/
		if (key == KeyEvent.KEY_SOFT_LEFT) {
		    currentState = STATE_MENU;
		}
		if (key == KeyEvent.KEY_SOFT_RIGHT) {
		    vservConfigHashTable = new Hashtable();
		    vservConfigHashTable.put("analyticsName", "BALLMANIA");
		    vservConfigHashTable.put("propId", "YOUR_PROP_ID");
		    VservAgent agent = new VservAgent(mid, vservConfigHashTable);
		    agent.showAtEnd();
		    vservConfigHashTable = new Hashtable();
		    // appId is the appId for Interstitial Ad
		    vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
		    vservConfigHashTable.put("showAt", "both");
		    vservConfigHashTable.put("cancelLabel", "Continue");
		    vservConfigHashTable.put("viewMandatory_end", "true");
		    VSERV_BCI_CLASS_000 vservObj = new VSERV_BCI_CLASS_000(mid, vservConfigHashTable);
		    vservObj.showAtEnd();
		    return;
		}

		// Icons are stacked upward, so UP raises set_cnt, up to TOTAL_ICON (2), and moves the
		// focus flag with it. lag and setty are reset so that all icons are drawn again.
		if (key == KEY_NUM2 || gameKey == Canvas.UP) {
		    if (set_cnt < TOTAL_ICON) {
			lag = 0;
			setty = SETT_Y;
			set_cnt++;
			set_flg[set_cnt] = true;
			set_flg[set_cnt - 1] = false;
		    }
		}
		if (key == KEY_NUM8 || gameKey == Canvas.DOWN)
		 {
		    if (set_cnt > 0) {
			lag = 0;
			setty = SETT_Y;
			set_cnt--;
			set_flg[set_cnt] = true;
			set_flg[set_cnt + 1] = false;


		    }
		}
		// set_cnt picks the action: HSCORE starts a score fetch, HELP opens help, and BACKGROUND
		// opens the theme picker.
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    set_flg[0] = true;
		    fbook = true;

		    if (set_cnt == HSCORE) {
			set_flg[HSCORE] = false;
			req_type = 1;
			PreviousState = STATE_SETTING;
			get_urldata("http://scores.example/board/facebookservice.php?screenType=" + 3 + "&score=" + Total_score + "&gameid=" + GAME_ID + "&mobID=" + Mob_id + "&NumberOfData=" + 5);
		    }
		    if (set_cnt == HELP) {
			set_flg[HELP] = false;
			currentState = STATE_HELP;
		    }
		    if (set_cnt == BACKGROUND) {
			set_flg[BACKGROUND] = false;
			currentState = STATE_BGROUND;
		    }
		}


		break;
	    case STATE_BGROUND:
		// bg_cnt is kept from 0 to 2, and the preview updates as soon as it changes. img_cnt
		// records the theme that was shown before the move to the right.
		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {

		    if (bg_cnt < 2) {
			img_cnt = bg_cnt;
			bg_cnt++;
		    }
		}
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {

		    if (bg_cnt > 0) {
			bg_cnt--;
		    }
		}
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    // Exactly one of the three flags ends true. All three are saved to records 26 to 28,
		    // so the constructor restores this theme at the next start.
		    bg_flag[bg_cnt] = true;
		    if (bg_cnt == 1) {
			bg_flag[0] = false;
			bg_flag[2] = false;
		    } else if (bg_cnt == 2) {
			bg_flag[0] = false;
			bg_flag[1] = false;
		    } else {
			bg_flag[1] = false;
			bg_flag[2] = false;
		    }
		    // Persist the selected theme in records 26..28
		    for (l = 0; l < 3; l++) {
			gs.setLevelLock(26 + l, bg_flag[l]);
		    }
		    currentState = STATE_MENU;
		}

		break;


	    case BACK_FROMGAME:
		if (key == KEY_NUM8 || gameKey == Canvas.DOWN)
		 {
		    // Bcount is kept between 0 and TOTAL_BACKICON - 1 and indexes the pause-menu entries.
		    if (Bcount < TOTAL_BACKICON - 1) {
			Bcount++;
		    }
		}
		if (key == KEY_NUM2 || gameKey == Canvas.UP)
		 {
		    if (Bcount > 0) {
			Bcount--;
		    }
		}
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    if (Bcount == RESUME) {
			key_lock = false;
			moving = false;
			icon_f[RESUME] = false;
			currentState = STATE_NEWGAME;
		    }
		    // Restart resets the per-level state before Set_random, so the enemy list starts
		    // empty.
		    if (Bcount == RESTART) {

			lag1 = 0;
			icon_f[RESTART] = false;
			ReInit_var();
			Set_random();
			currentState = STATE_NEWGAME;
		    }
		    if (Bcount == GOTOLEVEL) {
			icon_f[GOTOLEVEL] = false;
			ReInit_var();
			currentState = SELECT_LEVEL;

		    }

		}

		break;
	    case SELECT_LEVEL:
		// The zero-based level index is Xlock_cnt + Ylock_cnt. For example, 2 + 10 = 12 selects
		// level 13, which opens when lvl_lock[12] is true, that is, when level 12 is done. Locks
		// are reloaded first so recent unlocks count.
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    for (l = 1; l < 26; l++) {
			lvl_lock[l] = gs.getLevelLock(l);
		    }
		    if (lvl_lock[Xlock_cnt + Ylock_cnt]) {
			lvl_focus[Xlock_cnt + Ylock_cnt + 1] = true;
			curr_level = Xlock_cnt + Ylock_cnt + 1;
			lvl_focus[Xlock_cnt + Ylock_cnt + 1] = false;
			ReInit_var();
			Set_random();
			currentState = STATE_NEWGAME;

		    }

		}

		if (key == KEY_NUM6 || gameKey == Canvas.RIGHT) {
		    if (Xlock_cnt < 4) {
			Xlock_cnt++;
		    }
		}
		if (key == KEY_NUM4 || gameKey == Canvas.LEFT) {

		    if (Xlock_cnt > 0) {

			Xlock_cnt--;
		    }
		}
		if (key == KEY_NUM2 || gameKey == Canvas.UP) {

		    if (Ylock_cnt > 0) {
			Ylock_cnt = Ylock_cnt - NODE_DIFF;
		    }
		}
		if (key == KEY_NUM8 || gameKey == Canvas.DOWN) {

		    // Ylock_cnt moves in steps of 5, from 0 to 20, which covers five rows.
		    if (Ylock_cnt < TOTAL_NODE) {
			Ylock_cnt = Ylock_cnt + NODE_DIFF;

		    }
		}

		if (key == KeyEvent.KEY_SOFT_LEFT) {
		    currentState = STATE_MENU;
		}

		break;

	    case STATE_HELP:
		// Fire closes help and switches its OK sprite to the focused slice for later visits.
		if (key == KEY_NUM5 || gameKey == Canvas.FIRE) {
		    help_focus = true;/*Help Screen in Focus*/
		    currentState = STATE_MENU;
		}
		break;

	    default:
		break;
	}
    }

    /**
     * Loads the sprite sheets used by the drawing code. Any missing file throws IOException, which
     * propagates out of the constructor.
     */
    public void load_gameRes() throws IOException {

	strip03 = Image.createImage("/strip03.png");
	star1 = Image.createImage("/Star1.png");
	star2 = Image.createImage("/Star2.png");
	powerImage = Image.createImage("/powericon.png");
	Hscore = Image.createImage("/highscore.png");
	focusscore = Image.createImage("/focusscore.png");
	twistlogo = Image.createImage("/twistlogo.png");
	helpimage = Image.createImage("/helpimage.png");
	ball = Image.createImage("/balls.png");
	//User Ball
	userball = Image.createImage("/userball.png");
	menutitle = Image.createImage("/menutitle.png");
	iconstrip = Image.createImage("/iconstrip.png");
	playbutton = Image.createImage("/playbutton.png");
	playhelp = Image.createImage("/playhelp.png");
	popup = Image.createImage("/popup.png");
    }
    int splash_cntr = 0;

    public void Draw_splashlogo(Graphics g) {
	// The logo is shown on white for the first 50 paints, about four seconds at the 80 ms frame
	// pause, and then the menu takes over.
	if (splash_cntr < 50) {
	    g.setColor(255, 255, 255);
	    g.drawRect(0, 0, screenWidth, screenHeight + 20);
	    g.fillRect(0, 0, screenWidth, screenHeight + 20);
	    g.drawImage(twistlogo, screenWidth / 6, screenHeight / 6, 0);
	} else {
	    currentState = STATE_MENU;
	}
	splash_cntr++;
    }
    int f_x = 0, f_y = 0, p_x = 0, p_y = 0;

    public void Level_Complete(Graphics g) {

	int gscore = 0;
	// Adds up stored best scores from record 0 through 26 into Total_score. Record 27, the device
	// id, is left out because t stops at 26. The sum is sent with score requests.
	for (int t = 0; t <= 26; t++) {
	    gscore = gscore + gs.getHighScore(t);
	    Total_score = gscore;
	}
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	int ico_x = screenWidth / 2 - popup.getWidth() / 2 - BUTT_DIFF / 2;
	int ico_y = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
	g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
	// While a fetch runs, the text is hidden so that the loading animation in Connecting has a
	// clear popup.
	if(!is_conn){
	if (curr_level != MAX_LEVEL) {
	    this.fstrip.drawString(g, " Level - " + curr_level, screenWidth / 2 - popup.getWidth() / 6, screenHeight / 2 - popup.getHeight() / 2 + SCORE_DIFF - BUTT_DIFF, 0, 1);
	} else {

	    this.fstrip.drawString(g, " Game ", screenWidth / 2 - popup.getWidth() / 6, screenHeight / 2 - popup.getHeight() / 2 + SCORE_DIFF - BUTT_DIFF, 0, 1);

	}
	this.fstrip.drawString(g, "Complete", screenWidth / 2 - popup.getWidth() / 6, screenHeight / 2 - popup.getHeight() / 2 + 2 * SCORE_DIFF - 2 * BUTT_DIFF, 0, 1);

	this.fstrip.drawString(g, "Game Score-" + gscore, screenWidth / 2 - popup.getWidth() / 3, screenHeight / 2 - popup.getHeight() / 2 + 2 * SCORE_DIFF, 0, 1);
	this.fstrip.drawString(g, "High Score-" + gs.getHighScore(curr_level), screenWidth / 2 - popup.getWidth() / 3, screenHeight / 2 - popup.getHeight() / 2 + 3 * SCORE_DIFF - BUTT_DIFF, 0, 1);

    }
	// Five buttons, 26 pixels apart. The focused one is drawn at LICON_X[compl_cnt], using
	// positions stored by earlier passes, and the icon order matches the compl_cnt actions in
	// keyPressed.
	for (int t = 0; t < 5; t++) {
	    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, ico_x + 2 * BUTT_DIFF, ico_y, 0);
	    LICON_X[t] = ico_x;
	    g.drawRegion(iconstrip, 101, 0, 29, iconstrip.getHeight(), 0, LICON_X[compl_cnt] + 2 * BUTT_DIFF, ico_y, 0);
	    LICON_X[t] = ico_x;
	    LICON_Y = ico_y;
	    ico_x = ico_x + LICON_DIFF;
	}
	g.drawRegion(iconstrip, 391, 0, 17, iconstrip.getHeight(), 0, LICON_X[0] + LICON_DIFF / 3 - 2 + 2 * BUTT_DIFF, ico_y, 0);
	g.drawRegion(iconstrip, 342, 0, 14, iconstrip.getHeight(), 0, LICON_X[1] + LICON_DIFF / 3 + 2 * BUTT_DIFF, ico_y, 0);
	g.drawRegion(iconstrip, 257, 0, 18, iconstrip.getHeight(), 0, LICON_X[2] + LICON_DIFF / 3 + 2 * BUTT_DIFF, ico_y, 0);
	g.drawRegion(strip03, 0, 0, 18, strip03.getHeight(), 0, LICON_X[3] + LICON_DIFF / 3 - 2 + 2 * BUTT_DIFF, ico_y + BUTT_DIFF / 2 + 2, 0);
	g.drawRegion(strip03, 20, 0, 15, strip03.getHeight(), 0, LICON_X[4] + LICON_DIFF / 3 + 2 * BUTT_DIFF, ico_y + BUTT_DIFF - 2, 0);
	LICON_W = 68;
	LICON_H = iconstrip.getHeight();
	// The stars show the level's stored best score, not the score of this attempt.
	if(!is_conn){
	StarRating(g, gs.getHighScore(curr_level), starx, stary);
	}
    }

    public void GameOver(Graphics g) {
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	int ico_x = screenWidth / 2 - popup.getWidth() / 6;
	int ico_y = screenHeight / 2 - popup.getHeight() / 2 + popup.getHeight() - iconstrip.getHeight() / 2;
	g.drawImage(popup, screenWidth / 2 - popup.getWidth() / 2, screenHeight / 2 - popup.getHeight() / 2, 0);
	fstrip.drawString(g, "Level - " + curr_level, screenWidth / 2 - popup.getWidth() / 5, screenHeight / 2 - popup.getHeight() / 2 + 30, 0, 1);
	fstrip.drawString(g, "Failed", screenWidth / 2 - popup.getWidth() / 3 + 40, screenHeight / 2 - popup.getHeight() / 2 + 60, 0, 1);
	// Two buttons 26 pixels apart. The focus is drawn at LICON_X[over_cnt], which matches the two
	// over_cnt choices in keyPressed.
	for (int t = 0; t < 2; t++) {
	    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, ico_x, ico_y, 0);
	    LICON_X[t] = ico_x;
	    g.drawRegion(iconstrip, 101, 0, 29, iconstrip.getHeight(), 0, LICON_X[over_cnt], ico_y, 0);
	    LICON_X[t] = ico_x;
	    LICON_Y = ico_y;
	    ico_x = ico_x + LICON_DIFF;
	}
	g.drawRegion(iconstrip, 391, 0, 17, iconstrip.getHeight(), 0, LICON_X[0] + LICON_DIFF / 5, ico_y, 0);
	g.drawRegion(iconstrip, 342, 0, 14, iconstrip.getHeight(), 0, LICON_X[1] + LICON_DIFF / 3, ico_y, 0);
	LICON_W = 38;
	LICON_H = iconstrip.getHeight();
    }

    /**
     * Prepares the power slots, random power entry points and the enemy arrays for curr_level,
     * then calls SetLevel. It requires ematch to be 0, which ReInit_var ensures.
     */
    public void Set_random() {
	int cnt = 0;
	int ptr = 0;/*Index of the next power used in the current level*/
	// Flagged power types are packed into power_type from slot 0 in column order. The row at
	// position 6 gives power_type {4, 6, 0, ...} and a total of 2.
	for (int i = 1; i < 7; i++) {
	    LPower[i] = PowerArray[curr_level - 1][i];
	    cnt += LPower[i];
	    if (LPower[i] > 0) {
		power_type[ptr] = i;
		Power_count[ptr] = LPower[i];
		ptr++;
	    }
	}
	// Remaining slots up to 6 are set to 0, so the GameScreen switch draws no icon once the
	// level's powers are used up.
	for (; ptr < 7; ptr++) {
	    power_type[ptr] = 0;/*No power past the level's own*/
	}
	Pcnt = cnt;
	int m = 0;
	for (m = 0; m < 6; m++) {
	    PRad[m] = 10;/*radius*/
	    PDiam[m] = 10;/*Diameter*/
	}
	// Each power gets a random entry code from 0 to 11, and that code also indexes InitUpx and
	// InitUpy. Code 3, for example, is the middle of the right edge (176, 105).
	for (int i = 0; i < Pcnt; i++) {
	    no[i] = GenerateRandomNumber(0, 11);
	    Var_case[i] = no[i];/*Sets as The point from where that obj enters to the screen*/

	    switch (no[i]) {/*InitUpx[],InitUpy[]= coordinates for power Location*/
		case 0:
		    InitUpx[0] = screenWidth / 2;
		    InitUpy[0] = 0;
		    break;
		case 1:
		    InitUpx[1] = 0;
		    InitUpy[1] = screenHeight / 2;
		    break;
		case 2:
		    InitUpx[2] = screenWidth / 2;
		    InitUpy[2] = screenHeight;
		    break;
		case 3:
		    InitUpx[3] = screenWidth;
		    InitUpy[3] = screenHeight / 2;
		    break;
		case 4:
		    InitUpx[4] = 40;
		    InitUpy[4] = 0;
		    break;
		case 5:
		    InitUpx[5] = screenWidth - 40;
		    InitUpy[5] = 0;
		    break;
		case 6:
		    InitUpx[6] = 0;
		    InitUpy[6] = 40;
		    break;
		case 7:
		    InitUpx[7] = 0;
		    InitUpy[7] = screenHeight - 40;
		    break;
		case 8:
		    InitUpx[8] = screenWidth;
		    InitUpy[8] = screenHeight - 40;
		    break;
		case 9:
		    InitUpx[9] = screenWidth;
		    InitUpy[9] = 40;
		    break;
		case 10:
		    InitUpx[10] = 40;
		    InitUpy[10] = screenHeight;
		    break;
		case 11:
		    InitUpx[11] = screenWidth - 40;
		    InitUpy[11] = screenHeight;
		    break;
		default:
		    InitUpx[0] = 40;
		    InitUpy[0] = 0;
		    break;

	    }
	    PX[i] = InitUpx[no[i]];/*Sett position of power*/
	    PY[i] = InitUpy[no[i]];
	}
	// Every enemy row of the level is appended at index ematch. Level 5 has three rows, so ematch
	// ends at 3.
	for (int i = 0; i < enemy_ball.length; i++) {
	    if (enemy_ball[i][0] == curr_level) {
		ball_x[ematch] = enemy_ball[i][XINDEX];
		ball_y[ematch] = enemy_ball[i][YINDEX];
		ball_speed[ematch] = enemy_ball[i][SINDEX];
		eBig_rad[ematch] = enemy_ball[i][RADBIGINDEX];
		eball_rad[ematch] = enemy_ball[i][RADIINDEX];

		// Size codes 2 to 7 become pixel radii, so code 7 gives EBall_Radius[5] = 10.
		if (eball_rad[ematch] == 2 || eball_rad[ematch] == 3 || eball_rad[ematch] == 4 || eball_rad[ematch] == 5 || eball_rad[ematch] == 6 || eball_rad[ematch] == 7) {/*Map the radius index to a pixel radius*/
		    eball_rad[ematch] = EBall_Radius[eball_rad[ematch] - 2];
		}

		ball_dir[ematch] = enemy_ball[i][DIRINDEX];
		ematch++;
	    }
	}

	// Hands the arrays to SetLevel, which builds the Ball objects.
	SetLevel(curr_level, ball_x, ball_y, ball_speed, eBig_rad, eball_rad, screenWidth, screenHeight, Var_case, Power_count, power_type, Pcnt, PX, PY);

    }

    /**
     * Draws one settings icon per paint, using lag as the index. Each icon sits 20 pixels above
     * the last, so all three appear within three frames and then stay as drawn.
     */
    public void Draw_settings(Graphics g) {

	// Draws one settings icon per frame
	if (lag <= TOTAL_ICON) {
	    sett_y[lag] = setty;

	    // The focused icon is drawn at sett_y[set_cnt], which holds the y stored when that icon
	    // was first drawn.
	    if (!set_flg[lag]) {
		g.drawRegion(iconstrip, 0, 0, 31, iconstrip.getHeight(), 0, sett_x, setty, 0);

	    } else {
		g.drawRegion(iconstrip, 34, 0, 31, iconstrip.getHeight(), 0, sett_x, sett_y[set_cnt], 0);
	    }
	    if (lag == HELP) {
		g.drawRegion(iconstrip, 295, 0, 9, iconstrip.getHeight(), 0, 3 * BUTT_DIFF / 2, setty - BUTT_DIFF / 2, 0);
	    }
	    if (lag == BACKGROUND) {
		g.drawRegion(iconstrip, 308, 0, 16, iconstrip.getHeight(), 0, BUTT_DIFF, setty - BUTT_DIFF / 2, 0);
	    }

	    if (lag == HSCORE) {
		g.drawRegion(strip03, 0, 0, 18, strip03.getHeight(), 0, 2 * BUTT_DIFF / 2, setty + BUTT_DIFF / 2 - 3, 0);
	    }

	    setty = setty - 2 * BUTT_DIFF;
	    set_w = 31;
	    set_h = iconstrip.getHeight();
	    lag++;
	}
    }
    int play_w = 150;

    /**
     * Draws the main menu and stores the hit rectangles of the settings, exit and play buttons.
     */
    public void DrawMainscreen(Graphics g) {
	g.drawImage(bground[bg_cnt], 0, 0, Graphics.TOP | Graphics.LEFT);
	// Each menu frame shifts every enemy still counted by ematch up 100 pixels, sets its bradius
	// to 20, and sets its direction from its angle. An angle of exactly 350 leaves the direction
	// unchanged.
	for (int i = 0; i < ematch; i++) {
	    b[i].by = b[i].by - 100;
	    b[i].bradius = 20;

	    if (b[i].angle > 270 && b[i].angle < 350) {
		b[i].direction = -1;

	    } else if (b[i].angle > 270 && b[i].angle > 350) {
		b[i].direction = 1;
	    }
	}
	g.drawImage(menutitle, screenWidth / 2 - menutitle.getWidth() / 2 + BUTT_DIFF , -BUTT_DIFF / 2, Graphics.TOP | Graphics.LEFT);

	g.drawRegion(playbutton, 64, 0, 62, playbutton.getHeight(), 0, screenWidth / 2 - ICON_DIFF / 2 - BUTT_DIFF, screenHeight / 2 + ICON_DIFF, 0);
	g.drawRegion(playbutton, 129, 0, 37, playbutton.getHeight(), 0, screenWidth / 2 - ICON_DIFF / 2 + BUTT_DIFF / 2, screenHeight / 2 + ICON_DIFF, 0);
	if (!flag_set) {
	    g.drawRegion(iconstrip, 0, 0, 31, iconstrip.getHeight(), 0, 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	} else {
	    g.drawRegion(iconstrip, 34, 0, 31, iconstrip.getHeight(), 0, 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	}
	g.drawRegion(iconstrip, 216, 0, 17, iconstrip.getHeight(), 0, 2 * BUTT_DIFF / 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);

	if (!exit) {
	    g.drawRegion(iconstrip, 0, 0, 31, iconstrip.getHeight(), 0, screenWidth - ICON_IMGDIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	} else {
	    g.drawRegion(iconstrip, 34, 0, 31, iconstrip.getHeight(), 0, screenWidth - ICON_IMGDIFF, screenHeight - iconstrip.getHeight() + BUTT_DIFF, 0);
	}
	g.drawRegion(iconstrip, 326, 0, 14, iconstrip.getHeight(), 0, screenWidth - ICON_IMGDIFF / 2 - BUTT_DIFF / 2, screenHeight - iconstrip.getHeight() + BUTT_DIFF / 2, 0);
	set_x = 2;/*Position of the buttons in the settings..*/
	set_y = screenHeight - iconstrip.getHeight() + BUTT_DIFF;
	set_w = 91;
	set_h = iconstrip.getHeight();
	exit_x = screenWidth - ICON_IMGDIFF;
	exit_y = set_y;
	exit_w = set_w;
	exit_h = set_h;
	play_x = this.screenWidth - this.playbutton.getWidth() / 2;
	play_y = screenHeight / 2;
	play_h = playbutton.getHeight();

    }

    /**
     * Marks a connection as active and starts a PostScore thread for the URL. req_no 1 selects
     * PostScore's text branch. Connecting follows progress through ps.
     */
    public void get_urldata(String url) {
	is_conn = true;
	req_no = 1;
	ps = new PostScore(url, true, g, scoretype);
	ps.start();
    }
    String[] splitname = new String[5];
    static Hashtable vservConfigHashTable;

    /**
     * Shows either the Fbook list or the global list, up to five rows each, from entries that
     * parse_rec_url stored in GameScore.
     */
    void DisplayScoreBoard(Graphics g) {
	SplitName = new String[5];
	int sc_x = 8, sc_y = SCORE_DIFF, sc1_y = sc_y + BUTT_DIFF + focusscore.getHeight();
	g.drawImage(bground[bg_cnt], 0, 0, 0);
	g.drawImage(Hscore, sc_x, sc_y, 0);
	if (fbook) {
	    g.drawImage(focusscore, sc_x + 2, sc_y + focusscore.getHeight() - BUTT_DIFF + 3, 0);
	} else {
	    g.drawRegion(focusscore, 0, 0, focusscore.getWidth(), focusscore.getHeight(), 2, sc_x + focusscore.getWidth() + BUTT_DIFF / 2, sc_y + 3 + focusscore.getHeight() - BUTT_DIFF + 2, 0);
	}
	g.drawRegion(strip03, 141, 0, 16, strip03.getHeight(), 0, sc_x + BUTT_DIFF / 2 - 5, sc_y + 2 + focusscore.getHeight() - BUTT_DIFF + 2, 0);
	g.drawRegion(strip03, 122, 0, 17, strip03.getHeight(), 0, sc_x - 4 + focusscore.getWidth() + BUTT_DIFF, sc_y + 2 + focusscore.getHeight() - BUTT_DIFF + 2, 0);

	fstrip.drawString(g, "Top Score", sc_x + 2 * SCORE_DIFF - BUTT_DIFF, sc_y + BUTT_DIFF, 0, 1);
	fstrip.drawString(g, " Fbook", sc_x + SCORE_DIFF / 2, sc_y + focusscore.getHeight() - BUTT_DIFF / 2, 0, 1);
	fstrip.drawString(g, " Global", sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF / 2, sc_y + focusscore.getHeight() - BUTT_DIFF / 2, 0, 1);

	fb_x = sc_x;
	fb_y = sc_y + 2 * SCORE_DIFF;
	gb_x = sc_x + focusscore.getWidth();
	gb_y = fb_y;

	// When both list lengths are 0 or less, nothing was received, and a failure message replaces
	// the rows.
	if (flistlength <= 0 && glistlength <= 0) {/*No data received*/
	    fstrip.drawString(g, "  NetWork Failure !", sc_x + BUTT_DIFF, screenHeight / 3 + SCORE_DIFF, 0, 1);
	    fstrip.drawString(g, " Unable To Fetch Data.", sc_x + BUTT_DIFF, screenHeight / 3 + 2 * SCORE_DIFF - BUTT_DIFF, 0, 1);

	} else if (fbook) {/*Displaying Facebook records*/

	    // Fbook entries occupy GameScore slots 0 to flistlength - 1. Each row is 20 pixels below
	    // the previous one.
	    for (int i = 0; i < flistlength && i < splitname.length; i++) {
		String word = " " + gs.getHighScoreName(i);

		String scr = Integer.toString(gs.getTopFiveScore(i));
		// A space is put in front because split returns only the text after each delimiter. For a
		// stored name such as "ab cd", split gives {"ab", "cd"} and only "ab" is shown.
		SplitName = split(word, " ");

		// Show only the first name
		splitname[i] = SplitName[0];
		fstrip.drawString(g, splitname[i], sc_x + BUTT_DIFF / 2, sc1_y + BUTT_DIFF / 2, 0, 1);
		fstrip.drawString(g, scr, sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF / 2, sc1_y + BUTT_DIFF / 2, 0, 1);
		  sc1_y +=SCORE_DIFF-BUTT_DIFF ;
	    }
	} else {/*if it is global records*/

	    for (int i = 0; i < glistlength && i < splitname.length; i++) {
		// Global entries are stored after the Fbook ones, so the index is offset by flistlength.
		String word = " " + gs.getHighScoreName(i + flistlength);

		String scr = Integer.toString(gs.getTopFiveScore(i + flistlength));
		SplitName = split(word, " ");

		splitname[i] = SplitName[0];
		fstrip.drawString(g, splitname[i], sc_x + BUTT_DIFF / 2, sc1_y + BUTT_DIFF / 2, 0, 1);
		fstrip.drawString(g, scr, sc_x + focusscore.getWidth() + BUTT_DIFF / 2 + SCORE_DIFF / 2, sc1_y + BUTT_DIFF / 2, 0, 1);
		sc1_y +=SCORE_DIFF-BUTT_DIFF ;
	    }
	}
	if (!ok_flag) {
	    g.drawRegion(iconstrip, 69, 0, 29, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - 2 * BUTT_DIFF, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF, 0);
	} else {
	    g.drawRegion(iconstrip, 101, 0, 29, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - 2 * BUTT_DIFF, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF, 0);

	}
	g.drawRegion(iconstrip, 360, 0, 17, iconstrip.getHeight(), 0, sc_x + Hscore.getWidth() / 2 - BUTT_DIFF - 5, sc_y + Hscore.getHeight() - 2 * BUTT_DIFF - 3, 0);
	// Position of the OK button on the score board.
	Dsc_x = sc_x + Hscore.getWidth() / 2 - BUTT_DIFF;
	Dsc_y = sc_y + Hscore.getHeight() - BUTT_DIFF;


    }

    // Returns the parts that follow each occurrence of the delimiter
    public String[] split(String str, String delimiter) {
	// Returns the pieces that follow each delimiter, so text before the first delimiter is
	// dropped. The first loop counts occurrences to size the result. For "  x" with " ", the
	// result is {"", "x"}. A string with no delimiter gives an empty array.
	int index = 0;
	int tmpCount = 0;
	String tmpStr = str;
	int tmpIdx = 0;
// Find the number of occurences
	while ((tmpIdx = tmpStr.indexOf(delimiter)) != -1) {
	    tmpStr = tmpStr.substring(tmpIdx + delimiter.length());
	    tmpCount++;
	}
	String[] l_strSplit = new String[tmpCount];

	index = 0;
	int counter = 0;
	tmpIdx = 0;
	tmpStr = str;
	// When a later delimiter exists, the piece runs up to it, and the rest starts at that
	// delimiter so the next pass finds it. Otherwise the piece runs to the end.
	while ((index = tmpStr.indexOf(delimiter)) != -1) {
	    tmpIdx = tmpStr.indexOf(delimiter, index + 1);
	    if (tmpIdx != -1) {
		l_strSplit[counter++] = tmpStr.substring(index + delimiter.length(), tmpIdx);
		tmpStr = tmpStr.substring(tmpIdx);
	    } else {
		l_strSplit[counter++] = tmpStr.substring(index + delimiter.length());
		tmpStr = tmpStr.substring(index + 1);
	    }
	}
	return l_strSplit;
    }

    /**
     * Fetches score data on its own thread. It writes Screen fields (final_str, req_no, is_done,
     * list lengths) and its own flags, which Connecting reads from the paint thread.
     */
    class PostScore implements Runnable {

	public String url;
	public boolean downloadSuccess = false;
	public boolean type = true;
	public Image down_image = null, final_img = null, ret_img = null;
	public String ret_str = null;
	/**
	 * These fields hide the Screen fields of the same names, so assignments to them inside this
	 * class do not change the screen state.
	 */
	int currentState = 0, PreviousState = 0;
	public boolean is_connecting = false, is_conn = false;
	Graphics g_new;
	int Score_type = 0;
	static final int STATE_CONNECTION = 1;
	/**
	 * Starts at 0. Screen sets it to STATE_CONNECTION when leaving the score board, so that
	 * Connecting stops switching back to it.
	 */
	int conn_state = 0;

	public PostScore(String url, boolean type, Graphics g, int scoretype) {
	    is_keylock = true;
	    this.url = url;
	    this.type = type;
	    this.Score_type = scoretype;
	    is_download = false;
	    g_new = g;
	}

	/**
	 * With type false it downloads an image. With type true it fetches text only when req_no is 1
	 * and req_type is 1. Any exception, such as a malformed number during parsing, is printed and
	 * marks the fetch as finished.
	 */
	public void run() {

	    try {
		if (!type) {
		    ret_img = getImageFromUrl(url);
		    is_connecting = false;
		    if (ret_img != null) {
			downloadSuccess = true;
			final_img = ret_img;
		    }
		} else {
		    if (req_no == 1) {
			if (req_type == 1) {
			    // String.valueOf turns a null reply into the text "null", which the next check
			    // compares against.
			    final_str = String.valueOf(getStringFromUrl(url));
			    // req_no becomes 3, so a second run of the same object does not fetch again.
			    req_no = 3;
			    if (final_str != "null") {
				parse_rec_url(final_str, g_new, scoretype);
			    } else {
				is_keylock = false;
				is_connecting = false;
				is_download = false;
				downloadSuccess = false;
			    }
			}
			is_done = true;

		    }

		    // Clearing is_connecting is what lets Connecting release the keys and move on, so it
		    // must come after parsing.
		    is_connecting = false;
		    is_download = true;
		    if (final_str != null) {
			downloadSuccess = true;
		    }

		}
	    } catch (Exception e) {
		System.err.println("Msg: " + e.toString());
		is_connecting = false;
	    }
	}

	public void stop() {
	    is_connecting = false;
	}

	public Image getImageFromUrl(String url) {
	    Image img = null;
	    try {
		String imageData = this.getDataFromUrl(url);
		// The image bytes are rebuilt from the string's characters with getBytes.
		img = Image.createImage(imageData.getBytes(), 0, imageData.length());
		ret_img = img;
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }
	    return img;
	}

	public boolean get_stat() {
	    return is_connecting;
	}

	public boolean get_result() {
	    return downloadSuccess;
	}

	public String get_data() {
	    return ret_str;
	}

	public Image get_image() {
	    return ret_img;
	}

	public String getStringFromUrl(String url) {
	    String img = null;
	    try {
		img = this.getDataFromUrl(url);
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }
	    return img;
	}

	/**
	 * Reads the response body into a string, one char per byte read. It returns null when the
	 * connection or stream cannot be opened, and throws IOException on a non-200 status.
	 */
	public String getDataFromUrl(String url) throws IOException {
	    StringBuffer b = new StringBuffer();
	    InputStream is = null;
	    HttpConnection c = null;
	    long len = 0;
	    int ch = 0;
	    try {
		c = (HttpConnection) Connector.open(url);
	    } catch (Exception e) {
	    }
	    // If the stream cannot be opened, null is returned before the finally block below is
	    // reached.
	    try {
		is = c.openInputStream();
	    } catch (Exception e) {
		currentState = STATE_NOT_CONNECTED;
		PreviousState = STATE_NOT_CONNECTED;
		return null;
	    }
	    try {
		len = c.getLength();
		int rc = c.getResponseCode();
		if (rc != HttpConnection.HTTP_OK) {
		    throw new IOException("HTTP response code: " + rc);
		}


		// With a known length, exactly len reads are made and a -1 is skipped. Otherwise reading
		// continues until -1.
		if (len != -1) {
		    for (int i = 0; i < len; i++) {
			if ((ch = is.read()) != -1) {

			    b.append((char) ch);
			}
		    }
		} else {
		    while ((ch = is.read()) != -1) {
			len = is.available();
			b.append((char) ch);
		    }
		}
		return b.toString();
	    } finally {
		// The stream and the connection are closed on both the normal and the error path.
		is.close();
		c.close();
	    }
	}

	/**
	 * is_connecting is set before the thread starts, so that the next paint already shows the
	 * fetch as running.
	 */
	public void start() {
	    Thread thread = new Thread(this);
	    try {
		is_connecting = true;
		thread.start();

	    } catch (Exception e) {
	    }
	}

	/**
	 * Expects a reply of key=value# pairs: counts under fblist and glist, then fbname0, fbscore0
	 * and so on, and globalname0, gscore0 and so on. Counts are capped at 10. Fbook entries go to
	 * GameScore slots from 0, and global entries follow them.
	 */
	public void parse_rec_url(String str, Graphics g_new, int type) {

	    FName = new String[10];
	    GScore = new String[10];
	    FScore = new String[10];
	    GName = new String[10];
	    String fstring = parseString(str, "fblist");
	    String gstring = parseString(str, "glist");
	    // A value that is not a number throws NumberFormatException, which run's catch turns into
	    // an ended fetch.
	    flistlength = Math.min(Integer.parseInt(fstring), FName.length);
	    glistlength = Math.min(Integer.parseInt(gstring), GName.length);
	    int i;

	    for (i = 0; i < flistlength; i++) {
		String name = "fbname" + i;
		String gscore = "fbscore" + i;
		FName[i] = parseString(str, name);
		FScore[i] = parseString(str, gscore);
		FSc[i] = Integer.parseInt(FScore[i]);
		gs.setTopFiveScore(i, FSc[i], FName[i]);
	    }

	    // Global entries are stored after the Facebook ones
	    for (int j = 0; j < glistlength; j++) {
		String n1 = "globalname" + j;
		String g1 = "gscore" + j;
		GName[j] = parseString(str, n1);
		GScore[j] = parseString(str, g1);
		GSc[j] = Integer.parseInt(GScore[j]);
		gs.setTopFiveScore(j + flistlength, GSc[j], GName[j]);
	    }
	    is_keylock = false;
	}

	// Returns the value after "key=" up to the next '#'
	public String parseString(String serverString, String str) {
	    // Uses the first place the key appears, skips the key plus one separator character, and
	    // reads up to the next '#'. For "fblist=3#" and key "fblist", the value starts at 7 and
	    // ends at 8, giving "3". Without a following '#', substring throws.
	    int initiallocation = serverString.indexOf(str);
	    initiallocation = initiallocation + str.length() + 1;
	    int endlocation = serverString.indexOf("#", initiallocation);
	    return serverString.substring(initiallocation, endlocation);
	}

	/**
	 * Returns the text from the start marker, included, up to the first end marker, excluded.
	 */
	public String parseString_url(String serverString, String startString, String endString) {
	    int initiallocation = serverString.indexOf(startString);
	    int endlocation = serverString.indexOf(endString);
	    return serverString.substring(initiallocation, endlocation);
	}
    }

    /**
     * Steps power i by INC_X and INC_Y away from its entry point toward the screen. Case 3 starts
     * on the right edge and moves left; case 9 starts at the right edge, 40 from the top, and
     * moves left and down.
     */
    public void MovePowerBall(int i) {/*Moves Power ball from diffrent direction like top,bottom,left and right etc..*/
	switch (Var_case[i]) {
	    case 0:/*0 means from the up*/
		PY[i] = PY[i] + INC_Y;
		break;
	    case 1:/*1 means from the left*/
		PX[i] = PX[i] + INC_X;
		break;
	    case 2:/*2 means from the down*/
		PY[i] = PY[i] - INC_Y;

		break;
	    case 3:/*3 means from the right*/
		PX[i] = PX[i] - INC_X;
		break;
	    case 4:
		PX[i] = PX[i] + INC_X;
		PY[i] = PY[i] + INC_Y;
		break;
	    case 5:
		PX[i] = PX[i] - INC_X;
		PY[i] = PY[i] + INC_Y;
		break;
	    case 6:
		PX[i] += INC_X;
		PY[i] += INC_Y;
		break;
	    case 7:
		PX[i] = PX[i] + INC_X;
		PY[i] = PY[i] - INC_Y;
		break;
	    case 8:
		PX[i] -= INC_X;
		PY[i] -= INC_Y;
		break;
	    case 9:
		PX[i] = PX[i] - INC_X;
		PY[i] = PY[i] + INC_Y;
		break;
	    case 10:
		PX[i] = PX[i] + INC_X;
		PY[i] = PY[i] - INC_Y;
		break;
	    case 11:
		PX[i] = PX[i] - INC_X;
		PY[i] = PY[i] - INC_Y;
		break;
	    default:
		break;
	}

    }

    /**
     * Resets the per-attempt state: end flags, counters, power state, movement flags and ematch.
     * Level_score, curr_level and saved progress stay as they are.
     */
    public void ReInit_var() {/*All the variable Initialized with those values*/
	gover = false;
	compl_cnt = 0;
	over_cnt = 0;
	gcompl = false;
	key_lock = false;
	lag1 = 0;
	anim = 0;
	inc = 0;
	tblink=0;
	inpower = 0;
	inmagic = 0;
	inpower1 = 0;
	pcntr = 0;
	blink = false;
	curr_ball = 0;
	expl_count = 0;
	powerlag = 0;
	// A new array clears all seven power flags at once.
	PowerFlag = new boolean[7];
	power_type[curr_ball] = 0;
	// Set_random appends enemies at index ematch, so this reset must come before it.
	ematch = 0;
	delay = 0;
	time = 0;
	moving1 = false;
	moving = false;
	movepower = false;
	COLLISION_HAPPENED = false;
	press_flg = false;
	KRFactor = 0;
	upflag = false;
	dnflag = false;
	Lflag = false;
	Rflag = false;
    }

    /**
     * Maps a score to whole and half stars. At the end of a successful level it shows a blinking
     * rating word, and on other screens it draws the stars. A score of 0 or less matches no tier,
     * so star_cnt and halfstar keep their values from the previous call.
     */
    public void StarRating(Graphics g, int score, int x, int y) {

	int starx1 = x;
	// 25000 or more gives three stars. Its message blinks with time, which stops advancing after
	// the level ends, while the lower tiers toggle on tblink.
	if (score >= TWOANDHALFSTAR) {
	    star_cnt = 3;
	    halfstar = 0;
	    if (gover && !gcompl && time % 2 == 0) {
		fstrip.drawString(g, "AWESOME!", x, y, 0, 1);
	    }

	} else if (score >= TWOSTAR && score < TWOANDHALFSTAR) {
	    star_cnt = 2;
	    halfstar = 1;
	    if (gover && !gcompl && ++tblink % 2 == 0) {
		fstrip.drawString(g, "EXCELLENT !", x, y, 0, 1);
	    }

	} else if (score >= ONEANDHALFSTAR && score < TWOSTAR) {
	    star_cnt = 2;
	    halfstar = 0;
	    if (gover && !gcompl && ++tblink % 2 == 0) {
		fstrip.drawString(g, "BRILLIANT !", x, y, 0, 1);
	    }

	} else if (score >= ONESTAR && score <= ONEANDHALFSTAR) {
	    // A score of exactly 15000 has already matched the tier above, so this tier covers 10000
	    // to 14999 in practice.
	    star_cnt = 1;
	    halfstar = 1;
	    if (gover && !gcompl && ++tblink % 2 == 0) {
		fstrip.drawString(g, "GREAT !", x, y, 0, 1);
	    }

	} else if (score >= HALFSTAR && score < ONESTAR) {
	    star_cnt = 1;
	    halfstar = 0;
	    if (gover && !gcompl && ++tblink % 2 == 0) {
		fstrip.drawString(g, "GOOD !", x, y, 0, 1);
	    }
	} else if (score > 0 && score < HALFSTAR) {/*Only half star display*/
	    star_cnt = 0;
	    halfstar = 1;
	    if (gover && !gcompl && ++tblink % 2 == 0) {
		// Below 5000, scores above 2500 read AVERAGE and the rest read POOR.
		if (score > 2500) {
		    fstrip.drawString(g, " AVERAGE !", x, y, 0, 1);
		} else {
		    fstrip.drawString(g, " POOR !", x, y, 0, 1);
		}
	    }
	}
	// Stars are drawn only while gover is false, so the end-of-level overlay shows just the
	// message.
	if (!gover) {
	    for (int i = 0; i < star_cnt; i++) {
		g.drawImage(star1, starx1, y, Graphics.TOP | Graphics.LEFT);
		starx1 += star1.getWidth() + BUTT_DIFF / 2;
	    }
	    if (halfstar == 1) {
		g.drawImage(star2, starx1, y, Graphics.TOP | Graphics.LEFT);
	    }


	}

    }
}
