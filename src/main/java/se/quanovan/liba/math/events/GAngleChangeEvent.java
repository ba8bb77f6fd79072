/*
 * Event carrying the source object, an angle value phi and an optional message; GAngle sends its
 * angle in radians with the message "Angle Changed".
 */
package se.quanovan.liba.math.events;

import java.util.EventObject;

public class GAngleChangeEvent extends EventObject {

	private static final long serialVersionUID = -8376574467606955965L;

	private double phi;
	
	private String msg;

	public double getPhi() {
		return phi;
	}

	public GAngleChangeEvent(Object source, double phi) {
		super(source);
		this.phi = phi;
	}
	
	public GAngleChangeEvent(Object source, double phi, String msg) {
		super(source);
		this.phi = phi;
		this.msg = msg;
	}

	/**
	 * Null when built with the two-argument constructor.
	 */
	public String getMsg() {
		return msg;
	}

}
