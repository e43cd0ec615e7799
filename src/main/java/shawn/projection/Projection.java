/*
 * Contract that GoogleProjection implements, converting in both directions between
 * longitude/latitude and pixels at a level, and between longitude/latitude and tile numbers.
 */
package shawn.projection;

/**
 * 投影：经纬度、像素与分块号之间的换算
 */
public interface Projection {
	/**
	 * 投影名称；"Google"的分块行号从上到下增大
	 */
	public String getName();
	public PixelPoint lonlatToPixel(LonLatPoint ll, int level);
	public LonLatPoint pixelToLonLat(PixelPoint p, int level);
	public Tile lonlatToTile(LonLatPoint ll, int level);
	public PixelPoint upperLeftOfTile(Tile t, int level);
}
