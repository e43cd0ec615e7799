/*
 * Serializable road record; the constructor copies each attribute into a public field of the same
 * name and wraps the line geometry with the road's ID in a SrcRoadGeometry.
 */
package shawn.element;

import com.vividsolutions.jts.geom.LineString;

import java.io.Serializable;

public class SrcRoad implements Serializable{
	/**
	 * Changing this value, or field types, stops previously serialized objects from being read
	 * back.
	 */
	private static final long serialVersionUID = 6269603250134770442L;
	public SrcRoadGeometry geometry;
	public int MapID;
	public long ID;
	public byte Kind_num;
	public String Kind;
	public short Width;
	public byte Direction;
	public byte Toll;
	public byte Const_St;
	public String PathName;
	public String PathPY;
	public long SnodeID;
	public long EnodeID;
	public byte PathClass;
	public String PathNo;
	public float Length;
	public String OnewayCRID;
	public String WavName;
	public byte SlopeSN;
	public byte SlopeEN;
	public long PID;
	public SrcRoad(LineString lineString,int MapID, long ID, byte Kind_num, String Kind, short Width, byte Direction, byte Toll,
			byte Const_St, String PathName, String PathPY,long SnodeID,long EnodeID, byte PathClass, String PathNo,
			float Length, String OnewayCRID, String WavName, byte SlopeSN, byte SlopeEN, long PID) 
	{	
		// The geometry gets its own copy of the ID at construction; reassigning the public ID
		// field later doesn't update it.
		this.geometry = new SrcRoadGeometry(ID,lineString);
		this.MapID = MapID;
		this.ID = ID;
		this.Kind_num = Kind_num;
		this.Kind = Kind;
		this.Width = Width;
		this.Direction = Direction;
		this.Toll = Toll;
		this.Const_St = Const_St;
		this.PathName = PathName;
		this.PathPY = PathPY;
		this.SnodeID = SnodeID;
		this.EnodeID = EnodeID;
		this.PathClass = PathClass;
		this.PathNo = PathNo;
		this.Length = Length;
		this.OnewayCRID = OnewayCRID;
		this.WavName = WavName;
		this.SlopeSN = SlopeSN;
		this.SlopeEN = SlopeEN;
		this.PID = PID;
	}

}
