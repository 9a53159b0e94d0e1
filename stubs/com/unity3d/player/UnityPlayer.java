package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which is not rebuilt here: a message to the game is logged under
 * tag "Unity", so a run shows what the game would receive.
 */
public class UnityPlayer {
	/**
	 * The real call reaches the named GameObject's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " " + method + " " + message);
	}
}
