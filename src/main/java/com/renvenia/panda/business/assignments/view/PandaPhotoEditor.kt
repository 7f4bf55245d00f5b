/*
 * Places marks (tick, cross and line images, text, voice and detail badges) as child views over
 * the editor's control layer and keeps each one's state as a MarkData tag. Taps on the control
 * view go through a GestureDetector to addMark, unless detailMode is set. Each add method inflates
 * a layout through getLayout, fills its image or labels and touch listener, then hands it to
 * addViewToParent, which sizes, centres, tags and records it in addedViews. Saved marks come back
 * through addMarkData, which places them from stored fractions of the control view's size instead
 * of pixel coordinates. Delete buttons lead to viewUndo, and voice marks are only dropped once
 * voiceUndo is called; getEditData reads all the tags back in the order the marks were added.
 */
package com.renvenia.panda.business.assignments.view

import android.content.Context
import android.content.res.Resources
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.toBitmap
import com.renvenia.panda.base.getLastClickTime
import com.renvenia.panda.base.setLastClickTime
import com.renvenia.panda.business.assignments.R
import java.util.Calendar

class PandaPhotoEditor(context: Context, private val pandaEditorView: PandaEditorView,
                       var defaultType: MultipleType = MultipleType.CORRECT,
                       var defaultRotation: Float = 0f,
                       private val detailMode: Boolean = false,
                       private val editorListener: OnPhotoEditorListener) {

    /**
     * Every mark is added to this view, and its current width and height convert between pixel
     * positions and the stored percentX/percentY fractions.
     */
    private val controlView = pandaEditorView.mControlView
    /**
     * Holds mark views in the order they were added; its size is the mark count reported to the
     * listener, and only views in it can be deleted through viewUndo or voiceUndo.
     */
    private val addedViews: MutableList<View>
    private val layoutInflater: LayoutInflater
    private val gestureDetector: GestureDetector

    init {
        this.layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.addedViews = ArrayList()
        this.gestureDetector = GestureDetector(context, GestureListener())
        // The listener returns true for every event, so the control view consumes all touches even
        // in detailMode, where taps are simply not passed on and no mark can be added.
        pandaEditorView.mControlView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (!detailMode) {
                    gestureDetector.onTouchEvent(event)
                }
                return true
            }
        })
    }

    /**
     * As a side effect, this makes every tracked mark visible before reading it. Each view must
     * carry an R.id.mark_data tag, which addViewToParent always sets, or the cast fails; with no
     * marks, the empty list is returned.
     */
    fun getEditData(): List<MarkData>{
        val editData = mutableListOf<MarkData>()
        addedViews.forEach{
            it.visibility = View.VISIBLE
        }
        return if(addedViews.isNullOrEmpty()){
            editData
        } else{
            addedViews.forEach{
                editData.add(it.getTag(R.id.mark_data) as MarkData)
            }
            editData
        }
    }

    /**
     * 添加标记到pandaEditorView
     *
     * @param rootView 通过LayoutInflater填充的布局
     * @param multipleType marker type
     */
    private fun addViewToParent(rootView: View, multipleType: MultipleType, addMark: MarkData) {
        // Restore overload: the centre comes from the stored fractions times the control view's
        // current size. For example, width 1000, percentX 0.3 and markWidth 63 give halfMarkWidth
        // 31 and translationX 269. The control view must already be laid out, or every mark lands
        // near the origin. It reuses the given MarkData and its own rotation, and, unlike the
        // other overload, does not call onAddViewListener.
        val markSize = getMarkSize(multipleType)
        val markWidth = markSize[0].toInt()
        val markHeight = markSize[1].toInt()
        val halfMarkWidth = markWidth / 2
        val halfMarkHeight = markHeight / 2
        val rootViewParams =
            FrameLayout.LayoutParams(markWidth, markHeight)
        controlView.addView(rootView, rootViewParams)
        rootView.translationX = controlView.width * addMark.percentX - halfMarkWidth
        rootView.translationY = controlView.height * addMark.percentY - halfMarkHeight
        rootView.rotation = addMark.rotation
        rootView.setTag(R.id.mark_data, addMark)
        addedViews.add(rootView)
    }

    /**
     * New-mark overload: left and top are the mark's centre in control-view pixels. It builds a
     * fresh MarkData from them and tells the listener the new mark count.
     */
    private fun addViewToParent(rootView: View, multipleType: MultipleType, left: Float = 0f, top: Float = 0f,
                                value: String? = null, localPath: String? = null, remotePath: String? = null,
                                duration: Int? = null, detailId: Int? = null) {
        val rootViewParams : FrameLayout.LayoutParams
        var halfMarkWidth = 0
        var halfMarkHeight = 0

        val markSize = getMarkSize(multipleType)
        val markWidth = markSize[0].toInt()
        val markHeight = markSize[1].toInt()

        when(multipleType){
            // The three named voice types keep rotation 0, both on the view and in their MarkData.
            MultipleType.VOICE_IDEAS, MultipleType.VOICE_ANSWER, MultipleType.VOICE_ANALYSIS -> {
                rootViewParams =
                    FrameLayout.LayoutParams(markWidth, markHeight)
                halfMarkWidth = markWidth / 2
                halfMarkHeight = markHeight / 2
                controlView.addView(rootView, rootViewParams)
                rootView.translationX = left - halfMarkWidth
                rootView.translationY = top - halfMarkHeight
            }
            else -> {
                rootViewParams =
                    FrameLayout.LayoutParams(markWidth, markHeight)
                val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
                // The bitmap is requested at markWidth by markHeight, so these halves come out as
                // markWidth/2 and markHeight/2. A drawable must already be set on the tag image,
                // which every caller does first.
                halfMarkWidth = imgSource.getDrawable().toBitmap(markWidth, markHeight).width / 2
                halfMarkHeight = imgSource.getDrawable().toBitmap(markWidth, markHeight).height / 2
                controlView.addView(rootView, rootViewParams)
                rootView.translationX = left - halfMarkWidth
                rootView.translationY = top - halfMarkHeight
                rootView.rotation = this.defaultRotation
            }
        }
        addedViews.add(rootView)
        // Positions are stored as fractions so they can be replayed on a control view of a
        // different size. A zero width or height gives Infinity or NaN here, not an exception.
        val percentX = left / controlView.width
        val percentY = top/ controlView.height
        val markData = MarkData(multipleType.type,percentX, percentY,
            value, localPath, remotePath, detailId, duration, if(multipleType == MultipleType.VOICE_ANALYSIS
                    || multipleType == MultipleType.VOICE_ANSWER
                    || multipleType == MultipleType.VOICE_IDEAS) 0f else defaultRotation)
        rootView.setTag(R.id.mark_data, markData)
        editorListener.onAddViewListener(rootView, multipleType, addedViews.size, percentX, percentY)
    }

    /**
     * Converts fixed dp sizes to pixels with +0.5 rounding, using the system display density
     * rather than the context's. At density 3, voice badges are 330.5 by 78.5, which callers
     * truncate to 330 by 78, and every other type is a 63.5 square, truncated to 63.
     */
    private fun getMarkSize(multipleType: MultipleType): Array<Float> {
        var width = 0f
        var height = 0f
        when(multipleType){
            MultipleType.VOICE_IDEAS, MultipleType.VOICE_ANSWER, MultipleType.VOICE_ANALYSIS -> {
                val voiceWidth = 110f
                val voiceHeight = 26f
                width = voiceWidth * Resources.getSystem().displayMetrics.density + 0.5f
                height = voiceHeight * Resources.getSystem().displayMetrics.density + 0.5f
            }
            else -> {
                val tagSize = 21f
                width = tagSize * Resources.getSystem().displayMetrics.density + 0.5f
                height = width
            }
        }
        return arrayOf(width, height)
    }


    /**
     * 添加既定对钩/叉/画线图片
     */
    fun addMark(multipleType: MultipleType = MultipleType.CORRECT, x: Float, y: Float) {
        // Adding is blocked while the listener reports undo mode. x and y become the mark's
        // centre.
        if(editorListener.isUndoMode()){
            return
        }
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        addViewToParent(rootView, multipleType, x, y)
    }

    /**
     * Restores a tick, cross or line mark. Like addMark, it sets no PandaEditTouchListener on the
     * view.
     */
    private fun addMarkView(multipleType: MultipleType, mark: MarkData) {
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        addViewToParent(rootView, multipleType, mark)
    }

    /**
     * 添加文字
     *
     * @param inputText 要添加的文字
     */
    fun addText(inputText: String, multipleType: MultipleType = MultipleType.TEXT) {
        // No text mark is added while in undo mode.
        if(editorListener.isUndoMode()){
            return
        }
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        // Both gesture callbacks are empty. The listener still gets the editor image view and
        // editorListener through getPandaEditTouchListener.
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
            }

            override fun onLongClick() {
            }
        }) )

        val markSize = getMarkSize(multipleType)
        val markWidth = markSize[0]
        val markHeight = markSize[1]

        // Passing half the unrounded size as the centre puts the mark's top-left near the origin.
        // At density 3, the centre is 31.75 and the half width 31, so translationX is 0.75.
        addViewToParent(rootView, multipleType, markWidth/2, markHeight/2, inputText)
    }

    private fun addTextView(mark: MarkData, multipleType: MultipleType = MultipleType.TEXT) {
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
            }

            override fun onLongClick() {
            }
        }) )
        // Restored text keeps the inputText stored in the given MarkData.
        addViewToParent(rootView, multipleType, mark)

    }

    /**
     * Only the tag is replaced, with a trimmed copy, and nothing on screen changes. The view must
     * already carry an R.id.mark_data tag, or the cast fails.
     */
    fun updateText(textRootView: View, inputText: String) {
        val markData = textRootView.getTag(R.id.mark_data) as MarkData
        textRootView.setTag(R.id.mark_data, markData.copy(inputText = inputText.trim()))
    }

    /**
     * 添加语音
     *
     */
    fun addVoice(voicePath: String, remotePath: String? = null, duration: Int, multipleType: MultipleType = MultipleType.VOICE) {
        // In undo mode this returns before inflating anything.
        if(editorListener.isUndoMode()){
            return
        }
        val rootView = getLayout(multipleType)
        val tvSource: AppCompatTextView
        val durationSource: AppCompatTextView
        // Plain VOICE uses the image layout and icon. The named voice types use the voice layout,
        // whose name and duration labels are filled instead.
        if(multipleType == MultipleType.VOICE){
            val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
            imgSource.setImageResource(multipleType.res)
        } else {
            tvSource = rootView.findViewById<AppCompatTextView>(R.id.view_photo_editor_tag_name)
            tvSource.text = multipleType.text
            durationSource = rootView.findViewById<AppCompatTextView>(R.id.view_photo_editor_duration)
            durationSource.text = duration.toString() + "″"
        }
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
                // The captured voicePath is handed to the listener on click, so playback is the
                // listener's job.
                editorListener.onVoiceClickListener(rootView, voicePath)
            }

            override fun onLongClick() {
            }
        }) )

        val markSize = getMarkSize(multipleType)
        val markWidth = markSize[0]
        val markHeight = markSize[1]

        // As in addText, this puts the badge's top-left near the origin. At density 3 a named
        // voice type gets centre 165.25 and half width 165, so translationX is 0.25.
        addViewToParent(rootView, multipleType, markWidth/2, markHeight/2, null,
            voicePath, remotePath, duration, null)
    }

    private fun addVoiceView(multipleType: MultipleType, mark: MarkData) {
        val rootView = getLayout(multipleType)
        val tvSource: AppCompatTextView
        val durationSource: AppCompatTextView
        if(multipleType == MultipleType.VOICE){
            val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
            imgSource.setImageResource(multipleType.res)
        } else {
            tvSource = rootView.findViewById<AppCompatTextView>(R.id.view_photo_editor_tag_name)
            tvSource.text = multipleType.text
            durationSource = rootView.findViewById<AppCompatTextView>(R.id.view_photo_editor_duration)
            // A null stored duration leaves the duration label with null text.
            durationSource.text = mark.duration?.let { "$it″" }
        }
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
                // A restored mark with no voicePath ignores clicks.
                mark.voicePath?.let { editorListener.onVoiceClickListener(rootView, it) }
            }

            override fun onLongClick() {
            }
        }) )

        addViewToParent(rootView, multipleType, mark)
    }

    /**
     * The detailId is stored in the new mark's MarkData, and undo mode blocks adding.
     */
    fun addDetail(detailId: Int, multipleType: MultipleType = MultipleType.DETAIL) {
        if(editorListener.isUndoMode()){
            return
        }
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
            }

            override fun onLongClick() {
            }
        }) )

        val markSize = getMarkSize(multipleType)
        val markWidth = markSize[0]
        val markHeight = markSize[1]

        // Named arguments are skipped, so the nulls fill value, localPath, remotePath and duration
        // in order, and detailId comes last.
        addViewToParent(rootView, multipleType, markWidth/2, markHeight/2, null,
            null, null, null,detailId)
    }

    private fun addDetailView(mark: MarkData, multipleType: MultipleType = MultipleType.DETAIL) {
        val rootView = getLayout(multipleType)

        val imgSource = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_tag)
        imgSource.setImageResource(multipleType.res)
        rootView.setOnTouchListener(getPandaEditTouchListener(object : PandaEditTouchListener.OnGestureControl{
            override fun onClick() {
            }

            override fun onLongClick() {
            }
        }) )
        addViewToParent(rootView, multipleType, mark)
    }

    /**
     * Inflates the voice-badge layout for the three named voice types and the image layout for
     * every other type, including plain VOICE. The plain view tag holds the MultipleType, separate
     * from the keyed mark_data tag.
     */
    private fun getLayout(multipleType: MultipleType): View{
        val rootView : View
        when(multipleType){
            MultipleType.VOICE_ANALYSIS, MultipleType.VOICE_ANSWER, MultipleType.VOICE_IDEAS ->{
                rootView = layoutInflater.inflate(R.layout.assignments_layout_edit_mark_voice, null, false)
                rootView.tag = multipleType
                val imgClose = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_delete)
                imgClose.setOnClickListener(object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = Calendar.getInstance().timeInMillis
                        // Debounce: a click is accepted only if more than 800 ms have passed since
                        // the last accepted one, unless the view is Checkable. With an accepted
                        // click at 1000, a click at 1500 is ignored, and one at 1900 passes
                        // because it is compared with 1000.
                        if(imgClose is Checkable || currentTime - imgClose.getLastClickTime() > 800){
                            imgClose.setLastClickTime(currentTime)
                            viewUndo(rootView, multipleType)
                        }
                    }

                })
            }
            else ->{

                rootView = layoutInflater.inflate(R.layout.assignments_layout_edit_mark, null, false)
                rootView.tag = multipleType
                val imgClose = rootView.findViewById<AppCompatImageView>(R.id.view_photo_editor_delete)
                imgClose.setOnClickListener(object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = Calendar.getInstance().timeInMillis
                        if(imgClose is Checkable || currentTime - imgClose.getLastClickTime() > 800){
                            imgClose.setLastClickTime(currentTime)
                            viewUndo(rootView, multipleType)
                        }
                    }

                })
            }
        }
        return rootView
    }

    /**
     * Maps the stored type back to a MultipleType by trying each constant in turn. A type matching
     * none of them is silently skipped.
     */
    fun addMarkData(mark: MarkData) {
        if (mark.type == MultipleType.CORRECT.type) {
            addMarkView(MultipleType.CORRECT, mark)
        } else if (mark.type == MultipleType.WRONG.type) {
            addMarkView(MultipleType.WRONG, mark)
        } else if (mark.type == MultipleType.LINE.type) {
            addMarkView(MultipleType.LINE, mark)
        } else if (mark.type == MultipleType.TEXT.type) {
            addTextView(mark)
        } else if (mark.type == MultipleType.VOICE.type) {
            addVoiceView(MultipleType.VOICE, mark)
        } else if (mark.type == MultipleType.DETAIL.type) {
            addDetailView(mark)
        } else if (mark.type == MultipleType.VOICE_ANSWER.type) {
            addVoiceView(MultipleType.VOICE_ANSWER, mark)
        } else if (mark.type == MultipleType.VOICE_IDEAS.type) {
            addVoiceView(MultipleType.VOICE_IDEAS, mark)
        } else if (mark.type == MultipleType.VOICE_ANALYSIS.type) {
            addVoiceView(MultipleType.VOICE_ANALYSIS, mark)
        }
    }

    /**
     * 关闭按钮的监听
     * 删除View
     */
    private fun viewUndo(removeView: View, multipleType: MultipleType) {
        // Only views still tracked are handled. Voice marks stay on screen and in addedViews; the
        // listener gets the stored object key and path, and the view is removed only when
        // voiceUndo is called.
        if (addedViews.size > 0) {
            if (addedViews.contains(removeView)) {
                when(multipleType){
                    MultipleType.VOICE_IDEAS, MultipleType.VOICE_ANALYSIS, MultipleType.VOICE_ANSWER, MultipleType.VOICE ->{
                        val markData = removeView.getTag(R.id.mark_data) as MarkData
                        editorListener.onRemoveVoiceFile(removeView, multipleType, markData.voiceObjectKey, markData.voicePath)
                    }
                    else ->{
                        // Removal comes before the listener call, so the count it receives already
                        // excludes this view.
                        controlView.removeView(removeView)
                        addedViews.remove(removeView)
                        editorListener.onRemoveViewListener(removeView, multipleType, addedViews.size);
                    }
                }

            }
        }
    }

    /**
     * 关闭按钮的监听
     * 删除语音View
     */
    fun voiceUndo(removeView: View, multipleType: MultipleType) {
        // This only removes tracked views of the four voice types, so calling it again for the
        // same view, or for another type, does nothing.
        if (addedViews.size > 0) {
            if (addedViews.contains(removeView) && (multipleType == MultipleType.VOICE
                        || multipleType == MultipleType.VOICE_ANALYSIS
                        || multipleType == MultipleType.VOICE_ANSWER
                        || multipleType == MultipleType.VOICE_IDEAS)) {
                controlView.removeView(removeView)
                addedViews.remove(removeView)
                editorListener.onRemoveViewListener(removeView, multipleType, addedViews.size);
            }
        }
    }

    /**
     * 是否处于勾选删除模式
     */
    fun inUndoMode(undo: Boolean){
        if (addedViews.size > 0) {
            addedViews.forEach {
                val imgClose = it.findViewById<AppCompatImageView>(R.id.view_photo_editor_delete)
                imgClose.visibility = if(undo) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Reads defaultType at tap time, so changing that property changes what later taps add.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Only CORRECT, WRONG and LINE add a mark at the tap point. Any other defaultType
            // ignores the tap, and the tap is still reported as handled.
            when(defaultType){
                MultipleType.CORRECT ->{
                    addMark(defaultType, e.x, e.y)
                }
                MultipleType.WRONG ->{
                    addMark(defaultType, e.x, e.y)
                }
                MultipleType.LINE ->{
                    addMark(defaultType, e.x, e.y)
                }
                else ->{
                }
            }
            return true
        }
    }

    /**
     * Every mark's touch listener shares the editor's image view and editorListener. Only the
     * gesture callbacks differ per mark.
     */
    private fun getPandaEditTouchListener(onGestureControl: PandaEditTouchListener.OnGestureControl): PandaEditTouchListener {
        return PandaEditTouchListener(pandaEditorView.getImageView(),
            editorListener, onGestureControl)
    }

}
