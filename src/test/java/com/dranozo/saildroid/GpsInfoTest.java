/*
 * Robolectric tests of GpsInfoActivity, driven through the helpers of SailTestBase. They cover
 * permission and provider state, and a fix's status, altitude, time and coordinates in both
 * coordinate formats. They also cover the sky plot fed from a simulated GnssStatus. Permission,
 * providers and preferences are set before each activity is built.
 */
package com.dranozo.saildroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

public class GpsInfoTest extends SailTestBase {

    /**
     * Time 0 makes the shown time 00:00:00; a null altitude leaves the fix without one, which the
     * screen shows as No data.
     */
    private static Location fixAt(double lat, double lon, Double altitude) {
        Location loc = fix(lat, lon);
        loc.setTime(0);
        if (altitude != null) {
            loc.setAltitude(altitude);
        }
        return loc;
    }

    @Test
    public void withoutPermissionStatusSaysSo() {
        GpsInfoActivity a = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        // Without grantLocationWithGps the status reads no permission, and up navigation leads to
        // SailDroid.
        assertEquals("no permission", text(a, R.id.gps_info_status));
        assertEquals(SailDroid.class.getName(), a.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void fixShowsStatusAltitudeTimeAndCoordinatesInTheChosenFormat() {
        grantLocationWithGps();
        GpsInfoActivity a = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        sendFix(fixAt(-33.5, 18.25, 12.6));
        View root = a.getWindow().getDecorView();
        assertEquals("fix", text(root, R.id.gps_info_status));
        // 12.6 m is rounded to whole metres, giving 13m.
        assertEquals("13m", text(root, R.id.gps_info_alt));
        assertEquals("00:00:00", text(root, R.id.gps_info_time));
        View coords = a.findViewById(R.id.current_location);
        // The default format is degrees and minutes: -33.5 is 33 degrees and 0.5 × 60 = 30.00
        // minutes, south; 18.25 gives 0.25 × 60 = 15.00 minutes.
        assertEquals("33\u00B0", text(coords, R.id.CoordLocLatDEG));
        assertEquals("30.00'", text(coords, R.id.CoordLocLatMIN));
        assertEquals("S", text(coords, R.id.CoordLocLatSIGN));
        assertEquals("15.00'", text(coords, R.id.CoordLocLonMIN));
        sendFix(fixAt(-33.5, 18.25, null));
        assertEquals("No data", text(root, R.id.gps_info_alt));

        // The formatter is reloaded and a new activity is built, because coordinate views pick
        // their format when they are made.
        setPref("coordrep", "deg");
        UnitFormatter.getInstance(app).loadPreferences();
        GpsInfoActivity deg = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        sendFix(fixAt(-33.5, 18.25, 12.6));
        View degCoords = deg.findViewById(R.id.current_location);
        // Decimal degrees use five places, and the sign is shown separately as S.
        assertEquals("33.50000\u00B0", text(degCoords, R.id.CoordLocLatDEG));
        assertEquals("S", text(degCoords, R.id.CoordLocLatSIGN));
        assertEquals("18.25000\u00B0", text(degCoords, R.id.CoordLocLonDEG));
    }

    @Test
    public void providerOffAndOnTellTheUser() {
        grantLocationWithGps();
        GpsInfoActivity a = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        View noGps = a.findViewById(R.id.nogpstext);
        assertEquals(View.GONE, noGps.getVisibility());
        // Provider changes arrive through the main looper, so the looper is idled before checking.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertEquals("GPS disabled", text(a, R.id.gps_info_status));
        assertEquals(View.VISIBLE, noGps.getVisibility());
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowLooper.idleMainLooper();
        // Once GPS is back on, the status returns to No Data until a fix comes.
        assertEquals("No Data", text(a, R.id.gps_info_status));
        assertEquals(View.GONE, noGps.getVisibility());
    }

    @Test
    public void noUsableProviderSaysNoGpsProvider() {
        grantLocationWithGps();
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both GPS and fused off at start, the status reports that no provider can be used.
        gps.setProviderEnabled("fused", false);
        GpsInfoActivity a = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        assertEquals("no gps provider", text(a, R.id.gps_info_status));
    }

    @Test
    public void satellitesReachTheSkyPlotWhichDrawsBoth() {
        grantLocationWithGps();
        GpsInfoActivity a = Robolectric.buildActivity(GpsInfoActivity.class).setup().get();
        // Satellite 5 has elevation 0, azimuth 90 and is used in the fix; satellite 9 has
        // elevation 90, azimuth 0 and is not used.
        GnssStatus status = new GnssStatus.Builder()
            .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 40, 0, 90, true, true, true, false, 0, false, 0)
            .addSatellite(GnssStatus.CONSTELLATION_GPS, 9, 20, 90, 0, true, true, false, false, 0, false, 0)
            .build();
        gps.simulateGnssStatus(status);
        ShadowLooper.idleMainLooper();

        View plot = a.findViewById(R.id.SkyPlot);
        // A 200 by 200 layout gives SkyPlot the centre (100, 100) and radius 90.
        plot.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        plot.draw(canvas);
        // The shadow canvas records each drawCircle with its centre and paint, in call order:
        // indices 0 to 2 are the grid, 3 and 4 the satellites.
        ShadowCanvas drawn = shadowOf(canvas);
        // three rings, then the satellites
        assertEquals(5, drawn.getCirclePaintHistoryCount());
        // on the horizon due east, used in the fix: filled
        assertEquals(190, drawn.getDrawnCircle(3).centerX, 0.5);
        // Elevation 0 puts the satellite at r = 90, and azimuth 90 puts it to the right: x = 100 +
        // 90 = 190, y = 100.
        assertEquals(100, drawn.getDrawnCircle(3).centerY, 0.5);
        assertEquals(Paint.Style.FILL, drawn.getDrawnCircle(3).paint.getStyle());
        // at the zenith, not used: a ring
        assertEquals(100, drawn.getDrawnCircle(4).centerX, 0.5);
        // Elevation 90 gives r = 0, the centre; the unused paint has the STROKE style and a
        // different colour.
        assertEquals(Paint.Style.STROKE, drawn.getDrawnCircle(4).paint.getStyle());
        assertNotEquals(drawn.getDrawnCircle(3).paint.getColor(), drawn.getDrawnCircle(4).paint.getColor());
    }
}
