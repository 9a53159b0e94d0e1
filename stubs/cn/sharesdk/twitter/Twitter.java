package cn.sharesdk.twitter;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for the share SDK's Twitter platform (see AbstractWeibo). */
public class Twitter extends AbstractWeibo {
	public static class ShareParams extends AbstractWeibo.ShareParams {
	}

	public Twitter(Context context) {
		super(context);
	}
}
