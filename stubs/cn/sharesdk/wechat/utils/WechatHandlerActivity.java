package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the share SDK's WeChat callback activity: no WeChat reply comes here, so it finishes. */
public class WechatHandlerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
