/*
 * Serializable pairing of a road ID with its JTS line, as SrcRoad builds it from its own ID.
 */
package shawn.element;

import com.vividsolutions.jts.geom.LineString;

import java.io.Serializable;

public class SrcRoadGeometry implements Serializable{
	private static final long serialVersionUID = 4184883534906738447L;
	public long ID;
	public LineString lineString;
	public SrcRoadGeometry(long ID,LineString lineString)
	{
		this.ID = ID;
		this.lineString = lineString;
	}
}
