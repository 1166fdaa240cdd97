/*
 * Shows a Location as unsigned decimal degrees plus an N/S or E/W letter for each axis. inflate
 * must run first: it adds the coorddeg layout to the frame and looks up the four text views that
 * update writes to. Calling update before inflate dereferences null fields.
 */
package display;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranozo.saildroid.R;

import java.util.Locale;

public class DegreeCoordinateDisplay implements CoordinateView {
    private TextView latitudeDegView;
    private TextView longitudeDegView;
    private TextView latitudeSignView;
    private TextView longitudeSignView;

    /**
     * Five decimals with a minimum width of three: 151.2093 becomes "151.20930°" and 12.3456789
     * becomes "12.34568°".
     */
    private String formatDegrees(double in) {
        return String.format(Locale.US, "%3.5f\u00B0", in);
    }

    /**
     * Zero counts as north; in the same way, longitudeSign treats zero as east.
     */
    private String latitudeSign(double latitude) {
        return (latitude < 0) ? "S" : "N";
    }

    private String longitudeSign(double longitude) {
        return (longitude < 0) ? "W" : "E";
    }

    @Override
    public void inflate(FrameLayout display) {
        LayoutInflater inflater =
                (LayoutInflater) display.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coorddeg, display, true);
        this.latitudeDegView = (TextView) display.findViewById(R.id.CoordLocLatDEG);
        this.longitudeDegView = (TextView) display.findViewById(R.id.CoordLocLonDEG);
        this.latitudeSignView = (TextView) display.findViewById(R.id.CoordLocLatSIGN);
        this.longitudeSignView = (TextView) display.findViewById(R.id.CoordLocLonSIGN);
    }

    @Override
    public void update(Location location) {
        if (location != null) {
            latitudeDegView.setText(formatDegrees(Math.abs(location.getLatitude())));
            latitudeSignView.setText(latitudeSign(location.getLatitude()));
            longitudeDegView.setText(formatDegrees(Math.abs(location.getLongitude())));
            longitudeSignView.setText(longitudeSign(location.getLongitude()));
        } else {
            // With no location, only the two number views show no_data; the sign views keep their
            // previous letters.
            this.latitudeDegView.setText(R.string.no_data);
            this.longitudeDegView.setText(R.string.no_data);
        }
    }
}
