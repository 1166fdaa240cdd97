/*
 * A list preference whose summary is the label of its selected entry; both constructors install a
 * change listener built around this instance.
 */
package com.dranozo.saildroid;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.Preference;
import android.util.AttributeSet;

public class ListPreferenceWithSummary extends ListPreference {

    public ListPreferenceWithSummary(Context context) {
        super(context);
        registerChangeListener();
    }


    public ListPreferenceWithSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerChangeListener();
    }


    private void registerChangeListener() {
        Preference.OnPreferenceChangeListener listener =  new SummaryUpdateListener(this);
        // A preference holds one change listener, so a listener set later by callers replaces this
        // one.
        this.setOnPreferenceChangeListener(listener);
    }


    // The summary always shows the currently selected entry.
    @Override
    public CharSequence getSummary() {
        // Returns the entry label matching the current value, or null when none matches.
        return super.getEntry();
    }

}
