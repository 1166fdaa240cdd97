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

import java.util.Locale;

/**
 * Decimal-degree entry with a magnitude field and an N/S or E/W sign toggle per axis.
 * getCoordinate returns null for any incomplete or out-of-range input.
 */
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
     * Magnitude only, 0 to 90 inclusive; the hemisphere comes from latSign.
     */
    private boolean isLatValid(double d)
    {
        return d <= 90D && d >= 0.0D;
    }

    /**
     * Magnitude only, 0 to 180 inclusive.
     */
    private boolean isLonValid(double d)
    {
        return d <= 180D && d >= 0.0D;
    }

    @Override
    public void inflate(FrameLayout framelayout)
    {
        ((LayoutInflater)framelayout.getContext().getSystemService("layout_inflater")).inflate(R.layout.coordinputdeg, framelayout, true);
        latDegEdit = (EditText)framelayout.findViewById(R.id.lat_deg);
        latDegEdit.addTextChangedListener(latWatcher);
        lonDegEdit = (EditText)framelayout.findViewById(R.id.lon_deg);
        lonDegEdit.addTextChangedListener(lonWatcher);
        latSign = (PlusMinToggleButton)framelayout.findViewById(R.id.lat_sign);
        lonSign = (PlusMinToggleButton)framelayout.findViewById(R.id.lon_sign);
        latSign.setLabels("N", "S");
        lonSign.setLabels("E", "W");
        // Indexes 0 and 1 follow this array's order; a missing attribute gives resource id 0.
        TypedArray typedarray = framelayout.getContext().getTheme().obtainStyledAttributes(R.style.SaildroidTheme, (new int[] {
            R.attr.fg_color, R.attr.highlight_color
        }));
        int i = typedarray.getResourceId(0, 0);
        fgColor = framelayout.getResources().getColor(i);
        int j = typedarray.getResourceId(1, 0);
        highlightColor = framelayout.getResources().getColor(j);
        // recycle releases the TypedArray, so it must not be read afterwards.
        typedarray.recycle();
    }

    @Override
    public void update(Coordinate coordinate)
    {
        // Fields show only magnitudes and the signs go to the toggles: latitude -33.86 shows
        // "33.86000" with latSign set from -33.86. Locale.US keeps the '.' separator that
        // Double.parseDouble in getCoordinate expects.
        EditText edittext = latDegEdit;
        Locale locale = Locale.US;
        double d = coordinate.latitude;
        Object aobj[] = new Object[1];
        aobj[0] = Double.valueOf(Math.abs(d));
        edittext.setText(String.format(locale, "%3.5f", aobj));
        latSign.setState(coordinate.latitude);
        EditText edittext1 = lonDegEdit;
        Locale locale1 = Locale.US;
        double d1 = coordinate.longitude;
        Object aobj1[] = new Object[1];
        aobj1[0] = Double.valueOf(Math.abs(d1));
        edittext1.setText(String.format(locale1, "%3.5f", aobj1));
        lonSign.setState(coordinate.longitude);
    }

    @Override
    public Coordinate getCoordinate()
    {
        double d;
        double d1;
        int i;
        try
        {
            d = Double.parseDouble(latDegEdit.getText().toString());
            d1 = Double.parseDouble(lonDegEdit.getText().toString());
        }
        catch(NumberFormatException numberformatexception)
        {
            // Either field empty or unparsable gives null.
            return null;
        }
        i = latSign.getState();
        int j = lonSign.getState();
        // A sign state of 0 is rejected; otherwise the state multiplies the magnitude.
        if (!isLatValid(d) || !isLonValid(d1) || i == 0 || j == 0)
            return null;

        return new Coordinate(i * d, j * d1);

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
