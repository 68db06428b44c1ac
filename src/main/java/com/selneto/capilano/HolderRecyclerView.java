/*
 * View holder for one guide row. It inflates `item_recycler` and reports taps on the title to the
 * listener, together with the row's current adapter position.
 */
package com.selneto.capilano;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HolderRecyclerView extends RecyclerView.ViewHolder {

        public TextView title_textview;
        public LinearLayout ll;

    public HolderRecyclerView(LayoutInflater inflater, ViewGroup viewGroup, Click.OnItemClickListener listener) {
        super(inflater.inflate(R.layout.item_recycler, viewGroup, false));

        title_textview = itemView.findViewById(R.id.title);

        // The position is read when the tap happens, so it accounts for native ads inserted after
        // the row was bound.
        title_textview.setOnClickListener(v -> listener.OnClick(v, getAdapterPosition()));

    }
}
