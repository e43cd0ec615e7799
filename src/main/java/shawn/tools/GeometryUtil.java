/*
 * Static JTS helpers for distance, for testing and joining two LineStrings at a shared endpoint,
 * and for direction angles between coordinates in pixel or lon/lat orientation. The angle methods
 * return degrees in (-180, 180], or 360 when there is no direction. isAngleApproximate compares
 * such angles across the wrap at 180.
 */
package shawn.tools;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

public class GeometryUtil {

	public static double getDistance(Coordinate c1, Coordinate c2) {
		// A null on either side gives 0, the same as two coinciding points.
		if (c1 == null || c2 == null) {
			return 0;
		} else {
			return Math.sqrt((c1.x - c2.x) * (c1.x - c2.x) + (c1.y - c2.y)
					* (c1.y - c2.y));
		}
	}

	/**
	 * 测定两条LineString的首尾点是否有共同点
	 */
	public static boolean isLineStringsConnected(LineString l1, LineString l2) {
		if (l1 == null || l2 == null) {
			return false;
		}

		Point l1s = l1.getStartPoint();
		Point l1e = l1.getEndPoint();

		Point l2s = l2.getStartPoint();
		Point l2e = l2.getEndPoint();

		// Any of the four endpoint pairings counts, whichever way each line runs.
		if (l1s.equals(l2s) || l1s.equals(l2e) || l1e.equals(l2s)
				|| l1e.equals(l2e)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将两条LineString按照起始点合并成新的LineString.不修改原数据.
	 */
	public static LineString mergeLineStrings(LineString l1, LineString l2) {
		// 如果两条线都为空，返回空
		if (l1 == null && l2 == null) {
			return null;
		}

		// 如果其中一条为空，返回另外一条
		if (l1 == null) {
			return (LineString) l2.clone();
		}
		if (l2 == null) {
			return (LineString) l1.clone();
		}

		Coordinate[] csl1 = l1.getCoordinates();
		Coordinate[] csl2 = l2.getCoordinates();
		// The shared endpoint is kept once, hence one slot fewer than both lengths together.
		Coordinate[] cs = new Coordinate[csl1.length + csl2.length - 1];

		// 按照首尾点相连，生成图形0-n
		Point l1s = l1.getStartPoint();
		Point l1e = l1.getEndPoint();
		Point l2s = l2.getStartPoint();
		Point l2e = l2.getEndPoint();

		boolean order1 = false; // false=表示首尾颠倒
		boolean order2 = false;

		// The tests run in sequence and a later match overrides an earlier one, so when several
		// endpoints coincide, as with two lines closing a loop, the last true test decides.
		if (l1s.equals(l2s)) {
			order1 = false;
			order2 = true;
		}
		if (l1s.equals(l2e)) {
			order1 = false;
			order2 = false;
		}
		if (l1e.equals(l2s)) {
			order1 = true;
			order2 = true;
		}
		if (l1e.equals(l2e)) {
			order1 = true;
			order2 = false;
		}

		// 前半段
		int count = 0;
		// order1 true keeps l1 forward so it ends on the shared point; e.g. l1 (0 0, 1 0) and l2
		// (1 0, 2 0) give (0 0, 1 0, 2 0).
		if (order1) {
			for (int i = 0; i < csl1.length; i++) {
				cs[count] = csl1[i];
				count++;
			}
		} else {
			for (int i = csl1.length - 1; i > -1; i--) {
				cs[count] = csl1[i];
				count++;
			}
		}

		// 后半段
		if (order2) {
			for (int i = 1; i < csl2.length; i++) {
				cs[count] = csl2[i];
				count++;
			}
		} else {
			for (int i = csl2.length - 2; i > -1; i--) {
				cs[count] = csl2[i];
				count++;
			}
		}

		// Built by a new default GeometryFactory, not by l1's or l2's factory.
		GeometryFactory gf = new GeometryFactory();
		return gf.createLineString(cs);
	}

	/**
	 * Attention: Include Horizontal line. 由c1-->c2之间的象限
	 * 第一象限：0-90，第二象限：90-180，第三象限：-180至 -90，第四象限：-90至0
	 */
	public static double getPixelAngle(Coordinate c1, Coordinate c2) {
		if (c1 == null || c2 == null) {
			return 360;
		}

		double angleD;

		if (c1.x == c2.x) {
			if (c1.y == c2.y) {
				return 360;
			} else if (c1.y < c2.y) {
				angleD = -90;
			} else {
				angleD = 90;
			}
		} else {
			// Screen y grows downward, so the y difference is c1 minus c2; e.g. c2 one right and
			// one below c1 gives -45.
			double angleR = Math.atan((c1.y - c2.y) / (c2.x - c1.x));
			angleD = Math.toDegrees(angleR);
			if (c1.x > c2.x) {
				if (c1.y < c2.y) {
					angleD -= 180;
				} else {
					angleD += 180;
				}
			}
		}

		return angleD;
	}

	/**
	 * Attention: Include Horizontal line. 由c1-->c2之间的象限 第一象限：0-90，第二象限：90-180，第三象限：-180至
	 * -90，第四象限：-90至0
	 */
	public static double getLonLatAngle(Coordinate c1, Coordinate c2) {
		if (c1 == null || c2 == null) {
			return 360;
		}

		double angleD;

		if (c1.x == c2.x) {
			if (c1.y == c2.y) {
				return 360;
			} else if (c1.y < c2.y) {
				angleD = 90;
			} else {
				angleD = -90;
			}
		} else {
			double angleR = Math.atan((c2.y - c1.y) / (c2.x - c1.x));
			angleD = Math.toDegrees(angleR);
			// atan only spans -90 to 90, so leftward steps move by 180; e.g. c1 (0,0), c2 (-1,-1)
			// gives 45, then -135.
			if (c1.x > c2.x) {
				if (c1.y > c2.y) {
					angleD -= 180;
				} else {
					angleD += 180;
				}
			}
		}

		return angleD;
	}

	/**
	 * 看两个角度是否接近，两角度之差不超过angleLimit认为角度接近
	 */
	public static boolean isAngleApproximate(double angle1, double angle2,
			double angleLimit) {
		double diff1 = Math.abs(angle1 - angle2);
		// This catches the wrap: 170 and -170 give diff1 340 but diff2 20.
		double diff2 = Math.abs(360 - diff1);

		if (diff1 <= angleLimit || diff2 <= angleLimit) {
			return true;
		} else {
			return false;
		}
	}
}
