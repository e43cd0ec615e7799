/*
 * Command-line demo that draws one PNG centred on the first track point. It lays down the raster
 * tile background first, then draws the road image over it, then marks each track point with a red
 * cross and labels the centre with the first point's time. All layers share one projection, level
 * and centre, so their pixels line up.
 */
package shawn.example;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import shawn.element.GPSPoint;
import shawn.element.GPSPointGroup;
import shawn.element.RasterImageFactory;
import shawn.element.SrcRoadGroup;
import shawn.projection.GoogleProjection;
import shawn.projection.LonLatPoint;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;
import shawn.tools.GraphicUtil;

/**
 * 示例：以轨迹的第一个点为中心，把分块图片、道路和GPS轨迹画成一张512×512的PNG
 */
public class MapExample {
	public static void main(String[] args) throws Exception {
		// The program needs exactly six arguments; with any other count it prints the usage line
		// and exits without drawing.
		if (args.length != 6) {
			System.out.println("Usage: MapExample <tileDir> <roads.mif> <roads.mid> <track.txt> <level> <out.png>");
			return;
		}
		int size = 512;
		int level = Integer.parseInt(args[4]);
		Projection pj = new GoogleProjection();

		GPSPointGroup track = new GPSPointGroup(new File(args[3]));
		// An empty track makes get(0) throw, so the file must hold at least one point.
		LonLatPoint llCenter = track.list.get(0).lonlat;

		BufferedImage img = new RasterImageFactory(args[0]).buildImage(pj, level, llCenter, size, size, true);
		Graphics2D g2 = img.createGraphics();

		SrcRoadGroup roads = new SrcRoadGroup(args[1], args[2]);
		// The road layer is built at the same size and centre, so drawing it at (0,0) aligns it
		// with the tiles. The null offset means no shift, as SrcRoadGroupTest shows.
		g2.drawImage(roads.buildImage(pj, level, llCenter, size, size, null), 0, 0, null);

		//轨迹点：像素减去中心像素，再加上图片的一半
		PixelPoint pCenter = pj.lonlatToPixel(llCenter, level);
		g2.setColor(Color.RED);
		for (GPSPoint g : track.list) {
			PixelPoint p = pj.lonlatToPixel(g.lonlat, level);
			// A point 20 px east of the centre gives p.x − pCenter.x = 20, so it is drawn at x =
			// 276. Points outside the 512 px square are clipped by the graphics context.
			GraphicUtil.drawSmallCross(g2, (int) (p.x - pCenter.x) + size / 2, (int) (p.y - pCenter.y) + size / 2);
		}
		GraphicUtil.drawLabel(g2, track.list.get(0).time, size / 2, size / 2, 1, null, null);

		ImageIO.write(img, "png", new File(args[5]));
		System.out.println("Drew " + roads.hashMap.size() + " roads and " + track.list.size() + " points into " + args[5]);
	}
}
