/*
 * Draws one search tab per string in the adapter data. The selected position gets the highlight
 * colour and a visible underline; the other tabs get the other colour and an invisible line.
 */
package app.tab;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.social.R;

import tabadapter.TabAdapter;
import tabadapter.TabViewHolder;

public class SearchTabAdapter extends TabAdapter {

    public SearchTabAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public void convert(TabViewHolder holder, int position) {
        // Items are cast to String; String.valueOf then shows a null entry as the text null.
        final String txt = (String) getData().get(position);
        final boolean isActive = position == getSelectedPosition();

        final TextView txtView = holder.itemView.findViewById(R.id.tv_txt);
        final View lineView = holder.itemView.findViewById(R.id.v_line);

        txtView.setText(String.valueOf(txt));
        txtView.setTextColor(Color.parseColor(isActive ? "#FF4C94FF" : "#FF888888"));

        // INVISIBLE keeps the line's space, so tabs keep the same height when the selection
        // changes.
        lineView.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemLayoutId() {
        return com.app.main.R.layout.tmd_search_tab_item_view;
    }

}
