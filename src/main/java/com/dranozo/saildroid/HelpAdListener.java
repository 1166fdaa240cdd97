package com.dranozo.saildroid;

/**
 * Keeps a reference to the help activity. Its single callback has an empty body.
 */
class HelpAdListener implements x1.c_2 {
    HelpAdListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x1.b_2 status) {
     }

    final HelpActivity activity;
}
