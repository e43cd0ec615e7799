/*
 * Holds the fixtures that other element tests import statically (projection, centre, colour, file
 * writer, column helper) and tests SrcRoadGroup end to end. The test loads a four-record MIF/MID
 * pair, checks which roads are kept and found by the R-tree, draws them at level 14 with and
 * without a pixel offset, saves the R-tree, and checks that the reloaded group draws an identical
 * image.
 */
package shawn.element;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vividsolutions.jts.geom.Envelope;

import shawn.projection.GoogleProjection;
import shawn.projection.LonLatPoint;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;

public class SrcRoadGroupTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	static final Projection pj = new GoogleProjection();
	static final LonLatPoint centre = new LonLatPoint(116.4, 39.9);
	/**
	 * Opaque black in ARGB; pixels that nothing draws stay 0.
	 */
	static final int BLACK = 0xFF000000;

	static String mid20(int id, String kind) {
		// A 20-field MID line with the id in the second field and the kind in the fourth.
		return "\"1\",\"" + id + "\",\"1\",\"" + kind + "\",\"30\",\"1\",\"0\",\"1\",\"Name\",\"PY\",\"10\",\"11\",\"3\",\"\",\"1.5\",\"\",\"\",\"0\",\"0\",\"0\"";
	}

	/**
	 * Overwrites the file with one line per argument and returns it so calls can be nested.
	 */
	static File write(File file, String... lines) throws Exception {
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	/** x in a 256x256 image at level 14 around centre */
	static int column(double lon) {
		// The pixel x of lon minus the centre's pixel x, plus half the width. At level 14 the
		// world is 4194304 px wide, so 116.4 rounds to 3453310 and 116.405 to 3453369, giving
		// column 187.
		return (int) (pj.lonlatToPixel(new LonLatPoint(lon, centre.lat), 14).x - pj.lonlatToPixel(centre, 14).x + 128);
	}

	@Test
	public void loadsDrawsSavesAndReloads() throws Exception {
		// road 1 runs east-west through the centre, road 4 north-south at 116.405; the record
		// with an unmatched MID line and road 3, of Kind class 8, are left out
		File mif = write(tmp.newFile("roads.mif"), "Version 300", "Data",
				"Pline 2", "116.39 39.9", "116.41 39.9",
				"Pline 2", "116.39 39.903", "116.41 39.903",
				"Pline 2", "116.39 39.905", "116.41 39.905",
				"Pline 3", "116.405 39.89", "116.405 39.9", "116.405 39.91");
		File mid = write(tmp.newFile("roads.mid"), mid20(1, "0403"), "\"1\",\"2\",\"broken\"", mid20(3, "0801"), mid20(4, "0201"));
		SrcRoadGroup g = new SrcRoadGroup(mif.getPath(), mid.getPath());
		assertEquals(new HashSet<Long>(Arrays.asList(1L, 4L)), g.hashMap.keySet());
		// The envelope spans lon 116–117 and lat 39–41, which covers both kept roads.
		assertEquals(2, g.rTree.query(new Envelope(116, 117, 39, 41)).size());
		String saved = new File(tmp.getRoot(), "roads.tree").getPath();
		g.saveRTree(saved);

		BufferedImage img = g.buildImage(pj, 14, centre, 256, 256, null);
		int x4 = column(116.405);
		assertEquals(BLACK, img.getRGB(60, 128));
		assertEquals(BLACK, img.getRGB(x4, 30));
		assertEquals(0, img.getRGB(60, 52)); // road 3 at 39.905
		// Row 100 is about 0.0018° north of road 1, where no kept road runs.
		assertEquals(0, img.getRGB(60, 100));

		// An offset of (5, 10) moves everything 5 px right and 10 px down. Road 1 moves from row
		// 128 to 138, and road 4 moves to x4 + 5.
		BufferedImage shifted = g.buildImage(pj, 14, centre, 256, 256, new PixelPoint(5, 10));
		assertEquals(0, shifted.getRGB(60, 128));
		assertEquals(BLACK, shifted.getRGB(60, 138));
		assertEquals(BLACK, shifted.getRGB(x4 + 5, 30));

		BufferedImage reloaded = new SrcRoadGroup(new File(saved)).buildImage(pj, 14, centre, 256, 256, null);
		// The two images must match pixel for pixel.
		assertArrayEquals(img.getRGB(0, 0, 256, 256, null, 0, 256), reloaded.getRGB(0, 0, 256, 256, null, 0, 256));
	}
}
