package caltano;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Colors latDegEdit of DegreeMinuteCoordinateInput: foreground for whole degrees 0 to 89,
 * highlight otherwise.
 */
class LatitudeDegreeWatcher
  implements TextWatcher
{

  LatitudeDegreeWatcher(DegreeMinuteCoordinateInput paramDegreeMinuteCoordinateInput)
  {
    this.owner = paramDegreeMinuteCoordinateInput;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Stays -1 when parseInt fails, so "12.5" and empty text are highlighted.
    int i = -1;
    try
    {
      i = Integer.parseInt(paramCharSequence.toString());
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
    TextView localTextView;
    int j;
    if ((i >= 0) && (i < 90))
    {
      localTextView = this.owner.latDegEdit;
      j = this.owner.fgColor;
    }
    else
    {
      localTextView = this.owner.latDegEdit;
      j = this.owner.highlightColor;
    }
    localTextView.setTextColor(j);
    this.owner.latDegEdit.invalidate();
  }

  final DegreeMinuteCoordinateInput owner;
}
