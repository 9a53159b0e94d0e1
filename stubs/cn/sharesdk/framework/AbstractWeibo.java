package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Stand-in for the share SDK; the networks are not rebuilt. share logs what would be posted under
 * tag "ShareSDK", reads the image when one is given, and answers the listener on the calling
 * thread: onError when the image can't be read, else onComplete.
 */
public abstract class AbstractWeibo {
	private static final int ACTION_SHARE = 9;

	public static class ShareParams {
		public String text;
		public String imagePath;
		public String title;
		public int shareType;
	}

	protected final Context context;
	private WeiboActionListener listener;

	protected AbstractWeibo(Context context) {
		this.context = context;
	}

	/**
	 * Empty here; in the real SDK, initSDK sets the SDK up and stopSDK releases it.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static AbstractWeibo getWeibo(Context context, String name) {
		switch (name) {
		case "TencentWeibo": return new TencentWeibo(context);
		case "SinaWeibo": return new SinaWeibo(context);
		case "Wechat": return new Wechat(context);
		case "WechatMoments": return new WechatMoments(context);
		case "Facebook": return new Facebook(context);
		case "Twitter": return new Twitter(context);
		default: return null;
		}
	}

	public void setWeiboActionListener(WeiboActionListener listener) {
		this.listener = listener;
	}

	public boolean isValid() {
		return true;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", getClass().getSimpleName() + " title=" + params.title + " shareType="
				+ params.shareType + " text=" + params.text + " image=" + params.imagePath);
		try {
			if (params.imagePath != null) {
				Files.readAllBytes(new File(params.imagePath).toPath());
			}
		} catch (IOException e) {
			listener.onError(this, ACTION_SHARE, e);
			return;
		}
		listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}
}
