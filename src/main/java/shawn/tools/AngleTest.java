/*
 * Computes the direction from one coordinate to another in degrees, within (-180, 180].
 * getPixelAngle treats y as growing downward, like screen pixels, and getLonLatAngle treats y as
 * growing upward. Both return 360 when either coordinate is null or the two coincide, since there
 * is no direction then. main walks a second point counterclockwise round the origin and prints
 * each lon/lat angle.
 */
package shawn.tools;

import com.vividsolutions.jts.geom.Coordinate;

public class AngleTest {
	public double getPixelAngle(Coordinate c1, Coordinate c2) {
		if (c1 == null || c2 == null) {
			return 360;
		}
		
		double angleD;
				
		// A vertical step is handled apart because the atan quotient would divide by zero; with y
		// growing downward, a larger c2.y lies below and gives -90.
		if (c1.x == c2.x) {
			if (c1.y == c2.y) {
				return 360;
			} else if (c1.y < c2.y) {
				angleD = - 90; 
			} else {
				angleD = 90;
			}
		} else {
			double angleR = Math.atan((c1.y - c2.y) / (c2.x - c1.x));
			angleD = Math.toDegrees(angleR);	
			// atan only spans -90 to 90, so leftward steps move by 180; e.g. c1 (0,0), c2 (-2,1)
			// gives atan(0.5) = 26.57, then -153.43.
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
	
	public double getLonLatAngle(Coordinate c1, Coordinate c2) {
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
			// Here the y difference is c2 minus c1, so upward is positive; e.g. c2 (-2,1) from the
			// origin gives -26.57, and adding 180 makes 153.43.
			double angleR = Math.atan((c2.y - c1.y) / (c2.x - c1.x));
			angleD = Math.toDegrees(angleR);	
			// A level leftward step such as (-2,0) yields -0.0 from atan and takes the else
			// branch, so due west is 180, not -180.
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
	 * The first and last cases both use (2,0), so the printout starts and ends at 0.
	 */
	public static void main(String[] args) {
		AngleTest t = new AngleTest();
		double angle;
		
		Coordinate c1 = new Coordinate(0, 0);
		Coordinate c2 = new Coordinate(2, 0);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(2, 1);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
			
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(1, 2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(0, 2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(-1, 2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(-2, 1);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
			
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(-2, 0);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(-2, -1);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(-1, -2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(0, -2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
			
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(1, -2);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(2, -1);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
		
		c1 = new Coordinate(0, 0);
		c2 = new Coordinate(2, 0);
		angle = t.getLonLatAngle(c1, c2);
		System.out.println(angle);
	}
}
