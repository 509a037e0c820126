/*
 * Base for contact-list row binders: attach inflates the layout named by getLayoutId into
 * rootView, then convert fills that view for one item, reading its children through findView.
 */
package app.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.contacts.adapter.MultiTypeAdapter;
import app.contacts2.ListItem;

/**
 * 联系人列表共用item 基础类(ViewHolder功能)
 */
public abstract class BaseItemBinder<T extends ListItem> {

    public Context context;

    public View rootView;

    /**
     * Must run before findView or convert; the layout is inflated with no parent.
     */
    public void attach(Context ctx) {
        this.context = ctx;
        rootView = LayoutInflater.from(ctx).inflate(getLayoutId(), null);
    }

    /**
     * Throws before attach has set rootView; the result is cast to whatever view type the caller
     * assigns it to.
     */
    public final <T extends View> T findView(int resId) {
        if (rootView == null) {
            throw new NullPointerException("rootView is null");
        }
        return rootView.findViewById(resId);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void convert(MultiTypeAdapter adapter, int position, T item);

}
