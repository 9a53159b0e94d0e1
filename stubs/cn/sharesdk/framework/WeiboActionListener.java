package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for the share SDK: how a platform answers a share. */
public interface WeiboActionListener {
	void onComplete(AbstractWeibo weibo, int action, HashMap<String, Object> result);

	void onError(AbstractWeibo weibo, int action, Throwable error);

	void onCancel(AbstractWeibo weibo, int action);
}
