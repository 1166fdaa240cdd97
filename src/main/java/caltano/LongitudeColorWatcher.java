/*
 * Recolors the longitude degree field of a DegreeCoordinateInput on every text change, using the
 * field and both colors held by its owner.
 */
package caltano;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Colors lonDegEdit while typing: foreground for 0 up to 180 inclusive, highlight
 * otherwise.
 */
class LongitudeColorWatcher implements TextWatcher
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
            // s holds the complete new text, so "180" stays in the foreground color while "180.5"
            // and "-1" are highlighted.
            degrees = Double.parseDouble(s.toString());
        }
        catch(NumberFormatException e)
        {
            // Empty or unparsable text maps to -1, so it is highlighted.
            degrees = -1D;
        }
        if(degrees < 0.0D || degrees > 180D)
        {
            owner.lonDegEdit.setTextColor(owner.highlightColor);
        } else
        {
            owner.lonDegEdit.setTextColor(owner.fgColor);
        }
        owner.lonDegEdit.invalidate();
    }

    final DegreeCoordinateInput owner;

    /**
     * Created in the owner's constructor while lonDegEdit is still null. It is attached only in
     * inflate, after the field is assigned, so the field is set by the first callback.
     */
    LongitudeColorWatcher(DegreeCoordinateInput owner)
    {
        this.owner = owner;
    }
}
