/*
 * Recolors the longitude degree field of a DegreeMinuteCoordinateInput as the user types, using
 * the owner's foreground and highlight colors.
 */
package caltano;

import android.text.Editable;
import android.text.TextWatcher;

class LongitudeDegreeWatcher
  implements TextWatcher
{

  LongitudeDegreeWatcher(DegreeMinuteCoordinateInput owner)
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
    // Starts at -1 so that empty or non-integer text, such as "12.5", falls outside the range and
    // is highlighted.
    int degrees = -1;
    try
    {
      degrees = Integer.parseInt(s.toString());
    }
    catch (NumberFormatException e)
    {
    }
    // Only whole values 0 to 179 get the foreground color; "180" is highlighted.
    if ((degrees >= 0) && (degrees < 180))
    {
      this.owner.lonDegEdit.setTextColor(this.owner.fgColor);
    }
    else
    {
      this.owner.lonDegEdit.setTextColor(this.owner.highlightColor);
    }
    this.owner.lonDegEdit.invalidate();
  }

  final DegreeMinuteCoordinateInput owner;
}
