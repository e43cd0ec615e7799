/*
 * Checks that GPSPointGroup reads a tab-separated track (time, "lon,lat", altitude, direction,
 * speed). A point inside China is shifted and one near London is not. Saving writes the unshifted
 * coordinates with six decimals, so reloading gives the same points. A line with too few fields
 * aborts the whole load.
 */
package shawn.element;

import static org.junit.Assert.assertEquals;
import static shawn.element.SrcRoadGroupTest.write;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GPSPointGroupTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File track() throws Exception {
		// The second line, at −0.1, 51.5, lies outside the shifted rectangle.
		return write(tmp.newFile("track.txt"),
				"20111025164310\t116.397,39.908\t50\t90\t30",
				"20111025164320\t-0.1,51.5\t10\t180\t5");
	}

	@Test
	public void loadShiftsPointsInChinaOnly() throws Exception {
		GPSPointGroup g = new GPSPointGroup(track());
		assertEquals(2, g.list.size());
		GPSPoint p = g.list.get(0);
		assertEquals("20111025164310", p.time);
		// The loaded coordinates differ from the file's 116.397, 39.908, so loading applies the
		// shift.
		assertEquals(116.403243, p.lonlat.lon, 1e-6);
		assertEquals(39.909403, p.lonlat.lat, 1e-6);
		assertEquals(50, p.altitude);
		assertEquals(90, p.direction);
		assertEquals(30, p.speed);
		// A delta of 0 demands the exact file values: no shift at all outside China.
		assertEquals(-0.1, g.list.get(1).lonlat.lon, 0);
		assertEquals(51.5, g.list.get(1).lonlat.lat, 0);
	}

	@Test
	public void saveWritesOneLinePerPointAndReloads() throws Exception {
		File out = new File(tmp.getRoot(), "saved.txt");
		GPSPointGroup g = new GPSPointGroup(track());
		g.saveFile(out);
		// written back as WGS-84, so that reloading does not shift the points twice
		assertEquals(Arrays.asList("20111025164310\t116.397000,39.908000\t50\t90\t30", "20111025164320\t-.100000,51.500000\t10\t180\t5"),
				Files.readAllLines(out.toPath()));
		GPSPointGroup again = new GPSPointGroup(out);
		assertEquals(2, again.list.size());
		assertEquals("20111025164320", again.list.get(1).time);
		// The reloaded point is compared with the shifted point from the first load, within 1e-6.
		assertEquals(g.list.get(0).lonlat.lon, again.list.get(0).lonlat.lon, 1e-6);
		assertEquals(g.list.get(0).lonlat.lat, again.list.get(0).lonlat.lat, 1e-6);
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void shortLineStopsTheLoad() throws Exception {
		// A line with only three fields throws ArrayIndexOutOfBoundsException, and nothing is
		// returned.
		new GPSPointGroup(write(tmp.newFile("bad.txt"), "20111025164310\t116.397,39.908\t50"));
	}
}
