/*
 * Builds the share menu and the message to post, then hands the chosen row to BShareUtil. The
 * constructor picks Chinese or English from the default locale and builds the text once.
 * ShowShareDialog lists four Chinese-language platforms or two English ones through
 * ListItemAdapter, and each row takes its icon and label from the same index of the matching
 * arrays. A tap checks the network, then maps the row index to a BShareUtil kind.
 */
package com.lanvovex.tigerM.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovex.tigerM.R;

import java.util.Locale;

/**
 * 分享对话框
 * 
 */
public class ShareDialog {
	private Activity mContext;
	/**
	 * The row order must match BShareUtil kinds 0 to 3, because in Chinese mode the row index is
	 * passed on as the kind unchanged.
	 */
	private final int[] imgsids={R.drawable.tencent_weibo,R.drawable.sina_weibo,R.drawable.wechat_friend,R.drawable.wechat_moment};
	private final String[] sharedsStrings={"腾讯微博","新浪微博","发送给朋友","分享到朋友圈"};
	/**
	 * English positions 0 and 1 map to kinds 4 and 5 via 4+which.
	 */
	private final int[] Englishimgsids={R.drawable.facebook,R.drawable.twitter};
	private final String[] EnglishsharedsStrings={"Facebook","Twitter"};
	private final String text;
	private int systemlanguagekind;//0为中文  1为英文
	public ShareDialog(String coin,Activity cActivity){
		super();
		this.mContext=cActivity;
		String language=Locale.getDefault().getLanguage();
        if(language.equals("zh"))
        {
        	systemlanguagekind=0;
        }else{
        	systemlanguagekind=1;
        }
        if(systemlanguagekind==0)
        {
			// The parts are joined with single spaces. For example, coin "500" gives
			// share_content_left, then " 500 ", then share_content_right.
			text=mContext.getResources().getString(R.string.share_content_left) + " " + coin + " " + mContext.getResources().getString(R.string.share_content_right);
        }else{
        	text=mContext.getResources().getString(R.string.share_content_left_englisg) + " " + coin + " " + mContext.getResources().getString(R.string.share_content_right_english);
        }
	}
	public Context getmContext() {
		return mContext;
	}
	public void setmContext(Activity mContext) {
		this.mContext = mContext;
	}
	/**
	 * 显示分享对话框
	 */
	public void ShowShareDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		if(systemlanguagekind==0)
		{
			builder.setTitle(R.string.share_title);
		}else{
			builder.setTitle(R.string.share_title_english);
		}
		BaseAdapter adapter=new ListItemAdapter();
		DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// When offline, a toast is shown and rows other than 2 and 3 stop here. Rows 2 and
				// 3 still go on to BShareUtil, which checks the network again itself.
				if(!NetUtil.checkNetworkInfo(mContext)){
				mContext.runOnUiThread(new Runnable() {
					public void run() {
						if(systemlanguagekind==0)
						{
							Toast.makeText(mContext,R.string.net_error, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(mContext,R.string.net_error_english, Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				if((which!=2)&&(which!=3)){
				return;
				}
				}
				if(systemlanguagekind==0)
				{
					BShareUtil.getInstance().shareButtonSelected(text, which);
				}else{
					BShareUtil.getInstance().shareButtonSelected(text, 4+which);
				}
				
			}
		};	
		builder.setAdapter(adapter, listener);
		Dialog dialog=builder.create();
		// Only a touch outside the dialog is blocked from closing it. The dialog stays cancelable
		// in other ways.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * 
	 * @param transactionPrefix 前缀，可为null
	 * @return 前缀加当前时间戳
	 */
	private String buildTransaction(final String transactionPrefix) {

		return (transactionPrefix == null) ? String.valueOf(System.currentTimeMillis()) : transactionPrefix + System.currentTimeMillis();
	}
	class ListItemAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// The row count follows the language, so getView never reads past the end of the
			// matching arrays.
			if(systemlanguagekind==0)
			{
				return imgsids.length;
			}else{
				return Englishimgsids.length;
			}
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new TextView for each row without reusing convertView. The icon sits left
			// of the label with a gap of 15 raw pixels, and the row is at least 65 pixels high.
			TextView textView=new TextView(mContext);
			String text;
			if(systemlanguagekind==0)
			{
				text=sharedsStrings[position];
			}else{
				text=EnglishsharedsStrings[position];
			}
			textView.setText(text);
			textView.setTextSize(24);
			AbsListView.LayoutParams layoutParams=new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(layoutParams);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setMinHeight(65);
			textView.setTextColor(Color.BLACK);
			if(systemlanguagekind==0)
			{
			textView.setCompoundDrawablesWithIntrinsicBounds(imgsids[position],0,0,0);
			}else{
				textView.setCompoundDrawablesWithIntrinsicBounds(Englishimgsids[position],0,0,0);
			}
			textView.setPadding(15, 10, 15, 10);
			textView.setCompoundDrawablePadding(15);
			return textView;
		}
	
	}
}
