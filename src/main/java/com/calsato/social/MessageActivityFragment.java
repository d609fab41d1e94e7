package com.calsato.social;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity despite its name, started from HomeActivity with the "is_message" extra; its screen
 * is not part of these sources.
 */
public class MessageActivityFragment extends AppCompatActivity {
}
