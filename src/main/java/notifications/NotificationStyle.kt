package notifications

import androidx.core.app.NotificationCompat

/**
 * The expanded notification shows the whole text.
 */
class NotificationStyle : NotificationCompat.BigTextStyle()
