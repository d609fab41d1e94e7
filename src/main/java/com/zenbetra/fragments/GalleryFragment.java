/*
 * Shows an event's media gallery as a two-column grid of thumbnails, with Images/Videos buttons to
 * switch modes and one tab per media group. Creating the view styles the screen and starts the
 * video fetch. Each async listener stores the returned list, rebuilds the tabs and fills the grid
 * from the selected group's comma-separated string. The isImage flag decides which list the tab
 * listener, the button handler and item clicks read, so it must change before a fetch starts. A
 * back press hands control to the first drawer entry.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenbetra.adapter.GalleryImagesListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GalleryImagesListAsync;
import com.quabelix.social.async.GalleryVideoListAsync;
import com.calsato.social.GalleryImagesActivity;
import com.calsato.social.HomeActivity;
import com.calsato.social.R;

import java.util.ArrayList;

public class GalleryFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    /**
     * Replaced on each image load. Each bean is one tab, so tab position N indexes bean N, and the
     * grid adapter calls onItemClicked with a cell index into that bean's pictures.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArray;
    private TabLayout tabs;
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private View relLayGallery, linearNoData, viewNoConnection, linearNoDataVideo;
    private Button btnImages, btnVideos;
    /**
     * False means video mode. It starts false because onCreateView fetches videos first, and the
     * initial button colours mark Videos as active.
     */
    private boolean isImage = false;
    /**
     * Set by the video listener before its tabs are built. Index matches tab position, as with the
     * image list.
     */
    private ArrayList<GalleryVideoListBean> mGalleryVideoListArray;
    private Typeface typeFace;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        // Font shared by the two mode buttons.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        linearNoData = view.findViewById(R.id.linearNoData);
        linearNoDataVideo = view.findViewById(R.id.linearNoDataVideo);
        relLayGallery = view.findViewById(R.id.relLayGallery);

        btnImages = (Button) view.findViewById(R.id.btnImages);
        btnVideos = (Button) view.findViewById(R.id.btnVideos);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        // The tab indicator takes the same stored event colour as the action bar.
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        // Two columns, so a group with five thumbnails fills three rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(mLayoutManager);

        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back key returns to the first drawer item
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled. Key-down returns false and falls through to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // Resets the drawer's static selection to row 0. The notify call redraws the
                    // drawer so the highlighted row matches the screen just shown.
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

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the grid for the newly selected group. For example, a picture string
                // "a.jpg,b.jpg,c.jpg" becomes three cells. The boolean tells the adapter whether
                // the cells are images or video thumbnails.
                if (isImage) {
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                } else {
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        btnImages.setTypeface(typeFace);
        btnVideos.setTypeface(typeFace);
        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);
        // Initial look: Videos has the selected background and Images the unselected one. Each
        // button's text uses the opposite colour of its background for contrast. onClick repeats
        // this swap.
        btnVideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnImages.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

        btnVideos.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnImages.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
        // Videos are the first content loaded, matching isImage starting false.
        getGalleryVideosList();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every menu item, so this screen shows no action-bar menu entries.
        menu.clear();
    }

    /**
     * With no connection, no request is made: the offline view replaces the gallery and an error
     * message is shown. Otherwise the gallery becomes visible and the image task reports to the
     * image listener.
     */
    private void getGalleryImagesList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the serial default executor.
            new GalleryImagesListAsync(getActivity(), onLoadGalleryImageListListener, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Same flow as the image fetch, but it reports to the video listener.
     */
    private void getGalleryVideosList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            new GalleryVideoListAsync(getActivity(), onLoadGalleryVideoListListener, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the search view's default handling in place. Neither query
        // callback filters the gallery.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each branch is guarded, so tapping the already active button neither recolours anything
        // nor fetches again.
        switch (v.getId()) {
            case R.id.btnVideos:
                if (isImage) {
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    // Both empty-state views are hidden before the fetch, so a leftover message
                    // from the other mode does not stay on screen.
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    // The flag flips before the fetch, so tab selections made during or after
                    // loading read the video list.
                    isImage = false;
                    getGalleryVideosList();
                }
                break;
            case R.id.btnImages:
                if (!isImage) {
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    // Flipped before the fetch, so the tab listener and onItemClicked switch to
                    // the image list.
                    isImage = true;
                    getGalleryImagesList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with a cell index from the grid. In image mode it opens the image viewer with that
     * index and the whole bean of the selected group.
     */
    public void onItemClicked(int position) {
        if (isImage) {
            Intent intent = new Intent(getActivity(), GalleryImagesActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("image", mGalleryImageListArray.get(tabs.getSelectedTabPosition()));
            startActivity(intent);
        } else {
            // The URL string is split the same way as the thumbnail string, so the two must line
            // up index for index. For example, with URLs "u1,u2,u3", tapping the second cell
            // (position 1) opens "u2" in whatever app handles ACTION_VIEW for it.
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoUrl().split(",")[position]));
            startActivity(browseIntent);
        }
    }

    /**
     * Receives the video task's result. The field is assigned first, so tab callbacks fired while
     * tabs are added read the new list.
     */
    GalleryVideoListAsync.OnLoadGalleryVideoListListener onLoadGalleryVideoListListener = new GalleryVideoListAsync.OnLoadGalleryVideoListListener() {
        @Override
        public void onLoadGalleryVideoList(ArrayList<GalleryVideoListBean> mGalleryVideoListArray) {
            GalleryFragment.this.mGalleryVideoListArray = mGalleryVideoListArray;
            try {


                // A null or empty list hides the grid and tabs and shows the video-specific empty
                // view.
                if (GalleryFragment.this.mGalleryVideoListArray != null && GalleryFragment.this.mGalleryVideoListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    tabs.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.VISIBLE);
                    // Clearing first keeps tabs from piling up when the user switches modes and
                    // the list is fetched again.
                    tabs.removeAllTabs();
                    for (int i = 0; i < GalleryFragment.this.mGalleryVideoListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(GalleryFragment.this.mGalleryVideoListArray.get(i).getGroupName()));
                    }

                    // Fills the grid for whichever tab is selected once the tabs have been
                    // rebuilt.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, GalleryFragment.this.mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);

                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception is only logged. Views changed before it stay as they were.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            // A failed load shows the general no-data view, not the video one, in both modes.
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Mirrors the video listener, but reads getGalleryPicture, passes true to the adapter and
     * shows linearNoData on an empty result.
     */
    private GalleryImagesListAsync.OnLoadGalleryImageListListener onLoadGalleryImageListListener = new GalleryImagesListAsync.OnLoadGalleryImageListListener() {
        @Override
        public void onLoadGalleryImageList(ArrayList<GalleryImageListBean> mGalleryImageListArray) {
            GalleryFragment.this.mGalleryImageListArray = mGalleryImageListArray;
            try {

                // Null or empty input falls to the else branch, which shows the general empty
                // view.
                if (GalleryFragment.this.mGalleryImageListArray != null && GalleryFragment.this.mGalleryImageListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);

                    recyclerView.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    tabs.removeAllTabs();
                    for (int i = 0; i < GalleryFragment.this.mGalleryImageListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(GalleryFragment.this.mGalleryImageListArray.get(i).getGroupName()));
                    }

                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, GalleryFragment.this.mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));

                } else {
                    recyclerView.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    linearNoDataVideo.setVisibility(View.GONE);

                    tabs.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }

    };
}
