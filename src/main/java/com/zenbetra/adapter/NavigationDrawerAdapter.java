/*
 * Binds the navigation drawer rows to a RecyclerView, taking each row's title from one list and
 * its icon from a parallel list at the same index. On every bind, onBindViewHolder colors the row
 * by comparing its position with the shared static selected_item. It then sets visibility and
 * margins by matching the title text against known menu names, many of them gated by values read
 * through GeneralHelper preferences. One row titled Networking holds an expandable submenu whose
 * open state lives in the static isNetworkOpen flag; tapping that row flips the flag and rebinds
 * everything. Other taps go back to the owning FragmentDrawer through onItemClicked, carrying
 * either the row position or a fixed submenu number.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.calsato.social.NavDrawerItem;
import com.calsato.social.R;

import java.util.Collections;
import java.util.List;

/**
 * Every row inflates the same nav_drawer_row layout, so there is a single view type and all
 * per-row differences come from onBindViewHolder.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    /**
     * Row titles; index i here and index i in icon describe the same row. Both fields start as
     * empty lists and are replaced by the caller's lists in the constructor.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    /**
     * Row icons, read by index alongside data. getItemCount takes its count from this list, so
     * data must be at least as long, or data.get(position) throws IndexOutOfBoundsException during
     * binding.
     */
    List<NavDrawerItem> icon = Collections.emptyList();

    /**
     * Built once from the fragment's activity and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Receives every click through onItemClicked and supplies the activity used for resources and
     * dip conversion.
     */
    private FragmentDrawer fragment;
    /**
     * Read only in onBindViewHolder to pick the highlight color. It is public and static, so a
     * value set by any code applies to every adapter instance, and it shows only after rows are
     * bound again.
     */
    public static int selected_item = 0;
    /**
     * Source of the event color and of the string and boolean flags that decide which rows are
     * shown.
     */
    private GeneralHelper generalHelper;

    /**
     * Open state of the Networking submenu; static, so it survives the adapter being rebuilt and
     * is shared by every instance.
     */
    public static boolean isNetworkOpen = false;



    /**
     * fragment.getActivity() is called here, so the fragment must already be attached to an
     * activity when the adapter is built. The caller's lists are kept by reference, so later
     * changes to them show up in this adapter.
     */
    public NavigationDrawerAdapter(FragmentDrawer fragment, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getActivity());
        this.data = data;
        this.icon = icon;

        generalHelper = new GeneralHelper(fragment.getActivity());

    }

    /**
     * Removes the same index from both lists to keep them aligned; the lists must support remove,
     * and an index outside their range throws IndexOutOfBoundsException.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);

        // notifyItemRemoved lets RecyclerView animate just the removed row instead of rebinding
        // the whole list.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout's root params are resolved.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The selected row takes the stored event color for both text and icon tint; every other
        // row takes the navigation_unselect color resource.
        if (position == selected_item) {
            // event_color must hold a string Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB, or parseColor throws IllegalArgumentException and binding fails.
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } else {
            holder.title.setTextColor(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.navigation_unselect));

        }


        // Declared final because the row click listener below reads it after this method returns.
        final NavDrawerItem current = data.get(position);
        NavDrawerItem iconItem = icon.get(position);
        holder.title.setText(current.getTitle());
        // getIcons supplies a drawable resource id that setImageResource loads.
        holder.icon.setImageResource(iconItem.getIcons());


        // Margins for visible rows: 25dp left, 16dp top and bottom, none on the right. At a
        // density of 2.0 these become 50, 32 and 32 pixels.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 16), 0, convertDipToPixels(fragment.getActivity(), 16));

        // Margins for hidden rows keep the 25dp left inset but drop top and bottom to zero.
        LayoutParams paramsHidden = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        paramsHidden.setMargins(convertDipToPixels(fragment.getActivity(), 25), convertDipToPixels(fragment.getActivity(), 0), 0, convertDipToPixels(fragment.getActivity(), 0));


        // Titles are compared with equalsIgnoreCase, so "event details" matches but "Contact Us"
        // does not match "Contact". A title matched by none of these branches gets no visibility
        // or margin change, and its holder keeps whatever the row it last showed left behind.
        if (current.getTitle().equalsIgnoreCase("Event Details")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }

        if (current.getTitle().equalsIgnoreCase("Quiz")) {
            // Quiz shows when the stored quiz_show string is non-empty and hides when it is empty.
            if (!generalHelper.loadPreferences("quiz_show").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Schedule")) {
            // Schedule is gated by the boolean stored under schedule.
            if (generalHelper.loadBoolPreferences("schedule")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }

        // Activity Feed is hidden whatever the stored preferences hold.
        if (current.getTitle().equalsIgnoreCase("Activity Feed")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        // Contact Us, FAQs and Queries and Event Details are shown unconditionally.
        if (current.getTitle().equalsIgnoreCase("Contact Us")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }
        if (current.getTitle().equalsIgnoreCase("FAQs and Queries")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }

        if (current.getTitle().equalsIgnoreCase("Team Score")) {
            // Team Score, Document and Case Study follow the Quiz rule: any non-empty stored
            // string shows the row, and an empty one hides it.
            if (!generalHelper.loadPreferences("total_score").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }

        }
        if (current.getTitle().equalsIgnoreCase("Document")) {
            if (!generalHelper.loadPreferences("document").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Case Study")) {
            if (!generalHelper.loadPreferences("case_study").equalsIgnoreCase("")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }

        }

        // Itinerary reads the same schedule flag as Schedule, so the two rows always appear or
        // disappear together.
        if (current.getTitle().equalsIgnoreCase("Itinerary")) {

                if (generalHelper.loadBoolPreferences("schedule")) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.relNavBar.setVisibility(View.VISIBLE);
                    holder.relNavBar.setLayoutParams(params);
                } else {
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    holder.relNavBar.setVisibility(View.GONE);
                    holder.relNavBar.setLayoutParams(paramsHidden);
                }



        }

        if (current.getTitle().equalsIgnoreCase("Committee Members")) {
            // Committee Members is gated by the boolean stored under the commitee_member key.
            if (generalHelper.loadBoolPreferences("commitee_member")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }

        // This and the following fixed-title branches hide their rows on every bind, regardless of
        // any stored preference.
        if (current.getTitle().equalsIgnoreCase("Edelweiss Q&A")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Registration")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Assistant")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Who Should Attend")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Sponsorship Opportunities")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }


        if (current.getTitle().equalsIgnoreCase("Speakers")) {
            // Speakers, Supporters, My Meetings, Exhibitors and Gallery each depend on one stored
            // boolean flag of their own.
            if (generalHelper.loadBoolPreferences("speakers")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }


        }

        // Attendees as a top-level title is always shown.
        if (current.getTitle().equalsIgnoreCase("Attendees")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }

        // The arrow and submenu are reset to hidden with the down icon on every bind. Without
        // this, a recycled holder that last showed the Networking row would carry its arrow and
        // open submenu into another row.
        holder.ivArrow.setVisibility(View.GONE);
        holder.lnrMenu.setVisibility(View.GONE);
        holder.ivArrow.setImageResource(R.drawable.down_icon);
        // The Networking row carries an expandable submenu
        if(current.getTitle().equalsIgnoreCase("Networking")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
            holder.ivArrow.setVisibility(View.VISIBLE);
            // When the submenu is open it is shown with the up icon; otherwise it stays hidden
            // with the down icon.
            if(isNetworkOpen==true) {
                holder.lnrMenu.setVisibility(View.VISIBLE);
                holder.ivArrow.setImageResource(R.drawable.up_icon);
            } else {
                holder.lnrMenu.setVisibility(View.GONE);
                holder.ivArrow.setImageResource(R.drawable.down_icon);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Supporters")) {
            if (generalHelper.loadBoolPreferences("supporter")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }

        }
        if (current.getTitle().equalsIgnoreCase("My Meetings")) {
            // My Meetings is gated by the boolean stored under meeting_show.
            if (generalHelper.loadBoolPreferences("meeting_show")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }

        }
        if (current.getTitle().equalsIgnoreCase("Polls")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Tweetwall")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("NearBy")) {

            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }

        if (current.getTitle().equalsIgnoreCase("Discussion Forum")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Advertisement")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        if (current.getTitle().equalsIgnoreCase("Exhibitors")) {
            if (generalHelper.loadBoolPreferences("exhibitors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Highlights")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        if (current.getTitle().equalsIgnoreCase("Partners")) {
            // Partners is gated by the boolean stored under sponsors, not by a key named after its
            // title.
            if (generalHelper.loadBoolPreferences("sponsors")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Maps")) {

            // Maps needs all three: a stored event_map value that is non-null, a value that is
            // non-empty, and UtilityEventApp.SHOW_MAP set. Failing any one hides the row.
            String map = generalHelper.loadPreferences("event_map");
            if (map != null && !map.isEmpty() && UtilityEventApp.SHOW_MAP) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }
        if (current.getTitle().equalsIgnoreCase("Venue and City")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        if (current.getTitle().equalsIgnoreCase("Gallery")) {

            if (generalHelper.loadBoolPreferences("gallery")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(paramsHidden);
            }
        }
        if (current.getTitle().equalsIgnoreCase("E-Papers")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }
        if (current.getTitle().equalsIgnoreCase("Awards")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        if (current.getTitle().equalsIgnoreCase("Contact")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);
        }
        // Help and Info is shown unconditionally.
        if (current.getTitle().equalsIgnoreCase("Help and Info")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);

        }
        if (current.getTitle().equalsIgnoreCase("Powered by Hubilo")) {
            holder.title.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(paramsHidden);

        }

        // The last row always takes the event color, even when it is not selected. This runs after
        // the selection coloring, so it overrides it; with 30 rows, position 29 is always tinted.
        if (position == data.size() - 1) {
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));

        }

        // A new listener is attached on each bind, replacing the one a recycled holder had, so the
        // captured current and position always belong to this row.
        holder.relNavBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current.getTitle().equalsIgnoreCase("Networking")) {
                    // Flips the shared submenu flag: open becomes closed, and closed becomes open.
                    if(isNetworkOpen==true) {
                        isNetworkOpen = false;
                    } else {
                        isNetworkOpen = true;
                    }
                    // Rebinds every row so the Networking branch above redraws its arrow and
                    // submenu from the new flag value.
                    notifyDataSetChanged();
                } else {
                    // Passes the adapter position captured when this row was bound.
                    fragment.onItemClicked(v, position);
                }
            }
        });

        // Networking submenu entries report fixed item ids 51 to 55
        holder.tvNearBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 51);
            }
        });

        // Each submenu text view passes its own constant instead of the row position. The
        // listeners are set on every row, but the submenu is visible only inside the open
        // Networking row.
        holder.tvAttendees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 52);
            }
        });

        holder.txMyAppointments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 53);
            }
        });
        holder.txPolls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 54);
            }
        });

        holder.tvDiscussionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClicked(v, 55);
            }
        });


    }

    /**
     * Multiplies dips by the screen density and adds 0.5 before truncating to int, which rounds to
     * the nearest pixel. At density 1.5, 25dp gives 37.5 + 0.5 = 38 and 16dp gives 24 + 0.5 =
     * 24.5, truncated to 24.
     */
    private int convertDipToPixels(Context c, float dips) {
        return (int) (c.getResources().getDisplayMetrics().density
                * dips + 0.5f);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the icon list, not from data, so both lists must stay the same
        // length.
        return icon.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no repeated findViewById
     * calls. Each id must exist in nav_drawer_row, or the matching field is null and binding
     * throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        ImageView ivArrow;
        RelativeLayout relNavBar;
        LinearLayout lnrMenu;
        /**
         * Entries of the Networking submenu, held inside lnrMenu, whose clicks report fixed
         * numbers instead of row positions.
         */
        TextView tvNearBy, tvAttendees,txMyAppointments ,txPolls,tvDiscussionForum;


        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
            lnrMenu = (LinearLayout) itemView.findViewById(R.id.lnrMenu);
            tvNearBy = (TextView) itemView.findViewById(R.id.tvNearBy);
            tvAttendees = (TextView) itemView.findViewById(R.id.tvAttendees);
            txMyAppointments = (TextView) itemView.findViewById(R.id.txMyAppointments);
            txPolls = (TextView) itemView.findViewById(R.id.txPolls);
            tvDiscussionForum = (TextView) itemView.findViewById(R.id.tvDiscussionForum);

        }
    }
}
