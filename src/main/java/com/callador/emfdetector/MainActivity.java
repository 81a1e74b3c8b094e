/*
 * Shows the strength of the magnetic field read by the device's magnetometer as a single number,
 * reduced by an adjustable noise tolerance. onCreate looks up the sensor, records whether it
 * exists, warns with a dialog if it doesn't, and registers this activity for readings. Each
 * reading then flows from onSensorChanged through processData to the text view. The seek bar
 * writes the tolerance into Noise, which processData reads on every reading. Listening stops in
 * onPause and restarts in onResume, and the ad view loaded at start is released in onDestroy.
 */
package com.callador.emfdetector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;

import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity implements SensorEventListener, SeekBar.OnSeekBarChangeListener {

    public SensorManager  mSensorManager;
    public Sensor         mMagnet;
    float                 sensorData;
    float                 Data;
    /**
     * Starting tolerance in microtesla; setupSeekbar replaces it with 25 during onCreate.
     */
    float                 Noise = 0.08f;
    String                fData;
    public TextView       DataUI;
    public SeekBar        tolerance;
    float                 noiseBar;
    public DecimalFormat  format;
    AdLayout              adView;
    int sensorFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        AmazonAd();
        getSensor();
        // sensorFlag must be set before showMessage runs, because showMessage reads it to decide
        // whether to warn.
        sensorFlag=sensorCheck();
        showMessage();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSensorManager.registerListener(this, mMagnet, SensorManager.SENSOR_DELAY_NORMAL);
        DataUI = findViewById(R.id.Data_UI);
        format=new DecimalFormat("##.##");
        setupSeekbar();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The field strength in microtesla is the magnitude over all three axes.
        sensorData = (float)Math.sqrt(event.values[0]*event.values[0]+event.values[1]*event.values[1]+event.values[2]*event.values[2]);
        // Data is a working copy that processData lowers by the tolerance, while sensorData keeps
        // the raw magnitude.
        Data=sensorData;
        processData();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Readings at or below the noise tolerance are shown as zero.
    public void processData(){
        if(Data>Noise) {
            Data=Data-Noise;
            // Example: a magnitude of 48.5 with the tolerance at 25 leaves 23.5, and the "##.##"
            // pattern prints "23.5", keeping at most two decimals and dropping trailing zeros.
            fData=format.format(Data);
            DataUI.setText(fData);
        }
        else
            DataUI.setText("0.00");
    }
    public void setupSeekbar(){
        tolerance=findViewById(R.id.Tolerance);
        tolerance.setMax(50);
        // The listener is attached first, so Noise takes the bar's starting 25.
        tolerance.setOnSeekBarChangeListener(this);
        tolerance.setProgress(25);
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0..50 becomes the noise threshold directly in microtesla.
        noiseBar=tolerance.getProgress();
        Noise=noiseBar;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    public void getSensor() {
        this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mMagnet = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }
    /**
     * Returns 0 when the sensor service or the magnetometer is missing.
     */
    public int sensorCheck(){
        // A result of 1 means both the sensor service and the magnetometer were found.
        int flag=1;
        if(mSensorManager==null || mMagnet==null)
            flag=0;
        return flag;
    }

    public void showMessage() {
        if (sensorFlag==0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so the warning stays on screen until the user presses
            // OK.
            builder.setMessage(R.string.sensorfail)
                    .setTitle(R.string.failtitle)
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
            AlertDialog dialog=builder.create();
            dialog.show();
        }
    }

    public void AmazonAd(){
        AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
        adView = new AdLayout(this);
        adView = findViewById(R.id.adView);
        adView.setListener(new SampleAdListener());

        // Ads are requested with geolocation targeting enabled and test mode turned off.
        final AdTargetingOptions opt = new AdTargetingOptions().enableGeoLocation(true);
        AdRegistration.enableTesting(false);
        adView.loadAd(opt);

    }
    protected void onResume(){
        super.onResume();
        mSensorManager.registerListener(this, mMagnet, SensorManager.SENSOR_DELAY_NORMAL);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Unregisters this listener from every sensor, so no readings arrive while the activity is
        // paused; onResume registers it again.
        mSensorManager.unregisterListener(this);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the ad view's resources when the activity ends.
        adView.destroy();
    }
}
