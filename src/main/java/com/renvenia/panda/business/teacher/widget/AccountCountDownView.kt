/*
 * Text view that counts down from 60 seconds once start() is called. Each tick is a
 * TimeCountDownTask posted on the view itself: it shows prefix, remaining seconds and suffix,
 * decrements, and reposts after one second. At zero it shows the after-text, notifies mListener
 * and makes the view clickable again. timeCountDown marks a running countdown and blocks
 * enableCodeView, while cancel and detaching drop the pending tick.
 */
package com.renvenia.panda.business.teacher.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ColorUtils
import com.renvenia.panda.business.teacher.R

class AccountCountDownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var mTextColor: Int = 0
    private var mTextBefore: String? = null
    var mTextAfter: String? = null
    //倒计时前缀
    var mTimePrefix: String? = null
    var mTimeSuffix: String? = null

    /**
     * 倒计时中
     */
    var timeCountDown: Boolean = false

    //总时长
    private val mDuration = 60

    private var mTask: TimeCountDownTask? = null

    interface TimeCountDownListener {
        fun onFinish()
    }

    var mListener: TimeCountDownListener? = null

    private var mCountDownTextColor: Int = 0

    init {
        // Values come from the teacher_CountDownView styleable, and the typed array is recycled
        // once they are copied. Missing colors fall back to the base grey resources.
        with(context.obtainStyledAttributes(attrs, R.styleable.teacher_CountDownView, defStyleAttr, 0)) {
            setTextBefore(getString(R.styleable.teacher_CountDownView_teacher_text_before))
            mTextAfter = getString(R.styleable.teacher_CountDownView_teacher_text_after)
            mTimePrefix = getString(R.styleable.teacher_CountDownView_teacher_time_prefix)
            mTimeSuffix = getString(R.styleable.teacher_CountDownView_teacher_time_suffix)
            mTextColor = getColor(
                R.styleable.teacher_CountDownView_teacher_text_color,
                ColorUtils.getColor(R.color.base_grey_500_alpha_100)
            )
            mCountDownTextColor = getColor(
                R.styleable.teacher_CountDownView_teacher_count_down_text_color,
                ColorUtils.getColor(R.color.base_grey_800_alpha_100)
            )
            recycle()
        }
    }

    private fun setTextBefore(value: String?) {
        mTextBefore = value
        text = mTextBefore
    }

    /**
     * 启动倒计时
     */
    fun start() {
        // Removing any pending tick first stops two tasks from updating the text at once when
        // start is called again.
        if (mTask != null) {
            removeCallbacks(mTask)
            mTask = null
        }
        mTask = TimeCountDownTask(mDuration)
        //不可点击
        isClickable = false
        //倒计时中
        timeCountDown = true
        //设置颜色
        setTextColor(mCountDownTextColor)
        // Uses post rather than postDelayed, so the first value, 60, appears right away.
        post(mTask)
    }

    /**
     * 取消倒计时
     */
    fun cancel() {
        if (mTask != null) {
            removeCallbacks(mTask)
            mTask = null
        }
        //可以点击触发倒计时
        timeCountDown = false
        //可点击
        isClickable = true
        setTextColor(mTextColor)
        // Restores the initial text from the attributes; mTextAfter is not used here.
        text = mTextBefore
    }

    fun enableCodeView() {
        // Ignored while counting down, so a running countdown stays unclickable.
        if (!timeCountDown) {
            isClickable = true
            setTextColor(mCountDownTextColor)
        }
    }

    fun disableCodeView() {
        isClickable = false
        setTextColor(mTextColor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mTask != null) {
            // Stops pending ticks so none run after detach. With mListener cleared, a later finish
            // notifies no one until a listener is set again.
            removeCallbacks(mTask)
        }
        mListener = null
        timeCountDown = false
    }

    inner class TimeCountDownTask(private var time: Int) : Runnable {

        override fun run() {
            // With prefix "" and suffix "s", 60 ticks show "60s" down to "1s" one second apart,
            // and the next run sees 0.
            if (time > 0) {
                val prefix = if (mTimePrefix.isNullOrEmpty()) "" else mTimePrefix
                val suffix = if (mTimeSuffix.isNullOrEmpty()) "" else mTimeSuffix
                val buffer = StringBuffer().append(prefix)
                    .append(time)
                    .append(suffix)
                text = buffer.toString()
                time--
                postDelayed(this, 1000)
            } else {
                //倒计时结束
                mTextAfter?.let {
                    // A null or empty after-text leaves the last count text, such as "1s", on
                    // screen.
                    if (it.isNotEmpty()) {
                        text = it
                    }
                }
                mListener?.onFinish()
                timeCountDown = false
                //可以点击
                isClickable = true
                //重置颜色
                setTextColor(mTextColor)
            }
        }
    }
}
