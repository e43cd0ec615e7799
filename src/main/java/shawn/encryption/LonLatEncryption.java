/*
 * Converts WGS-84 longitude and latitude to GCJ-02 by adding offsets computed from polynomial and
 * sine series around the origin (105, 35), then turning those offsets into degrees on the
 * Krasovsky ellipsoid. Decrypt inverts encrypt by fixed-point iteration, calling encrypt once per
 * round. The class keeps no state, and every call returns a new point.
 */
package shawn.encryption;

import shawn.projection.LonLatPoint;

/**
 * 经纬度加偏：WGS-84 的 GPS 坐标转为地图数据所用的 GCJ-02 坐标（公开的转换公式，克拉索夫斯基椭球）。
 * 中国范围以外的点不加偏。
 */
public class LonLatEncryption {
	private static final double a = 6378245.0;//长半轴
	private static final double ee = 0.00669342162296594323;//第一偏心率的平方

	/**
	 * 加偏
	 * @param p WGS-84经纬度
	 * @return 新的GCJ-02经纬度点
	 */
	public LonLatPoint encrypt(LonLatPoint p)
	{
		// The test is a plain rectangle, so any point inside it is shifted even if it lies outside
		// China's border. The limits are inclusive: a point lying exactly on a limit is still
		// shifted. Points outside are returned as a copy, so callers may change the result without
		// touching p.
		if (p.lon < 72.004 || p.lon > 137.8347 || p.lat < 0.8293 || p.lat > 55.8271)
		{
			return new LonLatPoint(p.lon, p.lat);
		}
		double dLat = transformLat(p.lon - 105.0, p.lat - 35.0);
		double dLon = transformLon(p.lon - 105.0, p.lat - 35.0);
		double radLat = p.lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new LonLatPoint(p.lon + dLon, p.lat + dLat);
	}

	/**
	 * 去偏：加偏的逆运算，迭代十次，加偏后回到p（误差远小于百万分之一度）
	 * @param p GCJ-02经纬度
	 * @return 新的WGS-84经纬度点
	 */
	public LonLatPoint decrypt(LonLatPoint p)
	{
		LonLatPoint w = new LonLatPoint(p.lon, p.lat);
		// The loop always runs ten rounds and has no convergence test. A GCJ point outside the
		// rectangle comes back unchanged, because encrypt leaves it where it is.
		for (int i = 0; i < 10; i++)
		{
			LonLatPoint e = encrypt(w);
			// Each round moves w by the residual p − encrypt(w), so the next encrypt lands closer
			// to p.
			w = new LonLatPoint(w.lon + p.lon - e.lon, w.lat + p.lat - e.lat);
		}
		return w;
	}

	private double transformLat(double x, double y)
	{
		double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return r;
	}

	private double transformLon(double x, double y)
	{
		double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return r;
	}
}
