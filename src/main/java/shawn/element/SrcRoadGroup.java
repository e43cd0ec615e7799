/*
 * Loads road polylines from a pair of MIF/MID text files into a JTS STR-tree spatial index and a
 * map keyed by road ID, or restores a tree saved earlier by saveRTree, and draws the indexed roads
 * that fall in a screen window into an image. The MIF file supplies geometry and the MID file
 * supplies attributes. Each "Pline n" header in the MIF file consumes exactly one MID line, so
 * both files must list their records in the same order. The restoring constructor fills only
 * rTree, so hashMap stays empty in that case.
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shawn.projection.LonLatPoint;
import shawn.projection.PixelPoint;
import shawn.projection.Projection;

public class SrcRoadGroup {
	
	/**
	 * Holds SrcRoadGeometry objects keyed by their envelopes. With JTS, the first query builds the
	 * tree, and any insert after that fails.
	 */
	public STRtree rTree=new STRtree(300000);
	
	/**
	 * Filled only by the MIF/MID constructor. A duplicate ID replaces the earlier map entry, but
	 * both geometries stay in rTree.
	 */
	public ConcurrentHashMap<Long, SrcRoad> hashMap=new ConcurrentHashMap<Long, SrcRoad>(300000);
	
	/**
	 * If reading fails, the stack trace is printed and rTree stays as the empty tree from its
	 * initializer.
	 */
	public SrcRoadGroup(File file) {
		long StartTime = System.currentTimeMillis();
		try (FileInputStream fis = new FileInputStream(file); ObjectInputStream ois = new ObjectInputStream(fis)) {
			rTree = (STRtree)ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		long StopTime = System.currentTimeMillis();
		System.out.println("Time:\t" + (StopTime - StartTime) + " ms");
	}
	
	public SrcRoadGroup(String mifFile, String midFile) {
		long StartTime = System.currentTimeMillis();
		int count=0;

		try {
			BufferedReader mifReader = new BufferedReader(new FileReader(mifFile));
			Pattern mifPlinePattern = Pattern.compile("Pline (\\d+)");
			// This pattern accepts only unsigned decimals. A point line that does not match leaves
			// its slot in the coordinate array unset.
			Pattern mifLonlatPattern = Pattern.compile("(\\d+\\.?\\d*)\\s+(\\d+\\.?\\d*)");
			
			BufferedReader midReader = new BufferedReader(new FileReader(midFile));
			// The pattern expects exactly 20 quoted, comma-separated fields, captured in order as
			// groups 1 to 20. A numeric field must hold digits, so an empty numeric field makes
			// the whole line fail to match.
			Pattern midPattern = Pattern.compile("\"(\\d+)\",\"(\\d+)\",\"(\\d+)\",\"(.*?)\",\"(\\d+)\",\"(\\d+)\",\"(\\d+)\",\"(\\d+)\",\"(.*?)\",\"(.*?)\",\"(\\d+)\",\"(\\d+)\",\"(\\d+)\",\"(.*?)\",\"(\\d+\\.?\\d*)\",\"(.*?)\",\"(.*?)\",\"(\\d+)\",\"(\\d+)\",\"(\\d+)\"");
			
			GeometryFactory gf=new GeometryFactory();
			
			String mifLine=mifReader.readLine();
			while(mifLine!=null) {
				Matcher mifPlineMatcher=mifPlinePattern.matcher(mifLine);
				// Any other MIF line is skipped. matches() requires exactly one space and nothing
				// after the count.
				if(mifPlineMatcher.matches()) {

					
					// The MID line is read before the points, so the two files stay paired even
					// when the record is later filtered out.
					String midLine=midReader.readLine();
					Matcher midMatcher=midPattern.matcher(midLine);
					
					if(midMatcher.matches()) {

					
					// Reads exactly pointNumber further MIF lines, so mifLine ends on the last
					// point line.
					int pointNumber=Integer.parseInt(mifPlineMatcher.group(1));

					Coordinate[] cs=new Coordinate[pointNumber];
					for(int i=0; i<pointNumber; i++) {
						mifLine=mifReader.readLine();
						Matcher mifLonlatMatcher=mifLonlatPattern.matcher(mifLine);
						if(mifLonlatMatcher.matches()) {
							cs[i]=new Coordinate(Double.parseDouble(mifLonlatMatcher.group(1)),Double.parseDouble(mifLonlatMatcher.group(2)));
						}
					}
					LineString lineString=gf.createLineString(cs);
					
					int MapID=Integer.parseInt(midMatcher.group(1));
					long ID=Long.parseLong(midMatcher.group(2));
					byte Kind_num=Byte.parseByte(midMatcher.group(3));
					String Kind=midMatcher.group(4);
					short Width=Short.parseShort(midMatcher.group(5));
					byte Direction=Byte.parseByte(midMatcher.group(6));
					byte Toll=Byte.parseByte(midMatcher.group(7));
					byte Const_St=Byte.parseByte(midMatcher.group(8));
					String PathName=midMatcher.group(9);
					String PathPY=midMatcher.group(10);
					long SnodeID=Long.parseLong(midMatcher.group(11));
					long EnodeID=Long.parseLong(midMatcher.group(12));
					byte PathClass=Byte.parseByte(midMatcher.group(13));
					String PathNo=midMatcher.group(14);
					float Length=Float.parseFloat(midMatcher.group(15));
					String OnewayCRID=midMatcher.group(16);
					String WavName=midMatcher.group(17);
					byte SlopeSN=Byte.parseByte(midMatcher.group(18));
					byte SlopeEN=Byte.parseByte(midMatcher.group(19));
					long PID=Long.parseLong(midMatcher.group(20));
					
					// Keeps only roads whose second Kind character is a digit from 0 to 6. A
					// non-digit throws NumberFormatException, which the IOException handler does
					// not catch.
					if(Integer.parseInt(Kind.substring(1, 2))<=6) {
						SrcRoad r=new SrcRoad(lineString, MapID, ID, Kind_num, Kind, Width, 
								Direction, Toll, Const_St, PathName, PathPY, SnodeID, EnodeID, 
								PathClass, PathNo, Length, OnewayCRID, WavName, SlopeSN, SlopeEN, PID);
						// The tree stores the geometry object rather than the SrcRoad, which is
						// why buildImage reads query results as SrcRoadGeometry.
						rTree.insert(r.geometry.lineString.getEnvelopeInternal(), r.geometry);
						hashMap.put(ID,r);
					} 
					}
					else {
						// On a mismatch the point lines are not consumed. The loop then reads them
						// as ordinary lines and skips them.
						System.out.println("MID FILE NO MATCH!!! @ line "+(count+1));
						System.out.println(midLine);
					}
					// Counts every Pline header, including filtered and unmatched records.
					count++;
				}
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
		
		// pMin is the image's top-left corner in world pixels. For example, with a center of
		// (1000,500), a 256x256 image and an offset of (10,0), pMin is (872,372) and the queried x
		// range is 862 to 1118. A road point at pixel x 862 is then drawn at 862-872+10 = 0.
		PixelPoint pCenter=pj.lonlatToPixel(llCenter,level);
		PixelPoint pMin=new PixelPoint(pCenter.x-dstWidth/2,pCenter.y-dstHeight/2);
		
		PixelPoint pAreaMin=new PixelPoint(pCenter.x-dstWidth/2-offset.x,pCenter.y-dstHeight/2-offset.y);
		PixelPoint pAreaMax=new PixelPoint(pCenter.x+dstWidth/2-offset.x,pCenter.y+dstHeight/2-offset.y);
		LonLatPoint llMin=pj.pixelToLonLat(pAreaMin,level);
		LonLatPoint llMax=pj.pixelToLonLat(pAreaMax,level);
		// Envelope sorts each pair into min and max, so the order in which the latitudes are
		// passed does not matter.
		Envelope screenArea = new Envelope(llMin.lon, llMax.lon, llMax.lat, llMin.lat);
		
		g2.setColor(new Color(0,0,0));
		
		// The query returns every item whose envelope intersects the area, so lines may extend
		// past the image edges, where drawing clips them.
		List<SrcRoadGeometry> rs=rTree.query(screenArea);
		for(int i=0;i<rs.size();i++){
			LineString ls=rs.get(i).lineString;
			Coordinate[] cs=new Coordinate[ls.getNumPoints()];
			for(int j=0;j<cs.length;j++){
				LonLatPoint llp=new LonLatPoint(ls.getCoordinateN(j));
				PixelPoint pp=pj.lonlatToPixel(llp, level);
				cs[j]=pp.toCoordinate();
			}
			for(int j=1;j<cs.length;j++){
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
	 * Only the tree is written, not hashMap. The file constructor reads this output back.
	 */
	public void saveRTree(String fileName) {
		try (FileOutputStream fos = new FileOutputStream(fileName); ObjectOutputStream oos=new ObjectOutputStream(fos)) {
			oos.writeObject(rTree);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		System.out.println("Done!!!");
	}

}
