/*
 * Serializable road record holding its JTS line directly together with node IDs, classification
 * codes, administrative codes, lane counts and per-direction speed-limit text; the constructor
 * copies each argument into the public field of the same name without checks.
 */
package shawn.element;

import com.vividsolutions.jts.geom.LineString;

import java.io.Serializable;

public class SrcRoad12Spr_158 implements Serializable {
	/**
	 * Serialized objects depend on this value and the field types; changing either makes earlier
	 * streams unreadable.
	 */
	private static final long serialVersionUID = 6269603250134770442L;
	public LineString lineString;
	public int MapID;
	public long ID;
	public byte Kind_num;
	public String Kind;
	public short Width;
	public byte Direction;
	public byte Toll;
	public byte Const_St;
	public String UndConCRID;
	public long SnodeID;
	public long EnodeID;
	public byte FuncClass;
	public float Length;
	public byte DetailCity;
	public byte Through;
	public String UnThruCRID;
	public byte Ownership;
	public byte Road_Cond;
	public byte Special;
	public int AdminCodeL;
	public int AdminCodeR;
	public byte Uflag;
	public String OnewayCRID;
	public String AccessCRID;
	public byte SpeedClass;
	public byte LaneNumS2E;
	public byte LaneNumE2S;
	public byte LaneNum;
	public String Vehcl_Type;
	public byte Elevated;
	public byte Structure;
	public String UseFeeCRID;
	public byte UseFeeType;
	/**
	 * Speed limits are kept as strings for each direction; nothing here parses them.
	 */
	public String SpdLmtS2E;
	public String SpdLmtE2S;
	public byte SpdSrcS2E;
	public byte SpdSrcE2S;
	public byte DC_Type;

/**
 * All 39 arguments are positional, and long runs of byte parameters sit side by side, so swapped
 * arguments still compile and silently land in the wrong fields; callers must follow this exact
 * order.
 */
public SrcRoad12Spr_158(LineString lineString, int MapID, long ID, byte Kind_num, String Kind, short Width, byte Direction,
			byte Toll, byte Const_St, String UndConCRID,long SnodeID,long EnodeID, byte FuncClass, float Length,
			byte DetailCity, byte Through, String UnThruCRID, byte Ownership, byte Road_Cond, byte Special, int AdminCodeL, int AdminCodeR,
			byte Uflag, String OnewayCRID, String AccessCRID, byte SpeedClass, byte LaneNumS2E, byte LaneNumE2S, byte LaneNum,
			String Vehcl_Type, byte Elevated, byte Structure, String UseFeeCRID, byte UseFeeType, String SpdLmtS2E,
			String SpdLmtE2S, byte SpdSrcS2E, byte SpdSrcE2S, byte DC_Type) 
	{	
		// The line is stored as the same object, not copied, so changes to it through other
		// references show up here.
		this.lineString = lineString;
		this.MapID = MapID;
		this.ID = ID;
		this.Kind_num = Kind_num;
		this.Kind = Kind;
		this.Width = Width;
		this.Direction = Direction;
		this.Toll = Toll;
		this.Const_St = Const_St;
		this.UndConCRID = UndConCRID;
		this.SnodeID = SnodeID;
		this.EnodeID = EnodeID;
		this.FuncClass = FuncClass;
		this.Length = Length;
		this.DetailCity = DetailCity;
		this.Through = Through;
		this.UnThruCRID = UnThruCRID;
		this.Ownership = Ownership;
		this.Road_Cond = Road_Cond;
		this.Special = Special;
		this.AdminCodeL = AdminCodeL;
		this.AdminCodeR = AdminCodeR;
		this.Uflag = Uflag;
		this.OnewayCRID = OnewayCRID;
		this.AccessCRID = AccessCRID;
		this.SpeedClass = SpeedClass;
		this.LaneNumS2E = LaneNumS2E;
		this.LaneNumE2S = LaneNumE2S;
		this.LaneNum = LaneNum;
		this.Vehcl_Type = Vehcl_Type;
		this.Elevated = Elevated;
		this.Structure = Structure;
		this.UseFeeCRID = UseFeeCRID;
		this.UseFeeType = UseFeeType;
		this.SpdLmtS2E = SpdLmtS2E;
		this.SpdLmtE2S = SpdLmtE2S;
		this.SpdSrcS2E = SpdSrcS2E;
		this.SpdSrcE2S = SpdSrcE2S;
		this.DC_Type = DC_Type;
	}

}
