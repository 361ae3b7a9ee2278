/*
 * Adapts a list of image path strings to recycled ImageView cells inflated from
 * imagescan_gridview_item. A cell shows its bitmap only if ScannerImageLoader already holds it in
 * the memory cache, and otherwise shows the default cover image. The adapter never starts a load
 * itself, and each ImageView carries its current path as its tag.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollViewAdapter extends BaseAdapter {
	private static final String TAG = "HorizontalScrollViewAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private List<String> mDatas = new ArrayList<String>();
	public ScannerImageLoader scannerImageLoader = null;

	public HorizontalScrollViewAdapter(Context context, List<String> mDatas) {

		mContext = context;
		mInflater = LayoutInflater.from(context);
		// The caller's list reference is kept, so later changes to it appear after
		// notifyDataSetChanged. A null list is allowed: getCount then reports 0 and getItem
		// returns null.
		this.mDatas = mDatas;
		scannerImageLoader = ScannerImageLoader.getInstance();
	}

	public int getCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	public Object getItem(int arg0) {

		return mDatas != null ? mDatas.get(arg0) : null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	int cWidth = 0;
	int hSpacing = 0;

	public View getView(int position, View convertView, ViewGroup parent) {
		String url = (String) getItem(position);
		ImageView imageView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.imagescan_gridview_item,
					null);
			imageView = (ImageView) convertView.findViewById(R.id.mImage);
			// The row view's tag holds its ImageView, so recycled rows skip findViewById.
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// The ImageView's own tag is overwritten with the current path on every bind, so a
		// recycled cell always carries the path it now shows.
		imageView.setTag(url);
		setImageView(url, imageView);
		return convertView;
	}

	private void setImageView(String imageUrl, ImageView imageView) {
		Bitmap bitmap = scannerImageLoader.getBitmapFromMemoryCache(imageUrl);

		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.media_def_cover_image);
		}

	}

}
