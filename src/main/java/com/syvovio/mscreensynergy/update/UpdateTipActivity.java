/*
 * Shows a portrait dialog as soon as the screen is created, telling the user that a newer version
 * is on the server. The dialog is filled from the static fields updateTipNewVerName and
 * updateTipNewVersionDes, so these have to be assigned before the activity starts. Confirming
 * constructs an Update with this activity and posts INNER_DOWNLOAD_SERVER_HIGHEST_VERSION to
 * Update.updateHandler. Both confirming and cancelling finish the activity.
 */
package com.syvovio.mscreensynergy.update;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvovio.mscreensynergy.widget.ChActivity;
import com.syvovio.mscreensynergy.widget.ICHDialog;
import com.syvovio.scmscreensynergy.R;

public class UpdateTipActivity extends ChActivity {
	public static final int CANNT_DOWNLOAD_SERVER_NETWORK = 10;
	public static Handler update_tip_handler;
	private String canntfoundapk = "找不到需下载的apk。";
	/**
	 * Read once, when the dialog is built; later assignments do not change a dialog already shown,
	 * and an unassigned field appears as the text null.
	 */
	public static String updateTipNewVerName, updateTipNewVersionDes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Locks the screen to portrait before the layout and dialog are created.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.updatetip);
		openServerVersionHighestDialog();
		update_tip_handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				int cmd = message.what;
			}
		};
	}

	private void openServerVersionHighestDialog() {
		ICHDialog.Builder builder = new ICHDialog.Builder(this)
				.setTitle(
						getResources().getString(R.string.app_name) + " "
								+ getResources().getString(R.string.update_check),
						getResources().getDimensionPixelSize(
								R.dimen.dialog_font_big_size),
						getResources().getColor(R.color.dialog_title_color))
				.setMessage(
						getResources().getString(R.string.update_currentverdsion)
								+ CurrentVersion.getVerName(this) + "\n"
								+ getResources().getString(R.string.update_latestverdsion)
								+ updateTipNewVerName + "\n"
								+ getResources().getString(R.string.update_details)
								+ "\n" + updateTipNewVersionDes,
						getResources().getDimensionPixelSize(
								R.dimen.dialog_font_middle_size),
						getResources().getColor(R.color.black));
		builder.setPositiveButton(getResources().getString(R.string.update_installnewversion),
				getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
				getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Any exception while constructing Update or posting the request, such as
						// Update.updateHandler being null, finishes the activity instead of
						// crashing it.
						try {
							Update updateThisSoftware = new Update(
									UpdateTipActivity.this);
							Update.updateHandler
									.sendEmptyMessage(Update.INNER_DOWNLOAD_SERVER_HIGHEST_VERSION);
						} catch (Exception e) {
							finish();
						}
						finish();
					}
				});

		builder.setNegativeButton(getResources().getString(R.string.update_cancelinstall),
				getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
				getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});

		builder.create().show();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
