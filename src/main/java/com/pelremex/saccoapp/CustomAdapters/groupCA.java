/*
 * Displays groups in a RecyclerView, one row per groupDMC item, showing the group's name and
 * purpose. A tap on a row reports the row's adapter position to a listener, if one has been set.
 * The host can then read the tapped group from the list it passed to the constructor.
 */
package com.pelremex.saccoapp.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelremex.saccoapp.ModelClasses.groupDMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;

public class groupCA extends RecyclerView.Adapter<groupCA.groupCAViewHolder> {
    /**
     * Optional. It is null until setOnItemClickListener is called, and the click handler checks
     * for that.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    private ArrayList<groupDMC> groupDMCArrayList;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public groupCA(Context context, ArrayList<groupDMC> groupDMCArrayList) {
        mContext = context;
        // The same list object the caller holds, not a copy, so the caller must notify the adapter
        // after changing it.
        this.groupDMCArrayList = groupDMCArrayList;
    }

    @Override
    public groupCAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The group_list layout must provide the groupname and grouppurpose ids that the holder
        // looks up.
        View v = LayoutInflater.from(mContext).inflate(R.layout.group_list, parent, false);
        return new groupCAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(groupCAViewHolder holder, int position) {
        groupDMC dmc = groupDMCArrayList.get(position);

        String grouppurpose = dmc.getGrouppurpose();
        String groupname = dmc.getGroupname();


        // Both views are set on every bind, because holders are recycled and would otherwise keep
        // an earlier group's text.
        holder.groupname.setText(groupname);
        holder.grouppurpose.setText(grouppurpose);
    }

    @Override
    public int getItemCount() {
        return groupDMCArrayList.size();
    }

    public class groupCAViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private, unlike the public views in the other holders. Only code in this package
         * can reach them directly.
         */
        TextView groupname;
        TextView grouppurpose;

        public groupCAViewHolder(View itemView) {
            super(itemView);

            groupname = itemView.findViewById(R.id.groupname);
            grouppurpose = itemView.findViewById(R.id.grouppurpose);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the tap happens, not when the row is bound, so
                        // it stays correct after items shift. NO_POSITION marks a row that is
                        // being removed.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
