// Stand-in for com.github.iielse.switchbutton.SwitchView (the iielse SwitchButton library is not served
// by Maven Central): an on/off switch whose click asks its listener to turn it on or off; the listener
// moves it with toggleSwitch, as the library's own listeners do.
package com.github.iielse.switchbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnStateChangedListener {
        fun toggleToOn(view: SwitchView)
        fun toggleToOff(view: SwitchView)
    }

    private var opened = false
    private var listener: OnStateChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        isClickable = true
    }

    fun isOpened(): Boolean = opened

    fun setOpened(opened: Boolean) {
        this.opened = opened
        invalidate()
    }

    fun toggleSwitch(open: Boolean) = setOpened(open)

    fun setOnStateChangedListener(l: OnStateChangedListener) {
        listener = l
    }

    override fun performClick(): Boolean {
        if (opened) listener?.toggleToOff(this) else listener?.toggleToOn(this)
        return super.performClick()
    }

    // Green track with the knob on the right when on, grey with the knob on the left when off.
    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = if (opened) 0xFF43A047.toInt() else 0xFF9E9E9E.toInt()
        canvas.drawRoundRect(0f, 0f, w, h, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (opened) w - h / 2 else h / 2, h / 2, h / 2 - 4, paint)
    }
}
