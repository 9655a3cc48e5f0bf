// Stand-in for ScaleRatingBar of the scale rating bar library (com.willy.ratingbar), which no
// registry serves here. A horizontal LinearLayout of numStars star views (the framework's star
// drawables); touching or dragging over it sets the rating, rounded up to the step size, and the
// stars fill (partly, for fractions) up to the rating. Layout XML may set android:numStars,
// android:rating, android:stepSize and android:isIndicator; no attributes of its own.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private float minimumStars;
    private boolean isIndicator;
    private OnRatingChangeListener onRatingChangeListener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            numStars = Math.max(1, attrs.getAttributeIntValue(ANDROID_NS, "numStars", numStars));
            stepSize = attrs.getAttributeFloatValue(ANDROID_NS, "stepSize", stepSize);
            isIndicator = attrs.getAttributeBooleanValue(ANDROID_NS, "isIndicator", false);
            rating = attrs.getAttributeFloatValue(ANDROID_NS, "rating", 0f);
        }
        if (stepSize <= 0f) {
            stepSize = 1f;
        }
        rating = clamp(rating);
        buildStars();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
        this.rating = clamp(rating);
        buildStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        if (stepSize > 0f) {
            this.stepSize = stepSize;
        }
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0f, Math.min(minimumStars, numStars));
        setRating(rating);
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()), true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The rating a touch at x gives: the stars left of x (part of the one under it), rounded up to the step size. */
    private float ratingAt(float x) {
        float raw = 0f;
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (x >= star.getRight()) {
                raw = i + 1;
            } else {
                if (x > star.getLeft() && star.getWidth() > 0) {
                    raw = i + (x - star.getLeft()) / star.getWidth();
                }
                break;
            }
        }
        float steps = (float) Math.ceil(raw / stepSize - 1e-4f);
        return steps * stepSize;
    }

    private void setRating(float newRating, boolean fromUser) {
        float value = clamp(newRating);
        boolean changed = value != rating;
        rating = value;
        updateStars();
        if (changed && onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(minimumStars, Math.min(value, numStars));
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            Drawable empty = getContext().getDrawable(android.R.drawable.btn_star_big_off);
            Drawable filled = getContext().getDrawable(android.R.drawable.btn_star_big_on);
            star.setImageDrawable(new LayerDrawable(new Drawable[]{
                    empty, new ClipDrawable(filled, Gravity.LEFT, ClipDrawable.HORIZONTAL)}));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateStars();
    }

    /** Star i is filled by the part of the rating above i, between none and whole. */
    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            float part = Math.max(0f, Math.min(1f, rating - i));
            ((ImageView) getChildAt(i)).setImageLevel(Math.round(part * 10000));
        }
    }
}
