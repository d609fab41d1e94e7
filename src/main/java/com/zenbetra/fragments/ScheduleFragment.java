/*
 * Shows an event's agenda as a horizontal strip of day buttons above two lists: the full schedule
 * and the user's own schedule, switched by a pair of tab buttons. On creation it reads cached day
 * and agenda lists, then, after a short delay, picks a path from two facts: whether a schedule
 * JSON is stored in the database, and whether there is a connection. Online paths start a
 * background load whose listener saves the results and rebuilds the strip through fillScroll;
 * offline paths parse the stored JSON and feed the same steps. Every path writes into the shared
 * fields mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo, which the strip, the day-click
 * handler and the like handler all read, so the last load to finish decides what a position means.
 * Liking an item in the own-schedule list sends a request, then reloads that list.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.CustomAdapterForScheduleList;
import com.zenbetra.adapter.CustomAdapterForScheduleListMySch;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.been.EventDaysInfo;
import com.zenbetra.social.been.ScheduleLike;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.EventDataiIO;
import com.zenbetra.social.ws_helper.AgendaHelper;
import com.quabelix.social.async.MyScheduleListAsync;
import com.quabelix.social.async.ScheduleListAsync;
import com.quabelix.social.async.ScheduleListAsyncOffline;
import com.calsato.social.ActivityIndicator;
import com.calsato.social.HomeActivity;
import com.calsato.social.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks only for the two tab buttons; onClick tells them apart by view id. Day buttons in
 * the strip get their own anonymous listeners inside fillScroll.
 */
public class ScheduleFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Button btnSchedule, btnMySchedule;
    private ListView lvSchedule, lvMySchedule;
    private LinearLayout linDateContainer, linearNoMySch;
    /**
     * Holds the days shown in the strip. Every load path assigns a new list to this field rather
     * than filling it, so a reference held by code outside the field keeps pointing at the old
     * list.
     */
    private ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
    /**
     * Flat list of agenda items across all days, in day order. adapterForScheduleList is built
     * over the initial empty instance, and reassigning this field later does not change the list
     * that adapter was given.
     */
    private ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();
    private TextView tvMonth;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private Typeface typeFace;
    private EventDataiIO eventDataiIO;
    private AgendaHelper agendaHelper;
    /**
     * Index of the last clicked day button, taken from that button's Integer tag; it starts at 0.
     */
    int selectedDayIndex;
    private View viewNoConnection;
    private TableRow tableMonth;
    private View viewSch;
    private RelativeLayout relLaySchedule;
    /**
     * Day list read once in onCreateView and never reassigned afterwards; whether it and
     * eventAgendaInfos are null picks the branches in onCreateView, onClick and the showOffline
     * methods.
     */
    private ArrayList<EventDaysInfo> eventDaysInfos;
    private ArrayList<EventAgendaInfo> eventAgendaInfos;
    /**
     * Source of the stored schedule and own-schedule JSON; a null result from it sends the code to
     * the online paths.
     */
    private DataBaseHelper dataBaseHelper;
    private CustomAdapterForScheduleList adapterForScheduleList;

    /**
     * Key of the top-level array of days in the stored schedule JSON; each day object may hold
     * AGENDA_LIST and DATE_.
     */
    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    /**
     * Key of a day's date string, which convertDateToShortDate and the day-click handler parse
     * with the pattern yyyy-MM-dd.
     */
    private final String DATE_ = "date";

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them from
     * saved state.
     */
    public ScheduleFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs only because onCreateView calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, including items added by the host activity, so
        // the action bar shows no options while this fragment is visible.
        menu.clear();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here would add it twice.
        View view = inflater.inflate(R.layout.fragment_event_schedule, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        // mContext and getActivity() are the same object from here on, so the branches below that
        // pass one or the other to a task pass the same context.
        mContext = getActivity();
        eventDataiIO = new EventDataiIO(mContext);
        generalHelper = new GeneralHelper(mContext);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
        agendaHelper = new AgendaHelper(getActivity());
        // Roboto typeface used for the month header, the tab buttons, the padding day buttons and
        // the non-selected day buttons.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivity)getActivity()).getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // May return null when nothing has been stored for this event. The nulls, and the size of
        // the agenda list, choose which branch each load takes.
        eventDaysInfos = eventDataiIO.getEventAgendaDaysInfo(UtilityEventApp.EVENT_ID);
        eventAgendaInfos = eventDataiIO.getEventAgendaInfo(UtilityEventApp.EVENT_ID);
        dataBaseHelper = new DataBaseHelper(getActivity());

        lvSchedule = (ListView) view.findViewById(R.id.lvSchdule);
        lvMySchedule = (ListView) view.findViewById(R.id.lvMySchedule);
        btnSchedule = (Button) view.findViewById(R.id.btnSchedule);
        btnMySchedule = (Button) view.findViewById(R.id.btnMySchedule);
        linDateContainer = (LinearLayout) view.findViewById(R.id.linDateContainer);
        tvMonth = (TextView) view.findViewById(R.id.tvMonth);
        linearNoMySch = (LinearLayout) view.findViewById(R.id.linearNoMySch);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        tableMonth = (TableRow) view.findViewById(R.id.tableMonth);
        viewSch = view.findViewById(R.id.viewSch);
        relLaySchedule = (RelativeLayout) view.findViewById(R.id.relLaySchedule);
        // Opacity is forced to 1 so the schedule container is fully visible on every creation.
        relLaySchedule.setAlpha(1f);
        // The root view must be focusable in touch mode and hold focus, or the key listener below
        // never receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press triggers one navigation. Returning true
                // consumes the key, so the activity's own back handling does not run; the user is
                // sent to drawer item 0 instead.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity)getActivity()).onDrawerItemSelected(null, 0);
                    // Static selection shared with the drawer adapter; notifying the adapter
                    // redraws the drawer so the highlight moves to item 0. recyclerView itself
                    // must be non-null, since only its adapter is checked.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null)
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        // Built over the empty list the field held at construction. The online and offline
        // branches set it on lvSchedule before the real data arrives, so the list is blank until a
        // listener sets a new adapter.
        adapterForScheduleList = new CustomAdapterForScheduleList(mContext, mArrayListTotalEventAgedaInfo, typeFace);

        tvMonth.setTypeface(typeFace, Typeface.BOLD);
        btnSchedule.setTypeface(typeFace);
        btnMySchedule.setTypeface(typeFace);

        // The full schedule is the default tab; onClick flips these two visibilities for the
        // own-schedule tab.
        lvSchedule.setVisibility(View.VISIBLE);
        lvMySchedule.setVisibility(View.GONE);

        btnSchedule.setOnClickListener(this);
        btnMySchedule.setOnClickListener(this);

        // The selected tab uses the "selected" color as its background and the "unselected" color
        // as its text, and the other tab does the reverse. onClick repeats this swap for each tab.
        btnSchedule.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnMySchedule.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

        btnSchedule.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnMySchedule.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));


        // Shown before the delayed work and dismissed at the end of the runnable. An exception
        // escaping the runnable would skip the dismiss.
        final ActivityIndicator activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.show();


        // The Handler is bound to the main looper, so the runnable runs on the UI thread 200 ms
        // after onCreateView has returned the view. The database read therefore runs on the UI
        // thread, and the fragment must still be attached, because getActivity() feeds the
        // connection checks.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Four cases follow: no stored JSON and online starts ScheduleListAsync; no stored
                // JSON and offline shows the no-connection view; stored JSON and online shows the
                // stored copy at once and also starts ScheduleListAsyncOffline; stored JSON and
                // offline only shows the stored copy.
                JSONObject jsonObject = dataBaseHelper.getScheduleJSON();

                // Writes the whole stored JSON to standard output on every creation.
                System.out.println("Offline schedule -- " + jsonObject);

                if (jsonObject == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);

                        // All three nested branches start the same task with the same listener.
                        // They differ only in that the one with a non-empty cached agenda first
                        // sets adapterForScheduleList on the list.
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                lvSchedule.setAdapter(adapterForScheduleList);
                                // The task runs on the thread pool, so it does not wait behind
                                // tasks on AsyncTask's default serial executor. Its result reaches
                                // onLoadEventFestivalAgendaListioner on the UI thread.
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Without stored data or a connection there is nothing to show, so the
                        // month row, the header and the schedule divider are hidden and the
                        // no-connection view replaces them.
                        viewNoConnection.setVisibility(View.VISIBLE);
                        tableMonth.setVisibility(View.GONE);
                        tvMonth.setVisibility(View.GONE);
                        viewSch.setVisibility(View.GONE);

                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }

                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        // The stored copy is parsed before the refresh starts, so the strip and
                        // list fill at once; the background result then overwrites the shared
                        // fields when it arrives.
                        showOfflineSchedule(jsonObject);
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);

                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            // The offline-variant listener saves the results and rebuilds the
                            // strip, but it never sets an adapter on lvSchedule. The list keeps
                            // the adapter that showOfflineSchedule set from the stored JSON.
                            new ScheduleListAsyncOffline(getActivity(), onLoadEventFestivalAgendaListionerOffline, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        } else
                            new ScheduleListAsyncOffline(getActivity(), onLoadEventFestivalAgendaListionerOffline, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Offline with a stored copy: the header views stay visible and only the
                        // stored schedule is shown, with no error message.
                        viewNoConnection.setVisibility(View.GONE);
                        tableMonth.setVisibility(View.VISIBLE);
                        viewSch.setVisibility(View.VISIBLE);
                        tvMonth.setVisibility(View.VISIBLE);

                        showOfflineSchedule(jsonObject);
                    }
                }

                activityIndicator.dismiss();
            }
        }, 200);

        return view;
    }

    /**
     * Receives results from ScheduleListAsyncOffline. Like the other listeners it saves both lists
     * and rebuilds the strip, but it leaves lvSchedule's adapter and the own-schedule placeholder
     * as they were.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListionerOffline = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
            // The fields are replaced before the check, so a null or empty result still overwrites
            // them. In that case nothing is saved and fillScroll is not called.
            mArrayListEventDaysInfo = arrayListeventDaysInfo;
            mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;

            try {
                // Both lists must be non-empty. Every caller of fillScroll checks at least the
                // agenda list this way, which is what lets fillScroll read element 0 of it without
                // its own check.
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 &&
                        mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                            " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                    // Both lists are written under the current EVENT_ID before the strip is
                    // rebuilt. If a write throws, the catch below also skips fillScroll.
                    eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                            mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);

                    fillScroll();
                }

            } catch (Exception e) {
                // Catches every exception, including ones thrown inside fillScroll, such as a
                // number-format error from a start time. The strip can then be left half built,
                // and nothing tells the user.
                e.printStackTrace();
            }
        }

        // A failed load leaves every view as it was, including the loading state from
        // onCreateView.
        @Override
        public void onFailed() {
        }
    };

    /**
     * Listener for the first load started from onCreateView when nothing is stored.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
            mArrayListEventDaysInfo = arrayListeventDaysInfo;
            mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;

            try {
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 &&
                        mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                            " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                    eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                            mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);
                    // Hides the empty own-schedule placeholder that a failed own-schedule load may
                    // have shown.
                    linearNoMySch.setVisibility(View.GONE);
                    // The list shows only day 0's items, which matches the strip, where fillScroll
                    // highlights the first day button. With three days of 2, 3 and 1 items, the
                    // list shows the first day's 2.
                    lvSchedule.setAdapter(new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace));
                    fillScroll();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * Used by the Schedule tab in onClick. Its body matches onLoadEventFestivalAgendaListioner,
     * but it is a separate instance.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner2 = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
            mArrayListEventDaysInfo = arrayListeventDaysInfo;
            mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;

            try {
                if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 &&
                        mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                            " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                    eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                            mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    lvSchedule.setAdapter(new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace));
                    fillScroll();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
        }
    };

    /**
     * Listener for MyScheduleListAsync. Unlike the others it checks only the agenda list, so the
     * log line and get(0) below also need the days list to be non-null and non-empty; otherwise
     * the exception lands in the catch and the list is left unchanged.
     */
    private OnLoadEventFestivalAgendaListioner OnLoadEventFestivalAgendaListionerMySch = new OnLoadEventFestivalAgendaListioner() {

        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
            mArrayListEventDaysInfo = arrayListeventDaysInfo;
            mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;

            try {
                if (mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                    AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                            " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                    eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                            mArrayListEventDaysInfo);
                    eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);
                    linearNoMySch.setVisibility(View.GONE);
                    // The own-schedule adapter receives btnClickListenerMYShc, so each row's like
                    // button calls onBtnClick with its row position.
                    lvMySchedule.setAdapter(new CustomAdapterForScheduleListMySch(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace, btnClickListenerMYShc));
                    fillScroll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The only listener whose failure changes views: it shows the "no own schedule"
        // placeholder and hides the own-schedule list.
        @Override
        public void onFailed() {
            linearNoMySch.setVisibility(View.VISIBLE);
            lvMySchedule.setVisibility(View.GONE);
        }
    };

    /**
     * Turns a stored schedule JSON into fresh day and agenda lists and passes them to
     * getOfflineSchedule. All three branches parse the same way; only the first sets
     * adapterForScheduleList on the list before parsing. The cached lists assigned to the fields
     * here are replaced when getOfflineSchedule runs.
     */
    private void showOfflineSchedule(JSONObject jsonObject) {
        if (eventDaysInfos != null && eventAgendaInfos != null) {
            mArrayListEventDaysInfo = eventDaysInfos;
            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                lvSchedule.setAdapter(adapterForScheduleList);

                final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
                final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();

                try {
                    // getJSONArray throws JSONException when the key is missing or is not an
                    // array. The catch below then only logs, and the fields keep the cached lists.
                    JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                    // An empty day array skips the handover, so the strip and list stay as they
                    // were.
                    if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                        for (int i = 0; i < dayListJsonArray.length(); i++) {
                            JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                            // Each agenda object is parsed once and the same instance is attached
                            // to its day and appended to the flat list. The flat list is the days
                            // concatenated in order: days with 2 and 3 items give 5 entries,
                            // indexes 0 to 1 from the first day.
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();

                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                                }
                            }

                            // A day without a date gets no button. fillScroll later skips any day
                            // whose button is null, so that day never appears in the strip.
                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                // An unparseable date yields an empty string, so the day still
                                // gets a button, but with no text.
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }

                            // Every day is added, even one with no date or no agenda, so indexes
                            // in this list follow the order of the JSON array.
                            mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                        }

                        // The freshly parsed lists replace the shared fields inside
                        // getOfflineSchedule, which also saves them and rebuilds the strip.
                        getOfflineSchedule(mArrayListEventDaysInfoOffline, mArrayListTotalEventAgedaInfoOffline);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when the cached lists exist but the cached agenda is empty; it parses
                // exactly as the branch above, without setting an adapter first.
                final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
                final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();

                try {
                    JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                    if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                        for (int i = 0; i < dayListJsonArray.length(); i++) {
                            JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();

                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                                }
                            }

                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }

                            mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                        }

                        getOfflineSchedule(mArrayListEventDaysInfoOffline, mArrayListTotalEventAgedaInfoOffline);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when either cached list is null; same parse as above.
            final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOffline = new ArrayList<EventDaysInfo>();
            final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOffline = new ArrayList<EventAgendaInfo>();

            try {
                JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                    for (int i = 0; i < dayListJsonArray.length(); i++) {
                        JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                        EventDaysInfo eventDaysInfo = new EventDaysInfo();

                        if (dayinfo.has(AGENDA_LIST)) {
                            JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                            for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                mArrayListTotalEventAgedaInfoOffline.add(agendaInfo);
                            }
                        }

                        if (dayinfo.has(DATE_)) {
                            Button btn1 = new Button(mContext);
                            btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                            eventDaysInfo.setBtnDate(btn1);
                            eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                        }

                        mArrayListEventDaysInfoOffline.add(eventDaysInfo);
                    }

                    getOfflineSchedule(mArrayListEventDaysInfoOffline, mArrayListTotalEventAgedaInfoOffline);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Own-schedule counterpart of showOfflineSchedule. It feeds getOfflineMySchedule, which sets
     * the adapter with like buttons.
     */
    private void showOfflineMySchedule(JSONObject jsonObject) {
        if (eventDaysInfos != null && eventAgendaInfos != null) {
            mArrayListEventDaysInfo = eventDaysInfos;
            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {

                // A plain schedule adapter over the cached flat agenda fills the list until
                // getOfflineMySchedule replaces it; rows have no like buttons in the meantime.
                lvMySchedule.setAdapter(new CustomAdapterForScheduleList(mContext, mArrayListTotalEventAgedaInfo, typeFace));

                final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
                final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();

                try {
                    JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                    if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                        for (int i = 0; i < dayListJsonArray.length(); i++) {
                            JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();

                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                                }
                            }

                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }

                            mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                        }

                        // Hands the parsed lists to getOfflineMySchedule, which overwrites the
                        // shared fields.
                        getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Reached when the cached agenda is empty; parses as above without the interim
                // adapter.
                final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
                final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();
                try {
                    JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                    if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                        for (int i = 0; i < dayListJsonArray.length(); i++) {
                            JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                            EventDaysInfo eventDaysInfo = new EventDaysInfo();

                            if (dayinfo.has(AGENDA_LIST)) {
                                JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                                for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                    JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                    EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                    eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                    mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                                }
                            }

                            if (dayinfo.has(DATE_)) {
                                Button btn1 = new Button(mContext);
                                btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                eventDaysInfo.setBtnDate(btn1);
                                eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                            }

                            mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                        }

                        getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when either cached list is null; same parse and handover.
            final ArrayList<EventDaysInfo> mArrayListEventDaysInfoOfflineMY = new ArrayList<EventDaysInfo>();
            final ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfoOfflineMY = new ArrayList<EventAgendaInfo>();

            try {
                JSONArray dayListJsonArray = jsonObject.getJSONArray(DAY_LIST);

                if (dayListJsonArray != null && dayListJsonArray.length() != 0) {
                    for (int i = 0; i < dayListJsonArray.length(); i++) {
                        JSONObject dayinfo = dayListJsonArray.getJSONObject(i);
                        EventDaysInfo eventDaysInfo = new EventDaysInfo();

                        if (dayinfo.has(AGENDA_LIST)) {
                            JSONArray agendaListJsonArray = dayinfo.getJSONArray(AGENDA_LIST);

                            for (int j = 0; j < agendaListJsonArray.length(); j++) {
                                JSONObject agendaJsonObject = agendaListJsonArray.getJSONObject(j);
                                EventAgendaInfo agendaInfo = agendaHelper.parceEventAgendaInfo(agendaJsonObject);
                                eventDaysInfo.seteventAgendaInfo(agendaInfo);
                                mArrayListTotalEventAgedaInfoOfflineMY.add(agendaInfo);
                            }
                        }

                        if (dayinfo.has(DATE_)) {
                            Button btn1 = new Button(mContext);
                            btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                            eventDaysInfo.setBtnDate(btn1);
                            eventDaysInfo.setCurrentDate(dayinfo.getString(DATE_));
                        }

                        mArrayListEventDaysInfoOfflineMY.add(eventDaysInfo);
                    }

                    getOfflineMySchedule(mArrayListEventDaysInfoOfflineMY, mArrayListTotalEventAgedaInfoOfflineMY);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared last step for stored schedule data. It stores the lists in the fields, saves them,
     * reveals lvSchedule, hides the no-connection view and the own-schedule placeholder, shows day
     * 0's items and rebuilds the strip.
     */
    private void getOfflineSchedule(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
        mArrayListEventDaysInfo = arrayListeventDaysInfo;
        mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;
        try {
            // Both lists must be non-empty, or nothing past this point runs. Exceptions from
            // saving, indexing or fillScroll end in the catch below.
            if (mArrayListEventDaysInfo != null && mArrayListEventDaysInfo.size() > 0 &&
                    mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                        " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                        mArrayListEventDaysInfo);
                eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);

                linearNoMySch.setVisibility(View.GONE);
                lvSchedule.setVisibility(View.VISIBLE);
                viewNoConnection.setVisibility(View.GONE);
                lvSchedule.setAdapter(new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace));
                fillScroll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getOfflineMySchedule(ArrayList<EventDaysInfo> arrayListeventDaysInfo, ArrayList<EventAgendaInfo> arrayListeventAgendaInfo) {
        // Assigned before any check, so an empty parse result still replaces the fields even
        // though nothing is shown.
        mArrayListEventDaysInfo = arrayListeventDaysInfo;
        mArrayListTotalEventAgedaInfo = arrayListeventAgendaInfo;

        try {
            // Only the agenda list is checked; the days list must still have an element 0 for the
            // adapter line to succeed.
            if (mArrayListTotalEventAgedaInfo != null && mArrayListTotalEventAgedaInfo.size() > 0) {
                AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                        " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                eventDataiIO.writeAgendaInfiormationDaysInfo(UtilityEventApp.EVENT_ID,
                        mArrayListEventDaysInfo);
                eventDataiIO.writeAgendaInformation(UtilityEventApp.EVENT_ID, mArrayListTotalEventAgedaInfo);
                linearNoMySch.setVisibility(View.GONE);
                // Shows day 0's items with like buttons; a click on a row's button reaches
                // btnClickListenerMYShc with that row's position.
                lvMySchedule.setAdapter(new CustomAdapterForScheduleListMySch(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typeFace, btnClickListenerMYShc));
                fillScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a yyyy-MM-dd string and reformats it as the abbreviated weekday name, two line
     * breaks, then the two-digit day of month, so a button shows the weekday above the number; a
     * day of 5 prints as 05. Both formats use the default locale and time zone.
     */
    private String convertDateToShortDate(String date) {
        String dateForRow = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date();
        try {
            d = sdf.parse(date);
            // The millisecond value is only logged; the formatted string is what the caller uses.
            String dateInMillis = String.valueOf(d.getTime());
            AppUtill.showLog("returning, millis = " + dateInMillis + "\n date = " + d);

            SimpleDateFormat s = new SimpleDateFormat("EEE\n\ndd");
            dateForRow = s.format(d);
            AppUtill.showLog("returing date for setting button = " + dateForRow);
            return dateForRow;
        } catch (ParseException e) {
            e.printStackTrace();
            AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
            e.printStackTrace();
            return dateForRow;
        }
    }

    /**
     * Lifecycle overrides that only delegate to the superclass; loading happens in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rounds density × dips to the nearest pixel by adding 0.5 before truncating. At density 1.5,
     * 55 dp gives 82.5 + 0.5 = 83 px and 80 dp gives 120.5, truncated to 120 px; at density 2.0
     * they give 110 and 160.
     */
    private int convertDipToPixels(Context c, float dips) {
        return (int) (c.getResources().getDisplayMetrics().density * dips + 0.5f);
    }

    /**
     * Filling scroll button dynamically
     */
    private void fillScroll() {
        // The container is cleared first, so repeated calls rebuild the strip instead of appending
        // to it. For three days whose agenda lists are non-empty, the result is the wrappers [B2
        // B1 day0], [day1] and [day2 A1 A2 A3], where the B and A buttons are grey, non-clickable
        // padding dates.
        if (mArrayListEventDaysInfo != null) {
            linDateContainer.removeAllViews();

            for (int i = 0; i < mArrayListEventDaysInfo.size(); i++) {
                LinearLayout linDateAndLine = new LinearLayout(getActivity());
                LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Five padding buttons are created on every pass, but the B pair is attached only
                // to the first day's wrapper and the A trio only to the last.
                Button buttonB1 = new Button(mContext);
                Button buttonB2 = new Button(mContext);
                Button buttonA1 = new Button(mContext);
                Button buttonA2 = new Button(mContext);
                Button buttonA3 = new Button(mContext);

                // The header takes the month of the first agenda item's start time; every pass
                // sets the same value. Long.parseLong throws NumberFormatException on an empty or
                // non-numeric value, and the exception propagates out to the caller's catch.
                String month = mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili();

                if (month != null) {
                    long monthLong = Long.parseLong(month);
                    // MMMM gives the full month name in the default locale, then it is upper-cased
                    // for the header.
                    SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                    Calendar calendarMonth = Calendar.getInstance();
                    calendarMonth.setTimeInMillis(monthLong);
                    String strMonth = formatterMonth.format(calendarMonth.getTime());
                    tvMonth.setText(strMonth.toUpperCase());
                }


                if (mArrayListTotalEventAgedaInfo != null) {
                    // Uses the first agenda item for the preceding padding dates. Only the values
                    // computed at i == 0 are displayed.
                    if (mArrayListTotalEventAgedaInfo.get(0) != null && mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili() != null &&
                            !mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili().equalsIgnoreCase("")) {
                        // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so the product does not
                        // overflow before it is widened to long. For a start time S, B1 shows S −
                        // 86,400,000 and B2 shows S − 172,800,000, one and two days earlier.
                        long iDate2 = Long.parseLong(mArrayListTotalEventAgedaInfo.get(0).getStart_time_mili()) - (24 * 60 * 60 * 1000);
                        long iDate3 = iDate2 - (24 * 60 * 60 * 1000);

                        SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(iDate2);

                        SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(iDate3);

                        String strDate1 = formatter.format(calendar.getTime());
                        String strDate2 = formatter1.format(calendar1.getTime());

                        buttonB1.setText(strDate1);
                        buttonB2.setText(strDate2);
                        buttonB1.setTextSize(13);
                        buttonB2.setTextSize(13);
                        buttonB1.setTypeface(typeFace);
                        buttonB2.setTypeface(typeFace);
                        buttonB1.setGravity(Gravity.CENTER);
                        buttonB2.setPadding(0, 5, 0, 0);
                        buttonB1.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonB2.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonB1.setBackgroundResource(R.drawable.button_date);
                        buttonB2.setBackgroundResource(R.drawable.button_date);
                        // Padding dates are not clickable and get no click listener, so only real
                        // days change the selection.
                        buttonB1.setClickable(false);
                        buttonB2.setClickable(false);
                    }

                    if (mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1) != null &&
                            mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili() != null &&
                            !mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili().equalsIgnoreCase("")) {
                        // Counts forward from the last agenda item's end time. For an end time E
                        // the buttons show E + 86,400,000, E + 172,800,000 and E + 259,200,000,
                        // the three following days.
                        long iDate2 = Long.parseLong(mArrayListTotalEventAgedaInfo.get(mArrayListTotalEventAgedaInfo.size() - 1).getEnd_time_mili()) + (1 * 24 * 60 * 60 * 1000);
                        long iDate3 = iDate2 + (1 * 24 * 60 * 60 * 1000);
                        long iDate4 = iDate3 + (1 * 24 * 60 * 60 * 1000);

                        SimpleDateFormat formatter = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(iDate2);

                        SimpleDateFormat formatter1 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(iDate3);

                        SimpleDateFormat formatter2 = new SimpleDateFormat("EEE\n\ndd");
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTimeInMillis(iDate4);

                        String strDate1 = formatter.format(calendar.getTime());
                        String strDate2 = formatter1.format(calendar1.getTime());
                        String strDate3 = formatter2.format(calendar2.getTime());

                        buttonA1.setText(strDate1);
                        buttonA2.setText(strDate2);
                        buttonA3.setText(strDate3);
                        buttonA1.setTextSize(13);
                        buttonA2.setTextSize(13);
                        buttonA3.setTextSize(13);
                        buttonA1.setTypeface(typeFace);
                        buttonA2.setTypeface(typeFace);
                        buttonA3.setTypeface(typeFace);
                        buttonA1.setGravity(Gravity.CENTER);
                        buttonA2.setGravity(Gravity.CENTER);
                        buttonA3.setGravity(Gravity.CENTER);
                        buttonA1.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA2.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA3.setTextColor(getResources().getColor(R.color.gray_view));
                        buttonA1.setBackgroundResource(R.drawable.button_date);
                        buttonA2.setBackgroundResource(R.drawable.button_date);
                        buttonA3.setBackgroundResource(R.drawable.button_date);
                        buttonA1.setClickable(false);
                        buttonA2.setClickable(false);
                        buttonA3.setClickable(false);
                    }
                }

                // Buttons come from the day objects. A null button skips the day entirely, so it
                // gets no wrapper and no click handling.
                Button btnDate = mArrayListEventDaysInfo.get(i).getBtnDate();

                if (btnDate != null) {
                    btnDate.setBackgroundResource(R.drawable.button_date);
                    // Both parameter objects are 55 × 80 dp. The first is shared by the padding
                    // buttons and the second is used for the day button.
                    LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(
                            convertDipToPixels(mContext, 55),
                            convertDipToPixels(mContext, 80));
                    LinearLayout.LayoutParams layoutParamsForDateButton1 = new LinearLayout.LayoutParams(
                            convertDipToPixels(mContext, 55),
                            convertDipToPixels(mContext, 80));
                    //Font Bold

                    mArrayListEventDaysInfo.get(i).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    // Gives the first day's button the event color and bold style on each pass.
                    // The event_color preference must parse as a color string, or Color.parseColor
                    // throws IllegalArgumentException.
                    if (mArrayListEventDaysInfo.get(0).getBtnDate() != null) {
                        mArrayListEventDaysInfo.get(0).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        mArrayListEventDaysInfo.get(0).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    }

                    // The first day starts as the selected one, in the event color; the others
                    // start black.
                    if (i == 0) {
                        btnDate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        btnDate.setBackgroundResource(R.drawable.button_date);
                        btnDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                    } else {
                        btnDate.setBackgroundResource(R.drawable.button_date);
                        btnDate.setTextColor(Color.BLACK);
                        btnDate.setTypeface(typeFace, Typeface.NORMAL);
                    }

                    btnDate.setGravity(Gravity.CENTER);
                    btnDate.setPadding(0, 5, 0, 0);
                    // setTypeface(typeFace) replaces the typeface chosen in the branch above for
                    // every day. The block after the loop restores the bold default typeface on
                    // the first day.
                    btnDate.setTypeface(typeFace);
                    btnDate.setTextSize(13);
                    // The tag holds the day's index. The click handler compares tags with ==,
                    // which matches the same index because Integer.valueOf returns cached
                    // instances for values from -128 to 127.
                    btnDate.setTag(Integer.valueOf(i));

                    try {
                        mArrayListEventDaysInfo.get(i).setBtnDate(btnDate);
                    } catch (Exception e) {
                        AppUtill.showLog(e);
                    }

                    View view = new View(getActivity());
                    ArrayList<EventAgendaInfo> eventAgendaInfosArray = mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo();
                    // Days whose agenda list is null or empty get no wrapper. If the first or last
                    // day is one of them, its padding buttons are not shown either.
                    if (eventAgendaInfosArray != null && eventAgendaInfosArray.size() > 0) {
                        view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));

                        if (i == 0) {
                            linDateAndLine.addView(buttonB2, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonB1, layoutParamsForDateButton);
                        }

                        linDateAndLine.addView(btnDate, layoutParamsForDateButton1);

                        if (i == mArrayListEventDaysInfo.size() - 1) {
                            linDateAndLine.addView(buttonA1, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonA2, layoutParamsForDateButton);
                            linDateAndLine.addView(buttonA3, layoutParamsForDateButton);
                        }

                        // Each day has its own wrapper, so the container holds one child per shown
                        // day, with padding buttons grouped inside the first and last.
                        linDateContainer.addView(linDateAndLine, layoutParamsForlinDateAndLine);

                        btnDate.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Restyles every day button on each click. The clicked button gets
                                // the event color, bold text and the month header of its date; all
                                // others return to the normal typeface and black.
                                for (int j = 0; j < mArrayListEventDaysInfo.size(); j++) {
                                    if (mArrayListEventDaysInfo.get(j).getBtnDate() != null) {
                                        if (v.getTag() == mArrayListEventDaysInfo.get(j).getBtnDate().getTag()) {
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.button_date);

                                            // The stored date is parsed with yyyy-MM-dd; on a
                                            // parse failure the header keeps its previous month.
                                            String month = mArrayListEventDaysInfo.get(j).getCurrentDate();
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                            try {
                                                Date mDate = format.parse(month);
                                                long monthLong = mDate.getTime();
                                                SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                                                Calendar calendarMonth = Calendar.getInstance();
                                                calendarMonth.setTimeInMillis(monthLong);
                                                String strMonth = formatterMonth.format(calendarMonth.getTime());
                                                tvMonth.setText(strMonth.toUpperCase());
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                                            // The color set just above is the one compared here,
                                            // so after a click this check passes and the month
                                            // header is made visible.
                                            if (mArrayListEventDaysInfo.get(j).getBtnDate().getTextColors() != null) {
                                                if (mArrayListEventDaysInfo.get(j).getBtnDate().getTextColors().getDefaultColor() == Color.parseColor(generalHelper.loadPreferences("event_color")))
                                                    tvMonth.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.button_date);
                                            mArrayListEventDaysInfo.get(j).getBtnDate().setTypeface(typeFace, Typeface.NORMAL);

                                            if (mArrayListEventDaysInfo.get(j).getCurrentDate() != null) {
                                                String month = mArrayListEventDaysInfo.get(j).getCurrentDate();
                                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                try {
                                                    Date mDate = format.parse(month);
                                                    long monthLong = mDate.getTime();
                                                    SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
                                                    Calendar calendarMonth = Calendar.getInstance();
                                                    calendarMonth.setTimeInMillis(monthLong);
                                                    String strMonth = formatterMonth.format(calendarMonth.getTime());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            mArrayListEventDaysInfo.get(j).getBtnDate()
                                                    .setTextColor(getActivity().getResources().getColor(R.color.black));
                                        }
                                    }
                                }
                                // The tag was set as an Integer index, so the cast and unboxing
                                // give the day's position in mArrayListEventDaysInfo.
                                selectedDayIndex = (Integer) v.getTag();

                                try {
                                    // Both lists get the chosen day's items with the plain
                                    // schedule adapter, so after a day click the own-schedule list
                                    // has no like buttons. Any exception, such as a stale index,
                                    // is only logged.
                                    lvSchedule.setAdapter(new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(selectedDayIndex).getArrayListeventAgendaInfo(), typeFace));
                                    lvMySchedule.setAdapter(new CustomAdapterForScheduleList(getActivity(), mArrayListEventDaysInfo.get(selectedDayIndex).getArrayListeventAgendaInfo(), typeFace));
                                } catch (Exception e) {
                                    AppUtill.showLog(e);
                                }
                            }
                        });
                    }
                }
            }

            // Restores the first day's highlight, which the typeface call inside the loop
            // replaced. This runs even when a day other than the first was clicked earlier.
            if (mArrayListEventDaysInfo.get(0) != null && mArrayListEventDaysInfo.get(0).getBtnDate() != null) {
                mArrayListEventDaysInfo.get(0).getBtnDate().setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                mArrayListEventDaysInfo.get(0).getBtnDate().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
        } else {
            AppUtill.showLog("No Data Found");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Switching to the full schedule re-reads the stored JSON on every click, rather than
            // reusing what onCreateView loaded.
            case R.id.btnSchedule:
                lvSchedule.setVisibility(View.VISIBLE);
                lvMySchedule.setVisibility(View.GONE);
                btnSchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                btnMySchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                btnSchedule.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                btnMySchedule.setTextColor(getResources().getColor(R.color.button_bottom_selected));

                // Null means nothing is stored. Online, ScheduleListAsync gets the flag true when
                // nothing is stored and false when something is; offline with stored data only the
                // parsed stored copy is shown.
                JSONObject jsonObject = dataBaseHelper.getScheduleJSON();

                System.out.println("Offline schedule -- " + jsonObject);


                if (jsonObject == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                lvSchedule.setAdapter(adapterForScheduleList);
                                // Results arrive at onLoadEventFestivalAgendaListioner2, which
                                // sets day 0's items on lvSchedule and rebuilds the strip.
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner2, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else {
                        // Schedule tab without a cache or a connection: the no-connection view
                        // and the connection error, as in onCreateView.
                        viewNoConnection.setVisibility(View.VISIBLE);
                        // Only the own-schedule list is hidden here; lvSchedule was made visible
                        // above, with whatever adapter it already had.
                        lvMySchedule.setVisibility(View.GONE);
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                lvSchedule.setAdapter(adapterForScheduleList);
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else
                                new ScheduleListAsync(mContext, onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            new ScheduleListAsync(getActivity(), onLoadEventFestivalAgendaListioner2, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else {
                        // Offline with stored data: parse and show it, with the same handover as
                        // in onCreateView.
                        showOfflineSchedule(jsonObject);
                    }
                }
                break;

            // Mirror of the Schedule tab, using the stored own-schedule JSON and
            // MyScheduleListAsync; the tab colors are swapped the other way.
            case R.id.btnMySchedule:
                lvSchedule.setVisibility(View.GONE);
                lvMySchedule.setVisibility(View.VISIBLE);
                btnSchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                btnMySchedule.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                btnSchedule.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                btnMySchedule.setTextColor(getResources().getColor(R.color.button_bottom_unselected));

                JSONObject jsonData = dataBaseHelper.getMyScheduleJSON();

                System.out.println("Data myscedule offline --" + jsonData);

                if (jsonData == null) {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                // Fills the own-schedule list with the cached full agenda, using
                                // the plain adapter, until the own-schedule listener replaces it
                                // with like buttons.
                                lvMySchedule.setAdapter(new CustomAdapterForScheduleList(mContext, mArrayListTotalEventAgedaInfo, typeFace));
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            new MyScheduleListAsync(getActivity(), OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Offline with nothing stored: only the connection error is shown. The
                        // own-schedule list stays visible with its previous adapter, and the
                        // placeholder is not touched.
                        InternetReachability.showConnectionErrorMessage(getActivity());
                    }
                } else {
                    if (InternetReachability.hasConnection(getActivity())) {
                        if (eventDaysInfos != null && eventAgendaInfos != null) {
                            mArrayListEventDaysInfo = eventDaysInfos;
                            mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                            if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null
                                    && mArrayListTotalEventAgedaInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                                lvMySchedule.setAdapter(new CustomAdapterForScheduleList(mContext, mArrayListTotalEventAgedaInfo, typeFace));
                                // With a stored copy present, the task gets the flag false, as on
                                // the Schedule tab.
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else
                                new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            new MyScheduleListAsync(getActivity(), OnLoadEventFestivalAgendaListionerMySch, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Offline with a stored own-schedule copy: parse it and hand it to
                        // getOfflineMySchedule.
                        showOfflineMySchedule(jsonData);
                    }
                }
                break;
        }
    }

    /**
     * Called by the own-schedule adapter with a row position. Users who have not finished
     * registration only see a toast; others start a like request whose reply updates that item and
     * reloads the own-schedule list.
     */
    CustomAdapterForScheduleListMySch.BtnClickListener btnClickListenerMYShc = new CustomAdapterForScheduleListMySch.BtnClickListener() {
        @Override
        public void onBtnClick(final int position) {
            if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
                Toast.makeText(mContext, "You need to Login first", Toast.LENGTH_LONG).show();
            } else {
                // Declared inside the method so it can read the final position and the fragment's
                // fields. Each click creates and starts a new instance.
                class ScheduleLikeAsync extends AsyncTask<Void, Void, String> {
                    private String url;
                    private Context context;
                    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
                    private ActivityIndicator activityIndicator;

                    /**
                     * The constructor runs on the clicking UI thread. It shows the indicator and
                     * builds the request there, so the agenda id is read from whichever list the
                     * shared field held at click time.
                     */
                    public ScheduleLikeAsync(Context mContext) {
                        context = mContext;

                        activityIndicator = new ActivityIndicator(context);
                        activityIndicator.show();

                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
                            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                            // position indexes the whole-event flat agenda list, not the list the
                            // adapter was built with. An index past its end throws
                            // IndexOutOfBoundsException here, which the JSONException catch does
                            // not handle.
                            jsonObject.put("agenda_id", mArrayListTotalEventAgedaInfo.get(position).getAgendaID());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Prints the request body, which includes the user id from preferences, to
                        // standard output.
                        System.out.println("in async, requestBody = " + jsonObject.toString());

                        // The request is a GET, with the URL-encoded JSON body appended to the like
                        // URL.
                        url = UtilityEventApp.URL_FOR_SCHEDULE_LIKE + GeneralHelper.uriEncoding(jsonObject.toString());
                    }

                    @Override
                    protected String doInBackground(Void... voids) {
                        // Runs on a pool thread; the raw response string, possibly null or empty,
                        // goes to onPostExecute on the UI thread.
                        return GeneralHelper.callWS(url);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);

                        // An empty or null response dismisses the indicator and returns without a
                        // reload.
                        if (result == null || result.isEmpty()) {
                            activityIndicator.dismiss();
                            return;
                        }

                        try {
                            // A reply that is not valid JSON throws JSONException, which is only
                            // logged; the reload below still runs.
                            JSONObject jsonObject = new JSONObject(result);
                            ScheduleLike scheduleLike = new ScheduleLike();

                            if (jsonObject.has("status"))
                                scheduleLike.setStatus(jsonObject.getString("status"));

                            if (jsonObject.has("isLike")) {
                                // Only the value "1" marks the item liked; any other value,
                                // including "0", marks it not liked. The liked state is set on the
                                // same flat-list index used in the request.
                                if (jsonObject.getString("isLike").equalsIgnoreCase("1")) {
                                    scheduleLike.setIsLike(jsonObject.getString("isLike"));
                                    mArrayListTotalEventAgedaInfo.get(position).setLiked(true);
                                    scheduleLike.setLiked(true);
                                } else {
                                    scheduleLike.setIsLike(jsonObject.getString("isLike"));
                                    mArrayListTotalEventAgedaInfo.get(position).setLiked(false);
                                    scheduleLike.setLiked(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A reload with the flag true is started after every non-empty reply. Its
                        // listener replaces the own-schedule adapter and rebuilds the strip.
                        new MyScheduleListAsync(mContext, OnLoadEventFestivalAgendaListionerMySch, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // The isShowing check avoids dismissing an indicator that is no longer
                        // shown.
                        if (activityIndicator.isShowing())
                            activityIndicator.dismiss();
                    }
                }

                // Runs on the thread pool, so it does not queue behind the schedule loads or other
                // tasks on AsyncTask's default serial executor.
                new ScheduleLikeAsync(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };
}
