/*
 * Picks five short pixel offsets for stepping from a point in a direction given in degrees, with y
 * running opposite to the angle's sine, as in screen coordinates. The main step comes first, then
 * alternates ordered to lean toward the exact angle.
 */
package shawn.tools;

import shawn.projection.PixelPoint;

public class Test {

	/**
	 * Bands within 9.217474411 degrees of an axis are handled directly. Other angles are folded
	 * into the first quadrant and mirrored back by sign.
	 */
	public PixelPoint[] getSteps(double srcAngle) {

		PixelPoint[] steps = new PixelPoint[5];

		if ((srcAngle >= -9.217474411) && (srcAngle <= 9.217474411)) {
			steps[0] = new PixelPoint(4, 0);
			// Zero and negative angles point toward positive y here, so the alternates with y = 1
			// come first.
			if (srcAngle <= 0) {
				steps[1] = new PixelPoint(4, 1);
				steps[2] = new PixelPoint(4, -1);
				steps[3] = new PixelPoint(3, 1);
				steps[4] = new PixelPoint(3, -1);
			}
			else {
				steps[1] = new PixelPoint(4, -1);
				steps[2] = new PixelPoint(4, 1);
				steps[3] = new PixelPoint(3, -1);
				steps[4] = new PixelPoint(3, 1);
			}
		}
		else if ((srcAngle >= 170.782525589) || (srcAngle <= -170.782525589)) {
			steps[0] = new PixelPoint(-4, 0);
			if (srcAngle <= 0) {
				steps[1] = new PixelPoint(-4, 1);
				steps[2] = new PixelPoint(-4, -1);
				steps[3] = new PixelPoint(-3, 1);
				steps[4] = new PixelPoint(-3, -1);
			}
			else {
				steps[1] = new PixelPoint(-4, -1);
				steps[2] = new PixelPoint(-4, 1);
				steps[3] = new PixelPoint(-3, -1);
				steps[4] = new PixelPoint(-3, 1);
			}
		}
		else if ((srcAngle >= 80.782525589) && (srcAngle <= 99.217474411)) {
			steps[0] = new PixelPoint(0, -4);
			if (srcAngle <= 90) {
				steps[1] = new PixelPoint(1, -4);
				steps[2] = new PixelPoint(-1, -4);
				steps[3] = new PixelPoint(1, -3);
				steps[4] = new PixelPoint(-1, -3);
			}
			else {
				steps[1] = new PixelPoint(-1, -4);
				steps[2] = new PixelPoint(1, -4);
				steps[3] = new PixelPoint(-1, -3);
				steps[4] = new PixelPoint(1, -3);
			}
		}
		else if ((srcAngle >= -99.217474411) && (srcAngle <= -80.782525589)) {
			steps[0] = new PixelPoint(0, 4);
			if (srcAngle >= -90) {
				steps[1] = new PixelPoint(1, 4);
				steps[2] = new PixelPoint(-1, 4);
				steps[3] = new PixelPoint(1, 3);
				steps[4] = new PixelPoint(-1, 3);
			}
			else {
				steps[1] = new PixelPoint(-1, 4);
				steps[2] = new PixelPoint(1, 4);
				steps[3] = new PixelPoint(-1, 3);
				steps[4] = new PixelPoint(1, 3);
			}
		}
		else {
			// signs for x and y that map the first-quadrant steps to the angle's quadrant
			int[] multipliers = new int[2];

			// Folded angle within (0, 90). For example, 100 gives multipliers -1 and 1 and an
			// opAngle of 80, which the second band turns into a main step of (-1, -3).
			double opAngle = srcAngle;

			if (srcAngle > 0 && srcAngle < 90) {
				multipliers[0] = 1;
				multipliers[1] = 1;
				opAngle = srcAngle;
			}
			if (srcAngle > 90 && srcAngle < 180) {
				multipliers[0] = -1;
				multipliers[1] = 1;
				opAngle = 180 - srcAngle;
			}
			if (srcAngle > -90 && srcAngle < 0) {
				multipliers[0] = 1;
				multipliers[1] = -1;
				opAngle = -srcAngle;
			}
			if (srcAngle > -180 && srcAngle < -90) {
				multipliers[0] = -1;
				multipliers[1] = -1;
				opAngle = 180 + srcAngle;
			}

			// The bands mirror about 45 degrees: 80.782525589 is 90 minus 9.217474411, and
			// 63.93749183 is 90 minus 26.06250817. So the steep bands swap the x and y of the
			// shallow ones.
			if ((opAngle > 9.217474411) && (opAngle <= 18.434948822922)) {
				steps[0] = new PixelPoint(3*multipliers[0], -1*multipliers[1]);
				steps[1] = new PixelPoint(4*multipliers[0], -1*multipliers[1]);
				steps[2] = new PixelPoint(2*multipliers[0], -1*multipliers[1]);
				steps[3] = new PixelPoint(3*multipliers[0], 0*multipliers[1]);
				steps[4] = new PixelPoint(3*multipliers[0], -2*multipliers[1]);
			}
			else if ((opAngle < 80.782525589) && (opAngle >= 71.565051177078)) {
				steps[0] = new PixelPoint(1*multipliers[0], -3*multipliers[1]);
				steps[1] = new PixelPoint(1*multipliers[0], -4*multipliers[1]);
				steps[2] = new PixelPoint(1*multipliers[0], -2*multipliers[1]);
				steps[3] = new PixelPoint(0*multipliers[0], -3*multipliers[1]);
				steps[4] = new PixelPoint(2*multipliers[0], -3*multipliers[1]);
			}
			else if ((opAngle > 18.434948822922) && (opAngle <= 26.06250817)) {
				steps[0] = new PixelPoint(3*multipliers[0], -1*multipliers[1]);
				steps[1] = new PixelPoint(2*multipliers[0], -1*multipliers[1]);
				steps[2] = new PixelPoint(4*multipliers[0], -1*multipliers[1]);
				steps[3] = new PixelPoint(3*multipliers[0], -2*multipliers[1]);
				steps[4] = new PixelPoint(3*multipliers[0], 0*multipliers[1]);
			}
			else if ((opAngle < 71.565051177078) && (opAngle >= 63.93749183)) {
				steps[0] = new PixelPoint(1*multipliers[0], -3*multipliers[1]);
				steps[1] = new PixelPoint(1*multipliers[0], -2*multipliers[1]);
				steps[2] = new PixelPoint(1*multipliers[0], -4*multipliers[1]);
				steps[3] = new PixelPoint(2*multipliers[0], -3*multipliers[1]);
				steps[4] = new PixelPoint(0*multipliers[0], -3*multipliers[1]);
			}
			else {
				// Reached for folded angles from 26.06250817 to 63.93749183, including 45, and for
				// NaN, which fails every comparison above.
				System.out.println(opAngle);
				return null;
			}

		}

		return steps;
	}

	public static void main(String[] args) {
		Test t = new Test();
		// Each sample folds to 30 or 60 degrees, so every call prints its folded angle and returns
		// null.
		t.getSteps(30);
		t.getSteps(150);
		t.getSteps(-60);
		t.getSteps(-150);
	}
}
