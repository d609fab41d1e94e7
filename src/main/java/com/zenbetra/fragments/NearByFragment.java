/*
 * Inflates the near-by layout and then looks for a location in a fixed order. It needs
 * fine-location permission, then tries the GPS provider's last fix, then the network provider's.
 * With no location it shows a message and sends no request. With a location it starts
 * FetchNearByUserListAsync with the stored user id and the coordinates. The task answers through
 * onFetchList, which appends one row per user, or onFailed, which shows the no-one message.
 */
package com.zenbetra.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabelix.social.async.FetchNearByUserListAsync;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.calsato.social.R;

import java.util.List;

/**
 * Near by screen: asks the server for the attendees close to the device's last known location
 * and lists them, or says that no one is near.
 */
public class NearByFragment extends Fragment implements FetchNearByUserListAsync.OnFetchNearByUserListListener {

    private LinearLayout linearNearBy;
    private TextView tvNoOneNear;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_near_by, container, false);
        linearNearBy = (LinearLayout) view.findViewById(R.id.linearNearBy);
        tvNoOneNear = (TextView) view.findViewById(R.id.tvNoOneNear);

        Location location = null;
        // Without the location permission the last known location cannot be read, so it counts
        // as unknown.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The network fix is used only when GPS has none.
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }

        if (location == null) {
            // The one text view carries both messages, so a missing fix reads differently from an
            // empty answer.
            tvNoOneNear.setText(R.string.near_by_no_location);
            tvNoOneNear.setVisibility(View.VISIBLE);
        } else {
            // Read from the stored preferences under the key "logged_in_user_id".
            String userId = new GeneralHelper(getActivity()).loadPreferences("logged_in_user_id");
            new FetchNearByUserListAsync(getActivity(), this, true, userId,
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), "1").execute();
        }
        return view;
    }

    @Override
    public void onFetchList(List<NearByUserListBean> nearByUserList) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // An empty list adds nothing and does not show tvNoOneNear. Rows are only appended, so a
        // second call adds to those already present.
        for (NearByUserListBean user : nearByUserList) {
            // Inflating with linearNearBy as the parent but not attached gives the row that
            // container's layout params before addView.
            View row = inflater.inflate(R.layout.near_by_row, linearNearBy, false);
            ((TextView) row.findViewById(R.id.tvName)).setText(user.getFirstName() + " " + user.getLastName());
            ((TextView) row.findViewById(R.id.tvDesignation)).setText(user.getDesignation());
            ((TextView) row.findViewById(R.id.tvOrganization)).setText(user.getOrganization());
            linearNearBy.addView(row);
        }
    }

    @Override
    public void onFailed() {
        // Shown with the no-one text, in contrast to the no-location message set in onCreateView.
        tvNoOneNear.setText(R.string.near_by_no_one);
        tvNoOneNear.setVisibility(View.VISIBLE);
    }
}
