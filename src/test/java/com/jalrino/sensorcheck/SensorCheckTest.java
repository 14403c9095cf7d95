/*
 * Checks the SensorCheck activity under Robolectric: its tabs, the phone and sensor text it
 * builds, the live sensor labels, CPU usage refresh, swipe navigation, and the back-key dialog
 * with its mail and share intents. Each test first fakes device state through shadows (sensors,
 * StatFs, the GPS provider), then calls start(), then reads views or the intents the application
 * shadow records. start() keeps every controller so that @After can destroy each activity built in
 * a test. Views are reached by resource id and also by child position, so changing the layout
 * order breaks label() and shareImage().
 */
package com.jalrino.sensorcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SensorCheckTest {
    /**
     * JUnit builds a new instance for each test, so these fields are set up again every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final List<ActivityController<SensorCheck>> started = new ArrayList<>();

    private SensorCheck start() {
        ActivityController<SensorCheck> controller = Robolectric.buildActivity(SensorCheck.class).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<SensorCheck> controller : started) {
            controller.destroy();
        }
    }

    /**
     * Names follow "Sensor " + type, e.g. "Sensor 19" for the step counter, as
     * sensorTabListsEverySensorAndGps expects.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName("Sensor " + type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private static String text(SensorCheck sensorCheck, int id) {
        return ((TextView) sensorCheck.findViewById(id)).getText().toString();
    }

    /** The label of sensor type 1..13: loTest holds the CPU usage line, then one label per type. */
    private static TextView label(SensorCheck sensorCheck, int type) {
        // An index past the last child gives null, and the cast passes that null on.
        return (TextView) ((LinearLayout) sensorCheck.findViewById(R.id.loTest)).getChildAt(type);
    }

    private void sendEvent(Sensor sensor, float... values) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /**
     * Only ACTION_DOWN is sent. A repeatCount of 0 is a first press, and a nonzero count stands
     * for a held key. The result is null when no alert dialog has been shown.
     */
    private static AlertDialog pressBack(SensorCheck sensorCheck, int repeatCount) {
        long now = SystemClock.uptimeMillis();
        sensorCheck.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeatCount));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The share image: the custom view holds the store link, then a layout with the image. */
    private static ImageView shareImage(AlertDialog dialog) {
        ViewGroup view = (ViewGroup) shadowOf(dialog).getView();
        return (ImageView) ((ViewGroup) view.getChildAt(1)).getChildAt(0);
    }

    /**
     * Sends down, move and up events at y=300, 10 ms apart; covering 500 px in 20 ms gives a fast,
     * flat horizontal gesture.
     */
    private static void swipe(SensorCheck sensorCheck, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        sensorCheck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        sensorCheck.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        sensorCheck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void startShowsThreeTabsWithHalvedIndicators() {
        SensorCheck sensorCheck = start();
        TabHost tabHost = sensorCheck.getTabHost();
        TypedValue barSize = new TypedValue();
        sensorCheck.getTheme().resolveAttribute(android.R.attr.actionBarSize, barSize, true);
        // actionBarSize is converted to pixels for the current display. Indicators are expected at
        // half of it by integer division, e.g. 113 px gives 56.
        int fullHeight = TypedValue.complexToDimensionPixelSize(barSize.data, sensorCheck.getResources().getDisplayMetrics());
        int[] titles = {R.string.info1, R.string.info2, R.string.info3};
        int[] contents = {R.id.tab1, R.id.tab2, R.id.tab3};
        assertEquals(3, tabHost.getTabWidget().getTabCount());
        for (int i = 0; i < 3; i++) {
            tabHost.setCurrentTab(i);
            assertEquals(contents[i], tabHost.getCurrentView().getId());
            View indicator = tabHost.getTabWidget().getChildAt(i);
            assertEquals(app.getString(titles[i]), ((TextView) indicator.findViewById(android.R.id.title)).getText().toString());
            assertEquals(fullHeight / 2, indicator.getLayoutParams().height);
        }
    }

    @Test
    public void phoneTabShowsDeviceMemoryStorageAndCpu() throws Exception {
        // 1,000,000 blocks × 4096 bytes shows as 3.81 GB (divided by 1024³). The 250 available
        // blocks are 1,024,000 bytes, which is 1000 KB, and 250/1,000,000 = 0.025%, shown as 0.03
        // %.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250, 250);
        String phone = text(start(), R.id.tvPhone);
        // Expected values come from the host, which therefore needs a Linux /sys and /proc.
        // Otherwise list returns null and cores.length throws.
        String[] cores = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]+"));
        String cpuInfo = new String(Files.readAllBytes(new File("/proc/cpuinfo").toPath()));

        assertTrue(phone.startsWith("Manufacturer: " + android.os.Build.MANUFACTURER + "\nBrand: "));
        assertTrue(phone, phone.matches("(?s).*\nTotal memory: [0-9.]+GB\n.*"));
        assertTrue(phone, phone.contains("\nInternal storage: 3.81 GB\nAvailable: 1000 KB, 0.03 %\n"));
        assertTrue(phone, phone.contains("\nCPU cores: " + cores.length + "\n"));
        // Only the first line of /proc/cpuinfo, including its newline, has to appear.
        assertTrue(phone.contains(cpuInfo.substring(0, cpuInfo.indexOf('\n') + 1)));
    }

    @Test
    public void storageShowsBytesAndMegabytes() {
        // 1000 × 4096 = 4,096,000 bytes, shown as 3.91 MB; zero available is expected as "0 byte"
        // and "0 %" with no decimals.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 0, 0);
        assertTrue(text(start(), R.id.tvPhone).contains("\nInternal storage: 3.91 MB\nAvailable: 0 byte, 0 %\n"));
    }

    @Test
    public void sensorTabListsEverySensorAndGps() {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_STEP_COUNTER);
        String sensors = text(start(), R.id.tvSensor);

        // Each entry is a number, a dash line, the name, then fields; the shadow sensor gives a
        // null vendor and zero figures.
        assertTrue(sensors, sensors.startsWith("Sensor 1\n-------------\nSensor 1\nVendor: null\nType: Accelerometer\nVersion: 0\n"
                + "Maximum range: 0.0\nPower (mA): 0.0\nResolution: 0.0\n\nSensor 2\n-------------\nSensor 19\n"));
        // The step counter, type 19, is expected to appear as Unknown.
        assertTrue(sensors, sensors.contains("\nType: Unknown\n"));
        // Yes needs no setup, since the default LocationManager shadow has a GPS provider, which
        // the next test removes.
        assertTrue(sensors.endsWith("==================\nGPS available: Yes\n=================="));
    }

    @Test
    public void gpsIsNoWithoutGpsProvider() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).removeProvider(LocationManager.GPS_PROVIDER);
        assertTrue(text(start(), R.id.tvSensor).contains("\nGPS available: No\n"));
    }

    @Test
    public void liveTabShowsReadingsOfPresentSensors() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        SensorCheck sensorCheck = start();
        assertEquals("Accelerometer:\nWaiting for a reading…\n", label(sensorCheck, Sensor.TYPE_ACCELEROMETER).getText().toString());
        // No magnetic field sensor was added, so its label must be hidden.
        assertEquals(View.GONE, label(sensorCheck, Sensor.TYPE_MAGNETIC_FIELD).getVisibility());

        // A reading sent while the first tab is shown leaves the label unchanged; only after tab
        // index 2 is selected does a reading update it.
        sendEvent(accelerometer, 1, 2, 3);
        assertEquals("Accelerometer:\nWaiting for a reading…\n", label(sensorCheck, Sensor.TYPE_ACCELEROMETER).getText().toString());
        sensorCheck.getTabHost().setCurrentTab(2);
        sendEvent(accelerometer, 1, 2, 3);
        assertEquals("Accelerometer:\nX: 1.0\nY: 2.0\nZ: 3.0\n", label(sensorCheck, Sensor.TYPE_ACCELEROMETER).getText().toString());
    }

    @Test
    public void proximityIsNearOnlyAtZeroAndListenersGoOnPause() {
        Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY);
        SensorCheck sensorCheck = start();
        sensorCheck.getTabHost().setCurrentTab(2);
        // 0 reads as Near while 0.5 already reads as Far.
        sendEvent(proximity, 0);
        assertEquals("Proximity:\n<<<Near\n", label(sensorCheck, Sensor.TYPE_PROXIMITY).getText().toString());
        sendEvent(proximity, 0.5f);
        assertEquals("Proximity:\nFar>>>\n", label(sensorCheck, Sensor.TYPE_PROXIMITY).getText().toString());

        // Pausing must unregister the activity as a sensor listener.
        started.get(0).pause();
        assertFalse(shadowOf(sensorManager).hasListener(sensorCheck));
    }

    @Test
    public void cpuUsageRefreshesOnItsOwnAndCountsBusyCores() throws Exception {
        SensorCheck sensorCheck = start();
        AtomicBoolean busy = new AtomicBoolean(true);
        // One spinning thread per processor. They run until busy is cleared, which happens right
        // after the text is read and before the assertions, so a failed check leaves no thread
        // spinning.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            new Thread(() -> { while (busy.get()) { } }).start();
        }
        // The sleep covers at least one refresh period, and idle() then delivers the posted
        // update.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        String usage = text(sensorCheck, R.id.tvCPURAM);
        busy.set(false);
        assertTrue(usage, usage.matches("CPU usage: [0-9.]+\t%\n"));
        // Every character but digits and dots is stripped, e.g. "CPU usage: 87.5\t%\n" gives 87.5.
        assertTrue(usage, Double.parseDouble(usage.replaceAll("[^0-9.]", "")) > 50);
    }

    @Test
    public void swipeMovesBetweenTabsAndSlidesTheViews() {
        SensorCheck sensorCheck = start();
        TabHost tabHost = sensorCheck.getTabHost();
        View firstTab = tabHost.getCurrentView();
        // Dragging right to left from x=600 to x=100 advances one tab, and both the outgoing and
        // the incoming views get a TranslateAnimation.
        swipe(sensorCheck, 600, 100);
        assertEquals(1, tabHost.getCurrentTab());
        assertTrue(firstTab.getAnimation() instanceof TranslateAnimation);
        assertTrue(tabHost.getCurrentView().getAnimation() instanceof TranslateAnimation);
        swipe(sensorCheck, 100, 600);
        assertEquals(0, tabHost.getCurrentTab());
    }

    @Test
    public void flingNeedsSpeedAndFlatnessAndStopsAtTheEnds() {
        SensorCheck sensorCheck = start();
        TabHost tabHost = sensorCheck.getTabHost();
        // Called with null events. A slow fling (-150), a steep one (600 vertical) and a rightward
        // one at the first tab must all leave tab 0.
        sensorCheck.onFling(null, null, -150, 0);
        sensorCheck.onFling(null, null, -1000, 600);
        sensorCheck.onFling(null, null, 1000, 0);
        assertEquals(0, tabHost.getCurrentTab());
        tabHost.setCurrentTab(2);
        // At the last tab, a leftward fling has no next tab to go to.
        sensorCheck.onFling(null, null, -1000, 0);
        assertEquals(2, tabHost.getCurrentTab());
    }

    @Test
    public void backKeyOpensQuitDialog() {
        SensorCheck sensorCheck = start();
        AlertDialog dialog = pressBack(sensorCheck, 0);
        assertTrue(dialog.isShowing());
        assertEquals("Quit Sensor Check?", shadowOf(dialog).getTitle().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("E-mail report", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Spanned link = (Spanned) ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText();
        assertEquals("More free apps", link.toString());
        // The link's URL must be a store publisher search.
        assertTrue(link.getSpans(0, link.length(), URLSpan.class)[0].getURL().startsWith("market://search?q=pub:"));
        // The share image must be built from iv_share2.
        assertEquals(R.drawable.iv_share2, shadowOf(shareImage(dialog).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void repeatedBackKeyOpensNoDialog() {
        // With a nonzero repeat count no dialog is shown, so the latest dialog stays null.
        assertNull(pressBack(start(), 1));
    }

    @Test
    public void exitFinishesTheActivity() {
        SensorCheck sensorCheck = start();
        pressBack(sensorCheck, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks are handled through a posted message, so the looper must run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sensorCheck.isFinishing());
    }

    @Test
    public void emailReportSendsSensorListAndPhoneFacts() {
        addSensor(Sensor.TYPE_LIGHT);
        SensorCheck sensorCheck = start();
        pressBack(sensorCheck, 0).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("[Sensor Check Report]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the sensor text, a newline, then the phone text, exactly as the views show
        // them.
        assertEquals(text(sensorCheck, R.id.tvSensor) + "\n" + text(sensorCheck, R.id.tvPhone),
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareImageOpensChooserWithPromoAndStoreLink() {
        SensorCheck sensorCheck = start();
        shareImage(pressBack(sensorCheck, 0)).performClick();
        // The started intent is the chooser, and the actual share intent sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(app.getString(R.string.advPromo1) + "\n"));
        // The text must end with the app's store details link.
        assertTrue(text, text.endsWith("details?id=com.jalrino.sensorcheck"));
    }
}
