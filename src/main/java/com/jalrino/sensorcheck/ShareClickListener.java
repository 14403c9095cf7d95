/*
 * Handles a view click by sharing a promotional text, made of a localized string plus a fixed
 * store link, as plain text.
 */
package com.jalrino.sensorcheck;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final SensorCheck sensorCheck;

    ShareClickListener(SensorCheck sensorCheck) {
        this.sensorCheck = sensorCheck;
    }

    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", this.sensorCheck.getString(R.string.advPromo1) + "\nGoogle Link:\n https://play.google.com/store/apps/details?id=com.jalrino.sensorcheck");
        // Wrapping the intent in a chooser shows the app picker each time instead of using a
        // remembered default.
        this.sensorCheck.startActivity(Intent.createChooser(intent, this.sensorCheck.getString(R.string.shareWith)));
    }
}
