/*
 * Runnable that shows or hides the "no GPS" text view of an activity. It is posted to the UI
 * thread so that callers on other threads can change the view.
 */
package com.dranozo.saildroid;

import android.view.View;
import android.widget.TextView;

class NoGpsTextVisibilityTask implements Runnable {
  final SaildroidBaseActivity activity;
  final boolean visible;
  NoGpsTextVisibilityTask(SaildroidBaseActivity activity, boolean visible) {
    this.activity = activity;
    this.visible = visible;
  }

  @Override
  public void run() {
    TextView txtView = (TextView)activity.findViewById(R.id.nogpstext);
    // Layouts without this view are skipped silently.
    if( txtView == null ) {
      return;
    }

    txtView.setVisibility( visible ? View.VISIBLE : View.GONE );
  }
}
