/*
 * Recolors the latitude degree field of a DegreeMinuteCoordinateInput as the user types, using the
 * owner's foreground and highlight colors.
 */
package caltano;

import android.text.Editable;
import android.text.TextWatcher;

class LatitudeDegreeWatcher
  implements TextWatcher
{

  LatitudeDegreeWatcher(DegreeMinuteCoordinateInput owner)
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
    // Starts at -1 so that empty or non-integer text, such as "45.5", falls outside the range and
    // is highlighted.
    int degrees = -1;
    try
    {
      degrees = Integer.parseInt(s.toString());
    }
    catch (NumberFormatException e)
    {
    }
    // Only whole values 0 to 89 get the foreground color; "90" is highlighted.
    if ((degrees >= 0) && (degrees < 90))
    {
      this.owner.latDegEdit.setTextColor(this.owner.fgColor);
    }
    else
    {
      this.owner.latDegEdit.setTextColor(this.owner.highlightColor);
    }
    this.owner.latDegEdit.invalidate();
  }

  final DegreeMinuteCoordinateInput owner;
}
