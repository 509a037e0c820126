/*
 * A RelativeLayout header that inflates its layout through data binding and exposes one centred
 * text view, which starts empty.
 */
package com.base.chat.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.l3uq7.d9k33.R;

import app.binding.CenterTextBinding;

public class NumCountHeader extends RelativeLayout {

    public CenterTextBinding binding;

    public NumCountHeader(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path inflates the
        // binding and clears the text.
        this(context, null);
    }

    public NumCountHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumCountHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToParent set to true, the bound views become children of this header.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_num_count, this, true);
        // Any text from the layout file is replaced with an empty string until setCenterText is
        // called.
        clearCenterText();
    }

    public final void clearCenterText() {
        binding.centerText.setText("");
    }

    public void setCenterText(CharSequence text) {
        binding.centerText.setText(text);
    }
}
