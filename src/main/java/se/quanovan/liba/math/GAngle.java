/*
 * Holds one angle stored in radians and converts it to degrees (360 per cycle) or gradians (400)
 * through the cycle ratios in Unit. The unit field only decides how get and set read and write
 * values; the trigonometric getters always use radians. Calls to set and setAngle notify the
 * registered listeners, while setDeg, setGra and setRad change the angle silently. Listener
 * registration, removal and notification share the instance lock.
 */
package se.quanovan.liba.math;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedList;

import se.quanovan.liba.Northing;
import se.quanovan.liba.math.events.GAngleChangeEvent;
import se.quanovan.liba.math.events.GAngleChangeListener;

public class GAngle {

	/**
	 * Always radians; unit never changes how this is stored.
	 */
	private double angle = 0.0;

	// Listeners
	private LinkedList<GAngleChangeListener> angleChangeListeners = 
		new LinkedList<GAngleChangeListener>();

	public enum Interval {
		NEGPOS, POS
	};
	private Interval interval = Interval.POS;
	private Northing northing = Northing.X;

	public Northing getNorthing() {
		return northing;
	}

	public void setNorthing(Northing aNorthing) {
		northing = aNorthing;
	}

	public void setInterval(Interval interval) {
		this.interval = interval;
	}

	public Interval getInterval() {
		return interval;
	}

	public void setUnit(Unit aUnit) {
		unit = aUnit;
	}

	public Unit getUnit() {
		return unit;
	}

	/**
	 * Default RAD makes get and set pass values through unchanged.
	 */
	private Unit unit = Unit.RAD;

	// Constructors
	public GAngle() {
		super();
	}

	public GAngle(double angle) {
		super();
		this.angle = angle;
	}

	// Public methods
	public synchronized void addAngleChangeListener(
			GAngleChangeListener angleChangeListener) {
		angleChangeListeners.add(angleChangeListener);
	}

	/**
	 * Converts the stored radians to the current unit, e.g. angle π with unit DEG returns 180.
	 */
	public double get() {
		double result = 0.0;
		switch (unit) {
		case DEG:
			result = getDeg();
			break;
		case GRA:
			result = getGra();
			break;
		case RAD:
			result = getRad();
			break;
		}
		return result;
	}


	public double getAngle() {
		return angle;
	}

	/**
	 * Same conversion for a given unit without touching the unit field; a null unit throws
	 * NullPointerException at the switch.
	 */
	public double getAngle(Unit aUnit) {
		double result = 0.0;
		switch (aUnit) {
		case DEG:
			result = getDeg();
			break;
		case GRA:
			result = getGra();
			break;
		case RAD:
			result = getRad();
			break;
		}
		return result;
	}

	// Get-metoder.
	// Cos
	public double getCos() {
		return Math.cos(angle);
	}

	// Cosh
	public double getCosh() {
		return Math.cosh(angle);
	}

	// Cotan
	public double getCot() {
		// Double division: at angle 0 tan is 0 and this returns Infinity rather than throwing;
		// getCsc, getCoth and getCsch behave the same at 0.
		return 1.0 / getTan();
	}

	// Cotanh
	public double getCoth() {
		return 1.0 / getTanh();
	}

	// Cosec
	public double getCsc() {
		return 1.0 / getSin();
	}

	// Cosech
	public double getCsch() {
		return 1.0 / getSinh();
	}

	// Grader
	public double getDeg() {
		// Radians times 360 over 2π, e.g. π/2 gives 90.
		return angle * Unit.DEG.getFullCycle() / Unit.RAD.getFullCycle();
	}

	/**
	 * dfString is a DecimalFormat pattern using the default locale's symbols; an invalid pattern
	 * throws IllegalArgumentException.
	 */
	public String getDeg(String dfString) {
		DecimalFormat df = new DecimalFormat(dfString);
		return df.format(getDeg());
	}

	// Gradiner
	public double getGra() {
		// Radians times 400 over 2π, e.g. π/2 gives 100.
		return angle * Unit.GRA.getFullCycle() / Unit.RAD.getFullCycle();
	}

	public String getGra(String dfString) {
		DecimalFormat df = new DecimalFormat(dfString);
		return df.format(getGra());
	}

	// Radianer
	public double getRad() {
		return angle;
	}

	public String getRad(String dfString) {
		DecimalFormat df = new DecimalFormat(dfString);
		return df.format(getRad());
	}

	// Sek
	public double getSec() {
		return 1.0 / getCos();
	}

	// Sech
	public double getSech() {
		return 1.0 / getCosh();
	}

	// Sine
	public double getSin() {
		return Math.sin(angle);
	}

	// Sinh
	public double getSinh() {
		return Math.sinh(angle);
	}

	// Tan
	public double getTan() {
		return Math.tan(angle);
	}

	// Tanh
	public double getTanh() {
		return Math.tanh(angle);
	}

	public synchronized void removeAngleChangeListener(
			GAngleChangeListener angleChangeListener) {
		angleChangeListeners.remove(angleChangeListener);
	}

	// Set via present chosen angle unit
	public void set(double anAngle) {
		switch (unit) {
		case DEG:
			setDeg(anAngle);
			break;
		case GRA:
			setGra(anAngle);
			break;
		case RAD:
			setRad(anAngle);
			break;
		}
		fireAngleChangeEvent(angle, "Angle Changed");
	}

	/**
	 * Takes radians directly, ignoring unit, and fires an event.
	 */
	public void setAngle(double angle) {
		this.angle = angle;
		fireAngleChangeEvent(angle, "Angle Changed");
	}

	/**
	 * These three setters fire no event; only set and setAngle notify listeners. For example
	 * setGra(200) stores π.
	 */
	public void setDeg(double anAngle) {
		angle = Unit.RAD.getFullCycle() * anAngle / Unit.DEG.getFullCycle();
	}

	public void setGra(double anAngle) {
		angle = Unit.RAD.getFullCycle() * anAngle / Unit.GRA.getFullCycle();
	}

	public void setRad(double anAngle) {
		angle = anAngle;
	}

	// Protected nethods
	protected synchronized void fireAngleChangeEvent(double angle, String msg) {
		GAngleChangeEvent ace = new GAngleChangeEvent(this, angle, msg);
		Iterator<GAngleChangeListener> iterator = 
			angleChangeListeners
			.iterator();
		while (iterator.hasNext()) {
			try {
				iterator.next().angleChangeEventReceived(ace);
			} catch (Exception e) {
				// It's OK not telling the receiver about not received answer
			}
		}
	}

	// Units. It's an inner enum clas an can be referenced outside via
	// GAngle.Unit.DEG, eg.

	public enum Unit {
		/**
		 * Each constant holds one full turn in its own unit, and conversion between units is the
		 * ratio of their cycles.
		 */
		DEG(360.), GRA(400.), RAD(2. * Math.PI);
		private final double cycle;

		Unit(double aCycle) {
			cycle = aCycle;
		}

		public double getFullCycle() {
			return cycle;
		}

		/**
		 * For example 180 for DEG, 200 for GRA and π for RAD.
		 */
		public double getHalfCycle() {
			return cycle / 2.0;
	}
}

}
