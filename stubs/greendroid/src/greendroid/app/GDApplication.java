/* Stands in for GreenDroid's GDApplication: the Application that the app extends. */
package greendroid.app;

import android.app.Application;

/**
 * Has no members here, unlike GreenDroid's GDApplication, which provides an image cache and an
 * executor.
 */
public class GDApplication extends Application {
}
