/* Stands in for GreenDroid's GDListActivity: a ListActivity whose window shows an ActionBar above its list. */
package greendroid.app;

import android.app.ListActivity;
import android.view.View;

import greendroid.widget.ActionBar;

public class GDListActivity extends ListActivity {
    private final ActionBar.Type mActionBarType;
    private ActionBar mActionBar;

    public GDListActivity() {
        this(ActionBar.Type.Normal);
    }

    public GDListActivity(ActionBar.Type actionBarType) {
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
