/*
 * Checks CalendarUtil parsing of "yyyyMMddHHmmss" text into a GregorianCalendar and back to a
 * long, plus its HHmm and yyyyMMdd strings and its millisecond differences.
 */
package shawn.tools;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

public class CalendarUtilTest {
	@Test
	public void buildsAndFormats() {
		GregorianCalendar gc = CalendarUtil.buildGC("20111025164310");
		assertEquals(20111025164310L, CalendarUtil.buildLong(gc));
		assertEquals("1643", CalendarUtil.getTimeStr(gc));
		assertEquals("20111025", CalendarUtil.getDateStr(gc));
		GregorianCalendar padded = CalendarUtil.buildGC("20120305090507");
		// Single-digit hours and minutes are zero-padded: 09:05 gives "0905".
		assertEquals("0905", CalendarUtil.getTimeStr(padded));
		assertEquals("20120305", CalendarUtil.getDateStr(padded));
	}

	@Test
	public void compareGivesMilliseconds() {
		assertEquals(10000, CalendarUtil.compareGC(20111231235955L, 20111231235945L));
		// The difference runs across a year boundary. Subtracting the numbers directly would give
		// a huge value, so compareGC must measure real time: the second value is 5 s later, giving
		// −5000.
		assertEquals(-5000, CalendarUtil.compareGC(20111231235955L, 20120101000000L));
	}
}
