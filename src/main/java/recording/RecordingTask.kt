package recording

import com.galvetro.findphone.service.ClapListenService

/**
 * The listening loop: reads what the recorder heard into the classifier's input, hands the clap
 * score to onClapDetected and runs again every half second while listening.
 */
class RecordingTask(private val service: ClapListenService) : Runnable {
    override fun run() {
        service.audioTensor.load(service.audioRecord)
        service.classifier.classify(service.audioTensor)
            .firstOrNull { it.label == "clap" }
            ?.let { service.onClapDetected(it) }
        if (service.isStarted) {
            service.recordingHandler.postDelayed(this, 500)
        }
    }
}
