/*
 * Listener handed to ad initialisation by the help screen; it ignores every event it receives.
 */
package com.dranozo.saildroid;

class HelpAdListener implements events.SailEventListener {
    HelpAdListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(events.SailEvent status) {
     }

    final HelpActivity activity;
}
