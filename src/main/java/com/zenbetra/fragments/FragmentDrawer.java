/*
 * Builds the drawer list and links it to HomeActivity through shared statics. The header tap flips
 * HomeActivity.flag, and showMenu reads that flag to pick the label and icon arrays. The public
 * static recyclerView is overwritten by each new view. setUp and setDrawerListener must both run
 * before any row tap, because onItemClicked uses the stored DrawerLayout and container and calls
 * the listener without checks. A row tap records its position in
 * NavigationDrawerAdapter.selected_item, closes the drawer and forwards the tap.
 */
package com.zenbetra.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsato.social.HomeActivity;
import com.calsato.social.NavDrawerItem;
import com.calsato.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer. It lists the main menu, whose row i opens HomeActivity.displayView(i), or,
 * after a tap on the header, the profile menu (HomeActivity.flag = 1), whose rows go to
 * displayView2.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Static, so it outlives this instance and refers to the list of the most recently created
     * drawer view.
     */
    public static RecyclerView recyclerView;

    private DrawerLayout mDrawerLayout;
    private View containerView;
    private TextView tvHeader;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvHeader = (TextView) layout.findViewById(R.id.tvHeader);
        tvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 0 becomes 1, and any other value becomes 0. The menu is rebuilt at
                // once, so the header and the rows match the new flag.
                HomeActivity.flag = HomeActivity.flag == 0 ? 1 : 0;
                showMenu();
            }
        });
        showMenu();
        return layout;
    }

    /**
     * Fills the list with the menu that HomeActivity.flag selects.
     */
    private void showMenu() {
        // A flag of 0 picks the main arrays and any other value the profile arrays. The header
        // shows the other menu's title: the main list carries title_profile_menu.
        boolean main = HomeActivity.flag == 0;
        String[] titles = getResources().getStringArray(main ? R.array.nav_drawer_labels
                : R.array.nav_drawer_labels_profile);
        TypedArray icons = getResources().obtainTypedArray(main ? R.array.nav_drawer_icons
                : R.array.nav_drawer_icons_profile);
        List<NavDrawerItem> data = new ArrayList<>();
        List<NavDrawerItem> icon = new ArrayList<>();
        // The title count drives the loop. An icon entry that is not a resource yields id 0
        // through getResourceId's default.
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem item = new NavDrawerItem(titles[i], icons.getResourceId(i, 0));
            data.add(item);
            // Both lists receive the same item objects in the same order.
            icon.add(item);
        }
        // Recycling releases the TypedArray, so it must not be read after this line.
        icons.recycle();
        tvHeader.setText(main ? R.string.title_profile_menu : R.string.title_main_menu);
        // A new adapter on each call, so switching menus replaces every row.
        recyclerView.setAdapter(new NavigationDrawerAdapter(this, data, icon));
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so that it runs later on the view's message queue, after this setup
        // returns, and the toolbar icon then matches the drawer's state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    public void onItemClicked(View view, int position) {
        // Static, so the selection survives the adapter being rebuilt by showMenu.
        NavigationDrawerAdapter.selected_item = position;
        mDrawerLayout.closeDrawer(containerView);
        drawerListener.onDrawerItemSelected(view, position);
    }
}
