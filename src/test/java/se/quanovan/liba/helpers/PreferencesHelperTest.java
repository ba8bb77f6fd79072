/*
 * Checks PreferencesHelper against its own preferences file "test", using test resources for the
 * key, the defaults and the entry and value arrays. The fields are built anew for each test, and
 * every read goes through the helper.
 */
package se.quanovan.liba.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alnera.iono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences preferences = activity.getSharedPreferences("test", 0);
    private final PreferencesHelper helper = new PreferencesHelper(activity, preferences);

    private String entry() {
        // Looks up the string stored under "test_key" in test_values and returns the entry at the
        // same index in test_entries.
        return helper.getEntryForValue("test_key", R.string.test_default, R.array.test_entries, R.array.test_values);
    }

    @Test
    public void getEntryForValueGivesTheEntryAtTheValuesIndex() {
        // With nothing stored, the default from test_default is looked up, which gives Beta.
        assertEquals("Beta", entry());
        preferences.edit().putString("test_key", "c").commit();
        assertEquals("Gamma", entry());
        preferences.edit().putString("test_key", "x").commit();
        // A value not found in test_values gives an empty string, not null or an exception.
        assertEquals("", entry());
    }

    @Test
    public void gettersReadTheStoredValueOrTheDefault() {
        assertTrue(helper.getPrefsBoolean(R.string.test_key, R.string.test_default_true));
        assertEquals(7, helper.getPrefsInt(R.string.test_key, R.string.test_default_int));
        assertEquals("z", helper.getPrefsString(R.string.test_key, "z"));

        // The int getter parses a stored string, so "12" reads as 12, and the same value reads
        // back as text.
        preferences.edit().putString("test_key", "12").commit();
        assertEquals(12, helper.getPrefsInt(R.string.test_key, R.string.test_default_int));
        assertEquals("12", helper.getPrefsString(R.string.test_key, "z"));
        // putBoolean replaces the string under the same key.
        preferences.edit().putBoolean("test_key", false).commit();
        assertFalse(helper.getPrefsBoolean(R.string.test_key, R.string.test_default_true));
    }
}
