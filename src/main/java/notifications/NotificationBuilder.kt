/*
 * Collects a notification's parts in fields and turns them into a Notification in build(). Callers
 * must set icon before build(), since it is lateinit; title, text, style and contentIntent may
 * stay null. build() first registers the channel named by channelId, then builds the notification
 * on that channel, with the style, if set, expanding to the same text as the content.
 */
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.galvetro.findphone.R

/**
 * Builds the listening service's notification; build() also creates its channel.
 */
class NotificationBuilder(@JvmField val context: Context, private val channelId: String) {
    lateinit var icon: Icon
    @JvmField var title: CharSequence? = null
    @JvmField var text: CharSequence? = null
    @JvmField var priority = NotificationCompat.PRIORITY_DEFAULT
    @JvmField var contentIntent: PendingIntent? = null
    private var style: NotificationStyle? = null
    private var ongoing = false

    fun setStyle(style: NotificationStyle) {
        this.style = style
    }

    fun setOngoing(ongoing: Boolean) {
        this.ongoing = ongoing
    }

    fun build(): Notification {
        // Creating the channel on every build is allowed: a channel whose id already exists is
        // kept, not added twice.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel))
                .build()
        )
        // The small icon is converted from the platform Icon; the !! throws if that conversion
        // gives null.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(IconCompat.createFromIcon(context, icon)!!)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(style?.bigText(text))
            .setOngoing(ongoing)
            .setPriority(priority)
            .setContentIntent(contentIntent)
            .build()
    }

    /**
     * toText cuts a longer text to its first 5120 characters, and null stays null.
     */
    companion object {
        /** Notifications keep at most 5120 characters of a text. */
        @JvmStatic
        fun toText(text: CharSequence?): CharSequence? = text?.take(5120)
    }
}
