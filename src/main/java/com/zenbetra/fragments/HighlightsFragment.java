/*
 * Shows a fixed list of event highlights, each with a title, description text and a drawable, in a
 * vertical list. prepareData builds the list in code, and onCreateView hands it to the adapter, so
 * prepareData must run before the adapter is created. The view also colours the action bar, makes
 * the status bar transparent and sends the back key to the first drawer entry.
 */
package com.zenbetra.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenbetra.adapter.HighlightsAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.HomeActivity;
import com.calsato.social.R;

import java.util.ArrayList;

public class HighlightsFragment extends Fragment {
    private Button tvKnowMore;
    private HighlightsAdapter listAdapter;
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private ImageView noFaq, noFaqConnection;
    private LinearLayout linearMain;
    private ScrollView scrollView;
    /**
     * Filled only by prepareData. The list order is the display order.
     */
    private ArrayList<FaqBeen> data;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout is shared with the FAQ screen, so several view names refer to FAQs.
        View view = inflater.inflate(R.layout.faq, container, false);
        generalHelper = new GeneralHelper(getActivity());

        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        noFaq = (ImageView) view.findViewById(R.id.noFaq);
        // Swaps the shared layout's empty-state icon for the highlights icon. Both empty views are
        // hidden later, since the data is always local.
        noFaq.setImageDrawable(getResources().getDrawable(R.drawable.no_highlights_icon));
        noFaqConnection = (ImageView) view.findViewById(R.id.noFaqConnection);

        // These window changes apply to the host activity's window, not just this fragment. The
        // layout flags need API 16 and the transparent status-bar colour needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window w = getActivity().getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);

            }

            // The stable and fullscreen layout flags let content draw behind the status bar
            // without the layout jumping when system bars change.
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        tvKnowMore = (Button) view.findViewById(R.id.tvKnowMore);


        // Color.parseColor throws on an unparseable string, so the button falls back to a fixed
        // hex colour.
        try {
            tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } catch (Exception e) {
            tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
        }


        linearMain = (LinearLayout) view.findViewById(R.id.linearMain);
        scrollView = (ScrollView) view.findViewById(com.facebook.R.id.scrollView);
        // The button is styled but then hidden.
        tvKnowMore.setVisibility(View.GONE);
        // Must run before the adapter is built, since the adapter receives the data list directly.
        prepareData();

        // Focus is required for the root view to get the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back key returns to the first drawer item
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only. It selects drawer row 0 and redraws the drawer so its
                // highlight matches.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Linear layout manager, so items stack vertically in the order prepareData added them.
        listAdapter = new HighlightsAdapter(getActivity(), data);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        noFaq.setVisibility(View.GONE);
        noFaqConnection.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items left by the previous screen before inflating this screen's menu through the
        // activity's inflater.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);

    }

    /**
     * Builds a new list on each call, so calling it again replaces the data. The question field
     * holds the title, the answer field holds the body text, and the image field holds a drawable
     * resource id.
     */
    public void prepareData() {
        data = new ArrayList<FaqBeen>();
        FaqBeen faqBeen = new FaqBeen();
        faqBeen.setFaqQuestion("Keynote sessions");
        faqBeen.setFaqAnswer("Powerful Keynote sessions by:- \nGlobal Business and HR Thought Leaders\nCEOs in the Spotlight");
        faqBeen.setFaqImage(R.drawable.highlights_1);

        FaqBeen faqBeen2 = new FaqBeen();
        faqBeen2.setFaqQuestion("SHRMI pitch");
        faqBeen2.setFaqAnswer("SHRMi Pitch: HR Start-up - Mentor interaction platform where new HRTech ideas are presented by entrepreneurs to Investors.");
        faqBeen2.setFaqImage(R.drawable.highlights_2);

        FaqBeen faqBeen3 = new FaqBeen();
        faqBeen3.setFaqQuestion("Research and study launches");
        faqBeen3.setFaqAnswer("SHRM Insights \u2013 Research & Study launches on various workplace trends");
        faqBeen3.setFaqImage(R.drawable.highlights_3);

        FaqBeen faqBeen4 = new FaqBeen();
        faqBeen4.setFaqQuestion("Focused senior level interactions");
        faqBeen4.setFaqAnswer("Focused Senior Level Interactions  - Listen to and meet the brightest minds in the Industry");
        faqBeen4.setFaqImage(R.drawable.highlights_4);

        FaqBeen faqBeen5 = new FaqBeen();
        faqBeen5.setFaqQuestion("World class content");
        faqBeen5.setFaqAnswer("Over 30 session with World Class content covering a gamut of HR and Business Topics");
        faqBeen5.setFaqImage(R.drawable.highlights_5);

        FaqBeen faqBeen6 = new FaqBeen();
        faqBeen6.setFaqQuestion("50+ HR solutions");
        faqBeen6.setFaqAnswer("Showcase of 50+ HR solutions and services at the SHRMIAC Exposition");
        faqBeen6.setFaqImage(R.drawable.highlights_6);

        FaqBeen faqBeen7 = new FaqBeen();
        faqBeen7.setFaqQuestion("SHRM india HR excellence awards");
        faqBeen7.setFaqAnswer("The 2017 edition of SHRM India HR Excellence Awards : Celebrate the best of next practices across 11 HR categories in India/South Asia");
        faqBeen7.setFaqImage(R.drawable.highlights_7);


        // Only beans passed to add appear on screen, in this order.
        data.add(faqBeen);
        data.add(faqBeen3);
        data.add(faqBeen4);

        data.add(faqBeen5);
        data.add(faqBeen6);
        data.add(faqBeen7);


    }

}
