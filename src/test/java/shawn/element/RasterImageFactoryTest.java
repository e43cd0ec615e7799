package shawn.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import shawn.projection.GoogleProjection;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;

public class RasterImageFactoryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Projection pj = new GoogleProjection();

	static int colour(int x, int y) {
		// Each tile's colour comes from its own numbers, so a pixel can be traced back to its
		// tile. x and y must stay at or below 17 so that 15 times them fits in 255.
		return new Color(15 * x, 15 * y, 200).getRGB();
	}

	/** a small tile of one colour; buildImage scales it to 256 by 256 */
	static void writeTile(File file, int x, int y) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 16; i++) img.setRGB(i % 4, i / 4, colour(x, y));
		ImageIO.write(img, "png", file);
	}

	@Test
	public void buildImageDrawsTilesGridAndLeavesMissingTileClear() throws Exception {
		File dir = tmp.getRoot();
		// window 256x256 centred on pixel (300,400) at level 2: tiles x 0..1, y 1..2
		for (int x = 0; x <= 1; x++)
			for (int y = 1; y <= 2; y++)
				if (x != 1 || y != 2) writeTile(new File(dir, "2/" + x + "-" + y + ".png"), x, y);
		RasterImageFactory f = new RasterImageFactory(dir.getPath());
		// Centre (300,400) minus half the window gives upper left (172,272). Image (128,128) is
		// then in tile 1-1, (10,10) in tile 0-1, and (228,248) is world (400,520) in tile 1-2.
		BufferedImage img = f.buildImage(pj, 2, pj.pixelToLonLat(new PixelPoint(300, 400), 2), 256, 256, false);
		assertEquals(colour(1, 1), img.getRGB(128, 128));
		assertEquals(colour(0, 1), img.getRGB(10, 10));
		assertEquals(0, img.getRGB(228, 248)); // tile 1-2 is missing
		img = f.buildImage(pj, 2, pj.pixelToLonLat(new PixelPoint(300, 400), 2), 256, 256, true);
		// With the grid on, image x 84 is world x 256 and image y 240 is world y 512. Both lines
		// are opaque yellow.
		assertEquals(0xFFFFFF00, img.getRGB(84, 50)); // tile border x = 256
		assertEquals(0xFFFFFF00, img.getRGB(50, 240)); // tile border y = 512
	}

	@Test
	public void cacheKeepsTheLast100Tiles() throws Exception {
		File dir = tmp.getRoot();
		// 2560x2560 centred on (2048,2048) at level 4 reads tiles 3..13 both ways: 121 tiles
		for (int x = 3; x <= 13; x++)
			for (int y = 3; y <= 13; y++)
				writeTile(new File(dir, "4/" + x + "-" + y + ".png"), x, y);
		RasterImageFactory f = new RasterImageFactory(dir.getPath());
		// 2048 ± 1280 spans pixels 768..3328, that is tiles 3..13 in both directions.
		f.buildImage(pj, 4, pj.pixelToLonLat(new PixelPoint(2048, 2048), 4), 2560, 2560, false);
		// With the files gone, getImage can only answer from its cache.
		for (File tile : new File(dir, "4").listFiles()) tile.delete();
		// tiles are read column by column; the first 21 were dropped
		assertNull(f.getImage(4, 3, 3));
		// Column 3 holds 11 tiles and column 4 up to y 12 another 10, making the 21 dropped; 4-13
		// is the first one kept.
		assertNull(f.getImage(4, 4, 12));
		assertNotNull(f.getImage(4, 4, 13));
		assertNotNull(f.getImage(4, 13, 13));
	}

	@Test
	public void buildCNImageReadsMeshFolders() throws Exception {
		File dir = tmp.getRoot();
		// tiles 7-8 and 8-8 of level 4 lie in meshes 0-1 and 1-1
		writeTile(new File(dir, "4/0-1/7-8.png"), 7, 8);
		writeTile(new File(dir, "4/1-1/8-8.png"), 8, 8);
		RasterImageFactory f = new RasterImageFactory(dir.getPath());
		BufferedImage img = f.buildCNImage(pj, 4, pj.pixelToLonLat(new PixelPoint(2048, 2304), 4), 256, 256, false);
		assertEquals(colour(7, 8), img.getRGB(64, 60));
		assertEquals(colour(8, 8), img.getRGB(192, 60));
		assertEquals(0, img.getRGB(64, 200)); // tile 7-9 is missing
	}
}
