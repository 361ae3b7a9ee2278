/*
 * Adapter for an option list. setPageInfo supplies the option names, a parallel list of enabled
 * flags and the selected index. Each row shows its name, a grey background when disabled, and a
 * selection marker from MenuBaseViewManger when it is the selected row. setAdapterSelectItem moves
 * the marker and redraws.
 */
package com.syvovio.mscreensynergy.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.menu.MenuBaseViewManger;
import com.syvovio.scmscreensynergy.R;

import java.util.List;

public class OptionDataAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Because it is static, the selected index is shared by every instance of this adapter, so the
	 * latest setPageInfo or setAdapterSelectItem call on any of them decides which row is marked.
	 */
	private static int select_item ;
	private List<String> objectNameList;
	private List<Boolean> selectList;
	private MenuBaseViewManger viewManger; 
	
	public OptionDataAdapter(Context context) {
		mContext = context;
		viewManger = MenuBaseViewManger.getInstance(mContext);
	}
	
	public void setPageInfo(List<String> objectnames,List<Boolean> isEnable,int currentselected){
		objectNameList = objectnames;
		// The enabled list is read at the same positions as the names, so it needs at least as
		// many entries.
		selectList = isEnable ;
		select_item = currentselected ;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return objectNameList == null ? 0 : objectNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return objectNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewFolder folder;
		if (convertView == null) {
			folder = new ViewFolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.setmeun_item, parent, false);
			folder.itemTextView = (TextView) convertView.findViewById(R.id.item_name);
			folder.layout = (LinearLayout) convertView.findViewById(R.id.view);
			
			convertView.setTag(folder);
		} else {
			folder = (ViewFolder) convertView.getTag();
		}
		
		folder.itemTextView.setText(objectNameList.get(position));
		// A disabled row gets a grey background and stops taking clicks; an enabled row drops the
		// background (the row has none of its own), so a recycled view does not stay grey.
		if(!selectList.get(position)){
			convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
			convertView.setClickable(false);
		} else {
			convertView.setBackgroundDrawable(null);
		}
		
		// The marker container is emptied first so a recycled row keeps no marker from its
		// previous position.
		folder.layout.removeAllViews();
		if(position == select_item){
			folder.layout.addView(viewManger.addSelectImageBtn());
		}
		
		
		return convertView;
	}
	
	public void setAdapterSelectItem(int position){
		select_item = position ;
		notifyDataSetChanged();
	}
	
	class ViewFolder {
		public TextView itemTextView;
		public LinearLayout layout;
		
	}

}
