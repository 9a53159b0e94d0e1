/*
 * Posts a text, and for most networks the app icon, to one of six social platforms through
 * ShareSDK, for example when ShareDialog calls it. The one shared instance holds the Activity
 * given to setContext, and every method needs it for resources, toasts and the SDK.
 * shareButtonSelected checks the network and then routes the share by kind. The two WeChat kinds
 * go through an install check, the two weibo kinds go through an editable dialog whose send button
 * calls shareContent, and the rest go straight to shareContent. The SDK reports back to this
 * object as its listener, which shows a toast with the outcome and, on success, asks Unity for a
 * share reward.
 */
package com.lanvovex.tigerM.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanvovex.tigerM.R;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 分享工具类
 * 
 */
public class BShareUtil implements WeiboActionListener{
	/**
	 * Must be set through setContext before any share, since every method below uses it.
	 */
	private Activity context;
	private Dialog shareDialog;
	private String shareAppUrl;
	private static BShareUtil instance;

	public static BShareUtil getInstance(){
		if(instance == null){
			instance = new BShareUtil();
		}
		return instance;
	}
	private BShareUtil(){
	}
	public Activity getContext() {
		return context;
	}
	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * 选取分享的方式
	 * @param content  分享的内容
	 * @param kind     分享的方式     0->腾讯微博  1->新浪微博  2->微信好友  3->微信朋友圈 4->facebook 5->twitter
	 * @return  始终为1
	 */
	public int shareButtonSelected(String content, int kind){

		// The SDK is started on every call and is stopped at the end of shareContent.
		AbstractWeibo.initSDK(context);

		// With no active network, nothing happens and the method still returns 1.
		if(!NetUtil.checkNetworkInfo(context)){
		}else{
			//微信特殊处理
			if(kind==2||kind==3){
				// Kinds 2 and 3 need the client installed. If it is missing, the toast is posted
				// through runOnUiThread so that it can be shown from whatever thread called this
				// method.
				if(InstallWeiXin(context)){
					shareContent(content, kind);
				}else{
					context.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(context, "手机没有安装微信客户端", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}else if(kind==0||kind==1){
				// The weibo kinds let the user edit the text first, and sharing happens only if
				// send is pressed.
				ShowShareDialog(content,kind);
			}else{
				shareContent(content, kind);
			}

		}
		return 1;

	}

	/**
	 * 选取的分享方式
	 * @param content 分享的内容
	 * @param kind 分享的方式
	 */
	private void shareContent(String content, int kind){
		// May be null if writing the icon failed. A null path is passed to the SDK as it is.
		String imgpath = getShareImgPath();
		// The app URL string is added to the text for every kind. WeChat friends also gets
		// share_app_end added after it.
		String sharetext = content + context.getString(R.string.share_appurl);
		
		switch(kind){
		case 0://腾讯微博
			final TencentWeibo.ShareParams sParamsTencent = new TencentWeibo.ShareParams();
			sParamsTencent.imagePath = imgpath;
			sParamsTencent.text = sharetext;
			AbstractWeibo weibo = AbstractWeibo.getWeibo(context, "TencentWeibo");
			weibo.setWeiboActionListener(this);
			weibo.share(sParamsTencent);
			break;
		case 1://新浪微博
			final SinaWeibo.ShareParams sParamsSina = new SinaWeibo.ShareParams();
			sParamsSina.imagePath = imgpath;
			sParamsSina.text = sharetext;
			AbstractWeibo weiboSina = AbstractWeibo.getWeibo(context, "SinaWeibo");
			weiboSina.setWeiboActionListener(this);
			weiboSina.share(sParamsSina);
			break;
		case 2://Wechat
			// The WeChat kinds share text only, with shareType 1 and the app name as title, and
			// send no image. If the platform is not valid, the method returns early and stopSDK is
			// not reached.
			AbstractWeibo weiboWechats = AbstractWeibo.getWeibo(context, "Wechat");	
			if(weiboWechats.isValid()){
				Wechat.ShareParams shareParamsWechat = new Wechat.ShareParams();
				sharetext += context.getString(R.string.share_app_end);
				shareParamsWechat.text = sharetext;
				shareParamsWechat.shareType=1;
				shareParamsWechat.title=context.getString(R.string.app_name);			   
				weiboWechats.setWeiboActionListener(this);
				weiboWechats.share(shareParamsWechat);
			}else{
				return;
			}
			break;
		case 3://WechatMoments
			AbstractWeibo weiboWechatMoments = AbstractWeibo.getWeibo(context, "WechatMoments");	
			if(weiboWechatMoments.isValid()){
				WechatMoments.ShareParams shareParamsWechatMoment = new WechatMoments.ShareParams();
				shareParamsWechatMoment.text = sharetext;
				shareParamsWechatMoment.shareType=1;
				shareParamsWechatMoment.title=context.getString(R.string.app_name);
				weiboWechatMoments.setWeiboActionListener(this);
				weiboWechatMoments.share(shareParamsWechatMoment);
			}else{
				return;
			}
			break;
		case 4://facebook
			final Facebook.ShareParams sParamsFacebook = new Facebook.ShareParams();
			sParamsFacebook.imagePath = imgpath;
			sParamsFacebook.text = sharetext;
			AbstractWeibo weiboFacebook = AbstractWeibo.getWeibo(context, "Facebook");
			weiboFacebook.setWeiboActionListener(this);
			weiboFacebook.share(sParamsFacebook);
			break;
		case 5://twitter
			final Twitter.ShareParams shareParamsTwitter = new Twitter.ShareParams();
			shareParamsTwitter.imagePath = imgpath;
			shareParamsTwitter.text = sharetext;
			AbstractWeibo weiboTwitter = AbstractWeibo.getWeibo(context, "Twitter");	
			weiboTwitter.setWeiboActionListener(this);
			weiboTwitter.share(shareParamsTwitter);
			break;
		default:
			break;
		}
		AbstractWeibo.stopSDK(context);
	}

	/**
	 * 生成分享用的图片并返回其路径，失败时返回null
	 */
	private String getShareImgPath(){
		try {
			String imapath;
			// Uses external storage when it is mounted. Otherwise it uses the app files dir. Both
			// paths end in /lanvovex/VegTycoon/share_icon.png.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
					&& Environment.getExternalStorageDirectory().exists()) {
				// The icon is rewritten on every share. Any old file is deleted, then the icon
				// resource is decoded and written as a PNG at quality 100.
				imapath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanvovex/" + "VegTycoon/share_icon.png";
			} else {
				imapath = context.getApplication().getFilesDir().getAbsolutePath() + "/lanvovex/" + "VegTycoon/share_icon.png";
			}
			File file = new File(imapath);
			// mkdir creates one level at a time, so lanvovex is made first and VegTycoon inside it
			// second.
			if(!file.getParentFile().getParentFile().exists()){
				file.getParentFile().getParentFile().mkdir();
			}
			if(!file.getParentFile().exists()){
				file.getParentFile().mkdir();
			}
			if(file.exists()){
				file.delete();
			}
			if(!file.exists()){
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
			return imapath;

		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onCancel(AbstractWeibo weibo, int action) {

	}

	@Override
	public void onComplete(AbstractWeibo weibo, int action,
			HashMap<String, Object> response) {
		// The toast is posted through runOnUiThread so it works on whatever thread the SDK calls
		// back on. The Unity message below is sent directly.
		context.runOnUiThread(new Runnable() {
			public void run() {
				String result;
				// Language type 0 (a zh default locale) picks the Chinese text, and any other
				// value picks English.
				if(LanguageUtil.getInstance().getLanguagetype()==0){
					result = "分享成功";
				}else{
					result = "Share successfully";
				}
				ShowResultToast(result);
			}
		});
		// Only a completed share sends addShareReward to Unity. Cancel and error send nothing.
		UnityPlayer.UnitySendMessage("adWindowShow", "addShareReward","");
	}

	@Override
	public void onError(AbstractWeibo weibo, int action, Throwable error) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				String result;
				if(LanguageUtil.getInstance().getLanguagetype()==0){
					result = "分享失败";
				}else{
					result = "Share failed";
				}
				ShowResultToast(result);
			}
		});
		System.out.println(error.getMessage());
	}
	/**
	 * 查看android系统是否安装微信客户端
	 * @param context 当前上下文
	 * @return true为安装  false为没有安装
	 */
	public static boolean InstallWeiXin(Activity context){
		boolean IsInstallWeiXin=false;
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("*/*");
		PackageManager pManager=context.getPackageManager();
		// The client counts as installed only if one of the activities that accept a generic
		// ACTION_SEND has the package name checked below. An empty list gives false.
		List<ResolveInfo> resInfo=pManager.queryIntentActivities(intent, 0);
		if (!resInfo.isEmpty())
		{
			for (ResolveInfo info : resInfo) 
			{
				ActivityInfo activityInfo=info.activityInfo;
				if (activityInfo.packageName.equals("com.tencent.mm"))
				{
					IsInstallWeiXin=true;
					break;
				}
			}
		}
		return IsInstallWeiXin;
	}
	/**
	 * Handles both buttons of the weibo_post dialog. It shares the text in the dialog's box as
	 * it stands when send is pressed.
	 */
	class OndealButtonClick implements View.OnClickListener
	{

		private Dialog dialog=null;
		private String content="";
		private int kind=0;

		public OndealButtonClick(Dialog dialog,String content,int kind)
		{
			this.dialog=dialog;
			this.content=content;
			this.kind=kind;
		}
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			//分享按钮
			case R.id.shareBtn:
				// The lookup goes through the root view because both buttons and the text box sit
				// in the same inflated weibo_post layout.
				content=((EditText) v.getRootView().findViewById(R.id.shareContent)).getText().toString();
				if(dialog != null&&dialog.isShowing())
				{
					dialog.dismiss();
					// Setting the field to null makes a later click skip the dismiss step.
					dialog=null;
				}
				shareContent(content, kind);

				break;
			//取消按钮
			case R.id.cancelBtn:
				if(dialog != null&&dialog.isShowing())
				{
					dialog.dismiss();
					dialog=null;
				}
				break;
			}
		}

	}
	/**
	 * 显示App分享状态
	 */
	public void ShowResultToast(String result){
		// Uses a custom view with 24sp text on the textviewbackgroud drawable in place of the
		// default toast look.
		Toast toast=new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		TextView textView=new TextView(context);
		textView.setText(result);
		textView.setPadding(20, 10, 20, 10);
		textView.setBackgroundResource(R.drawable.textviewbackgroud);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
		toast.setView(textView);
		toast.show();
	}
	/**
	 * 显示新浪腾讯微博的分享对话框
	 * @param content 分享的内容
	 * @param kind  分享的方式
	 */
	public void ShowShareDialog(String content, int kind){
		LayoutInflater inflater=context.getLayoutInflater();
		// The layout must contain shareContent, shareBtn and cancelBtn. One listener serves both
		// buttons and tells them apart by view id.
		LinearLayout linearLayout=(LinearLayout) inflater.inflate(R.layout.weibo_post, null);
		Dialog dialog= new Dialog(context,R.style.dialog_activity);
		dialog.setContentView(linearLayout);
		EditText editText=(EditText) linearLayout.findViewById(R.id.shareContent);
		editText.setText(content);
		Button sendButton=(Button) linearLayout.findViewById(R.id.shareBtn);
		Button cancButton=(Button) linearLayout.findViewById(R.id.cancelBtn);
		// The button labels follow LanguageUtil rather than any text set in the layout.
		if(LanguageUtil.getInstance().getLanguagetype()==0)
		{
			sendButton.setText("发送");
			cancButton.setText("取消");
		}else{
			sendButton.setText("send");
			cancButton.setText("cancle");
		}
		OndealButtonClick ondealButtonClick=new OndealButtonClick(dialog,content,kind);
		sendButton.setOnClickListener(ondealButtonClick);
		cancButton.setOnClickListener(ondealButtonClick);
		dialog.show();
	}
}
