package shawn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Draws the label "Ab" at (100, 50) with each anchor position and finds the bounding box of the
 * painted pixels. Separately it checks that drawSmallCross paints diagonal pixels but leaves the
 * centre clear.
 */
public class GraphicUtilTest {
	/** the bounds of the painted pixels: minX, minY, maxX, maxY */
	private static int[] label(int anchorPosition, int[] counts) {
		BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		// With null colours the label still paints both 0xFFFF0080 and white pixels, which the
		// counts record.
		GraphicUtil.drawLabel(img.createGraphics(), "Ab", 100, 50, anchorPosition, null, null);
		int[] box = { 200, 100, -1, -1 };
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 100; y++) {
				int rgb = img.getRGB(x, y);
				if (rgb == 0) continue;
				if (rgb == 0xFFFF0080) counts[0]++;
				if (rgb == 0xFFFFFFFF) counts[1]++;
				box = new int[] { Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y) };
			}
		return box;
	}

	@Test
	public void labelIsOutlinedAndPlacedByAnchor() {
		int[] counts = new int[2];
		int[] nw = label(1, counts);
		assertTrue(counts[0] > 0 && counts[1] > 0);
		// Anchor 1 puts the text right of and below the anchor point.
		assertTrue(nw[0] >= 99 && nw[1] >= 49 && nw[2] > 110);
		int[] se = label(9, counts);
		// Anchor 9 puts the text left of and above it. The counts array keeps adding from the
		// first call.
		assertTrue(se[2] <= 101 && se[3] <= 51 && se[0] < 90);
	}

	@Test
	public void smallCrossLeavesTheCentre() {
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = img.createGraphics();
		g2.setColor(Color.BLACK);
		GraphicUtil.drawSmallCross(g2, 10, 10);
		// Diagonal pixels 3 and 5 px from the centre are black: an X shape.
		for (int[] p : new int[][] { { 13, 7 }, { 7, 7 }, { 7, 13 }, { 13, 13 }, { 15, 5 }, { 5, 15 } })
			assertEquals(0xFF000000, img.getRGB(p[0], p[1]));
		assertEquals(0, img.getRGB(10, 10));
		// The centre and the pixel straight above it at (10, 7) stay clear.
		assertEquals(0, img.getRGB(10, 7));
	}
}
