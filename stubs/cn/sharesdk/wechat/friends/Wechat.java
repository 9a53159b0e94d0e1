package cn.sharesdk.wechat.friends;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for the share SDK's WeChat platform: valid while the WeChat client is installed. */
public class Wechat extends AbstractWeibo {
	public static class ShareParams extends AbstractWeibo.ShareParams {
	}

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public boolean isValid() {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
