/*
 * Binding of the group QR layout with no view fields, variables or observed fields. It only tags
 * the root and answers every binding hook with nothing to do.
 */
package com.oblaria.qrcode.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_qrcode_group (no screen reads its views).
 */
public class ActivityQrcodeGroupBindingImpl extends ViewDataBinding {

    public ActivityQrcodeGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared before setRootTag links the root to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings, which is empty here, so a rebind changes no
        // view.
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
