/*
 * Inflates the event info layout and fills its four text views along one of two paths, chosen by
 * connectivity. Online, it starts GetEventDetailAsync with a JSON object holding the event id,
 * URI-encoded and appended to URL_FOR_EVENT_DETAIL, and the result arrives later in
 * onGettingDetail. Offline, it reads the stored JSON through DataBaseHelper, parses it with
 * EventDetailHelper and shows it at once. Both paths end in showEventInfo.
 */
package com.zenbetra.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsato.social.R;
import com.quabelix.social.async.GetEventDetailAsync;
import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.EventDetailHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's name, dates, venue and description: fetched when online, otherwise the copy kept
 * from the last fetch.
 */
public class EventInfoFragment extends Fragment implements GetEventDetailAsync.EventDetailInterface {

    private TextView tvEventName, tvEventDates, tvEventVenue, tvEventDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_info, container, false);
        tvEventName = (TextView) view.findViewById(R.id.tvEventName);
        tvEventDates = (TextView) view.findViewById(R.id.tvEventDates);
        tvEventVenue = (TextView) view.findViewById(R.id.tvEventVenue);
        tvEventDescription = (TextView) view.findViewById(R.id.tvEventDescription);

        // The text views must be bound before this branch, because the offline path calls
        // showEventInfo before onCreateView returns.
        if (InternetReachability.hasConnection(getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            } catch (JSONException e) {
                // The exception is only logged, and the request below is sent either way with
                // whatever the object then holds.
                e.printStackTrace();
            }
            new GetEventDetailAsync(getActivity(), this, UtilityEventApp.URL_FOR_EVENT_DETAIL
                    + GeneralHelper.uriEncoding(jsonObject.toString())).execute();
        } else {
            JSONObject stored = new DataBaseHelper(getActivity()).getEventDetailJSON();
            // With no stored copy nothing is shown, and the views keep their layout defaults.
            if (stored != null) {
                showEventInfo(new EventDetailHelper(getActivity()).parceAndGetEventInfo(stored));
            }
        }
        return view;
    }

    @Override
    public void onGettingDetail(ResuiltInfoItem resultInfoItem) {
        // isAdded stops a late result from touching views after the fragment has left its
        // activity. A null EventInfo leaves the views unchanged.
        if (resultInfoItem.getEventInfo() != null && isAdded()) {
            showEventInfo(resultInfoItem.getEventInfo());
        }
    }

    private void showEventInfo(EventInfo eventInfo) {
        tvEventName.setText(eventInfo.getName());
        // String concatenation: start "X" and end "Y" show as "X - Y", and a null date prints as
        // "null".
        tvEventDates.setText(eventInfo.getStartDate() + " - " + eventInfo.getEndDate());
        tvEventVenue.setText(eventInfo.getVenue());
        tvEventDescription.setText(eventInfo.getDescription());
    }
}
