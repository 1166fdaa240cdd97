/*
 * Lets the user enter a position as whole degrees plus decimal minutes per axis, each axis with a
 * hemisphere toggle. inflate builds four text fields and two toggles, attaches one range-coloring
 * watcher to each field and reads both theme colors. update splits a signed coordinate into the
 * fields, and getCoordinate recombines them into signed decimal degrees or returns null. inflate
 * must be called first because it assigns every field and both colors. The four watchers read the
 * fields and colors through package-private members.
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

import java.text.DecimalFormat;
import java.util.Locale;

public class DegreeMinuteCoordinateInput
implements CoordinateDisplay
{

    public DegreeMinuteCoordinateInput()
    {
        // Attached in inflate once the fields exist.
        latDegWatcher = new LatitudeDegreeWatcher(this);
        lonDegWatcher = new LongitudeDegreeWatcher(this);
        latMinWatcher = new LatitudeMinuteWatcher(this);
        lonMinWatcher = new LongitudeMinuteWatcher(this);
    }

    /**
     * Drops the sign, then truncates toward zero, so -52.9 shows as 52; the fraction is shown by
     * formatMinutes.
     */
    private String formatDegrees(double d)
    {
        return String.format(Locale.US, "%d", (int)Math.abs(d));
    }

    /**
     * Minutes are the fractional part of the magnitude times 60. For -52.5 the degree part is 52
     * and the minute field shows 30.00.
     */
    private String formatMinutes(double d)
    {
        int degrees = (int)Math.abs(d);
        return String.format(Locale.US, "%2.2f", (Math.abs(d) - degrees) * 60D);
    }

    private boolean isLatValid(double d)
    {
        return d <= 90D && d >= 0.0D;
    }

    private boolean isLonValid(double d)
    {
        return d <= 180D && d >= 0.0D;
    }

    /**
     * Throws NumberFormatException on unparsable text; getCoordinate calls it inside its try
     * block, so that case ends as a null result.
     */
    private boolean isMinutesValid(String s)
    {
        double d = Double.parseDouble(s);
        return d >= 0.0D && d < 60D;
    }

    @Override
    public void inflate(FrameLayout display)
    {
        ((LayoutInflater)display.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coordinputdegmin, display, true);
        latDegEdit = (EditText)display.findViewById(R.id.lat_deg);
        latDegEdit.addTextChangedListener(latDegWatcher);
        lonDegEdit = (EditText)display.findViewById(R.id.lon_deg);
        lonDegEdit.addTextChangedListener(lonDegWatcher);
        latMinEdit = (EditText)display.findViewById(R.id.lat_min);
        latMinEdit.addTextChangedListener(latMinWatcher);
        lonMinEdit = (EditText)display.findViewById(R.id.lon_min);
        lonMinEdit.addTextChangedListener(lonMinWatcher);
        latSign = (PlusMinToggleButton)display.findViewById(R.id.lat_sign);
        lonSign = (PlusMinToggleButton)display.findViewById(R.id.lon_sign);
        latSign.setLabels("N", "S");
        lonSign.setLabels("E", "W");
        // Indices 0 and 1 follow the attribute array order, and recycle has to come after both
        // colors are read.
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
        // Both degree and minute fields use the magnitude; the signed value goes to the toggle.
        latDegEdit.setText(formatDegrees(coordinate.latitude));
        latMinEdit.setText(formatMinutes(coordinate.latitude));
        latSign.setState(coordinate.latitude);
        lonDegEdit.setText(formatDegrees(coordinate.longitude));
        lonMinEdit.setText(formatMinutes(coordinate.longitude));
        lonSign.setState(coordinate.longitude);
    }


    @Override
    public Coordinate getCoordinate()
    {
        double lat;
        double lon;
        try
        {
            // Minutes are checked before any degree field is parsed, so a minute value of 60 or
            // more rejects the input outright.
            if(!isMinutesValid(latMinEdit.getText().toString()) || !isMinutesValid(lonMinEdit.getText().toString())) return null;
            // The degree field must hold an integer string. "52" and "30" give 52 + 30/60 = 52.5,
            // while "52.5" in the degree field throws and yields null.
            lat = Integer.parseInt(latDegEdit.getText().toString()) + Double.parseDouble(latMinEdit.getText().toString()) / 60D;
            lon = Integer.parseInt(lonDegEdit.getText().toString()) + Double.parseDouble(lonMinEdit.getText().toString()) / 60D;
        }
        catch(NumberFormatException e)
        {
            return null;
        }
        int latState = latSign.getState();
        int lonState = lonSign.getState();
        // The combined value is range-checked again, so 90 degrees plus 30 minutes gives 90.5 and
        // is refused. A toggle state of 0 is refused as well.
        if(!isLatValid(lat) || !isLonValid(lon) ||	latState == 0 || lonState == 0) return null;
        // A toggle state of -1 turns 52.5 into -52.5.
        return new Coordinate(latState * lat, lonState * lon);
    }

    static final DecimalFormat degreeFormat = new DecimalFormat("##0.00000");
    private final TextWatcher latDegWatcher;
    private final TextWatcher lonDegWatcher;
    private final TextWatcher latMinWatcher;
    private final TextWatcher lonMinWatcher;
    /**
     * Package-private so the watchers can reach them; null until inflate.
     */
    EditText latDegEdit;
    EditText lonDegEdit;
    EditText latMinEdit;
    EditText lonMinEdit;
    private PlusMinToggleButton latSign;
    private PlusMinToggleButton lonSign;
    /**
     * Set in inflate and read by the watchers on each keystroke.
     */
    int fgColor;
    int highlightColor;

}
