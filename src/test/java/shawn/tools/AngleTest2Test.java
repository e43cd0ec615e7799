/*
 * Paints an AngleTest2 panel into a 1000×600 image and looks for red pixels at the tip of its line
 * after a number of clicks. mouseClicked is called with a null event, so the panel must not read
 * the event.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class AngleTest2Test {
	private static final int RED = 0xFFFF0000;

	private static BufferedImage paint(AngleTest2 panel) {
		BufferedImage img = new BufferedImage(1000, 600, BufferedImage.TYPE_INT_RGB);
		panel.paint(img.getGraphics());
		return img;
	}

	private static void click(AngleTest2 panel, int times) {
		for (int i = 0; i < times; i++) panel.mouseClicked(null);
	}

	@Test
	public void eachClickTurnsTheLineBy10Degrees() {
		AngleTest2 panel = new AngleTest2();
		panel.setSize(1000, 600);
		BufferedImage img = paint(panel);
		// Before any click the line runs right from (500, 300), so x 590 is red and (500, 210) is
		// not.
		assertEquals(RED, img.getRGB(590, 300));
		assertNotEquals(RED, img.getRGB(500, 210));
		click(panel, 9);
		img = paint(panel);
		// Nine clicks make 90°, and the tip moves up the screen to (500, 210).
		assertEquals(RED, img.getRGB(500, 210));
		assertNotEquals(RED, img.getRGB(590, 300));
		// Twenty-seven more clicks make 36 in all, a full 360°, so the line is back where it
		// started.
		click(panel, 27);
		assertEquals(RED, paint(panel).getRGB(590, 300));
	}
}
