/*
 * Tile image tagged with its level and X/Y tile numbers, the three keys the tile cache matches on.
 */
package shawn.element;

import java.awt.image.BufferedImage;

public class RasterImage {
	public int level;//图片的级别
	public int tileX;//图片的X编号
	public int tileY;//图片的Y编号
	public BufferedImage image;//图片对象
	public RasterImage(int level, int tileX, int tileY, BufferedImage image)
	{
		this.level = level;
		this.tileX = tileX;
		this.tileY = tileY;
		this.image = image;
	}
}
