/*
 * Lists candidate members in a RecyclerView, one row per invitemember_DMC item, showing name,
 * occupation and county, each with a label. A tap on a row sends its adapter position to an
 * optional listener. The listener can use it to fetch the chosen member from the list given to the
 * constructor.
 */
package com.pelremex.saccoapp.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelremex.saccoapp.ModelClasses.invitemember_DMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;

public class invitemember_CA extends RecyclerView.Adapter<invitemember_CA.invitemember_CAViewHolder>{
    /**
     * Null until setOnItemClickListener is called. Taps are ignored until a listener is set.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    private ArrayList<invitemember_DMC> invitemember_DMCArrayList;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public invitemember_CA(Context context, ArrayList<invitemember_DMC> invitemember_DMCArrayList) {
        mContext = context;
        // Kept by reference. The row count and contents follow the caller's list once the adapter
        // is notified of a change.
        this.invitemember_DMCArrayList = invitemember_DMCArrayList;
    }

    @Override
    public invitemember_CAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.invite_memberlist, parent, false);
        return new invitemember_CAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(invitemember_CAViewHolder holder, int position) {
        invitemember_DMC dmc = invitemember_DMCArrayList.get(position);

        String fullname = dmc.getFullname();
        String occupation = dmc.getOccupation();
        String county = dmc.getCounty();


        // Each value gets a fixed label in front. For example, an occupation of "Teacher" shows as
        // "Occupation : Teacher". Because this is string concatenation, a null value shows as
        // "Occupation : null".
        holder.fullname.setText("Name : "+fullname);
        holder.occupation.setText("Occupation : "+occupation);
        holder.county.setText("County : "+county);

    }

    @Override
    public int getItemCount() {
        // Read on every layout pass, so it reflects the list's size at that moment.
        return invitemember_DMCArrayList.size();
    }

    public class invitemember_CAViewHolder extends RecyclerView.ViewHolder {
        public TextView fullname;
        public TextView occupation;
        public TextView county;

        public invitemember_CAViewHolder(View itemView) {
            super(itemView);

            // The invite_memberlist layout must contain these three ids, because binding writes to
            // the views without checking.
            fullname = itemView.findViewById(R.id.fullname);
            occupation = itemView.findViewById(R.id.occupation);
            county = itemView.findViewById(R.id.county);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // Rows that are being removed, or are waiting for a layout update, report
                        // NO_POSITION and are not passed on.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
