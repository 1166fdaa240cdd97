/*
 * Shows a Location as whole degrees, decimal minutes and a hemisphere letter for each axis, using
 * six text views from the coorddegmin layout. inflate must be called before update, because update
 * writes to views that only inflate assigns. A null location sets every view to the no_data
 * string, the letters included.
 */
package display;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranozo.saildroid.R;

import java.util.Locale;

public class DegreeMinuteCoordinateDisplay implements CoordinateView {
    private TextView latitudeDegView;
    private TextView longitudeDegView;
    private TextView longitudeMinView;
    private TextView latitudeMinView;
    private TextView latitudeSignView;
    private TextView longitudeSignView;

    /**
     * Truncates the magnitude toward zero, so -33.8688 shows as "33°"; the sign is left to
     * latitudeSign or longitudeSign.
     */
    private String formatDegrees(double in) {
        return String.format(Locale.US, "%d\u00B0", (int) Math.abs(in));
    }

    /**
     * Zero latitude falls on the north side, just as zero longitude falls on the east.
     */
    private String latitudeSign(double latitude) {
        return (latitude < 0) ? "S" : "N";
    }

    private String longitudeSign(double longitude) {
        return (longitude < 0) ? "W" : "E";
    }

    /**
     * Minutes are the fractional part of the magnitude times 60. For -33.8688, deg is 33 and min
     * is 0.8688 × 60 = 52.128, printed as "52.13'" with two decimals.
     */
    private String formatMinutes(double in) {
        int deg = (int) Math.abs(in);
        double min = (Math.abs(in) - deg) * 60;
        return String.format(Locale.US, "%2.2f'", min);
    }

    @Override
    public void inflate(FrameLayout display) {
        LayoutInflater inflater =
                (LayoutInflater) display.getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coorddegmin, display, true);
        this.latitudeDegView = (TextView) display.findViewById(R.id.CoordLocLatDEG);
        this.longitudeDegView = (TextView) display.findViewById(R.id.CoordLocLonDEG);
        this.latitudeMinView = (TextView) display.findViewById(R.id.CoordLocLatMIN);
        this.longitudeMinView = (TextView) display.findViewById(R.id.CoordLocLonMIN);
        this.latitudeSignView = (TextView) display.findViewById(R.id.CoordLocLatSIGN);
        this.longitudeSignView = (TextView) display.findViewById(R.id.CoordLocLonSIGN);
    }

    @Override
    public void update(Location location) {
        if (location != null) {
            // Each axis goes through the same three steps, deriving degrees, minutes and sign from
            // one raw value so that they stay consistent.
            latitudeDegView.setText(formatDegrees(location.getLatitude()));
            latitudeMinView.setText(formatMinutes(location.getLatitude()));
            latitudeSignView.setText(latitudeSign(location.getLatitude()));

            longitudeDegView.setText(formatDegrees(location.getLongitude()));
            longitudeMinView.setText(formatMinutes(location.getLongitude()));
            longitudeSignView.setText(longitudeSign(location.getLongitude()));
        } else {
            this.latitudeDegView.setText(R.string.no_data);
            this.latitudeMinView.setText(R.string.no_data);
            this.latitudeSignView.setText(R.string.no_data);
            this.longitudeDegView.setText(R.string.no_data);
            this.longitudeMinView.setText(R.string.no_data);
            this.longitudeSignView.setText(R.string.no_data);
        }
    }
}
