/*
 * Loads a three-record MIF/MID pair into SrcRoadGroup12Spr_158 at levels 6 and 10 and compares
 * which road ids survive. It checks that the list constructor filters the same way as loading from
 * files, then draws level 14 images to see which roads are painted. It uses helpers from
 * SrcRoadGroupTest.
 */
package shawn.element;

import static org.junit.Assert.assertEquals;
import static shawn.element.SrcRoadGroupTest.BLACK;
import static shawn.element.SrcRoadGroupTest.centre;
import static shawn.element.SrcRoadGroupTest.column;
import static shawn.element.SrcRoadGroupTest.pj;
import static shawn.element.SrcRoadGroupTest.write;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SrcRoadGroup12Spr_158Test {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a 38-field quoted, comma-separated MID line. Every field is "1" except the id at
	 * index 1, the kind at 3, the length at 12, and blanks at 8, 15, 25, 26 and 32.
	 */
	static String mid38(int id, String kind, String length) {
		String[] f = new String[38];
		Arrays.fill(f, "1");
		f[1] = "" + id;
		f[3] = kind;
		f[12] = length;
		f[8] = f[15] = f[25] = f[26] = f[32] = "";
		return "\"" + String.join("\",\"", f) + "\"";
	}

	@Test
	public void loadsByIndexLevelSkipsBadRecordAndDraws() throws Exception {
		// MIF records pair with MID lines in order: the first Pline with id 1, the second with id
		// 3, and the Line record with id 2. The double space in "Pline  2" must still parse.
		File mif = write(tmp.newFile("r.mif"), "Data",
				"Pline 2", "116.39 39.9", "116.41 39.9",
				"Pline  2", "116.39 39.903", "116.41 39.903",
				"Line 116.405 39.89 116.405 39.91");
		// Id 3 has a length of "x", which is not a number. Id 2 has the kind "0a01".
		File mid = write(tmp.newFile("r.mid"), mid38(1, "0401", "1.5"), mid38(3, "0401", "x"), mid38(2, "0a01", "2"));
		SrcRoadGroup12Spr_158 g6 = new SrcRoadGroup12Spr_158(mif.getPath(), mid.getPath(), 6);
		SrcRoadGroup12Spr_158 g10 = new SrcRoadGroup12Spr_158(mif.getPath(), mid.getPath(), 10);
		// Id 3 is absent at both levels, while id 2 appears only at level 10, so the level passed
		// in decides which records are kept.
		assertEquals(new HashSet<Long>(Arrays.asList(1L)), g6.hashMap.keySet());
		assertEquals(new HashSet<Long>(Arrays.asList(1L, 2L)), g10.hashMap.keySet());
		// Road 1 reports LaneNumS2E as −1 even though its MID fields are all "1" or blank.
		assertEquals((byte) -1, g10.hashMap.get(1L).LaneNumS2E);
		// A group built from the level-10 roads with level 6 keeps the same ids as loading the
		// files at level 6.
		SrcRoadGroup12Spr_158 fromList = new SrcRoadGroup12Spr_158(new ArrayList<SrcRoad12Spr_158>(g10.hashMap.values()), 6);
		assertEquals(g6.hashMap.keySet(), fromList.hashMap.keySet());

		BufferedImage img = g10.buildImage(pj, 14, centre, 256, 256, null);
		assertEquals(BLACK, img.getRGB(60, 128));
		// Row 30 lies north of the centre on the vertical Line record, id 2.
		assertEquals(BLACK, img.getRGB(column(116.405), 30));
		assertEquals(0, img.getRGB(60, 82)); // the skipped record at 39.903
		// The level-6 group lacks road 2, so that pixel stays clear.
		assertEquals(0, g6.buildImage(pj, 14, centre, 256, 256, null).getRGB(column(116.405), 30));
	}
}
