/*
 * Stores app-wide settings and configures logging, a utility library and pull-to-refresh defaults
 * in one call. Code that reads context needs init to have run first. SmartRefreshLayout views pick
 * up the defaults, header and footer builders and label strings installed here, so init should run
 * before any such view is created.
 */
package com.renvenia.panda.base.utils

import android.app.Application
import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
object AndroidKTX {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var isDebug: Boolean = true
    var defaultLogTag: String = "Panda"
    var sharedPrefName: String = "androidktx"

    /**
     * The defaults for defaultLogTag and sharedPrefName read the current field values, so leaving
     * them out keeps whatever those fields already hold.
     */
    fun init(
        context: Context, isDebug: Boolean = true,
        defaultLogTag: String = this.defaultLogTag,
        sharedPrefName: String = this.sharedPrefName
    ) {
        this.context = context
        this.isDebug = isDebug
        this.defaultLogTag = defaultLogTag
        this.sharedPrefName = sharedPrefName

        // Debug logging is only turned on when isDebug is true, so release builds plant no Timber
        // tree here.
        if (isDebug) Timber.plant(Timber.DebugTree())

        // Utils.init needs an Application, so a plain Context such as an Activity skips that
        // library setup.
        if (context is Application) {
            Utils.init(context)
        }

        // 初始化SmartRefreshLayout 刷新头部和页脚
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        //设置全局默认值
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            //回弹动画时长（毫秒）
            layout.setReboundDuration(300)
            //下拉最大高度和Header高度的比率（将会影响可以下拉的高度）
            layout.setHeaderMaxDragRate(2.0f)
            layout.setDisableContentWhenLoading(false) //是否在加载的时候禁止列表的操作
            layout.setDisableContentWhenRefresh(false) //是否在刷新的时候禁止列表的操作
            layout.setDisableContentWhenLoading(false) //是否在加载的时候禁止列表的全程操作
            layout.setEnableAutoLoadMore(true) //是否在列表滚动到底部时自动加载更多
            layout.setEnableOverScrollDrag(false) //是否启用越界拖动（下拉和上拉）
            layout.setEnableOverScrollBounce(true) //是否启用越界回弹
            layout.setEnableLoadMoreWhenContentNotFull(false) //是否在列表不满一屏时候开启上拉加载更多
            layout.setEnableScrollContentWhenRefreshed(true) //是否启用在刷新完成时滚动列表
            //设置Header和Footer的主题颜色
            layout.setPrimaryColorsId(android.R.color.black, android.R.color.white)
            //设置Footer最大拉伸高度和Footer高度的比率（将会影响可以上拉的高度）
            layout.setFooterMaxDragRate(4.0f)
            layout.setFooterHeight(45f)
        }
        /** 下拉头设置中文 */
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        /** 上拉尾巴设置中文 */
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        //Header和Footer的样式设置 setDefaultRefreshHeaderCreator:全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            //下拉时是否平移列表内容
            layout.setEnableHeaderTranslationContent(true)
            // This chain later calls setEnableLastTime(false), and the last call wins, so the
            // last-refresh time stays hidden.
            ClassicsHeader(context).setEnableLastTime(true)
                .setAccentColor(Color.BLACK) //文字颜色
                .setPrimaryColor(Color.parseColor("#00000000")) //背景颜色
                .setEnableLastTime(false)
        }
        //setDefaultRefreshFooterCreator:全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            val footer = ClassicsFooter(context)
            footer.setAccentColor(Color.BLACK)
                .setPrimaryColor(Color.parseColor("#00000000"))
            // The lambda's last expression is the footer view that the layout will use.
            footer
        }
    }
}
