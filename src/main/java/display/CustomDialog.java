/*
 * Dialog with its own layout: a title, a message body and three buttons. The constructor removes
 * the platform title, applies the theme's dialog_background drawable, inflates the layout and
 * wires each button to a fixed listener class. setPositiveButton, setNeutralButton and
 * setNegativeButton each show a button, label it and store the caller's listener. The fixed
 * listener runs that stored listener and then dismisses the dialog.
 */
package display;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dranozo.saildroid.R;

public class CustomDialog extends Dialog {
  private final TextView bodyView;
  private final Button leftButton;
  private final Button middleButton;
  private final Button rightButton;
  /**
   * Package-private so that the three button listener classes can read them at click time; a null
   * listener means a click only dismisses the dialog.
   */
  View.OnClickListener neutralListener;
  View.OnClickListener negativeListener;
  View.OnClickListener positiveListener;

  public CustomDialog(Context context) {
    super(context);
    // Requested before setContentView, because a window rejects feature requests once its content
    // is set.
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    TypedArray typedArray = context.obtainStyledAttributes(R.style.SaildroidTheme,
        new int[]{R.attr.dialog_background});
    Drawable drawable = typedArray.getDrawable(0);
    // The TypedArray is recycled once its single attribute has been read.
    typedArray.recycle();
    this.getWindow().setBackgroundDrawable(drawable);
    this.setContentView(R.layout.saildroid_dialog_layout);
    this.leftButton = (Button) this.findViewById(R.id.dialog_left_button);
    // The left button is positive, the middle one neutral and the right one negative.
    this.leftButton.setOnClickListener(new PositiveButtonListener(this));
    this.middleButton = (Button) this.findViewById(R.id.dialog_middle_button);
    this.middleButton.setOnClickListener(new NeutralButtonListener(this));
    this.rightButton = (Button) this.findViewById(R.id.dialog_right_button);
    this.rightButton.setOnClickListener(new NegativeButtonListener(this));
    this.bodyView = (TextView) this.findViewById(R.id.dialog_body);
  }

  /**
   * Forces the button visible whatever its initial state in the layout.
   */
  private void setButton(Button button, CharSequence message) {
    button.setVisibility(View.VISIBLE);
    button.setText(message);
  }

  public void setPositiveButton(CharSequence charSequence,
      View.OnClickListener clickListener) {
    this.setButton(this.leftButton, charSequence);
    this.positiveListener = clickListener;
  }

  public void setMessage(int resId) {
    this.bodyView.setText(resId);
  }

  public void setMessage(CharSequence message) {
    this.bodyView.setText(message);
  }

  public void setNeutralButton(CharSequence message, View.OnClickListener onClickListener) {
    this.setButton(this.middleButton, message);
    this.neutralListener = onClickListener;
  }

  public void setNegativeButton(CharSequence message, View.OnClickListener onClickListener) {
    this.setButton(this.rightButton, message);
    this.negativeListener = onClickListener;
  }

  @Override
  public void setTitle(CharSequence message) {
    ((TextView) this.findViewById(R.id.dialog_title)).setText(message);
  }

}
