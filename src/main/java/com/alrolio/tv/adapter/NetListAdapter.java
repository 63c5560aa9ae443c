/*
 * Supplies AvailableNet entries to a ListView-style AdapterView, and each row shows the entry's
 * service name. Rows are recycled: a new row is inflated from item_net_alailable only when the
 * framework passes no view. The holder stored in the view's tag saves repeated findViewById calls
 * on reused rows.
 */
package com.alrolio.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.AvailableNet;

import java.util.List;

public class NetListAdapter extends BaseAdapter {

    private Context context;
    private List<AvailableNet> nets;
    private LayoutInflater mInflater;

    public NetListAdapter(Context context, List<AvailableNet> nets) {
        this.context = context;
        this.nets = nets;
        // The inflater is taken once from the context's system service and reused for every new
        // row.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // nets must be non-null, because the size is read without a check.
        return nets.size();
    }

    @Override
    public Object getItem(int position) {
        return nets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MessageItemHolder holder = null;
        // A null view means there is no row to reuse, so a new row and holder are created and the
        // holder is stored in the tag. A reused row's holder is read back from that tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_net_alailable, null);
            holder = new MessageItemHolder();
            holder.tvTitle = view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (MessageItemHolder) view.getTag();
        }

        // getItem returns the entry at index i, cast back to AvailableNet.
        AvailableNet data = (AvailableNet) getItem(i);
        if (data != null) {
            try {
                holder.tvTitle.setText(data.getServiceName());
            } catch (Exception e) {

            }
        }

        return view;
    }

    /**
     * Holds the title view of one row, kept in the row's tag.
     */
    static class MessageItemHolder {
        TextView tvTitle;

    }

}
