/*
 * A horizontally scrolling tab strip that inflates one tab view per title into an inner
 * LinearLayout, styles the selected tab's text and draws a rounded indicator under it. Titles come
 * from the tab_array attribute at construction, from setTabData or from setViewPage, and each
 * source rebuilds every tab through notifyDataSetChanged. Once bound to a ViewPager2, the
 * page-change callback writes the page position and swipe offset into shared fields, which
 * scrollToCurrentTab and calcIndicatorRect read so the strip recentres and the indicator slides
 * during a swipe. Tab clicks work the other way and set the pager's page. setCurrentTab needs
 * setViewPage to have run first, since it reads the lateinit pager without checking.
 */
package com.renvenia.panda.base.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.renvenia.panda.base.R
import com.renvenia.panda.base.getLastClickTime
import com.renvenia.panda.base.setLastClickTime
import java.util.Calendar

/**
 * 宽度超出自动滚动
 */
class PandaTabScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Only setViewPage assigns this. The click handler and updateTabStyle check isInitialized
     * before reading it.
     */
    private lateinit var mViewPager: ViewPager2
    /**
     * Called with the clicked tab's index only when a click actually changes the pager's page.
     * Swipes never call it.
     */
    private var onTabChangeListener: ((position: Int) -> Unit)? = null

    fun setOnTabClickListener(listener: (position: Int) -> Unit) {
        this.onTabChangeListener = listener
    }

    //component
    private val mTabData: MutableList<String> = ArrayList()
    /**
     * Only left and right are set, as the indicator span in container coordinates. onDraw works
     * out the vertical bounds.
     */
    private val mIndicatorRect = Rect()
    private val mIndicatorDrawable = GradientDrawable()
    /**
     * Assigned in init and added as the scroll view's only child; child i is the view for tab i.
     */
    private val mTabsContainer: LinearLayout

    private var mTextSelectColor = 0
    private var mTextUnSelectColor = 0
    private var mTextSizeBold = 0f
    private var mTextSizeNormal = 0f

    //tab fields
    private var mHeight = 0
    /**
     * A positive value gives every tab this fixed width; anything else makes the tabs share the
     * container by equal weight.
     */
    private var mTabWidth = 0f
    private var mTabPadding = 0f
    /**
     * Matches mTabData.size as of the last rebuild and bounds every loop over the container's
     * children.
     */
    private var mTabCount = 0
    private var mCurrentTabPosition = 0
    /**
     * Fraction from 0 to 1 of the swipe from mCurrentTabPosition toward the next tab, as reported
     * by onPageScrolled.
     */
    private var mCurrentPositionOffset = 0f
    private var mLastTabPosition = 0
    /**
     * Holds the interpolated full-tab span before any indicator-width narrowing, so
     * scrollToCurrentTab can centre on the whole tab.
     */
    private val mTabRect: Rect = Rect()
    /**
     * Remembers the last scroll target so repeated callbacks with the same result skip scrollTo.
     */
    private var mLastScrollX = 0
    private var mTabSplit = false

    //indicator fields
    private var mIndicatorWidth = 0f
    private var mIndicatorHeight = 0f
    private var mIndicatorRadius = 0f
    private var mIndicatorMarginLeft = 0f
    private var mIndicatorMarginTop = 0f
    private var mIndicatorMarginRight = 0f
    private var mIndicatorMarginBottom = 0f
    private var mIndicatorColor = 0
    private var mIndicatorAnim = false
    private var mIndicatorAnimBounce = false
    private var mIndicatorAnimDuration = 0f

    init {
        // Stretches the container to the viewport width, so weighted tabs fill the strip when
        // their total fits.
        isFillViewport = true
        // A ViewGroup skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false

        // The container must exist before obtainAttributes, which can rebuild tabs into it from
        // tab_array.
        mTabsContainer = LinearLayout(context)
        addView(mTabsContainer)
        // A layout_height of "-1" or "-2" (match_parent or wrap_content) skips reading mHeight.
        // Any other value, or no value (also when created in code), reads the pixel height from
        // XML first. Both branches then read the styleable attributes.
        attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height")?.let {
            when(it){
                "-1","-2" -> {
                    obtainAttributes(context, attrs)
                    // Returning true keeps the elvis branch from running obtainAttributes a second
                    // time; any other string gives null and falls through to it.
                    true
                }else -> null
            }
        }?:let {
            //获取XML中定义的高度
            val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_height))
            // Falls back to WRAP_CONTENT (-2) when the attribute is absent, for example when the
            // view is created in code.
            mHeight = array.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            array.recycle()
            obtainAttributes(context, attrs)
            true
        }

    }
    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.PandaTabView)

        //indicator
        mIndicatorColor = ta.getColor(R.styleable.PandaTabView_tab_indicator_color, Color.BLACK)
        mIndicatorWidth = ta.getDimension(R.styleable.PandaTabView_tab_indicator_width, 0f)
        mIndicatorHeight = ta.getDimension(R.styleable.PandaTabView_tab_indicator_height, 0f)
        mIndicatorMarginLeft = ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_left, 0f)
        mIndicatorMarginTop = ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_top, 0f)
        mIndicatorMarginRight = ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_right, 0f)
        mIndicatorMarginBottom = ta.getDimension(R.styleable.PandaTabView_tab_indicator_margin_bottom, 0f)
        mIndicatorRadius = ta.getDimension(R.styleable.PandaTabView_tab_indicator_radius, 0f)
        // The indicator is drawn whether or not the three animation flags read here are set.
        mIndicatorAnim = ta.getBoolean(R.styleable.PandaTabView_tab_indicator_anim, true)
        mIndicatorAnimBounce = ta.getBoolean(R.styleable.PandaTabView_tab_indicator_anim_bounce, false)
        mIndicatorAnimDuration = ta.getFloat(R.styleable.PandaTabView_tab_indicator_anim_duration, -1f)

        //tab
        mTabSplit = ta.getBoolean(R.styleable.PandaTabView_tab_split, false)
        // With the dp2px(-1) default the width is not positive, so addTab uses weights unless
        // tab_width is given.
        mTabWidth = ta.getDimension(R.styleable.PandaTabView_tab_width, ConvertUtils.dp2px(-1f).toFloat())
        mTabPadding = ta.getDimension(R.styleable.PandaTabView_tab_padding, ConvertUtils.dp2px(10f).toFloat())

        //text
        mTextSizeNormal = ta.getDimension(R.styleable.PandaTabView_tab_text_size_normal, ConvertUtils.sp2px(13f).toFloat())
        mTextSizeBold = ta.getDimension(R.styleable.PandaTabView_tab_text_size_bold, ConvertUtils.sp2px(13f).toFloat())
        mTextSelectColor = ta.getColor(R.styleable.PandaTabView_tab_text_select_color, Color.BLACK)
        mTextUnSelectColor = ta.getColor(R.styleable.PandaTabView_tab_text_unSelect_color, Color.BLACK)
        val res = ta.getResourceId(R.styleable.PandaTabView_tab_array, 0)
        ta.recycle()
        // A resource id of 0 means no tab_array was set. An empty array also leaves the tabs
        // unbuilt.
        if (res != 0) {
            val array = context.resources.getStringArray(res)
            if (array.isNotEmpty()) {
                mTabData.addAll(array.toMutableList())
                notifyDataSetChanged()
            }
        }
    }
    /**
     * 直接关联ViewPager2
     */
    fun setViewPage(fragmentActivity: FragmentActivity, viewPager: ViewPager2, fragments: List<Fragment>, titles: Array<String>) {
        // titles alone decide how many tabs exist and fragments decide how many pages; the two
        // counts are not compared.
        this.mTabData.clear()
        this.mTabData.addAll(titles.toMutableList())
        // Any adapter the pager already has is replaced.
        mViewPager = viewPager
        mViewPager.adapter = InnerPagerAdapter(fragmentActivity, fragments)
        // Unregistering first keeps a second setViewPage call on the same pager from registering
        // the callback twice.
        mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback)
        notifyDataSetChanged()
    }

    /**
     * 直接关联ViewPager2(for Fragment)
     */
    fun setViewPage(fragment: Fragment, viewPager: ViewPager2, fragments: List<Fragment>, titles: Array<String>) {
        this.mTabData.clear()
        this.mTabData.addAll(titles.toMutableList())
        this.mViewPager = viewPager
        this.mViewPager.adapter = InnerPagerAdapter(fragment, fragments)
        this.mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback)
        this.mViewPager.registerOnPageChangeCallback(mPageChangeCallback)
        notifyDataSetChanged()
    }

    /**
     * 内部PagerAdapter
     */
    private class InnerPagerAdapter : FragmentStateAdapter {
        private val fragments: List<Fragment>

        constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
            this.fragments = fragments
        }

        constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
            this.fragments = fragments
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the tabs.
     */
    fun setTabData(data: List<String>) {
        mTabData.clear()
        mTabData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 重建Tab
     */
    private fun notifyDataSetChanged() {
        // Throws away every existing tab view, including their stored click timestamps, before
        // inflating fresh ones.
        mTabsContainer.removeAllViews()
        mTabCount = mTabData.size
        for (i in 0 until mTabCount) {
            // Inflated without a parent; addTab supplies the layout params when it adds the view
            // to the container.
            val view: View = inflate(context, R.layout.base_layout_tab_bottom, null)
            addTab(i, view)
        }
        updateTabStyle()
    }

    private fun addTab(position: Int, tabView: View) {
        tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title).text = mTabData[position]
        tabView.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                val curTimeMillis = Calendar.getInstance().timeInMillis
                // Debounce per view. With a previous click at 1000 ms, a click at 1500 ms is
                // dropped (500 ≤ 800) and one at 1900 ms passes. Checkable tab views skip the
                // check.
                if (curTimeMillis - tabView.getLastClickTime() > 800 || tabView is Checkable) {
                    tabView.setLastClickTime(curTimeMillis)
                    val index = mTabsContainer.indexOfChild(tabView)
                    // Nothing happens before a pager is bound or when the pager already shows that
                    // page. The jump below is not animated.
                    if (index != -1 && ::mViewPager.isInitialized && mViewPager.currentItem != index) {
                        mViewPager.setCurrentItem(position, false)
                        onTabChangeListener?.invoke(index)
                    }
                }
            }
        })
        /* Tab Style */
        tabView.let {
            // Example: tab_width of 120 px gives every tab 120 px. Otherwise width 0 with weight 1
            // splits the container evenly.
            if (mTabWidth > 0) {
                mTabsContainer.addView(tabView, position, LinearLayout.LayoutParams(mTabWidth.toInt(), LinearLayout.LayoutParams.MATCH_PARENT))
            } else {
                mTabsContainer.addView(tabView, position, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F))
            }
        }
    }

    /**
     * 更新Tab的Style
     */
    private fun updateTabStyle() {
        // Without a pager yet (tabs from tab_array or setTabData), the current tab is selected.
        val selected = if (::mViewPager.isInitialized) mViewPager.currentItem else mCurrentTabPosition
        for (i in 0 until mTabCount) {
            val v: View = mTabsContainer.getChildAt(i)
            // Only horizontal padding is applied, so the tabs keep the full strip height for their
            // content.
            v.setPadding(mTabPadding.toInt(), 0, mTabPadding.toInt(), 0)
            val textView = v.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            textView.let {
                if (i == selected) {
                    it.setTextColor(mTextSelectColor)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSizeBold)
                } else {
                    it.setTextColor(mTextUnSelectColor)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSizeNormal)
                }
            }
        }
    }

    /**
     * 滚动到相应Tab
     */
    private fun scrollToCurrentTab() {
        // The early return guards the getChildAt calls below against an empty container.
        if (mTabCount <= 0) {
            return
        }
        // Example: a 200 px wide tab at offset 0.25 adds 50 px to the tab's left edge.
        val offset = (mCurrentPositionOffset * mTabsContainer.getChildAt(mCurrentTabPosition).width).toInt()
        var newScrollX = mTabsContainer.getChildAt(mCurrentTabPosition).left + offset
        // The first tab at rest keeps scroll 0. Otherwise the target moves so the tab's centre
        // meets the view's centre. Example: width 1000, paddingLeft 0, tab left 600 and 200 wide
        // gives 600 − 500 + 100 = 200.
        if (mCurrentTabPosition > 0 || offset > 0) {
            newScrollX -= width / 2 - paddingLeft
            calcIndicatorRect()
            newScrollX += ((mTabRect.right - mTabRect.left) / 2.toFloat()).toInt()
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX
            // HorizontalScrollView clamps this to the scrollable range, so targets near either end
            // stop at the edge.
            scrollTo(newScrollX, 0)
        }
    }

    /**
     * 更新选中的Tab
     */
    private fun updateTabSelection(position: Int) {
        // Applies the same colour and size rules as updateTabStyle but leaves padding alone. Used
        // by onPageSelected and on restore.
        for (i in 0 until mTabCount) {
            val tabView: View = mTabsContainer.getChildAt(i)
            val isSelect = i == position
            /* Tab Style*/
            val textView = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_title)
            textView.setTextColor(if (isSelect) mTextSelectColor else mTextUnSelectColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelect) mTextSizeBold else mTextSizeNormal)
        }
    }

    /**
     * 计算指示器测量
     */
    private fun calcIndicatorRect() {
        val currentTabView: View = mTabsContainer.getChildAt(mCurrentTabPosition)
        var left = currentTabView.left.toFloat()
        var right = currentTabView.right.toFloat()
        //按滑动偏移向下一个Tab插值
        if (mCurrentTabPosition < mTabCount - 1) {
            val nextTabView: View = mTabsContainer.getChildAt(mCurrentTabPosition + 1)
            val nextTabLeft = nextTabView.left
            val nextTabRight = nextTabView.right
            left += mCurrentPositionOffset * (nextTabLeft - left)
            right += mCurrentPositionOffset * (nextTabRight - right)
        }
        mIndicatorRect.left = left.toInt()
        mIndicatorRect.right = right.toInt()
        mTabRect.left = mIndicatorRect.left
        mTabRect.right = mIndicatorRect.right
        // A tab_indicator_width of 0 (the default) or less keeps the full-tab span.
        if (mIndicatorWidth > 0) {
            var indicatorLeft = currentTabView.left + (currentTabView.width - mIndicatorWidth) / 2
            if (mCurrentTabPosition < mTabCount - 1) {
                val nextTabView: View = mTabsContainer.getChildAt(mCurrentTabPosition + 1)
                indicatorLeft = indicatorLeft + (mCurrentPositionOffset
                        * (currentTabView.width / 2 + nextTabView.width / 2))
            }
            mIndicatorRect.left = indicatorLeft.toInt()
            mIndicatorRect.right = (mIndicatorRect.left + mIndicatorWidth).toInt()
        }
    }

    /**
     * 绘制指示器
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || mTabCount <= 0) {
            return
        }
        //计算指示器
        calcIndicatorRect()
        // draw indicator line
        if (mIndicatorHeight > 0) {
            mIndicatorDrawable.setColor(mIndicatorColor)
            // The rectangle hangs from the bottom edge, lifted by the bottom margin. The left and
            // right margins and the left padding adjust its horizontal span.
            mIndicatorDrawable.setBounds(paddingLeft + mIndicatorMarginLeft.toInt() + mIndicatorRect.left, height - mIndicatorHeight.toInt() - mIndicatorMarginBottom.toInt(), paddingLeft + mIndicatorRect.right - mIndicatorMarginRight.toInt(), height - mIndicatorMarginBottom.toInt())
            mIndicatorDrawable.cornerRadius = mIndicatorRadius
            mIndicatorDrawable.draw(canvas)
        }
    }

    /**
     * 保存状态
     */
    override fun onSaveInstanceState(): Parcelable? {
        // The view's own state is nested under a key so onRestoreInstanceState can unwrap it
        // before calling super.
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentTabPosition)
        return bundle
    }

    /**
     * 恢复状态
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = state
        if (state is Bundle) {
            mCurrentTabPosition = state.getInt("mCurrentTab")
            superState = state.getParcelable("instanceState")
            // Position 0 is already the default selection. With no tab views yet, there is nothing
            // to restyle or scroll to.
            if (mCurrentTabPosition != 0 && mTabsContainer.childCount > 0) {
                updateTabSelection(mCurrentTabPosition)
                scrollToCurrentTab()
            }
        }
        super.onRestoreInstanceState(superState)
    }

    private val mPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Fires repeatedly during a swipe. The fields are stored first because scrollToCurrentTab
        // and the onDraw pass that invalidate triggers both read them.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mCurrentTabPosition = position
            mCurrentPositionOffset = positionOffset
            scrollToCurrentTab()
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Text styling changes only when the pager settles on a page, not during the swipe.
            updateTabSelection(position)
        }
    }

    /**
     * Fails with an uninitialized-property error if setViewPage has not been called yet.
     */
    fun setCurrentTab(currentTab: Int) {
        mCurrentTabPosition = currentTab
        mViewPager.currentItem = currentTab
    }

    /**
     * Same as the one-argument version but lets the caller choose whether the pager animates the
     * move.
     */
    fun setCurrentTab(currentTab: Int, smoothScroll: Boolean) {
        mCurrentTabPosition = currentTab
        mViewPager.setCurrentItem(currentTab, smoothScroll)
    }
}
