/*
 * Entry activity whose behaviour comes wholly from ShareSDK's WechatHandlerActivity; onCreate only
 * defers to it.
 */
package com.lanvovex.tigerM.wxapi;

import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}
}
