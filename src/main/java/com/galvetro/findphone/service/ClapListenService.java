/*
 * Runs an Android service that listens on the microphone with a TensorFlow Lite audio classifier
 * and raises an alarm. onClapDetected counts scores above a sensitivity threshold, and on every
 * second one opens an alert activity and, per preferences, flashes the torch, vibrates and posts a
 * music task. onCreate loads the model and starts three handler threads (recording, vibrator,
 * flash) and an ExoPlayer. onStartCommand calls startListening, which goes foreground once, starts
 * the recorder and posts the recording task; stopListening undoes these steps. The torch fields
 * are shared between the flash thread and callers under the service's monitor, and the music
 * volume saved on bind is restored in releasePlayer.
 */
package com.galvetro.findphone.service;

import alerts.MusicTask;

import audio.AudioBuffer;

import crash.CrashReporter;

import data.EventReceiver;
import app.repository.ToneRepository;

import foreground.ForegroundStarter;

import handlers.HandlerFactory;

import logging.Logger;

import app.models.ChoiceItem;
import app.models.VibrationPattern;

import notifications.NotificationBuilder;
import notifications.NotificationStyle;

import recording.RecordingTask;

import vibration.VibrationEffects;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.exoplayer2.ExoPlayer;

import com.galvetro.findphone.ui.ClapAlertActivity;
import com.galvetro.findphone.ui.MainActivity;

import java.util.ArrayList;

import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.audio.classifier.AudioClassifier;
import org.tensorflow.lite.task.core.TaskJniUtils;
import org.tensorflow.lite.task.core.c_2;
import org.tensorflow.lite.task.core.e_2;

public class ClapListenService extends Service {
    public final LocalBinder binder = new LocalBinder();
    /**
     * Music stream volume read in onBind and onRebind and written back in releasePlayer.
     */
    public int savedVolume;
    public AudioRecord audioRecord;
    public SharedPreferences preferences;
    public final AudioClassifier.AudioClassifierOptions options;
    public AudioBuffer audioTensor;
    public AudioClassifier classifier;
    /**
     * Toggled by the flash callback and read by stopFlashing, both while holding this service's
     * monitor.
     */
    public boolean torchOn = false;
    /**
     * isStarted makes repeated startListening calls return early; foregroundStarted keeps the
     * notification to one post per listening session.
     */
    public boolean isStarted, foregroundStarted;
    public final EventReceiver receiver = new EventReceiver();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler flashHandler, vibratorHandler, recordingHandler;
    public ExoPlayer player;
    public static boolean running;
    public Vibrator vibrator;
    public CameraManager cameraManager;
    /**
     * True from onCreate until onDestroy; startListening only goes foreground while it is set.
     */
    public boolean created = false;
    public String cameraId;
    /**
     * Counts scores above the threshold; it is only reset on the second one, so counts are not
     * limited to a time window.
     */
    public int clapCount = 0;

    public ClapListenService() {
        AudioClassifier.AudioClassifierOptions.a_2 builder = new AudioClassifier.AudioClassifierOptions.a_2();
        builder.a = c_2.a().a();
        builder.b = "en";
        builder.c = -1;
        builder.d = new ArrayList<>();
        builder.e = new ArrayList<>();
        builder.a = c_2.a().a();
        // Built once per instance and handed to the model loader in onCreate.
        options = new AudioClassifier.AudioClassifierOptions(builder);
    }

    /**
     * Posted to recordingHandler by startListening and removed by stopListening.
     */
    private final Runnable recordAudioTask = new RecordingTask(this);

    /**
     * With the default sensitivity 80 the threshold is 100 - 80 = 20; category.d of 0.25 gives 25,
     * which counts, while 0.15 gives 15, which does not.
     */
    public final synchronized void onClapDetected(Category category) {
        int sensitivity = preferences.getInt("key_clap_sensitivity", 80);
        int clapThreshold = 100 - sensitivity;
        int scorePercentage = (int) (category.d * 100);
        if (scorePercentage > clapThreshold) {
            clapCount++;
            // Every second qualifying score fires the alarm and starts counting again from zero.
            if (clapCount >= 2) {
                clapCount = 0;
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context;
                // CLEAR_TASK clears that task before the alert activity starts.
                startActivity(new Intent(this, ClapAlertActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                if (preferences.getBoolean("KEY_FLASH_STATUS", true))
                    startFlashing();
                if (preferences.getBoolean("KEY_VIBRATE_STATUS", true))
                    startVibrating();
                if (preferences.getBoolean("KEY_MUSIC_STATUS", true))
                    mainHandler.post(new MusicTask(this));
            }
        }
    }

    /**
     * Calls stopFlashing first, so pending toggles are dropped and the torch starts from off
     * before the new cycle begins.
     */
    public final void startFlashing() {
        stopFlashing();
        PackageManager packageManager = getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // Uses the first camera id; an empty list or a bad torch index throws, is caught
                // below, and no flashing starts.
                cameraId = cameraManager.getCameraIdList()[0];
                int torchIndex = preferences.getInt("KEY_SELECTED_TORCH", 0);
                ChoiceItem torchData = ToneRepository.torches.get(torchIndex);
                // Toggles the torch and reschedules itself with the selected interval
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        // Holds the lock stopFlashing holds: a run that began before a stop finds
                        // cameraManager cleared and neither toggles nor reschedules.
                        synchronized (ClapListenService.this) {
                            if (cameraManager == null) return;
                            try {
                                torchOn = !torchOn;
                                cameraManager.setTorchMode(cameraId, torchOn);
                            } catch (Exception e) {
                                Log.e("ClapListenService", "run: ", e);
                                torchOn = false;
                            }
                            // Rescheduled even after a failed toggle, every torchData.interval
                            // milliseconds, until stopFlashing clears cameraManager.
                            flashHandler.postDelayed(this, torchData.interval);
                        }
                    }
                };
                flashHandler.post(callback);
            } catch (Exception e) {
                Log.e("ClapListenService", "startFlashing: ", e);
            }
        }
        // Posted even without a flash unit; the default Integer.MAX_VALUE milliseconds means
        // flashing has no practical end.
        flashHandler.postDelayed(this::stopFlashing, preferences.getInt("key_melody_length", Integer.MAX_VALUE));
    }

    public final void startListening() {
        if (isStarted) return;
        isStarted = true;
        try {
            // Goes foreground only after onCreate and only once per listening session.
            if (created && !foregroundStarted) {
                Intent intent = new Intent(this, MainActivity.class);
                NotificationBuilder builder = new NotificationBuilder(this, "SERVICE_NOTIFICATION_ID");
                builder.icon = IconCompat.createWithResource(
                        this.getResources(),
                        this.getPackageName(),
                        2131232536
                ).toIcon(builder.context);
                builder.title = NotificationBuilder.toText(getString(2131951718));
                builder.text = NotificationBuilder.toText(getString(2131952323));
                builder.setStyle(new NotificationStyle());
                builder.setOngoing(true);
                builder.priority = 1;
                // FLAG_IMMUTABLE on Android R and later, FLAG_UPDATE_CURRENT before that.
                builder.contentIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_UPDATE_CURRENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ForegroundStarter.start(this, builder.build());
                } else {
                    startForeground(659998, builder.build());
                }
                foregroundStarted = true;
            }
        } catch (Exception ignored) {
        }
        // Null when onCreate failed to load the model; isStarted stays true, so later starts
        // return early until stopListening runs.
        if (classifier == null) {
            Logger.error("Classifier not initialized");
        } else {
            try {
                audioRecord = classifier.f();
                audioTensor = classifier.g();
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // Nothing records, so the recording loop is not started.
                return;
            }
            recordingHandler.post(recordAudioTask);
        }
    }

    /**
     * Cancels any earlier vibration and its pending stop before starting the selected pattern.
     */
    public final void startVibrating() {
        vibratorHandler.removeCallbacksAndMessages(null);
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) return;
        int vibrationIndex = preferences.getInt("KEY_SELECTED_VIBRATION", 0);
        VibrationPattern vibrationPattern = ToneRepository.vibrations.get(vibrationIndex);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffects.waveform(vibrationPattern.pattern));
        } else {
            // A repeat index of 0 replays the pattern from its start until cancel is called.
            vibrator.vibrate(vibrationPattern.pattern, 0);
        }
        // Ends the vibration after the melody length in milliseconds, with no practical end by
        // default.
        vibratorHandler.postDelayed(this::stopVibrating, preferences.getInt("key_melody_length", Integer.MAX_VALUE));
    }

    /**
     * Shares the monitor with the flash callback; removing all callbacks also drops the scheduled
     * stop, and the torch is turned off only if it was tracked as on.
     */
    public final synchronized void stopFlashing() {
        flashHandler.removeCallbacksAndMessages(null);
        if (cameraManager == null) return;
        try {
            if (torchOn) {
                cameraManager.setTorchMode(cameraId, false);
            }
            torchOn = false;
        } catch (Exception e) {
            Log.e("ClapListenService", "stopFlash: ", e);
        }
        // Cleared even when turning the torch off failed, which stops any later toggle.
        cameraManager = null;
    }

    public final void stopListening() {
        try {
            // Null when onCreate failed to load the model; the notification still goes below.
            if (recordingHandler != null)
                recordingHandler.removeCallbacksAndMessages(null);
            // Released, as the next start makes a new recorder.
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            isStarted = false;
            foregroundStarted = false;
            // Passing true also removes the foreground notification.
            stopForeground(true);
            stopFlashing();
            stopVibrating();
            releasePlayer();
        } catch (Exception e) {
            Log.e("ClapListenService", "stopListening: ", e);
            isStarted = false;
        }
    }

    /**
     * Any exception, such as a null player or an unregistered receiver, skips the remaining steps
     * silently.
     */
    public final void releasePlayer() {
        try {
            // Drops a music task that is still pending on the main thread.
            mainHandler.removeCallbacksAndMessages(null);
            // Stop the player only while it is actually playing
            if (player.isPlaying()) {
                player.stop();
            }
            getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            running = false;
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the scheduled stop along with the vibration.
     */
    private void stopVibrating() {
        vibratorHandler.removeCallbacksAndMessages(null);
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    public final void onCreate() {
        // On failure here the handlers and player stay null, and the error is logged and reported.
        super.onCreate();
        try {
            this.created = true;
            AudioClassifier.AudioClassifierOptions classifierOptions = this.options;
            org.tensorflow.lite.task.audio.classifier.a_2 loader = new org.tensorflow.lite.task.audio.classifier.a_2();
            long handle;
            // The descriptor is closed as soon as the native loader has used it.
            try (AssetFileDescriptor descriptor = getAssets().openFd("clap_detector.tflite")) {
                handle = TaskJniUtils.a(new e_2(loader, descriptor, classifierOptions));
            }
            this.classifier = new AudioClassifier(handle);
            HandlerThread recordingThread = new HandlerThread(getClass().getSimpleName());
            HandlerThread vibratorThread = new HandlerThread("vibrator thread");
            HandlerThread flashThread = new HandlerThread("flash thread");
            // Each thread is started before its looper is requested; getLooper waits until the
            // thread's looper exists.
            recordingThread.start();
            vibratorThread.start();
            flashThread.start();
            this.flashHandler = HandlerFactory.create(flashThread.getLooper());
            this.recordingHandler = HandlerFactory.create(recordingThread.getLooper());
            this.vibratorHandler = HandlerFactory.create(vibratorThread.getLooper());
            this.player = new ExoPlayer.Builder(this).build();
        } catch (Throwable e) {
            Logger.error("Failed to create classifier with exception %s", e.toString());
            CrashReporter.getInstance().report(e);
        }
        // Outside the try, so preferences are set even when loading the model fails.
        this.preferences = getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE);
    }

    @Override
    public final void onDestroy() {
        this.created = false;
        // Destroyed while listening: the recorder, the recording loop, the torch and the
        // vibration stop here.
        if (isStarted) stopListening();
        this.foregroundStarted = false;
        // Release the player and all of its resources
        this.player.release();
        // The handler threads started in onCreate end with the service.
        flashHandler.getLooper().quitSafely();
        vibratorHandler.getLooper().quitSafely();
        recordingHandler.getLooper().quitSafely();
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.d(getClass().getSimpleName(), "onBind: ");
        // Saves the current music volume so releasePlayer can restore it after playback.
        savedVolume = getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC);
        return binder;
    }

    @Override
    public final void onRebind(Intent intent) {
        savedVolume = getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC);
        super.onRebind(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startListening();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Log.d(getClass().getSimpleName(), "onUnbind");
        // Returning true makes the system call onRebind for later binds, which saves the volume
        // again.
        return true;
    }

    /**
     * Hands clients in the same process the service instance itself.
     */
    public final class LocalBinder extends Binder {
        public ClapListenService getService() {
            return ClapListenService.this;
        }
    }
}
