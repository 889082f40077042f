/*
 * Draws and measures text using two bitmap font strips: small (type 0) and big (type 1). Each font
 * has three parallel tables, and one index j reads all three. The code table is searched linearly
 * for a character, and the same slot gives the glyph's x offset in the strip and its width. The
 * constructor must load the strips before drawString or getHeight run, while stringWidth is static
 * and needs only the tables. Characters absent from a table draw nothing and add no width.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AFont {
	/**
	 * Big font codes in strip order; it holds every code of the small table plus '*' and '&' at
	 * the end.
	 */
	static final int[] BIG_FONT_CHARACTER = { 65, 66, 67, 68, 69, 70, 71, 72,
			73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
			90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 33,
			40, 41, 44, 46, 45, 39, 34, 124, 92, 47, 61, 37, 35, 36, 126, 43,
			60, 62, 63, 58, 59, 91, 93, 123, 125, 64, 94, 95, 48, 49, 50, 51,
			52, 53, 54, 55, 56, 57, 42, 38 };

	/**
	 * Glyph width in pixels for the big font code at the same index; drawing advances by exactly
	 * this value.
	 */
	static final int[] BIG_FONT_WIDTH = { 7, 7, 8, 7, 8, 8, 9, 9, 6, 8, 9, 7,
			10, 9, 10, 9, 10, 7, 8, 8, 8, 10, 10, 8, 7, 7, 6, 7, 7, 7, 7, 6, 7,
			7, 3, 6, 6, 4, 10, 8, 8, 8, 10, 6, 6, 6, 7, 8, 8, 7, 8, 8, 4, 4, 5,
			4, 4, 6, 4, 5, 3, 5, 5, 7, 7, 9, 7, 9, 7, 8, 8, 9, 4, 4, 6, 6, 7, 7,
			10, 6, 10, 7, 4, 6, 8, 7, 9, 8, 7, 9, 8, 7, 8 };
	/**
	 * X offset of each big glyph inside the strip image, indexed like the code table; for 'A' at
	 * index 0 the glyph is read from x 0 with width 7.
	 */
	static final int[] BIG_FONT_POSITION = { 0, 9, 19, 29, 38, 48, 58, 69, 80,
			88, 98, 109, 118, 130, 141, 153, 164, 176, 185, 195, 205, 215, 227,
			239, 250, 260, 270, 277, 286, 295, 304, 313, 321, 330, 339, 344,
			352, 360, 366, 377, 387, 397, 407, 419, 428, 436, 444, 453, 463,
			473, 482, 492, 502, 508, 516, 523, 529, 536, 545, 551, 559, 565,
			572, 580, 590, 600, 613, 624, 635, 644, 654, 663, 673, 680, 687,
			695, 702, 711, 721, 733, 742, 755, 765, 773, 783, 793, 803, 814,
			824, 834, 845, 856, 867 };

	static final int[] SMALL_FONT_CHARACTER = { 65, 66, 67, 68, 69, 70, 71, 72,
			73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89,
			90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109,
			110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 33,
			40, 41, 44, 46, 45, 39, 34, 124, 92, 47, 61, 37, 35, 36, 126, 43,
			60, 62, 63, 58, 59, 91, 93, 123, 125, 64, 94, 95, 48, 49, 50, 51,
			52, 53, 54, 55, 56, 57 };

	/**
	 * Small glyph widths; drawing and measuring add 2 pixels to each, so both the region copied
	 * and the advance are width plus 2.
	 */
	static final int[] SMALL_FONT_WIDTH = { 5, 4, 4, 4, 4, 4, 4, 4, 5, 3, 4, 4,
			4, 4, 4, 4, 5, 4, 4, 5, 4, 5, 4, 5, 5, 4, 5, 4, 4, 4, 4, 4, 4, 4, 3,
			3, 4, 3, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 4, 1, 3, 3, 2, 2, 3,
			2, 3, 1, 5, 4, 5, 6, 5, 4, 5, 5, 4, 4, 4, 2, 2, 3, 3, 3, 3, 5, 5, 5,
			5, 5, 4, 4, 5, 3, 4, 3, 4, 4 };
	static final int[] SMALL_FONT_POSITION = { 0, 7, 14, 20, 27, 34, 41, 48,
			54, 62, 68, 75, 82, 88, 95, 102, 109, 116, 122, 129, 136, 143, 150,
			156, 163, 170, 177, 184, 190, 197, 204, 211, 218, 224, 231, 238,
			245, 252, 258, 265, 272, 279, 286, 292, 299, 306, 313, 320, 326,
			333, 340, 347, 356, 362, 368, 375, 382, 389, 395, 402, 410, 415,
			422, 428, 435, 443, 450, 457, 464, 470, 477, 484, 492, 499, 506,
			512, 519, 526, 532, 538, 545, 552, 559, 567, 573, 579, 587, 593,
			601, 606, 613 };

	Image SMALL_FONT_STRIP;
	Image BIG_FONT_STRIP;

	public AFont() {
		// Load failures are swallowed, so a missing image leaves its strip null, and later drawing
		// or height queries on that font fail with a NullPointerException.
		try {
			SMALL_FONT_STRIP = Image.createImage("/smallfontstrip.png");
			BIG_FONT_STRIP = Image.createImage("/fontstrip.png");
		} catch (Exception e) {

		}
	}

	/**
	 * Draws str left to right from x with its top at y, moving a running x per character. For
	 * example, "AB" in the small font at x 10 copies strip columns 0 to 6 to x 10, then x becomes
	 * 17, and B (width 4) is copied six pixels wide from strip x 7, ending at 23.
	 */
	public void drawString(Graphics g, String str, int x, int y, int loc,
			int type) {
		int startingLoc = x;
		if (type == 0) {
			for (int i = 0; i < str.length(); i++) {
				// Space has no glyph in either table, so it only moves x by a fixed gap: 4 pixels
				// here, 8 in the big font.
				if (str.charAt(i) == ' ')
					startingLoc = startingLoc + 4;

				for (int j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
					if (SMALL_FONT_CHARACTER[j] == str.charAt(i)) {
						// A colon is found in the table but is neither drawn nor given an advance,
						// so the next glyph starts where the colon would have been.
						if (str.charAt(i) != ':') {
							g.drawRegion(SMALL_FONT_STRIP,
									SMALL_FONT_POSITION[j], 0,
									SMALL_FONT_WIDTH[j] + 2,
									SMALL_FONT_STRIP.getHeight(), 0,
									startingLoc, y, 0);
							startingLoc = startingLoc + SMALL_FONT_WIDTH[j]
									+ 2;
						}
						// Stop at the first match so each character is drawn at most once.
						break;
					}
				}
			}
		}
		if (type == 1) {
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == ' ')
					startingLoc = startingLoc + 8;

				for (int j = 0; j < BIG_FONT_CHARACTER.length; j++) {
					if (BIG_FONT_CHARACTER[j] == str.charAt(i)) {
						// Big glyphs are copied at their bare width with no extra spacing, unlike
						// the small font.
						g.drawRegion(BIG_FONT_STRIP, BIG_FONT_POSITION[j], 0,
								BIG_FONT_WIDTH[j], BIG_FONT_STRIP.getHeight(),
								0, startingLoc, y, 0);
						startingLoc = startingLoc + BIG_FONT_WIDTH[j];
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds, per character, the fixed space gap and the matched glyph's advance (small width plus
	 * 2, big width as is). For example, "AB" in the small font gives 7 + 6 = 13, and " a" in the
	 * big font gives 8 + 6 = 14.
	 */
	public static int stringWidth(String str, int type) {
		int length = 0;
		if (type == 0) {
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == ' ')
					length = length + 4;
				for (int j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
					if (SMALL_FONT_CHARACTER[j] == str.charAt(i)) {
						length = length + SMALL_FONT_WIDTH[j] + 2;
						break;
					}
				}
			}
		}
		if (type == 1) {
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == ' ')
					length = length + 8;
				for (int j = 0; j < BIG_FONT_CHARACTER.length; j++) {
					if (BIG_FONT_CHARACTER[j] == str.charAt(i)) {
						length = length + BIG_FONT_WIDTH[j];
						break;
					}
				}
			}
		}
		return length;
	}

	/**
	 * Returns the pixel height of the chosen strip, which is also the height copied for every
	 * glyph; any type other than 0 or 1 yields -1.
	 */
	public int getHeight(int type) {
		switch (type) {
		case 0: {
			return SMALL_FONT_STRIP.getHeight();

		}
		case 1: {
			return BIG_FONT_STRIP.getHeight();

		}
		default: {
			return -1;
		}
		}

	}

	/**
	 * Width of a single character by the same rule as stringWidth; a space gives only the gap of 4
	 * or 8, and an unknown character or type gives 0.
	 */
	public int charWidth(char c, int type) {

		int length = 0;
		if (type == 0) {
			if (c == ' ')
				length = length + 4;

			for (int j = 0; j < SMALL_FONT_CHARACTER.length; j++) {
				if (SMALL_FONT_CHARACTER[j] == c) {
					length = length + SMALL_FONT_WIDTH[j] + 2;
					break;
				}
			}

		}
		if (type == 1) {
			if (c == ' ')
				length = length + 8;

			for (int j = 0; j < BIG_FONT_CHARACTER.length; j++) {
				if (BIG_FONT_CHARACTER[j] == c) {
					length = length + BIG_FONT_WIDTH[j];
					break;
				}
			}

		}
		return length;

	}

}
