package shawn.element;

import com.vividsolutions.jts.io.ParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import shawn.encryption.LonLatEncryption;
import shawn.projection.LonLatPoint;

public class GPSPointGroup {
	public ArrayList<GPSPoint> list = new ArrayList<GPSPoint>();
	/**
	 * 保存至数据文件
	 * @param file 数据文件
	 */
	public void saveFile(File file)
	{
		DecimalFormat df = new DecimalFormat("#.000000");
		LonLatEncryption lle = new LonLatEncryption();
		try (BufferedWriter out = new BufferedWriter(new FileWriter(file)))
		{
			for (GPSPoint g : list) 
			{
				// One tab-separated line per point, with lon and lat joined by a comma and given
				// six decimals; the reading constructor expects exactly this layout. The points are
				// written back as WGS-84, since the reading constructor shifts them again.
				LonLatPoint wgs = lle.decrypt(g.lonlat);
				out.write(g.time + "\t" + df.format(wgs.lon) + ',' + df.format(wgs.lat) + "\t" + g.altitude + "\t" + g.direction +  "\t" + g.speed);
				out.newLine();
			}
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	public GPSPointGroup(){}
	/**
	 * GPSPointGroup构造函数
	 * @param file 数据文件
	 */
	public GPSPointGroup(File file) throws ParseException
	{
		LonLatEncryption lle = new LonLatEncryption();
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{		
		    String line = reader.readLine();
		    while (line != null)
		    {	    	
		    	// Each line needs at least five tab-separated fields, with field 1 holding
		    	// "lon,lat"; a shorter line throws at the array index and stops the whole load.
		    	String[] group = line.split("\\t");
		        GPSPoint g = new GPSPoint();
		        g.time = group[0];
		        String[] lonlat = group[1].split(",");
		        g.lonlat.lon = Double.parseDouble(lonlat[0]);
		        g.lonlat.lat = Double.parseDouble(lonlat[1]);
		        g.altitude = Integer.parseInt(group[2]);
		        g.direction = Integer.parseInt(group[3]);
		        g.speed = Integer.parseInt(group[4]);
		        // Coordinates are passed through LonLatEncryption after parsing, so the list holds
		        // converted points, not the raw file values.
		        g.lonlat = lle.encrypt(g.lonlat);
		        list.add(g);		         
		        line = reader.readLine();
		    }	 		       	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
}
