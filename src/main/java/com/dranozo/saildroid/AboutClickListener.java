/*
 * Builds and shows the about dialog when a view is clicked. It reads the installed package's
 * version name, inflates the about layout and fills its text views, then wraps the layout in an
 * AlertDialog with an OK button.
 */
package com.dranozo.saildroid;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

class AboutClickListener implements View.OnClickListener {
  final PreferencesActivity activity;
  AboutClickListener(PreferencesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    PackageManager packageMgmt = activity.getPackageManager();
    // Fallback text, kept only when the package lookup below throws.
    String versionStr = activity.getString(R.string.no_data);

    try {
      PackageInfo packageInfo = packageMgmt.getPackageInfo(activity.getPackageName(), 0);
      // For example, a versionName of 2.1 gives "Version 2.1".
      versionStr = "Version " + packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // No parent is given, because the dialog hosts the view through setView.
    View view = LayoutInflater.from(activity).inflate(R.layout.about, null);
    TextView textView = (TextView) view.findViewById(R.id.about_message);
    TextView rate = (TextView) view.findViewById(R.id.rateText);
    TextView mail = (TextView) view.findViewById(R.id.mailText);

    rate.setText("Do you like saildroid?\nPlease rate it!");

    // The warranty string is appended directly after the version text, so any separator between
    // them must come from the string resource.
    textView.setText(versionStr + activity.getResources().getString(R.string.no_warranty));
    AlertDialog dialog = new AlertDialog.Builder(activity)
      .setIcon(R.drawable.icon)
      .setTitle(activity.getString(R.string.app_name_long))
      .setView(view)
      .setPositiveButton("OK", new AboutDialogOkListener(this))
      .create();

    dialog.show();
  }
}
