package com.zenbetra.fragments;

import android.support.v4.app.Fragment;

/**
 * A drawer section whose screen is not part of these sources; HomeActivity only creates and shows it.
 */
public class MyAppointmentFragment extends Fragment {
}
