/*
 * Graphics2D helpers: a small X marker with an open centre, and a haloed text label placed
 * relative to an anchor. drawLabel leaves g2's color set to the foreground color.
 */
package shawn.tools;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class GraphicUtil {
	
	public static void drawSmallCross(Graphics2D g2, int x, int y) {
		// The strokes run from 2 to 5 pixels out, leaving the marked point uncovered.
		g2.drawLine(x + 2, y - 2, x + 5, y - 5);
		g2.drawLine(x - 2, y - 2, x - 5, y - 5);
		g2.drawLine(x - 2, y + 2, x - 5, y + 5);
		g2.drawLine(x + 2, y + 2, x + 5, y + 5);
	}
	
	public static void drawLabel(Graphics2D g2, String str, int anchorX,
			int anchorY, int anchorPosition, Color backgroundColor, Color foregroundColor) {
		Color realBackColor;
		if (backgroundColor == null) {
			realBackColor = new Color(0xFF, 0xFF, 0xFF);
		} else {
			realBackColor = backgroundColor;
		}
		
		Color realForeColor;
		if (foregroundColor == null) {
			realForeColor = new Color(0xFF, 0x0, 0x80);
		} else {
			realForeColor = foregroundColor;
		}
		
		FontMetrics fm = g2.getFontMetrics();
		int ascent = fm.getAscent();
		int descent = fm.getDescent();
		int strWidth = fm.stringWidth(str);
		
		int x = anchorX;
		int y = anchorY;
		// Positions 1 to 9 form a 3x3 grid read row by row from top-left; other values put the
		// left end of the baseline on the anchor. For centre with ascent 12 and descent 4, y is
		// anchorY + 4.
		switch (anchorPosition) {
		case 1: // north west
			x = anchorX;
			y = anchorY + ascent;
			break;
		case 2: // north
			x = anchorX - strWidth / 2;
			y = anchorY + ascent;
			break;
		case 3: // north east
			x = anchorX - strWidth;
			y = anchorY + ascent;
			break;
		case 4: // west
			x = anchorX;
			y = anchorY + ascent - (ascent + descent) / 2;
			break;
		case 5: // center
			x = anchorX - strWidth / 2;
			y = anchorY + ascent - (ascent + descent) / 2;
			break;
		case 6: // east
			x = anchorX - strWidth;
			y = anchorY + ascent - (ascent + descent) / 2;
			break;
		case 7: // south west
			x = anchorX;
			y = anchorY - descent;
			break;
		case 8: // south
			x = anchorX - strWidth / 2;
			y = anchorY - descent;
			break;
		case 9: // south east
			x = anchorX - strWidth;
			y = anchorY - descent;
			break;
		}
		
		// Drawing the text one pixel off in four directions in the background color outlines it,
		// so it stays readable over any backdrop.
		g2.setColor(realBackColor);
		g2.drawString(str, x - 1, y);
		g2.drawString(str, x + 1, y);
		g2.drawString(str, x, y - 1);
		g2.drawString(str, x, y + 1);
		
		g2.setColor(realForeColor);
		g2.drawString(str, x, y);
	}

}
