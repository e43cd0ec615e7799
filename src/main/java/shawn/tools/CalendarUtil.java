/*
 * Converts between GregorianCalendar and fixed-width digit forms: yyyyMMdd and HHmm strings, and
 * yyyyMMddHHmmss parsed by buildGC or packed into a long by buildLong. compareGC(long, long) turns
 * such longs back into calendars through their decimal text, so each value needs exactly buildGC's
 * 14-digit layout.
 */
package shawn.tools;

import java.util.GregorianCalendar;

public class CalendarUtil {
	
	/**
	 * Gives hours and minutes as four zero-padded digits with no separator, e.g. 9:05 gives
	 * "0905".
	 */
	public static String getTimeStr(GregorianCalendar gc) {
		int hh = gc.get(GregorianCalendar.HOUR_OF_DAY);
		int mm = gc.get(GregorianCalendar.MINUTE);
		StringBuffer sb = new StringBuffer();		
		if (hh < 10) {
			sb.append("0");
		}
		sb.append(hh);
		
		if (mm < 10) {
			sb.append("0");
		}
		sb.append(mm);
		
		return sb.toString();
	}
	
	public static String getDateStr(GregorianCalendar gc) {
		int yyyy = gc.get(GregorianCalendar.YEAR);
		int mm = gc.get(GregorianCalendar.MONTH) + 1;
		int dd = gc.get(GregorianCalendar.DAY_OF_MONTH);
		
		StringBuffer sb = new StringBuffer();
		sb.append(yyyy);
		if (mm < 10) {
			sb.append("0");
		}
		sb.append(mm);
		
		if (dd < 10) {
			sb.append("0");
		}
		sb.append(dd);
		
		return sb.toString();
	}
	
	/**
	 * Expects at least 14 leading digits; a shorter string throws StringIndexOutOfBoundsException,
	 * and non-digits throw NumberFormatException.
	 */
	public static GregorianCalendar buildGC(String str) {
		GregorianCalendar r = new GregorianCalendar();
		int yyyy = Integer.parseInt(str.substring(0,4));
		int MM = Integer.parseInt(str.substring(4,6)) - 1;
		int dd = Integer.parseInt(str.substring(6,8));
		int hh = Integer.parseInt(str.substring(8,10));
		int mm = Integer.parseInt(str.substring(10,12));
		int ss = Integer.parseInt(str.substring(12,14));
		
		r.set(yyyy, MM, dd, hh, mm, ss);
		// A new calendar starts at the current instant, so without clearing the milliseconds two
		// parses of the same text could compare unequal.
		r.set(GregorianCalendar.MILLISECOND, 0);
		return r;
	}
	
	public static long buildLong(GregorianCalendar gc) {
		// Packs the date into yyyyMMddHHmmss digits, e.g. 2011-10-25 16:43:10 gives
		// 20111025164310; the long literal keeps the year term from overflowing int.
		long r = gc.get(GregorianCalendar.YEAR) * 10000000000L;
		r += (gc.get(GregorianCalendar.MONTH) + 1) * 100000000;
		r += gc.get(GregorianCalendar.DATE) * 1000000;
		r += gc.get(GregorianCalendar.HOUR_OF_DAY) * 10000;
		r += gc.get(GregorianCalendar.MINUTE) * 100;
		r += gc.get(GregorianCalendar.SECOND);
		return r;
	}
	
	public static long compareGC(long ts1, long ts2) {
		GregorianCalendar gc1 = buildGC( ts1 + "");
		GregorianCalendar gc2 = buildGC( ts2 + "");
		return compareGC(gc1, gc2);
	}
	
	/**
	 * Milliseconds from gc2 to gc1: positive when gc1 is later, 0 when equal.
	 */
	public static long compareGC(GregorianCalendar gc1, GregorianCalendar gc2) {
		return gc1.getTimeInMillis() - gc2.getTimeInMillis();
	}
	
	public static void main(String[] args) {
		GregorianCalendar gc1 = CalendarUtil.buildGC("20111025164310");		
		System.out.println(gc1.getTime());
		long l = CalendarUtil.buildLong(gc1);
		System.out.println(l);
		System.out.println(CalendarUtil.getTimeStr(gc1));
				
		
		// The letters lengthen the text so that substrings up to index 14 exist even for a shorter
		// number; 20111025164310 prints 16:43:10.
		String tempTime = l + "abcdefghijklmnopqrstuvwxyz";
		String time = tempTime.substring(8,10) + ":" +
				tempTime.substring(10,12) + ":" +
				tempTime.substring(12, 14);
		System.out.println(time);
	}
}
