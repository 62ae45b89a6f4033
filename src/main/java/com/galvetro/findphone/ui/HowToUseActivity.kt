package com.galvetro.findphone.ui

import android.os.Bundle
import base.BaseActivity
import com.galvetro.findphone.R

/**
 * Tells in a few steps how the app is used.
 */
class HowToUseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)
        setTitle(R.string.how_to_use_title)
    }
}
