/*
 * A text view that turns its text grey while pressed and back to white on release, cancel or when
 * the finger drags out. setFaded pins it grey, and setFadedPermanently locks the grey so later
 * setFaded(false) calls have no effect. Touches are always passed to the superclass, so click
 * handling is unchanged.
 */
package com.quarania.shreyak.colorpuzzle.CustomViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomTextView extends AppCompatTextView {
    private boolean faded = false;
    private boolean perma_faded = false;
    /**
     * Grey is shown both while pressed and while faded; white is the normal colour.
     */
    private int color_grey = Color.argb(255, 127,127,127);
    private int color_white = Color.WHITE;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A faded view stays grey and skips the branches that would restore white on release.
        if (faded) {
            setTextColor(color_grey);
            return super.onTouchEvent(event);
        }

        // These are parent coordinates. The move check below shifts the event's local position by
        // getLeft/getTop before testing containment.
        Rect rect = new Rect(getLeft(), getTop(), getRight(), getBottom());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setTextColor(color_grey);
        }

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                || event.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
            setTextColor(color_white);

        }

        // Finger dragged outside the view: drop the pressed color
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if (!(rect.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY())))
                setTextColor(color_white);
        }

        return super.onTouchEvent(event);
    }


    public void setFaded(boolean fade) {
        faded = fade;
        // The permanent flag overrides the argument, so the text stays grey.
        if (perma_faded) {
            faded = true;
        }
        if (faded) {
            setTextColor(color_grey);
        } else {
            setTextColor(color_white);
        }
    }

    /**
     * Calling with false clears the lock, then restores white through setFaded.
     */
    public void setFadedPermanently(boolean fade) {
        perma_faded = fade;
        setFaded(perma_faded);
    }
}
