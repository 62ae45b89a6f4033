/*
 * Runs the main screen that turns the clap listener service on and off and reflects its state.
 * onCreate inflates the view binding, wires click listeners, loads a native library and binds to
 * ClapListenService. When the connection arrives, clapService is stored and the buttons are
 * refreshed. toggleService starts or stops the service and records the choice under START_ON_BOOT
 * in SETTINGS_PREF, the same store that setupViews and onStart read the selected tone from. The
 * binding must exist before updateButtons runs, which holds because it is assigned before
 * bindService is called.
 */
package com.galvetro.findphone.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope

import callbacks.ReviewFlowCallback

import com.galvetro.findphone.R
import com.galvetro.findphone.service.ClapListenService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.d_2

import base.BaseActivity
import app.repository.ToneRepository
import databinding.BottomSheetBinding
import app.binding.ScrollBinding
import handlers.ActionButtonListener
import handlers.SubtitleListener
import kotlinx.coroutines.launch
import listeners.BottomSheetClickListener
import listeners.HowToUseClickListener
import listeners.MainPermissionResultCallback
import listeners.MainPremiumClickListener
import listeners.MainResultCallback
import listeners.MainSettingsClickListener
import listeners.OverlayPermissionResultCallback
import listeners.SuccessCallbackAdapter
import listeners.TorchSelectionClickListener
import listeners.TorchToggleClickListener
import listeners.VibrationSelectionClickListener
import logging.Logger
import premium.HappyMomentTask

class MainActivity : BaseActivity() {
    lateinit var binding: ScrollBinding

    /**
     * Lazy because an Intent needs the activity as its context, which is only usable once the
     * activity is attached; the first use is in onCreate.
     */
    val serviceIntent: Intent by lazy { Intent(this, ClapListenService::class.java) }

    /**
     * Null until onServiceConnected and again after disconnect or onDestroy; every reader checks
     * it, so calls made before binding completes do nothing.
     */
    var clapService: ClapListenService? = null
    var isReady = false

    val serviceConnection = object : ServiceConnection {
        // The cast holds only for an in-process bind, where the service returns its LocalBinder
        // from onBind.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as ClapListenService.LocalBinder
            clapService = binder.service

            // Views were left in their layout state until now, because updateButtons returns early
            // while clapService is null.
            updateButtons()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            clapService = null
        }
    }

    var backPressed = false
    override fun handleBackPressed() {
        if (backPressed) {
            startActivity(Intent(this, ExitScreen::class.java))
        } else {
            backPressed = true
            Toast.makeText(this, R.string.press_again, Toast.LENGTH_SHORT).show()
            // A second back press within 1500 ms opens the exit screen. After that the flag
            // resets.
            Handler(mainLooper).postDelayed({ backPressed = false }, 1500)
        }
    }

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), OverlayPermissionResultCallback(this))

    val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this))

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), MainPermissionResultCallback(this))
    }

    /**
     * Lazy because getSharedPreferences needs the base context, which is not attached during
     * construction.
     */
    val settingsPrefs: SharedPreferences by lazy {
        getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE)
    }

    val settings: SharedPreferences
        get() = settingsPrefs

    @SuppressLint("InvalidPermissionCheck")
    fun setupViews() {
        // With the melody flag true and a stored URI of "3", the title becomes tones[3]; with the
        // flag false it falls back to tones[0].
        val soundId = if (settings.getBoolean("KEY_CURRENT_TONE_IS_MELODY", true)) {
            settings.getString("KEY_CURRENT_TONE_URI", "0")!!.toInt()
        } else {
            0
        }
        val soundName = ToneRepository.tones[soundId].nameRes
        binding.titleText.setText(soundName) // Initial value
        binding.closeButton.setOnClickListener(MainSettingsClickListener(this))
        binding.btnPro.setOnClickListener(MainPremiumClickListener(this))
        binding.backButton.setOnClickListener(HowToUseClickListener(this))
        binding.successAnimation.setOnClickListener(TorchToggleClickListener(this))
        binding.actionButton.setOnClickListener(ActionButtonListener(this))
        binding.messageText.setOnClickListener(TorchSelectionClickListener(this))
        binding.subtitleText.setOnClickListener(SubtitleListener(this))
        binding.footerText.setOnClickListener(VibrationSelectionClickListener(this))
    }

    fun showBottomSheet() {
        val sheetBinding = BottomSheetBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(sheetBinding.root)
        dialog.show()
        sheetBinding.close.setOnClickListener(BottomSheetClickListener(dialog, this))
    }

    /**
     * The branch is chosen from the live service's isStarted. If the service is not yet bound, the
     * start branch runs.
     */
    fun toggleService() {
        val service = clapService

        // The stop path calls stopListening before stopService, then clears START_ON_BOOT.
        if (service != null && service.isStarted) {
            service.stopListening()
            stopService(serviceIntent)

            settings.edit {
                putBoolean("START_ON_BOOT", false)
            }
        } else {
            settings.edit {
                putBoolean("START_ON_BOOT", true)
            }
            // On Android 8.0 and newer, a service started while the app may be in the background
            // must use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent)
            } else {
                startService(serviceIntent)
            }

            // startListening is called only if the service is already bound; otherwise only the
            // start command has been sent.
            val service = clapService
            service?.startListening()
            val shared = getSharedPreferences("review", MODE_PRIVATE)
            val firstTime: Boolean = shared.getBoolean("show", true)
            // The "show" flag is cleared before the review request is made, so the prompt is
            // attempted at most once even if the request never succeeds.
            if (firstTime) {
                val editor: SharedPreferences.Editor = shared.edit()
                editor.putBoolean("show", false)
                editor.apply()
                val manager = ReviewManagerFactory.create(this)
                val request = manager.requestReviewFlow()
                request.addOnSuccessListener(
                        SuccessCallbackAdapter(
                                ReviewFlowCallback(manager, this)
                        )
                )
            }
        }
        // Runs after either branch so the buttons match whatever isStarted now reports.
        updateButtons()
        Logger.d("onHappyMoment: Activity=%s", "MainActivity")

        val premiumHelper = d_2.a()
        premiumHelper.n.h = true
        // lifecycleScope ties the task to this activity, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = HappyMomentTask(premiumHelper, this))
    }

    /**
     * While listening, actionButton and loadingAnimation show and successAnimation hides; when
     * stopped, the reverse holds.
     */
    fun updateButtons() {
        val service = clapService ?: return

        if (service.isStarted) {
            binding.actionButton.visibility = View.VISIBLE
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.successAnimation.visibility = View.INVISIBLE
        } else {
            binding.actionButton.visibility = View.INVISIBLE
            binding.loadingAnimation.visibility = View.INVISIBLE
            binding.successAnimation.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupViews runs first in this block, so any exception it throws, such as a stored tone
        // URI that is not a number, also skips loading the library and binding the service.
        try {
            setupViews()
            System.loadLibrary("task_audio_jni")
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (ex: Throwable) {
                AlertDialog.Builder(this)
        }

        // The intro opens over this screen until the line below has marked it complete once.
        if (!getSharedPreferences("premium_helper", MODE_PRIVATE).getBoolean("intro_complete", false))
            startActivity(Intent(this, IntroScreenActivity::class.java))
        d_2.a().h.o(true, "intro_complete");
    }

    override fun onResume() {
        super.onResume()
        // btnPro is shown when c_2.b() returns false and removed from layout with GONE when it
        // returns true; this is checked on every resume.
        if (!c_2.b()) {
            binding.btnPro.visibility = View.VISIBLE
        } else {
            binding.btnPro.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // This differs from setupViews: when the melody flag is false, the title shows
            // R.string.selected instead of the name of tones[0].
            val soundId: Int =
                    if (settings.getBoolean("KEY_CURRENT_TONE_IS_MELODY", true)) {
                        settings.getString("KEY_CURRENT_TONE_URI", "0")!!.toInt()
                    } else {
                        -1
                    }
            if (soundId == -1) {
                binding.titleText.setText(R.string.selected)
            } else {
                val soundName = ToneRepository.tones[soundId].nameRes
                binding.titleText.setText(soundName)
            }
            // Refreshes the buttons each time the screen becomes visible, since the service may
            // have changed state while the activity was stopped.
            updateButtons()
        } catch (e: Exception) {
        }
    }

    /**
     * Set font size to 1.0 to ignore system font size
     */
    override fun getResources(): Resources {
        // The activity and its views fetch resources through this method, so every lookup
        // reapplies the scale and sp-sized text renders as if the system scale were 1.0.
        val resources = super.getResources()
        val config = resources.configuration
        config.fontScale = 1.0f
        resources.updateConfiguration(config, resources.displayMetrics)
        return resources
    }

    companion object PermissionChecker {
        /**
         * On Android 13 and newer the list has four entries, adding notification posting; older
         * versions check only microphone and camera.
         */
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.REQUEST_COMPANION_START_FOREGROUND_SERVICES_FROM_BACKGROUND,
                Manifest.permission.POST_NOTIFICATIONS // notification permission
            )
        } else {
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        }

        @SuppressLint("InvalidPermissionCheck")
        fun hasRequiredPermissions(context: Context): Boolean {
            // Returns true only if every listed permission is granted and overlay drawing is
            // allowed; a single denial or a missing overlay grant gives false.
            return requiredPermissions.all {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            } && Settings.canDrawOverlays(context)
        }
    }

    override fun onDestroy() {
        try {
            // The binding lasts whether or not the service has connected yet or disconnected.
            // Unbinding without one (bindService skipped) throws IllegalArgumentException, which
            // is logged here.
            unbindService(serviceConnection)
            // Cleared so no reference to the service outlives the activity.
            clapService = null
        } catch (e: Exception) {
            Logger.e("Cannot unbind service, possible already unbound.\n$e")
        }

        super.onDestroy()
    }
}
