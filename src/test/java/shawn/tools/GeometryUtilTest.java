/*
 * Checks GeometryUtil: joining two line strings at a shared end point in each of the four end
 * pairings, handling nulls, the exact-end connection test, point distance, angles in pixel and
 * lonlat axes, and closeness of angles across 0°/360°.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.io.WKTReader;

public class GeometryUtilTest {
	private static LineString line(String coords) throws Exception {
		return (LineString) new WKTReader().read("LINESTRING (" + coords + ")");
	}

	@Test
	public void mergeLineStringsByEachSharedEnd() throws Exception {
		LineString l1 = line("0 0, 1 0");
		String joined = "LINESTRING (0 0, 1 0, 2 0, 3 0)";
		assertEquals(joined, GeometryUtil.mergeLineStrings(l1, line("1 0, 2 0, 3 0")).toText()); // end on start
		// When l1's end meets the other line's end, the other line is reversed, so the result is
		// the same as in the previous case.
		assertEquals(joined, GeometryUtil.mergeLineStrings(l1, line("3 0, 2 0, 1 0")).toText()); // end on end
		LineString l2 = line("1 0, 2 0");
		// When the shared point is l2's start, l2 is reversed first, and the shared point appears
		// only once: (2 0, 1 0, 5 5).
		assertEquals("LINESTRING (2 0, 1 0, 5 5)", GeometryUtil.mergeLineStrings(l2, line("1 0, 5 5")).toText()); // start on start
		assertEquals("LINESTRING (2 0, 1 0, 5 5)", GeometryUtil.mergeLineStrings(l2, line("5 5, 1 0")).toText()); // start on end
		// A null first line returns the second, and two nulls give null.
		assertEquals("LINESTRING (0 0, 1 0)", GeometryUtil.mergeLineStrings(null, l1).toText());
		assertNull(GeometryUtil.mergeLineStrings(null, null));
	}

	@Test
	public void connectionAndDistance() throws Exception {
		// Lines connect only when end points coincide exactly; an end 0.001 away, or a null line,
		// gives false.
		assertTrue(GeometryUtil.isLineStringsConnected(line("0 0, 1 0"), line("2 2, 1 0")));
		assertFalse(GeometryUtil.isLineStringsConnected(line("0 0, 1 0"), line("2 2, 1 0.001")));
		assertFalse(GeometryUtil.isLineStringsConnected(line("0 0, 1 0"), null));
		assertEquals(5, GeometryUtil.getDistance(new Coordinate(0, 0), new Coordinate(3, 4)), 1e-9);
		// A null point gives a distance of 0.
		assertEquals(0, GeometryUtil.getDistance(null, new Coordinate(3, 4)), 0);
	}

	@Test
	public void anglesAndTheirCloseness() {
		Coordinate o = new Coordinate(0, 0);
		Coordinate upLeftOnScreen = new Coordinate(-1, -1);
		// Pixel angles treat y as pointing down, so (−1, −1) is up-left at 135°, while the lonlat
		// angle for the same coordinate is −135°.
		assertEquals(135, GeometryUtil.getPixelAngle(o, upLeftOnScreen), 1e-9);
		assertEquals(-135, GeometryUtil.getLonLatAngle(o, upLeftOnScreen), 1e-9);
		assertEquals(135, GeometryUtil.getLonLatAngle(o, new Coordinate(-1, 1)), 1e-9);
		assertEquals(-90, GeometryUtil.getPixelAngle(o, new Coordinate(0, 1)), 0);
		assertEquals(90, GeometryUtil.getLonLatAngle(o, new Coordinate(0, 1)), 0);
		// Identical points give 360 from both angle methods.
		assertEquals(360, GeometryUtil.getPixelAngle(o, new Coordinate(0, 0)), 0);
		assertEquals(360, GeometryUtil.getLonLatAngle(o, new Coordinate(0, 0)), 0);
		// Closeness wraps around 0°/360°: 350 and 5 are 15° apart, within 20; 350 and 30 are 40°
		// apart, so false.
		assertTrue(GeometryUtil.isAngleApproximate(350, 5, 20));
		assertTrue(GeometryUtil.isAngleApproximate(40, 55, 20));
		assertFalse(GeometryUtil.isAngleApproximate(350, 30, 20));
	}
}
