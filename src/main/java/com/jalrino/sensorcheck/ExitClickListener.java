/*
 * Handles a dialog button by finishing the owning activity, whatever button id it is given.
 */
package com.jalrino.sensorcheck;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final SensorCheck sensorCheck;

    ExitClickListener(SensorCheck sensorCheck) {
        this.sensorCheck = sensorCheck;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.sensorCheck.finish();
    }
}
