/*
 * Wraps the intro layout's views in one binding, fills the pager with OnboardingAdapter pages and
 * links the dots to that pager. Page changes and taps on titleView go to listeners that receive
 * this activity, so they can reach its binding. The binding must be assigned before those
 * listeners run.
 */
package com.galvetro.findphone.ui

import android.os.Bundle
import app.adapters.OnboardingAdapter
import app.binding.IndicatorBinding
import base.BaseActivity
import com.galvetro.findphone.R
import listeners.IntroFinishListener
import listeners.IntroPageListener

/**
 * First-run intro: three pages with dots; titleView reads Skip, or Let's start on the last page,
 * and closes the intro.
 */
class IntroScreenActivity : BaseActivity() {
    lateinit var binding: IndicatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        binding = IndicatorBinding(
            findViewById(R.id.introRoot), findViewById(R.id.subtitleView), findViewById(R.id.titleView),
            findViewById(R.id.dotsIndicator), findViewById(R.id.separator), findViewById(R.id.viewPager)
        )
        binding.viewPager.adapter = OnboardingAdapter()
        binding.dotsIndicator.setViewPager2(binding.viewPager)
        binding.viewPager.registerOnPageChangeCallback(IntroPageListener(this))
        binding.titleView.setOnClickListener(IntroFinishListener(this))
    }
}
