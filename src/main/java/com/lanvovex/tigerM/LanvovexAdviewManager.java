/*
 * Shows a medium-rectangle banner ad inside a centered dialog and reports closing back to Unity.
 * Callers use the one shared instance from GetInstance and must call setContext with an Activity
 * first, because that call records the screen size and density. showfullscreenAdview then builds
 * the ad view, a close button and a dialog, and starts the ad request. The dialog appears only
 * after an ad arrives. The dialog is dismissed and the ad view destroyed on a close tap, on a
 * failed load while the dialog is showing, or when the ad's full screen is dismissed.
 */
package com.lanvovex.tigerM;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.unity3d.player.UnityPlayer;

public class LanvovexAdviewManager {
	
	    /**
	     * Created on the first GetInstance call and reused by every later call.
	     */
	    private static LanvovexAdviewManager instance;
	    
	    private Context context;
	    public Context getContext() {
			return context;
		}
		/**
		 * Must run before showfullscreenAdview, which uses density to size the dialog. The context
		 * must be an Activity, because it is cast here for the window manager and cast again when
		 * the AdView is built.
		 */
		public void setContext(Context context) {
			this.context = context;
			
			DisplayMetrics dm = this.context.getResources().getDisplayMetrics();	  
			Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay(); 
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			density = dm.density; 
		}

		/**
		 * Returns 1 straight away, whether or not an ad later loads. The outcome arrives only
		 * through the listener callbacks set below.
		 */
		public int showfullscreenAdview() {
	    	final AdView adView = new AdView((Activity)context, AdSize.IAB_MRECT, context.getResources().getString(R.string.google_app_id));
	    	
	    	final RelativeLayout parentLayout = new RelativeLayout(context);
	    	
	    	
	    	 // The box is 300 by 250 density-independent pixels, converted here to real pixels. At
	    	 // density 2.0 that is 600 by 500 pixels.
	    	 final RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams((int)(300 * density),(int)(250 * density));
	    	 
	    	 parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
	    	 
	    	 final Dialog dialog = fullScreenAdviewDialog = new Dialog(context, R.style.dialog_activity);
	    	 
	    	 parentLayout.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	    	 
	    	 adView.setId(0);
	    	
	    	final ImageView closeImage = new ImageView(context);
	    	
	    	closeImage.setBackgroundResource(R.drawable.ad_close_click);
	    	// A close tap dismisses the dialog, frees the ad view and sends clickAd to Unity's
	    	// AdWindow object.
	    	closeImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					adView.destroy();
					UnityPlayer.UnitySendMessage("AdWindow", "clickAd","");
				}
			});
	    	
	    	// The close button is 60 by 60 raw pixels and is not scaled by density. It is pinned
	    	// to the top right corner, over the ad.
	    	final RelativeLayout.LayoutParams closeImageParams = new RelativeLayout.LayoutParams(60, 60);
	    	closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
	    	closeImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,   1);
			adView.loadAd(new AdRequest());
		
			 adView.setAdListener(new AdListener(){
				 
				 @Override
				public void onReceiveAd(Ad ad) {
								
						    // The close button is removed before it is added back. If this
						    // callback runs a second time, that avoids adding a view that already
						    // has a parent.
						    parentLayout.removeView(closeImage);
							parentLayout.addView(closeImage,closeImageParams);
							
							// Only the first received ad shows the dialog. Any later ones just put
							// the close button back on top.
							if(!dialog.isShowing())
							{
							 dialog.setContentView(parentLayout, parentLayoutParams);
													
							 dialog.show();
							}
				
				}
				 
				@Override
				public void onPresentScreen(Ad ad) {
				}
				
				@Override
				public void onLeaveApplication(Ad ad) {
				}
				
				
				@Override
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
					// The ad view is destroyed after dismissing, so no later ad shows the
					// dialog again.
					if(dialog.isShowing())
					{
						dialog.dismiss();
						adView.destroy();
					}
				}
				
				@Override
				public void onDismissScreen(Ad ad) {
					if(dialog.isShowing())
					{
						dialog.dismiss();
						adView.destroy();
					}
					// Sent on every dismissal, whether or not the dialog was still showing. It
					// goes to a different Unity object than the close button's message.
					UnityPlayer.UnitySendMessage("adWindowShow", "clickAd","");
				}
			 
			 });
		
	    	return 1;
	    }
	     
	    public static native void OnclickAdView(int event);
		
		Dialog fullScreenAdviewDialog = null;
		int screenWidth;
		int screenHeight;
		float density;

	    public static LanvovexAdviewManager GetInstance() 
	    {
	        if(null == instance) 
	        {
	            instance = new LanvovexAdviewManager();
	        }
	        return instance;
	    }
	    
	}
