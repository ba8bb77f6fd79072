package se.quanovan.libgreendroid;

import android.widget.TextView;

import greendroid.app.GDListActivity;
import greendroid.widget.ActionBar;

public abstract class QuanovanGDListActivity extends GDListActivity {

	/**
	 * Same as {@link #QuanovanGDListActivity()}, but sets the type of {@link ActionBar}
	 * that will be used.
	 * 
	 * @param actionBarType
	 *            The {@link ActionBar.Type} of {@link ActionBar} to set.
	 */
	public QuanovanGDListActivity(ActionBar.Type actionBarType) {
		super(actionBarType);
	}

	public QuanovanGDListActivity() {
		super();
	}

	/**
	 * Also writes the title into the action bar's title view. Any failure, such as no view with
	 * that id, is swallowed after the window title is set.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		try {
			TextView gdtitle = (TextView) getGDActionBar()
					.findViewById(R.id.gd_action_bar_title);
			gdtitle.setText(title);
		} catch (Exception e) {
		}
	}

	/**
	 * Same as the CharSequence version, but the title comes from a string resource id.
	 */
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		try {
			TextView gdtitle = (TextView) getGDActionBar()
					.findViewById(R.id.gd_action_bar_title);
			gdtitle.setText(titleId);
		} catch (Exception e) {
		}
	}

}
