package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for the share SDK's TencentWeibo platform (see AbstractWeibo). */
public class TencentWeibo extends AbstractWeibo {
	public static class ShareParams extends AbstractWeibo.ShareParams {
	}

	public TencentWeibo(Context context) {
		super(context);
	}
}
