/*
 * Drives a ListView from an IndexedSectionList and picks a binder class for each row by the row's
 * view type. Subclasses register pairs of view type and binder class. For a fresh row, getView
 * creates the binder by reflection and stores it as the view's tag, then reuses it when the
 * ListView recycles that view. Every row, new or recycled, is filled through the binder's convert.
 */
package app.contacts.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.contact.adapter.BaseItemBinder;
import app.contacts2.IndexedSectionList;
import app.contacts2.ListItem;

public class MultiTypeAdapter extends BaseAdapter {
    public IndexedSectionList items = new IndexedSectionList();

    public final Context context;
    public final SparseArray<Class<? extends BaseItemBinder<? extends ListItem>>> viewTypes = new SparseArray<>(3);

    public MultiTypeAdapter(Context context) {
        this.context = context;
    }

    public void registerViewType(int viewType,
            Class<? extends BaseItemBinder<? extends ListItem>> viewHolder) {
        viewTypes.put(viewType, viewHolder);
    }

    public IndexedSectionList getItems() {
        return items;
    }

    /**
     * Returns null after printing the stack trace if no binder is registered for the item's view
     * type (the lookup gives null and the call throws) or if the class cannot be created through
     * its no-arg constructor.
     */
    public final BaseItemBinder<ListItem> createHolder(ListItem item) {
        BaseItemBinder holder = null;
        try {
            holder = viewTypes.get(item.getViewType()).newInstance();
            holder.attach(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public ListItem getItem(int position) {
        return (ListItem) items.get(position);
    }

    /**
     * Keeps the given list reference rather than a copy, then asks the ListView to redraw.
     */
    public void setItems(IndexedSectionList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item != null) {
            return item.getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getItem(position);
        if (item == null) {
            return null;
        }
        BaseItemBinder holder = null;
        // A recycled view already carries its binder in its tag, so reflection runs only for new
        // rows.
        if (convertView == null) {

            holder = createHolder(item);
            if (holder != null) {
                convertView = holder.getRootView();
                convertView.setTag(holder);
            }
        } else {
            holder = (BaseItemBinder) convertView.getTag();
        }
        // The holder is null here when createHolder failed, and the ListView then gets null for
        // this row.
        if (holder == null) return null;
        holder.convert(this, position, item);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Counts the registered types; with none registered, the BaseAdapter default of one is
        // used.
        int count = viewTypes.size();
        if (count == 0) {
            return super.getViewTypeCount();
        }
        return count;
    }
}
