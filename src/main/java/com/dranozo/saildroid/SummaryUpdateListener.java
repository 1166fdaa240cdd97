/*
 * Change listener bound to one ListPreference that maps the new stored value back to its display
 * entry.
 */
package com.dranozo.saildroid;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Lets every change through and has the summary show the newly chosen entry at once.
 */
class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {
  final ListPreference preference;

  SummaryUpdateListener(ListPreference preference) {
    this.preference = preference;
  }

  @Override
  public boolean onPreferenceChange(Preference changed, Object newValue) {
    // findIndexOfValue gives -1 when the value is not among the entry values; the summary then
    // stays as it was, but the change is still accepted.
    int index = preference.findIndexOfValue(String.valueOf(newValue));
    if (index >= 0) {
      preference.setSummary(preference.getEntries()[index]);
    }
    return true;
  }
}
