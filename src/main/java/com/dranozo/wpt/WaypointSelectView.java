/*
 * A list of all stored waypoints with add, delete-all, import, export and sort buttons, kept in
 * step with the location tracker it registers with. init inflates the compact or full layout,
 * wires the listeners, builds the cursor adapter and then applies the saved sort order. Location
 * updates, sort changes and edit results call refreshList, which requeries the database and swaps
 * the adapter's cursor. The host activity must pass its activity results to handleActivityResult,
 * which handles request codes 0 (new), 1 (edit) and 2 (import).
 */
package com.dranozo.wpt;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dranozo.saildroid.R;

import display.CustomDialog;
import common.Styleable;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import app.location.LocationCallback;
import app.location.LocationTracker;

import org.xml.sax.SAXException;

import waypoints.SortOrder;
import waypoints.WayPointCursorAdapter;

public class WaypointSelectView extends RelativeLayout implements LocationCallback {
    /**
     * The listener classes in this package read the package-private fields here.
     */
    LocationTracker locationProvider;
    private TextView countView;
    WayPointCursorAdapter adapter;
    Activity activity;
    /**
     * Drawable ids from the ic_sort_az and ic_sort_distance theme attributes, or 0 when an
     * attribute is absent.
     */
    private final int sortAzIconId;
    private final int sortDistanceIconId;
    private ImageButton sortButton;
    private final boolean compact;
    /**
     * Saved to preferences by ordinal under "sortwptsby".
     */
    SortOrder sortOrder = SortOrder.AZ;
    private final View.OnClickListener addListener = new AddWayPointClickListener(this);
    private final View.OnClickListener deleteAllListener = new DeleteAllClickListener(this);
    private final View.OnClickListener importListener = new ImportClickListener(this);
    private final View.OnClickListener exportListener = new ExportClickListener(this);
    private final View.OnClickListener sortListener = new SortClickListener(this);
    private final AdapterView.OnItemClickListener itemClickListener = new WayPointItemClickListener(this);

    private SortOrder getSortBy() {
        return sortOrder;
    }

    final void openImportPicker() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type can be picked; the content is checked only when it is parsed.
        i.setType("*/*");
        // request code 2: waypoint import
        activity.startActivityForResult(i, 2);
    }

    private void saveSortPref() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("sortwptsby", getSortBy().ordinal());
        // commit writes synchronously, so the order is stored before the icon and list change.
        editor.commit();

    }

    final void setSortBy(SortOrder sortBy) {
        sortOrder = sortBy;
        saveSortPref();
        // The button shows the order a click switches to: the A–Z icon while sorting by distance,
        // and the distance icon otherwise.
        int id = sortOrder == SortOrder.DISTANCE ? sortAzIconId : sortDistanceIconId;
        Drawable icon = ResourcesCompat.getDrawable(activity.getResources(), id, activity.getTheme());
        sortButton.setImageDrawable(icon);

        refreshList(null);
    }

    @Override
    public void onLocationUpdate(Location loc) {
        refreshList(loc);
    }

    public void enableImportExport() {
        findViewById(R.id.wpt_import_button).setEnabled(true);
        findViewById(R.id.wpt_export_button).setEnabled(true);
    }

    public void init(Activity activity, LocationTracker locationProvider) {

        this.activity = activity;
        this.locationProvider = locationProvider;

        // Each location update from the tracker requeries the list from the new position.
        locationProvider.addLocationListener(this);
        if(compact) {
        inflate(getContext(), R.layout.wpt_select_compact, this);}
        else {
            inflate(getContext(), R.layout.wpt_select, this);
        }
        findViewById(R.id.wpt_add_button).setOnClickListener(addListener);
        findViewById(R.id.wpt_delete_button).setOnClickListener(deleteAllListener);
        findViewById(R.id.wpt_import_button).setOnClickListener(importListener);
        findViewById(R.id.wpt_export_button).setOnClickListener(exportListener);
        sortButton = findViewById(R.id.wpt_sort_button);
        sortButton.setOnClickListener(sortListener);
        countView = findViewById(R.id.wpt_list_nr_wpts);

        Location loc = locationProvider.getLastKnownLocation();

        WayPointDatabase db = WayPointDatabase.getInstance();

        // This first query uses the default AZ order; setSortBy at the end requeries with the
        // saved order.
        Cursor cursor = db.query(null, loc, getSortBy());

        ListView lv = findViewById(R.id.list);

        adapter = new WayPointCursorAdapter(activity, cursor);

        // The count view is optional; a layout without it skips the count.
        if (countView != null) {

            countView.setText(Integer.toString(cursor.getCount()));
        }

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemClickListener);
        // Must run after the adapter exists and before setSortBy, because setSortBy saves the
        // order and calls refreshList, which swaps the adapter's cursor.
        getSortByFromPref();

        setSortBy(sortOrder);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // request codes: 0 new waypoint, 1 edit existing waypoint, 2 import
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Uri currentUri = data.getData();

                ContentResolver cr = activity.getContentResolver();
                // try-with-resources closes the stream after parsing, also when parsing throws.
                try (InputStream stream = cr.openInputStream(currentUri)) {
                    GpxImporter.importWayPoints(GpxImporter.parse(stream), activity);
                } catch (IOException | ParserConfigurationException | SAXException e) {
                    CustomDialog d = new CustomDialog(activity);
                    d.setNegativeButton("OK", null);
                    d.setMessage(R.string.wpt_import_error);
                    d.setTitle(R.string.wpt_import_error_title);
                    d.show();
                }
            }
        } else {

            if (resultCode == Activity.RESULT_OK) {
                // The waypoint EditOkClickListener put under "result".
                WayPoint result = data.getParcelableExtra("result");
                if (requestCode == 0) {
                    WayPointDatabase.getInstance().insert(result);
                } else if (requestCode == 1) {
                    // Updates the row with the result's id. If the tracker is heading to that
                    // waypoint, it gets the edited copy so the target follows the change.
                    WayPointDatabase.getInstance().update(result);
                    WayPoint wpt = locationProvider.getWaypoint();
                    if (wpt != null && wpt.id == result.id) {
                        locationProvider.setWaypoint(result);
                    }
                }
                refreshList(null);
            }
        }
    }

    public void refreshList(Location loc) {
        // A null location falls back to the tracker's last known one; if that is also null, every
        // row gets distance -1.
        Location fromLoc = loc == null ? locationProvider.getLastKnownLocation() : loc;

        Cursor cursor = WayPointDatabase.getInstance().query(null, fromLoc, getSortBy());

        if (countView != null) {
            countView.setText(Integer.toString(cursor.getCount()));
        }
        // changeCursor also closes the previous cursor.
        adapter.changeCursor(cursor);
    }

    public WaypointSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.WaypointSelectViewAttrs);
        // Index 0 of Styleable.WaypointSelectViewAttrs picks the compact layout in init; false
        // when unset.
        compact = a.getBoolean(0, false);
        a.recycle();

        TypedArray icons = context.obtainStyledAttributes(attrs,
                new int[] {
                        R.attr.ic_sort_az,
                        R.attr.ic_sort_distance
                });

        sortAzIconId = icons.getResourceId(0, 0);
        sortDistanceIconId = icons.getResourceId(1, 0);

        icons.recycle();

    }

    private void getSortByFromPref() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        int selectedIntVal = settings.getInt("sortwptsby", 0);
        // The stored ordinal must lie within SortOrder.values(); 0 is the default when nothing is
        // stored.
        sortOrder = SortOrder.values()[selectedIntVal];

    }

}
