/*
 * Reuses the parent adapter's row view for each session and then turns on a like button in it. On
 * each getView call the button text is set from the session's liked flag and its click handler is
 * replaced. This means a recycled row reports only the position it was last bound to.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenbetra.social.been.EventAgendaInfo;
import com.calsato.social.R;

import java.util.ArrayList;

/**
 * The schedule rows of CustomAdapterForScheduleList with a like button that shows whether the
 * session is liked and hands the row position to the BtnClickListener.
 */
public class CustomAdapterForScheduleListMySch extends CustomAdapterForScheduleList {

    public interface BtnClickListener {
        void onBtnClick(int position);
    }

    /**
     * Called without a null check on every like tap, so it must be non-null before any row can be
     * tapped.
     */
    private BtnClickListener mBtnClickListener;

    public CustomAdapterForScheduleListMySch(Context context, ArrayList<EventAgendaInfo> arrayListEventAgendaInfo, Typeface typeface,
                                             BtnClickListener btnClickListener) {
        super(context, arrayListEventAgendaInfo, typeface);
        mBtnClickListener = btnClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);

        // The parent's row layout must contain R.id.btnLike. It is made visible on every bind, so
        // its visibility never depends on the state a recycled view arrives in.
        Button btnLike = (Button) row.findViewById(R.id.btnLike);
        btnLike.setVisibility(View.VISIBLE);
        btnLike.setText(getItem(position).isLiked() ? R.string.schedule_liked : R.string.schedule_like);
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClickListener.onBtnClick(position);
            }
        });

        return row;
    }
}
