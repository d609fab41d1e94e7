/*
 * Feeds a ListView with one row per session, showing its name, its time span and its location in
 * the given typeface. The adapter keeps the list passed in rather than a copy, and getItemId is
 * just the position.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbetra.social.been.EventAgendaInfo;
import com.calsato.social.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * ListView rows of the schedule: each session's name, time span and location.
 */
public class CustomAdapterForScheduleList extends BaseAdapter {

    private Context mContext;
    private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfo;
    private Typeface mTypeface;
    /**
     * One formatter is reused for every row. It uses the device's default time zone, and the "a"
     * pattern adds AM or PM.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");

    public CustomAdapterForScheduleList(Context context, ArrayList<EventAgendaInfo> arrayListEventAgendaInfo, Typeface typeface) {
        mContext = context;
        mArrayListEventAgendaInfo = arrayListEventAgendaInfo;
        mTypeface = typeface;
    }

    @Override
    public int getCount() {
        return mArrayListEventAgendaInfo.size();
    }

    @Override
    public EventAgendaInfo getItem(int position) {
        return mArrayListEventAgendaInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and only a missing row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.schedule_list_item, parent, false);
        }

        EventAgendaInfo agendaInfo = getItem(position);
        TextView tvAgendaName = (TextView) convertView.findViewById(R.id.tvAgendaName);
        TextView tvAgendaTime = (TextView) convertView.findViewById(R.id.tvAgendaTime);
        TextView tvAgendaLocation = (TextView) convertView.findViewById(R.id.tvAgendaLocation);

        // The typefaces are set on every bind, so both freshly inflated rows and recycled rows get
        // them.
        tvAgendaName.setTypeface(mTypeface, Typeface.BOLD);
        tvAgendaTime.setTypeface(mTypeface);
        tvAgendaLocation.setTypeface(mTypeface);

        tvAgendaName.setText(agendaInfo.getName());
        // The start and end values must be decimal millisecond strings, or Long.parseLong throws
        // NumberFormatException. For example, with the time zone set to UTC, a start of "0" and an
        // end of "3600000" show "12:00 AM - 01:00 AM".
        tvAgendaTime.setText(timeFormat.format(new Date(Long.parseLong(agendaInfo.getStart_time_mili())))
                + " - " + timeFormat.format(new Date(Long.parseLong(agendaInfo.getEnd_time_mili()))));
        tvAgendaLocation.setText(agendaInfo.getLocation());

        return convertView;
    }
}
