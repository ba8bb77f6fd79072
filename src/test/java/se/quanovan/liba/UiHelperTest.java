/*
 * Checks two UiHelper methods on Robolectric views: moveCursorLast collapses any selection to the
 * end of the text, and setCalibriTypeface gives a view the bold font loaded from the app's assets.
 */
package se.quanovan.liba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moveCursorLastPutsTheCursorAfterTheText() {
        EditText field = new EditText(context);
        field.setText("Kiruna");
        field.setSelection(0, 2);
        UiHelper.moveCursorLast(field);
        // Six is the length of "Kiruna", so the selection 0 to 2 has become a cursor after the
        // last letter.
        assertEquals(6, field.getSelectionStart());
        assertEquals(6, field.getSelectionEnd());
    }

    @Test
    public void setCalibriTypefaceGivesTheAssetsFontInBold() {
        UiHelper helper = new UiHelper(context.getAssets());
        TextView text = new TextView(context);
        helper.setCalibriTypeface(text);
        Typeface typeface = text.getTypeface();
        // Robolectric records the asset path that a typeface was created from as its family name.
        assertEquals("fonts/CALIBRI.TTF", shadowOf(typeface).getFontDescription().getFamilyName());
        assertEquals(Typeface.BOLD, typeface.getStyle());
    }
}
