/*
 * Click handler for the dialog's right button. It runs the negative listener stored at click time,
 * if one is set, and then always dismisses the dialog.
 */
package display;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
  final CustomDialog dialog;

  NegativeButtonListener(CustomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.negativeListener != null) {
      dialog.negativeListener.onClick(view);
    }

    dialog.dismiss();
  }
}
