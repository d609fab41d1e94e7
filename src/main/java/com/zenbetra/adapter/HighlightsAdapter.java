/*
 * Binds an ArrayList of FaqBeen to rows inflated from highlights_item. Each ViewHolder looks up
 * its three views once when it is created. Binding then only copies the bean at that position into
 * them: two strings as text and one int as a drawable resource id.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.social.been.FaqBeen;
import com.calsato.social.R;

import java.util.ArrayList;

/**
 * Adapter showing each highlight as a row with its question, answer and picture.
 */
public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; its size is the item count, so additions or removals show only after the
     * adapter is notified.
     */
    private ArrayList<FaqBeen> data;

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestion;
        TextView tvAnswer;
        ImageView ivHighlight;

        public ViewHolder(View view) {
            super(view);
            // The layout must contain all three ids, or the lookup yields null and binding fails.
            tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
            tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
            ivHighlight = (ImageView) view.findViewById(R.id.ivHighlight);
        }
    }

    public HighlightsAdapter(Context context, ArrayList<FaqBeen> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.highlights_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tvQuestion.setText(data.get(position).getFaqQuestion());
        viewHolder.tvAnswer.setText(data.get(position).getFaqAnswer());
        // faqImage is passed straight to setImageResource, so it must be a valid drawable resource
        // id.
        viewHolder.ivHighlight.setImageResource(data.get(position).getFaqImage());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
