/**
 * One class for several game pieces, chosen by the constructor's type. For an orbiting ball, x,y
 * is the circle centre and bx,by the ball. For a moving box, px,py is its top-left corner.
 */
class Ball {
	int bradius;
	int diameter;
	int radius;

	int rad_store = 0;

	int angle; // use to set the location of the image
	int xu = 0, yu = 0; // store the effective x and y
	int xe = 0, ye = 0;
	int px, py;
	int x, y;
	int bx, by;
	int INC_X = 1, INC_Y = 1;
	int direction; // for clockwise direction is -1.. for anti clockwise it is
	// 1
	int pcase = 0;

	int total_power = 0;
	int[] powercase; // store the item
	int[] Power_type; // store type of power present on the screen
	int[] Power_cnt; // to store the duration of time till which the ball would
						// be active for a power
	int speed;
	int speed1; // to store the speed for hold case

	static int STATE_BALL = 0;
	static int STATE_EXPLOSION = 1;
	int BALL_STATE = STATE_BALL;
	int w = 0;
	int h = 0;
	int explosion_radius;

	// constructor to initialise the ball coordinates and parameters
	Ball(int xpos, int ypos, int width, int height, int type, int seed,
			int bigrad, int brad, int bspeed, int dire, int Pcase,
			int PcountArray, int PTypeArray, int Total_power) { // type=0
																// original
																// ball
		// type=1 explostion ball
		// type=2 ball traversing to gain power
		// type=3 power ball
		if (type == 2) {
			bradius = brad;
			radius = bigrad / 2;
			diameter = radius;
			// Multiplying before dividing keeps the value under integer division. Radius 50 with
			// width 360 gives 50*360/100 = 180, while dividing first would give 0.
			radius = radius * width / 100;
			explosion_radius = radius;
			diameter = radius;
			angle = 45;

			x = xpos;
			y = ypos;
			w = width;
			h = height;
			x = x * width / 100;
			y = y * height / 100;
			// Corner of a bradius-sized box centred on x,y. For example x 180 and bradius 20 give
			// px 170.
			px = x - bradius / 2;
			py = y - bradius / 2;
			bx = px;
			by = py;

			direction = dire;
			speed = bspeed;
			speed1 = speed;
		} else if (type == 3) {
			// Power piece: the position is used as given in pixels, not scaled as a percentage
			// like the other types.
			powercase = new int[20];
			Power_type = new int[20];
			Power_cnt = new int[20];
			bradius = brad;
			radius = bigrad / 2;
			diameter = radius;
			x = xpos;
			y = ypos;
			px = xpos;
			py = ypos;
			bx = px;
			by = py;
			total_power = Total_power;
			pcase = Pcase;
			// One step is taken at construction, the same as a first MovePower call.
			switch (pcase) {

			case 0: // Down
				py = py + INC_Y;
				break;
			case 1: // Right
				px = px + INC_X;
				break;
			case 2: // Up
				py = py - INC_Y;
				break;
			case 3: // Left
				px = px - INC_X;
				break;
			case 4: // Right Down Diag
				px = px + INC_X;
				py = py + INC_Y;
				break;
			case 5: // Left Down Diag
				px = px - INC_X;
				py = py + INC_Y;
				break;
			case 6: // Right Down Diag
				px = px + INC_X;
				py = py + INC_Y;
				break;
			case 7: // Right Up Diag
				px = px + INC_X;
				py = py - INC_Y;
				break;
			case 8: // LeftUp Diag
				px = px - INC_X;
				py = py - INC_Y;
				break;
			case 9: // Left Down Diag
				px = px - INC_X;
				py = py + INC_Y;
				break;
			case 10: // Right Up Diag
				px = px + INC_X;
				py = py - INC_Y;
				break;
			case 11: // LeftUp Diag
				px = px - INC_X;
				py = py - INC_Y;
				break;

			} // switch case

		} // end if statement

		else if (type == 0) { // Ordinary Ball case

			bradius = brad;
			rad_store = bradius;
			radius = bigrad / 2;
			radius = radius * width / 100;
			diameter = radius;
			angle = 45;
			x = xpos;
			y = ypos;
			x = x * width / 100;
			y = y * height / 100;

			// Start on the circle at 45 degrees. y is subtracted because screen y grows downward.
			// Radius 100 gives offsets of (int)70.7 = 70, so bx = x+70 and by = y-70.
			bx = x + (int) ((Math.cos(Math.toRadians(angle))) * radius);
			by = y - (int) ((Math.sin(Math.toRadians(angle))) * radius);
			xe = bx;
			ye = by;
			direction = dire;
			speed = bspeed;
		}

		else { // Explosion Ball
			bradius = brad;
			rad_store = bradius;
			radius = bigrad / 2;
			radius = radius * width / 100;
			// For this type explosion_radius is the small ball size, and xe,ye keep the unscaled
			// percentages.
			explosion_radius = bradius;
			diameter = radius;
			angle = 45;
			x = xpos;
			y = ypos;
			x = x * width / 100;
			y = y * height / 100;
			xe = xpos;
			ye = ypos;
			bx = x + (int) ((Math.cos(Math.toRadians(angle))) * radius);
			by = y - (int) ((Math.sin(Math.toRadians(angle))) * radius);
			direction = dire;
			speed = bspeed;
			speed1 = bspeed;
		}
	}// end Ball constructor

	/**
	 * Steps the angle by speed degrees and recomputes the ball position. When flg is true the
	 * angle is held, but bx,by are still refreshed from the centre and radius.
	 */
	public void moveBall(int i, boolean flg) {
		if (direction == -1) { // clockwise
			if (!flg) {
				angle -= speed;

				// The wrap points are 5 and 355, not 0 and 360, so an angle just past the end
				// jumps to 355 or 5.
				if (angle < 5)
					angle = 355;
			}

		} else { // anti clockwise
			if (!flg) {
				angle += speed;
				if (angle > 350)
					angle = 5;
			}
		}
		// move the particle in a circle
		bx = x + (int) ((Math.cos(Math.toRadians(angle))) * radius);
		by = y - (int) ((Math.sin(Math.toRadians(angle))) * radius);
	}

	int checkStrike1(int cx, int cy, int cbradius, int i) // returns 1 when the
															// balls touch or
															// overlap
	{
		// The distance is truncated to int, so a true distance under the radius sum plus one still
		// counts as touching.
		int dist = (int) Math.sqrt((bx - cx) * (bx - cx) + (by - cy)
				* (by - cy));
		if (dist <= bradius + cbradius)// strike
		{
			return 1;
		}

		return 0;
	}

	int checkStrike(int cx, int cy, int cbradius, int i) // reverses direction
															// when the balls
															// exactly touch
	{
		int dist = (int) Math.sqrt((bx - cx) * (bx - cx) + (by - cy)
				* (by - cy));
		// Only an exact match of the truncated distance counts. A ball that steps past the contact
		// distance in one move is not reported.
		if (dist == bradius + cbradius)// strike
		{
			if (direction == -1) // clockwise
			{
				direction = 1;
			}

			else
			// anti-clockwise
			{
				direction = -1;
			}

			return 1;
		}
		return 0;
	}

	int checkStrikeUser(int cx, int cy, int cbradius, int i) // reverses
																// direction
																// when the
																// balls touch
																// or overlap
	{
		int dist = (int) Math.sqrt((bx - cx) * (bx - cx) + (by - cy)
				* (by - cy));
		if (dist <= bradius + cbradius)// strike
		{
			if (direction == -1) // clockwise
			{
				direction = 1;
			}

			else
			// anti-clockwise
			{
				direction = -1;
			}

			return 1;
		}

		return 0;
	}

	int checkStrikePower(int cx, int cy, int cbradius, int i) // returns 1 when
																// the point lies
																// inside the
																// power box
	{
		// Strict bounds, so the box spans px-5 to px-5+bradius on both axes with the edges
		// excluded. cbradius only goes to the log.
		if ((cx > px - 5) && (cx < px - 5 + bradius)) {
			if ((cy > py - 5) && (cy < py - 5 + bradius)) {

				System.out.println("cbradius" + (21 + cbradius));
				return 1;
			}
			return 0;
		}
		return 0;
	}

	int checkStrikeTarget(int cx, int cy, int cbradius, int height) // returns 1
																	// when the
																	// point lies
																	// inside the
																	// target box
	{

		// The target box is a fixed 21 pixels wide and height tall from px,py, with the edges
		// excluded.
		if ((cx > px) && (cx < px + 21)) {
			if ((cy > py) && (cy < py + height)) {

				System.out.println("cbradius" + (21 + cbradius));
				return 1;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * When flag is true the box does not move. A pcase outside 0 to 11 never moves either.
	 */
	public void MovePower(boolean flag) // moves the power one step in its
										// direction
	{
		if (!flag) {
			switch (pcase) {

			case 0: // Down
				py = py + INC_Y;
				break;
			case 1: // Right
				px = px + INC_X;
				break;
			case 2: // Up
				py = py - INC_Y;
				break;
			case 3: // Left
				px = px - INC_X;
				break;
			case 4: // Right Down Diag
				px = px + INC_X;
				py = py + INC_Y;
				break;
			case 5: // Left Down Diag
				px = px - INC_X;
				py = py + INC_Y;
				break;
			case 6: // Right Down Diag
				px = px + INC_X;
				py = py + INC_Y;
				break;
			case 7: // Right Up Diag
				px = px + INC_X;
				py = py - INC_Y;
				break;
			case 8: // LeftUp Diag
				px = px - INC_X;
				py = py - INC_Y;
				break;
			case 9: // Left Down Diag
				px = px - INC_X;
				py = py + INC_Y;
				break;
			case 10: // Right Up Diag
				px = px + INC_X;
				py = py - INC_Y;
				break;
			case 11: // LeftUp Diag
				px = px - INC_X;
				py = py - INC_Y;
				break;
			}
		}
	}
}
