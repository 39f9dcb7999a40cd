/*
 * Shows a list of facility rows. Each row takes three text values from a dashboadDMC item and
 * writes them into its charge, minimum and maximum fields. The adapter has no click handling, and
 * each row only reflects the list it was given.
 */
package com.pelremex.saccoapp.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelremex.saccoapp.ModelClasses.dashboadDMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;

public class dashboardCA extends RecyclerView.Adapter<dashboardCA.dashboardCAViewHolder> {
    private Context mContext;
    /**
     * This is the caller's own list, kept by reference, so the row count follows that list's
     * current size.
     */
    private ArrayList<dashboadDMC> dashboardDMCArrayList;

    public dashboardCA(Context context, ArrayList<dashboadDMC> dashboardDMCArrayList) {
        mContext = context;
        this.dashboardDMCArrayList = dashboardDMCArrayList;
    }

    @Override
    public dashboardCAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.facility_list, parent, false);
        return new dashboardCAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(dashboardCAViewHolder holder, int position) {
        // The item is read once per bind, then its three values are copied into the recycled
        // holder's views, replacing whatever an earlier row left there.
        dashboadDMC dmc = dashboardDMCArrayList.get(position);

        String charge = dmc.getCharge();
        String mini = dmc.getMini();
        String max = dmc.getMax();

        holder.charge.setText(charge);
        holder.mini.setText(mini);
        holder.max.setText(max);
    }

    @Override
    public int getItemCount() {
        return dashboardDMCArrayList.size();
    }

    public class dashboardCAViewHolder extends RecyclerView.ViewHolder {
        public TextView charge;
        public TextView mini;
        public TextView max;

        public dashboardCAViewHolder(View itemView) {
            super(itemView);

            // The row layout must contain views with these three ids, because binding writes to
            // them without checking.
            charge = itemView.findViewById(R.id.charge);
            mini = itemView.findViewById(R.id.mini);
            max = itemView.findViewById(R.id.max);
        }
    }
}
