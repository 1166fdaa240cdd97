package caltano;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Colors latMinEdit: foreground for minutes from 0 up to but not including 60, highlight
 * otherwise.
 */
class LatitudeMinuteWatcher
  implements TextWatcher
{

  LatitudeMinuteWatcher(DegreeMinuteCoordinateInput paramDegreeMinuteCoordinateInput)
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
    // Stays -1 when parsing fails, so empty or unparsable text is highlighted; "59.99" is not, but
    // "60" is.
    double d = -1.0D;
    try
    {
      d = Double.parseDouble(paramCharSequence.toString());
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
    TextView localTextView;
    int i;
    if (!(d < 0.0D) && !(d >= 60.0D))
    {
      localTextView = this.owner.latMinEdit;
      i = this.owner.fgColor;
    }
    else
    {
      localTextView = this.owner.latMinEdit;
      i = this.owner.highlightColor;
    }
    localTextView.setTextColor(i);
    this.owner.latMinEdit.invalidate();
  }

  final DegreeMinuteCoordinateInput owner;
}
