/*
 * Handles the OK button of the about dialog; the press does nothing beyond the dialog's usual
 * dismissal.
 */
package com.dranozo.saildroid;

import android.content.DialogInterface;

class AboutDialogOkListener implements DialogInterface.OnClickListener {
  final AboutClickListener owner;

  AboutDialogOkListener(AboutClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
