/*
 * Checks GAngle, which holds its value in radians and reads and writes it in a chosen unit. set
 * and get use the current unit, getAngle without an argument gives radians, and listeners are told
 * of changes in radians. Runs as plain JUnit, without Robolectric.
 */
package se.quanovan.liba.math;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import se.quanovan.liba.math.events.GAngleChangeListener;

public class GAngleTest {
    /**
     * Tolerance for double rounding; every expected value is exact within it.
     */
    private static final double E = 1e-12;

    @Test
    public void convertsBetweenUnits() {
        GAngle angle = new GAngle();
        angle.setUnit(GAngle.Unit.DEG);
        // 90 degrees is π/2 radians and 100 grad, since a right angle is 100 grad.
        angle.set(90);
        assertEquals(Math.PI / 2, angle.getAngle(), E);
        assertEquals(100, angle.getAngle(GAngle.Unit.GRA), E);
        assertEquals(90, angle.get(), E);
        angle.setUnit(GAngle.Unit.GRA);
        angle.set(200);
        assertEquals(180, angle.getDeg(), E);
        angle.setUnit(GAngle.Unit.RAD);
        angle.set(Math.PI / 3);
        assertEquals(60, angle.getAngle(GAngle.Unit.DEG), E);
        // The string getters format with the given pattern: π/3 is 60 degrees, 66.67 grad rounds
        // to 67, and 1.047 radians rounds to 1.
        assertEquals("60", angle.getDeg("0"));
        assertEquals("67", angle.getGra("0"));
        assertEquals("1", angle.getRad("0"));
    }

    @Test
    public void trigonometricFunctions() {
        // At π/6, sin is 0.5 and cos is √3/2; the reciprocal functions are checked as 1/sin, 1/cos
        // and 1/tan, and the hyperbolic ones against Math at the same radian value.
        GAngle angle = new GAngle(Math.PI / 6);
        assertEquals(0.5, angle.getSin(), E);
        assertEquals(Math.sqrt(3) / 2, angle.getCos(), E);
        assertEquals(1 / Math.sqrt(3), angle.getTan(), E);
        assertEquals(2, angle.getCsc(), E);
        assertEquals(2 / Math.sqrt(3), angle.getSec(), E);
        assertEquals(Math.sqrt(3), angle.getCot(), E);
        assertEquals(Math.sinh(Math.PI / 6), angle.getSinh(), E);
        assertEquals(Math.cosh(Math.PI / 6), angle.getCosh(), E);
        assertEquals(Math.tanh(Math.PI / 6), angle.getTanh(), E);
        assertEquals(1 / Math.sinh(Math.PI / 6), angle.getCsch(), E);
        assertEquals(1 / Math.cosh(Math.PI / 6), angle.getSech(), E);
        assertEquals(1 / Math.tanh(Math.PI / 6), angle.getCoth(), E);
    }

    @Test
    public void listenersHearChangesInRadiansDespiteAThrowingOne() {
        GAngle angle = new GAngle();
        List<Double> heard = new ArrayList<Double>();
        // This listener throws on every change, yet the one added after it must still hear.
        angle.addAngleChangeListener(event -> {
            throw new IllegalStateException();
        });
        angle.addAngleChangeListener(event -> heard.add(event.getPhi()));
        GAngleChangeListener removed = event -> heard.add(-1.0);
        angle.addAngleChangeListener(removed);
        // Removed before any change, so -1.0 must never appear.
        angle.removeAngleChangeListener(removed);
        angle.setUnit(GAngle.Unit.DEG);
        angle.set(180);
        angle.setAngle(1.0);
        angle.setDeg(90);
        assertEquals(2, heard.size());
        assertEquals(Math.PI, heard.get(0), E);
        // set(180) in degrees is heard as π, and setAngle(1.0) as 1.0 radians.
        assertEquals(1.0, heard.get(1), E);
    }
}
