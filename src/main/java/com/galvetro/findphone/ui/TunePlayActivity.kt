/*
 * Previews a tone, lets the user pick one from a list, and sets playback volume and length,
 * keeping them in the "SETTINGS_PREF" preferences. onCreate reads the "tune" extra and closes the
 * screen if it is missing. Otherwise it wires the list, the seek bar, the length buttons and the
 * play toggle around the shared mediaPlayer, tune and adapter.selectedPosition. Locked tones open
 * a bottom sheet that offers a premium or a rewarded path. Saving writes the selected row and
 * returns RESULT_OK to the caller.
 */
package com.galvetro.findphone.ui

import app.adapters.ToneListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.repository.ToneRepository
import app.binding.ItemMenuBinding
import app.binding.TunePlayBinding
import com.galvetro.findphone.R
import com.galvetro.findphone.utils.WrapContentLinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.TunePlayPremiumListener
import listeners.TunePlaySaveListener
import listeners.TunePlayRewardedListener
import listeners.TunePlayToggleListener
import app.models.ToneModel
import tasks.ScrollToTopRunnable

class TunePlayActivity : BaseActivity() {

    /**
     * Set in onCreate before any listener is attached, and onLengthClicked and showTune
     * dereference it, so neither may run before onCreate.
     */
    lateinit var binding: TunePlayBinding

    /**
     * Lazy so the preferences are fetched only after the Context is attached; the length, volume
     * and tone keys all live in this one file.
     */
    val settings by lazy {
        getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE)
    }

    /**
     * Null until a player is assigned; each use goes through ?., so volume, pause and destroy do
     * nothing without one.
     */
    var mediaPlayer: MediaPlayer? = null
    var tune: ToneModel? = null
    /**
     * Read once from the launching intent; a missing extra gives 0, the first row.
     */
    val position by lazy {
        intent.getIntExtra("position", 0)
    }
    /**
     * Built on first access with the intent position as its initial selection; from then on
     * adapter.selectedPosition is the value that gets saved.
     */
    val adapter by lazy {
        ToneListAdapter(this, ToneRepository.tones, position)
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Maps the tapped view to a length in milliseconds, stores it and repaints the buttons.
         * For example, thirtySecondsButton gives 30000. Any other view, including unlimitedButton,
         * stores Int.MAX_VALUE, which updateLengthButtons shows as unlimited.
         */
        @JvmStatic
        fun onLengthClicked(activity: TunePlayActivity, view: View) {
            val value = when (view) {
                activity.binding.fiveSecondsButton -> 5000
                activity.binding.thirtySecondsButton -> 30000
                activity.binding.oneMinuteButton -> 60000
                else -> Int.MAX_VALUE
            }
            activity.settings.edit {
                putInt("key_melody_length", value)
            }
            activity.updateLengthButtons(value)
        }
    }

    /**
     * The value stored under KEY_CURRENT_TONE_URI is the row index as text, for example "3" for
     * the fourth tone, and it is flagged as a melody before the result is set and the screen
     * closes.
     */
    fun saveSelectedTone() {
        settings.edit {
            putString("KEY_CURRENT_TONE_URI", adapter.selectedPosition.toString())
            putBoolean("KEY_CURRENT_TONE_IS_MELODY", true)
        }
        setResult(RESULT_OK)
        onBackPressed()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showToneSheet(position: Int, tuneModel: ToneModel) {
        val sheetBinding = ItemMenuBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.show()
        sheetBinding.iconView.setImageResource(tuneModel.iconRes)
        bottomSheetDialog.show()

        sheetBinding.menuButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        sheetBinding.topPanel.setOnClickListener(TunePlayPremiumListener(bottomSheetDialog, this))
        sheetBinding.bottomPanel.setOnClickListener(
            TunePlayRewardedListener(bottomSheetDialog, this, tuneModel, position)
        )
    }

    /**
     * Greys all four buttons first, so exactly one ends up red. Any length other than 5000, 30000
     * or 60000 highlights unlimited, so an unknown stored value still shows one choice.
     */
    private fun updateLengthButtons(length: Int) {
        val greyColor = ContextCompat.getColor(this, R.color.skipText)
        val whiteColor = Color.WHITE
        binding.fiveSecondsButton.setBackgroundResource(R.drawable.item_grey_round)
        binding.thirtySecondsButton.setBackgroundResource(R.drawable.item_grey_round)
        binding.oneMinuteButton.setBackgroundResource(R.drawable.item_grey_round)
        binding.unlimitedButton.setBackgroundResource(R.drawable.item_grey_round)
        binding.fiveSecondsButton.setTextColor(greyColor)
        binding.thirtySecondsButton.setTextColor(greyColor)
        binding.oneMinuteButton.setTextColor(greyColor)
        binding.unlimitedButton.setTextColor(greyColor)

        val selectedButton: TextView = when (length) {
            5000 -> {
                binding.fiveSecondsButton.setBackgroundResource(R.drawable.item_red_round)
                binding.fiveSecondsButton
            }

            30000 -> {
                binding.thirtySecondsButton.setBackgroundResource(R.drawable.item_red_round)
                binding.thirtySecondsButton
            }

            60000 -> {
                binding.oneMinuteButton.setBackgroundResource(R.drawable.item_red_round)
                binding.oneMinuteButton
            }

            else -> {
                binding.unlimitedButton.setBackgroundResource(R.drawable.item_red_round)
                binding.unlimitedButton
            }
        }

        selectedButton.setTextColor(whiteColor)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TunePlayBinding.inflate(layoutInflater)

        // as? yields null for a missing extra or one that is not a ToneModel, which sends the
        // activity to finish().
        tune = intent.getSerializableExtra("tune") as? ToneModel
        setContentView(binding.root)


        if (tune != null) {
            val layoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
            layoutManager.scrollToPosition(0)
            binding.tuneList.layoutManager = layoutManager
            binding.tuneList.adapter = adapter

            // Posted so the scroll runs after onCreate returns, once the adapter is attached.
            binding.tuneList.post(ScrollToTopRunnable(this))


            //region VolumeSB
            val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress is shown as a percent and scaled by 1/100 for both channels; for
                    // example, 80 becomes 0.8f.
                    binding.volumeText.text = String.format("%d%%", progress)
                    mediaPlayer?.apply {
                        val volume = progress / 100f
                        setVolume(volume, volume)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Persisted only when the drag ends, not on every progress step.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    settings.edit {
                        putInt("KEY_MELODY_VOLUME", seekBar.progress)
                    }
                }
            }
            binding.volumeSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
            //endregion

            //region PlayPause
            binding.playButton.setOnClickListener(TunePlayToggleListener(this))
            //endregion

            supportActionBar?.elevation = 0f
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // Int.MAX_VALUE as the default makes a first launch show unlimited.
            updateLengthButtons(settings.getInt("key_melody_length", Int.MAX_VALUE))

            // The listener was attached first, so setting the stored volume (default 80) here also
            // fills volumeText.
            val volume = settings.getInt("KEY_MELODY_VOLUME", 80);
            binding.volumeSeekBar.progress=(volume)

            binding.fiveSecondsButton.setOnClickListener { onLengthClicked(this, it) }
            binding.thirtySecondsButton.setOnClickListener { onLengthClicked(this, it) }
            binding.oneMinuteButton.setOnClickListener { onLengthClicked(this, it) }
            binding.unlimitedButton.setOnClickListener { onLengthClicked(this, it) }

            // tune was checked above; this sets the title, the image and the play button state.
            showTune(tune!!)
        } else {
            // With no tune there is nothing to show, so the screen closes without building its UI.
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val item = menu.add(R.string.action_refresh);
        item.setIcon(R.drawable.anim_refresh);
        item.setActionView(R.layout.item_action_bar);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // A custom action view does not route clicks to onOptionsItemSelected, so its first child
        // gets the save listener directly.
        val layout = item.actionView as? FrameLayout
        if (layout != null) {
            layout.children.first().setOnClickListener(TunePlaySaveListener(this@TunePlayActivity))
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Pauses playback when the screen leaves the foreground; onDestroy later stops and releases
     * the player.
     */
    override fun onPause() {
        mediaPlayer?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than Up saves the selection.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            saveSelectedTone()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from onCreate and RewardCallback. It resets the button to its play state and stops
     * the current player, so the new tune plays only after the next toggle.
     */
    fun showTune(tune: ToneModel) {
        try {
            this.tune = tune
            binding.playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
            binding.playButton.setText(R.string.play)
            mediaPlayer?.stop()
            title = tune.title
            binding.tuneImage.setImageResource(tune.imageRes)
        } catch (e: Exception) {

        }

    }
}
