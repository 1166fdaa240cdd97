/*
 * Recolors the longitude minute field of a DegreeMinuteCoordinateInput as the user types, using
 * the owner's foreground and highlight colors.
 */
package caltano;

import android.text.Editable;
import android.text.TextWatcher;

class LongitudeMinuteWatcher
  implements TextWatcher
{

  LongitudeMinuteWatcher(DegreeMinuteCoordinateInput owner)
  {
    this.owner = owner;
  }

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
    // Starts at -1 so that empty or unparsable text falls outside the range and is highlighted.
    double minutes = -1.0D;
    try
    {
      minutes = Double.parseDouble(s.toString());
    }
    catch (NumberFormatException e)
    {
    }
    // Passes for 0 up to but not including 60: "0" stays normal, while "60.0" and "-0.5" are
    // highlighted.
    if (!(minutes < 0.0D) && !(minutes >= 60.0D))
    {
      this.owner.lonMinEdit.setTextColor(this.owner.fgColor);
    }
    else
    {
      this.owner.lonMinEdit.setTextColor(this.owner.highlightColor);
    }
    this.owner.lonMinEdit.invalidate();
  }

  final DegreeMinuteCoordinateInput owner;
}
