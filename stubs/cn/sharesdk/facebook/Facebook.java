package cn.sharesdk.facebook;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for the share SDK's Facebook platform (see AbstractWeibo). */
public class Facebook extends AbstractWeibo {
	public static class ShareParams extends AbstractWeibo.ShareParams {
	}

	public Facebook(Context context) {
		super(context);
	}
}
