/*
 * Finishes the given Smash activity when any dialog button is clicked, ignoring which one.
 */
package com.zalrevex.smash;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener
{
    final Smash activity;

    ExitClickListener(Smash activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
