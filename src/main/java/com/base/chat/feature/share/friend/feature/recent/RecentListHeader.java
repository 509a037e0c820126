/*
 * A RelativeLayout header that inflates its layout into itself through data binding and exposes
 * the binding so callers can reach the inner views.
 */
package com.base.chat.feature.share.friend.feature.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.TopBarBaseBinding;
import com.l3uq7.d9k33.R;

public class RecentListHeader extends RelativeLayout {

    public TopBarBaseBinding binding;

    public RecentListHeader(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation happens exactly
        // once whichever constructor is used.
        this(context, null);
    }

    public RecentListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, this view becomes the parent of the inflated content, and
        // binding is ready before the constructor returns.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_share_session_recent, this, true);
    }
}
