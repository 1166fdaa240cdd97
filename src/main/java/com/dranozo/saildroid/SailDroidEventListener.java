/*
 * Receives sail events for the app object; the onEvent body is currently empty.
 */
package com.dranozo.saildroid;

import events.SailEvent;
import events.SailEventListener;

class SailDroidEventListener implements SailEventListener {
  final SailDroid droid;

  SailDroidEventListener(SailDroid droid) {
    this.droid = droid;
  }

  @Override
  public void onEvent(SailEvent event) {
  }
}
