/*
 * An image view that darkens itself with a 70-alpha black color filter while pressed. It clears
 * the tint on release, cancel or when the finger drags outside. It can also be held dark with
 * setFaded, and setFadedPermanently locks that state. A permanent fade overrides any later
 * setFaded(false). Each touch event still reaches the superclass, so click listeners keep working
 * in every state.
 */
package com.quarania.shreyak.colorpuzzle.CustomViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomImageButton extends AppCompatImageView {
    private boolean faded = false;
    private boolean perma_faded = false;

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While faded, the tint is reapplied and the release branches below are skipped, so
        // lifting the finger never clears a faded button.
        if (faded) {
            setColorFilter(Color.argb(70, 0, 0, 0));
            return super.onTouchEvent(event);
        }

        // The bounds are in parent coordinates. The move check adds getLeft/getTop to the event's
        // local x and y so both sides use the same space. For example, with left=100, a touch at
        // x=30 tests 130.
        Rect rect = new Rect(getLeft(), getTop(), getRight(), getBottom());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setColorFilter(Color.argb(70, 0, 0, 0));
        }

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || event.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
            setColorFilter(Color.TRANSPARENT);

        }

        // Finger dragged outside the view: drop the pressed tint
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if (!(rect.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())))
                setColorFilter(Color.TRANSPARENT);
        }

        return super.onTouchEvent(event);
    }


    public void setFaded(boolean fade) {
        faded = fade;
        // The permanent flag wins: setFaded(false) cannot undo a permanent fade.
        if (perma_faded) {
            faded = true;
        }
        if (faded) {
            setColorFilter(Color.argb(70, 0, 0, 0));
        } else {
            setColorFilter(Color.TRANSPARENT);
        }
    }

    /**
     * Passing false clears the lock first, so the following setFaded(false) can drop the tint.
     */
    public void setFadedPermanently(boolean fade) {
        perma_faded = fade;
        setFaded(perma_faded);
    }
}
