/*
 * Lists the device's local videos and pushes a tapped one to a connected TV. onCreate clears the
 * shared video set, shows a loading dialog and starts a scan. The static handler takes
 * EVENT_VIDEO_LISTVIEW_UPDATE; once the loading dialog is dismissed it sets the static bRefresh
 * flag and videoNum count that the adapter reads, then refreshes the list. A tap checks the
 * connection, sets up the shared play bar and makes sure the local HTTP server is running. A
 * background thread then builds a URI from the phone's IP and a random token and hands it to
 * MediaIppSet.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovio.mscreensynergy.chapplication.ChApplication;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ChDialog;
import com.syvovio.mscreensynergy.widget.DialogManger;
import com.syvovio.scmscreensynergy.R;

import java.lang.ref.WeakReference;

/**
 * 视频Fragment
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public class VideoFragment extends Fragment
{
	private static final String TAG = "localMedia VideoFragment";
    /**
     * Static so other classes can post to it as VideoFragment.mHandler; it is replaced in onCreate
     * and nulled in onDestroy, so senders must check for null.
     */
    public static Handler mHandler = null;

	// 事件号基数
	private static final int EVENT_BASE = 800;
	// 列表刷新
    public static final int EVENT_VIDEO_LISTVIEW_UPDATE = EVENT_BASE + 10; 
    // 刷新列表
    public static final int REFRESH_VIEW = EVENT_BASE +11;       
    
	private View mVideoView = null;
	// 视频ListView
	private ListView mVideoListView = null;		
	/**
	 * getView fills a row only while this is true; only the scan's dialog-dismiss callback sets
	 * it, and onCreateView and onDestroy clear it.
	 */
	private static boolean bRefresh = false;
	private VideoAdapter mVideoAdapter = null;
	private ImageDownloader mDownloader = null;
	private Context mContext = null;
	/**
	 * The handler counts videos with a literal 2, so this value must stay equal to it; VideoLoader
	 * checks for the same 2.
	 */
	private int mMediaType = 2; //媒体类型
	/**
	 * Adapter row count; it stays 0 until the scan result is handled, so the list shows nothing
	 * before then.
	 */
	private static int videoNum = 0;  //视频个数
	
	public VideoFragment()
	{
		super();
	}
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate(savedInstanceState);			
		Utils.LOG(TAG, "onCreate()");	
		
		mHandler = new VideoFragHandler(this);
		mContext = getActivity();
		
        // Cleared before scanning so new results are not appended to a previous scan's entries.
        MediaLocalSet.getInstance().clearVideo();
        
        // 弹出加载进度对话框
        DialogManger.getInstance().showLoadingDialog(mContext);
        MediaLocalSet.getInstance().scanLocalVideo(mContext);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		Utils.LOG(TAG, "onCreateView()");	
		
        // Rows built from here on stay unfilled until the next list-update event sets the flag
        // again.
        bRefresh = false;
    	mVideoView = inflater.inflate(R.layout.fragment_layout_video, null);
    	
    	initVideoListView();				    	
		return mVideoView;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		Utils.LOG(TAG, "onResume()");
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils.LOG(TAG, "onDestroy()");

		// Static state outlives the instance, so it is reset here for the next fragment to start
		// empty.
		bRefresh = false;
		videoNum = 0;
		if (mVideoListView != null) {
			mVideoListView.setAdapter(null);
		}
		if (mVideoAdapter != null) {
			mVideoAdapter = null;
		}
		if (mHandler != null) {
			mHandler = null;
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initVideoListView() 
    {
		mVideoListView = (ListView) mVideoView.findViewById(R.id.video_content);
		mVideoAdapter = new VideoAdapter(getActivity());
        mVideoListView.setAdapter(mVideoAdapter);
        mVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long rowId)
			{
				// Plays only when a TV is bound and it supports feature 0; a bound but unsupported
				// TV makes the tap do nothing here, and no binding shows a notice.
				if( LANTvControl.isConnectDevice() )
				{
					if( VersionCompatibility.isTvSupport( 0 ,mContext))
					{
						doOnItemClick(pos);
					}
				}
				else
				{
					if( mContext != null)
					{
						T.showCenterMessage(mContext , mContext.getResources().getString(R.string.bind_TV_notice));
					}	
				}		
			}	
		});
	}
	
	private void doOnItemClick(final int position)
    {
    	Utils.LOG(TAG, "doOnItemClick()");
    	clearOtherState();
    	// 取得播放条，并设置类型和播放文件
    	LocalMediaPlayCtrlBar.getInstance(mContext);
    	LocalMediaPlayCtrlBar.setType(mMediaType);
    	LocalMediaPlayCtrlBar.setPlayIdx(position);
    	//在界面显示的媒体文件名
    	String videoName = MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(position ).getMediaName();
    	LocalMediaPlayCtrlBar.setPlayContent(videoName);
    	// The bar is reopened only if closed, then flagged as pushing a new file and reset to zero
    	// progress before the push.
    	if (LocalMediaPlayCtrlBar.isClosed()) {
			LocalMediaPlayCtrlBar.show();
		}
    	//推送新文件标志
		LocalMediaPlayCtrlBar.setPushNewFile(true);
    	//进度和进度条置零
    	LocalMediaPlayCtrlBar.controlBarReset();
    	
    	// 检测 和 确认 本地服务器是否开启
        if( !MediaHttpServer.getInstance().isNanoHttpAlive() )  // 本地服务器已经挂掉
        {
        	Utils.LOG(TAG ,"视频第一次点击服务器挂掉了");
            
            Utils.startNanoServer(mContext);
            // After starting the server, the push waits 500 ms to give it time to come up; the
            // code does not check whether it did.
            mHandler.postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{
					 pushVideo(position);   // 启动服务器之后推送点击的视频
				}
			}, 500);
          
        }
        else
        {	
        	Utils.LOG(TAG ,"视频第一次点击服务器正常");
        	// Server already running, so push immediately.
        	pushVideo(position);   //  服务器正常就推送点击的视频
        }
      
    }
    
    /**
     *  清除其它播放状态
     */
    private void clearOtherState(){
    	// 取消音乐播放状态
    	if( ChApplication.musicPlayingPos != -1 ){
    		// -1 in musicPlayingPos means no song row is marked as playing; any other value turns
    		// the music playing icon off.
    		LocalMediaPlayCtrlBar.setMusicPlayingIconOff();
    	}
    }
	
    private void pushVideo( final int position )
    {
    	Utils.LOG(TAG, "pushVideo()  position:  " + position);
    	// Without a known TV address nothing is pushed; only a log line records it.
    	if( TvBaceInfo.getTvIp( ) != null)
    	{
    		Utils.LOG(TAG ,"执行了视频点击");
    		// Address lookup and the push run off the UI thread.
    		new Thread() 
            {
    			@Override
    			public void run() 
    			{
    				String ip = Utils.getWifiIpAddress(mContext);
    				if (ip.equals("0.0.0.0"))  // wifi ip 无效
    				{
    					ip = Utils.getLocalIpAddress();
    					if (!ip.equals("0.0.0.0"))  // eth0 ip 有效
    					{											
    	    				MediaHttpServer.getInstance().updateIp(ip);
    					}								
    				}
    				else {
    					MediaHttpServer.getInstance().updateIp(ip);
    				}
    				Utils.LOG(TAG, "手机ip地址：" + ip);
    				
    				if( !ip.equals("0.0.0.0"))
    				{
    					// The same token is stored in the play bar and embedded in the URI sent to
    					// the TV.
    					int videoSendToken = LocalMediaPlayCtrlBar.getVideoRandom();  // 获得随机token
                    	Utils.LOG(TAG, "videoSendToken: " + videoSendToken);
                    	LocalMediaPlayCtrlBar.setVideoSendToken(videoSendToken);
    					String uri = Utils.makeUriFromPath( position ,mMediaType,
    							ip, MediaHttpServer.getInstance().getHttpServerPort(), videoSendToken);   
    		    		MediaIppSet.getInstance().setURI(uri,null ,null, 0);  
    				}
    				else if( MyMediaActivity.mHandler != null )   // 获取不到手机IP，弹出提示
    				{
    					// No usable phone address: the media activity is told through its handler,
    					// if it still exists.
    					MyMediaActivity.mHandler.sendEmptyMessage(514);
    				}
    			}    		
            }.start();
    	}
    	else{
    		Utils.LOG(TAG ,"未获取到电视ip");
    	}
    	
    }	
	
	/**
	 * Visibility is decided by MediaLocalSet's count, not videoNum; the adapter is notified only
	 * when isUpdate is true and there are videos.
	 */
	public void listViewUpdate(final boolean isUpdate)
	{
		// 显示或隐藏控件
		if( MediaLocalSet.getInstance().getMediaLocalNumber(mMediaType) != 0 )
		{
			showVideoView(R.id.video_content_view, true);
			showVideoView(R.id.video_empty_view, false);
			if( isUpdate && mVideoAdapter != null){
				mVideoAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			showVideoView(R.id.video_content_view, false);
			showVideoView(R.id.video_empty_view, true);
		}
	}
	
	
	/**
	 * Does nothing if the layout is not inflated yet or the id is not in it.
	 */
	private void showVideoView( int id, boolean show )
	{
		if( mVideoView != null )
		{
			View view = (View) mVideoView.findViewById(id);
			if( view != null )
			{
				view.setVisibility( show ? View.VISIBLE : View.GONE );
			}
		}
	}
	
	public class VideoAdapter extends BaseAdapter{

		public VideoAdapter(Context context) {
		}

		@Override
		public int getCount(){
			// Items are looked up by position in MediaLocalSet, so if that set holds fewer entries
			// than videoNum, getView's catch absorbs the out-of-range lookup.
			return videoNum;
		}

		@Override
		public Object getItem( int pos) {
			return MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(  pos );
		}

		@Override
		public long getItemId( int pos ) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) 
		{	
			VideoListViewHolder holder = null;
			// Recycled rows reuse their holder; new rows are inflated and tagged with one.
			if(convertView == null)
			{
				holder = new VideoListViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.video_listview_item, null);
				holder.ivVideoIcon = (ImageView) convertView.findViewById(R.id.videoPicture);
				holder.tvVideoName = (TextView) convertView.findViewById(R.id.videoNameTextView);
				holder.tvVideoTotalTime = (TextView) convertView.findViewById(R.id.videoTotalTimeTextView);
		        holder.ivPlayingIcon = (ImageView) convertView.findViewById(R.id.videoIsPlaying);
		        convertView.setTag(holder);
			}
			else
			{
				holder = (VideoListViewHolder) convertView.getTag();
			}
			
			// One downloader is created lazily and shared by all rows.
			if(mDownloader == null){
				mDownloader = new ImageDownloader();
			}
			
			try
			{
				if( bRefresh )
				{
					final String videoName = MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get( pos).getMediaName();
					// The icon is tagged with the video name so the async callback can find the
					// row still showing that video; a recycled row gets a new tag.
					holder.ivVideoIcon.setTag(videoName);	
					holder.ivVideoIcon.setImageResource( R.drawable.local_video_icon );		
					holder.ivVideoIcon.setBackgroundColor(Color.rgb(220, 220, 220));
					holder.tvVideoName.setText(videoName);
					holder.tvVideoTotalTime.setText(MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get( pos).getMediaTotalTime());
					long videoId = MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get( pos).getMediaId();                   
			
					if ( mDownloader != null) {
						mDownloader.imageDownload(videoName, videoId, holder.ivVideoIcon, "/iSmartSC/Thumbnails",
								VideoFragment.this.getActivity(), 
								new OnImageDownload()
								{
									@Override
									public void onDownloadSucc( Bitmap bitmap, String c_url, ImageView mimageView) 
									{
										// If the row now shows another video, no view carries this
										// tag and the bitmap is dropped.
										ImageView vimageView = (ImageView) mVideoListView.findViewWithTag(c_url);
										if (vimageView != null) 
										{
											if (vimageView.getTag().equals(c_url)) {
												vimageView.setImageBitmap(bitmap);
											}
										}
									}
								});
					}
					
					// The playing marker follows ChApplication.videoPlayingPos, so a REFRESH_VIEW
					// redraw moves it.
					if(ChApplication.videoPlayingPos == pos)
					{
						holder.ivPlayingIcon.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.ivPlayingIcon.setVisibility(View.GONE);
					}
				}
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (Exception e ) {
				e.printStackTrace();
			}
			return convertView;
		}	
		// 视图容器
		final class VideoListViewHolder 
		{
			private ImageView ivVideoIcon;
	        private TextView tvVideoName;
	        private TextView tvVideoTotalTime;
	        private ImageView ivPlayingIcon;
		}
		
	}
	
	/**
	 * Holds the fragment weakly; messages are ignored once it is collected or its activity is
	 * finishing.
	 */
	private static class VideoFragHandler extends Handler
	{
		WeakReference<VideoFragment>  mVideoFrag;
		VideoFragHandler( VideoFragment videoFrag )
		{
			mVideoFrag = new WeakReference<VideoFragment>( videoFrag );
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			final VideoFragment videoFrag = mVideoFrag.get();
			if( videoFrag != null && videoFrag.getActivity() != null )
			{
				if (videoFrag.getActivity().isFinishing() == false )
				{	
					switch ( msg.what )
					{
						case EVENT_VIDEO_LISTVIEW_UPDATE:
							Utils.LOG(TAG, "视频搜索完毕");
							
							// The count and refresh flag are set only in the dismiss callback, so
							// the list stays empty until the loading dialog goes away; 1600 is
							// passed to DialogManger as the delay.
							DialogManger.getInstance().delayCallBack(1600,new ChDialog.IDialogCallBack() {
									
									@Override
									public void onDialogShowEvent() {
									}
									
									@Override
									public void onDialogDismissEvent() {
                                        
									    if( videoFrag != null)
										{
											bRefresh = true;
											//得到视频个数
											videoNum = MediaLocalSet.getInstance().getMediaLocalNumber( 2 );
											Utils.LOG(TAG, "视频个数：" + videoNum);
											// 刷新视频列表
											Utils.LOG(TAG, "刷新视频列表");
											videoFrag.listViewUpdate( true );
									    }	
									}
							});
							break;
						case REFRESH_VIEW:
						        Utils.LOG(TAG, "REFRESH_VIEW");
			                    // Redraws rows with current data without recounting videos.
			                    if( videoFrag.mVideoAdapter != null){
			                        videoFrag.mVideoAdapter.notifyDataSetChanged();
			                    }
			                    break;
						default :
							break;
					}
				}
			}	
		}
	}
	
}
