package com.oblaria.audiorecord;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The area of the group-send screen where a recorded voice clip is played back. The screen's
 * bindings hold it only as a view.
 */
public class TmdAudioLayout extends FrameLayout {

    public TmdAudioLayout(Context context) {
        super(context);
    }

    public TmdAudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
