/*
 * Custom view for a vertical letter index. setCatalogs stores the titles, turning null into an
 * empty array, and redraws. rowHeight splits the view's height evenly among the titles, and both
 * onDraw and onTouchEvent use it, so drawing and hit testing agree. touchedIndex remembers the
 * last reported row and goes back to -1 when a gesture ends.
 */
package com.base.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a contact list: draws the section titles top to bottom, and a
 * touch or drag over a title reports it to the OnTouchChangedListener.
 */
public class ContactsCatalogView extends View {

    public interface OnTouchChangedListener {
        void onTouchChanged(String catalog);
    }

    /**
     * Never null, so the code that uses its length needs no null check.
     */
    private String[] catalogs = new String[0];
    private OnTouchChangedListener listener;
    /**
     * -1 means no row has been reported yet in the current gesture.
     */
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactsCatalogView(Context context) {
        this(context, null);
    }

    public ContactsCatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Grey 11sp text, centred horizontally on the x given to drawText.
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setCatalogs(String[] catalogs) {
        this.catalogs = catalogs == null ? new String[0] : catalogs;
        invalidate();
    }

    public void setOnTouchChangedListener(OnTouchChangedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Zero when there are no titles, which onTouchEvent treats as no row. For example, 440 px
        // with 22 titles gives 20 px rows.
        return catalogs.length == 0 ? 0 : (float) getHeight() / catalogs.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        for (int i = 0; i < catalogs.length; i++) {
            // The baseline is the row centre plus a third of the text size, which roughly centres
            // the text vertically; with a 20 px row, a 30 px text size and i = 1, the baseline is
            // 20 + 10 + 10 = 40.
            canvas.drawText(catalogs[i], getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float row = rowHeight();
                // With 20 px rows, y = 65 gives index 3. A y just above the top, between -20 and
                // 0, truncates to 0 and picks the first title; a y past the bottom gives an index
                // of at least the length and is ignored.
                int index = row == 0 ? -1 : (int) (event.getY() / row);
                // Only a change of title is reported, so a drag within one row calls back once.
                if (index >= 0 && index < catalogs.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchChanged(catalogs[index]);
                    }
                }
                // Returning true for ACTION_DOWN keeps the following MOVE events coming to this
                // view.
                return true;
            default:
                // Any other action, such as UP or CANCEL, ends the gesture, so the next DOWN
                // reports its row even when it is the same title.
                touchedIndex = -1;
                return true;
        }
    }
}
