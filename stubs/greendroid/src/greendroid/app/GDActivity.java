/* Stands in for GreenDroid's GDActivity: an Activity whose window shows an ActionBar above its content. */
package greendroid.app;

import android.app.Activity;
import android.view.View;

import greendroid.widget.ActionBar;

public class GDActivity extends Activity {
    private final ActionBar.Type mActionBarType;
    private ActionBar mActionBar;

    public GDActivity() {
        this(ActionBar.Type.Normal);
    }

    public GDActivity(ActionBar.Type actionBarType) {
        mActionBarType = actionBarType;
    }

    public ActionBar getGDActionBar() {
        if (mActionBar == null) {
            mActionBar = new ActionBar(this, mActionBarType);
        }
        return mActionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(getGDActionBar().above(view));
    }
}
