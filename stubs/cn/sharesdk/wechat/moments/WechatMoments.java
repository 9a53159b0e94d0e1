package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;

/** Stand-in for the share SDK's WeChat Moments platform: valid as Wechat is. */
public class WechatMoments extends Wechat {
	public WechatMoments(Context context) {
		super(context);
	}
}
