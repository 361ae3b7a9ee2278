/*
 * Lists the phone's local music and sends a tapped track to a connected TV. onCreate clears the
 * music set, shows a loading dialog and starts a scan. When the static handler receives
 * EVENT_MUSIC_LISTVIEW_UPDATE, it sets the shared static flags bRefresh and musicNum and then
 * shows either the list or the empty view. The adapter draws rows only from those two statics. A
 * tap makes sure the HTTP media server is running, then a worker thread builds a tokenised URI
 * from the phone's IP and passes it to MediaIppSet.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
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

public class MusicFragment extends Fragment
{
	private static final String TAG = "localMedia MusicFragment";
	private View mMusicView = null;
	private ListView mMusicListView = null;
	private MusicAdapter mMusicAdapter = null;
	private Context mContext = null;
	/**
	 * Media-type key used for MediaLocalSet lookups and LocalMediaPlayCtrlBar.setType. The handler
	 * passes a literal 3 to getMediaLocalNumber, so the two values must stay equal.
	 */
	private int mMediaType = 3;
	
	/**
	 * Offsets from 700 keep these codes apart from MyMediaActivity's codes, which start at 500.
	 */
	private static final int EVENT_BASE = 700;
	
	public static final int EVENT_MUSIC_LISTVIEW_UPDATE = EVENT_BASE+10;
	public static final int REFRESH_VIEW = EVENT_BASE+11;
	public static final int EVENT_PHONE_IP_NULL = EVENT_BASE+112;
	public static final int EVENT_DMR_GONE = EVENT_BASE+115;
	
	/**
	 * Static, and shared with the adapter, which fills rows only while this is true. onCreate,
	 * onCreateView and onDestroy reset it, so a new instance shows no rows until its own scan
	 * update arrives.
	 */
	private static boolean bRefresh = false;
	/**
	 * Row count the adapter reports; it stays 0 until the scan update handler reads the set size.
	 */
	private static int musicNum = 0;
	
	/**
	 * Static so other classes can post to it. Each onCreate replaces it and onDestroy nulls it, so
	 * senders must check it for null first.
	 */
	public static Handler mHandler = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.LOG(TAG, "onCreate()");
		
		// Created before the scan is started below, so a handler is already in place while
		// scanning runs.
		mHandler = new MusicFragHandler(this);
		
		mContext = getActivity();
		bRefresh = false;
		
		// Empties the previous music entries before a new scan refills them, so no old tracks are
		// counted twice.
		MediaLocalSet.getInstance().clearMusic();
		DialogManger.getInstance().showLoadingDialog(mContext);
		MediaLocalSet.getInstance().scanLocalMusic(mContext);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		Utils.LOG(TAG, "onCreateView()");
		
		bRefresh = false;
		
		mMusicView = inflater.inflate(R.layout.fragment_layout_music, null);
		
		initMusicListView();
		return mMusicView;
	}

	public void onResume()
	{
		super.onResume();
		Utils.LOG(TAG, "onResume()");
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		Utils.LOG(TAG, "onDestroy()");
		
		bRefresh = false;
		musicNum = 0;
		if (mMusicListView != null)
		{
			mMusicListView.setAdapter(null);
		}
		if (mMusicAdapter != null)
		{
			mMusicAdapter = null;
		}
		if (mHandler != null)
		{
			mHandler = null;
		}
	}
	
	private void initMusicListView()
	{
		mMusicListView = (ListView) mMusicView.findViewById(R.id.music_content);
		mMusicAdapter = new MusicAdapter(getActivity());
		mMusicListView.setAdapter(mMusicAdapter);
		
		mMusicListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Acts only when a device is connected and VersionCompatibility.isTvSupport(0,
				// ...) passes. If connected but unsupported, the tap does nothing; if not
				// connected, the bind notice is shown.
				if (LANTvControl.isConnectDevice())
				{
					if (VersionCompatibility.isTvSupport(0, mContext))
					{
						doOnItemClick(position);
					}
				}
				else
				{
					if(mContext != null)
					{
						T.showCenterMessage(mContext, mContext.getResources().getString(
								R.string.bind_TV_notice));
					}
				}
			}
			
		});
		
	}
	
	/**
	 * Sets up the play control bar for the chosen row (type, index, title, shown, new-file flag,
	 * reset) before any push. It then sends the track straight away, or after restarting the HTTP
	 * server.
	 */
	private void doOnItemClick(final int position)
	{
		Utils.LOG(TAG, "doOnItemClick()");
		clearOtherState();
		
		LocalMediaPlayCtrlBar.getInstance(mContext);
		LocalMediaPlayCtrlBar.setType(mMediaType);
		LocalMediaPlayCtrlBar.setPlayIdx(position);
		// position indexes the same MediaLocalSet list the adapter draws, so the title matches the
		// tapped row.
		String musicName = MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(position).getMediaName();
		LocalMediaPlayCtrlBar.setPlayContent(musicName);
		if(LocalMediaPlayCtrlBar.isClosed())
		{
			LocalMediaPlayCtrlBar.show();
		}
		LocalMediaPlayCtrlBar.setPushNewFile(true);
		LocalMediaPlayCtrlBar.controlBarReset();
		
		// If the server is down, it is started and the push is delayed by 500 ms, giving the
		// server time to come up before the TV requests the URI.
		if(MediaHttpServer.getInstance().isNanoHttpAlive() == false)
		{
			Utils.LOG(TAG, "音乐第一次点击服务器挂掉了");
			Utils.startNanoServer(mContext);
			
			mHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					pushMusic(position);
				}
			}, 500L);
		}
		else
		{
			Utils.LOG(TAG, "音乐第一次点击服务器正常");
			pushMusic(position);
		}
	}
	
	/**
	 * A videoPlayingPos other than -1 means a video is marked as playing; its icon is switched off
	 * so only the music row shows as playing.
	 */
	private void clearOtherState()
	{
		if(ChApplication.videoPlayingPos != -1)
		{
			LocalMediaPlayCtrlBar.setVideoPlayingIconOff();
		}
	}
	
	/**
	 * Does nothing but log when no TV IP is known. Address lookup and URI sending run on a new
	 * thread, off the main thread.
	 */
	private void pushMusic(final int position)
	{
		Utils.LOG(TAG, "pushMusic()");
		if(TvBaceInfo.getTvIp() != null)
		{
			Utils.LOG(TAG, "执行了音乐点击");
			new Thread()
			{
				public void run()
				{
					int musicSendToken = 0;
					String musicUri = null;
					
					String ip = Utils.getWifiIpAddress(mContext);
					if(ip.equals("0.0.0.0"))
					{
						ip = Utils.getLocalIpAddress();
						if(!ip.equals("0.0.0.0"))
						{
							MediaHttpServer.getInstance().updateIp(ip);
						}
					}
					else
					{
						MediaHttpServer.getInstance().updateIp(ip);
					}
					Utils.LOG(TAG, "手机ip地址：" + ip);
					
					if(!ip.equals("0.0.0.0"))
					{
						// The same random token is stored on the control bar and embedded in the
						// URI, so the two can be matched later.
						musicSendToken = LocalMediaPlayCtrlBar.getMusicRandom();
						Utils.LOG(TAG, "musicSendToken: " + musicSendToken);
						LocalMediaPlayCtrlBar.setMusicSendToken(musicSendToken);
						
						musicUri = Utils.makeUriFromPath(position, mMediaType, ip, 
								MediaHttpServer.getInstance().getHttpServerPort(), musicSendToken);
						
						// Hands the track URI to MediaIppSet; the other three arguments are passed
						// as null, null and 0.
						MediaIppSet.getInstance().setURI(musicUri, null, null, 0);
					}
					else
					{
						// ip地址为空
						if(MyMediaActivity.mHandler != null)
						{
							// MyMediaActivity handles this event by closing the control bar if it
							// is open and showing the ip_address_null message.
							MyMediaActivity.mHandler.sendEmptyMessage(MyMediaActivity.EVENT_PHONE_IP_NULL);
						}
					}
				}
			}.start();
			
		}
		else
		{
			Utils.LOG(TAG, "未获取到电视ip");
			
		}
	}
	
	/**
	 * Holds the fragment only through a WeakReference, so a pending message cannot keep it alive.
	 * Messages are dropped once the fragment is gone or its activity is null or finishing.
	 */
	private static class MusicFragHandler extends Handler
	{
		WeakReference<MusicFragment> mMusicFrag;
		
		MusicFragHandler(MusicFragment musicFrag)
		{
			mMusicFrag = new WeakReference<MusicFragment>(musicFrag);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			final MusicFragment musicFrag = mMusicFrag.get();
			
			if(musicFrag == null || musicFrag.getActivity() == null || musicFrag.getActivity().isFinishing())
			{
				return;
			}
			
			switch(msg.what)
			{
				case EVENT_MUSIC_LISTVIEW_UPDATE:
					Utils.LOG(TAG, "音乐搜索完毕");
					
					// Passes 1600 and a callback to DialogManger.delayCallBack. Only the dismiss
					// event does work: it sets bRefresh and musicNum, then redraws the list.
					DialogManger.getInstance().delayCallBack(1600, new ChDialog.IDialogCallBack()
					{
						@Override
						public void onDialogShowEvent()
						{
						}
						
						@Override
						public void onDialogDismissEvent()
						{
							if(musicFrag != null)
							{
								bRefresh = true;
								// Literal 3 must match mMediaType; otherwise musicNum would count
								// a different list than the one getView indexes.
								musicNum = MediaLocalSet.getInstance().getMediaLocalNumber(3);
								Utils.LOG(TAG, "音乐个数：" + musicNum);
								Utils.LOG(TAG, "刷新音乐列表");
								musicFrag.listViewUpdate(true);
							}
						}
					});
					
					break;
					
				// Redraws the rows without changing musicNum, for example to move the playing icon
				// after ChApplication.musicPlayingPos changes.
				case REFRESH_VIEW:
					Utils.LOG(TAG, "REFRESH_VIEW");
					if(musicFrag.mMusicAdapter != null)
					{
						musicFrag.mMusicAdapter.notifyDataSetChanged();
					}
					break;
					
				default:
					break;
			}
		}
	}
	
	/**
	 * Chooses content or empty view from MediaLocalSet's current count, not from musicNum. It
	 * notifies the adapter only when isUpdate is true and the adapter exists.
	 */
	public void listViewUpdate(boolean isUpdate)
	{
		if(MediaLocalSet.getInstance().getMediaLocalNumber(mMediaType) != 0)
		{
			showMusicView(R.id.music_content_view, true);
			showMusicView(R.id.music_empty_view, false);
			
			if(isUpdate && mMusicAdapter != null)
			{
				mMusicAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			showMusicView(R.id.music_content_view, false);
			showMusicView(R.id.music_empty_view, true);
		}
	}
	
	/**
	 * Silently skips the change if the root view is not inflated yet or has no view with that id.
	 */
	private void showMusicView(int viewId, boolean bShow)
	{
		View v = null;
		if(mMusicView != null)
		{
			v = mMusicView.findViewById(viewId);
			if(v != null)
			{
				v.setVisibility(bShow ? View.VISIBLE : View.GONE);
			}
		}
	}
	
	/**
	 * The constructor keeps nothing; inflation uses getActivity(), and the data comes from the
	 * MediaLocalSet singleton.
	 */
	public class MusicAdapter extends BaseAdapter
	{

		public MusicAdapter(Context pContext)
		{
		}

		public int getCount()
		{
			// Returns the static musicNum, so the list shows 0 rows until the scan update sets it,
			// even if MediaLocalSet already holds tracks.
			return musicNum;
		}

		public Object getItem(int position)
		{
			return MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			MusicListViewHolder holder;
			// The holder pattern inflates and looks up the four child views only for a new row;
			// recycled rows reuse the holder stored in the view's tag.
			if (convertView == null)
			{
				holder = new MusicListViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.music_listview_item, null);

				holder.tvMusicName = (TextView) convertView
						.findViewById(R.id.musicNameTextView);
				holder.tvMusicAuthor = (TextView) convertView
						.findViewById(R.id.musicAuthorTextView);
				holder.tvMusicTotalTime = (TextView) convertView
						.findViewById(R.id.musicTotalTimeTextView);
				holder.ivPlayingIcon = (ImageView) convertView.findViewById(R.id.musicIsPlaying);
				convertView.setTag(holder);
			}
			else
			{
				holder = (MusicListViewHolder) convertView.getTag();
			}
			try
			{
				// While bRefresh is false, the row's text is left as inflated or as recycled from
				// an earlier position.
				if(bRefresh == true)
				{
					holder.tvMusicName.setText(MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(
							position).getMediaName());
					holder.tvMusicAuthor.setText(MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(
							position).getMediaAuthor());
					holder.tvMusicTotalTime.setText(MediaLocalSet.getInstance().getMediaLocalSet(mMediaType).get(
							position).getMediaTotalTime());
					// With musicPlayingPos 4, only row 4 shows the icon; every other row hides it.
					if(position == ChApplication.musicPlayingPos)
					{
						holder.ivPlayingIcon.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.ivPlayingIcon.setVisibility(View.GONE);
					}
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return convertView;
		}

		final class MusicListViewHolder
		{
			private TextView tvMusicName;
			private TextView tvMusicAuthor;
			private TextView tvMusicTotalTime;
			private ImageView ivPlayingIcon;
		}
	}
	
}
