/*
 * Shows a full-screen pager and a bottom thumbnail wheel for the local image list, and keeps a
 * connected TV showing the same picture. Selecting a thumbnail or a page updates mPlayIndex, the
 * page counter and both widgets, then queues a debounced push. The push is carried out on the
 * background HandlerThread, which sends the current image and its two neighbours to MediaIppSet.
 * Pager drag offsets are turned into move messages on that same thread so the TV image follows the
 * finger. Thumbnails and full images come first from the shared memory cache, then from the
 * thumbnail folder, and last from AsyncTasks that decode the file and are tracked in two sets so
 * they can be cancelled on fling or destroy.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ChActivity;
import com.syvovio.mscreensynergy.widget.TosAdapterView;
import com.syvovio.mscreensynergy.widget.TosGallery;
import com.syvovio.mscreensynergy.widget.WheelView;
import com.syvovio.scmscreensynergy.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 图片预览界面
 */
public class MediaImageActivity extends ChActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

	private static final String TAG = "localMedia MediaImageActivity";
	public static final String EXTRA_IMAGE = "extra_image";
	
	/**
	 * Event codes are offsets from this base; the public ones double as message "what" values for
	 * mHandler and the push thread handler.
	 */
	private static final int EVENT_BASE = 800;
	public static final int EVENT_TV_REMOTE_BACK =(EVENT_BASE + 8);
	//推送新的图片
	public static final int PUSH_NEW_FILE =(EVENT_BASE + 9);
	//图片移动的消息
	public static final int IMAGE_HOR_MOVE =(EVENT_BASE + 10);
	public static final int IMAGE_HOR_SCROLL_TO_PRE_POSITION = (EVENT_BASE + 11);
	public static final int EVENT_PHONE_IP_NULL = EVENT_BASE + 14;
	public static final int EVENT_DMR_GONE = EVENT_BASE + 16;
	public static final int SHOW_CONNECT_TV = EVENT_BASE + 17;
	
	/**
	 * Operation code passed as the first argument to MediaIppSet.imgOpt for both drag moves and
	 * the snap-back with offset 0.
	 */
	private final int IMAGE_H_MOVE = 5394;

	private RelativeLayout returnLayout = null;
	private ImageButton returnImgBtn = null;
	private TextView pageNumTextView = null;
	/**
	 * Comes from MediaLocalSet type 1 and bounds the adapter count, the page counter and every
	 * neighbour index check below.
	 */
	private int mImageNum = -1;
	/**
	 * Stays -1 when the intent carries no EXTRA_IMAGE; in that case no initial page is set and no
	 * push is made.
	 */
	private int mPlayIndex = -1;
	private ViewPager viewPager;
	private ViewPagerAdapter pageAdapter;
	private WheelView smallGallery;
	
	//大图和小图滑动时，定下是由于哪个引起的timer
	private boolean isPageChanged = false;
	//用于判断大图预览页是否在滑动，如果在滑动则不需要发送推送消息
	private boolean isScrolling =false;
	/**
	 * Pixel offset from the previous onPageScrolled call, used to find the drag direction and step
	 * size.
	 */
	private int lastValue = -1;
	
	/**
	 * Public and static so other classes can post close and notice events; it is nulled in
	 * onDestroy, so senders must check it first.
	 */
	public static Handler mHandler = null;
	private HorizontalScrollViewAdapter horiScrolViewAdapter = null;
	
	//记录下载任务的集合
	private Set<BigPictureLoadTask> loadCollection = null;
	/**
	 * Running thumbnail tasks; each task removes itself in onPostExecute, and onEndFling cancels
	 * and clears the whole set before loading a new window.
	 */
	private Set<SmallPicDownloadTask> taskCollection = null;
	private List<String> paths = new ArrayList<String>();
	
	//当前显示的图片位置
	private int currentIndex = 0;
	/**
	 * Debounce token: each pushNewFile call bumps it, and only the delayed runnable holding the
	 * latest value may send.
	 */
	private int waitingCount = 0;
	/**
	 * Static because its handler must stay reachable from the callbacks; it is created in onCreate
	 * and quit in onDestroy.
	 */
	private static MyPicPushThread imgPushThread = null;
	private static Handler imgPushThreadHandler = null;
	/**
	 * Set when the TV side asked to close, so onDestroy skips calling stop back on MediaIppSet.
	 */
	private boolean bRemoteSendStopMsg = false;
	private Context mContext = null;
	private int screenWidth = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Utils.LOG(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_details);
		long st1 = System.currentTimeMillis();
		mPlayIndex = getIntent().getIntExtra(EXTRA_IMAGE, -1);
		screenWidth = PhoneBaceInfo.getPhoneScreenWidth();
		// Both the count and the path list are logged, because the pager relies on mImageNum while
		// lookups index into paths.
		mImageNum = MediaLocalSet.getInstance().getMediaLocalNumber(1);
		paths = MediaLocalSet.getInstance().getMediaPathList();
		Utils.LOG(TAG, "图片个数：  " + mImageNum);
		Utils.LOG(TAG, "路径列表个数：  " + paths.size());
		loadCollection = new HashSet<BigPictureLoadTask>();
		loadCollection.clear();
		taskCollection = new HashSet<SmallPicDownloadTask>();
		taskCollection.clear();
		// The handler is created before any push can run, since pushPic may post
		// EVENT_PHONE_IP_NULL to it.
		initHandler();
		
		returnLayout = (RelativeLayout) findViewById(R.id.picScanReturnLayout);
		returnLayout.setOnClickListener(this);
		returnImgBtn = (ImageButton) findViewById(R.id.picScanReturnBtn);
		returnImgBtn.setOnClickListener(this);
		pageNumTextView = (TextView) findViewById(R.id.typeNameTextView);
		pageNumTextView.setText((mPlayIndex + 1) + "/" + mImageNum);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pageAdapter = new ViewPagerAdapter();
		viewPager.setAdapter(pageAdapter);
		viewPager.setPageMargin(20);
		// Keeps one page on each side alive, which matches GetBitmap decoding full images only
		// within one index of mPlayIndex.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(MediaImageActivity.this);
		//取消预览页的滑动功能，统一在底下小图预览页切换图片
		viewPager.setEnabled(false);
		if (mPlayIndex != -1) {
			viewPager.setCurrentItem(mPlayIndex);
		}
		initWheel();
		mContext = MediaImageActivity.this;
		imgPushThread = new MyPicPushThread("myPicPushHanler");
		imgPushThread.start();
		// Binding the handler to the thread's looper with the thread as callback makes all push
		// and move messages run one at a time, off the UI thread.
		imgPushThreadHandler = new Handler(imgPushThread.getLooper(),imgPushThread);
		//加载小图库中当前项附近的五张图片
		showFivePicInSmallGalley(mPlayIndex);
		long et1 = System.currentTimeMillis();
		Utils.LOG(TAG, "图片预览Activity启动用时：" + (et1 - st1));
		//已连接电视时推送当前图片
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pushPic reads files and talks to the TV, so the first push runs on a plain
				// thread rather than in onCreate.
				if (LANTvControl.isConnectDevice() && mPlayIndex != -1) {
					pushPic(mPlayIndex);
				}
			}
		}).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils.LOG(TAG, "onDestroy()");
		//遥控端已发送关闭消息时不需要再stop
		if (!bRemoteSendStopMsg) {
			// Passing false tells the TV-side session to stop because this screen is closing
			// locally.
			MediaIppSet.getInstance().stop(false);
		}
		if(mHandler != null){
			mHandler = null;
		}
		
		//取消所有正在下载的任务
		cancelScanPicDownTask();
		// cancel(false) lets a running decode finish, but AsyncTask then skips onPostExecute, so a
		// cancelled task never touches a view.
		cancelViewpagerDownTask();
		
		try {
			// Quitting the looper stops handling of any queued push or move messages.
			imgPushThread.quit();
		} catch (Exception e) {
			e.printStackTrace();
		}	
		if (viewPager != null) {
			viewPager.setAdapter(null);
		}
		if (pageAdapter != null) {
			pageAdapter = null;
		}
	}
	
	/**
	 * Sets up the thumbnail wheel as a non-cycling list of the same paths, starts it at
	 * mPlayIndex, and makes currentIndex and mPlayIndex agree at the start.
	 */
	private void initWheel() {
		smallGallery = (WheelView) findViewById(R.id.wheel1);
		//设置不循环滑动
		smallGallery.setScrollCycle(false);
		horiScrolViewAdapter = new HorizontalScrollViewAdapter(MediaImageActivity.this,paths);
		smallGallery.setAdapter(horiScrolViewAdapter);
		smallGallery.setOnEndFlingListener(mListener);
		smallGallery.setOrientation(1);
		smallGallery.setSelection(mPlayIndex);
		currentIndex = mPlayIndex;
		smallGallery.setOnItemClickListener(new TosAdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(TosAdapterView<?> parent, View view,
					int position, long id) {
				// A tap moves the pager to the same index; the resulting onPageSelected sees
				// mPlayIndex already equal and does nothing, so only this branch pushes.
				mPlayIndex = position;
				smallGallery.setSelection(mPlayIndex);
				currentIndex = mPlayIndex;
				viewPager.setCurrentItem(mPlayIndex);
				// Refreshing the adapter makes the pager rebuild its pages for the new position.
				pageAdapter.notifyDataSetChanged();
				pageNumTextView.setText((mPlayIndex + 1) + "/" + mImageNum);
				if (LANTvControl.isConnectDevice()) {
					pushNewFile(mPlayIndex);
					Utils.LOG(TAG, "点击后position= " + position);
				}else {
					try {
						if (mContext != null) {
							T.showCenterMessage(mContext,mContext.getResources().getString(
									R.string.bind_TV_notice));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Chooses the first index of a five-thumbnail window around idx, clamped at both ends; e.g.
	 * with 20 images, idx 7 gives 5 (loads 5 to 9), idx 1 gives 0, idx 19 gives 17 (loads 17 to 19
	 * because the loop stops at mImageNum).
	 */
	private void showFivePicInSmallGalley(int idx){
		int holdLeft = 0;
		if (idx <= 2) {
			holdLeft = 0;
		}else if (idx >= (mImageNum - 2)) {
			holdLeft = mImageNum - 3;
		}else{
			holdLeft = idx - 2;
		}
		loadSmalBitmaps(holdLeft,5);
	}
	
	/**
	 * Runs on the UI thread and turns status events into a close or a centered notice; every
	 * notice path guards mContext and catches resource errors.
	 */
	private void initHandler(){
		
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case EVENT_TV_REMOTE_BACK:
					Utils.LOG(TAG, "接收到关闭消息");
					bRemoteSendStopMsg = true;	
					// Closing here leads to onDestroy, which reads bRemoteSendStopMsg to skip the
					// local stop.
					finish();
					break;					
				case EVENT_PHONE_IP_NULL:
					try {
						if (mContext != null) {
							T.showCenterMessage(mContext,mContext.getResources().getString(
									R.string.ip_address_null));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case EVENT_DMR_GONE:
					try {
						if (mContext != null) {
							T.showCenterMessage(mContext,mContext.getResources().getString(
									R.string.dmr_not_found));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case SHOW_CONNECT_TV:
					try {
						if (mContext != null) {
							T.showCenterMessage(mContext, mContext
									.getResources().getString(R.string.bind_TV_notice));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				default:
					break;
				}
			};
		};
	}
	
	/**
	 * Drag start marks scrolling and clears isPageChanged; when the pager goes idle, the thumbnail
	 * window is reloaded, and if no page change happened during the gesture the TV is told to snap
	 * the image back to offset 0.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		Utils.LOG(TAG, "onPageScrollStateChanged() state: " + state);
		switch (state) {
		// mPlayIndex is already updated by onPageSelected when a page change happened, so the
		// window is centred on the final page.
		case ViewPager.SCROLL_STATE_IDLE:
			checkVisibility(mPlayIndex);
			horiScrolViewAdapter.notifyDataSetChanged();
			isScrolling = false;
			if (!isPageChanged) {
				if (imgPushThreadHandler != null) {
					imgPushThreadHandler.sendEmptyMessage(IMAGE_HOR_SCROLL_TO_PRE_POSITION);
				}
			}
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			isScrolling = true;
			isPageChanged = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			isScrolling = false;
			break;
		default:
			break;
		}
	}

	/**
	 * While a finger drags, each change in pixel offset is turned into a step value sent to the
	 * push thread; lastValue is updated on every call so the next delta is measured from here.
	 */
	@Override
	public void onPageScrolled(int position, float offset,
			int offsetPixels) {
		Utils.LOG(TAG, "onPageScrolled()");
		if (isScrolling) {
			// The two branches differ only in direction, and the sign of the delta carries it;
			// offsets of 5 percent or less are ignored to filter tiny jitter.
			if (lastValue > offsetPixels && offset > 0.05f) {
				int move = offsetPixels - lastValue;
				// Integer division of screen width by the pixel delta; e.g. width 1080 with delta
				// 36 gives 30, and delta -36 gives -30; the delta is never zero here because both
				// branches require a strict change.
				move = screenWidth / move;
				if (imgPushThreadHandler != null) {
					Message msg = new Message();
					msg.what = IMAGE_HOR_MOVE;
					msg.arg1 = move;
					imgPushThreadHandler.sendMessage(msg);
				}
			} else if (lastValue < offsetPixels && offset > 0.05f) {
				int move = offsetPixels - lastValue;
				move = screenWidth / move;
				if (imgPushThreadHandler != null) {
					Message msg = new Message();
					msg.what = IMAGE_HOR_MOVE;
					msg.arg1 = move;
					imgPushThreadHandler.sendMessage(msg);
				}
			}
		}
		lastValue = offsetPixels;
	}

	/**
	 * Fires for drags and for programmatic setCurrentItem; the equality check makes the
	 * thumbnail-tap path a no-op here, avoiding a second push.
	 */
	@Override
	public void onPageSelected(int position) {
		Utils.LOG(TAG, "onPageSelected(),position=" + position);
		// isPageChanged tells onPageScrollStateChanged not to send the snap-back message for this
		// gesture.
		if (mPlayIndex != position) {
			isPageChanged = true;
			mPlayIndex = position;
			pageNumTextView.setText((mPlayIndex + 1) + "/" + mImageNum);
			smallGallery.setSelection(mPlayIndex);
			currentIndex = mPlayIndex;
			if (LANTvControl.isConnectDevice()) {
				pushNewFile(mPlayIndex);
				Utils.LOG(TAG, "点击后position= " + position);
			} else {
				try {
					T.showCenterMessage(MediaImageActivity.this, getResources().getString(
							R.string.bind_TV_notice));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	/**
	 * Serial worker for TV-side commands; handleMessage always returns true, so no other handler
	 * processes these messages.
	 */
	private class MyPicPushThread extends HandlerThread  implements Handler.Callback{
		
		public MyPicPushThread(String name) {
			super(name);
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case PUSH_NEW_FILE:
				int position = msg.arg1;
				Utils.LOG(TAG, "接收到推送图片消息，位置： " + position);
				// The index and scroll flag are read again on this thread, so a push queued for a
				// page the user has already left is dropped.
				int posi = mPlayIndex;
				boolean isScroll = isScrolling;
				if (position == posi && !isScroll) {
					Utils.LOG(TAG, "位置相同： 发送过来的位置   "+ position + "当前位置   " + posi);
					pushPic(position);
				}
				break;
			case IMAGE_HOR_MOVE:
				int imgOffsetX = msg.arg1;
				// A step of exactly 1 arises when the delta is between half and a whole screen
				// width, and is not sent.
				if (imgOffsetX != 1) {
					Utils.LOG(TAG, "接收到图片滑动消息，偏移量： " + imgOffsetX);
					MediaIppSet.getInstance().imgOpt(IMAGE_H_MOVE, imgOffsetX);
				}
				break;
			case IMAGE_HOR_SCROLL_TO_PRE_POSITION:
				Utils.LOG(TAG, "接收到图片回滑消息");
				// Offset 0 after an idle state without a page change puts the TV image back in
				// place.
				MediaIppSet.getInstance().imgOpt(IMAGE_H_MOVE, 0);
				break;
			default:
				break;
			}
			return true;
		}
	}
	
	//发送新推送
	private void pushNewFile(final int position) {
		// Debounces pushes by 300 ms; the Handler is built on the calling thread's looper, which
		// is the UI thread for both callers, so the runnable reads waitingCount on the same thread
		// that writes it.
		Utils.LOG(TAG, "pushNewFile(int)  位置： " + position);
		// Rapid selections each increment the counter; when an older runnable fires, it sees a
		// larger counter and only logs.
		waitingCount++;
		final int number = waitingCount;
		final int currentPageIndex = mPlayIndex;
		final boolean isPageScrolling = isScrolling;
		// The position, page index and scroll flag are captured at call time, and the push thread
		// checks them again against live values.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
					// Example: taps at 0 ms and 100 ms set the counter to 1 and 2; the first
					// runnable at 300 ms sees 1 not equal to 2 and drops, and the second one
					// sends.
					if (number == waitingCount) {
						if (position == currentPageIndex && !isPageScrolling) {
							if (imgPushThreadHandler != null) {
								Message msg = new Message();
								msg.what = PUSH_NEW_FILE;
								msg.arg1 = position;
								imgPushThreadHandler.sendMessage(msg);
							}
						}
					} else {
						Utils.LOG(TAG, "300ms内有新的过来");
					}
			}
		}, 300);
	}
	
	/**
	 * Resolves the phone address, keeps the HTTP server's address current, and then sends the
	 * current image, then the previous one, then the next one, each with its URL and a small JPEG
	 * preview.
	 */
	private void pushPic(int pos) {
		Utils.LOG(TAG, "pushPic()  位置： " + pos);
		String phoneIpAddre = Utils.getWifiIpAddress(mContext);
		int port = MediaHttpServer.getInstance().getHttpServerPort();
		// When the Wi-Fi address is all zeros, the fallback local address is tried, and the server
		// is updated only if that one is usable.
		if (phoneIpAddre.equals("0.0.0.0")) {
			phoneIpAddre = Utils.getLocalIpAddress();
			if (!phoneIpAddre.equals("0.0.0.0")) {
				MediaHttpServer.getInstance().updateIp(phoneIpAddre);
			}
		} else {
			MediaHttpServer.getInstance().updateIp(phoneIpAddre);
		}
		Utils.LOG(TAG, "手机ip地址：" + phoneIpAddre);
		// With no usable address, nothing is sent and the UI shows the IP notice through mHandler.
		if (phoneIpAddre != null && !phoneIpAddre.equals("0.0.0.0")) {
			int curPos = mPlayIndex;
			// mPlayIndex is rechecked before each of the three sends, so a selection change in
			// between stops the remaining sends for the old position.
			if (curPos == pos) {
				String fileUrl = Utils.makeUriFromPath(pos,
						1,
						phoneIpAddre, port, 0);// 大图的url
				byte[] data = getImageByte(pos);
				int bigImageAngle = Utils.getImageOrientation(MediaLocalSet
						.getInstance()
						.getMediaLocalSet(1).get(pos)
						.getMediaPath()) / 10;// 大图的角度
				// The current image carries its orientation divided by 10; the neighbours are sent
				// with the fixed values 100 and 200 in that argument.
				MediaIppSet.getInstance().setURI(fileUrl, "", data,
						bigImageAngle);
			}
			int curPosi = mPlayIndex;
			if (curPosi == pos ) {
				if (pos - 1 >= 0) {
					String fileUrl = Utils.makeUriFromPath(pos - 1,
							1, phoneIpAddre, port, 0);
					byte[] data = getImageByte(pos - 1);
					MediaIppSet.getInstance().setURI(fileUrl, "", data, 100);
				}
			}
			int curPosition = mPlayIndex;
			if (curPosition == pos) {
				if (pos + 1 < mImageNum) {
					String fileUrl = Utils.makeUriFromPath(pos + 1,
							1, phoneIpAddre, port, 0);
					byte[] data = getImageByte(pos + 1);
					MediaIppSet.getInstance().setURI(fileUrl, "", data, 200);
				}
			}
		} else {
			if (mHandler != null) {
				mHandler.sendEmptyMessage(EVENT_PHONE_IP_NULL);
			}
		}
	}
	
	/**
	 * Builds JPEG bytes for a preview of image idx: memory cache, then the thumbnail file, then a
	 * sampled 200x100 decode with EXIF rotation; anything too large or missing is replaced by the
	 * default cover.
	 */
	private byte[] getImageByte(int idx) {
		Utils.LOG(TAG, "getImageByte(int)  idx: " + idx);
		ByteArrayOutputStream out = null;
		// A one-byte array is returned if even the default cover cannot be encoded.
		byte[] b = new byte[1];
		Bitmap bp = null;
		String photoName = null;
		if (paths != null && paths.size() > 0) {
			photoName = paths.get(idx);
		}
		if (photoName != null && !photoName.equals("")) {
			String fileName = Util.getInstance().getImageName(photoName);
			bp = ScannerImageLoader.getInstance().getBitmapFromMemoryCache(
					photoName);
			// A thumbnail read from file is put in the shared cache, so later calls and the wheel
			// reuse it.
			if (bp == null) {
				bp = Util
						.getInstance()
						.getBitmapFromFile(this, fileName,
								"/iSmartSC/Thumbnails");
				if (bp != null) {
					ScannerImageLoader.getInstance().addBitmapToMemoryCache(photoName, bp);
				} else {
					// This fallback is not cached; only the rotation is applied to it.
					bp = ImageResizer.decodeSampledBitmapFromFile(
							photoName, 200, 100);
					int degree = Utils.getImageOrientation(photoName);// 图片旋转角度
					if (degree != 0 && bp != null) {
						Matrix m = new Matrix();
						m.setRotate(degree);
						bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(),
								bp.getHeight(), m, true);
					}
				}
			}
			if (bp != null) {
				out = new ByteArrayOutputStream();
				bp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				Utils.LOG(TAG, "缩略图大小： " + out.size());
				// Previews over 51,200 bytes are discarded here, and the bp == null branch below
				// substitutes the default cover.
				if (out.size() > 50*1024) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					out = null;
					bp = null;
				}
			}
		}
		// A NullPointerException from a failed resource decode is caught, leaving out holding
		// whatever was written.
		if (bp == null) {
			try {
				out = new ByteArrayOutputStream();
				bp = BitmapFactory.decodeResource(getResources(),
						R.drawable.media_def_cover_image);
				bp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		if (out != null) {
			b = out.toByteArray();
		}
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
		
	/**
	 * Decodes path i sampled to width by height and rotates it by its orientation; returns null on
	 * decode failure or out-of-memory. It is synchronized, so the two task types decode one at a
	 * time.
	 */
	private synchronized Bitmap GetBitmap(int i, int width, int height) {
		Utils.LOG(TAG, "GetBitmap() " + width + ":" + height);
		Bitmap bmp = null;
		// Width 720 is only used by BigPictureLoadTask, so thumbnail requests always decode while
		// full images decode only for the current page and its direct neighbours; a farther page
		// returns null.
		if (Math.abs((i - mPlayIndex)) < 2 || width != 720 ) {
			String fileName = paths.get(i);
			int degree = Utils.getImageOrientation(fileName);
			try {
				bmp = ImageResizer.decodeSampledBitmapFromFile(fileName, width, height);
				if (degree != 0 && bmp != null) {
					Matrix m = new Matrix();
					m.setRotate(degree);
					bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),bmp.getHeight(), m, true);
				}
			} catch (OutOfMemoryError e){
				Utils.LOG(TAG, "旋转图片内存溢出啦");
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return bmp;
	}
	
	/**
	 * Cancels full-image tasks without interrupting them; called from onDestroy.
	 */
	public void cancelViewpagerDownTask() {
		Utils.LOG(TAG, "cancelViewpagerDownTask()");
		if (loadCollection != null && loadCollection.size() > 0) {
			for (BigPictureLoadTask task : loadCollection) {
				task.cancel(false);
			}
		}
	}
	
	public void cancelScanPicDownTask(){
		Utils.LOG(TAG, "cancelScanPicDownTask()");
		if (taskCollection != null && taskCollection.size() > 0) {
			for (SmallPicDownloadTask task : taskCollection) {
				task.cancel(false);
			}
		}
	}
	
	//加载小图
	private void loadSmalBitmaps(int start, int visibleItemCount) {
		// Fills thumbnails start to start plus count minus one, capped at mImageNum: cache hit or
		// thumbnail file goes straight to the view tagged with the path, otherwise a
		// SmallPicDownloadTask is started and tracked.
		Utils.LOG(TAG, "loadSmalBitmaps()");
		try {
			// A view is found by its path tag only if the wheel currently shows it; otherwise the
			// bitmap just stays in the cache for the adapter.
			for (int i = start; i < (start + visibleItemCount) && i < mImageNum; i++) {
				String imageUrl = null;
				if (paths != null) {
					imageUrl = paths.get(i);
				}
				if (!(imageUrl.equals("")) && imageUrl != null) {
					String fileName = Util.getInstance().getImageName(imageUrl);
					Bitmap bitmap = ScannerImageLoader.getInstance().getBitmapFromMemoryCache(imageUrl);
					if (bitmap != null) {
						ImageView iv = (ImageView) smallGallery.findViewWithTag(imageUrl);
						if (iv != null) {
							iv.setImageBitmap(bitmap);
						}
					} else {
						bitmap = Util.getInstance().getBitmapFromFile(this, fileName, "/iSmartSC/Thumbnails");
						if (bitmap != null) {
							ScannerImageLoader.getInstance().addBitmapToMemoryCache(imageUrl, bitmap);
							ImageView iv = (ImageView) smallGallery.findViewWithTag(imageUrl);
							if (iv != null) {
								iv.setImageBitmap(bitmap);
							}
						}else {
							// Thumbnail tasks run on AsyncTask's default executor, and each one
							// writes its result to the file and the cache for later calls.
							if (imageUrl != null) {
								SmallPicDownloadTask task = new SmallPicDownloadTask();
								taskCollection.add(task);
								task.execute(i);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//加载大图
	private void loadBigBitmaps(int i) {
		// Shows any cached or on-disk thumbnail for page i at once, then always starts a full-size
		// BigPictureLoadTask that replaces it.
		Utils.LOG(TAG, "loadBigBitmaps() i: " + i);
		try {
			String imageUrl = null;
			if (paths != null) {
				imageUrl = paths.get(i);
			}
			if (!(imageUrl.equals("")) && imageUrl != null) {
				String fileName = Util.getInstance().getImageName(imageUrl);
				Bitmap bitmap = ScannerImageLoader.getInstance().getBitmapFromMemoryCache(imageUrl);
				if (bitmap != null) {
					ImageView iv = (ImageView) viewPager.findViewWithTag(imageUrl);
					Utils.LOG(TAG, "大图imageView：" + iv);
					if (iv != null) {
						iv.setImageBitmap(bitmap);
					}
				} else {
					bitmap = Util.getInstance().getBitmapFromFile(this, fileName, "/iSmartSC/Thumbnails");
					if (bitmap != null) {
						ScannerImageLoader.getInstance().addBitmapToMemoryCache(imageUrl, bitmap);
						ImageView iv = (ImageView) viewPager.findViewWithTag(imageUrl);
						if (iv != null) {
							iv.setImageBitmap(bitmap);
						}
					} 
				}
				// The task starts even after a thumbnail hit, because the thumbnail is only a
				// placeholder.
				BigPictureLoadTask task = new BigPictureLoadTask();
				if (loadCollection != null) {
					loadCollection.add(task);
				}
				task.execute(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the five thumbnails around index, then drops cached thumbnails three and four
	 * positions away on each side, just outside that window.
	 */
	public void checkVisibility(int index) {
		showFivePicInSmallGalley(index);
		delLeft(index);
		delRight(index);
	}
	
	/**
	 * For index 4 or more, evicts index-3 and index-4; e.g. index 6 evicts 3 and 2, and their
	 * visible views fall back to the default cover.
	 */
	private void delLeft(int index) {
		if (index >= 4) {
			for (int i = 0; i < 2; i++) {
				int idx1 = index - i - 3;
				String imageUrl = null;
				try {
					if (paths != null) {
						imageUrl = paths.get(idx1);
					}
					ImageView iv = (ImageView) smallGallery
							.findViewWithTag(imageUrl);
					if (imageUrl != null && !(imageUrl.equals(""))) {
						Bitmap bitmap = ScannerImageLoader.getInstance()
								.getBitmapFromMemoryCache(imageUrl);
						if (bitmap != null) {
							ScannerImageLoader.getInstance()
									.delBitmapFromMemoryCache(imageUrl);
							if (iv != null) {
								iv.setImageResource(R.drawable.media_def_cover_image);
							}
						}
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}
	
	/**
	 * Only when index+4 is still a valid position, evicts index+3 and index+4; e.g. with 20
	 * images, index 6 evicts 9 and 10.
	 */
	private void delRight(int index) {
		if (index <= mImageNum - 5) {
			for (int i = 0; i < 2; i++) {
				int idx2 = index + i + 3;
				String imageUrl = null;
				try {
					if (paths != null) {
						imageUrl = paths.get(idx2);
					}
					ImageView iv = (ImageView) smallGallery
							.findViewWithTag(imageUrl);
					if (imageUrl != null && !(imageUrl.equals(""))) {
						Bitmap bitmap = ScannerImageLoader.getInstance()
								.getBitmapFromMemoryCache(imageUrl);
						if (bitmap != null) {
							ScannerImageLoader.getInstance()
									.delBitmapFromMemoryCache(imageUrl);
							if (iv != null) {
								iv.setImageResource(R.drawable.media_def_cover_image);
							}
						}
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}
	
	/**
	 * Evicts the five-thumbnail window around the old position after a long fling, when
	 * checkVisibility's evictions near the new position would not reach it.
	 */
	private void delBefore( int position) {
		Utils.LOG(TAG, "delBefore()");
		for (int i = 0; i < 5; i++) {
			int idx = position + i - 2;
			// Both ends are clamped, so near the edges some indices repeat; e.g. position 1 visits
			// 0, 0, 1, 2, 3, and a repeat finds nothing left in the cache.
			if (idx <= 0) {
				idx = 0;
			}
			try {
				if (idx >= mImageNum - 1) {
					idx = mImageNum - 1;
				}
				String imageUrl = null;
				if (paths != null) {
					imageUrl = paths.get(idx);
				}
				ImageView iv = (ImageView) smallGallery
						.findViewWithTag(imageUrl);
				if (imageUrl != null && !(imageUrl.equals(""))) {
					Bitmap bitmap = ScannerImageLoader.getInstance()
							.getBitmapFromMemoryCache(imageUrl);
					if (bitmap != null) {
						ScannerImageLoader.getInstance()
								.delBitmapFromMemoryCache(imageUrl);
						if (iv != null) {
							iv.setImageResource(R.drawable.media_def_cover_image);
						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
	}
	
	/**
	 * Runs when a wheel fling stops and only acts if the settled item differs from currentIndex;
	 * the wheel moving alone does not change the pager or push to the TV.
	 */
	private TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

		@Override
		public void onEndFling(TosGallery v) {
			int pos = v.getSelectedItemPosition();
			Utils.LOG(TAG,"之前位置： currentIndex =   " + currentIndex+"当前位置： pos =   " + pos);
			
			if (currentIndex != pos) {
				// A jump of five or more leaves the old window fully outside the new one, so it is
				// cleared explicitly.
				if (Math.abs(currentIndex - pos) >= 5) {
					delBefore(currentIndex);
				}
				currentIndex = pos;
				// Pending thumbnail loads for the old window are cancelled and forgotten before
				// the new window is queued.
				cancelScanPicDownTask();
				if (taskCollection != null) {
					taskCollection.clear();
				}
				checkVisibility(currentIndex);
				horiScrolViewAdapter.notifyDataSetChanged();
				}
			}
	};
	
	/**
	 * Decodes one 266x150 thumbnail off the UI thread, stores it in the thumbnail folder and the
	 * memory cache, then sets it on the wheel view tagged with the same path.
	 */
	class SmallPicDownloadTask extends AsyncTask<Integer, Void, Bitmap> {
		private int id;

		protected Bitmap doInBackground(Integer... params) {
			Bitmap bitmap = null;
			id = params[0];
			String imageUrl = paths.get(id);
			if (imageUrl != null) {
				try {
					// The width is not 720, so GetBitmap decodes regardless of distance from the
					// current page.
					bitmap = GetBitmap(id, 266, 150);
					String fileName = Util.getInstance().getImageName(imageUrl);
					// When the save reports failure, the file entry is removed so a later read
					// does not find a bad thumbnail.
					if (!Util.getInstance().setBitmapToFile("/iSmartSC/Thumbnails", MediaImageActivity.this,fileName, bitmap)) {
						Util.getInstance().removeBitmapFromFile("/iSmartSC/Thumbnails", MediaImageActivity.this, fileName);
					}
					if (bitmap != null) {
						ScannerImageLoader.getInstance().addBitmapToMemoryCache(imageUrl, bitmap);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		}

		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			String imageUrl = paths.get(id);
			ImageView iv = (ImageView) smallGallery.findViewWithTag(imageUrl);
			if (iv != null && bitmap != null) {
				iv.setTag(R.string.image_url, imageUrl);
				iv.setImageBitmap(bitmap);
			}
			// Removal after delivery keeps taskCollection limited to tasks that are still pending.
			taskCollection.remove(this);
		}

	}
	
	/**
	 * Decodes the full 720x1280 image for a pager page, falling back to the default cover when
	 * GetBitmap returns null, e.g. for a page more than one away from the current one.
	 */
	class BigPictureLoadTask extends AsyncTask<Integer, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		private int id;

		@Override
		protected Bitmap doInBackground(Integer... params) {
			id = params[0];
			// Runs in the background, so mPlayIndex may have moved by the time GetBitmap compares
			// against it.
			Bitmap bmp = GetBitmap(id, 720, 1280);
			if (bmp == null) {
				bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.media_def_cover_image);
			}
			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			String imageUrl = paths.get(id);
			ImageView iv = (ImageView) viewPager.findViewWithTag(imageUrl);
			if (iv != null) {
				iv.setImageBitmap(result);
			}
			loadCollection.remove(this);
		}

	}
	
	/**
	 * Builds one ImageView per image, tagged with its path so that loaders can find it with
	 * findViewWithTag, and removes views when the pager drops them.
	 */
	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageNum;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its own view, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Utils.LOG(TAG, "position:  " + position);
			ImageView imageview = (ImageView) LayoutInflater
					.from(MediaImageActivity.this).inflate(
							R.layout.zoom_image_layout, null);
			String imagePath = "";
			if (paths != null) {
				imagePath = paths.get(position);
			}
			// The path tag is the only link between a page and its async loads; two identical
			// paths would share one lookup result.
			imageview.setTag(imagePath);
			container.addView(imageview);
			// The view must be added to the container before loading, or the cache-hit path would
			// not find it by tag.
			loadBigBitmaps(position);
			return imageview;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView imageView = (ImageView) object;
			container.removeView(imageView);
		}
	}
	
}
