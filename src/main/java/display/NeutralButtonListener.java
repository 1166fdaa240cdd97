/*
 * Click handler for the middle button. It calls the dialog's current neutral listener when one is
 * set, and dismisses the dialog either way.
 */
package display;

import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
  final CustomDialog dialog;

  NeutralButtonListener(CustomDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    if (dialog.neutralListener != null) {
      dialog.neutralListener.onClick(view);
    }

    dialog.dismiss();
  }
}
