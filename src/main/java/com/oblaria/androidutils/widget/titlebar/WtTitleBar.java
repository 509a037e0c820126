package com.oblaria.androidutils.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.R;

/**
 * Title bar: a back button on the left (it closes the screen), the title in the middle, and an
 * icon or a text on the right. Layouts give the title and the right text with wtTitle and
 * wtRightText.
 */
public class WtTitleBar extends RelativeLayout {

    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivRight;
    public final TextView tvRight;

    public WtTitleBar(Context context) {
        this(context, null);
    }

    public WtTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int pad = height / 4;

        ivBack = new ImageView(context);
        ivBack.setId(R.id.wt_title_bar_back);
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        ivBack.setPadding(pad, pad, pad, pad);
        ivBack.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_START);
        addView(ivBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.wt_title_bar_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        ivRight = new ImageView(context);
        ivRight.setId(R.id.wt_title_bar_right_icon);
        ivRight.setPadding(pad, pad, pad, pad);
        ivRight.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(height, height);
        rightIconParams.addRule(ALIGN_PARENT_END);
        addView(ivRight, rightIconParams);

        tvRight = new TextView(context);
        tvRight.setId(R.id.wt_title_bar_right_text);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(pad, 0, pad, 0);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightTextParams.addRule(ALIGN_PARENT_END);
        addView(tvRight, rightTextParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WtTitleBar);
            tvTitle.setText(a.getString(R.styleable.WtTitleBar_wtTitle));
            tvRight.setText(a.getString(R.styleable.WtTitleBar_wtRightText));
            a.recycle();
        }
    }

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
        tvTitle.setText(title);
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView tvAll;

    /** A second text action, left of tvRight (such as "全选"); made on first use. */
    public TextView getTvAll() {
        if (tvAll == null) {
            tvAll = new TextView(getContext());
            tvAll.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvAll.setGravity(Gravity.CENTER);
            tvAll.setPadding(tvRight.getPaddingLeft(), 0, tvRight.getPaddingRight(), 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, tvRight.getLayoutParams().height);
            params.addRule(START_OF, tvRight.getId());
            addView(tvAll, params);
        }
        return tvAll;
    }
}
