/*
 * Reports whether the device has an active network that is also available. It returns false when
 * the connectivity manager has no active network at all.
 */
package com.lanvovex.tigerM.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 * 
 */
public class NetUtil {
	/**
	 * 检测网络连接状态
	 * @param context  上下文
	 * @return 网络连接状态
	 */
	public static boolean checkNetworkInfo(Context context){
		boolean flag = false;
		//判断网络状态
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = conMan.getActiveNetworkInfo();
		if (networkinfo != null && networkinfo.isAvailable()) {
			flag = true;
		}
		return flag;
	}
}
