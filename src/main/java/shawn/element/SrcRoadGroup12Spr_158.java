/*
 * Builds a spatial index and an ID map of roads from MIF/MID files, or from an existing list,
 * keeping only roads whose class from Kind is at or below indexLevel. Geometry comes from either
 * "Pline n" headers followed by point lines or single-line "Line x1 y1 x2 y2" records. Each
 * geometry record consumes one MID line, which is split into 38 quoted fields. A
 * NumberFormatException in one record is logged and loading moves on to the next record. The tree
 * stores the road objects themselves, and buildImage draws those inside a screen window.
 */
package shawn.element;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.index.strtree.STRtree;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shawn.projection.LonLatPoint;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;

public class SrcRoadGroup12Spr_158 {
	
	public STRtree rTree=new STRtree(300000);
	
	public ConcurrentHashMap<Long, SrcRoad12Spr_158> hashMap=new ConcurrentHashMap<Long, SrcRoad12Spr_158>(300000);
	
	public SrcRoadGroup12Spr_158(String mifFile, String midFile, int indexLevel) {
		long StartTime = System.currentTimeMillis();
		
		Pattern mifPlinePattern = Pattern.compile("Pline\\s+(\\d+)");
		// A Line record carries both end points on the header line itself, giving a two-point
		// LineString.
		Pattern mifLinePattern = Pattern.compile("Line\\s+(\\d+\\.?\\d*)\\s+(\\d+\\.?\\d*)\\s+(\\d+\\.?\\d*)\\s+(\\d+\\.?\\d*)");
		Pattern mifLonlatPattern = Pattern.compile("(\\d+\\.?\\d*)\\s+(\\d+\\.?\\d*)");
		GeometryFactory gf=new GeometryFactory();
		
		String mifLine=null;
		String midLine=null;
		int count=0;
		try {
			BufferedReader mifReader = new BufferedReader(new FileReader(mifFile));
			BufferedReader midReader = new BufferedReader(new FileReader(midFile));
			mifLine=mifReader.readLine();
			while(mifLine!=null) {
				Matcher mifPlineMatcher=mifPlinePattern.matcher(mifLine);
				Matcher mifLineMatcher=mifLinePattern.matcher(mifLine);
				
				// Catching NumberFormatException per record lets one bad record be logged without
				// stopping the load.
				try {
					/*
					MIF FILE
					Line 12818.63 2562276.11
   					2493297.79 2562276.11
					[Pline 2 ]
					*/
					
					LineString lineString=null;
					if(mifPlineMatcher.matches()) {

						int pointNumber=Integer.parseInt(mifPlineMatcher.group(1));
	
						Coordinate[] cs=new Coordinate[pointNumber];
						for(int i=0; i<pointNumber; i++) {
							mifLine=mifReader.readLine();
							Matcher mifLonlatMatcher=mifLonlatPattern.matcher(mifLine);
							if(mifLonlatMatcher.matches()) {
								cs[i]=new Coordinate(Double.parseDouble(mifLonlatMatcher.group(1)),Double.parseDouble(mifLonlatMatcher.group(2)));
							}
						}
						lineString=gf.createLineString(cs);
					}
					else {
						if(mifLineMatcher.matches()) {
							Coordinate[] cs=new Coordinate[2];
							cs[0]=new Coordinate(Double.parseDouble(mifLineMatcher.group(1)),Double.parseDouble(mifLineMatcher.group(2)));
							cs[1]=new Coordinate(Double.parseDouble(mifLineMatcher.group(3)),Double.parseDouble(mifLineMatcher.group(4)));
							lineString=gf.createLineString(cs);
						}
						else { 
							// Lines that are neither Pline nor Line consume no MID line. The
							// continue also skips count++.
							mifLine=mifReader.readLine();
							continue;
						}
					}
				
					midLine=midReader.readLine();
					// Strips the first and last quote characters before splitting on the ","
					// separator. For example, "1","2" becomes 1","2 and then the fields 1 and 2.
					midLine=midLine.substring(1, midLine.length()-1);
					String[] midItems=midLine.split("\",\"");
										
					// Java's split drops trailing empty strings, so a line whose last fields are
					// empty yields fewer than 38 items and goes to the no-match branch.
					if(midItems.length==38) {
						int MapID=Integer.parseInt(midItems[0]);
						long ID=Long.parseLong(midItems[1]);
						byte Kind_num=Byte.parseByte(midItems[2]);
						String Kind=midItems[3];
						short Width=Short.parseShort(midItems[4]);
						byte Direction=Byte.parseByte(midItems[5]);
						byte Toll=Byte.parseByte(midItems[6]);
						byte Const_St=Byte.parseByte(midItems[7]);
						String UndConCRID=midItems[8];
						long SnodeID=Long.parseLong(midItems[9]);
						long EnodeID=Long.parseLong(midItems[10]);
						//13
						byte FuncClass=Byte.parseByte(midItems[11]);
						float Length=Float.parseFloat(midItems[12]);
						byte DetailCity=Byte.parseByte(midItems[13]);
						byte Through=Byte.parseByte(midItems[14]);
						String UnThruCRID=midItems[15];
						byte Ownership=Byte.parseByte(midItems[16]);
						byte Road_Cond=Byte.parseByte(midItems[17]);
						byte Special=Byte.parseByte(midItems[18]);
						int AdminCodeL=Integer.parseInt(midItems[19]);
						int AdminCodeR=Integer.parseInt(midItems[20]);
						byte Uflag=Byte.parseByte(midItems[21]);
						String OnewayCRID=midItems[22];
						//24
						String AccessCRID=midItems[23];
						byte SpeedClass=Byte.parseByte(midItems[24]);
						// An empty lane count becomes the sentinel -1 instead of failing
						// Byte.parseByte. The same rule applies to the other fields guarded with
						// equals("").
						byte LaneNumS2E=midItems[25].equals("")?-1:Byte.parseByte(midItems[25]);
						byte LaneNumE2S=midItems[26].equals("")?-1:Byte.parseByte(midItems[26]);
						byte LaneNum=Byte.parseByte(midItems[27]);
						//29
						String Vehcl_Type=midItems[28];
						byte Elevated=Byte.parseByte(midItems[29]);
						byte Structure=Byte.parseByte(midItems[30]);
						String UseFeeCRID=midItems[31];
						byte UseFeeType=midItems[32].equals("")?-1:Byte.parseByte(midItems[32]);
						//34
						String SpdLmtS2E=midItems[33];
						String SpdLmtE2S=midItems[34];
						byte SpdSrcS2E=midItems[35].equals("")?-1:Byte.parseByte(midItems[35]);
						byte SpdSrcE2S=midItems[36].equals("")?-1:Byte.parseByte(midItems[36]);
						//38
						byte DC_Type=Byte.parseByte(midItems[37]);
						
						//the second character of Kind is the road class; "a" and "b" stand for 10 and 11
						String roadKindStr=Kind.substring(1, 2);
						int roadKind;
						if(roadKindStr.equals("a")) {
							roadKind=10;
						}
						else if(roadKindStr.equals("b")) {
							roadKind=11;
						}
						else {
							roadKind=Integer.parseInt(roadKindStr);
						}
						
						// For example, with indexLevel 6, class "6" is kept and class "a" (10) is
						// dropped. Any other letter throws NumberFormatException, which the
						// handler above logs.
						if(roadKind<=indexLevel) {
							SrcRoad12Spr_158 r=new SrcRoad12Spr_158(lineString, MapID, ID, Kind_num, Kind, Width, 
									Direction, Toll, Const_St, UndConCRID, SnodeID, EnodeID, 
									FuncClass, Length, DetailCity, 
									Through, UnThruCRID, Ownership, Road_Cond, Special, 
									AdminCodeL, AdminCodeR, Uflag, OnewayCRID, 
									AccessCRID, SpeedClass, LaneNumS2E, 
									LaneNumE2S, LaneNum, Vehcl_Type, 
									Elevated, Structure, UseFeeCRID,
									UseFeeType, SpdLmtS2E, SpdLmtE2S, 
									SpdSrcS2E, SpdSrcE2S, DC_Type);
							// Indexing the road object itself is why buildImage casts query
							// results to SrcRoad12Spr_158.
							rTree.insert(r.lineString.getEnvelopeInternal(), r);
							hashMap.put(ID,r);
						}
						
	
					}
					else {
						System.out.println("MID FILE NO MATCH!!! @ line "+(count+1));
						System.out.println(midLine);
					}
				}
				catch(NumberFormatException e) {
					System.out.println("MID FILE NO MATCH!!! @ line "+(count+1));
					System.out.println(midLine);
					e.printStackTrace();
				}
				// Counts filtered and failed records, but not skipped non-geometry lines.
				count++;
				mifLine=mifReader.readLine();
			}
			mifReader.close();
			midReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		long StopTime = System.currentTimeMillis();
		System.out.println("Time:\t" + (StopTime - StartTime) + " ms");
		System.out.println("Finished loading vector roads : "+count);
	}
	
	/**
	 * Applies the same class filter to roads already in memory. Here a non-digit class other than
	 * a or b throws NumberFormatException out of the constructor, since nothing catches it.
	 */
	public SrcRoadGroup12Spr_158(List<SrcRoad12Spr_158> roadList, int indexLevel) {
		for(int i=0; i<roadList.size(); i++) {
			SrcRoad12Spr_158 sr=roadList.get(i);
			
			String roadKindStr=sr.Kind.substring(1, 2);
			int roadKind;
			if(roadKindStr.equals("a")) {
				roadKind=10;
			}
			else if(roadKindStr.equals("b")) {
				roadKind=11;
			}
			else {
				roadKind=Integer.parseInt(roadKindStr);
			}
			
			if(roadKind<=indexLevel) {
				rTree.insert(sr.lineString.getEnvelopeInternal(), sr);
				// A later road with the same ID replaces the earlier map entry, while both remain
				// in rTree.
				hashMap.put(sr.ID,sr);
			}
		}
	}
	
	
	/**
	 * buildImage
	 * @param pj 
	 * @param level 
	 * @param llCenter the Longitude and Latitude of the center point
	 * @param dstWidth 
	 * @param dstHeight 
	 * @param pixelOffset  the necessary pixel gap
	 * @return ImageBuffer
	 */
	public BufferedImage buildImage(Projection pj, int level, LonLatPoint llCenter, int dstWidth, int dstHeight, PixelPoint pixelOffset){
		BufferedImage dstImg = new BufferedImage(dstWidth,dstHeight,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = dstImg.createGraphics();
		
		PixelPoint offset;
		if(pixelOffset==null){
			offset=new PixelPoint(0L,0L);
		}else{
			offset=pixelOffset;
		}
		
		// World-pixel origin of the image. Subtracting pMin and adding offset maps each road point
		// to image coordinates.
		PixelPoint pCenter=pj.lonlatToPixel(llCenter,level);
		PixelPoint pMin=new PixelPoint(pCenter.x-dstWidth/2,pCenter.y-dstHeight/2);
		
		PixelPoint pAreaMin=new PixelPoint(pCenter.x-dstWidth/2-offset.x,pCenter.y-dstHeight/2-offset.y);
		PixelPoint pAreaMax=new PixelPoint(pCenter.x+dstWidth/2-offset.x,pCenter.y+dstHeight/2-offset.y);
		LonLatPoint llMin=pj.pixelToLonLat(pAreaMin,level);
		LonLatPoint llMax=pj.pixelToLonLat(pAreaMax,level);
		// The query window is the image shifted back by the offset, so roads that the offset moves
		// into view are included.
		Envelope screenArea = new Envelope(llMin.lon, llMax.lon, llMax.lat, llMin.lat);
		
		g2.setColor(new Color(0,0,0));
		
		// The first query builds the STR-tree, after which later inserts into rTree fail.
		List<SrcRoad12Spr_158> rs=rTree.query(screenArea);
		for(int i=0;i<rs.size();i++){
			LineString ls=rs.get(i).lineString;
			Coordinate[] cs=new Coordinate[ls.getNumPoints()];
			for(int j=0;j<cs.length;j++){
				LonLatPoint llp=new LonLatPoint(ls.getCoordinateN(j));
				PixelPoint pp=pj.lonlatToPixel(llp, level);
				cs[j]=pp.toCoordinate();
			}
			for(int j=1;j<cs.length;j++){
				// The cast to int truncates the fractional pixel position.
				int x1=(int) (cs[j-1].x-pMin.x+offset.x);
				int y1=(int) (cs[j-1].y-pMin.y+offset.y);
				int x2=(int) (cs[j].x-pMin.x+offset.x);
				int y2=(int) (cs[j].y-pMin.y+offset.y);
				g2.drawLine(x1, y1, x2, y2);
			}
		}
		
		
		return dstImg;
	}
	
	/**
	 * Prints only a message and builds nothing.
	 */
	public static void main(String[] args) {
		System.out.println("Done!!!");
	}

}
