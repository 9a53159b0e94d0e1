/*
 * Runs the ad and share flow as the game would, printing each step instead of asserting, so the
 * output shows what a user would see. System properties set the coin count in the share text, the
 * menu row to click and the locale. The ad runs first, then the share menu, then the weibo dialog
 * if the click opened one, and last the latest toast.
 */
package com.lanvovex.tigerM;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovex.tigerM.share.BShareUtil;
import com.lanvovex.tigerM.share.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Plays the Unity game's part: mvn -B test -Dtest=UnityHostExample [-Dcoin=120] [-Drow=0] [-Dlang=zh|en].
 * It shows the ad, opens the share menu, taps a row and, where the weibo dialog opens, sends.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void play() {
		ShadowLog.stream = System.out;
		// Any lang other than "en", including none, selects Locale.CHINA.
		Locale.setDefault("en".equals(System.getProperty("lang")) ? Locale.US : Locale.CHINA);
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Both helpers get the activity before any dialog is built from it.
		LanvovexAdviewManager.GetInstance().setContext(game);
		BShareUtil.getInstance().setContext(game);

		LanvovexAdviewManager.GetInstance().showfullscreenAdview();
		// Runs the stub AdView's posted load answer, so the ad dialog can appear before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		System.out.println("ad dialog: " + (ad != null && ad.isShowing() ? "showing" : "none"));

		new ShareDialog(System.getProperty("coin", "120"), game).ShowShareDialog();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("share menu: " + shadowOf(menu).getTitle());
		ListAdapter rows = menu.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("  row " + i + ": " + ((TextView) rows.getView(i, null, null)).getText());
		}
		// -Drow must be a number below the row count printed above; a non-number throws
		// NumberFormatException.
		shadowOf(menu).clickOnItem(Integer.parseInt(System.getProperty("row", "0")));

		Dialog post = ShadowDialog.getLatestDialog();
		// A latest dialog that is neither the menu nor the ad means the click opened the weibo
		// post. Otherwise the click shared at once or showed a toast.
		if (post != menu && post != ad) {
			System.out.println("weibo dialog: " + ((TextView) post.findViewById(R.id.shareContent)).getText());
			post.findViewById(R.id.shareBtn).performClick();
		}
		Toast toast = ShadowToast.getLatestToast();
		// The stub share answers on the calling thread, so any result toast already exists here.
		// Result toasts keep their text in a TextView view; others, such as net_error, keep it as
		// toast text.
		if (toast != null) {
			System.out.println("toast: " + (toast.getView() instanceof TextView
					? ((TextView) toast.getView()).getText() : ShadowToast.getTextOfLatestToast()));
		}
	}
}
