/*
 * Shows the phone's local images in a grid whose cells are a third of the screen width, and opens
 * a preview activity for a tapped image when a TV is connected. onCreate clears the shared
 * MediaLocalSet, shows a loading dialog and starts a scan. When the static mHandler receives
 * EVENT_GRID_LOCAL_UPDATE, it waits for DialogManger's 1600 ms callback, then sets the static
 * bRefresh flag and refreshes the grid. GridAdapter reads its count and paths live from
 * MediaLocalSet and loads thumbnails through ImageLoader only once bRefresh is true. The loader is
 * paused while the fragment is hidden, and onDestroy resets the static state and closes the cache.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.ReportInfo;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ChDialog;
import com.syvovio.mscreensynergy.widget.DialogManger;
import com.syvovio.scmscreensynergy.R;

import java.lang.ref.WeakReference;

public class ImageFragment extends Fragment {

	private final static String TAG = "localMedia ImageFragment";
	private final static String IMAGE_CACHE_DIR = "thumbs_image";
	private View mImageView = null;
	private GridView mGridView = null; // 图片gridview视图
	private GridAdapter mGridAdapter = null; // gridview数据适配器
	/**
	 * Grid position of the last tapped image, passed to the preview as "extra_image".
	 */
	private int mPlayIdx = -1; // 选中的图片位置，传给预览页面
	private ImageLoader mImageLoader; // 图片加载器
	private static final int EVENT_BASE = 600; // 图片视图与DMR的消息base
	public static final int EVENT_DMR_IPP_ADDR_SUCCESS = EVENT_BASE + 10; // DMR设置地址成功
	public static final int EVENT_GRID_LOCAL_UPDATE = EVENT_BASE
			+ 11; // 图片列表数据更新
	public static final int EVENT_DMR_IPP_IMAGE_ADDR_SUCCESS = EVENT_BASE
			+ 13; // DMR设置图片地址成功
	private Animation animation = null; // 点击后动画效果
	/**
	 * Static so getImageActivityState can report it without an instance; it is false from a tap
	 * until the preview is started.
	 */
	private static boolean mIsImageActivityStarted = false; // 是否启动图片预览界面
	/**
	 * Static and nulled in onDestroy, so it is set only while a fragment instance is alive.
	 */
	public static Handler mHandler = null; // 消息handler
	private Context mContext = null;
	private int mMediaType = 1; // 媒体类型：图片
	/**
	 * Static flag read by GridAdapter.getView; cells skip thumbnail loading until the scan result
	 * has been applied.
	 */
	private static boolean bRefresh = false;// 是否需要更新ui列表
	private static int imageNum = 0; // 当前目录下的图片个数
	private int picWidth = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.LOG(TAG, "onCreate()");
		mHandler = new ImageFragHandler(this);
		mContext = getActivity();

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				mContext, IMAGE_CACHE_DIR);
		// Memory-cache share of 0.2 for the thumbnail cache kept under IMAGE_CACHE_DIR.
		cacheParams.setMemCacheSizePercent(0.2f);
		mImageLoader = new ImageLoader(mContext, mMediaType);
		mImageLoader.addImageCache(getActivity().getSupportFragmentManager(),
				cacheParams);
		// Each dimension is cut to an int before doubling, so the total is two side margins plus
		// two item spaces.
		int totalMargin = (int) getResources().getDimension(
				R.dimen.local_medium_margin_width)
				* 2 + (int) getResources().getDimension(R.dimen.grid_list_item_space) * 2;

		// Width per cell: for example, a 1080 px screen with 20 px margins and 10 px spacing gives
		// (1080 - 60) / 3 = 340 px.
		picWidth = (PhoneBaceInfo.getPhoneScreenWidth() - totalMargin) / 3;

		// Earlier results are cleared first so the new scan does not add to an old list, and the
		// loading dialog is shown before the scan starts.
		MediaLocalSet.getInstance().clearPic();
		DialogManger.getInstance().showLoadingDialog(mContext);
		MediaLocalSet.getInstance().scanLocalImage(mContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Utils.LOG(TAG, "onCreateView()");

		// A freshly created view loads no thumbnails until scan completion sets the flag again.
		bRefresh = false;
		mImageView = inflater
				.inflate(R.layout.fragment_layout_image, null);
		initImageGridView();
		return mImageView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Utils.LOG(TAG, "onResume()");
		// Re-enables the loader tasks that onPause told to exit early.
		mImageLoader.setExitTasksEarly(false);

	}

	@Override
	public void onPause() {
		super.onPause();
		Utils.LOG(TAG, "onPause()");
		mImageLoader.setExitTasksEarly(true);
		// Writes pending cache data while the fragment is paused.
		mImageLoader.flushCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utils.LOG(TAG, "onDestroy()");
		// These static fields outlive the instance, so they are reset here for the next
		// ImageFragment.
		bRefresh = false;
		imageNum = 0;
		if (null != mGridView) {
			mGridView.setAdapter(null);

		}
		if (null != mGridAdapter) {
			mGridAdapter = null;
		}
		if (null != mImageLoader) {
			mImageLoader.clearCache();
			mImageLoader.closeCache();
		}
		if (null != mHandler) {
			mHandler = null;
		}

	}

	private void initImageGridView() {
		mGridView = (GridView) mImageView
				.findViewById(R.id.image_content);
		mGridAdapter = new GridAdapter(getActivity());
		mGridView.setAdapter(mGridAdapter);
		mGridView.setSelector(new ColorDrawable(0x00000000));
		animation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.local_click);
		animation.setDuration(1000);
		mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loading pauses only during a fling and resumes in every other scroll state,
				// keeping fast scrolling free of decode work.
				if (scrollState == SCROLL_STATE_FLING) {
					mImageLoader.setPauseWork(true);
				} else {
					mImageLoader.setPauseWork(false);
				}
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long rowId) {
				// getChildAt indexes visible children; the animation of each other visible child
				// is cleared and the tapped cell is animated.
				for (int i = 0; i < parent.getCount(); i++) {
					if (i != pos && mGridView.getChildAt(i) != null) {
						mGridView.getChildAt(i).clearAnimation();
					}
					v.startAnimation(animation);
				}
				// isTvSupport returns true for every feature, so a connected TV always leads to
				// doOnItemClick; without a connection, a centred notice is shown instead.
				if (LANTvControl.isConnectDevice()) {
					if (VersionCompatibility.isTvSupport(
							VersionCompatibility.localPushIPPDMR, mContext)) {
						doOnItemClick(pos);
					}

				} else {
					if (null != mContext)
						T.showCenterMessage(mContext, mContext.getResources()
								.getString(R.string.bind_TV_notice));
				}
			}
		});
	}

	private void doOnItemClick(int position) {
		Utils.LOG(TAG, "doOnItemClick()");
		// Reset before the possible 500 ms wait, so getImageActivityState reads false until the
		// preview is actually started.
		mIsImageActivityStarted = false;
		mPlayIdx = position;
		Utils.LOG(TAG, mPlayIdx + "");
		clearOtherState();
		// If the local HTTP server is down, it is started and the preview opens 500 ms later to
		// give it time to come up, unless the screen was left meanwhile.
		if (MediaHttpServer.getInstance().isNanoHttpAlive() == false) {
			Utils.LOG(TAG, "第一次点击服务器挂掉了");
			Utils.startNanoServer(mContext);
			// 等待服务器启动后再进入预览
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Skips the preview if the fragment is detached or its activity is finishing
					// by the time the delay ends.
					if (getActivity() != null && !getActivity().isFinishing())
						start_image_activity();

				}
			}, 500);
		} else {
			Utils.LOG(TAG, "第一次点击服务器正常");
			start_image_activity();
		}
	}

	// 关闭本地媒体播放控制条
	private void clearOtherState() {
		Utils.LOG(TAG, "clearOtherState()");
		if (!LocalMediaPlayCtrlBar.isClosed())
			LocalMediaPlayCtrlBar.dismiss();
	}

	// 点击启动图片预览界面，
	private void start_image_activity() {
		Utils.LOG(TAG, "start_image_activity()");
		Intent i = new Intent(getActivity(),
				MediaImageActivity.class);
		i.putExtra("extra_image", mPlayIdx);// 默认把播放位置传过去
		startActivity(i);
		// Set once startActivity has returned, that is, once the launch has been requested.
		mIsImageActivityStarted = true;
	}

	public void gridViewUpdate(boolean isUpdate) {

		Utils.LOG(TAG, "gridViewUpdate() isUpdate: " + isUpdate);
		// Count of type 1 (images), read fresh from the shared set.
		int num = MediaLocalSet.getInstance().getMediaLocalNumber(mMediaType);

		if (num != 0) {
			showImageView(R.id.image_content_view, true);
			showImageView(R.id.image_empty_view, false);
			// With isUpdate false only visibility changes; the adapter is not told to rebind.
			if (isUpdate && mGridAdapter != null) {
				mGridAdapter.notifyDataSetChanged();
			}

		} else {
			// An empty scan swaps the grid container for the empty-state view.
			showImageView(R.id.image_content_view, false);
			showImageView(R.id.image_empty_view, true);
		}
	}

	private void showImageView(int id, boolean show) {
		// Does nothing before onCreateView has inflated the layout, or when the id is absent from
		// it.
		if (mImageView != null) {
			View view = mImageView.findViewById(id);
			if (view != null) {
				view.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		}
	}

	public static boolean getImageActivityState() {
		return mIsImageActivityStarted;
	}

	private static class ImageFragHandler extends Handler {
		/**
		 * Weak reference so a queued message does not keep a destroyed fragment in memory.
		 */
		WeakReference<ImageFragment> mImageFrag;

		ImageFragHandler(ImageFragment imageFrag) {
			this.mImageFrag = new WeakReference<ImageFragment>(imageFrag);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ImageFragment imageFrag = mImageFrag.get();

			// Messages are dropped when the fragment is gone or its activity is finishing.
			if (null != imageFrag) {
				if (imageFrag.getActivity() == null
						|| imageFrag.getActivity().isFinishing()) {

					return;
				}
			} else {
				return;
			}
			switch (msg.what) {
			case EVENT_GRID_LOCAL_UPDATE:// 加载本地图片列表数据完成后延时更新列表
				Utils.LOG(TAG, "图片搜索完毕");

				// The refresh runs in the dismiss callback rather than at once. Setting bRefresh
				// before gridViewUpdate makes the rebinding cells load their thumbnails.
				DialogManger.getInstance().delayCallBack(1600,
						new ChDialog.IDialogCallBack() {

							@Override
							public void onDialogShowEvent() {
							}

							@Override
							public void onDialogDismissEvent() {
								if (null != imageFrag) {
									bRefresh = true;
									// The literal 1 is the same image type as mMediaType.
									imageNum = MediaLocalSet.getInstance()
											.getMediaLocalNumber(1);
									Utils.LOG(TAG, "图片个数：" + imageNum);

									Utils.LOG(TAG, "搜索完毕后刷新列表");

									imageFrag.gridViewUpdate(bRefresh);
								}
							}
						});
				break;
			case EVENT_DMR_IPP_IMAGE_ADDR_SUCCESS:
				Utils.LOG(TAG, "图片地址传送成功");
				// Counts a successful image push in the user-action report.
				ReportInfo.reportPushPic();
				break;
			default:
				break;
			}

		}
	}

	public class GridAdapter extends BaseAdapter {

		public GridAdapter(Context context) {
		}

		public int getCount() {
			// Count and items come from the MediaLocalSet singleton, so notifyDataSetChanged picks
			// up whatever the scan has stored.
			return MediaLocalSet.getInstance()
					.getMediaLocalNumber(mMediaType);
		}

		public Object getItem(int pos) {
			return MediaLocalSet.getInstance().getMediaLocalSet(mMediaType)
					.get(pos);
		}

		public long getItemId(int pos) {
			return pos;
		}

		public View getView(int pos, View view, ViewGroup parent) {
			GridViewHolder holder;
			if (view == null) {
				holder = new GridViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.image_grid_item, null);
				holder.ivCatalogIcon = (ImageView) view
						.findViewById(R.id.grid_icon);
				ViewGroup.LayoutParams ps = holder.ivCatalogIcon
						.getLayoutParams();
				ps.width = picWidth;
				// Cells are 1.08 times as tall as they are wide: 340 px wide gives (int) 367.2 =
				// 367 px. The size is set only when a view is first inflated, since every cell
				// shares it.
				ps.height = (int) (ps.width * 1.08);
				holder.ivCatalogIcon.setLayoutParams(ps);

				view.setTag(holder);
			} else {
				holder = (GridViewHolder) view.getTag();
			}
			// If the set has changed and pos is out of range, the exception is printed and the
			// cell is returned without a thumbnail.
			try {
				// Before the scan result is applied, cells are returned with no image request.
				if (bRefresh == true) {
					// Light gray background beneath the thumbnail that ImageLoader fills in.
					holder.ivCatalogIcon.setBackgroundColor(Color.rgb(220, 220, 220));
					
					String imagePath = MediaLocalSet.getInstance()
							.getMediaLocalSet(mMediaType).get(pos).getMediaPath();
					mImageLoader.loadImage(imagePath, holder.ivCatalogIcon);
				}

			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return view;
		}

		final class GridViewHolder {
			private ImageView ivCatalogIcon;
		}
	}
}
