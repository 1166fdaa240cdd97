/*
 * Binds rows from WayPointDatabase.query to wpt_row views by column index. A row layout is
 * inflated only when the list needs a new view, and bindView fills it. getWayPoint rebuilds a
 * WayPoint from the row at a given position.
 */
package waypoints;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dranozo.saildroid.R;
import com.dranozo.wpt.WayPoint;

/**
 * Rows of WayPointDatabase.query: _id, name, lat, lon, sq_distance, description. Each row shows
 * the name and the description.
 */
public class WayPointCursorAdapter extends CursorAdapter {

    public WayPointCursorAdapter(Activity activity, Cursor cursor) {
        // Flags 0 means the adapter registers no content observer and does not requery by itself.
        super(activity, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself.
        return LayoutInflater.from(context).inflate(R.layout.wpt_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.wpt_row_name)).setText(cursor.getString(1));
        ((TextView) view.findViewById(R.id.wpt_row_desc)).setText(cursor.getString(5));
    }

    /**
     * The waypoint of that row, with its database id.
     */
    public WayPoint getWayPoint(int position) {
        Cursor c = (Cursor) getItem(position);
        // Columns are read by index: 0 the id, 1 the name, 2 latitude, 3 longitude and 5 the
        // description; column 4, sq_distance, is not read here.
        return new WayPoint(c.getString(1), c.getDouble(2), c.getDouble(3), c.getString(5), c.getInt(0));
    }
}
