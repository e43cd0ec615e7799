/*
 * Approximates the point of a LineString nearest a coordinate by walking its length index in steps
 * of 2 units while the squared distance keeps falling. Each call starts from lastLengthIndex and
 * leaves it where it stopped, so an instance carries state across calls. main compares the outcome
 * with the exact closest points from JTS DistanceOp.
 */
package shawn.tools;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.linearref.LengthIndexedLine;
import com.vividsolutions.jts.operation.distance.DistanceOp;
import com.vividsolutions.jts.operation.distance.GeometryLocation;

public class DistanceOpTest {
	public LineString ls;
	public LengthIndexedLine lil;
	/**
	 * Position along the line, in coordinate units, where the last search stopped; the next search
	 * starts from it.
	 */
	public double lastLengthIndex;
	public Coordinate startPoint;
	public Coordinate endPoint;

	public DistanceOpTest(LineString srcLS) {
		this.ls = srcLS;
		this.lil = new LengthIndexedLine(this.ls);
		this.lastLengthIndex = 0;
		this.startPoint = this.ls.getCoordinateN(0);
		this.endPoint = this.ls.getCoordinateN(this.ls.getNumPoints() - 1);
	}

	// 思路： 根据距离逐步逼近
	public Coordinate getProjectionPoint(Coordinate srcCo) {
		// An exact start or end match returns the line's own stored coordinate, unrounded.
		if (srcCo.equals(this.startPoint)) {
			return this.startPoint;
		}
		if (srcCo.equals(this.endPoint)) {
			return this.endPoint;
		}

		// 尝试三个方向，并且取距离最小的点的方向为延伸方向
		Coordinate[] tryCos = { lil.extractPoint(Math.max(lastLengthIndex - 2, 0)),
				lil.extractPoint(lastLengthIndex),
				lil.extractPoint(lastLengthIndex + 2) };
		// Squared distances rank points the same as distances, without a square root.
		double[] tryDs = { getSquareOfDistance(srcCo, tryCos[0]),
				getSquareOfDistance(srcCo, tryCos[1]),
				getSquareOfDistance(srcCo, tryCos[2]) };

		boolean isForward;
		double lastDistance;
		Coordinate lastCoordinate;
		if (tryDs[2] < tryDs[1] && tryDs[2] < tryDs[0]) {
			isForward = true;
			lastLengthIndex += 2;
			lastDistance = tryDs[2];
			lastCoordinate = tryCos[2];
		} else if (tryDs[0] < tryDs[1] && tryDs[0] < tryDs[2]) {
			isForward = false;
			lastLengthIndex += -2;
			lastDistance = tryDs[0];
			lastCoordinate = tryCos[0];
		} else {
			// When neither neighbour is strictly closer, ties included, the current point is
			// returned as extracted, without the rounding below.
			return tryCos[1];
		}
		
		
		boolean flag = true;
		double tryLengthIndex;
		Coordinate tryCo;
		double tryD;
		while (flag) {
			if (isForward) {
				tryLengthIndex = lastLengthIndex + 2;
			} else {
				tryLengthIndex = Math.max(lastLengthIndex - 2, 0);
			}
			tryCo = lil.extractPoint(tryLengthIndex);
			tryD = getSquareOfDistance(srcCo, tryCo);
			// extractPoint clamps past the end and counts a negative index from the end, hence the
			// index is kept at 0 or more; only a strict improvement continues
			if (tryD < lastDistance) {
				lastLengthIndex = tryLengthIndex;
				lastDistance = tryD;
				lastCoordinate = tryCo;
			} else {
				flag = false;
			}
		}
		
		// In main's case, the line runs (0,0) to (60,0) with source (30,10) and start index 0. The
		// forward neighbour wins with 884 against 1000, and the walk climbs to index 30 with 100;
		// index 32 gives 104, so the result is (30,0) and lastLengthIndex stays at 30.
		return this.round(lastCoordinate);
	}

	private double getSquareOfDistance(Coordinate c1, Coordinate c2) {
		if (c1 == null || c2 == null) {
			return 0;
		} else {
			return (c1.x - c2.x) * (c1.x - c2.x) + (c1.y - c2.y)
					* (c1.y - c2.y);
		}
	}
	
	/**
	 * Snaps both axes to whole units into a new Coordinate.
	 */
	private Coordinate round(Coordinate c) {
		Coordinate r = new Coordinate();
		r.x = Math.round(c.x);
		r.y = Math.round(c.y);
		return r;
	}

	public static void main(String[] args) {
		LineString ls = null;
		try {
			ls = (LineString) (new WKTReader())
					.read("LINESTRING (0 0, 20 0, 40 0, 60 0)");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		DistanceOpTest t = new DistanceOpTest(ls);
		
		Coordinate srcCo = new Coordinate(30,10);
		t.getProjectionPoint(srcCo);
		
		GeometryFactory gf = new GeometryFactory();
		Point p = gf.createPoint(srcCo);
		
		// gl[0] and cp[0] give the nearest place on ls and cp[1] the point itself; here that is
		// distance 10 at (30,0), on segment 1 from (20,0) to (40,0).
		DistanceOp dop = new DistanceOp(ls, p);
		Coordinate[] cp = dop.closestPoints();
		GeometryLocation[] gl = dop.closestLocations();
		
		System.out.println(dop.distance());
		System.out.println(gl[0].getCoordinate());
		System.out.println(gl[0].getSegmentIndex());
		System.out.println(gl[0].isInsideArea());
		
		System.out.println(cp[0]);
		System.out.println(cp[1]);
	}
	
	
}
