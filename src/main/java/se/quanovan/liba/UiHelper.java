/*
 * Loads one font from the app's assets per instance and applies it in bold to text views,
 * alongside a static cursor helper for edit fields.
 */
package se.quanovan.liba;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

public class UiHelper {

	private Typeface calibriTypeface;
	public static void moveCursorLast(EditText edittextField) {
		int stringLength = edittextField.getText().length();
		// Equal start and end make an empty selection, which places the cursor after the text; for
		// "abc" both are 3.
		edittextField.setSelection(stringLength, stringLength);

	}
	public UiHelper(AssetManager assetManager) {
		super();
		calibriTypeface = Typeface.createFromAsset(assetManager, "fonts/CALIBRI.TTF");
	}

	public Typeface getCalibriTypeface() {
		return calibriTypeface;
	}

	public void setCalibriTypeface(TextView textView) {
		textView.setTypeface(getCalibriTypeface(), Typeface.BOLD);
	}



}
