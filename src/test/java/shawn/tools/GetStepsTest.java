/*
 * Checks the five pixel step offsets that shawn.tools.Test.getSteps returns for a direction, where
 * negative y is up. Near each axis the first step is 4 px along that axis. The side, +1 or −1,
 * listed first follows which way the angle leans, and at 45° no steps are returned.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import shawn.projection.PixelPoint;

public class GetStepsTest {
	private static void assertSteps(double angle, int... xy) {
		// Test here is shawn.tools.Test, which is why the JUnit annotations below are written out
		// in full.
		PixelPoint[] steps = new Test().getSteps(angle);
		assertEquals(5, steps.length);
		for (int i = 0; i < 5; i++) {
			assertEquals("x of step " + i + " at " + angle, xy[2 * i], steps[i].x);
			assertEquals("y of step " + i + " at " + angle, xy[2 * i + 1], steps[i].y);
		}
	}

	@org.junit.Test
	public void axisBandsLeanDecidesTheOrder() {
		assertSteps(0, 4, 0, 4, 1, 4, -1, 3, 1, 3, -1);
		// At 5° the line leans upward, so the −1 y step now comes before +1, the reverse of the
		// order at 0°.
		assertSteps(5, 4, 0, 4, -1, 4, 1, 3, -1, 3, 1);
		assertSteps(85, 0, -4, 1, -4, -1, -4, 1, -3, -1, -3);
		assertSteps(-95, 0, 4, -1, 4, 1, 4, -1, 3, 1, 3);
		assertSteps(-175, -4, 0, -4, 1, -4, -1, -3, 1, -3, -1);
		assertSteps(180, -4, 0, -4, -1, -4, 1, -3, -1, -3, 1);
	}

	@org.junit.Test
	public void foldedBandsAndTheGap() {
		// At 14° the first step is (3, −1), in the folded band, and the others spread around it by
		// one pixel.
		assertSteps(14, 3, -1, 4, -1, 2, -1, 3, 0, 3, -2);
		assertSteps(165, -3, -1, -4, -1, -2, -1, -3, 0, -3, -2);
		assertSteps(-22, 3, 1, 2, 1, 4, 1, 3, 2, 3, 0);
		assertSteps(-110, -1, 3, -1, 2, -1, 4, -2, 3, 0, 3);
		assertNull(new Test().getSteps(45));
	}
}
