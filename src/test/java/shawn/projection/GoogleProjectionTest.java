/*
 * Checks GoogleProjection against known values at level 1. It checks that tiles are found with
 * flooring outside the world, and that pixel → lonlat → pixel round-trips exactly at several
 * levels.
 */
package shawn.projection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoogleProjectionTest {
	private final Projection pj = new GoogleProjection();

	@Test
	public void knownPointAndTile() {
		// At level 1 the world is 512 px wide, so lon 0, lat 0 falls at (256, 256), which is in
		// tile (1, 1).
		PixelPoint p = pj.lonlatToPixel(new LonLatPoint(0, 0), 1);
		assertEquals(256, p.x);
		assertEquals(256, p.y);
		Tile t = pj.lonlatToTile(new LonLatPoint(0, 0), 1);
		assertEquals(1, t.x);
		assertEquals(1, t.y);
		assertEquals(85.0511, pj.pixelToLonLat(new PixelPoint(0, 0), 1).lat, 1e-4);
		// a pixel left of and above the world is in tile (-1, -1)
		Tile outside = pj.lonlatToTile(pj.pixelToLonLat(new PixelPoint(-1, -1), 3), 3);
		assertEquals(-1, outside.x);
		assertEquals(-1, outside.y);
	}

	@Test
	public void pixelRoundTrip() {
		// Levels 0, 6, 12 and 18. The point sits at about 30% and 70% of the world, offset by a
		// few pixels so it avoids tile edges.
		for (int level = 0; level <= 18; level += 6) {
			long size = 256L << level;
			PixelPoint p = new PixelPoint(size * 3 / 10 + 1, size * 7 / 10 + 3);
			PixelPoint back = pj.lonlatToPixel(pj.pixelToLonLat(p, level), level);
			assertEquals(p.x, back.x);
			assertEquals(p.y, back.y);
		}
	}
}
