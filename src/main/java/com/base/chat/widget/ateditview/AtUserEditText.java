/*
 * An EditText that tells the keyboard it accepts PNG images as committed content and passes each
 * selection change on to listeners. The input connection from the base class is wrapped so that
 * committed content reaches the listener below. Selection changes go first to the single
 * selectionListener field and then to each entry of the public listeners list.
 */
package com.base.chat.widget.ateditview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import androidx.core.os.BuildCompat;

import java.util.List;

public class AtUserEditText extends AppCompatEditText {
    public AtUserEditText(Context context) {
        super(context);
    }

    public AtUserEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtUserEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // The MIME types are set after super has filled editorInfo, so the keyboard sees image/png
        // as the only rich content this field accepts.
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/png"});

        // Returning this wrapper instead of ic is what routes the keyboard's commitContent calls
        // into onCommitContent.
        final InputConnection conn = InputConnectionCompat.createWrapper(ic, editorInfo, new InputConnectionCompat.OnCommitContentListener() {
            @Override
            public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
                // Read access is requested only when BuildCompat.isAtLeastNMR1() holds and the IME set the
                // grant-read-URI flag; otherwise nothing is requested.
                if (BuildCompat.isAtLeastNMR1()
                        && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION)
                        != 0) {
                    try {
                        // A failed permission request makes onCommitContent return false, which
                        // reports to the keyboard that the content was not accepted.
                        inputContentInfo.requestPermission();
                    } catch (Exception e) {
                        return false;  // return false if failed
                    }
                }
                return true;  // return true if succeeded
            }
        });
        return conn;
    }

    public interface SelectionListener {
        void onSelectionChanged2(int selStart, int selEnd);
    }

    /**
     * Set through setOnSelectionChangeListener; a later call replaces the earlier listener, and
     * null means no single listener.
     */
    public SelectionListener selectionListener;

    public void setOnSelectionChangeListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * There is no adder for this list; callers assign it directly, and null means only
     * selectionListener is told of changes.
     */
    public List<SelectionListener> listeners;

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        // Super runs first. Then selectionListener is notified before the list entries, which are
        // called in index order.
        super.onSelectionChanged(selStart, selEnd);
        if (null != selectionListener) {
            selectionListener.onSelectionChanged2(selStart, selEnd);
        }
        if (null != listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSelectionChanged2(selStart, selEnd);
            }
        }
    }
}
