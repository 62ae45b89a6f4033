package com.galvetro.findphone

import android.content.ComponentName
import android.content.Intent
import android.view.Choreographer
import com.galvetro.findphone.service.ClapListenService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The part of Android that Robolectric leaves to the test: bindService reaches the real
 * ClapListenService (Robolectric binds nothing by itself). Robolectric hands a frame that the clock
 * brings to the Choreographer made first, so the main thread's is made before the service's ExoPlayer
 * makes one on its own thread.
 */
fun startHost(): ClapListenService {
    Choreographer.getInstance()
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(ClapListenService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, ClapListenService::class.java), service.onBind(Intent())
    )
    return service
}

/**
 * Settings' rating card pulses for ever: with frames only when the clock moves, that endless
 * animation does not keep Robolectric's main looper busy.
 */
fun framesWithTheClock() = ShadowChoreographer.setPaused(true)
