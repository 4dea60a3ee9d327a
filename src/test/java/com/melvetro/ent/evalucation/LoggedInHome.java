package com.melvetro.ent.evalucation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.melvetro.ent.AppDriver;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.base.DesUtils;
import com.melvetro.ent.login.ui.StartupAC;

import java.time.Duration;

import org.robolectric.Robolectric;

/** For the rating, gather horn and schedule tests: a start with a saved login, home tiles, list rows. */
public final class LoggedInHome {

	private LoggedInHome() {
	}

	/** Starts the app logged in as the seed company and taps a tile of the home page. */
	public static Activity open(int tile) {
		return open("13800000001", "123456", tile);
	}

	/** Starts the app as StartupAC does with a saved login, waits for MainAc's login, taps a home tile. */
	public static Activity open(String phone, String pwd, int tile) {
		AppDriver.startServer();
		SharedPreferences prefs = GlobalApp.getInstance().getAppPreferences();
		prefs.edit().putBoolean("is_the_first_enter_the_app", false).putBoolean("last_login_suc_with_account", true)
				.putString("last_login_suc_account", phone).putString("last_login_suc_pwd", DesUtils.encrypt(pwd)).commit();
		Robolectric.buildActivity(StartupAC.class).setup();
		Activity main = AppDriver.next();
		AppDriver.waitFor("the login", () -> !prefs.getString("last_login_suc_token", "").isEmpty());
		main.findViewById(tile).performClick();
		return AppDriver.next();
	}

	/** Waits until the screen's loading view is gone. */
	public static void loaded(Activity activity, int loadingView) {
		AppDriver.waitFor("the list", () -> activity.findViewById(loadingView).getVisibility() == View.GONE);
		layout();
	}

	/** The shown row of the list that holds the text, or null. */
	public static View rowOrNull(ListView list, String text) {
		layout();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.isShown() && AppDriver.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	public static View row(ListView list, String text) {
		AppDriver.waitFor("a row with " + text, () -> rowOrNull(list, text) != null);
		return rowOrNull(list, text);
	}

	/** Taps a row as a person does: the list's item click. */
	public static void tap(ListView list, View row) {
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** Takes the network away; the returned task gives it back. */
	public static Runnable offline() {
		ConnectivityManager cm = (ConnectivityManager) GlobalApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		return () -> shadowOf(cm).setActiveNetworkInfo(was);
	}

	private static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
