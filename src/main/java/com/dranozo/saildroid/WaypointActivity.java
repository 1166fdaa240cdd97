/*
 * Shows the active waypoint, the live distance and course to it, the current position, and a
 * selectable waypoint list with GPX import and export. A LocationTracker, started in onResume and
 * stopped in onPause, feeds the distance, course and position views and tells this activity when
 * the active waypoint changes. GPX files arrive as an ACTION_VIEW intent and are imported on each
 * resume. Export is written here when a request with code 11 returns a destination URI, and every
 * other activity result goes to the waypoint list view.
 */
package com.dranozo.saildroid;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.location.LocationTracker;
import app.location.WayPointListener;
import display.CustomDialog;

import com.dranozo.saildroid.view.CoordView;
import com.dranozo.saildroid.view.CourseToWptTextView;
import com.dranozo.saildroid.view.DistToWptTextView;
import com.dranozo.wpt.GpxExporter;
import com.dranozo.wpt.GpxImporter;
import com.dranozo.wpt.WayPoint;
import com.dranozo.wpt.WayPointDatabase;
import com.dranozo.wpt.WaypointSelectView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Waypoint selection edit screen
 *
 */
public class WaypointActivity extends SaildroidBaseActivity implements WayPointListener {
	private TextView waypointNameView;
	private WaypointSelectView waypointSelectView;
	private CoordView waypointCoordView;
    /**
     * Package-visible tracker that onCreate shares with the waypoint list through init.
     */
    LocationTracker navigator;
    private final View.OnClickListener activePanelListener = 
            new StopNavigationClickListener(this);

    private void clearIntent(Intent i) {
        // Clearing the action and data makes later importWaypoints calls on the same intent return
        // at once, so a resume does not import the same file again.
        i.setAction(null);
        i.setData(null);
    }
    
    public void importWaypoints(Intent intent) {
    try {
        // Only view intents carry a file to import, so launches without one do nothing.
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return;
        }
        Uri fileUri = intent.getData();
        // set when the import failed and the error dialog must be shown
        boolean importFailed = false;
        InputStream in = null;
        String filePath = null;
        Log.d("WPTIMPORT", "Importing GPX file at " + fileUri);

        if (fileUri != null) {
            String scheme = fileUri.getScheme();

            // File URIs are opened by path and content URIs through a read-only descriptor; any
            // other scheme, such as http, marks the import as failed.
            if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                //use the fileUri.getPath()
                filePath = fileUri.getPath();

                if (filePath != null) {
                    Log.d("WPTIMPORT", "file! " + filePath);
                    in = new FileInputStream(filePath);
                }
            }
            else if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
                Log.d("WPTIMPORT","content! ");
                ParcelFileDescriptor pf = getContentResolver().openFileDescriptor(fileUri, "r");
                if (pf != null) {
                    // Closing this stream also closes the descriptor.
                    in = new ParcelFileDescriptor.AutoCloseInputStream(pf);
                }
            }
            else {
                importFailed = true;
                Log.d("WPTIMPORT","other! " + scheme);
            }
        }
        // A null URI leaves in null and importFailed false, so the intent is cleared and no dialog
        // appears.
        if (in != null) {

            try {
                GpxImporter.importWayPoints(GpxImporter.parse(in), this);
                // The list is refreshed only after the parse and import succeed.
                waypointSelectView.refreshList(null);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                importFailed = true;
            } catch (SAXException e) {
                e.printStackTrace();
                importFailed = true;
            } catch (IOException e) {
                e.printStackTrace();
                importFailed = true;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The intent is cleared even after a failed import, so the error dialog shows only once.
        clearIntent(intent);
        if (!importFailed) {
            return;
        }
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	}
	// Reached only on failure, because successful imports returned above.
	CustomDialog dialog = new CustomDialog(this);

    dialog.setNegativeButton("OK", null);
    dialog.setMessage(R.string.wpt_import_error);
    dialog.setTitle(R.string.wpt_import_error_title);
    dialog.show();
    }

    /*
     * WAYPOINT LISTENER
     */
    @Override
    public void onWaypointChanged(WayPoint wp) {
        // A null waypoint means none is active, so the coordinates are cleared and a placeholder
        // name is shown.
        if (wp != null) {
            waypointCoordView.setLocation(wp.getLocation());
            waypointNameView.setText(wp.getName());
        } else {
            waypointCoordView.setLocation(null);
            waypointNameView.setText(R.string.no_active);
        }
    }
    
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
    	super.onActivityResult(reqCode, resultCode, data);
    	// Code 11 with RESULT_OK means a destination was chosen for export; cancelled or other
    	// requests go to the list view.
    	if (resultCode == Activity.RESULT_OK && reqCode == 11) {
    		Log.d("WaypointActivity","onactivityResult " + reqCode + " " + resultCode + " " + data.getData());
    		try {

				OutputStream out = getContentResolver().openOutputStream(data.getData());

				// Output is encoded as UTF-8 to match the XML declaration written next.
				OutputStreamWriter writer = new OutputStreamWriter(out,"UTF-8");
				// Every stored waypoint is exported, all inside one gpx 1.1 root element.
				List<WayPoint> waypoints = WayPointDatabase.getInstance().getAll();

				writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
				writer.write("<gpx version=\"1.1\"\n" +
						" creator=\"Saildroid\"\n"+
						"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"+
						"xmlns=\"http://www.topografix.com/GPX/1/1\"\n" +
						"xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\">\n");
				for (WayPoint waypoint : waypoints) {
					writer.write(GpxExporter.writePoint(waypoint));
					Log.d("WaypointActivity", "write "+GpxExporter.writePoint(waypoint));
				}
				writer.write("</gpx>\n");
                writer.flush();
                writer.close();
                out.close();
				Toast.makeText(this, "export waypoints done", Toast.LENGTH_SHORT).show();
			} catch (FileNotFoundException e) {
				// Failures are reported in a short toast that includes the exception message.
				Toast.makeText(this, "file not found error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			} catch (IOException e) {
				Toast.makeText(this, "error writing file:" + e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else
            waypointSelectView.handleActivityResult(reqCode, resultCode, data);
    }

	/*
	 * 
	 * LIFECYCLE
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getSupportActionBar().hide();
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The tracker and its waypoint listener are set up before the layout, and the view
        // listeners are added once setContentView has created the views.
        navigator = new LocationTracker(this);
        navigator.addWaypointListener(this);

		setContentView(R.layout.waypoint);

		DistToWptTextView distView = 
		    (DistToWptTextView)
                findViewById(R.id.TextDist);
        
		CourseToWptTextView courseView = 
		    (CourseToWptTextView)
                findViewById(R.id.TextCourseToWpt);

		CoordView currentLocView = 
		        (CoordView)
		            findViewById(R.id.current_location);
        navigator.addNavigationListener(distView);
        navigator.addNavigationListener(courseView);
        navigator.addLocationListener(currentLocView);

		waypointCoordView = (CoordView)findViewById(R.id.wpt_location);
		waypointNameView = (TextView)findViewById(R.id.wpt_name);
		// Tapping the active waypoint panel goes to activePanelListener.
		findViewById(R.id.active_waypoint_panel).setOnClickListener(activePanelListener);
		
        TextView distUnitView = (TextView)findViewById(R.id.TextDistUnit);
        if (distUnitView != null) {
            distUnitView.setText(UnitFormatter.getInstance(this).getDistanceUnitLabel());
        }

        waypointSelectView = (WaypointSelectView)findViewById(R.id.wpt_select_view);
        if (waypointSelectView != null) {
            // init gives the list this activity and the shared tracker.
            waypointSelectView.init(this, navigator);
        }
        waypointSelectView.enableImportExport();
    }
	
	/*
	 *
	 * LIFECYCLE
	 *
	 */

    @Override public void onPause() {
        super.onPause();
        // Location tracking runs only while the screen is in the foreground.
        navigator.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        navigator.start();
        // Import runs on each resume, so an intent delivered at launch is handled once the tracker
        // is running.
        importWaypoints(this.getIntent());
    }
    
    /*
     * MISC EVENT HANDLERS
     */

	@Override public void onStart() {
	    super.onStart();
	}
}
