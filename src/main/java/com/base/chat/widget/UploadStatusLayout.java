package com.base.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers a picture that is being uploaded with its progress in percent; hidden when the upload is
 * over.
 */
public class UploadStatusLayout extends FrameLayout {

    private final TextView progressText;

    public UploadStatusLayout(Context context) {
        this(context, null);
    }

    public UploadStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setGravity(Gravity.CENTER);
        addView(progressText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * uploading false hides the cover.
     */
    public void setProgress(boolean uploading, int progress) {
        setVisibility(uploading ? View.VISIBLE : View.GONE);
        progressText.setText(progress + "%");
    }
}
