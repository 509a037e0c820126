/*
 * Gives the my-QR-code screen typed fields for its ten views that have ids. The static table links
 * each view id to a slot. The one-argument constructor fills an 11-slot array through mapBindings
 * and passes slots 1 to 10 to the superclass. No variables or observable fields are bound. So
 * setVariable and onFieldChange always return false, executeBindings does nothing, and
 * hasPendingBindings always returns false.
 */
package com.oblaria.qrcode.databinding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;

import com.oblaria.qrcode.R;

import android.widget.ImageView;
import android.widget.TextView;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import android.view.View;
import com.oblaria.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binding of activity_qrcode_my: slot 0 is the root, 1 to 10 the views with ids.
 */
public class ActivityQrcodeMyBindingImpl extends ActivityQrcodeMyBinding {
    /**
     * Each number here must equal the index that the three-argument constructor casts for that
     * view. A view mapped to the wrong slot is handed to the wrong field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.qr_code_container, 3);
        sViewsWithIds.put(R.id.avatar_view, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.qr_code_image, 6);
        sViewsWithIds.put(R.id.tv_invite_code, 7);
        sViewsWithIds.put(R.id.btn_change_invite_code, 8);
        sViewsWithIds.put(R.id.btn_copy_invite_code, 9);
        sViewsWithIds.put(R.id.btn_save, 10);
    }

    public ActivityQrcodeMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 11 is the root plus ten views with ids. Null means no included layouts are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public ActivityQrcodeMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order. If a slot holds a view of another
        // type, construction fails with a ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[1], (WtTitleBar) bindings[2], (View) bindings[3], (TmdImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (View) bindings[8], (View) bindings[9], (View) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The rebind runs executeBindings, which is empty here, so the call has no visible effect
        // on the views.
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
