/*
 * Holds one tab's inflated item view; it caches no child views.
 */
package tabadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TabViewHolder extends RecyclerView.ViewHolder {
    public TabViewHolder(View itemView) {
        super(itemView);
    }
}
