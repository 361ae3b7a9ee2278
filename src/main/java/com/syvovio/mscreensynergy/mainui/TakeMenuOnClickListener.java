/*
 * Shows a dropdown popup of two take-away actions below the clicked view. The first entry hands
 * off to a new TakeAwayOnClickListener, and the second to a new TakeAwayAudioOnClickListener. The
 * second entry's label follows the AV mode when the menu opens and is relabelled later by messages
 * to mHandler. The context, popup, adapter and label array are static, so they are shared by every
 * instance, and the latest constructor or showMenu call replaces them.
 */
package com.syvovio.mscreensynergy.mainui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.widget.ListenControlBar;
import com.syvovio.mscreensynergy.widget.PlayControlBar;
import com.syvovio.scmscreensynergy.R;

/**
 * 功能：激活下拉菜单	
 */
public class TakeMenuOnClickListener implements View.OnClickListener {
	
	static private final String TAG = "MenuOnClickListener " +
			"localMedia cifs playCtrlBar";

	/**
	 * Static and overwritten by each constructor; the static handler and the static helpers read
	 * it.
	 */
	private static Context mContext = null;
	private static PopupWindow pop;
	/**
	 * Backing array of the adapter; changing an element and calling notifyDataSetChanged relabels
	 * the open menu.
	 */
	public static String[] strs = {"",""};
	public static Handler mHandler = null;
	private ListView menulistView = null;
	private static ArrayAdapter<String> menuAdapter;
	private View popView = null;
	
	public TakeMenuOnClickListener(Context mContext){
		this.mContext =mContext;
		mHandler = new MenuOnClickListenerHandle();
	}

	@Override
	public void onClick(View arg0) {
	    showMenu(arg0);
	}

	protected void showMenu(View v) {
		
		LayoutInflater Inflater_menu = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		popView = Inflater_menu.inflate(R.layout.menu_listview,(ViewGroup)((Activity)mContext).findViewById(R.id.listlayout));
		pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setFocusable(true);
		strs[0] = mContext.getResources().getString(R.string.takevideoaway).toString();
		// The second entry offers to send sound back to the TV while audio-only mode is active;
		// otherwise it offers to take the audio away.
		if (LANTvControl.getAvMode() == Config.AUDIO_ONLY) {
			strs[1] = mContext.getResources().getString(R.string.soundbacktotv);
		} else {
			strs[1] = mContext.getResources().getString(R.string.takeaudioaway);
		}
		menuAdapter = new ArrayAdapter<String>(mContext,
				R.layout.menu_list_item, strs);
		menulistView = (ListView) popView.findViewById(R.id.menulist);
		menulistView.setAdapter(menuAdapter);
		pop.showAsDropDown(v);
    	menulistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
    				long arg3) {
    			switch (arg2) {
    			case 0:
    				hidepopwindow();
    				// The list view is passed as the clicked view; TakeAwayOnClickListener.onClick
    				// does not read its argument.
    				new TakeAwayOnClickListener(mContext).onClick(arg0);
    				break;
    			case 1:
    				hidepopwindow();
    				// The position is fixed at 2 and the id at 0, whatever row was tapped.
    				new TakeAwayAudioOnClickListener(mContext).onItemClick(arg0, arg1, 2, 0);
    				break;
    			default:
    				break;
    			}
    		}
    	});
	}

	/**
	 * Acts only when the listen control bar is closed and audio-only mode is active: it hides any
	 * open menu and creates a new ListenControlBar.
	 */
	public static void checkIfShowTakeAwayCtrlBar(Context mContext){
		if(ListenControlBar.currentShowState==ListenControlBar.ListenPlayCtrlbarState.CLOSE &&
						LANTvControl.getAvMode() == Config.AUDIO_ONLY){//listen controlbar not show
			if(pop != null){
				hidepopwindow();				
			}
			new ListenControlBar(mContext,0);
			return;
		}	
	}
	
	protected static void hidepopwindow() {
		// Needs pop to be set; the callers reach it only after showMenu or after a null check.
		pop.dismiss();
	}
	private static class MenuOnClickListenerHandle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case PlayControlBar.EVENT_LISTEN_TV_WIHT_PHONE:
				Utils.LOG(TAG,"message: EVENT_LISTEN_TV_WIHT_PHONE ");
				strs[1] = mContext.getResources().getString(R.string.soundbacktotv);
				// The adapter is null until the menu has been opened once; strs is still updated,
				// so the next menu shows the new label.
				if(menuAdapter!=null){
					menuAdapter.notifyDataSetChanged();
				}
				break;	
			case PlayControlBar.EVENT_LISTEN_TV:
				Utils.LOG(TAG,"message: EVENT_LISTEN_TV ");
				strs[1] = mContext.getResources().getString(R.string.takeaudioaway);
				if(menuAdapter!=null){
					menuAdapter.notifyDataSetChanged();
				}				
				break;		
			default:
				break;
			}
		}
	}

}
