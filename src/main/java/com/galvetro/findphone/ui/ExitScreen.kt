package com.galvetro.findphone.ui

import android.os.Bundle
import app.adapters.TuneAdapter
import app.binding.ListBinding
import app.repository.ToneRepository
import base.BaseActivity
import com.galvetro.findphone.R
import listeners.ExitAffinityListener
import listeners.ExitFinishListener

/**
 * Shown when back would leave the main screen: titleView leaves the app, subtitleView returns,
 * and a melody row opens the melody list.
 */
class ExitScreen : BaseActivity() {
    lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)
        binding = ListBinding(
            findViewById(R.id.exitRoot), findViewById(R.id.subtitleView), findViewById(R.id.titleView),
            findViewById(R.id.includedRecycler)
        )
        binding.includedRecycler.adapter = TuneAdapter(this, ToneRepository.tones)
        binding.titleView.setOnClickListener(ExitAffinityListener(this))
        binding.subtitleView.setOnClickListener(ExitFinishListener(this))
    }
}
