/*
 * Starts phone-side "take away" mirroring of the connected TV when clicked. onClick checks the
 * connection, resolves the TV IP, then either opens a mode-choice dialog or reuses a mode saved in
 * SharedPreferences, and in both cases ends in startPreMirror. startPreMirror sets reqmirror_flag
 * and either starts at once through startMirror or, when audio-only mode is active, closes
 * audio-only and leaves the start to an INNER_REQ_TAKEAWAY message on tHandler. startMirror
 * registers this object as the MirrorListener, and its three callbacks remove the loading window
 * and clear the static flags on the thread that built the listener.
 */
package com.syvovio.mscreensynergy.mainui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.ippphone.MirrorListener;
import com.syvovio.ippphone.MirrorView;
import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.scmscreensynergy.R;

public class TakeAwayOnClickListener implements View.OnClickListener,MirrorListener{
	private static String LOG_TAG = "TakeAwayOnClickListener";
	private Context mContext = null;
	public static  final int INNER_REQ_TAKEAWAY = 11;
	/**
	 * Static and replaced by every constructor call, so INNER_REQ_TAKEAWAY messages reach the
	 * handler of the most recently built listener.
	 */
	public static Handler tHandler = null;
	private MirrorView mirror;
	private MirrorView take_mirror;
	/**
	 * Set by startPreMirror and cleared by each mirror callback; the handler only calls
	 * startMirror while it is still true, so a late message after success or failure does nothing.
	 */
	public static boolean reqmirror_flag=false;
	/**
	 * Guards against starting twice: startMirror sets it, and the callbacks or a failed connection
	 * check clear it; while it is true, onClick only logs.
	 */
	public static boolean isClicked=false;
	/**
	 * Created on the constructing thread's looper; the callbacks post their state changes to it,
	 * so the listener must be built on the UI thread.
	 */
	private Handler handler;
	private TextView morenTextView,huazhiTextView,suduTextView;
	/**
	 * Alpha for the two unselected options in the mode dialog; the selected one uses 1.
	 */
	private float alphaValue=(float) 0.6;
	public TakeAwayOnClickListener(Context mContext){
		this.mContext = mContext;
		handler=new Handler();
		tHandler = new TakeAwayClickListenerHandle();
	}
	@Override
	public void onClick(View arg0) {
		if(!LANTvControl.isConnectDevice()){
			//弹出提示框提示未连接电视
			T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
		}else{
			String tvIp = TvBaceInfo.getTvIp();
			System.out.println("========带走看===" + tvIp);
			// Falls back to the connected device's own IP when TvBaceInfo has none.
			if (LANTvControl.isConnectDevice() && TextUtils.isEmpty(tvIp)) {
				tvIp = LANTvControl.getConnectDevice().getDeviceIP();
			}
			// The start only continues with a non-empty IP from one of the two sources.
			if(LANTvControl.isConnectDevice() && !TextUtils.isEmpty(tvIp)){
				if(isClicked){
					System.out.println("=======已点击=======");
				}else{
					SharedPreferences sharedPreferences_dialog=mContext.getSharedPreferences("dialogmode",mContext.MODE_WORLD_READABLE);
					// -1 means "always use this mode" was never chosen, so the dialog opens; 1
					// means a saved mode is loaded first, and any other value keeps the current
					// Config.TAKEAWAY_MODE.
					int takechoosemode=sharedPreferences_dialog.getInt("dialogmode", -1);
					if(takechoosemode==-1){
						openChooseTakeAwayModeDia();
					}else{
						if(takechoosemode==1){
							SharedPreferences  sharedPreferences_read=mContext.getSharedPreferences("takeawaymode",mContext.MODE_WORLD_READABLE);
							Config.TAKEAWAY_MODE=sharedPreferences_read.getInt("takeawaymode", Config.TAKEAWAY_MODE_INIT);
						}
						startPreMirror();
					}
				}
			}
		}
	}
	
	/**
	 * 判断是否在带走看模式，正在带走看模式则先停止当前的带走看
	 */
	private void startPreMirror() {
		// Set before branching so that the handler can still start the mirror later on the
		// audio-only path.
		reqmirror_flag = true;
		System.out.println("====LANTvControl.getAvMode():" + LANTvControl.getAvMode());
		// In audio-only mode the mirror is not started here; audio-only is closed and AvMode
		// reset, and startMirror then runs only when tHandler receives INNER_REQ_TAKEAWAY.
		if(LANTvControl.getAvMode() == Config.AUDIO_ONLY){
			Log.i("TakeAway", "LANTvControl.getAvMode() == reqmirror_flag===" + reqmirror_flag);
			MirrorView.getInstance().closeAudioOnly();
			Config.AvMode = Config.AVMODE_DEFAULT;
		}else{
			startMirror();
		}
	}
	/**
	 * 开启带走看
	 */
	public void startMirror(){
		// Checked again because this method is also reached later from the handler, when the
		// connection may be gone.
		if(LANTvControl.isConnectDevice()){
			isClicked = true;
			//开启带走看
			mirror = MirrorView.getInstance();
			
			//添加Listener才能获得mirror状态的回调
			mirror.setMirrorListener(this);
			
			//初始化MirrorView
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Only these resource metrics give the size passed on to the mirror.
			dm = mContext.getResources().getDisplayMetrics();
			int screenWidth=dm.widthPixels;
			int screenHeight=dm.heightPixels;
			Log.d(LOG_TAG, "display: width_"+dm.widthPixels+", heigth_"+dm.heightPixels);
			// Sets a static field in MirrorViewActivity to mark the session as a take-away mirror
			// before init.
			MirrorViewActivity.fromWhere=Config.TAKE_AWAY_MIRROR;	
			// The larger side is always passed as the width, e.g. a 1080x1920 portrait screen
			// gives initMirrorView(..., 1920, 1080, ...).
			if(screenWidth>screenHeight){
				mirror.initMirrorView(mContext, screenWidth, screenHeight, TvBaceInfo.getTvIp(), Config.TAKEAWAY_MODE);
			}else{
				mirror.initMirrorView(mContext, screenHeight, screenWidth, TvBaceInfo.getTvIp(), Config.TAKEAWAY_MODE);
			}
			if (mirror != null){
				mirror.startPlayBack();
			}
		}else{
			// Clears the guard so that a later click can try again.
			isClicked	 = false;
			T.showCenterMessage(mContext, mContext.getResources().getString(R.string.notconnect));
		}
	}
	
	/**
	 * 开启带走看时通过handler异步发送申请带走看
	 */
	private class TakeAwayClickListenerHandle extends Handler{
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent by other code to start the mirror once the audio-only session has been closed.
			case INNER_REQ_TAKEAWAY:
				System.out.println("====rereqmirror_flag is:"+reqmirror_flag);
				if(reqmirror_flag){
					startMirror();
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	@Override
	/**
	 * 带走看开启成功的回调
	 */
	public void onMirrorStarted() {
		// The callback may arrive on any thread, so the thread only posts the work to handler,
		// which runs it on the UI looper.
		new Thread() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						Log.i("TakeAwayOnClickListener", "onMirrorStarted");
						MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
						// Records that audio and video are now mirrored, so later audio-only
						// checks see this state.
						Config.AvMode = Config.AUDIO_VIDEO;
						reqmirror_flag = false;
						isClicked = false;
					}
				});
			};
		}.start();
	}

	@Override
	/**
	 * 带走看开启失败的回调
	 */
	public void onMirrorError() {
		new Thread() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						Log.i("TakeAwayOnClickListener", "onMirrorError");
						// Each end state first removes the loading window, using the service's
						// context.
						MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
							T.showCenterMessage(mContext, mContext.getResources().getString(R.string.mirror_error));
							reqmirror_flag = false;
							if (take_mirror != null){
							}
						isClicked = false;
					}
				});
			};
		}.start();
		
	}


	@Override
	public void onMirrorCompletion() {
		new Thread() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						Log.i("TakeAwayOnClickListener", "onMirrorCompletion");
						// Completion resets the same flags as an error, so a new click can start
						// again.
						MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
							T.showCenterMessage(mContext, mContext.getResources().getString(R.string.mirror_completion));
							reqmirror_flag = false;
							if (take_mirror != null){
							}
						isClicked = false;
					}
				});
			};
		}.start();
	}
	/**
	 * 打开带走看模式选择，画质、速度和默认
	 */
	@SuppressWarnings("deprecation")
	private void openChooseTakeAwayModeDia() {
		// Inflated with no parent; it becomes the dialog window's whole content below.
		RelativeLayout takeawaymodelayout =(RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.takeawaymodechoose, null);

		Dialog dialog=new AlertDialog.Builder(mContext).create(); 
		// The dialog is shown first so that the custom layout set next replaces the AlertDialog's
		// built-in content.
		dialog.show();
		dialog.getWindow().setContentView(takeawaymodelayout);
		RelativeLayout moren_layout=(RelativeLayout)takeawaymodelayout.findViewById(R.id.moren_layout);
		RelativeLayout huazhi_layout=(RelativeLayout)takeawaymodelayout.findViewById(R.id.huazhi_layout);
		RelativeLayout sudu_layout=(RelativeLayout)takeawaymodelayout.findViewById(R.id.sudu_layout);
		
		morenTextView=(TextView)moren_layout.findViewById(R.id.moren_text);
		suduTextView=(TextView)sudu_layout.findViewById(R.id.sudu_text);
		huazhiTextView=(TextView)huazhi_layout.findViewById(R.id.huazhi_text);
		final ImageView huazhichoose =(ImageView)takeawaymodelayout.findViewById(R.id.huazhichoose);
		final ImageView suduchoose =(ImageView)takeawaymodelayout.findViewById(R.id.suduchoose);
		final ImageView morenchoose =(ImageView)takeawaymodelayout.findViewById(R.id.morenchoose);
		SharedPreferences sharedPreferences_read=mContext.getSharedPreferences("takeawaymode",mContext.MODE_WORLD_READABLE);
		// Preselects the last saved mode; TAKEAWAY_MODE_INIT is read when nothing has been saved
		// yet.
		Config.TAKEAWAY_MODE=sharedPreferences_read.getInt("takeawaymode", Config.TAKEAWAY_MODE_INIT);
		// TAKEAWAY_MODE_INIT falls through into TAKEAWAY_DEFAULT on purpose: with nothing saved,
		// the default mode is selected and highlighted.
		switch (Config.TAKEAWAY_MODE) {
		case Config.TAKEAWAY_MODE_INIT:
			Config.TAKEAWAY_MODE=Config.TAKEAWAY_DEFAULT;
		case Config.TAKEAWAY_DEFAULT:
			morenTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
			morenTextView.setAlpha((float) 1);
			huazhiTextView.setTextColor(Color.BLACK);
			huazhiTextView.setAlpha(alphaValue);
			suduTextView.setTextColor(Color.BLACK);
			suduTextView.setAlpha(alphaValue);
			morenchoose.setVisibility(View.VISIBLE);
			huazhichoose.setVisibility(View.INVISIBLE);
			suduchoose.setVisibility(View.INVISIBLE);
			break;
		case Config.TAKEAWAY_QUAITY:
			morenTextView.setTextColor(Color.BLACK);
			morenTextView.setAlpha(alphaValue);
			huazhiTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
			huazhiTextView.setAlpha((float) 1);
			suduTextView.setTextColor(Color.BLACK);
			suduTextView.setAlpha(alphaValue);
			morenchoose.setVisibility(View.INVISIBLE);
			huazhichoose.setVisibility(View.VISIBLE);
			suduchoose.setVisibility(View.INVISIBLE);
			break;
		case Config.TAKEAWAY_FLUENT:
			morenTextView.setTextColor(Color.BLACK);
			morenTextView.setAlpha(alphaValue);
			huazhiTextView.setTextColor(Color.BLACK);
			huazhiTextView.setAlpha(alphaValue);
			suduTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
			suduTextView.setAlpha((float) 1);
			morenchoose.setVisibility(View.INVISIBLE);
			huazhichoose.setVisibility(View.INVISIBLE);
			suduchoose.setVisibility(View.VISIBLE);
			break;
		// An unknown saved value leaves the highlight as the layout defines it and keeps that
		// value as the mode.
		default:
			break;
		}
		//默认
		moren_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				morenchoose.setVisibility(View.VISIBLE);
				huazhichoose.setVisibility(View.INVISIBLE);
				suduchoose.setVisibility(View.INVISIBLE);
				morenTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
				morenTextView.setAlpha((float) 1);
				huazhiTextView.setTextColor(Color.BLACK);
				huazhiTextView.setAlpha(alphaValue);
				suduTextView.setTextColor(Color.BLACK);
				suduTextView.setAlpha(alphaValue);
				// Each option changes the mode only in memory; it is written to storage only by
				// the two buttons below.
				Config.TAKEAWAY_MODE=Config.TAKEAWAY_DEFAULT;
			}
		});
		//画质
		huazhi_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				morenchoose.setVisibility(View.INVISIBLE);
				huazhichoose.setVisibility(View.VISIBLE);
				suduchoose.setVisibility(View.INVISIBLE);
				morenTextView.setTextColor(Color.BLACK);
				morenTextView.setAlpha(alphaValue);
				huazhiTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
				huazhiTextView.setAlpha((float) 1);
				suduTextView.setTextColor(Color.BLACK);
				suduTextView.setAlpha(alphaValue);
				Config.TAKEAWAY_MODE=Config.TAKEAWAY_QUAITY;
			}
		});
		//速度
		sudu_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				morenchoose.setVisibility(View.INVISIBLE);
				huazhichoose.setVisibility(View.INVISIBLE);
				suduchoose.setVisibility(View.VISIBLE);
				morenTextView.setTextColor(Color.BLACK);
				morenTextView.setAlpha(alphaValue);
				huazhiTextView.setTextColor(Color.BLACK);
				huazhiTextView.setAlpha(alphaValue);
				suduTextView.setTextColor(mContext.getResources().getColor(R.color.dialog_button_color));
				suduTextView.setAlpha((float) 1);
				Config.TAKEAWAY_MODE=Config.TAKEAWAY_FLUENT;
			}
		});
		// Writes dialogmode=1 so that later clicks skip the dialog and load the saved takeawaymode
		// instead.
		Button  cancel_btn = (Button) takeawaymodelayout.findViewById(R.id.forever_btn);
		//长期有效
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = mContext.
						getSharedPreferences("dialogmode", mContext.MODE_WORLD_READABLE).edit();
				editor.putInt("dialogmode",1);
				editor.commit();
				
				SharedPreferences.Editor editor_update = mContext.
						getSharedPreferences("takeawaymode", mContext.MODE_WORLD_READABLE).edit();
				editor_update.putInt("takeawaymode",Config.TAKEAWAY_MODE);
				editor_update.commit();
				// The mirror start is requested before the dialog closes; both buttons end this
				// way.
				startPreMirror();
				dialog.dismiss();
			}
		});
		// Saves the mode but not dialogmode, so the dialog opens again on the next click with this
		// mode preselected.
		Button btnOK = (Button) takeawaymodelayout.findViewById(R.id.onlyonce_btn);
		//仅本次有效
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = mContext.
						getSharedPreferences("takeawaymode", mContext.MODE_WORLD_READABLE).edit();
				editor.putInt("takeawaymode",Config.TAKEAWAY_MODE);
				editor.commit();
				startPreMirror();
				dialog.dismiss();
			}
		});
	}
}
