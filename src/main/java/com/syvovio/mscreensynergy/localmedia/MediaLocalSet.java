/*
 * Queries Android MediaStore for external images, videos and audio, filters each row into a
 * MediaItem, and caches the lists and their counts in a lazily created singleton. Each scan method
 * starts a new thread that replaces the list fields and then posts a message to the static handler
 * of the matching fragment (611 for images, 810 for video, 710 for music), after which the UI
 * reads the results through getMediaLocalSet and getMediaLocalNumber. Image scans also collect
 * accepted file paths into the static imagePaths returned by getMediaPathList. clear drops all
 * lists, while clearPic, clearMusic and clearVideo only empty them.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MediaLocalSet {
	private static  final  String TAG="localMedia MediaLocalSet";

	// 媒体类型
	private static final int FILTER_MIMETYPE_IMAGE = 1;// 图片
	private static final int FILTER_MIMETYPE_VIDEO = 2;// 视频
	private static final int FILTER_MIMETYPE_AUDIO = 3;// 音频

	private static MediaLocalSet instance = null;
	
	/**
	 * Static, so it is shared by every instance. clear sets it to null and each image scan starts
	 * a new one.
	 */
	private static List<String> imagePaths=new ArrayList<String>();

	// 图片信息
	private int mImageNum = 0;
	private List<MediaItem> mImageList = null;

	// 音频信息
	private int mMusicNum = 0;
	private List<MediaItem> mMusicList = null;

	// 视频信息
	private int mVideoNum = 0;
	private List<MediaItem> mVideoList = null;

	private MediaLocalSet() {
	};

	public static MediaLocalSet getInstance() {
		if (instance == null) {
			instance = new MediaLocalSet();
		}
		return instance;
	}

	public static void closeInstance() {
		if (instance != null) {
			instance = null;
		}
	}
	
	/**
	 * Lists become null here, so getMediaLocalSet returns null until the next scan; the counts are
	 * not reset and keep their last values.
	 */
	public void clear() {

		Utils.LOG(TAG, "clear()");

		if (mImageList != null) {
			mImageList.clear();
			mImageList = null;
		}
		if (mMusicList != null) {
			mMusicList.clear();
			mMusicList = null;
		}
		if (mVideoList != null) {
			mVideoList.clear();
			mVideoList = null;
		}
		if (imagePaths != null) {
			imagePaths.clear();
			imagePaths = null;
		}
	}
	/**
	 * 清空图片列表和图片路径
	 */
	public void clearPic() {
		Utils.LOG(TAG, "clearPic()");
		if (mImageList != null) {
			mImageList.clear();
		}
	
		if (imagePaths != null) {
			imagePaths.clear();
		}
	}
	/**
	 * 清空音乐列表
	 */
	public void clearMusic() {
		Utils.LOG(TAG, "clearMusic()");
		if (mMusicList != null) {
			mMusicList.clear();
		}
	}
	/**
	 * 清空视频列表
	 */
	public void clearVideo() {
		Utils.LOG(TAG, "clearVideo()");
		if (mVideoList != null) {
			mVideoList.clear();
		}
	}

	// 根据媒体Id获取图片路径
	public String getMediaPath(long mediaId) {
		String path = null;
		List<MediaItem> list = mImageList;
			// All entries of the current image list are searched. Before any scan, or after
			// clear, null is returned.
			for (int i = 0; list != null && i < list.size(); i++) {
				if (list.get(i).getMediaId() == mediaId) {
					path = list.get(i).getMediaPath();
					break;
				}
			}
		return path;
	}

	/**
	 * Counts come from the last finished scan; an unknown type code returns 0.
	 */
	public int getMediaLocalNumber(int mimetype) {
		int resultInt = 0;
		switch (mimetype) {
		case FILTER_MIMETYPE_IMAGE:
			resultInt = mImageNum;
			break;
		case FILTER_MIMETYPE_VIDEO:
			resultInt = mVideoNum;
			break;
		case FILTER_MIMETYPE_AUDIO:
			resultInt = mMusicNum;
			break;
		}
		return resultInt;
	}

	/**
	 * Returns the list object stored by the last scan, not a copy; an unknown type code returns
	 * null.
	 */
	public List<MediaItem> getMediaLocalSet(int mimetype) {
		List<MediaItem> resultList = null;
		switch (mimetype) {
		case FILTER_MIMETYPE_IMAGE:
			resultList = mImageList;
			break;
		case FILTER_MIMETYPE_VIDEO:
			resultList = mVideoList;
			break;
		case FILTER_MIMETYPE_AUDIO:
			resultList = mMusicList;
			break;
		}
		return resultList;
	}

	/**
	 * The three scans run one after another on a single thread, and the handlers are notified only
	 * after all three counts are set.
	 */
	public void scanLocalMedia(final Context context) {

		Utils.LOG(TAG, "scanLocalMedia()");

		if(imagePaths != null){
			imagePaths.clear();
		}

		new Thread() {
			public void run() {

				mImageList = scanLocalMedia(context, FILTER_MIMETYPE_IMAGE);
				mVideoList = scanLocalMedia(context, FILTER_MIMETYPE_VIDEO);
				mMusicList = scanLocalMedia(context, FILTER_MIMETYPE_AUDIO);

				mImageNum = mImageList.size();
				mVideoNum = mVideoList.size();
				mMusicNum = mMusicList.size();

				Utils.LOG(TAG, "图片个数=  " + mImageNum);
				Utils.LOG(TAG, "音乐个数=  " + mMusicNum);
				Utils.LOG(TAG, "视频个数=  " + mVideoNum);

				// A null handler just skips that notification; the lists are still stored.
				if (ImageFragment.mHandler != null) {
					ImageFragment.mHandler.sendEmptyMessage(611);
				}
				if (VideoFragment.mHandler != null) {
					VideoFragment.mHandler.sendEmptyMessage(810);
				}
				if (MusicFragment.mHandler != null) {
					MusicFragment.mHandler.sendEmptyMessage(710);
				}
			};
		}.start();

	}
	/**
	 * A null context starts no scan and leaves the old list in place.
	 */
	public void scanLocalImage(final Context context) {

		Utils.LOG(TAG, "scanLocalImage()");

		if(context != null){
			//图片路径
			if(imagePaths != null){
				imagePaths.clear();
			}
			new Thread() {
				public void run() {
					mImageList = scanLocalMedia(context, FILTER_MIMETYPE_IMAGE);
					mImageNum = mImageList.size();
					Utils.LOG(TAG, "scanLocalImage(),图片个数："+" "+mImageNum);
					if (ImageFragment.mHandler != null) {
						ImageFragment.mHandler.sendEmptyMessage(611);
					}
				};
			}.start();
		}		
	}
	
	public void scanLocalMusic(final Context context) {	
		Utils.LOG(TAG, "scanLocalMusic()");
		if(context != null){
			new Thread() {
				public void run() {			
					mMusicList = scanLocalMedia(context, FILTER_MIMETYPE_AUDIO);
					mMusicNum = mMusicList.size();
					Utils.LOG(TAG, "scanLocalMusic(),音乐个数：" + mMusicNum);
					if(MusicFragment.mHandler != null){
						MusicFragment.mHandler.sendEmptyMessage(710);
					}	
				};
			}.start();

		}
	}
	
	public void scanLocalVideo(final Context context) {
		Utils.LOG(TAG, "scanLocalVideo()");
		if(context != null){
			new Thread() {
				public void run() {
					mVideoList = scanLocalMedia(context, FILTER_MIMETYPE_VIDEO);
					
					mVideoNum = mVideoList.size();
					Utils.LOG(TAG, "scanLocalVideo(),视频个数： "+mVideoNum);
					if (VideoFragment.mHandler != null) {
						VideoFragment.mHandler.sendEmptyMessage(810);
					}
				};
			}.start();

		}
	}
	
	/**
	 * 16 * 1024 = 16384 bytes; images smaller than this are skipped.
	 */
	private static final int IMAGE_LIMIT = 16*1024;             
 
    private static final int KB = 1024;    
    private static final int MB = KB * KB;
    
	/**
	 * Returns null to skip a row; an item is built only when mediaId has been read, so rows whose
	 * encoded path is too long keep mediaId -1 and are rejected at the end.
	 */
	private MediaItem getItemFromCursor(int mimetype, Cursor cursor) {

		long mediaId = -1;
		String mediaName = null;
		String mediaPath = null;
		String mediaDate = null;
		String mediaSize = null;
		String mediaAuthor = "未知";
		String mediaTotalTime = "";

		switch (mimetype) {
		case FILTER_MIMETYPE_IMAGE:
			//过小的图片不显示
			long realSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
			if(realSize < IMAGE_LIMIT){
				return null;
			}
			mediaPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			if (mediaPath == null || mediaPath.equals("")) {
				return null;
			} else if (mediaPath != null && (mediaPath.contains("%")|| mediaPath.contains("Thumbnails"))) {
				return null;
			}else if (1 == Utils.getMediaType(mediaPath)) {
				// URL-encoding can triple the path length: "/" becomes "%2F", and a CJK character
				// (three UTF-8 bytes) becomes nine characters, so a 300-character CJK path encodes
				// to 2700 characters and is dropped. If encoding throws, the empty string passes
				// the check.
				String encodeFilePath = "";
				try {
					encodeFilePath = URLEncoder.encode(mediaPath,
							"UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				// 编码后路径过长的不加入
				if (encodeFilePath.toCharArray().length >= MAX_SEND_MEDIAPAHT_LENGTH) {

				} else {
					// Images get only an id and a path; the name, date and size stay null.
					mediaId = cursor.getLong(cursor.getColumnIndex("_ID"));
					//加入图片路径
					if(imagePaths != null){
						imagePaths.add(mediaPath);
					}else{
						imagePaths = new ArrayList<String>();
						imagePaths.add(mediaPath);
					}
				}
			}else{
				return null;
			}
			break;
		case FILTER_MIMETYPE_VIDEO:
			mediaPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			if (mediaPath != null && mediaPath.contains("%")) {
				return null;
			}
			if (mediaPath == null || mediaPath.equals("")) {
				return null;
			}
			Utils.LOG(TAG, "视频路径："+ mediaPath);
			if (2 == Utils.getMediaType(mediaPath)) {
				String encodeFilePath = "";
				try {
					encodeFilePath = URLEncoder.encode(mediaPath,"UTF-8");			
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (encodeFilePath.toCharArray().length >= MAX_SEND_MEDIAPAHT_LENGTH) {

				} else {
					String titleName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
					// A row without a display name is skipped even though the name is normally
					// taken from the path.
					if (titleName == null) {
						return null;
					} 
					try{
						// Takes the text after the last '/', so "/sdcard/DCIM/a.mp4" gives
						// "a.mp4"; a path with no '/' gives the whole path, because lastIndexOf
						// returns -1.
						mediaName = mediaPath.substring(mediaPath.lastIndexOf('/') + 1);// 视频名称 	
					} catch (Exception e){
						try{
							mediaName = titleName.substring(0, titleName.lastIndexOf("."));// 视频名称 
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					Utils.LOG(TAG, "视频名字：" + mediaName);
					mediaId = cursor.getLong(cursor.getColumnIndex("_ID"));
					// MediaStore durations are in milliseconds; Utils.convert turns the value into
					// the text shown as total time.
					mediaTotalTime = Utils.convert(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
				}
			}else{
				return null;
			}
			break;
		case FILTER_MIMETYPE_AUDIO:
			// The id is read before the path checks but is used only if the row passes them.
			long id = cursor.getLong(cursor.getColumnIndex("_ID"));
			mediaPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
			if (mediaPath == null || mediaPath.equals("")) {
				return null;
			} else if(mediaPath !=null && mediaPath.contains("%")){
				return null;
			} else if (3 == Utils.getMediaType(mediaPath)) {
				String encodeFilePath = "";
				try {
					encodeFilePath = URLEncoder.encode(mediaPath,
							"UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				if (encodeFilePath.toCharArray().length >= MAX_SEND_MEDIAPAHT_LENGTH) {

				} else {
					String titleName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
					try {
						mediaName = mediaPath.substring(mediaPath.lastIndexOf('/') + 1);// 音频名称
					} catch (Exception e) {
						mediaName = titleName;
					}
					// The artist column replaces the default placeholder even when it holds null.
					mediaAuthor = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));// 艺术家也就是作者
					mediaTotalTime = Utils.convert(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));// 音频总时长
					mediaId = id;
				}
			}else{
				return null;
			}
			break;
		default:
			break;
		}

		// The default switch branch also leaves mediaId at -1, so an unknown type code yields no
		// item.
		if (mediaId == -1) {
			return null;
		} else {
			return (new MediaItem(mediaId, mediaName, mediaPath, mediaDate,
					mediaSize, mediaAuthor, mediaTotalTime, mimetype));
		}
	}
	
	
	
	/**
	 * Upper limit, in characters, for the URL-encoded path of any accepted item.
	 */
	private  final  int MAX_SEND_MEDIAPAHT_LENGTH = 2500;

	// One scan at a time, so scans started close together do not add to one path list.
	private synchronized List<MediaItem>  scanLocalMedia(Context context, int mimetype) {
		Utils.LOG(TAG, "scanLocalMedia()  context:  "+context+"type:  "+mimetype);
		// An unknown type code queries the image table but every row is rejected, giving an empty
		// list.
		List<MediaItem> list = new ArrayList<MediaItem>();
		Cursor cursor = null;
		Uri tableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String sortOrder = null;
		String clause = null;
		switch (mimetype) {
		case FILTER_MIMETYPE_IMAGE:
			// each image scan fills a path list of its own
			imagePaths = new ArrayList<String>();
			tableUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			sortOrder = MediaStore.Images.Media.DATE_TAKEN + " desc";
			break;
		case FILTER_MIMETYPE_VIDEO:
			tableUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			sortOrder = MediaStore.Video.Media.DATE_ADDED + " desc";
			// 3000 ms: videos of three seconds or shorter are excluded by the query itself.
			clause = MediaStore.Video.Media.DURATION+" > 3000";
			break;
		case FILTER_MIMETYPE_AUDIO:
			tableUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			sortOrder = MediaStore.Audio.Media.DATE_ADDED + " desc";// 降序
			// Only rows flagged as music that last more than 3000 ms are returned.
			clause = MediaStore.Audio.AudioColumns.IS_MUSIC + " = 1 AND " + MediaStore.Audio.Media.DURATION + " > 3000";
			break;
		}
		try {

			// A null projection returns all columns, which getItemFromCursor needs because it
			// looks columns up by name.
			cursor = context.getContentResolver().query(tableUri, null,
					clause, null, sortOrder);	
			if (cursor != null && cursor.moveToFirst()) {
				do {		
					MediaItem info = getItemFromCursor(mimetype, cursor);
					if (info != null) {
						list.add(info);
					}

				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;


	}

	/**
	 * Returns the static list itself; it holds only the paths of images that passed the filters,
	 * and it is null after clear until the next image scan.
	 */
	public List<String> getMediaPathList(){
		if(imagePaths != null){
			Utils.LOG(TAG, "图片路径个数："+imagePaths.size());
		}
		return imagePaths;
	}
}
