/*
 * Builds the owner page: it inflates main_owner and wires each entry to the screen it opens. It
 * exposes its Handler through the static mHandler so other code can post UPDATE_DEVICE_STATE to
 * refresh the settings entry. The settings entry's visibility depends on
 * LANTvControl.isConnectDevice and on VersionCompatibility checks, both at creation and on each
 * update. The three share entries record the chosen media type in the static mMediaType before
 * opening MyMediaActivity, and the type can be read back through getMediaType.
 */
package com.syvovio.mscreensynergy.mainui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvovio.ippphone.PriorityChoiceActivity;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.localmedia.MediaIppSet;
import com.syvovio.mscreensynergy.localmedia.MyMediaActivity;
import com.syvovio.mscreensynergy.menu.MenuFragmentActivity;
import com.syvovio.mscreensynergy.qrcodescanner.CaptureActivity;
import com.syvovio.mscreensynergy.update.AboutAppActivity;
import com.syvovio.mscreensynergy.utils.NetWorkUtils;
import com.syvovio.scmscreensynergy.R;

public class OwnerFragment extends BaseFragment {

    public static final int MEDIA_TYPE_UNSUPPORT = -1;
    public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	public static final int MEDIA_TYPE_MUSIC = 3;
	/**
	 * Shared by all instances. It stays MEDIA_TYPE_UNSUPPORT (-1) until one of the share entries
	 * is tapped.
	 */
	public static int mMediaType = MEDIA_TYPE_UNSUPPORT;
	private View HoldView;
	private Context mContext;
	private LinearLayout settingLayout;
	public static final int UPDATE_DEVICE_STATE = 10;
	/**
	 * Points at the handler of the most recently created view, and is null until onCreateView
	 * runs.
	 */
	public static Handler mHandler = null;
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        HoldView = inflater.inflate(R.layout.main_owner, container, false);
        // Published before initView runs. Messages are handled later on the main thread, after
        // initView has assigned settingLayout.
        mHandler = ownHandler;
        initView();
        MediaIppSet.getInstance().init();
        return HoldView;
    }
	
	Handler ownHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_DEVICE_STATE:
				// When no device is connected, the layout keeps its current visibility. When one
				// is connected, the layout is hidden on MTK5658 and MSTAR6586 and shown otherwise.
				if (LANTvControl.isConnectDevice()) {
					if(VersionCompatibility.isMTK5658()|| VersionCompatibility.isMSTAR6586()){
						settingLayout.setVisibility(View.GONE);
					}else{
						settingLayout.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void initView() {
		HoldView.findViewById(R.id.myscan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scanner opens only when checkNetError returns true. Otherwise the
				// alert_connect_net text is shown centred and nothing opens.
				if (NetWorkUtils.checkNetError(mContext)) {
					Intent openCameraIntent = new Intent(mContext, CaptureActivity.class);
					startActivity(openCameraIntent);
				} else {
					com.syvovio.mscreensynergy.utils.T.showCenterMessage(mContext, mContext.getResources().getString(R.string.alert_connect_net));
					return;
				}
			}
		});
		
		settingLayout = (LinearLayout) HoldView.findViewById(R.id.setting_layout);
		// At creation, the entry is shown when a device is connected and isMTK5658 is false.
		// Otherwise it keeps the visibility set in the layout.
		if (LANTvControl.isConnectDevice()&&!VersionCompatibility.isMTK5658()) {
			settingLayout.setVisibility(View.VISIBLE);
		}
		
		settingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connection is checked again on tap, because the update handler never hides the
				// entry when the device disconnects.
				if (LANTvControl.isConnectDevice()) {
					startActivity(new Intent(mContext, MenuFragmentActivity.class));
				} else {
					com.syvovio.mscreensynergy.utils.T.showCenterMessage(mContext, mContext.getResources().getString(R.string.notfindtv));
				}
			}
		});
		
		// 优先级选择
		HoldView.findViewById(R.id.priority_choice_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, PriorityChoiceActivity.class);
				startActivity(intent);
			}
		});

		// 关于
		HoldView.findViewById(R.id.about_app_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(mContext, AboutAppActivity.class));
			}
		});
		
		// 图片
		HoldView.findViewById(R.id.share_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same type is stored in the static field and also passed as the resource_id
				// extra. The video and music entries below follow the same pattern with their own
				// type.
				setMediaType(MEDIA_TYPE_IMAGE);
				Intent intent = new Intent(mContext, MyMediaActivity.class);
				intent.putExtra("resource_id", MEDIA_TYPE_IMAGE);
				startActivity(intent);
			}
		});
		
		// 视频
		HoldView.findViewById(R.id.share_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMediaType(MEDIA_TYPE_VIDEO);
				Intent intent = new Intent(mContext, MyMediaActivity.class);
				intent.putExtra("resource_id", MEDIA_TYPE_VIDEO);
				startActivity(intent);
			}
		});
		
		// 音乐
		HoldView.findViewById(R.id.share_music).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMediaType(MEDIA_TYPE_MUSIC);
				Intent intent = new Intent(mContext, MyMediaActivity.class);
				intent.putExtra("resource_id", MEDIA_TYPE_MUSIC);
				startActivity(intent);
			}
		});

	}

	public static void setMediaType(int type) {
		mMediaType = type;
	}

	public static int getMediaType() {
		return mMediaType;
	}
}
