/*
 * Drives ShareDialog and BShareUtil against the share SDK stubs, which log each post under tag
 * "ShareSDK" and answer the listener at once. That lets each test read the posts, toasts and Unity
 * messages straight after a click. setUp gives BShareUtil a fresh activity and reads the app URL
 * that the tests expect appended to shared texts. Helpers set the language, cut the network or
 * fake an installed WeChat client before a menu row or platform index is chosen.
 */
package com.lanvovex.tigerM.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanvovex.tigerM.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private Activity activity;
	private String url;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		BShareUtil.getInstance().setContext(activity);
		url = activity.getString(R.string.share_appurl);
	}

	/**
	 * Keeps the default Locale and LanguageUtil's type (0 for Chinese, 1 otherwise) in step, since
	 * the code under test may read either.
	 */
	private void language(Locale locale) {
		Locale.setDefault(locale);
		LanguageUtil.getInstance().setLanguagetype(locale.getLanguage().equals("zh") ? 0 : 1);
	}

	/**
	 * With no active network info, menu rows give a net_error toast instead of sharing.
	 */
	private void offline() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/**
	 * Installing com.tencent.mm makes the Wechat stub's isValid pass; the package is also
	 * registered as a handler for ACTION_SEND of any type.
	 */
	private void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		ResolveInfo sender = new ResolveInfo();
		sender.activityInfo = new android.content.pm.ActivityInfo();
		sender.activityInfo.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), sender);
	}

	/** The share SDK's logged posts, one line each. */
	private String posts() {
		// An empty string means nothing was posted, which several tests assert.
		StringBuilder posts = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
			posts.append(item.msg).append('\n');
		}
		return posts.toString();
	}

	private String unity() {
		// The list form means "[]" stands for no Unity message at all.
		return ShadowLog.getLogsForTag("Unity").toString();
	}

	private String resultToast() {
		// Throws if no toast was shown or its view is not a TextView, so each use also asserts
		// that a result toast exists.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private AlertDialog menu(String coin) {
		new ShareDialog(coin, activity).ShowShareDialog();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Each row text is followed by a comma, e.g. "Facebook,Twitter," for the English menu.
	 */
	private String rows(AlertDialog menu) {
		ListAdapter rows = menu.getListView().getAdapter();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			texts.append(((TextView) rows.getView(i, null, null)).getText()).append(',');
		}
		return texts.toString();
	}

	@Test
	public void chineseMenuOpensWeiboPostThatSendsWithImage() {
		language(Locale.CHINA);
		AlertDialog menu = menu("120");
		assertEquals(activity.getString(R.string.share_title), shadowOf(menu).getTitle().toString());
		// Four Chinese rows: Tencent Weibo, Sina Weibo, send to friends and share to Moments. Row
		// 1 opens the Sina Weibo post dialog.
		assertEquals("腾讯微博,新浪微博,发送给朋友,分享到朋友圈,", rows(menu));

		shadowOf(menu).clickOnItem(1);
		Dialog post = ShadowDialog.getLatestDialog();
		// The editable text is share_content_left, a space, the coin count, a space and
		// share_content_right; the URL is not in it but added on send.
		String text = activity.getString(R.string.share_content_left) + " 120 " + activity.getString(R.string.share_content_right);
		assertEquals(text, ((TextView) post.findViewById(R.id.shareContent)).getText().toString());
		TextView send = (TextView) post.findViewById(R.id.shareBtn);
		assertEquals("发送", send.getText().toString());
		assertEquals("取消", ((TextView) post.findViewById(R.id.cancelBtn)).getText().toString());

		((EditText) post.findViewById(R.id.shareContent)).append("!");
		send.performClick();
		assertFalse(post.isShowing());
		// The greedy DOTALL match keeps the path after the last " image=", e.g. "SinaWeibo ...
		// image=/x/share_icon.png\n" becomes "/x/share_icon.png".
		String image = posts().replaceAll("(?s).* image=(\\S+)\n", "$1");
		// The edit is what gets posted: the typed "!" comes before the URL, with title null and
		// shareType 0.
		assertTrue(posts(), posts().startsWith("SinaWeibo title=null shareType=0 text=" + text + "!" + url + " image="));
		// The image file must exist and decode as 48 pixels wide.
		assertEquals(48, BitmapFactory.decodeFile(image).getWidth());
		assertEquals("分享成功", resultToast());
		// A completed share also sends addShareReward to adWindowShow with an empty message.
		assertTrue(unity(), unity().contains("adWindowShow addShareReward "));
	}

	@Test
	public void englishMenuSharesToTwitter() {
		language(Locale.US);
		AlertDialog menu = menu("250");
		assertEquals(activity.getString(R.string.share_title_english), shadowOf(menu).getTitle().toString());
		// The English menu has only two rows, and row 1 shares to Twitter at once, with no post
		// dialog.
		assertEquals("Facebook,Twitter,", rows(menu));

		shadowOf(menu).clickOnItem(1);
		// The text is left part, coin, right part and the URL, and it is sent with an image path
		// starting with "/".
		String text = activity.getString(R.string.share_content_left_englisg) + " 250 "
				+ activity.getString(R.string.share_content_right_english) + url;
		assertTrue(posts(), posts().startsWith("Twitter title=null shareType=0 text=" + text + " image=/"));
		assertEquals("Share successfully", resultToast());
	}

	@Test
	public void offlineMenuShowsNetErrorAndSharesNothing() {
		language(Locale.CHINA);
		installWechat();
		offline();
		AlertDialog menu = menu("120");
		// While offline, row 0 and row 2 each give a net_error toast, two in all. WeChat is
		// installed, so row 2 is not refused for a missing client.
		shadowOf(menu).clickOnItem(0);
		assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		shadowOf(menu).clickOnItem(2);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("", posts());
		// No post dialog opened, so the latest dialog is still the menu.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void weiboCancelSharesNothing() {
		language(Locale.US);
		// Index 0 opens the weibo post dialog directly, without the menu, with "abc" as its
		// content.
		BShareUtil.getInstance().shareButtonSelected("abc", 0);
		Dialog post = ShadowDialog.getLatestDialog();
		assertEquals("send", ((TextView) post.findViewById(R.id.shareBtn)).getText().toString());
		TextView cancel = (TextView) post.findViewById(R.id.cancelBtn);
		assertEquals("cancle", cancel.getText().toString());
		// Cancel closes the dialog without calling share, so nothing is logged.
		cancel.performClick();
		assertFalse(post.isShowing());
		assertEquals("", posts());
	}

	@Test
	public void wechatSharesWithTitleWhenInstalled() {
		installWechat();
		String name = activity.getString(R.string.app_name);
		// Index 2 returns 1 and posts to Wechat, and index 3 posts to WechatMoments. Both use
		// title app_name, shareType 1 and no image, but only the friends text ends with
		// share_app_end after the URL.
		assertEquals(1, BShareUtil.getInstance().shareButtonSelected("abc", 2));
		BShareUtil.getInstance().shareButtonSelected("abc", 3);
		assertEquals("Wechat title=" + name + " shareType=1 text=abc" + url + activity.getString(R.string.share_app_end) + " image=null\n"
				+ "WechatMoments title=" + name + " shareType=1 text=abc" + url + " image=null\n", posts());
	}

	@Test
	public void wechatMissingShowsToast() {
		// Without com.tencent.mm installed, index 3 shows a fixed Chinese toast and posts nothing.
		BShareUtil.getInstance().shareButtonSelected("abc", 3);
		assertEquals("手机没有安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertEquals("", posts());
	}

	@Test
	public void facebookSharesAtOnceWithImage() {
		// Index 4 posts to Facebook immediately, with the URL appended and share_icon.png as
		// image.
		BShareUtil.getInstance().shareButtonSelected("abc", 4);
		assertTrue(posts(), posts().matches("Facebook title=null shareType=0 text=abc" + url + " image=/.*share_icon.png\n"));
	}

	@Test
	public void failedShareShowsFailureWithoutReward() {
		language(Locale.CHINA);
		// onError is called directly with a null platform and action 9, the stub's share action
		// code, and the toast follows the language set just before.
		BShareUtil.getInstance().onError(null, 9, new Exception("refused"));
		assertEquals("分享失败", resultToast());
		language(Locale.US);
		BShareUtil.getInstance().onError(null, 9, new Exception("refused"));
		assertEquals("Share failed", resultToast());
		// Failures send nothing to Unity, unlike a completed share, which sends addShareReward.
		assertEquals("[]", unity());
	}
}
