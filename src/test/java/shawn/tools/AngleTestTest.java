/*
 * Checks that getLonLatAngle gives degrees counter-clockwise from the positive x axis: atan2(1, 2)
 * ≈ 26.565°, (−1, 2) ≈ 116.565°, and (−2, −1) ≈ −153.435°.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;

public class AngleTestTest {
	@Test
	public void lonLatAngleAroundTheOrigin() {
		AngleTest t = new AngleTest();
		Coordinate o = new Coordinate(0, 0);
		assertEquals(26.565051, t.getLonLatAngle(o, new Coordinate(2, 1)), 1e-6);
		assertEquals(116.565051, t.getLonLatAngle(o, new Coordinate(-1, 2)), 1e-6);
		assertEquals(-153.434949, t.getLonLatAngle(o, new Coordinate(-2, -1)), 1e-6);
	}
}
