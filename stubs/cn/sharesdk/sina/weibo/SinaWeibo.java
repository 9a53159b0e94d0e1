package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for the share SDK's SinaWeibo platform (see AbstractWeibo). */
public class SinaWeibo extends AbstractWeibo {
	public static class ShareParams extends AbstractWeibo.ShareParams {
	}

	public SinaWeibo(Context context) {
		super(context);
	}
}
