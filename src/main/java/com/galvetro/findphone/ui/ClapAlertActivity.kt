/*
 * Shows the alert layout, puts the toggle listener on its root and binds to ClapListenService in
 * onCreate, then unbinds in onDestroy. clapService holds the service from the binder only while
 * connected. It is null before the connection arrives and after it drops, so code that reads it
 * must handle null.
 */
package com.galvetro.findphone.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import app.binding.AnimatedLayoutBinding
import base.BaseActivity
import com.galvetro.findphone.R
import com.galvetro.findphone.service.ClapListenService
import listeners.ClapAlertToggleListener

/**
 * Shown when two claps are heard. Bound to ClapListenService; a tap stops listening (or starts it
 * again) and returns to the main screen.
 */
class ClapAlertActivity : BaseActivity() {
    lateinit var binding: AnimatedLayoutBinding
    var clapService: ClapListenService? = null
    /**
     * The intent is built on first use, when the activity already has a context.
     */
    val lazyIntent: Lazy<Intent> = lazy { Intent(this, ClapListenService::class.java) }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            clapService = (service as ClapListenService.LocalBinder).service
        }

        override fun onServiceDisconnected(name: ComponentName) {
            clapService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clap_alert)
        binding = AnimatedLayoutBinding(findViewById(R.id.alertRoot), findViewById(R.id.animationView))
        binding.rootView.setOnClickListener(ClapAlertToggleListener(this))
        // BIND_AUTO_CREATE creates the service if it is not running. The connection arrives later,
        // on the main thread, so clapService is still null when onCreate returns.
        bindService(lazyIntent.value, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        // The service is unbound before super, matching the bind made in onCreate.
        unbindService(serviceConnection)
        super.onDestroy()
    }
}
