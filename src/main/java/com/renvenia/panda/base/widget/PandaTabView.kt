/*
 * Shows a horizontal row of text tabs with a coloured indicator bar drawn under the selected tab,
 * which either jumps or slides between tabs. Titles come from an XML string-array attribute or
 * from setTabData, and notifyDataSetChanged rebuilds one inflated child per title inside
 * mTabsContainer. A tab click calls setCurrentTab, which restyles the titles and then either
 * redraws at once or starts mValueAnimator between mLastPoint and mCurrentPoint. Each animation
 * frame writes mIndicatorRect, and onDraw turns that rect into the bounds of mIndicatorDrawable.
 * The selected position survives state saving through a Bundle.
 */
package com.renvenia.panda.base.widget

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ArrayRes
import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.ConvertUtils
import com.renvenia.panda.base.R
import com.renvenia.panda.base.lastClickTime

import java.util.Calendar

/**
 * A FrameLayout whose only child is the LinearLayout of tabs; it acts as its own animation update
 * listener so every frame reaches onAnimationUpdate.
 */
class PandaTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {
    //tab数量
    private var mTabCount = 0

    //当前tab位置
    private var mCurrentTabPosition = 0

    //上一个tab位置
    private var mLastTabPosition = 0

    /**
     * Invoked only from a tab click that changes the selection, with the new position;
     * setCurrentTab called from code does not reach it.
     */
    private var onTabChangeListener: ((Int) -> Unit)? = null


    /**
     * indicator
     */
    private var mIsFirstDraw: Boolean = true                             //是否第一次绘制
    private var mIndicatorColor: Int = 0                               //指示器颜色
    private var mIndicatorWidth: Float = 0f                             //指示器宽度
    private var mIndicatorHeight: Float = 0f                              //指示器高度
    private var mIndicatorMarginLeft: Float = 0f                             //指示器相对左边距离
    private var mIndicatorMarginRight: Float = 0f                             //指示器相对右边距离
    private var mIndicatorMarginTop: Float = 0f                                //指示器相对上方距离
    /**
     * Lifts the indicator's bottom edge above the view's bottom edge in onDraw; the left and right
     * margins shrink the bar from its sides.
     */
    private var mIndicatorMarginBottom: Float = 0f             //指示器相对下方距离
    private var mIndicatorRadius: Float = 0f                              //指示器圆角
    /**
     * When true, onDraw computes mIndicatorRect only on the first draw, and afterwards only
     * onAnimationUpdate moves it; when false, onDraw recomputes it from the selected tab on every
     * draw.
     */
    private var mIndicatorAnim: Boolean = false                                  //是否开启指示器动画
    /**
     * Milliseconds. A negative value is replaced in calcOffset by 500 with bounce or 250 without,
     * and that choice is written back, so it is made once.
     */
    private var mIndicatorAnimDuration: Float = 0f                    //动画时长
    private var mIndicatorAnimBounce: Boolean = false                               //是否添加指示器动画弹跳效果
    /**
     * Installed on the animator only when bounce is on, and from then on it stays on the animator.
     */
    private val mInterpolator = OvershootInterpolator(1.5f) //指示器动画插值器


    private var mTabSplit: Boolean = false

    //tab 实时位置
    private val mCurrentPoint = IndicatorPoint()
    /**
     * These two objects are refilled by calcOffset before each animation instead of being
     * reallocated.
     */
    private val mLastPoint = IndicatorPoint()

    //tab标题文字
    private val mTabData = mutableListOf<String>()


    //指示器矩形
    private val mIndicatorRect = Rect()
    /**
     * One drawable is reused on every draw; colour, bounds and radius are set again each time.
     */
    private val mIndicatorDrawable = GradientDrawable()

    /**
     * Holds one child per tab, and the child index equals the position stored in that child's tag.
     */
    private val mTabsContainer = LinearLayout(context) //容器
    /**
     * Set only from an explicit numeric layout_height in init; otherwise it stays 0.
     */
    private var mHeight: Int = 0    // Tab高度
    /**
     * A value above 0 gives every tab this fixed pixel width; any other value makes the tabs share
     * the row through weight 1.
     */
    private var mTabWidth: Float = 0f   // Tab宽度
    private var mTabPadding: Float = 0f // Tab内容填充

    // tab text style
    private var mTextSizeNormal: Float = 0.0f      //未选中状态文字大小
    /**
     * Both sizes are applied in pixels to the title of the selected tab or of the other tabs.
     */
    private var mTextSizeBold: Float = 0.0f                  //选中状态文字大小
    private var mTextSelectColor: Int = 0
    private var mTextUnSelectColor: Int = 0

    /**
     * The animator is built during construction from mLastPoint and mCurrentPoint, so both must be
     * declared above it. calcOffset later refills those same two objects and passes them back in
     * through setObjectValues.
     */
    private val mValueAnimator: ValueAnimator =
        ValueAnimator.ofObject(PointEvaluator(), mLastPoint, mCurrentPoint).apply {
            addUpdateListener(this@PandaTabView)
        }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout skips onDraw by default, and the
     * indicator is painted only there.
     */
    init {
        //允许绘制
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        addView(mTabsContainer)
        // Reads the raw attribute text; without attrs this is null, which also takes the branch
        // below.
        val height = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")
        if (height != "-1" && height != "-2") {
            // 如果在布局文件中指定了高度数值
            val heightArray =
                context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
            // Falls back to WRAP_CONTENT when the attribute cannot be read as a dimension.
            mHeight = heightArray.getDimensionPixelSize(0, FrameLayout.LayoutParams.WRAP_CONTENT)
            heightArray.recycle()
        }
        // Runs after the container is added, since loading a tab array here rebuilds the tabs
        // inside it.
        obtainAttributes(context, attrs)
    }

    /**
     * initial tab view
     */
    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PandaTabView)
        mIndicatorColor =
            ta.getColor(R.styleable.PandaTabView_tab_indicator_color, Color.BLACK)
        mIndicatorWidth = ta.getDimension(R.styleable.PandaTabView_tab_indicator_width, 0f)
        mIndicatorHeight = ta.getDimension(R.styleable.PandaTabView_tab_indicator_height, 0f)
        mIndicatorMarginLeft =
            ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_left, 0f)
        mIndicatorMarginTop = ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_top, 0f)
        mIndicatorMarginRight =
            ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_right, 0f)
        mIndicatorMarginBottom =
            ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_bottom, 0f)
        mIndicatorRadius = ta.getDimension(R.styleable.PandaTabView_tab_indicator_radius, 0f)
        // Animation is on unless the layout turns it off.
        mIndicatorAnim = ta.getBoolean(R.styleable.PandaTabView_tab_indicator_anim, true)
        mIndicatorAnimBounce =
            ta.getBoolean(R.styleable.PandaTabView_tab_indicator_anim_bounce, false)
        // The -1 default makes calcOffset choose the duration later.
        mIndicatorAnimDuration =
            ta.getFloat(R.styleable.PandaTabView_tab_indicator_anim_duration, -1f)

        mTabSplit = ta.getBoolean(R.styleable.PandaTabView_tab_split, false)                             //是否分割
        // A default at or below 0 leads addTab to its weighted branch, so tabs are equal width
        // unless a positive width is set.
        mTabWidth = ta.getDimension(
            R.styleable.PandaTabView_tab_width,
            ConvertUtils.dp2px(-1f).toFloat()
        ) //Tab宽度 默认-1,等宽，自适应宽度
        mTabPadding = ta.getDimension(
            R.styleable.PandaTabView_tab_padding,
            ConvertUtils.dp2px(10f).toFloat()
        )   //左右内容间距
        mTextSizeNormal = ta.getDimension(
            R.styleable.PandaTabView_tab_text_size_normal,
            ConvertUtils.sp2px(13f).toFloat()
        )
        mTextSizeBold = ta.getDimension(
            R.styleable.PandaTabView_tab_text_size_bold,
            ConvertUtils.sp2px(13f).toFloat()
        )
        mTextSelectColor =
            ta.getColor(R.styleable.PandaTabView_tab_text_select_color, Color.BLACK)
        mTextUnSelectColor =
            ta.getColor(R.styleable.PandaTabView_tab_text_unSelect_color, Color.BLACK)
        // 0 means no array was given, and no tabs are built.
        val arrayId = ta.getResourceId(R.styleable.PandaTabView_tab_array, 0)
        ta.recycle()

        if (arrayId != 0) {
            val array = context.resources.getStringArray(arrayId)
            // An empty array leaves the view with no tabs and skips the rebuild.
            if (array.isEmpty()) {
                return
            }
            this.mTabData.addAll(array.asList())
            notifyDataSetChanged()
        }

    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnTabClickListener(listener: ((Int) -> (Unit))) {
        this.onTabChangeListener = listener
    }

    /**
     * Unlike the XML path, an empty array still rebuilds, which clears all tabs.
     */
    fun setTabData(@ArrayRes id: Int) {
        mTabData.clear()
        val array = context.resources.getStringArray(id)
        mTabData.addAll(array.asList())
        notifyDataSetChanged()
    }

    fun setTabData(data: List<String>) {
        mTabData.clear()
        mTabData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 动态改变tab
     */
    private fun notifyDataSetChanged() {
        // Every rebuild discards the old tab views, their click handlers and their debounce times.
        mTabsContainer.removeAllViews()
        mTabCount = this.mTabData.size
        // Positions of the old tabs may not exist among the new ones.
        if (mCurrentTabPosition >= mTabCount) mCurrentTabPosition = 0
        // Keeping last equal to current makes the next animation start from the tab that stays
        // selected.
        mLastTabPosition = mCurrentTabPosition
        for (i in 0 until mTabCount) {
            // Inflated without a parent; addTab supplies the layout params. The tag is the
            // position that the click handler reads back.
            val tabView = View.inflate(context, R.layout.base_layout_tab_bottom, null)
            tabView.tag = i
            addTab(i, tabView)
        }
        updateTabStyle()
    }

    private fun addTab(position: Int, tabView: View) {
        val tvTabTitle = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
        tvTabTitle.text = mTabData[position]
        tabView.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Debounce per tab: an accepted click at 1000 ms ignores one at 1500 ms (gap 500 ≤
                // 800) and accepts one at 1801 ms. A Checkable tab view skips this check.
                val millis = Calendar.getInstance().timeInMillis
                // 如果不是 Checkable 就做防抖处理
                if (millis - tabView.lastClickTime > 800 || tabView is Checkable) {
                    tabView.lastClickTime = millis
                    val position = tabView.tag as Int
                    // Clicking the already selected tab does nothing and does not notify the
                    // listener.
                    if (mCurrentTabPosition != position) {
                        // The selection changes before the listener runs, so the listener sees the
                        // new state.
                        setCurrentTab(position)
                        onTabChangeListener?.invoke(position)

                    }
                }
            }
        }) //点击事件有效性
        val lp = if (mTabWidth > 0) LinearLayout.LayoutParams(
            mTabWidth.toInt(),
            LinearLayout.LayoutParams.MATCH_PARENT
        ) else LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        // Inserting at position keeps the child index equal to the tag.
        mTabsContainer.addView(tabView, position, lp)
    }

    /**
     * Same title styling as updateTabSelection, but this one also applies the horizontal padding,
     * so it must run after every rebuild.
     */
    private fun updateTabStyle() {
        for (i in 0 until mTabCount) {
            val view = mTabsContainer.getChildAt(i)
            view.setPadding(mTabPadding.toInt(), 0, mTabPadding.toInt(), 0)
            val tvTitle: AppCompatTextView = view.findViewById(R.id.tv_tab_title)
            if (i == mCurrentTabPosition) {
                tvTitle.setTextColor(mTextSelectColor)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeBold)
            } else {
                tvTitle.setTextColor(mTextUnSelectColor)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal)
            }
        }
    }

    /**
     * 切换到指定tab
     *
     * @param currentTab
     */
    fun setCurrentTab(currentTab: Int) {
        // currentTab must lie in 0 until the tab count. Otherwise getChildAt returns null and
        // calcOffset or calcIndicatorRect fails. This call does not notify onTabChangeListener.
        mLastTabPosition = mCurrentTabPosition
        mCurrentTabPosition = currentTab
        updateTabSelection(currentTab)

        // Without animation, invalidate is enough because onDraw recomputes the rect from the new
        // tab.
        if (mIndicatorAnim) {  // 是否开启指示器动画效果
            calcOffset()
        } else {
            invalidate()           //重绘
        }
    }


    private fun updateTabSelection(position: Int) {
        for (i in 0 until mTabCount) {
            val tabView = mTabsContainer.getChildAt(i)
            val tvTitle: AppCompatTextView = tabView.findViewById(R.id.tv_tab_title)
            if (i == position) {
                tvTitle.setTextColor(mTextSelectColor)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeBold)
            } else {
                tvTitle.setTextColor(mTextUnSelectColor)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeNormal)
            }
        }
    }

    /**
     * calc offset
     */
    private fun calcOffset() {
        //计算当前位置tab坐标
        val currentTabView = mTabsContainer.getChildAt(mCurrentTabPosition)
        // Child edges are relative to the container; onDraw adds paddingLeft when it positions the
        // bar.
        mCurrentPoint.left = currentTabView.left.toFloat()
        mCurrentPoint.right = currentTabView.right.toFloat()
        // 计算上次位置tab坐标
        val lastTabView = mTabsContainer.getChildAt(mLastTabPosition)
        mLastPoint.left = lastTabView.left.toFloat()
        mLastPoint.right = lastTabView.right.toFloat()
        //进行动画更新
        if (mLastPoint.left == mCurrentPoint.left && mLastPoint.right == mCurrentPoint.right) {
            invalidate()
        } else {
            // The same two objects are passed each time; the evaluator creates new points, so
            // these inputs do not change during a run.
            mValueAnimator.setObjectValues(mLastPoint, mCurrentPoint)
            if (mIndicatorAnimBounce) {
                mValueAnimator.interpolator = mInterpolator
            }
            if (mIndicatorAnimDuration < 0) {
                mIndicatorAnimDuration = if (mIndicatorAnimBounce) 500f else 250f
            }
            mValueAnimator.duration = mIndicatorAnimDuration.toLong()
            mValueAnimator.start()
        }

    }

    /**
     * 计算 indicator 坐标
     */
    private fun calcIndicatorRect() {
        // Only the horizontal edges are set here; onDraw derives the vertical edges from the view
        // height.
        val currentTabView = mTabsContainer.getChildAt(mCurrentTabPosition)
        mIndicatorRect.left = currentTabView.left
        mIndicatorRect.right = currentTabView.right

        // A width of 0 (the default) or less makes the indicator span the whole tab. For example,
        // a tab with left 100 and width 200 and an indicator width of 40 gives
        // left = 100 + (200 - 40) / 2 = 180 and right = 220.
        if (mIndicatorWidth > 0) {   //indicator固定宽度,居中对齐
            val left = currentTabView.left + (currentTabView.width - mIndicatorWidth) / 2
            mIndicatorRect.left = left.toInt()
            mIndicatorRect.right = (mIndicatorRect.left + mIndicatorWidth).toInt()
        }
    }

    /**
     * TabView内部定义矩形
     */
    class IndicatorPoint {
        /**
         * Horizontal span of a tab in container coordinates, which the animation interpolates.
         */
        var left: Float = 0f
        var right: Float = 0f
    }

    /**
     * 继承自TypeEvaluator的自定义Evaluator
     *  实现 TypeEvaluator 中的 evalute 方法，对传值起始值 startValue 和结束值 endValue 进行判断，该方法中使用的类型就是当前动画执行的类型。
     * evaluate() 会跟踪您的动画的完成百分比，通过 fraction 参数传递该参数，该参数的值介于 0 和 1 之间，表示应动画完成的时间。
     * 该参数的意思是动画的完成的进度的百分比，该属性不需要关心。
     */
    class PointEvaluator : TypeEvaluator<IndicatorPoint> {
        override fun evaluate(fraction: Float, startValue: IndicatorPoint, endValue: IndicatorPoint): IndicatorPoint {
            // Linear interpolation: start left 0, end left 200 and fraction 0.25 give 50. With the
            // overshoot interpolator the fraction can pass 1, so the bar slides past the target
            // and comes back.
            val left = startValue.left + fraction * (endValue.left - startValue.left)
            val right = startValue.right + fraction * (endValue.right - startValue.right)
            // A new point each frame keeps the animator's start and end objects unchanged.
            val point = IndicatorPoint()
            point.left = left
            point.right = right
            return point
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The destination tab's width is used for centring on every frame, not a width
        // interpolated between the two tabs.
        val currentTabView = mTabsContainer.getChildAt(mCurrentTabPosition)
        val point = animation.animatedValue as IndicatorPoint
        mIndicatorRect.left = point.left.toInt()
        mIndicatorRect.right = point.right.toInt()
        if (mIndicatorWidth > 0) {  //indicator固定宽度,居中对齐
            val left = point.left + (currentTabView.width - mIndicatorWidth) / 2
            mIndicatorRect.left = left.toInt()
            mIndicatorRect.right = (mIndicatorRect.left + mIndicatorWidth).toInt()
        }
        // Each frame only updates mIndicatorRect and redraws; onDraw then reads the rect.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No tabs also means no child for calcIndicatorRect to read, so the method stops early.
        if (isInEditMode || mTabCount <= 0) {
            return
        }

        //draw indicator
        if (mIndicatorAnim) {       //开启动画效果
            // The first draw places the bar under the selected tab without animating.
            if (mIsFirstDraw) {  // 第一次初始化绘制
                mIsFirstDraw = false
                calcIndicatorRect()
            }
        } else {
            calcIndicatorRect()
        }
        // The default height of 0 draws no indicator at all.
        if (mIndicatorHeight > 0) {
            mIndicatorDrawable.setColor(mIndicatorColor)
            // The bar sits at the bottom, raised by the bottom margin: with view height 48,
            // indicator height 4 and bottom margin 2, top = 42 and bottom = 46.
            mIndicatorDrawable.setBounds(
                paddingLeft + mIndicatorMarginLeft.toInt() + mIndicatorRect.left,
                height - mIndicatorHeight.toInt() - mIndicatorMarginBottom.toInt(),
                paddingLeft + mIndicatorRect.right - mIndicatorMarginRight.toInt(),
                height - mIndicatorMarginBottom.toInt()
            )
            mIndicatorDrawable.cornerRadius = mIndicatorRadius
            mIndicatorDrawable.draw(canvas)
        }
    }

    /**
     * The super state and the selected position are stored under separate keys so that restore can
     * split them apart.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentTabPosition)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = state
        if (state is Bundle) {
            // getInt gives 0 when the key is missing, which selects the first tab.
            mCurrentTabPosition = state.getInt("mCurrentTab")
            superState = state.getParcelable("instanceState")
            // Only the title styling is refreshed here; it runs only when tabs already exist and
            // the position is not 0.
            if (mCurrentTabPosition != 0 && mTabsContainer.childCount > 0) {
                updateTabSelection(mCurrentTabPosition)
            }
        }
        super.onRestoreInstanceState(superState)
    }
}
