/*
 * Lists FAQ entries in a RecyclerView. Each row shows the question text from a faqs_DMC item. A
 * tap on a row reports the row's adapter position to an optional listener. The host screen can use
 * that position to read the matching item from the list it passed in.
 */
package com.pelremex.saccoapp.CustomAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelremex.saccoapp.ModelClasses.faqs_DMC;
import com.pelremex.saccoapp.R;

import java.util.ArrayList;

public class faqs_CA extends RecyclerView.Adapter<faqs_CA.faqs_CAViewHolder> {
    /**
     * Null until setOnItemClickListener is called. Taps before then do nothing.
     */
    private OnItemClickListener mListener;
    private Context mContext;
    private ArrayList<faqs_DMC> faqs_DMCArrayList;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public faqs_CA(Context context, ArrayList<faqs_DMC> faqs_DMCArrayList) {
        mContext = context;
        // Stored by reference, so later changes to the caller's list take effect only once the
        // adapter is notified.
        this.faqs_DMCArrayList = faqs_DMCArrayList;
    }

    @Override
    public faqs_CAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.faqs_listview, parent, false);
        return new faqs_CAViewHolder(v);
    }

    @Override
    public void onBindViewHolder(faqs_CAViewHolder holder, int position) {
        faqs_DMC dmc = faqs_DMCArrayList.get(position);

        String question = dmc.getTextViewQuestion();


       // Only the question is written here. Each bind overwrites the text left in the recycled row
       // by an earlier item.
       holder.textViewQuestion.setText(question);

    }

    @Override
    public int getItemCount() {
        return faqs_DMCArrayList.size();
    }

    public class faqs_CAViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewQuestion;
        public TextView textViewAnswer;

        public faqs_CAViewHolder(View itemView) {
            super(itemView);

            // Only the question view is looked up from the row layout.
            textViewQuestion = itemView.findViewById(R.id.textViewQuestion);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // NO_POSITION shows up while a row is being removed or the data change has
                        // not been laid out yet. Such taps are dropped.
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
