/*
 * Drives MainActivity under Robolectric with a fake magnetic-field sensor added to the shadowed
 * SensorManager before each activity is built. Readings go in through the manager's shadow. The
 * tests check the shown text, the window and action-bar setup, listener registration across pause
 * and resume, and the dialog raised when no sensor exists.
 */
package com.callador.emfdetector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // This must come before setup, because an activity built without this sensor shows a
        // failure dialog instead.
        shadowOf(manager).addSensor(magnet);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Sends one x, y, z reading to the manager's listeners and returns the text the activity then
     * shows.
     */
    String show(float... field) {
        shadowOf(activity.mSensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnet, field).build());
        return activity.DataUI.getText().toString();
    }

    @Test
    public void launch() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(25, activity.tolerance.getProgress());
        assertEquals(50, activity.tolerance.getMax());
        assertTrue(shadowOf(activity.mSensorManager).hasListener(activity));
        assertSame(activity.findViewById(R.id.adView), activity.adView);
    }

    @Test
    public void reading() {
        // A vector length of 50 minus the default tolerance 25 gives 25; a length of 25 leaves 0,
        // shown with two decimals.
        assertEquals("25", show(30, -40, 0));
        assertEquals("0.00", show(0, 0, 25));
    }

    @Test
    public void tolerance() {
        activity.tolerance.setProgress(30);
        // A length of 40.5 minus the new tolerance 30 gives 10.5.
        assertEquals("10.5", show(0, 40.5f, 0));
    }

    @Test
    public void pauseAndResume() {
        controller.pause();
        assertFalse(shadowOf(activity.mSensorManager).hasListener(activity));
        controller.resume();
        // A reading reaching the activity proves that resume registered it again.
        assertEquals("25", show(30, 40, 0));
    }

    @Test
    public void sensorFailureMessage() {
        // The dialog checked belongs to the second activity, which finds no magnetic sensor.
        shadowOf(activity.mSensorManager).removeSensor(magnet);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.failtitle), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.sensorfail), shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the click's dismissal takes effect before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
