package tasks

import com.galvetro.findphone.ui.TunePlayActivity

/**
 * Posted to the melody screen's list once it is laid out: shows the list from its first row.
 */
class ScrollToTopRunnable(private val activity: TunePlayActivity) : Runnable {
    override fun run() {
        activity.binding.tuneList.scrollToPosition(0)
    }
}
