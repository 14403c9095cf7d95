/*
 * A Runnable that asks the activity to refresh its CPU usage each time it runs.
 */
package com.jalrino.sensorcheck;

class SensorCheckTask implements Runnable {
    final SensorCheck sensorCheck;

    SensorCheckTask(SensorCheck sensorCheck) {
        this.sensorCheck = sensorCheck;
    }

    public void run() {
        sensorCheck.updateCpuUsage();
    }
}
