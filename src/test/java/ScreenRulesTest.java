/*
 * Checks rules of the running game's screen that need no key presses. The tests cover the width of
 * text drawn in the two AFont types, how split cuts a string, and the star bands of StarRating.
 * They share one game that has reached the main menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenRulesTest {
	static Screen screen;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
		screen = Phone.menu();
	}

	@Test
	public void textIsDrawnInBothFontsAsWideAsStringWidthMeasuresIt() {
		// The three characters, one of them non-ASCII, are expected to measure 13 px in font type
		// 0, and an empty string measures 0.
		assertEquals(7 + 6, AFont.stringWidth("A\u00e9B", 0));
		assertEquals(0, AFont.stringWidth("", 1));
		for (int type = 0; type <= 1; type++) {
			Image image = Image.createImage(100, 20);
			Graphics g = image.getGraphics();
			g.setColor(0);
			g.fillRect(0, 0, 100, 20);
			screen.fstrip.drawString(g, "AB c", 0, 0, 0, type);
			int[] row = new int[100];
			image.getRGB(row, 0, 100, 0, 0, 100, 1);
			int drawn = 100;
			// The scan moves in from the right over black pixels. The index after the last lit
			// pixel is taken as the drawn width, which assumes the last glyph lights its rightmost
			// column.
			while ((row[drawn - 1] & 0xffffff) == 0) {
				drawn--;
			}
			assertEquals("font type " + type, AFont.stringWidth("AB c", type), drawn);
		}
	}

	@Test
	public void splitGivesThePartsAfterEachDelimiterAndStarRatingBands() throws Exception {
		// The text before the first delimiter is dropped, so " John Smith" gives John and Smith,
		// and "a,b,c" gives b and c.
		assertArrayEquals(new String[] {"John", "Smith"}, screen.split(" John Smith", " "));
		assertArrayEquals(new String[] {"Bob"}, screen.split(" Bob", " "));
		assertArrayEquals(new String[] {"b", "c"}, screen.split("a,b,c", ","));

		Graphics g = Image.createImage(176, 220).getGraphics();
		// Each row is a score, the expected full stars and the half star. For example, 24999 to
		// 20000 gives 2 stars and a half, 19999 to 15000 gives 2 stars and no half, and 4999 down
		// to 1 gives only the half.
		int[][] bands = {{25000, 3, 0}, {24999, 2, 1}, {20000, 2, 1}, {15000, 2, 0}, {14999, 1, 1}, {10000, 1, 1},
				{9999, 1, 0}, {5000, 1, 0}, {4999, 0, 1}, {1, 0, 1}};
		for (int i = 0; i < bands.length; i++) {
			screen.StarRating(g, bands[i][0], 0, 0);
			assertEquals("stars for " + bands[i][0], bands[i][1], screen.star_cnt);
			assertEquals("half star for " + bands[i][0], bands[i][2], screen.halfstar);
		}
	}
}
