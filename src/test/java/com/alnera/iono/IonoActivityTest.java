/*
 * Drives IonoActivity in Robolectric against a local ImageServer and reads the server's recorded
 * request paths to learn which map the screen asked for. Each test starts the screen inside a
 * block synchronized on the server, so the first map's answer waits until setup has finished.
 * await then idles the main looper in small steps until a load ends. Map paths are PATH plus the
 * region's navigation index plus one, an underscore, the day as yyyyMMdd and .jpg, so index 2 on 5
 * March 2013 gives iono_var_3_20130305.jpg.
 */
package com.alnera.iono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.DatePicker;
import android.widget.TextView;

import imageserver.ImageServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import se.quanovan.liba.ImageViewer;

@RunWith(RobolectricTestRunner.class)
public class IonoActivityTest {
    /**
     * Every map request path begins with this prefix, followed by the region number and the day,
     * as in PATH + "1_" + TODAY + ".jpg" for the first region today.
     */
    private static final String PATH = "/tjanster/jonomonitor/images/iono_var_";
    /**
     * Both are formatted once, when the class loads: TODAY in the yyyyMMdd form that map paths
     * use, and TODAY_LABEL in the yyyy-MM-dd form that the progress and status texts show.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
    private static final String TODAY_LABEL = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    /**
     * Created anew for every test in setUp, so its requests list holds only that test's requests.
     */
    private ImageServer server;
    /**
     * Kept so that tests can recreate, pause, stop and destroy the screen they started.
     */
    private ActivityController<IonoActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new ImageServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test, since each test creates its own server.
        server.stop();
    }

    /** Idles the UI thread until the condition holds, while the image loads run on their own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds. Each round sleeps 50 ms of real time so the loading threads can run,
        // then advances the main looper's clock by 50 ms so their posted results are handled,
        // about five seconds in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that never holds fails the test instead
        // of just ending the wait.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the screen; callers hold the server's lock, so that its answer comes after the start's layout, as on a device. */
    private IonoActivity startHeld() {
        // setup() takes the screen through create, start, resume and visible in one call, and that
        // already starts the first map load.
        controller = Robolectric.buildActivity(IonoActivity.class).setup();
        return controller.get();
    }

    private IonoActivity start() throws InterruptedException {
        IonoActivity activity;
        // The lock is released only after setup returns, so the server's answer can only come
        // after the screen is up.
        synchronized (server) {
            activity = startHeld();
        }
        awaitLoad(activity);
        return activity;
    }

    static void awaitLoad(final IonoActivity activity) throws InterruptedException {
        // A load counts as finished once its progress dialog has closed, whether it ended with a
        // map or with an error dialog.
        await(() -> !activity.mProgressDialog.isShowing());
    }

    private void awaitRequests(int count) throws InterruptedException {
        // Waits for an exact count, so a count that jumps past it without ever equalling it fails
        // after the timeout.
        await(() -> server.requests.size() == count);
    }

    /** Robolectric's spinner reports a selection twice, so a pick may ask for its map twice. */
    private void awaitMap(IonoActivity activity, String path) throws InterruptedException {
        // Both parts are needed: the right last path alone may hold before its answer arrives, and
        // a closed dialog alone may belong to the previous load.
        await(() -> lastRequest().equals(path) && !activity.mProgressDialog.isShowing());
    }

    private String lastRequest() {
        // Throws IndexOutOfBoundsException when the server has had no request yet.
        return server.requests.get(server.requests.size() - 1);
    }

    private static void pickDay(IonoActivity activity, int year, int month, int day) {
        // Opens the date picker from the menu, sets the day, presses OK and then idles the main
        // looper so the pick's handlers run; month is zero-based, as in Calendar and DatePicker.
        shadowOf(activity).clickMenuItem(R.id.menu_when);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsRegionsAndLoadsTodaysMapOfTheFirstRegion() throws Exception {
        IonoActivity activity;
        synchronized (server) {
            activity = startHeld();
            // Still showing because the held lock keeps the server from answering, and its message
            // names the first region and today.
            assertTrue(activity.mProgressDialog.isShowing());
            TextView message = activity.mProgressDialog.findViewById(android.R.id.message);
            assertEquals("Norra Norrland " + TODAY_LABEL, message.getText().toString());
        }
        awaitLoad(activity);
        // Four regions sit in the action bar's list navigation, and a fresh start selects the
        // first.
        assertEquals(4, activity.getSupportActionBar().getNavigationItemCount());
        assertEquals(0, activity.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals(PATH + "1_" + TODAY + ".jpg", lastRequest());
        // Exactly one request, so starting asked for a single map.
        assertEquals(1, server.requests.size());
        assertNotNull(activity.mReportImageView.getDrawable());
        String dayOfYear = Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // The status line appends the day of the year to the region and date shown in the progress
        // message.
        assertEquals("Norra Norrland " + TODAY_LABEL + ", dag " + dayOfYear, activity.mLocationTextView.getText().toString());
    }

    @Test
    public void aDayWithNoMapShowsTheError() throws Exception {
        IonoActivity activity = start();
        Calendar tomorrow = Calendar.getInstance();
        // The test relies on tomorrow having no map, so the load ends in the period error dialog,
        // whose message adds the region and the day.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(activity, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        awaitLoad(activity);
        ShadowAlertDialog error = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.errPeriodTitle), error.getTitle().toString());
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(activity.getString(R.string.errPeriodMessage) + ":\nNorra Norrland " + day, error.getMessage().toString());
        // The failed load clears the map that the start had loaded, instead of leaving it on
        // screen.
        assertNull(activity.mReportImageView.getDrawable());
    }

    @Test
    public void pickingARegionLoadsItsMapOnlyAfterASuccessfulLoad() throws Exception {
        IonoActivity activity;
        synchronized (server) {
            activity = startHeld();
            // Index 2 is selected while the first load is still held, and the count of one after
            // the load shows that this pick asked for nothing.
            activity.getSupportActionBar().setSelectedNavigationItem(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitLoad(activity);
        assertEquals(1, server.requests.size());
        // Once the first load has ended, a pick does load: index 3 asks for map 4.
        activity.getSupportActionBar().setSelectedNavigationItem(3);
        awaitMap(activity, PATH + "4_" + TODAY + ".jpg");
    }

    @Test
    public void whenOpensOnTheShownDayAndLoadsThePickedDay() throws Exception {
        IonoActivity activity = start();
        // The picker must open on the day shown, which after start is today.
        shadowOf(activity).clickMenuItem(R.id.menu_when);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        ShadowDialog.getLatestDialog().dismiss();

        // Calendar.MARCH is zero-based, so this picks 5 March 2013.
        pickDay(activity, 2013, Calendar.MARCH, 5);
        awaitLoad(activity);
        assertEquals(PATH + "1_20130305.jpg", lastRequest());
        // 31 days of January plus 28 of February plus 5 gives day 64.
        assertEquals("Norra Norrland 2013-03-05, dag 64", activity.mLocationTextView.getText().toString());
    }

    @Test
    public void refreshAsksForTheSameMapAgain() throws Exception {
        IonoActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        // Refresh sends a second request for the same path instead of keeping the shown map.
        awaitRequests(2);
        assertEquals(server.requests.get(0), server.requests.get(1));
    }

    @Test
    public void myLocationPicksTheRegionByLatitudeOrEndsWithItsDialogOrTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        IonoActivity activity = start();
        ShadowLocationManager locations = shadowOf(activity.mLocationManager);
        // With the network provider on, each my-location request shows the position dialog and
        // waits for a fix instead of asking to turn location on.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Each latitude must select the region at its own index; the last two lie only 0.02
        // degrees apart and must land in regions 2 and 3.
        double[] latitudes = {64.81, 61.81, 58.61, 58.59};
        for (int region = 0; region < latitudes.length; region++) {
            shadowOf(activity).clickMenuItem(R.id.menu_my_location);
            assertTrue(activity.mProgressDialogPosition.isShowing());
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(latitudes[region]);
            fix.setLongitude(18.0);
            // The simulated fix reaches the listener the screen registered; after idling, the
            // region is chosen, the dialog closes and the listener is gone, so every round starts
            // with no listener.
            locations.simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(region, activity.getSupportActionBar().getSelectedNavigationIndex());
            assertFalse(activity.mProgressDialogPosition.isShowing());
            assertTrue(locations.getLocationUpdateListeners().isEmpty());
        }
        // A request still waiting for its fix ends when its dialog is cancelled or the screen closes.
        shadowOf(activity).clickMenuItem(R.id.menu_my_location);
        // Back on the position dialog cancels it, and the cancel must unregister the waiting
        // listener.
        activity.mProgressDialogPosition.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mProgressDialogPosition.isShowing());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        shadowOf(activity).clickMenuItem(R.id.menu_my_location);
        // Destroying the screen while a request still waits must also unregister its listener.
        controller.pause().stop().destroy();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void myLocationWithTheProviderOffAsksToTurnItOn() throws Exception {
        IonoActivity activity = start();
        // With the network provider off, my location shows an error dialog instead of waiting for
        // a fix.
        shadowOf(activity.mLocationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(activity).clickMenuItem(R.id.menu_my_location);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.locationError), shadowOf(dialog).getTitle().toString());
        // The positive button must open the system location settings, started for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void helpShowsTheLegendAndAboutTheAppsDetails() throws Exception {
        IonoActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_help);
        // Finding legend_root shows that the help dialog inflated the legend layout.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.legend_root));

        shadowOf(activity).clickMenuItem(R.id.menu_about);
        String about = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Each of these strings must appear somewhere in the about dialog's message, in any order.
        int[] details = {R.string.app_name, R.string.app_version, R.string.app_url, R.string.app_support_email,
                R.string.app_support_phone, R.string.app_info, R.string.app_copyright};
        for (int detail : details) {
            assertTrue(about.contains(activity.getString(detail)));
        }
    }

    @Test
    public void tappingTheMapShowsItFullScreenUntilTapped() throws Exception {
        IonoActivity activity = start();
        activity.mReportImageView.performClick();
        // The tap starts ImageViewer; the intent is then used to build a real ImageViewer and
        // check what it shows.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), intent.getComponent().getClassName());
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        android.widget.ImageView image = viewer.findViewById(se.quanovan.liba.R.id.imageviewer_imageview);
        // Identity, not equality: the viewer must show the very drawable of the map view.
        assertTrue(image.getDrawable() == activity.mReportImageView.getDrawable());
        image.performClick();
        // A tap on the full-screen image finishes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void cancellingTheProgressStopsTheLoad() throws Exception {
        IonoActivity activity;
        synchronized (server) {
            activity = startHeld();
            // Cancelled while the server is held, so the request still reaches the server once the
            // lock is released, but its answer must be dropped.
            activity.mProgressDialog.cancel();
        }
        awaitRequests(1);
        // Ten rounds of 50 ms give the answer time to arrive and any posted result time to run
        // before the checks.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.mReportImageView.getDrawable());
        // The status line stays empty because no load ever finished.
        assertEquals("", activity.mLocationTextView.getText().toString());
    }

    @Test
    public void recreationKeepsTheDayRegionAndStatus() throws Exception {
        IonoActivity activity = start();
        activity.getSupportActionBar().setSelectedNavigationItem(2);
        awaitMap(activity, PATH + "3_" + TODAY + ".jpg");
        pickDay(activity, 2013, Calendar.MARCH, 5);
        awaitMap(activity, PATH + "3_20130305.jpg");
        // The requests made so far are counted, so that only the recreated screen's requests are
        // checked below.
        int before = server.requests.size();

        // recreate destroys the screen and builds a new one from its saved state.
        controller.recreate();
        IonoActivity recreated = controller.get();
        awaitMap(recreated, PATH + "3_20130305.jpg");
        // Had onCreate asked for a map, it would have been today's.
        for (String path : server.requests.subList(before, server.requests.size())) {
            assertEquals(PATH + "3_20130305.jpg", path);
        }
        assertEquals(2, recreated.getSupportActionBar().getSelectedNavigationIndex());
        // Svealand is the region at index 2, and day 64 is 5 March 2013, both restored from the
        // saved state.
        assertEquals("Svealand 2013-03-05, dag 64", recreated.mLocationTextView.getText().toString());
        assertNotNull(recreated.mReportImageView.getDrawable());
    }

    @Test
    public void leavingStoresTheRegionForTheNextStart() throws Exception {
        IonoActivity activity = start();
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        awaitMap(activity, PATH + "2_" + TODAY + ".jpg");
        // Leaving the screen through pause, stop and destroy stores the region index under the key
        // "region" in the default preferences.
        controller.pause().stop().destroy();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("region", -1));

        // start() uses the same server, so the new screen's request shows that it read the stored
        // index 1 and asked for map 2.
        IonoActivity next = start();
        assertEquals(1, next.getSupportActionBar().getSelectedNavigationIndex());
        assertEquals(PATH + "2_" + TODAY + ".jpg", lastRequest());
    }
}
