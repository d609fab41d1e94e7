/*
 * Runs the main screen: a navigation drawer plus two frame containers, only one visible at a time,
 * into which menu fragments are swapped. Drawer picks arrive in onDrawerItemSelected, where the
 * static flag sends them either to displayView, which fills container_body, or to displayView2,
 * which fills container_body2 and also offers logout. onCreate chooses the first screen from
 * notification extras or the intent action, defaulting to position 0. Logout confirms with a
 * dialog, tells the server through LogoutAsync, wipes stored login data, social sessions, local
 * chat and notification tables and posted notifications, then opens LoginSocial. The fields
 * context, drawer, drawerFragment and flag are public static, so they are shared across instances.
 */
package com.calsato.social;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gcm.GCMRegistrar;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.ContactFragment;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.ExhibitorsFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.fragments.HighlightsFragment;
import com.zenbetra.fragments.HubiloWebsiteFragment;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.NoteListFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.QRCodeFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.SettingsFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.fragments.SponsorsFragment;
import com.zenbetra.fragments.SupporterFragment;
import com.zenbetra.fragments.VenueMapFragment;
import com.zenbetra.fragments.VirtualAssitantFragment;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.LinkedInDBHelper;
import com.zenbetra.social.helper.TwitterDBHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.social_detail.CustomPreff;
import com.quabelix.social.async.LogoutAsync;
import com.linkedin.LinkedInHelper;

import java.net.ServerSocket;

@SuppressLint("NewApi")
public class HomeActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {
	/**
	 * Set to the current instance in onCreate. Because it is static, it keeps pointing at the last
	 * created HomeActivity.
	 */
	public static Context context;
	public static DrawerLayout drawer;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private FrameLayout container_body, container_body2;
	private static final DialogInterface.OnClickListener OnClickListener = null;
	public static FragmentDrawer drawerFragment;
	/**
	 * Zero routes drawer selections to displayView, and any other value routes them to
	 * displayView2. Logout puts it back to 0.
	 */
	public static int flag = 0;
	private ServerSocket serverSocket;
	private Thread serverThread = null;
	public static final int SERVERPORT = 5555;
	private Handler updateConverstionHandler;
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// The outer check applies the flags from API 16 onward. setStatusBarColor is gated again
		// to Lollipop, the first level that has it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// transparent status bar, layout drawn behind it
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				w.setStatusBarColor(Color.TRANSPARENT);
			}
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		context = this;

		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		drawerFragment = (FragmentDrawer) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_navigation_drawer);
		// setUp ties the drawer fragment to the DrawerLayout and the toolbar. Registering this
		// activity as the listener makes menu taps reach onDrawerItemSelected.
		drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
		drawerFragment.setDrawerListener(this);

		container_body = (FrameLayout) findViewById(R.id.container_body);
		container_body2 = (FrameLayout) findViewById(R.id.container_body2);

		// These helpers must exist before the displayView calls below, since positions 1 and 2
		// read usaerLoginPreferenceUtil and activityIndicator.
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(HomeActivity.this);
		generalHelper = new GeneralHelper(HomeActivity.this);
		activityIndicator = new ActivityIndicator(HomeActivity.this);

		// The extras keys are checked in a fixed order and the first match wins. For example, an
		// intent with both "notification_poll" and "notification_df" opens position 54.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("notification_poll")) {
				displayView(54);
			} else if (getIntent().getExtras().containsKey("notification_df")) {
				displayView(55);
			} else if (getIntent().getExtras().containsKey("notification_meeting")) {
				displayView(7);
			} else if (getIntent().getExtras().containsKey("notification_agenda")) {
				displayView(5);
			} else if (getIntent().getExtras().containsKey("assistant")) {
				displayView(2);
			} else {
				// Reached only when extras exist but hold none of the keys above. Actions are
				// compared ignoring case, so "activity_poll" opens position 54. ACTIVITY_MESSAGE
				// and ACTIVITY_NOTIFICATION start another activity and load no fragment here.
				if (getIntent().getAction() != null) {
					if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_MESSAGE")) {
						startActivity(new Intent(HomeActivity.this, MessageActivityFragment.class)
								.putExtra("is_message", true));
					} else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_NOTIFICATION")) {
						startActivity(new Intent(HomeActivity.this, NotificationActivityFragment.class)
								.putExtra("is_message", true));
					} else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_DF")) {
						displayView(55);
					} else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_POLL")) {
						displayView(54);
					} else if (getIntent().getAction().equalsIgnoreCase("ACTIVITY_METTING")) {
						displayView(7);
					} else {
						displayView(0);
					}
				} else {
					displayView(0);
				}
			}

		} else {
			displayView(0);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// An open drawer is closed first. Otherwise, with exactly one back-stack entry the
		// activity finishes instead of popping it, and any other count uses the default behaviour.
		// The transactions in this class are committed without addToBackStack.
		if (drawer.isDrawerOpen(Gravity.LEFT)) {
			drawer.closeDrawer(Gravity.LEFT);
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
				finish();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onDrawerItemSelected(View view, int position) {
		if (flag == 0) {
			displayView(position);
		} else {
			displayView2(position);
		}
	}

	/**
	 * Maps a main-menu position to a fragment and title, then swaps it into container_body.
	 * Positions 0 to 17 and 51 to 55 are handled; any other value leaves fragment null and changes
	 * nothing. Several positions share a fragment: 8 and 52 both show AttendeeFragment, and 4 and
	 * 15 both show FaqActivity under different titles.
	 */
	public void displayView(int position) {
		Fragment fragment = null;
		String title = getString(R.string.app_name);
		switch (position) {
		case 0:
			fragment = new EventInfoFragment();
			title = getString(R.string.title_EventInfo);
			break;
		case 1:
			// Without completed registration, the login screen is started and fragment stays null,
			// so the current screen and title are kept.
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				// The indicator is shown and dismissed within this same call, before the
				// transaction below is committed.
				activityIndicator.show();
				fragment = new ActivityFeedFragment();
				title = getString(R.string.title_event_feed);
				activityIndicator.dismiss();
			} else {
				startActivity(new Intent(HomeActivity.this, LoginSocial.class));
			}
			break;
		case 2:
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				activityIndicator.show();
				fragment = new VirtualAssitantFragment();
				title = getString(R.string.title_VirtualAssistant);
				activityIndicator.dismiss();
			} else {
				startActivity(new Intent(HomeActivity.this, LoginSocial.class));
			}
			break;
		case 3:
			title = getString(R.string.title_highlights);
			fragment = new HighlightsFragment();
			break;
		case 4:
			fragment = new FaqActivity();
			title = getString(R.string.title_epaper);
			break;
		case 5:
			fragment = new ScheduleFragment();
			title = getString(R.string.title_Schedule);
			break;
		case 6:
			fragment = new SpeakerFragment();
			title = getString(R.string.title_Speakers);
			break;
		case 7:
			fragment = new MyAppointmentFragment();
			title = getString(R.string.title_MyAppointment);
			break;
		case 8:
			fragment = new AttendeeFragment();
			title = getString(R.string.title_Attendee);
			break;
		case 9:
			fragment = new VenueMapFragment();
			title = getString(R.string.title_VenueMap);
			break;
		case 10:
			fragment = new ExhibitorsFragment();
			title = getString(R.string.title_Exhibitors);
			break;
		case 11:
			fragment = new SponsorsFragment();
			title = getString(R.string.title_Partners);
			break;
		case 12:
			fragment = new SupporterFragment();
			title = getString(R.string.title_Supporter);
			break;
		case 13:
			fragment = new GalleryFragment();
			title = getString(R.string.title_Gallery);
			break;
		case 14:
			fragment = new ContactFragment();
			title = getString(R.string.title_Contacts);
			break;
		case 15:
			fragment = new FaqActivity();
			title = getString(R.string.title_Faqs);
			break;
		case 16:
			fragment = new SettingsFragment();
			title = getString(R.string.title_Settings);
			break;
		case 17:
			fragment = new HubiloWebsiteFragment();
			title = getString(R.string.title_Powered_by_Hubilo);
			break;
		case 51:
			fragment = new NearByFragment();
			title = getString(R.string.title_NearBy);
			break;
		case 52:
			fragment = new AttendeeFragment();
			title = getString(R.string.title_Attendee);
			break;
		case 53:
			fragment = new MyAppointmentFragment();
			title = getString(R.string.title_MyAppointment);
			break;
		case 54:
			fragment = new PollsFragment();
			title = getString(R.string.title_Polls);
			break;
		case 55:
			fragment = new DiscussionForumFragment();
			title = getString(R.string.title_DiscussionForum);
			break;
		default:
			break;
		}

		if (fragment != null) {
			// Hides the secondary container so only the main one shows the new fragment.
			container_body2.setVisibility(View.GONE);
			container_body.setVisibility(View.VISIBLE);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fragment);
			// commit() schedules the replacement rather than running it at once, and the title
			// below is set independently of it.
			fragmentTransaction.commit();

			// Only position 0 gets its title after a 500 ms delay, posted to the looper of the
			// calling thread. Every other position sets the title at once.
			if (position == 0) {
				Handler handler = new Handler();
				final String finalTitle = title;
				handler.postDelayed(new Runnable() {
					public void run() {
						getSupportActionBar().setTitle(finalTitle);
					}
				}, 500);

			} else {
				getSupportActionBar().setTitle(title);
			}

		}
	}

	/**
	 * Resets local login state in order. It unregisters from GCM and overwrites the login
	 * preferences with "no", "", "0" and "". It then clears the four login-type flags and the
	 * custom preferences, calls LoginSocial.logOutFromFaceBookNew and logOutFromLinkedIn, and
	 * finally deletes the chat history and notification detail records.
	 */
	private void logoutFromAllAndClearAllData() {
		GCMRegistrar.unregister(this);
		generalHelper.savePreferences("is_user_login_preff", "no");
		generalHelper.savePreferences("logged_in_user_id", "");
		generalHelper.savePreferences("user_community_exist", "0");
		generalHelper.savePreferences("fcm_token", "");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);
		CustomPreff customPreff = new CustomPreff(HomeActivity.this);
		customPreff.clearAllCustomPreffefence();
		LoginSocial.logOutFromFaceBookNew();
		logOutFromLinkedIn();
		DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(HomeActivity.this);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(
				HomeActivity.this);
		new LinkedInDBHelper(HomeActivity.this);
		new TwitterDBHelper(HomeActivity.this);
		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();

	}

	private void logOutFromLinkedIn() {
		// Any exception is caught and logged, so a failure here does not stop the rest of the
		// logout sequence.
		try {
			LinkedInHelper linkedHelper = new LinkedInHelper(HomeActivity.this);
			linkedHelper.clearTokens();
			SharedPreferences prefs = getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE);
			// commit() writes the preference file synchronously, removing the three stored token
			// keys from "LIKEDIN_OAUTH".
			prefs.edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Handles the second drawer menu, filling container_body2. Positions 0 to 3 open their
	 * fragment only after completed registration and otherwise do nothing, unlike displayView,
	 * which redirects to login. Position 4 never builds a fragment. With a connection and
	 * completed registration it asks to confirm logout; without a connection it shows an error;
	 * otherwise nothing happens.
	 */
	private void displayView2(int position) {
		Fragment fragment = null;
		String title = getString(R.string.app_name);

		switch (position) {
		case 0:
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				fragment = new EditProfileFragment();
				title = getString(R.string.title_EditProfile);
			}
			break;
		case 1:
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				fragment = new NoteListFragment();
				title = getString(R.string.title_NoteList);
			}
			break;
		case 2:
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				fragment = new BookmarkListFragment();
				title = getString(R.string.title_My_Favorites);
			}
			break;
		case 3:
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				fragment = new QRCodeFragment();
				title = getString(R.string.title_QRCode);
			}
			break;
		case 4:
			if (InternetReachability.hasConnection(HomeActivity.this)) {

				if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

					AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this,
							R.style.AppCompatAlertDialogStyle);
					builder.setTitle("Confirmation");
					builder.setMessage("Are you sure you want to logout?");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							logout();
						}
					});
					builder.setNegativeButton("Cancel", null);
					builder.show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(HomeActivity.this);
			}

			break;

		default:
			break;
		}

		if (fragment != null) {

			// The reverse of displayView: the secondary container is shown and the main one is
			// hidden.
			container_body2.setVisibility(View.VISIBLE);
			container_body.setVisibility(View.GONE);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body2, fragment);
			fragmentTransaction.commit();

			getSupportActionBar().setTitle(title);

		}
	}

	/**
	 * The FCM token must be read before logoutFromAllAndClearAllData runs, because that method
	 * overwrites "fcm_token" with an empty string. LogoutAsync receives the value read here.
	 */
	private void logout() {
		String fcmTokenId = generalHelper.loadPreferences("fcm_token");
		new LogoutAsync(HomeActivity.this, fcmTokenId).execute();
		logoutFromAllAndClearAllData();
		usaerLoginPreferenceUtil.saveRegisterCompleately(false);
		AppUtill.showLog("Going to SignOut...");
		HomeActivity.flag = 0;
		Intent intent = new Intent(HomeActivity.this, LoginSocial.class);
		// If LoginSocial is already in this task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
		// above it instead of stacking a new copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes all notifications this app has posted.
		notifManager.cancelAll();
	}

}
