/*
 * Spherical Mercator with 256 px square tiles. Tile numbers are the pixel coordinates divided by
 * 256, and upperLeftOfTile multiplies back.
 */
package shawn.projection;

/**
 * Google投影：球面墨卡托，256像素的方形分块，级别即缩放级别。
 * 整个世界宽 256·2^level 像素，像素(0,0)在经度-180、纬度85.0511处，y向下增大。
 */
public class GoogleProjection implements Projection {
	public String getName()
	{
		return "Google";
	}
	private double worldSize(int level)
	{
		return 256.0 * Math.pow(2, level);
	}
	public PixelPoint lonlatToPixel(LonLatPoint ll, int level)
	{
		double size = worldSize(level);
		double x = (ll.lon + 180) / 360 * size;
		double sinLat = Math.sin(Math.toRadians(ll.lat));
		// Mercator y: at latitude 0 the log term is 0, so y = size/2. At about 85.0511° the term
		// reaches 0.5, so y = 0.
		double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
		// Rounding to the nearest pixel means lonlat → pixel → lonlat is not exact, although pixel
		// → lonlat → pixel is.
		return new PixelPoint(Math.round(x), Math.round(y));
	}
	public LonLatPoint pixelToLonLat(PixelPoint p, int level)
	{
		double size = worldSize(level);
		double lon = p.x / size * 360 - 180;
		// The inverse Mercator formula: y = size/2 gives atan(sinh 0) = 0°.
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * p.y / size))));
		return new LonLatPoint(lon, lat);
	}
	/**
	 * 含该像素的分块；世界左上方之外的像素也向下取整
	 */
	public Tile lonlatToTile(LonLatPoint ll, int level)
	{
		PixelPoint p = lonlatToPixel(ll, level);
		// floorDiv sends pixel −1 to tile −1; plain division would give 0.
		return new Tile((int)Math.floorDiv(p.x, 256L), (int)Math.floorDiv(p.y, 256L));
	}
	public PixelPoint upperLeftOfTile(Tile t, int level)
	{
		// The long multiplication keeps tile × 256 from overflowing int at high levels.
		return new PixelPoint(t.x * 256L, t.y * 256L);
	}
}
