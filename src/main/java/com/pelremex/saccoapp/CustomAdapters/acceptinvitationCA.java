/*
 * Feeds a RecyclerView with one row per invitation item and shows only that item's full name. A
 * tap on a row goes to an optional listener, which receives the row's adapter position. The caller
 * can use that position to look the item up in the same list it passed to the constructor.
 */
package com.pelremex.saccoapp.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelremex.saccoapp.ModelClasses.acceptinvitationDMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;

public class acceptinvitationCA extends RecyclerView.Adapter<acceptinvitationCA.acceptinvitationCAViewHolder>{
    /**
     * Stays null until setOnItemClickListener is called. Until then, taps on rows are ignored.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    private ArrayList<acceptinvitationDMC> acceptinvitationDMCArrayList;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public acceptinvitationCA(Context context, ArrayList<acceptinvitationDMC> acceptinvitationDMCArrayList) {
        mContext = context;
        // The caller's list is kept by reference, not copied, so changes to it appear only after
        // the caller notifies the adapter.
        this.acceptinvitationDMCArrayList = acceptinvitationDMCArrayList;
    }

    @Override
    public acceptinvitationCAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.acceptinvitation_list, parent, false);
        return new acceptinvitationCAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(acceptinvitationCAViewHolder holder, int position) {

        String fullname= acceptinvitationDMCArrayList.get(position).getFullnames();


        holder.fullnames.setText(fullname);
    }

    @Override
    public int getItemCount() {
        return acceptinvitationDMCArrayList.size();
    }

    public class acceptinvitationCAViewHolder extends RecyclerView.ViewHolder {
        public TextView fullnames;

        public acceptinvitationCAViewHolder(View itemView) {
            super(itemView);

            fullnames = itemView.findViewById(R.id.fullnames);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // a layout update is pending. Skipping that case keeps the listener from
                        // getting an invalid index.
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
