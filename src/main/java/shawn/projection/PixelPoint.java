/*
 * Mutable pixel position held in longs, so large levels do not overflow int. It converts to a JTS
 * Coordinate with doubles x and y.
 */
package shawn.projection;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * 某一级别下的像素点，y向下增大
 */
public class PixelPoint {
	public long x;
	public long y;
	public PixelPoint(long x, long y)
	{
		this.x = x;
		this.y = y;
	}
	public Coordinate toCoordinate()
	{
		return new Coordinate(x, y);
	}
}
