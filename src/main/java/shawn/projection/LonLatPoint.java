/*
 * Mutable longitude/latitude pair, which can be built from a JTS Coordinate whose x is longitude
 * and y is latitude.
 */
package shawn.projection;

import com.vividsolutions.jts.geom.Coordinate;

/**
 * 经纬度点
 */
public class LonLatPoint {
	public double lon;//经度
	public double lat;//纬度
	public LonLatPoint(double lon, double lat)
	{
		this.lon = lon;
		this.lat = lat;
	}
	/**
	 * JTS的x为经度，y为纬度
	 */
	public LonLatPoint(Coordinate c)
	{
		this(c.x, c.y);
	}
	public String toString()
	{
		// Uses Java's default double text, e.g. "116.4,39.9".
		return lon + "," + lat;
	}
}
