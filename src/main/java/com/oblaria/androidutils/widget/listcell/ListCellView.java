/*
 * Reads the title, icon, subtitle, arrow visibility and arrow start margin from XML attributes
 * once in the constructor, then inflates the cell layout into this RelativeLayout and pushes those
 * values into the bound views through updateViews. Every field except marginStart is final, so a
 * later updateViews call re-applies the same values. The only value that can change afterwards is
 * the public marginStart.
 */
package com.oblaria.androidutils.widget.listcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.common2.DisplayUtils;
import app.common.DrawableUtils;
import app.common2.StringUtils;

import app.bootstrap.DrawableRes;
import res.LayoutRes;
import app.bootstrap.StyleableAttrs;

import binding.ListCellBinding;

/**
 * 通用列表选项样式
 */
public class ListCellView extends RelativeLayout {
    // Attributes -------------------
    public final String title;
    /** 标题图标 */
    public final Drawable icon;
    public final String subtitle;

    /** 隐藏箭头 */
    public final boolean arrowHidden;
    /** 箭头的 margin start */
    public float marginStart = DisplayUtils.dpToPx(15f);

    // Local cached vars -------------------
    /** 标题图标和文字之间的距离 */
    public final int drawablePadding = DisplayUtils.dpToPx(4f);
    /**
     * Assigned only after the attributes are read, and updateViews reads it, so updateViews must
     * not run before this assignment.
     */
    public final ListCellBinding binding;
    /**
     * Field initializers run before the constructor body. The icon view always gets this image,
     * whatever the icon attribute holds.
     */
    public final Drawable defaultImage = DrawableUtils.getDrawable(DrawableRes.defaultImage);

    public final void updateViews() {
        binding.titleView.setText(StringUtils.toStringOrEmpty(title));
        if (icon != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set here
            // or the icon would have empty bounds.
            icon.setBounds(0, 0,
                icon.getMinimumWidth(), icon.getMinimumHeight());
            binding.titleView.setCompoundDrawables(icon, null, null, null);
            binding.titleView.setCompoundDrawablePadding(drawablePadding);
        } else {
            // Clears both the drawable and its padding so the title keeps no leftover gap when
            // there is no icon.
            binding.titleView.setCompoundDrawables(null, null, null, null);
            binding.titleView.setCompoundDrawablePadding(0);
        }
        binding.subtitleView.setText(StringUtils.toStringOrEmpty(subtitle));

        if (arrowHidden) {
            binding.arrowView.setVisibility(GONE);
        } else {
            binding.arrowView.setVisibility(VISIBLE);
            // The cast requires the arrow's parent to supply MarginLayoutParams. The (int) cast
            // truncates the pixel value, so 22.5 becomes 22.
            ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) binding.arrowView.getLayoutParams();
            lp.setMargins((int) marginStart, 0, 0, 0);
        }

        // The icon attribute goes on the title's left side; this separate image view always shows
        // the default image.
        binding.iconView.setImageDrawable(defaultImage);
    }

    public ListCellView(Context context) {
        this(context, null);
    }

    public ListCellView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null from the one-argument constructor, and then every read below returns its
        // default.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.LIST_CELL_VIEW);
        title = ta.getString(StyleableAttrs.TITLE);
        icon = ta.getDrawable(StyleableAttrs.ICON);
        subtitle = ta.getString(StyleableAttrs.SUBTITLE);

        arrowHidden = ta.getBoolean(StyleableAttrs.ARROW_HIDDEN, false);
        // The fallback is the field's initial value, which is already set by this point.
        marginStart = ta.getDimension(StyleableAttrs.MARGIN_START, marginStart);
        // Recycled only after all reads, since the TypedArray cannot be used afterwards.
        ta.recycle();

        // attachToRoot is true, so the layout's views become children of this cell.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            LayoutRes.LIST_CELL_VIEW,
            this, true);

        // Runs last because it needs both the attributes and the binding.
        updateViews();
    }
}
