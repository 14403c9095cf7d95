/*
 * Handles a dialog button by opening an email composer. The subject is fixed, and the body joins
 * the activity's sensor and phone info strings with a newline.
 */
package com.jalrino.sensorcheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class EmailReportClickListener implements DialogInterface.OnClickListener {
    final SensorCheck sensorCheck;

    EmailReportClickListener(SensorCheck sensorCheck) {
        this.sensorCheck = sensorCheck;
    }

    public void onClick(DialogInterface dialog, int id) {
        Intent i = new Intent("android.intent.action.SENDTO");
        i.setType("text/plain");
        i.putExtra("android.intent.extra.SUBJECT", "[Sensor Check Report]");
        i.putExtra("android.intent.extra.TEXT", this.sensorCheck.sensorInfo + "\n" + this.sensorCheck.phoneInfo);
        // An empty mailto: URI limits SENDTO to mail apps and leaves the recipient for the user to
        // fill in.
        i.setData(Uri.parse("mailto:"));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.sensorCheck.startActivity(i);
    }
}
