/*
 * Shows the app's about screen: the installed version name, controls that close it, and an
 * underlined link that asks the update component for a manual version check. onCreate stores the
 * activity in the static abcontext and publishes its handler as abHandler, and onDestroy clears
 * both, so update code running elsewhere can post results here only while the screen exists.
 * Message 0 opens a dialog with the current version name, the newest version name and a
 * description read from the message data. Its install button posts INSTALL_NEWEST_VERSION back to
 * Update.updateHandler. Message 1 opens a notice dialog whose OK action is empty.
 */
package com.syvovio.mscreensynergy.update;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.syvovio.mscreensynergy.widget.ChActivity;
import com.syvovio.mscreensynergy.widget.ICHDialog;
import com.syvovio.scmscreensynergy.R;

public class AboutAppActivity extends ChActivity {
	private static final String LOG_TAG = "AboutAppActivity";
	/**
	 * Static so that the static dialog builder can reach resources and build dialogs; it holds
	 * this activity from onCreate until onDestroy resets it to null.
	 */
	private static Context abcontext = null;
	TextView appver_text, about_app_text, show_appver_text, checkver_text,recovery_text, in2other_text;
	/**
	 * Values of msg.what that handler acts on: 0 opens the newest-version dialog and 1 opens the
	 * notice dialog; any other value shows nothing.
	 */
	public static final int LOCAL_VERSION_HIGHEST = 0;
	public static final int DOWNLOADING_NEW_VER = 1;
	/**
	 * Assigned at the end of onCreate and reset to null in onDestroy, so code outside this class
	 * can only post messages here while the screen is alive.
	 */
	public static Handler abHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSystemBar();
		setContentView(R.layout.activity_about_app);
		// Must come before initUI, which reads the installed version name through abcontext.
		abcontext = this;
		initUI();
		// Published after initUI, so by the time a sender can reach the handler, the views already
		// exist.
		getAboutAppActivityHandler();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		abcontext = null;
		abHandler = null;
	}
	
	private void initUI() {
		findViewById(R.id.aboutAppReturnBtn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		findViewById(R.id.aboutAppReturnLayout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		about_app_text = (TextView)findViewById(R.id.about_app_text);
		about_app_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		appver_text = (TextView)findViewById(R.id.appver_text);
		
		show_appver_text = (TextView)findViewById(R.id.show_appversion);
		// Fills in the installed version name as returned by CurrentVersion for this context.
		show_appver_text.setText(CurrentVersion.getVerName(abcontext));
		
		checkver_text = (TextView)findViewById(R.id.checkver_text);
		checkver_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		checkver_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManDealWithCheckNewVersion();
				
			}
		});
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { 
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// The sender must put both strings under these keys in the message Bundle; a
					// missing key yields null, which the string concatenation in the dialog prints
					// as the text null.
					String newVerName = msg.getData().getString("newVerName");
					String newVerDes = msg.getData().getString("newVerDes");
					openLocalVersionHighestDialog(newVerName, newVerDes);
					break;
				case 1:
					ICHDialog.Builder b = new ICHDialog.Builder(abcontext).setTitle(
		            		abcontext.getResources().getString(R.string.update_checknotebar),
		            		abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
		            		abcontext.getResources().getColor(R.color.dialog_title_color)).setMessage(
		            				abcontext.getResources().getString(R.string.update_canntaccess),
		            				abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
		            				abcontext.getResources().getColor(R.color.black_text));

					b.setPositiveButton(abcontext.getResources().getString(R.string.ok),
							abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
		            		abcontext.getResources().getColor(R.color.dialog_button_color),
		            		new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					b.create().show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	// 公开本界面的handler，供更新线程通信
	private void getAboutAppActivityHandler() {
		abHandler = handler;
	}
	// 手动点击检查新版本
	private void ManDealWithCheckNewVersion() {
		// Without Update.updateHandler the click is ignored, so no check can start until the
		// update component has published its handler.
		if (null != Update.updateHandler) {    
			Update updateThisSoftware = new Update(abcontext);
			Update.updateHandler.sendEmptyMessage(Update.MANUAL_CHECK_NEW_VERSION);
		}
	}
	
	/**
	 * Builds the message on separate lines: the installed version name from CurrentVersion, then
	 * newVerName, then a details label followed by newVerDes. Everything is read through
	 * abcontext, which is set only between onCreate and onDestroy.
	 */
	private static void openLocalVersionHighestDialog(String newVerName, String newVerDes) {
		ICHDialog.Builder builder = new ICHDialog.Builder(abcontext).setTitle(
				abcontext.getResources().getString(R.string.update_alreadyload),
				abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
				abcontext.getResources().getColor(R.color.dialog_title_color)).
				setMessage(
						abcontext.getResources().getString(R.string.update_currentverdsion) + CurrentVersion.getVerName(abcontext) + "\n" 
						+ abcontext.getResources().getString(R.string.update_latestverdsion)+ newVerName + "\n" 
						+ abcontext.getResources().getString(R.string.update_details)  + "\n"
						+ newVerDes,
						abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
						abcontext.getResources().getColor(R.color.black));
		builder.setPositiveButton(abcontext.getResources().getString(R.string.update_installnewversion),
				abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
				abcontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Installation itself is left to the update component; this button only posts the
				// request.
				Update.updateHandler.sendEmptyMessage(Update.INSTALL_NEWEST_VERSION);
			}
		});

		builder.setNegativeButton(abcontext.getResources().getString(R.string.update_cancelinstall),
				abcontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
				abcontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			} 
		});
		builder.create().show(); 
	}
}
