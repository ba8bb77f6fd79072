/*
 * Launches the app as a user would, by building whichever activity the package manager names as
 * the launcher, then reports its state and saves a picture of its window. asSubclass throws
 * ClassCastException unless the launcher extends IonoActivity, which the later field reads need.
 * Once the first map load has ended, the server is stopped and the title, regions, selected region
 * and status line are printed. The decor view is then drawn into a bitmap and written to
 * target/iono.png.
 */
package com.alnera.iono;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

import imageserver.ImageServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric, with the image server stand-in: mvn -B test -Dtest=IonoStart.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IonoStart {

    @Test
    public void start() throws Exception {
        ImageServer server = new ImageServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends IonoActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(IonoActivity.class);
        IonoActivity activity;
        // The server answers once the window is up, as a device's network would.
        synchronized (server) {
            activity = Robolectric.buildActivity(launcher, launch).setup().get();
        }
        IonoActivityTest.awaitLoad(activity);
        server.stop();

        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        ActionBar bar = activity.getSupportActionBar();
        String[] regions = activity.getResources().getStringArray(R.array.area_array);
        // The action bar's item count bounds the loop, and names come from area_array at the same
        // index, so the array must hold at least that many entries.
        for (int i = 0; i < bar.getNavigationItemCount(); i++) {
            System.out.println("Region: " + regions[i] + (i == bar.getSelectedNavigationIndex() ? " (selected)" : ""));
        }
        System.out.println("Status: " + activity.mLocationTextView.getText());

        View window = activity.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha, and NATIVE graphics mode makes draw render real
        // pixels into the bitmap.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the file
        // even if compress throws.
        try (FileOutputStream png = new FileOutputStream("target/iono.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Window: target/iono.png");
        // Checked last, after the picture is written, so a failed load still leaves a picture to
        // look at.
        assertNotNull(activity.mReportImageView.getDrawable());
    }
}
