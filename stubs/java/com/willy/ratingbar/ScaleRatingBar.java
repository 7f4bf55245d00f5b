// Stand-in for ScaleRatingBar (com.willy.ratingbar), written for this app's JVM/Robolectric build; not the library.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a rating as a row of drawn five-pointed stars: whole stars filled, a fraction of a star
 * filled from the left, the rest grey. Display only; touches do not change the rating.
 *
 * The number of stars (default 5) and the starting rating may be set in XML with the framework
 * attributes android:numStars and android:rating; no attributes of the library are read.
 */
public class ScaleRatingBar extends View {
    private static final int DEFAULT_NUM_STARS = 5;
    private static final float DEFAULT_STAR_SIZE_DP = 20f;
    private static final float STAR_SPACING_DP = 4f;
    private static final int FILLED_COLOR = Color.parseColor("#FFC107");
    private static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int numStars = DEFAULT_NUM_STARS;
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filledPaint.setColor(FILLED_COLOR);
        filledPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(EMPTY_COLOR);
        emptyPaint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            // obtainStyledAttributes needs the ids in ascending order: numStars < rating.
            TypedArray a = context.obtainStyledAttributes(
                    attrs, new int[] {android.R.attr.numStars, android.R.attr.rating});
            numStars = Math.max(1, a.getInt(0, DEFAULT_NUM_STARS));
            rating = clampRating(a.getFloat(1, 0f));
            a.recycle();
        }
    }

    public float getRating() {
        return rating;
    }

    /** Kept between 0 and the number of stars; 3.5 fills three stars and half of the fourth. */
    public void setRating(float rating) {
        float value = clampRating(rating);
        if (value != this.rating) {
            this.rating = value;
            invalidate();
        }
    }

    private float clampRating(float value) {
        if (Float.isNaN(value)) {
            return 0f;
        }
        return Math.max(0f, Math.min(numStars, value));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = dp(DEFAULT_STAR_SIZE_DP);
        float spacing = dp(STAR_SPACING_DP);
        int wantedWidth = (int) Math.ceil(numStars * size + (numStars - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(size) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = dp(STAR_SPACING_DP);
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(availableHeight, (availableWidth - (numStars - 1) * spacing) / numStars);
        if (size <= 0f) {
            return;
        }
        float top = getPaddingTop() + (availableHeight - size) / 2f;
        for (int i = 0; i < numStars; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star, point up, inside the square at (left, top) with the given side. */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
