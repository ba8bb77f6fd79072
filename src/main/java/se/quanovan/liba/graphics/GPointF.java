/*
 * PointF subclass whose Northing setting lives in one static field, so changing it affects every
 * instance at once; sectorBegEnd reads it, polarToRect does not.
 */
package se.quanovan.liba.graphics;

import android.graphics.Point;
import android.graphics.PointF;

import se.quanovan.liba.Northing;

public class GPointF extends PointF {

	private static Northing northing = Northing.X;
	
	public static Northing getNorthing() {
		return northing;
	}

	public static void setNorthing(Northing aNorthing) {
		northing = aNorthing;
	}

	public GPointF() {
		super();
	}

	public GPointF(Point p) {
		super(p);
	}

	public GPointF(float x, float y) {
		super(x, y);
	}

	public GPointF(GPointF p) {
		super(p.x, p.y);
	}

	/**
	 * Angle is in radians and a new point is returned, e.g. from (1,2), angle 0 and distance 10
	 * give (11,2).
	 */
	public GPointF polarToRect(double angle, int distance) {
		GPointF result = new GPointF();
		float deltaX = (float)(Math.cos(angle)*distance);
		float deltaY = (float)(Math.sin(angle)*distance);
		result.x = x + deltaX;
		result.y = y + deltaY;
		return result;
	}

	/**
	 * The cast truncates toward zero, so angle 30.7 gives (90,-30) under X and (0,30) under Y; the
	 * angle is used in whatever unit the caller passes.
	 */
	public Point sectorBegEnd(double angle) {
		Point result = new Point();
		switch (northing) {
		case X:
			result.x = 90;
			result.y = (int) -angle;
			break;
		case Y:
			result.x = 0;
			result.y = (int) angle;
			break;
		}
		return result;
	}

}
