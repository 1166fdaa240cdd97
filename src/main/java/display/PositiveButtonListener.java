/*
 * Click handler for the left button. It reads the positive listener at click time, so a listener
 * set after construction is used; it calls that listener if present and then dismisses the dialog.
 */
package display;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final CustomDialog dialog;

    PositiveButtonListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(view);
        }
        dialog.dismiss();
    }

}
