/*
 * Checks that setTitle, given either text or a resource id, reaches the GreenDroid action bar's
 * title view in both the plain and the list screen bases. Screen sets a simple content view, while
 * ListScreen only calls getListView and leaves its content to the list base.
 */
package se.quanovan.libgreendroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

    public static class Screen extends QuanovanGDActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }
    }

    public static class ListScreen extends QuanovanGDListActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getListView();
        }
    }

    /** Sets both kinds of title and reads them from the bar's title view as the window shows it. */
    private static void assertTitles(Activity activity) {
        activity.setTitle("Titel");
        // Looked up once and read again after the second call, so both forms of setTitle must
        // update the same view in place.
        TextView title = activity.findViewById(R.id.gd_action_bar_title);
        assertEquals("Titel", title.getText().toString());
        activity.setTitle(com.alnera.iono.R.string.app_name);
        assertEquals(activity.getString(com.alnera.iono.R.string.app_name), title.getText().toString());
    }

    @Test
    public void setTitleShowsTheTitleInTheActionBar() {
        assertTitles(Robolectric.buildActivity(Screen.class).setup().get());
        assertTitles(Robolectric.buildActivity(ListScreen.class).setup().get());
    }
}
