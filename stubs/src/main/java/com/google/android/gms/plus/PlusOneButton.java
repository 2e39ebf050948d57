/*
 * Stand-in for Google Play Services (not served, and the sign-in, games and +1 services need the
 * device's Google Play services): only the members that ActivityMainMenu calls.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A "+1" label, dimmed and disabled until initialize sets it up. */
public class PlusOneButton extends TextView {
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
        setEnabled(false);
        setAlpha(0.5f);
    }

    public void initialize(String url, int activity_request_code) {
        setEnabled(true);
        setAlpha(1f);
    }
}
