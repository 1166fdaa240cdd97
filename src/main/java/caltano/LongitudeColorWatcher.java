package caltano;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Colors lonDegEdit while typing: foreground for 0 up to 180 inclusive, highlight
 * otherwise.
 */
class LongitudeColorWatcher implements TextWatcher
{

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        TextView textview;
        int l;
        double d;
        try
        {
            d = Double.parseDouble(charsequence.toString());
        }
        catch(NumberFormatException numberformatexception)
        {
            // Empty or unparsable text maps to -1, so it is highlighted.
            d = -1D;
        }
        if(d < 0.0D || d > 180D)
        {
            textview = owner.lonDegEdit;
            l = owner.highlightColor;
        } else
        {
            textview = owner.lonDegEdit;
            l = owner.fgColor;
        }
        textview.setTextColor(l);
        owner.lonDegEdit.invalidate();
    }

    final DegreeCoordinateInput owner;

    LongitudeColorWatcher(DegreeCoordinateInput degreecoordinateinput)
    {
        owner = degreecoordinateinput;
    }
}
