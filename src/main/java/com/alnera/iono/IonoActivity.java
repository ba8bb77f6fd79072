/*
 * Shows a dated image for a region picked from an action bar list, building the image URL from the
 * region's list position and the chosen date and loading it into an AsyncImageView. The date is
 * kept as three int fields, and updateDate turns them into mCurrentDate and mDateLabel, which
 * refresh and the status text read. Any change of date must therefore run updateDate before
 * refresh. The image load listener drives a progress dialog and, after a successful load, writes
 * the status text and sets mIsValidForRefreshByLocation. From then on, selecting another region in
 * the action bar, by hand or from a latitude fix, reloads the image. The selected region index is
 * saved to default shared preferences in onStop and read back at creation, while date, flag and
 * status text survive recreation through the instance state bundle.
 */
package com.alnera.iono;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import greendroid.widget.AsyncImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import se.quanovan.liba.ImageViewer;

public class IonoActivity extends SherlockActivity implements ActionBar.OnNavigationListener {
    /**
     * Ids passed to showDialog; onCreateDialog builds each dialog, and onPrepareDialog adjusts the
     * date picker each time it is shown.
     */
    private static final int DIALOG_ID_DATE = 0;
    private static final int DIALOG_ID_HELP = 1;
    private static final int DIALOG_ID_ABOUT = 2;
    private static final String URL_BASE = "https://alnera.lantmateriet.se/tjanster/jonomonitor/images/iono_var_";

    /**
     * Bundle keys used by onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private static final String STATE_KEY_M = "m";
    private static final String STATE_KEY_D = "d";
    private static final String STATE_KEY_Y = "y";
    private static final String STATE_KEY_STATUS = "status";
    private static final String STATE_KEY_REFRESH_BY_LOCATION = "RefreshByLocation";

    /**
     * Preference key holding the action bar navigation index, written in onStop and read in
     * initComponents with default 0.
     */
    private static final String KEY_REGION = "region";

    /** Whether a change of the selected region should refresh the image */
    protected boolean mIsValidForRefreshByLocation = false;
    private ActionBar mActionBar;
    TextView mLocationTextView;
    AsyncImageView mReportImageView;
    Context mContext;

    private String[] mRegions;
    private ArrayAdapter<CharSequence> mRegionsArrayAdapter;

    /** Progress balloon during image load */
    ProgressDialog mProgressDialog;
    /** Progress balloon during location request */
    ProgressDialog mProgressDialogPosition;

    private SharedPreferences mSettings;

    LocationManager mLocationManager;
    LocationListener mLocationListener;
    private AdapterView.OnItemSelectedListener mLocationOnItemClickListener;
    private AsyncImageView.OnImageViewLoadListener mImageViewLoadListener;
    private DialogInterface.OnCancelListener mCancelRefreshListener;

    /**
     * Set to region name plus date label when a load starts, and reused in the failure message so
     * the error names the request that failed.
     */
    String mReport = "";
    /**
     * Selected date in Calendar conventions: month is zero-based (0 to 11), the same convention
     * DatePickerDialog uses, so values pass between them unchanged.
     */
    int mPeriod_mYear;
    int mPeriod_mMonth;
    int mPeriod_mDay;

    /**
     * Date as yyyy-MM-dd, derived by updateDate and shown in the progress message and status text.
     */
    String mDateLabel;
    /**
     * Derived from the three period fields by updateDate; refresh formats it into the file name
     * and updateTexts into the day of year.
     */
    private Date mCurrentDate;
    
    /**
     * Hands the currently displayed drawable to ImageViewer through its static setter before
     * starting it, so the viewer shows whatever the image view holds at that moment.
     */
    public void onClickReport(View v) {
        ImageViewer.setDrawable(mReportImageView.getDrawable());
        Intent intent = new Intent(getApplicationContext(), ImageViewer.class);
        startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iono);
        
        mContext = this;

        mActionBar = getSherlock().getActionBar();
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        mActionBar.setDisplayShowTitleEnabled(true);

        mRegions = getResources().getStringArray(R.array.area_array);
        // Positions in this adapter are the region indices used throughout: refresh adds one to
        // build the area id, onStop persists them, and the location listener selects them by
        // latitude.
        mRegionsArrayAdapter = ArrayAdapter.createFromResource(getSupportActionBar()
                        .getThemedContext(), R.array.area_array,
                        R.layout.sherlock_spinner_item);
        mRegionsArrayAdapter
                .setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(mRegionsArrayAdapter,
                        this);

        // Components must exist before listeners: initListners attaches to mReportImageView and
        // both progress dialogs created here.
        initComponents();
        initListners();
        
        // initComponents only set the date fields via setToday, so the derived date and label are
        // built here before any refresh reads them.
        updateDate();
        
        // On recreation the first load is skipped here; onRestoreInstanceState later replaces the
        // date with the saved one.
        if (savedInstanceState == null) {
            refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_iono, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Selecting a region reloads only after a first successful load has set the flag, so the
        // selection restored during initComponents does not start a second download.
        if (mIsValidForRefreshByLocation)
            refresh();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.menu_my_location:
            updateRegionByPosition();
            break;

        case R.id.menu_when:
            showDialog(DIALOG_ID_DATE);
            break;

        case R.id.menu_refresh:
            refresh();
            break;

        case R.id.menu_help:
            showDialog(DIALOG_ID_HELP);
            break;

        case R.id.menu_about:
            showDialog(DIALOG_ID_ABOUT);
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
    
    /*  -----------------------------------------------------------------------
    /* Life cycle hooks
    /* ----------------------------------------------------------------------*/
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        switch (id) {
        case DIALOG_ID_DATE:
            // Built once with the date fields current at that time; later showings are brought up
            // to date in onPrepareDialog.
            dialog = new DatePickerDialog(this, mDateSetListener, mPeriod_mYear,
                            mPeriod_mMonth, mPeriod_mDay);
            break;

        case DIALOG_ID_HELP:

            // The help dialog shows the legend layout inflated from resources.
            LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.legend,
                            (ViewGroup) findViewById(R.id.legend_root));

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(layout);
            builder.setTitle(R.string.quanovan_help);
            builder.setPositiveButton(android.R.string.ok, null);
            dialog = builder.create();

            break;

        case DIALOG_ID_ABOUT:
            builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.quanovan_about);

            final String message = String.format("%s %s\n\n%s\n%s\n%s\n\n%s\n%s",
                            mContext.getString(R.string.app_name),
                            mContext.getString(R.string.app_version),
                            mContext.getString(R.string.app_url),
                            mContext.getString(R.string.app_support_email),
                            mContext.getString(R.string.app_support_phone),
                            mContext.getString(R.string.app_info),
                            mContext.getString(R.string.app_copyright));
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, null);

            dialog = builder.create();

            break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        DatePickerDialog datePickerDialog;

        switch (id) {
        case DIALOG_ID_DATE:
            datePickerDialog = (DatePickerDialog) dialog;
            // Needed because showDialog reuses the dialog built earlier, which would otherwise
            // still show the date from its first creation.
            datePickerDialog.updateDate(mPeriod_mYear, mPeriod_mMonth, mPeriod_mDay);
            break;
        }
    }

    // Reload date from instance state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        
        // Runs after onCreate, which has already set today's date; these saved values override it.
        mPeriod_mYear = savedInstanceState.getInt(STATE_KEY_Y);
        mPeriod_mMonth = savedInstanceState.getInt(STATE_KEY_M);
        mPeriod_mDay = savedInstanceState.getInt(STATE_KEY_D);
        mIsValidForRefreshByLocation = savedInstanceState
                        .getBoolean(STATE_KEY_REFRESH_BY_LOCATION);
        // Re-derives mCurrentDate and mDateLabel from the restored fields so the next refresh uses
        // the saved date.
        updateDate();
        mLocationTextView.setText(savedInstanceState.getString(STATE_KEY_STATUS));        
        super.onRestoreInstanceState(savedInstanceState);
    }

    // Save state in instance state
    @Override
    protected void onSaveInstanceState(Bundle outState) {        
        outState.putInt(STATE_KEY_Y, mPeriod_mYear);
        outState.putInt(STATE_KEY_M, mPeriod_mMonth);
        outState.putInt(STATE_KEY_D, mPeriod_mDay);
        outState.putBoolean(STATE_KEY_REFRESH_BY_LOCATION,
                        mIsValidForRefreshByLocation);
        // The status text is saved as shown, so a restored screen keeps the region and date line
        // from the last successful load.
        outState.putString(STATE_KEY_STATUS, mLocationTextView.getText().toString());
        super.onSaveInstanceState(outState);
    }
    
    protected void onStop() {
        super.onStop();
        // store preferences
        
        SharedPreferences.Editor ed = mSettings.edit();
        
        // The selected navigation index is stored on every stop; commit writes synchronously
        // before onStop returns.
        int key = mActionBar.getSelectedNavigationIndex();
        ed.putInt(KEY_REGION, key);
        ed.commit();

    }

    @Override
    protected void onDestroy() {
        // A location request still waiting for its fix ends with the screen.
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }


    /*  -----------------------------------------------------------------------
    /* Supporting methods
    /* ----------------------------------------------------------------------*/
 
    void refresh() {
        // The area id is the list position plus one; position 2 gives id "3" and a file name of
        // "3_" followed by the date as yyyyMMdd and ".jpg".
        int key = mActionBar.getSelectedNavigationIndex(); 
        key = key + 1;
        String areaId = Integer.toString(key);       
        
        // yyyyMMdd uses the date only, so the time of day carried by mCurrentDate does not affect
        // the URL.
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(mCurrentDate);
        String fileName = areaId + "_" + dateStr + ".jpg";
        String url = URL_BASE + fileName;
        
        mReportImageView.setUrl(null);
        mReportImageView.setUrl(url);
        // Starting the load fires the listener set in initListners, which shows the progress
        // dialog and handles success or failure.
        mReportImageView.reload(true);
    }

    void updateDate() {        
        
        
        // getInstance starts from the current moment, and set replaces only year, month and day,
        // so the time of day stays that of the call.
        Calendar cal = Calendar.getInstance();
        cal.set(mPeriod_mYear, mPeriod_mMonth, mPeriod_mDay);
        mCurrentDate = cal.getTime();
        
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        mDateLabel = sdf.format(mCurrentDate);        

    }
    
    void updateTexts() {
        String area, date, dayOfYear;

        // The region name comes from the adapter at the selected index, matching the entry in the
        // action bar list.
        area = mRegionsArrayAdapter.getItem(mActionBar.getSelectedNavigationIndex()).toString();
        // get the day of year
        SimpleDateFormat sdf = new SimpleDateFormat("D");
        // Pattern "D" is day of year, e.g. 32 for the first of February, giving a line like
        // region, date, ", dag 32".
        dayOfYear = sdf.format(mCurrentDate);
        date = mDateLabel + ", dag " + dayOfYear;
        
        mLocationTextView.setText(area + " " + date);
    }

    /**
     * setToday only fills the date fields; the saved region index is applied here, before the
     * listeners exist and while the flag is false, so it does not trigger a load.
     */
    private void initComponents() {

        // create global settings reference
        mSettings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Used by updateRegionByPosition to request fixes and by the listeners to stop them.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Initiate holding text field
        mLocationTextView = (TextView) findViewById(R.id.iono_location_textView);

        // Initiate image refresh dialog field
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle(R.string.calculating);
        // Cancelable so that backing out fires mCancelRefreshListener, which stops the image
        // download.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setIndeterminate(true);

        // Initiate progress dialog field for location refresh
        mProgressDialogPosition = new ProgressDialog(this);
        mProgressDialogPosition.setMessage(getString(R.string.requestingPosition));
        mProgressDialogPosition.setIndeterminate(true);
        // Cancelable so that backing out stops location updates through the cancel listener set in
        // initListners.
        mProgressDialogPosition.setCancelable(true);

        mReportImageView = (AsyncImageView) findViewById(R.id.iono_report_imageView);

        // init current date
        setToday();
        // init current nav item
        mActionBar.setSelectedNavigationItem(mSettings.getInt(KEY_REGION, 0));


    }

    /**
     * Must run after initComponents, since it attaches listeners to the image view and to both
     * progress dialogs.
     */
    private void initListners() {
        // Create location listener.
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                // Updates are removed on the first fix, so each location request selects a region
                // at most once.
                mLocationManager.removeUpdates(mLocationListener);

                // Latitude bands from north to south: at or above 64.8 gives 0, from 61.8 to below
                // 64.8 gives 1, from 58.6 to below 61.8 gives 2, below 58.6 gives 3; a latitude of
                // 60.0 selects index 2.
                double lat = location.getLatitude();
                int key;
                // -- Convert latitude to region index, north to south

                if (lat >= 64.8f) {
                    key = 0;
                } else if (lat < 64.8f && lat >= 61.8f) {
                    key = 1;
                } else if (lat < 61.8f && lat >= 58.6f) {
                    key = 2;
                } else if (lat < 58.6f) {
                    key = 3;
                } else {
                    // Reached only for NaN, where every comparison is false, and then falls back
                    // to the first region.
                    key = 0;
                }
                
                // -- Set selected region from latitude

                mActionBar.setSelectedNavigationItem(key);

                // Selecting the item reaches onNavigationItemSelected, which reloads the image if
                // a load has already succeeded.
                mProgressDialogPosition.dismiss();

            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };

        // Create ActionBar pulldown listener.
        mLocationOnItemClickListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                if (mIsValidForRefreshByLocation)
                    refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        };


        // Create the image download listener
        mImageViewLoadListener = new AsyncImageView.OnImageViewLoadListener() {
            // called when image loading started
            public void onLoadingStarted(AsyncImageView view) {

                // The old status text is cleared, so it stays empty until a load succeeds.
                mLocationTextView.setText("");
                String area = mRegionsArrayAdapter.getItem(mActionBar.getSelectedNavigationIndex()).toString();
                mReport = area + " "
                                + mDateLabel;
                mProgressDialog.setMessage(mReport);
                mProgressDialog.show();
            }

            // called when image loading ended successfully
            public void onLoadingEnded(AsyncImageView view, Bitmap bmImg) {
                // Dismisses the progress dialog before writing the new status text.
                reset();

                updateTexts();

                // Set only on success; a failed first load leaves region changes without a reload
                // until some load succeeds.
                mIsValidForRefreshByLocation = true;
            }

            // called when image loading ended with error
            public void onLoadingFailed(AsyncImageView view, Throwable e) {
                // Failure keeps the flag and status text as they were and reports the request held
                // in mReport.
                reset();
                // Show the error download
                String msg = getText(R.string.errPeriodMessage).toString()
                                + ":\n" + mReport;
                String title = getText(R.string.errPeriodTitle).toString();

                // Not cancelable, so the user must press OK to close the error.
                AlertDialog.Builder builder = new AlertDialog.Builder(IonoActivity.this);
                builder.setMessage(msg);
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setTitle(title);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                AlertDialog alert = builder.create();
                alert.show();
            }
            
            // Function to dismiss the progress dialog
            private void reset() {
                // Exceptions from dismiss are ignored so a dialog that cannot be dismissed does
                // not break the load callbacks.
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // Add the listener to the imageView
        mReportImageView.setOnImageViewLoadListener(mImageViewLoadListener);
        // Stop loading when the progress dialog is cancelled
        mCancelRefreshListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Exceptions from stopLoading are ignored, so cancelling never fails even when no
                // load is running.
                try {
                    mReportImageView.stopLoading();
                } catch (Exception e) {
                }
            }
        };
        
        mProgressDialog.setOnCancelListener(mCancelRefreshListener);
        // Stop the location request when its dialog is cancelled
        mProgressDialogPosition.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Without this, a later fix would still change the region after the user gave up
                // waiting.
                mLocationManager.removeUpdates(mLocationListener);
            }
        });
    }
    
    // ///////////////////////////////////////////////////////////////////////
    // OnDateSetListener listens to date picking events
    // ///////////////////////////////////////////////////////////////////////
    private DatePickerDialog.OnDateSetListener mDateSetListener = 
                    new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
            mPeriod_mYear = year;
            mPeriod_mMonth = monthOfYear;
            mPeriod_mDay = dayOfMonth;
            // updateDate must come first because refresh reads mCurrentDate, which would otherwise
            // still hold the previous date.
            updateDate();
            refresh();
        }
    };

    /**
     * Sets only the raw fields; callers must run updateDate before anything reads mCurrentDate or
     * mDateLabel.
     */
    private void setToday() {
        Calendar c = Calendar.getInstance();
        mPeriod_mYear = c.get(Calendar.YEAR);
        mPeriod_mMonth = c.get(Calendar.MONTH);
        mPeriod_mDay = c.get(Calendar.DAY_OF_MONTH);

    }

    private void updateRegionByPosition() {
        // Only the network provider is used; when it is disabled no request is made, and the user
        // is offered the location settings screen instead.
        if (mLocationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Minimum interval of 120000 ms (2 minutes) and a minimum distance of 1000 m. The
            // position dialog is dismissed in onLocationChanged, or cancelled by the user.
            mLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 120000, 1000,
                            mLocationListener);
            mProgressDialogPosition.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.locationError);
            builder.setMessage(R.string.locationActivate)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                                final DialogInterface dialog,
                                                                final int id) {
                                                    startActivityForResult(
                                                                    new Intent(
                                                                                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                                                    0);
                                                }
                                            })
                            .setNegativeButton(android.R.string.no,
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                                final DialogInterface dialog,
                                                                final int id) {
                                                    mProgressDialog.cancel();
                                                }
                                            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    };

}
