/*
 * Screen that hosts one local-media fragment, chosen by the RESOURCE_ID intent extra (1 image, 2
 * video, 3 music), inside a ViewPager. It sets the title and the help button to match. Its static
 * handler reacts to phone-IP-missing and DMR-gone events by closing the play control bar and
 * showing a message. The return controls and the back key hide the control bar and finish the
 * activity.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ChFragmentActivity;
import com.syvovio.mscreensynergy.widget.DialogManger;
import com.syvovio.mscreensynergy.widget.ICHDialog;
import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;

public class MyMediaActivity extends ChFragmentActivity implements View.OnClickListener
{
	private static final String TAG = "MyMediaActivity localMedia";
	
	public static final String RESOURCE_ID = "resource_id";
	
	private ViewPager mPager;// 每一页对应的View容器
	private ArrayList<Fragment> fragmentsList;
	
	private RelativeLayout returnLayout = null;
	private ImageButton returnButton = null;
	private TextView titleTextView = null;
	private RelativeLayout helpBtnLayout = null;
	private ImageButton helpBtn = null;
	
	/**
	 * Static; holds -1 when the extra is absent. In that case no fragment is added and the title
	 * keeps its layout text.
	 */
	private static int resId = -1;
	
	private static final int EVENT_BASE = 500;
	
	/**
	 * MusicFragment posts EVENT_PHONE_IP_NULL here when it cannot find a phone IP address.
	 */
	public static final int EVENT_PHONE_IP_NULL = EVENT_BASE+14;
	public static final int EVENT_DMR_GONE = EVENT_BASE+15;
	
	/**
	 * Created in onCreate and nulled in onDestroy; senders such as MusicFragment check it for null
	 * before posting.
	 */
	public static Handler mHandler = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymedia);
		Utils.LOG(TAG, "onCreate()");
		
		// Must be read before initTitle and initViewPager, since both branch on resId.
		resId = getIntent().getIntExtra(RESOURCE_ID, -1);
		initTitle();
		initViewPager();
		
		initHandler();
		
		MediaLocalSet.getInstance();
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
		// Dismisses whatever dialog DialogManger holds, such as the loading dialog MusicFragment
		// shows on creation, so it does not outlive the activity.
		DialogManger.getInstance().dismiss();
		if (mHandler != null)
		{
			mHandler = null;
		}
	}

	private void initTitle()
	{
		returnLayout = (RelativeLayout) findViewById(R.id.localShareReturnLayout);
		returnLayout.setOnClickListener(this);
		returnButton = (ImageButton) findViewById(R.id.localShareReturnBtn);
		returnButton.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.typeNameTextView);
		if(1 == resId)
		{
			titleTextView.setText(getString(R.string.mymedia_tab_1));
		}
		else if (2 == resId)
		{
			titleTextView.setText(getString(R.string.mymedia_tab_2));
		}
		else if (3 == resId)
		{
			titleTextView.setText(getString(R.string.mymedia_tab_3));
		}
		
		helpBtnLayout = (RelativeLayout) findViewById(R.id.helpBtnLayout);
		helpBtnLayout.setOnClickListener(this);
		helpBtn = (ImageButton) findViewById(R.id.helpBtn);
		helpBtn.setOnClickListener(this);
		
		// Only the video screen (resId 2) offers help, which shows the list of supported video
		// formats.
		if(resId == 2)
		{
			helpBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			helpBtn.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager()
	{
		// 这里不滑动，所以ViewPager起一个容器，翻页的作用
		// 便于以后分类中如果需要翻页功能
		mPager = (ViewPager) findViewById(R.id.vPager);
		// 用于存放每一页使用的View对象
		fragmentsList = new ArrayList<Fragment>();
		
		// Empties the pager and the list before one fragment is added, so the adapter receives at
		// most one page.
		mPager.removeAllViews();
		fragmentsList.clear();
		if(1 == resId)
		{
			ImageFragment mImageFragment = new ImageFragment();
			fragmentsList.add(mImageFragment);
		}
		else if (2 == resId)
		{
			VideoFragment mVideoFragment = new VideoFragment();
			fragmentsList.add(mVideoFragment);
		}
		else if (3 == resId)
		{
			MusicFragment mMusicFragment = new MusicFragment();
			fragmentsList.add(mMusicFragment);
		}
		
		// 为ViewPager设置Adapter
		mPager.setAdapter(new MyMediaFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		mPager.setPageMargin(0);
		// 目前ViewPager的当前页为0即最左边的一页，此语句会将ViewPager的当前页面置为1，效果是到此Activity后默认显示右边一页内容
		// 此处通过向右平移一个Pager的宽度来实现
		mPager.scrollBy(PhoneBaceInfo.getPhoneScreenWidth(), 0);
	}
	
	private void initHandler()
	{
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
					// Closes the control bar if it is open and shows the no-address message. Any
					// exception is only logged, so a failed message cannot crash the handler.
					case EVENT_PHONE_IP_NULL:
						try
						{
							if(LocalMediaPlayCtrlBar.isClosed() == false)
							{
								LocalMediaPlayCtrlBar.dismiss();
							}
							
							if(MyMediaActivity.this != null)
							{
								// 手机wifi未连接
								T.showCenterMessage(MyMediaActivity.this
										, MyMediaActivity.this.getResources().getString(R.string.ip_address_null));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
						
					// Same steps as the IP case, but with the dmr_not_found message and no
					// exception guard.
					case EVENT_DMR_GONE:
						if(LocalMediaPlayCtrlBar.isClosed() == false)
						{
							LocalMediaPlayCtrlBar.dismiss();
						}
						
						if(MyMediaActivity.this != null)
						{
							// DMR掉线
							T.showCenterMessage(MyMediaActivity.this
									, MyMediaActivity.this.getResources().getString(R.string.dmr_not_found));
						}
						break;
						
					default:
						break;
				}
			}
		};
	}

	/**
	 * Return button or its layout hides an open control bar and then finishes. Help button or its
	 * layout builds a dialog whose OK listener does nothing itself.
	 */
	public void onClick(View v)
	{
		if(v.getId() == R.id.localShareReturnBtn || v.getId() == R.id.localShareReturnLayout)
		{
			if (LocalMediaPlayCtrlBar.isControlBarOpen())
			{
				LocalMediaPlayCtrlBar.hideControlBar();
			}
			this.finish();
		}
		else if (v.getId() == R.id.helpBtn || v.getId() == R.id.helpBtnLayout)
		{
			ICHDialog.Builder builder = new ICHDialog.Builder(this).setTitle(getResources().getString(R.string.video_formats_support),
					getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
					getResources().getColor(R.color.dialog_title_color)).setMessage(getResources().getString(R.string.video_formats)
					, getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size), getResources().getColor(R.color.black));
			
			builder.setPositiveButton(getResources().getString(R.string.ok), getResources().
					getDimensionPixelSize(R.dimen.dialog_font_big_size),
					getResources().getColor(R.color.dialog_button_color), 
					new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			
			builder.create().show();
		}
	}
	
	/**
	 * The back key hides the control bar, calls super and then finish. Other keys skip super
	 * entirely, and the method returns false for every key, back included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (LocalMediaPlayCtrlBar.isControlBarOpen()) {
				LocalMediaPlayCtrlBar.hideControlBar();
			}
			
			super.onKeyDown(keyCode, event);
			this.finish();
		}
		return false;
	}
}
