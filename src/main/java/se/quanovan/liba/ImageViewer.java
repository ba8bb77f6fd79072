/*
 * Shows a drawable full screen with no title bar and closes when the image is tapped. The drawable
 * arrives through a static field, so callers set it with setDrawable before starting the activity.
 * A null drawable leaves the view empty.
 */
package se.quanovan.liba;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class ImageViewer extends Activity {
	private ImageView imageView;

	private static Drawable drawable = null;

	public static Drawable getDrawable() {
		return drawable;
	}

	public static void setDrawable(Drawable drawable) {
		ImageViewer.drawable = drawable;
	}

	public void onClickImage(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_viewer);

		imageView = (ImageView) findViewById(R.id.imageviewer_imageview);
		imageView.setImageDrawable(drawable);
	}
}
