/*
 * Recolors the degree field of a DegreeCoordinateInput on every text change, using the field and
 * both colors held by its owner.
 */
package caltano;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Colors latDegEdit while typing: foreground for 0 up to 90 inclusive, highlight
 * otherwise.
 */
class LatitudeColorWatcher implements TextWatcher
{

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        double degrees;
        try
        {
            // s holds the complete new text, so "90" stays in the foreground color while "90.1"
            // and "-5" are highlighted.
            degrees = Double.parseDouble(s.toString());
        }
        catch(NumberFormatException e)
        {
            // Empty or unparsable text maps to -1, so it is highlighted.
            degrees = -1D;
        }
        if(degrees < 0.0D || degrees > 90D)
        {
            owner.latDegEdit.setTextColor(owner.highlightColor);
        } else
        {
            owner.latDegEdit.setTextColor(owner.fgColor);
        }
        owner.latDegEdit.invalidate();
    }

    final DegreeCoordinateInput owner;

    /**
     * Created in the owner's constructor while the owner's fields are still null. It is attached
     * only in inflate, after latDegEdit is assigned, so the field is set by the first callback.
     */
    LatitudeColorWatcher(DegreeCoordinateInput owner)
    {
        this.owner = owner;
    }
}
