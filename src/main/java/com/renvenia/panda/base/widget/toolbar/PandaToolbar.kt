/*
 * A custom toolbar built on a FrameLayout that inflates a layout with left, center and right
 * titles and left and right image buttons. During construction it reads the Navbar styled
 * attributes into fields, then initUiAndListener applies them to the views and installs a gesture
 * detector. A double tap runs the mDoubleTap callback and scrolls any RecyclerView passed to
 * attachRecyclerView back to the top. Public setters change texts, visibility and click handlers
 * after construction.
 */
package com.renvenia.panda.base.widget.toolbar

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.panda.base.R
import com.renvenia.panda.base.databinding.BaseToolbarBinding
import com.renvenia.panda.base.onClick

class PandaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mRecyclerView: RecyclerView? = null
    /**
     * Fallback colour for all three titles when their colour attributes are absent.
     */
    private val defaultTitleColor = Color.parseColor("#515151")
    private lateinit var mToolbarBinding: BaseToolbarBinding

    /**
     * Read from attributes; null when the attribute is absent, which hides the matching title in
     * initUiAndListener.
     */
    private  var leftTitleTxt: CharSequence? = null
    private  var titleTxt: CharSequence? = null
    private  var rightTitleTxt: CharSequence? = null


    /**
     * Pixel sizes from attributes; 0 means unset, and the layout's own text size is kept.
     */
    private var titleSize: Int = 0
    private var leftTitleSize: Int = 0
    private  var rightTitleSize: Int = 0

    private  var titleColor: Int = 0
    private  var leftTitleColor: Int = 0
    private  var rightTitleColor: Int = 0

    private var isLeftBtnFinish: Boolean = false

    private lateinit var gestureDetector: GestureDetector

    private  var titleBold: Boolean = false
    /**
     * Public, and the same field that setDoubleTapClick assigns.
     */
    var mDoubleTap: (() -> Unit)? = null

    init {

        // Inflated with attachToRoot true, so the toolbar views become children of this
        // FrameLayout.
        mToolbarBinding = BaseToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.Navbar)

        leftTitleTxt = typedArray.getText(R.styleable.Navbar_title_left)
        titleTxt = typedArray.getText(R.styleable.Navbar_title_nav)
        rightTitleTxt = typedArray.getText(R.styleable.Navbar_title_right)


        // A button becomes visible only when its drawable attribute is given; otherwise it keeps
        // the visibility set in the layout.
        typedArray.getDrawable(R.styleable.Navbar_btn_src_left)?.let {

            with(mToolbarBinding.baseToolbarLeftBtn) {
                setImageDrawable(it)
                visibility = View.VISIBLE
            }
        }
        typedArray.getDrawable(R.styleable.Navbar_btn_src_right)?.let {
            with(mToolbarBinding.baseToolbarRightBtn) {
                setImageDrawable(it)
                visibility = View.VISIBLE
            }
        }

        //文字大小
        typedArray.getDimensionPixelSize(R.styleable.Navbar_title_nav_size, 0)
            .let { titleSize = it }
        typedArray.getDimensionPixelSize(R.styleable.Navbar_title_left_size, 0)
            .let { leftTitleSize = it }
        typedArray.getDimensionPixelSize(R.styleable.Navbar_title_right_size, 0)
            .let { rightTitleSize = it }

        //文字颜色
        rightTitleColor = typedArray.getColor(R.styleable.Navbar_title_right_color, defaultTitleColor)
        leftTitleColor = typedArray.getColor(R.styleable.Navbar_title_left_color, defaultTitleColor)
        titleColor = typedArray.getColor(R.styleable.Navbar_title_nav_color, defaultTitleColor)


        //左按钮点击操作
        isLeftBtnFinish = typedArray.getBoolean(R.styleable.Navbar_left_btn_finish,isLeftBtnFinish)
        titleBold = typedArray.getBoolean(R.styleable.Navbar_title_nav_bold, titleBold)


        // All attribute reads must happen before recycle, because the TypedArray cannot be used
        // afterwards.
        typedArray.recycle()
        //标题栏背景
        setBackgroundColor(Color.WHITE)

        // Must run after the fields above are filled, since it copies them onto the views.
        initUiAndListener()

    }

    private fun initUiAndListener() {
        with(mToolbarBinding.baseToolbarLeftTitle) {
            text = leftTitleTxt
            setTextColor(leftTitleColor);
            // The left title is only hidden when empty and is never forced visible here, unlike
            // the other two titles.
            if(TextUtils.isEmpty(leftTitleTxt)){
                visibility = View.GONE
            }
            if(leftTitleSize!=0){
                // The size comes from getDimensionPixelSize, so it is applied in raw pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTitleSize.toFloat())
            }
        }
        with(mToolbarBinding.baseToolbarRightTitle) {
            text = rightTitleTxt
            setTextColor(rightTitleColor)
            visibility = if(TextUtils.isEmpty(rightTitleTxt)) View.GONE else View.VISIBLE
            if(rightTitleSize != 0){
                setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize.toFloat())
            }
        }
        with(mToolbarBinding.baseToolbarTitle){
            text = titleTxt;
            setTextColor(titleColor)
            paint.apply {
                // Fake bold thickens the drawn glyphs without needing a bold typeface.
                isFakeBoldText = titleBold
            }
            visibility = if(TextUtils.isEmpty(titleTxt)) View.GONE else View.VISIBLE
            if(titleSize != 0){
                setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
            }

        }
        initGesture()
    }

    private fun initGesture(){
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Taking the down event keeps the rest of each tap coming to the toolbar.
            override fun onDown(e: MotionEvent) = true

            // Runs the callback first, then scrolls. With an offset below 6000 it animates
            // straight to item 0. At 6000 or more, an empty adapter returns false, and fewer than
            // 6 items still animate. Otherwise, for example 50 items at offset 12000, it jumps to
            // item 4 and then animates only the last stretch to the top. A null adapter also takes
            // the jump path.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                mDoubleTap?.invoke()
                mRecyclerView?.let {
                    val scrollY = it.computeVerticalScrollOffset()
                    if (scrollY < 6000) {
                        it.smoothScrollToPosition(0)
                    } else {
                        it.adapter?.itemCount?.let { count ->
                            if (count <= 0) {
                                return false;
                            } else if (count < 6) {
                                it.smoothScrollToPosition(0)
                                return true;
                            }
                        }
                        it.scrollToPosition(4)
                        it.smoothScrollToPosition(0)
                    }
                } ?: let {
                    return true;
                }
                return true;
            }
        })

        // Returning the detector's result, which is true for each down event, lets the toolbar
        // take the whole touch sequence.
        setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Passing null detaches the list, so later double taps only run the callback.
     */
    fun attachRecyclerView(recyclerView: RecyclerView?) {
       mRecyclerView = recyclerView
    }

    fun setTitleTextClick(block: (AppCompatTextView) -> Unit) {
        // The block receives the title view itself.
        mToolbarBinding.baseToolbarTitle.onClick(block = block)
    }

    fun setRightTextClick(block: (AppCompatTextView) -> Unit) {
        mToolbarBinding.baseToolbarRightTitle.onClick(block = block)
    }

    fun setLeftTextClick(block: (AppCompatTextView) -> Unit) {
        mToolbarBinding.baseToolbarLeftTitle.onClick(block = block)
    }

    fun setLeftBtnClick(block: (AppCompatImageButton) -> Unit) {
        mToolbarBinding.baseToolbarLeftBtn.onClick(block = block)
    }



    fun setRightBtnClick(block: (AppCompatImageButton) -> Unit) {
        mToolbarBinding.baseToolbarRightBtn.onClick(block = block)
    }

    /**
     * 设置Toolbar的按钮是否可见
     *
     * @param visibility visibility
     */
    fun setRightBtnVisibility(visibility: Int) {
        // Takes a raw View visibility constant such as View.GONE.
        mToolbarBinding.baseToolbarRightBtn.visibility = visibility
    }

    /**
     * 设置Toolbar右边的标题是否可见
     *  @param isVisibility visibility
     */
    fun setRightTvVisibility(isVisibility: Boolean) {
        mToolbarBinding.baseToolbarRightTitle.visibility = if(isVisibility) View.VISIBLE else View.GONE
    }



    /**
     * 设置点击两击事件
     *
     * @param onDoubleTapClick onDoubleTapClick
     */
    fun setDoubleTapClick(onDoubleTapClick: (() -> Unit)? = null) {
        // Replaces any earlier callback; calling it with no argument clears the callback.
        mDoubleTap =  onDoubleTapClick
    }

    /**
     * 设置Toolbar的标题
     *
     * @param titleResId titleResId
     */
    fun setTitleText(@StringRes titleResId: Int) {
        mToolbarBinding.baseToolbarTitle.apply {
            // Unlike the String overload, this one never changes the text size.
            setText(titleResId)
            visibility = View.VISIBLE
        }

    }

    /**
     * 设置Toolbar的标题
     *
     * @param title title
     */
    fun setTitleText(title: String) {
        mToolbarBinding.baseToolbarTitle.apply {
            text = title
            // A title of 15 or more characters is set to 12 px. Shorter titles do not restore the
            // earlier size, so the smaller size stays after a long title.
            if(title.length >= 15){
                setTextSize(TypedValue.COMPLEX_UNIT_PX,12F);
            }
            visibility = View.VISIBLE
        }

    }

    /**
     * 设置Toolbar的左边的标题
     *
     * @param leftTitle leftTitle
     */
    fun setLeftTitleText(leftTitle: String) {
        mToolbarBinding.baseToolbarLeftTitle.apply {
            text = leftTitle
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置Toolbar的右边的标题
     *
     * @param rightTitle rightTitle
     */
    fun setRightTitleTxt(rightTitle: String?) {
        mToolbarBinding.baseToolbarRightTitle.apply {
            // The title is made visible even when the text is null or empty.
            text = rightTitle
            visibility = View.VISIBLE
        }
    }

    /**
     * 设置Toolbar的右边标题的背景
     *
     * @param resId resId
     */
    fun setRightTextDrawable(@DrawableRes resId: Int) {
        // Sets the view's background, not a compound drawable next to the text.
        mToolbarBinding.baseToolbarRightTitle.setBackgroundResource(resId)
    }

    /**
     * 获取右边的标题
     */
    fun getRightText(): AppCompatTextView {
       // Returns the live view, so changes made through it show directly on the toolbar.
       return mToolbarBinding.baseToolbarRightTitle
    }
}
