/*
 * One GPS fix with time text, longitude/latitude and integer altitude, direction and speed,
 * convertible to a JTS coordinate or a comma-joined line.
 */
package shawn.element;

import com.vividsolutions.jts.geom.Coordinate;

import shawn.projection.LonLatPoint;

/**
 * GPS点
 */
public class GPSPoint {
	public String time = "";//时间
	public LonLatPoint lonlat = new LonLatPoint(0,0);//经纬度
	public int altitude = 0;//高程
	public int direction = 0;//方向
	public int speed = 0;//速度
	/**
	 * 将经纬度坐标点转化为JTS的点
	 * @return JTS Coordinate
	 */
	public Coordinate toCoordinate()
	{
		// Longitude becomes x and latitude y.
		return new Coordinate(lonlat.lon,lonlat.lat);
	}
	public String toString()
	{
		return time + "," + lonlat + "," + altitude + "," + direction +  "," + speed;
	}
}
