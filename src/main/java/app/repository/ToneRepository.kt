/*
 * Holds the fixed lists of melodies, torch patterns, vibration patterns and languages, each built
 * once when the object is first used. Reordering or removing an entry changes what every index
 * already stored refers to.
 */
package app.repository

import app.models.ChoiceItem
import app.models.LanguageItem
import app.models.ToneModel
import app.models.VibrationPattern
import com.galvetro.findphone.R

/**
 * The app's fixed choices. The saved preferences hold indexes into these lists.
 */
object ToneRepository {
    /**
     * There are five melodies, and the last two are premium. MusicTask indexes this list with a
     * saved number and no range check, so a value outside 0 to 4 throws.
     */
    @JvmField
    val tones = listOf(
        ToneModel(R.string.tone_bell, "Bell", R.drawable.ic_tone_bell, R.drawable.ic_tone_bell, R.drawable.bg_tone_row, R.raw.tone_bell),
        ToneModel(R.string.tone_whistle, "Whistle", R.drawable.ic_tone_whistle, R.drawable.ic_tone_whistle, R.drawable.bg_tone_row, R.raw.tone_whistle),
        ToneModel(R.string.tone_siren, "Siren", R.drawable.ic_tone_siren, R.drawable.ic_tone_siren, R.drawable.bg_tone_row, R.raw.tone_siren),
        ToneModel(R.string.tone_chime, "Chime", R.drawable.ic_tone_chime, R.drawable.ic_tone_chime, R.drawable.bg_tone_row, R.raw.tone_chime, true),
        ToneModel(R.string.tone_alarm, "Alarm", R.drawable.ic_tone_alarm, R.drawable.ic_tone_alarm, R.drawable.bg_tone_row, R.raw.tone_alarm, true),
    )

    /**
     * Intervals run from 1000 ms for slow down to 150 ms for fast. TorchTask flips the torch once
     * per interval, so one on-off cycle takes twice the value.
     */
    @JvmField
    val torches = listOf(
        ChoiceItem(R.string.torch_slow, R.drawable.ic_torch_slow, R.drawable.ic_torch_slow_on, 1000L),
        ChoiceItem(R.string.torch_normal, R.drawable.ic_torch_normal, R.drawable.ic_torch_normal_on, 500L),
        ChoiceItem(R.string.torch_fast, R.drawable.ic_torch_fast, R.drawable.ic_torch_fast_on, 150L),
    )

    /**
     * Each pattern starts with 0 ms off, so it begins at once. The pulse then runs 500 ms on and
     * 500 ms off.
     */
    @JvmField
    val vibrations = listOf(
        VibrationPattern(R.string.vibration_heartbeat, longArrayOf(0, 200, 100, 200, 600)),
        VibrationPattern(R.string.vibration_pulse, longArrayOf(0, 500, 500)),
        VibrationPattern(R.string.vibration_long, longArrayOf(0, 1500, 300)),
    )

    /** The languages the app's strings come in. */
    @JvmField
    val languages = listOf(
        LanguageItem(R.string.language_english, R.drawable.flag_en, "en"),
        LanguageItem(R.string.language_spanish, R.drawable.flag_es, "es"),
    )
}
