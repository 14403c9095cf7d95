/*
 * Drives the real SensorCheck activity through its three tabs and dumps what each one shows.
 * Sensors and storage figures are registered before setup(), so the contents filled in at startup
 * already reflect them. Each tab is then selected and the main looper is run, so that posted
 * updates land. After that, the visible text is printed and the rendered window is written out as
 * a PNG.
 */
package com.jalrino.sensorcheck;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts SensorCheck as its launcher does, with Robolectric standing in for the phone: the device
 * gets a few sensors and storage figures for its data directory, then each tab's text is printed and
 * a PNG of the window is saved as target/tabN.png. Not a test (surefire's includes skip the name):
 * mvn -q test -Dtest=SensorCheckLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SensorCheckLauncher {
    @Test
    public void start() throws Exception {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Each type is given a name so that the sensor list shows a readable title for it.
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT, Sensor.TYPE_PROXIMITY}) {
            Sensor sensor = ShadowSensor.newInstance(type);
            shadowOf(sensor).setName("Sensor of type " + type);
            shadowOf(sensorManager).addSensor(sensor);
        }
        // That is 1,000,000 blocks with 400,000 free and available; at ShadowStatFs's 4096-byte
        // blocks, this shows as 40% available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 400000, 400000);

        ActivityController<SensorCheck> controller = Robolectric.buildActivity(SensorCheck.class).setup();
        SensorCheck sensorCheck = controller.get();
        for (int tab = 0; tab < 3; tab++) {
            sensorCheck.getTabHost().setCurrentTab(tab);
            Thread.sleep(1100); // one CPU usage refresh
            // Runs the tasks queued on the main looper, so that updates posted during the sleep
            // reach the views before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Tab " + (tab + 1) + ": " + sensorCheck.getTabHost().getCurrentTabTag());
            printTexts(sensorCheck.getTabHost().getCurrentView());

            View window = sensorCheck.getWindow().getDecorView();
            // The bitmap is sized to the laid-out decor view, and NATIVE graphics mode makes
            // draw() produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and PNG is lossless, so the quality
            // value 100 has no effect.
            try (FileOutputStream png = new FileOutputStream("target/tab" + (tab + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        // Takes the activity through pause, stop and destroy, as when leaving the app, so its
        // teardown code runs too.
        controller.pause().stop().destroy();
    }

    /**
     * A depth-first walk in child order. A TextView that is not VISIBLE is skipped, but group
     * visibility is never checked, so text inside a hidden layout is still printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
