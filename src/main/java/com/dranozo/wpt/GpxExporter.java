/*
 * Two parts of GPX export. export only launches the system's create-document picker and suggests
 * waypoints.gpx as the name. writePoint turns one waypoint into a wpt element with an escaped name
 * and description.
 */
package com.dranozo.wpt;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

/**
 * Export of every waypoint to GPX: export asks for the file, WaypointActivity writes it.
 */
public class GpxExporter {

    /**
     * The chosen file comes back to the activity with request code 11.
     */
    public static void export(Activity activity) {
        Intent i = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("application/gpx+xml");
        i.putExtra(Intent.EXTRA_TITLE, "waypoints.gpx");
        activity.startActivityForResult(i, 11);
    }

    /**
     * The ampersand is replaced first; replacing it later would turn the & of each new entity into
     * &amp; again, so < would end up as &amp;lt;.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Ten decimals keep a re-imported point within the 1e-8 degrees that the duplicate check
     * allows.
     */
    public static String writePoint(WayPoint wpt) {
        // Locale.US forces a dot as the decimal separator; in a locale that uses a comma, the
        // coordinate would come out with a comma and would not parse back with Double.parseDouble.
        return String.format(Locale.US, "<wpt lat=\"%.10f\" lon=\"%.10f\">\n", wpt.location.getLatitude(),
                wpt.location.getLongitude())
            + " <name>" + escape(wpt.name) + "</name>\n"
            + " <desc>" + escape(wpt.description) + "</desc>\n"
            + "</wpt>\n";
    }
}
