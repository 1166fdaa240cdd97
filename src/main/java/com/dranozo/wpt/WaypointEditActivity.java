/*
 * Full-screen editor for one waypoint's name, description and coordinates. onCreate finds the
 * views, wires the OK, cancel and current-location buttons, and loads either the waypoint passed
 * under "wpt" or a new one named WayPoint. The listeners share the package-private view and
 * waypoint fields. Current location rewrites the waypoint and reloads the views, OK copies the
 * views back into it and returns it, and cancel returns nothing.
 */
package com.dranozo.wpt;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dranozo.saildroid.R;
import com.dranozo.saildroid.SaildroidBaseActivity;
import com.dranozo.saildroid.view.CaltaNoView;

import display.Coordinate;

public class WaypointEditActivity extends SaildroidBaseActivity {
    private final String TAG = "WaypointEditActivity";
    /**
     * Built with the activity object; they store only the reference and reach the views on click,
     * after onCreate has assigned them.
     */
    private final View.OnClickListener okListener = new EditOkClickListener(this);
    private final View.OnClickListener cancelListener = new EditCancelClickListener(this);
    private final View.OnClickListener currentLocationListener = new CurrentLocationClickListener(this);

    private Button currentLocationButton;

    CaltaNoView caltaNo;
    EditText descriptionEdit;
    EditText nameEdit;
    WayPoint wayPoint;


    /**
     * caltaNo, nameEdit and descriptionEdit must already be looked up, so this runs only after
     * onCreate's findViewById calls.
     */
    final void loadWayPoint(WayPoint wpt) {

        this.wayPoint = wpt;
        caltaNo.setCoord(new Coordinate(wpt.location));
        nameEdit.setText(wayPoint.name);
        descriptionEdit.setText(wayPoint.description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.waypoint_edit);

        caltaNo = (CaltaNoView)findViewById(R.id.wpt_coord);
        ((Button)findViewById(R.id.wpt_ok)).setOnClickListener(okListener);
        ((Button)findViewById(R.id.wpt_cancel)).setOnClickListener(cancelListener);
        currentLocationButton = (Button)findViewById(R.id.CurrentLocation);
        currentLocationButton.setOnClickListener(currentLocationListener);
        nameEdit = (EditText)findViewById(R.id.wpt_name);
        descriptionEdit = (EditText)findViewById(R.id.wpt_desc);


        Bundle extras = getIntent().getExtras();
        WayPoint wpt = null;
        if (extras != null) {
            wpt = extras.getParcelable("wpt");
            if (wpt == null) {
                // No waypoint passed in: start editing a new one
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                wpt = new WayPoint(loc);
                wpt.name = "WayPoint";
            }
        }
        // Reached when no extras were passed, as from the add button, giving a new waypoint at a
        // blank Location.
        if (wpt == null) {
            Location loc = new Location(LocationManager.GPS_PROVIDER);
            wpt = new WayPoint(loc);
            wpt.name = "WayPoint";
        }

        loadWayPoint(wpt);
    }
}
