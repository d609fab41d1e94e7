package com.zenbetra.settingsactivity;

import android.support.v4.app.Fragment;

/**
 * The FAQ and E-Papers section, a Fragment despite its name; its screen is not part of these
 * sources, HomeActivity only creates and shows it.
 */
public class FaqActivity extends Fragment {
}
