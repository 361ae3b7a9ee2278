/*
 * Handles list-item and view clicks that toggle "take away listen", streaming the TV's audio to
 * the phone through the MirrorView singleton. The static isAudioOnclick flag rejects new clicks
 * while a start or stop is in progress. A click sets it, and clickDone or the completion callback
 * clears it one second after a callback. Starting goes through startMirrorAudio: it shows the
 * loading window, registers this object as the MirrorAudioListener, initialises MirrorView with
 * the TV IP and calls startListen. The three callbacks then switch Config.AvMode and notify the
 * control bars through their static handlers.
 */
package com.syvovio.mscreensynergy.mainui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.syvovio.ippphone.FloatWindowSmallView;
import com.syvovio.ippphone.MirrorAudioListener;
import com.syvovio.ippphone.MirrorView;
import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.utils.VoiceSeekBar;
import com.syvovio.mscreensynergy.widget.PlayControlBar;
import com.syvovio.scmscreensynergy.R;

/**
 * 带走听面板带走听功能Public实现类
 */
public class TakeAwayAudioOnClickListener implements AdapterView.OnItemClickListener, View.OnClickListener, MirrorAudioListener {

	private Context mContext = null;
	/**
	 * Replaced by each construction. Message 0 makes the latest instance run startMirrorAudio on
	 * its constructing thread.
	 */
	public static Handler takeAwayAudioHandler;
	public static final int INNER_CHANGE_TO_AUDIOONLY_IN_MIRROR=0;
	/**
	 * Static, so it is shared by every instance and by other classes that read it.
	 */
	public static boolean isAudioOnclick = false; //标识带走听操作是否正在进行
	private Handler handler;
	// Ends a click: the loading window goes and clicks are accepted again.
	private final Runnable clickDone = new Runnable() {
		public void run() {
			MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
			TakeAwayAudioOnClickListener.isAudioOnclick = false;
		}
	};
	private MirrorView mirroraudio;
	
	// 构造函数
	public TakeAwayAudioOnClickListener(Context mContext) {
		try {
			this.mContext = mContext;
			// new Handler() binds to the constructing thread's Looper. The mirror callbacks post
			// their UI work to that thread.
			handler = new Handler();
			// Every construction resets the click flag of TakeAwayOnClickListener.
			TakeAwayOnClickListener.isClicked = false;
		} catch (Exception e) {
		}
		// This Handler is created outside the try, so a thread without a Looper makes the
		// constructor throw here.
		takeAwayAudioHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what)
				{
				case INNER_CHANGE_TO_AUDIOONLY_IN_MIRROR:
					startMirrorAudio();
					break;
				}
				super.handleMessage(msg);
			}			
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("111", "audio only>>>>onItemClick");			

		 // The guards run in order: connected, not already busy, not currently closing audio, and
		 // TV support for feature 7. Failing any guard after the first returns with no message.
		 if(!LANTvControl.isConnectDevice()){
		     T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
		     Log.i("welhzh_", "46");
		     return;
		 } 
		if(TakeAwayAudioOnClickListener.isAudioOnclick){
			Log.e("111", "已点击");
			return;
		}
		if (MirrorView.isClosingAudio) {
			return;
		}
		 if(!VersionCompatibility.isTvSupport(7, mContext))  {
    	     return;	 	       
		 }
		  if(LANTvControl.getAvMode() != Config.AUDIO_ONLY){	
	    	      String tvIp = TvBaceInfo.getTvIp();		      
	              System.out.println("========带走听==="+tvIp);
	    	      // If the IP is empty, the flag stays false and the click does nothing. The
	    	      // loading window comes from startMirrorAudio, not from here.
	    	      if(LANTvControl.isConnectDevice() && tvIp!=null && !tvIp.equals("")){
			          TakeAwayAudioOnClickListener.isAudioOnclick = true;
			           startMirrorAudio();							    	    		      		
			        }
		  }else{
			      // Already in audio-only mode, so this click stops the session. The flag stays
			      // true until a callback or clickDone clears it.
			      TakeAwayAudioOnClickListener.isAudioOnclick = true;					     
			  MyTakeLoadingWindowManager.createLoadingWindow(DeviceDiscoverService.getContext());
			  
			  MirrorView.getInstance().closeAudioOnly();							  							     
		  	}
	}

	@Override
	public void onClick(View v) {
		Log.e("111", "audio only>>>>onClick");			
		if(!LANTvControl.isConnectDevice()){
			T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
			Log.i("welhzh_", "46");
			return;
		}   
		// The TV support check wraps the rest of onClick, so an unsupported TV ignores the click
		// without a message.
		if(VersionCompatibility.isTvSupport(7, mContext))  {
		if(TakeAwayAudioOnClickListener.isAudioOnclick){
			Log.e("111", "已点击");
			return;
		}
		
		if (MirrorView.isClosingAudio) {
			return;
		}
		//如果mirrorviewactivity正在运行  切换到带走听
		 if(MirrorViewActivity.actvityRunning){
			 System.out.println("切换至带走听");
		     TakeAwayAudioOnClickListener.isAudioOnclick = true;
			 MyTakeLoadingWindowManager.createLoadingWindow(DeviceDiscoverService.getContext());
		     FloatWindowSmallView.req_audio_inmirror = true;
				if( MirrorViewActivity.mirrorHandler!=null&&MirrorViewActivity.actvityRunning)
				MirrorViewActivity.mirrorHandler.sendEmptyMessage(7);
		 }else
	    if(LANTvControl.getAvMode() != Config.AUDIO_ONLY){
	    	      String tvIp = TvBaceInfo.getTvIp();		      
	              System.out.println("========带走听==="+tvIp);
	    	      if(LANTvControl.isConnectDevice() && tvIp!=null && !tvIp.equals("")){
			          TakeAwayAudioOnClickListener.isAudioOnclick = true;
			         MyTakeLoadingWindowManager.createLoadingWindow(DeviceDiscoverService.getContext());
			           startMirrorAudio(); 
			        }
	    }else{
		      TakeAwayAudioOnClickListener.isAudioOnclick = true;					     
		MyTakeLoadingWindowManager.createLoadingWindow(DeviceDiscoverService.getContext());
		
		 MirrorView.getInstance().closeAudioOnly();							  							     
	  	}   
		}
	}

	/**
	 * 开始带走听功能
	 */
	public void startMirrorAudio() {
		 MyTakeLoadingWindowManager.createLoadingWindow(DeviceDiscoverService.getContext());

		// When not connected, clickDone runs at once, so the loading window just created is
		// removed and clicks are accepted again.
		boolean isBongConnectDevice = LANTvControl.isConnectDevice();
		if (isBongConnectDevice) {

			mirroraudio = MirrorView.getInstance();
			mirroraudio.setMirrorAudioListener(this);
			// Falls back to the connected device's IP when no TV IP is stored, and saves it for
			// later calls.
			if (TvBaceInfo.getTvIp() == null||TvBaceInfo.getTvIp().equals("")) {
				TvBaceInfo.setTvIp(LANTvControl.getConnectDevice()
						.getDeviceIP());
			}
			mirroraudio.initMirrorView(mContext, TvBaceInfo.getTvIp());
			if (mirroraudio != null) {
				mirroraudio.startListen();
			}
		} else {
			T.showCenterMessage(mContext, mContext.getString(R.string.notconnect));
			clickDone.run();
		}
	}

	@Override
	public void onMirrorAudioStarted() {
		// Each callback starts a thread that only posts back to the handler's thread, so the body
		// runs on that thread.
		Thread t = new Thread() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						System.out.println("jin onMirrorAudioStarted ");
						// When the TV is not muted (getMute() returns 0), key code 164 is sent to
						// the TV.
						Config.AvMode = Config.AUDIO_ONLY;
						if(LANTvControl.getMute()==0){
							LANTvControl.setTVKey(164);
						}
						FloatWindowSmallView.req_audio_inmirror = false;
						// An open PlayControlBar is told directly. Otherwise MainActivity is asked
						// to show the take-away control bar.
						if (!PlayControlBar.isClosed) {	 	
				    		  if(PlayControlBar.mHandler!=null){	    			  
				    			  PlayControlBar.mHandler.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV_WIHT_PHONE);
				    			  VoiceSeekBar.NoClickHideSoundBar();
				    		  }
				    	}else{
				    	    Log.v("LH", "启动带走听播控条");
				    	      if(MainActivity.mainActivityHandler!=null)
				    	      MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.SHOW_TAKE_AWAY_TO_LISTEN);
				    	}
						if(TakeMenuOnClickListener.mHandler!=null)
						TakeMenuOnClickListener.mHandler.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV_WIHT_PHONE);
						// Releases the loading window and the busy flag one second later rather
						// than at once.
						handler.postDelayed(clickDone, 1000);
					}
				});
			}
		};
		t.start();
	}

	@Override
	public void onMirrorError() {
		Thread t = new Thread() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// Returns to the default mode and detaches this listener from the
						// MirrorView before resetting the control bars.
						Config.AvMode = Config.AVMODE_DEFAULT;
						FloatWindowSmallView.req_audio_inmirror = false;
						try {
							T.showCenterMessage(mContext, mContext.getResources().getString(R.string.audio_error));
						} catch (Exception e) {
							System.out.println("--" + e);
						}
						mirroraudio.setMirrorAudioListener(null);
						notifyCtrlBarTakeAwayAudioStoped();
						handler.postDelayed(clickDone, 1000);
					}
				});
			}
		};
		t.start();
	}

	@Override
	public void onMirrorCompletion() {
		Thread t = new Thread() {
			public void run() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						FloatWindowSmallView.req_audio_inmirror = false;
						Log.v("LH", "带走听结束");
						mirroraudio.setMirrorAudioListener(null);
						notifyCtrlBarTakeAwayAudioStoped();//update playbar menu
						System.out.println("======带走听 over=======");
						Config.AvMode = Config.AVMODE_DEFAULT;
						System.out.println("[TakeAwayAudioOnClick]TakeAwayOnClickListener.thandler is:"+TakeAwayOnClickListener.tHandler);
						// After stopping, TakeAwayOnClickListener is asked through
						// INNER_REQ_TAKEAWAY to continue its own request, if its handler exists.
						if (TakeAwayOnClickListener.tHandler != null) {
							TakeAwayOnClickListener.tHandler.sendEmptyMessage(TakeAwayOnClickListener.INNER_REQ_TAKEAWAY);
						}
						handler.postDelayed(new Runnable() {
							public void run() {

						// When reqmirror_flag is set, the loading window is left showing, but both
						// flags are still cleared after the one-second delay.
						if (!TakeAwayOnClickListener.reqmirror_flag) {
							
							 MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
						}

                        MirrorView.isClosingAudio = false;
						TakeAwayAudioOnClickListener.isAudioOnclick = false;
							}
						}, 1000);
					}
				});
			}
		};
		t.start();
	}
	

	/**
	 * 停止带走听时
	 */
	private void notifyCtrlBarTakeAwayAudioStoped() {
		// Only one playback bar is told: the local media bar if it is open, otherwise
		// PlayControlBar. MainActivity and the menu handler are notified in every case.
		if (!LocalMediaPlayCtrlBar.isClosed()) { // 判断是否已经打开，
			if (LocalMediaPlayCtrlBar.mHandler != null) {
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_LISTEN_TV);
				VoiceSeekBar.NoClickHideSoundBar();
			}
		} else if (!PlayControlBar.isClosed) {
			if (PlayControlBar.mHandler != null) {
				PlayControlBar.mHandler
						.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV);
				VoiceSeekBar.NoClickHideSoundBar();
			}
		}
 
		Log.v("LH", "结束带走听");
		
		if (MainActivity.mainActivityHandler!=null) {
			MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.CLOSE_TAKE_AWAY_TO_LISTEN);
		}// 关闭播控条
		
		//如果延伸面板打开着	
		if(TakeMenuOnClickListener.mHandler!=null)
			TakeMenuOnClickListener.mHandler.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV);
	}
	
	/**
	 * Switches an existing mirror session to audio-only through V2AOnly, then applies the same
	 * mode, mute and request-flag steps as onMirrorAudioStarted, without touching the control bars
	 * or the busy flag.
	 */
	private void change2AudioOnlyInMirror() {
		System.out.println("[TakeAwayAudioOnClickListener&&wcheng]change2AudioOnlyInMirror");
		MirrorView.getInstance().V2AOnly(Config.AUDIO_ONLY);

		Config.AvMode = Config.AUDIO_ONLY;
		if (LANTvControl.getMute() == 0) {
			LANTvControl.setTVKey(164);
		}

		FloatWindowSmallView.req_audio_inmirror = false;
	} 
}
