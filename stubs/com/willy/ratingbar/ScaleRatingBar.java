// Stand-in for ScaleRatingBar of the scale rating bar library (com.willy.ratingbar), which no
// registry serves here. A horizontal LinearLayout of five star views (the framework's star
// drawables); touching or dragging over it sets the rating, rounded up to a whole star, and the
// stars fill up to the rating.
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

    private static final int NUM_STARS = 5;

    private float rating;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, NUM_STARS));
        updateStars();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The rating a touch at x gives: the stars left of x (part of the one under it), rounded up to a whole star. */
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
        return (float) Math.ceil(raw - 1e-4f);
    }

    private void buildStars() {
        for (int i = 0; i < NUM_STARS; i++) {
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
