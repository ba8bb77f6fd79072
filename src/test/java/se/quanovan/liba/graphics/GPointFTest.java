/*
 * Checks GPointF's polar move and its sector bounds, which depend on a northing shared by all
 * points.
 */
package se.quanovan.liba.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.quanovan.liba.Northing;

@RunWith(RobolectricTestRunner.class)
public class GPointFTest {

    @Test
    public void polarToRectGivesANewPointAndKeepsThisOne() {
        GPointF origin = new GPointF(1, 2);
        GPointF moved = origin.polarToRect(Math.PI / 2, 10);
        // An angle of π/2 with length 10 adds 10 to y only, so (1, 2) becomes (1, 12); the
        // tolerance absorbs cos(π/2) not being exactly zero in doubles.
        assertEquals(1, moved.x, 1e-5);
        assertEquals(12, moved.y, 1e-5);
        assertEquals(1, origin.x, 0);
        assertEquals(2, origin.y, 0);
    }

    @Test
    public void sectorBegEndFollowsTheSharedNorthing() {
        GPointF point = new GPointF();
        GPointF.setNorthing(Northing.X);
        assertEquals(new Point(90, -30), point.sectorBegEnd(30.7));
        GPointF.setNorthing(Northing.Y);
        assertEquals(new Point(0, 30), point.sectorBegEnd(30.7));
        // The northing is static, so it is set back to X so that other tests do not inherit Y.
        GPointF.setNorthing(Northing.X);
    }
}
