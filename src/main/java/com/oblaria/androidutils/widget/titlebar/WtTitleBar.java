/*
 * Builds a title bar by inflating the titlebar_main binding into this RelativeLayout, wiring the
 * back icon to the hosting Activity's back handling, and filling the title and an optional right
 * text from layout attributes. Callers then reach the inner views through the public binding or
 * the getters, and change the title with setTitle. The back icon needs the view's context to lead
 * to an Activity; otherwise a tap does nothing.
 */
package com.oblaria.androidutils.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import account.R;
import databinding.TitleBarMainBinding;

/**
 * Title bar (layout titlebar_main): a back button on the left that closes the screen, the title in
 * the middle, and on the right a text or an icon. Layouts give the title and the right text with
 * wtTitle and wtRightText.
 */
public class WtTitleBar extends RelativeLayout {

    /**
     * Set once in the constructor; the layout is attached as this bar's child, so these are the
     * views shown on screen.
     */
    public final TitleBarMainBinding binding;

    public WtTitleBar(Context context) {
        this(context, null);
    }

    public WtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated layout under this RelativeLayout instead of
        // returning a detached tree.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.titlebar_main, this, true);
        binding.ivBack.setOnClickListener(v -> {
            // The Activity is looked up at click time from getContext(), so a context chain
            // without an Activity makes the tap a no-op.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WtTitleBar);
            // getString gives null when wtTitle is absent, which leaves the title empty.
            binding.tvTitle.setText(a.getString(R.styleable.WtTitleBar_wtTitle));
            String right = a.getString(R.styleable.WtTitleBar_wtRightText);
            // An empty or missing wtRightText leaves tvRight as inflated.
            if (!TextUtils.isEmpty(right)) {
                binding.tvRight.setText(right);
                binding.tvRight.setVisibility(View.VISIBLE);
            }
            // Hands the TypedArray back to the framework, so it must come after the last read from
            // it.
            a.recycle();
        }
    }

    /**
     * Walks the chain of base contexts: a theme wrapper around an Activity is unwrapped on the
     * first pass and the Activity is returned on the second. A chain that ends in a context that
     * is not a wrapper yields null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public ImageView getIvBack() {
        return binding.ivBack;
    }

    public ImageView getIvRight() {
        return binding.ivRight;
    }

    public TextView getTvRight() {
        return binding.tvRight;
    }

    public TextView getTvAll() {
        return binding.tvAll;
    }
}
