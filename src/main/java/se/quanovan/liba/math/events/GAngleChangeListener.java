/*
 * Callback GAngle invokes on each registered listener after set or setAngle.
 */
package se.quanovan.liba.math.events;

public interface GAngleChangeListener {

	public void angleChangeEventReceived(GAngleChangeEvent ace);

}
