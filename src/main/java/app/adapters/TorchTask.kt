package app.adapters

import app.models.ChoiceItem

/**
 * Blinks the torch of the first camera in cameraIdList: each run flips it and runs again after the
 * item's interval, until FlashlightAdapter.turnOffTorch removes it from the handler.
 */
class TorchTask(
    private val adapter: FlashlightAdapter,
    private val cameraIdList: Array<String>,
    private val item: ChoiceItem
) : Runnable {
    override fun run() {
        try {
            adapter.cameraManager.setTorchMode(cameraIdList[0], !adapter.torchOn)
            adapter.torchOn = !adapter.torchOn
            adapter.handler.postDelayed(this, item.interval)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
