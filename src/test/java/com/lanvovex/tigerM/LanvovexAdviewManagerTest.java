/*
 * Drives LanvovexAdviewManager in Robolectric against the AdView and UnityPlayer stubs. Each ad
 * test shows the full-screen ad and drains the main looper, so the stub's posted load answer is
 * handled before anything is checked. It then inspects the latest dialog and the messages logged
 * under tag "Unity". setUp gives the manager a fresh activity before every test. The last test
 * checks that the WeChat entry activity is exported and closes itself at once.
 */
package com.lanvovex.tigerM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.lanvovex.tigerM.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LanvovexAdviewManagerTest {
	private Activity activity;
	private LanvovexAdviewManager manager;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = LanvovexAdviewManager.GetInstance();
		manager.setContext(activity);
	}

	/**
	 * Returns null when no dialog was shown, yet showfullscreenAdview must answer 1 even then, as
	 * offlineShowsNoAd relies on. The idle step runs what was posted to the main looper, including
	 * the stub AdView's load answer, before the latest dialog is read.
	 */
	private Dialog showAd() {
		assertEquals(1, manager.showfullscreenAdview());
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The stub UnityPlayer logs gameObject, method and message joined by spaces, so an empty
	 * message leaves a trailing space, as in "AdWindow clickAd ".
	 */
	private String unity() {
		return ShadowLog.getLogsForTag("Unity").get(0).msg;
	}

	@Test
	public void adShowsInDialogAndCloseTellsUnity() {
		Dialog dialog = showAd();
		assertTrue(dialog.isShowing());
		// The dialog content holds one box: child 0 is the AdView and child 1 the close button,
		// and these tests depend on that order.
		ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(box.getChildAt(0) instanceof AdView);
		ImageView close = (ImageView) box.getChildAt(1);
		assertEquals(R.drawable.ad_close_click, shadowOf(close.getBackground()).getCreatedFromResId());

		close.performClick();
		assertFalse(dialog.isShowing());
		// Closing sends clickAd to the AdWindow object with an empty message.
		assertEquals("AdWindow clickAd ", unity());
	}

	@Test
	public void closeShutsOnlyItsOwnDialogForGood() {
		Dialog first = showAd();
		Dialog second = showAd();
		ViewGroup box = (ViewGroup) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
		box.getChildAt(1).performClick();
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());

		((AdView) box.getChildAt(0)).loadAd(new AdRequest());
		// The loadAd call above posts one more answer for the closed dialog's AdView, and running
		// it must not reopen that dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
	}

	@Test
	public void adScreenDismissedClosesDialogAndTellsUnity() {
		Dialog dialog = showAd();
		// Clicks the view with id 0, expected to be the AdView, whose stub click reports present
		// and then dismiss. The dismiss must close the dialog and message adWindowShow, not the
		// AdWindow that the close button reaches.
		dialog.findViewById(0).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("adWindowShow clickAd ", unity());
	}

	@Test
	public void offlineShowsNoAd() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the stub AdView answers NETWORK_ERROR, and no dialog may appear.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(showAd());
	}

	@Test
	public void wechatOpensDeclaredEntryActivity() throws Exception {
		ComponentName entry = new ComponentName(activity, WXEntryActivity.class);
		// getActivityInfo throws NameNotFoundException if the manifest does not declare
		// WXEntryActivity, and it must be exported so WeChat can launch it.
		assertTrue(activity.getPackageManager().getActivityInfo(entry, 0).exported);
		Activity opened = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(entry)).setup().get();
		// Opened with no WeChat reply, the activity must finish at once.
		assertTrue(opened.isFinishing());
	}
}
