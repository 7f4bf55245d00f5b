/*
 * A touch listener that lets the user drag a view over a photo and reports where it lands. Every
 * event first goes to a GestureDetector, which turns single taps and long presses into
 * OnGestureControl calls. The listener then follows one active pointer and moves the view by that
 * pointer's movement. When the active pointer lifts it hands the drag to another pointer. On
 * release the view either stays where it is or, if the finger left the photo, animates back to the
 * photo's centre. Start and end of a drag go to OnPhotoEditorListener only for views tagged with a
 * MultipleType, and on end the view's MarkData tag is rewritten with its centre as fractions of
 * the photo size.
 */
package com.renvenia.panda.business.assignments.view

import android.animation.Animator
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.renvenia.panda.business.assignments.R

class PandaEditTouchListener constructor(
    private val photoImageView: ImageView,
    private val onPhotoEditorListener: OnPhotoEditorListener,
    val onGestureControl: OnGestureControl
) : View.OnTouchListener {

    interface OnGestureControl {
        fun onClick()

        fun onLongClick()
    }

    /**
     * Grab point in view-local coordinates, set on ACTION_DOWN. It is not updated on ACTION_MOVE,
     * because moving the view shifts its local coordinates too, so the current position minus this
     * point is the offset still to apply.
     */
    private var mPrevX = 0f
    private var mPrevY = 0f
    /**
     * Reused by isViewInBounds so that ACTION_UP does not allocate.
     */
    private val mOutRect = Rect(0, 0, 0, 0)
    private val mLocation = IntArray(2)
    private val gestureDetector: GestureDetector = GestureDetector(photoImageView.context, GestureListener())
    private var mActivePointerId = INVALID_POINTER_ID

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Both the detector and the drag code below see every event; returning true keeps the rest
        // of the gesture coming to this listener.
        gestureDetector.onTouchEvent(event)
        val action = event.action
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.actionMasked and action) {
            MotionEvent.ACTION_DOWN -> {
                mPrevX = event.x
                mPrevY = event.y
                mActivePointerId = event.getPointerId(0)
                view.bringToFront()
                firePhotoEditorListener(view, true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Keeps parents such as scroll containers from taking the drag over.
                view.parent.requestDisallowInterceptTouchEvent(true)
                val pointerIndexMove = event.findPointerIndex(
                    mActivePointerId
                )

                // A value of -1 means the active pointer is not in this event, for example after
                // ACTION_CANCEL reset it, and the move is then ignored.
                if (pointerIndexMove != -1) {
                    val currX = event.getX(pointerIndexMove)
                    val currY = event.getY(pointerIndexMove)
                    adjustTranslation(view, currX - mPrevX, currY - mPrevY)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Evaluates as (action and mask) shr shift; for example action 0x0106 gives index
                // 1.
                val pointerIndexPointerUp =
                    action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndexPointerUp)
                if (pointerId == mActivePointerId) {
                    // Assumes two pointers: if index 0 lifted, index 1 takes over, and otherwise
                    // index 0 does, with its position as the new reference.
                    val newPointerIndex = if (pointerIndexPointerUp == 0) 1 else 0
                    mPrevX = event.getX(newPointerIndex)
                    mPrevY = event.getY(newPointerIndex)
                    mActivePointerId = event.getPointerId(newPointerIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                mActivePointerId = INVALID_POINTER_ID
                // The raw screen coordinates from above are compared with the photo's on-screen
                // rectangle.
                if (!isViewInBounds(photoImageView, x, y)) {
                    // Move the view back to the center of the photo when dropped outside it
                    view.animate().translationY(photoImageView.height / 2f - view.height / 2)
                        .translationX(photoImageView.width / 2f - view.width / 2)
                        .setListener(object : Animator.AnimatorListener {
                            // The end of the drag is reported only after the animation, so the
                            // stored fractions describe the centred position.
                            override fun onAnimationEnd(animation: Animator) {
                                firePhotoEditorListener(view, false)
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                } else {
                    firePhotoEditorListener(view, false)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                mActivePointerId = INVALID_POINTER_ID
            }
        }
        return true
    }

    private fun isViewInBounds(view: View, x: Int, y: Int): Boolean {
        // The drawing rect is in the photo's own coordinates; offsetting it by the on-screen
        // location puts it in the same space as rawX and rawY.
        view.getDrawingRect(mOutRect)
        view.getLocationOnScreen(mLocation)
        mOutRect.offset(mLocation[0], mLocation[1])
        return mOutRect.contains(x, y)
    }

    private fun adjustTranslation(view: View, deltaX: Float, deltaY: Float) {
        val deltaVector = floatArrayOf(deltaX, deltaY)
        // Maps the local delta through the view's scale and rotation, ignoring its translation; in
        // a view scaled 2x, a 10px local delta becomes 20px of translation.
        view.matrix.mapVectors(deltaVector)
        view.translationX = view.translationX + deltaVector[0]
        view.translationY = view.translationY + deltaVector[1]
    }

    private fun firePhotoEditorListener(view: View, isStart: Boolean) {
        val viewTag = view.tag
        if (viewTag is MultipleType) {
            if (isStart) {
                onPhotoEditorListener.onStartViewChangeListener(viewTag)
            } else {
                // Any view tagged with a MultipleType must also carry a MarkData under
                // R.id.mark_data, or this cast throws.
                val markData = view.getTag(R.id.mark_data) as MarkData
                // The fraction is the view's centre over the photo width: x=100 and width 40 on a
                // 400px-wide photo give (100+20)/400 = 0.3.
                val scaleX = (view.x + view.width / 2) / photoImageView.width
                val scaleY = (view.y + view.height / 2) / photoImageView.height
                view.setTag(R.id.mark_data, markData.copy(percentX = scaleX, percentY = scaleY))
                onPhotoEditorListener.onStopViewChangeListener(viewTag, view, scaleX, scaleY)
            }
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onGestureControl.onClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            onGestureControl.onLongClick()
        }
    }

    companion object {

        private const val INVALID_POINTER_ID = -1
    }
}
