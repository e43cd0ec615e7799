/*
 * Checks that DistanceOpTest.getProjectionPoint finds the nearest point on a four-vertex line
 * string, whether the query lies above or below it. The query (30, 10) lands at (30, 0), between
 * vertices.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.io.WKTReader;

public class DistanceOpTestTest {
	@Test
	public void walksToTheNearestPointBothWays() throws Exception {
		LineString ls = (LineString) new WKTReader().read("LINESTRING (0 0, 20 0, 40 0, 60 0)");
		DistanceOpTest t = new DistanceOpTest(ls);
		assertEquals(new Coordinate(30, 0), t.getProjectionPoint(new Coordinate(30, 10)));
		assertEquals(new Coordinate(10, 0), t.getProjectionPoint(new Coordinate(10, -7)));
		// A query on the first vertex returns the startPoint object itself, not an equal copy.
		assertSame(t.startPoint, t.getProjectionPoint(new Coordinate(0, 0)));
	}
}
