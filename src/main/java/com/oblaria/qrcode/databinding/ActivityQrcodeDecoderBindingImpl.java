/*
 * Concrete binding for the QR decoding layout. A static table maps each view id to a slot,
 * mapBindings fills an array from the root view, and the second constructor hands slots 1 to 5 to
 * the parent. There are no variables or observed fields, so every binding hook does nothing or
 * returns false.
 */
package com.oblaria.qrcode.databinding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;

import com.oblaria.qrcode.R;

import android.widget.TextView;
import android.view.View;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Binding of activity_qrcode_decoder: slot 0 is the root, 1 to 5 the views with ids.
 */
public class ActivityQrcodeDecoderBindingImpl extends ActivityQrcodeDecoderBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the constructor's indices. title_bar is slot 2, so bindings[2]
        // is cast to WtTitleBar; a mismatch here throws ClassCastException when the binding is
        // built.
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.zxing_view, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.btn_my_qr_code, 5);
    }

    public ActivityQrcodeDecoderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root at slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public ActivityQrcodeDecoderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (WtTitleBar) bindings[2], (ZXingView) bindings[3], (TextView) bindings[4], (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // setRootTag links the root view back to this binding after the root slot's tag is
        // cleared.
        setRootTag(root);
        // invalidateAll requests a rebind, but executeBindings is empty, so nothing is written to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
