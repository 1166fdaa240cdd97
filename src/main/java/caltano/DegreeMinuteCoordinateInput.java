package caltano;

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

/**
 * Degree-and-minute entry with whole degrees, decimal minutes and an N/S or E/W toggle per axis.
 * getCoordinate returns null for any incomplete or out-of-range input.
 */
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
     * Drops the sign, then truncates: -12.75 gives "12".
     */
    private String formatDegrees(double d)
    {
        Locale locale = Locale.US;
        Object aobj[] = new Object[1];
        aobj[0] = Integer.valueOf((int)Math.abs(d));
        return String.format(locale, "%d", aobj);
    }

    /**
     * The fractional degree as minutes: 12.75 gives 0.75 * 60 = "45.00". Locale.US keeps the '.'
     * that getCoordinate parses.
     */
    private String formatMinutes(double d)
    {
        Locale locale = Locale.US;
        Object aobj[] = new Object[1];
        int i = (int)Math.abs(d);
        aobj[0] = Double.valueOf((Math.abs(d) - (double)i) * 60D);
        return String.format(locale, "%2.2f", aobj);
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
     * Accepts 0 up to but not including 60; unparsable text throws NumberFormatException, which
     * getCoordinate catches.
     */
    private boolean isMinutesValid(String s)
    {
        double d = Double.parseDouble(s);
        return d >= 0.0D && d < 60D;
    }

    @Override
    public void inflate(FrameLayout framelayout)
    {
        ((LayoutInflater)framelayout.getContext().getSystemService("layout_inflater")).inflate(R.layout.coordinputdegmin, framelayout, true);
        latDegEdit = (EditText)framelayout.findViewById(R.id.lat_deg);
        latDegEdit.addTextChangedListener(latDegWatcher);
        lonDegEdit = (EditText)framelayout.findViewById(R.id.lon_deg);
        lonDegEdit.addTextChangedListener(lonDegWatcher);
        latMinEdit = (EditText)framelayout.findViewById(R.id.lat_min);
        latMinEdit.addTextChangedListener(latMinWatcher);
        lonMinEdit = (EditText)framelayout.findViewById(R.id.lon_min);
        lonMinEdit.addTextChangedListener(lonMinWatcher);
        latSign = (PlusMinToggleButton)framelayout.findViewById(R.id.lat_sign);
        lonSign = (PlusMinToggleButton)framelayout.findViewById(R.id.lon_sign);
        latSign.setLabels("N", "S");
        lonSign.setLabels("E", "W");
        TypedArray typedarray = framelayout.getContext().getTheme().obtainStyledAttributes(R.style.SaildroidTheme, (new int[] {
            R.attr.fg_color, R.attr.highlight_color
        }));
        int i = typedarray.getResourceId(0, 0);
        fgColor = framelayout.getResources().getColor(i);
        int j = typedarray.getResourceId(1, 0);
        highlightColor = framelayout.getResources().getColor(j);
        typedarray.recycle();
    }

    @Override
    public void update(Coordinate coordinate)
    {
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
        double d;
        double d2;
        int i;
        try
        {
            // Minutes are checked first, and a parse failure inside isMinutesValid ends in the
            // same catch.
            if(!isMinutesValid(latMinEdit.getText().toString()) || !isMinutesValid(lonMinEdit.getText().toString())) return null;
            // Degrees must be an integer string, so "12.5" gives null; 12 and "30" give 12.5.
            d = Integer.parseInt(latDegEdit.getText().toString()) + Double.parseDouble(latMinEdit.getText().toString()) / 60D;
            d2 = Integer.parseInt(lonDegEdit.getText().toString()) + Double.parseDouble(lonMinEdit.getText().toString()) / 60D;
        }
        catch(NumberFormatException numberformatexception)
        {
            return null;
        }
        i = latSign.getState();
        int j = lonSign.getState();
        // Ranges apply to the combined value: 90 with 30 minutes is 90.5 and rejected, while 90
        // with 0 passes. A sign state of 0 is rejected; otherwise it multiplies the magnitude.
        if(!isLatValid(d) || !isLonValid(d2) ||	i == 0 || j == 0) return null;
        return new Coordinate(i * d, j * d2);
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
