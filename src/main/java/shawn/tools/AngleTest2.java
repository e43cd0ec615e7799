/*
 * A Swing demo that draws a direction at angleD degrees from a fixed centre (500, 300). The red
 * line is 100 long, with blue 50-long lines at plus and minus 10 degrees. Each click prints the
 * angle, advances it by 10 and repaints, so the lines step counterclockwise.
 */
package shawn.tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class AngleTest2 extends JPanel implements MouseListener {
	private static final long serialVersionUID = -6859730539794088068L;
	/**
	 * Degrees counterclockwise from the positive x axis, kept within 0 to 350 by mouseClicked.
	 */
	private double angleD = 0;
	private int offsetX = 500;
	private int offsetY = 300;
	
	public AngleTest2() {
		super();		
		this.addMouseListener(this);
	}
	
	@Override
	public void paint(Graphics g) {
		// 角度转弧度
		double angleR = Math.toRadians(angleD);
		double angleR1 = Math.toRadians(angleD + 10);
		double angleR2 = Math.toRadians(angleD - 10);
		
		// 清空
		g.setColor(SystemColor.window);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		
		// 主线
		int x = (int)Math.round( Math.cos(angleR) * 100 );
		// Screen y grows downward, so the sine is negated to turn positive angles counterclockwise
		// on screen; e.g. 90 degrees ends at (500, 200).
		int y = - (int)Math.round( Math.sin(angleR) * 100 );
		x += offsetX;
		y += offsetY;
		
		g.setColor(new Color(255, 0, 0));
		g.drawLine(offsetX, offsetY, x, y);
		
		// 辅线
		x = (int)Math.round( Math.cos(angleR1) * 50);
		y = - (int)Math.round( Math.sin(angleR1) * 50);
		x += offsetX;
		y += offsetY;	
		g.setColor(new Color(0, 0, 255));
		g.drawLine(offsetX, offsetY, x, y);
		
		x = (int)Math.round( Math.cos(angleR2) * 50);
		y = - (int)Math.round( Math.sin(angleR2) * 50);
		x += offsetX;
		y += offsetY;	
		g.setColor(new Color(0, 0, 255));
		g.drawLine(offsetX, offsetY, x, y);
		
	}

	
	public void mouseClicked(MouseEvent e) {
		System.out.println(angleD);
		// Multiples of 10 are exact in a double, so the equality test reliably wraps 350 + 10 back
		// to 0.
		angleD += 10;		
		if (angleD == 360) {
			angleD = 0;
		}
		this.repaint();
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	

	public static void main(String[] args) {
		JFrame f = new JFrame("AngleTest2");
		AngleTest2 main = new AngleTest2();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(1000, 600);
		f.setLocation(100, 50);		
		f.getContentPane().add(main, java.awt.BorderLayout.CENTER);
		f.setVisible(true);
	}

}
