/*
 * Lets the user enter a position as unsigned decimal degrees plus a hemisphere toggle per axis.
 * inflate builds two degree fields and two toggles, hooks a range-coloring watcher onto each field
 * and reads both theme colors. update writes a coordinate into the widgets, and getCoordinate
 * reads them back into a signed Coordinate or null. inflate has to run before update or
 * getCoordinate, since the fields and colors are only assigned there. The watchers reach the
 * fields and colors through this object's package-private members.
 */
package caltano;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dranozo.saildroid.PlusMinToggleButton;
import com.dranozo.saildroid.R;

import display.Coordinate;
import display.CoordinateDisplay;

import java.util.Locale;

public class DegreeCoordinateInput
implements CoordinateDisplay
{

    public DegreeCoordinateInput()
    {
        // Watchers exist from construction but are attached in inflate, once the fields are
        // inflated.
        latWatcher = new LatitudeColorWatcher(this);
        lonWatcher = new LongitudeColorWatcher(this);
    }

    /**
     * Checks the magnitude typed in the field, not a signed latitude, so only 0 to 90 inclusive
     * passes; the toggle supplies the hemisphere.
     */
    private boolean isLatValid(double d)
    {
        return d <= 90D && d >= 0.0D;
    }

    private boolean isLonValid(double d)
    {
        return d <= 180D && d >= 0.0D;
    }

    @Override
    public void inflate(FrameLayout display)
    {
        ((LayoutInflater)display.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coordinputdeg, display, true);
        latDegEdit = (EditText)display.findViewById(R.id.lat_deg);
        latDegEdit.addTextChangedListener(latWatcher);
        lonDegEdit = (EditText)display.findViewById(R.id.lon_deg);
        lonDegEdit.addTextChangedListener(lonWatcher);
        latSign = (PlusMinToggleButton)display.findViewById(R.id.lat_sign);
        lonSign = (PlusMinToggleButton)display.findViewById(R.id.lon_sign);
        latSign.setLabels("N", "S");
        lonSign.setLabels("E", "W");
        // Indices 0 and 1 follow the order of the attribute array. recycle releases the
        // TypedArray, so it must come after both reads.
        TypedArray colors = display.getContext().getTheme().obtainStyledAttributes(R.style.SaildroidTheme, (new int[] {
            R.attr.fg_color, R.attr.highlight_color
        }));
        fgColor = display.getResources().getColor(colors.getResourceId(0, 0));
        highlightColor = display.getResources().getColor(colors.getResourceId(1, 0));
        colors.recycle();
    }

    @Override
    public void update(Coordinate coordinate)
    {
        // Locale.US keeps a dot as the decimal separator, so getCoordinate can parse the text
        // back. For latitude -33.8568 the field shows 33.85680, and the signed value goes to the
        // toggle.
        latDegEdit.setText(String.format(Locale.US, "%3.5f", Math.abs(coordinate.latitude)));
        latSign.setState(coordinate.latitude);
        lonDegEdit.setText(String.format(Locale.US, "%3.5f", Math.abs(coordinate.longitude)));
        lonSign.setState(coordinate.longitude);
    }

    @Override
    public Coordinate getCoordinate()
    {
        double lat;
        double lon;
        try
        {
            // An empty or unparsable text in either field makes the whole coordinate null.
            lat = Double.parseDouble(latDegEdit.getText().toString());
            lon = Double.parseDouble(lonDegEdit.getText().toString());
        }
        catch(NumberFormatException e)
        {
            return null;
        }
        int latState = latSign.getState();
        int lonState = lonSign.getState();
        // Besides out-of-range magnitudes, a toggle state of 0 is also refused.
        if (!isLatValid(lat) || !isLonValid(lon) || latState == 0 || lonState == 0)
            return null;

        // The toggle state supplies the sign: with state -1 and field text 33.85680, the latitude
        // becomes -33.8568.
        return new Coordinate(latState * lat, lonState * lon);

    }

    private final TextWatcher latWatcher;
    private final TextWatcher lonWatcher;
    /**
     * Package-private so the color watchers can reach them; null until inflate.
     */
    EditText latDegEdit;
    EditText lonDegEdit;
    private PlusMinToggleButton latSign;
    private PlusMinToggleButton lonSign;
    int fgColor;
    int highlightColor;
}
