package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

object ForegroundStarter {
    /**
     * From API 30 a service that records must say so when it enters the foreground.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun start(service: Service, notification: Notification) {
        service.startForeground(659998, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
    }
}
