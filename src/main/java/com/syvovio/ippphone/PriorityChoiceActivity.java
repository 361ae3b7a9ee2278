/*
 * A settings screen with three rows, each bound by choose to one take-away mode. A click stores
 * the mode under "takeawaymode", sets "dialogmode" to 1, updates Config.TAKEAWAY_MODE and moves
 * the check image. On opening, the stored mode is shown, with the unset value
 * Config.TAKEAWAY_MODE_INIT displayed as default.
 */
package com.syvovio.ippphone;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.widget.ChActivity;
import com.syvovio.scmscreensynergy.R;

/**
 * 优先级选择: the take-away mode (default, quality, fluent) that every take-away uses from now on.
 */
public class PriorityChoiceActivity extends ChActivity {
	private View morenImg, huazhiImg, suduImg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSystemBar();
		setContentView(R.layout.priority_choice);
		View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.priorityReturnBtn).setOnClickListener(back);
		findViewById(R.id.priorityReturnLayout).setOnClickListener(back);
		morenImg = findViewById(R.id.moren_img);
		huazhiImg = findViewById(R.id.huazhi_img);
		suduImg = findViewById(R.id.sudu_img);
		choose(R.id.chg_moren_layout, Config.TAKEAWAY_DEFAULT);
		choose(R.id.chg_huazhi_layout, Config.TAKEAWAY_QUAITY);
		choose(R.id.chg_sudu_layout, Config.TAKEAWAY_FLUENT);
		int mode = getSharedPreferences("takeawaymode", MODE_PRIVATE).getInt("takeawaymode", Config.TAKEAWAY_MODE_INIT);
		// A stored TAKEAWAY_MODE_INIT means no choice has been made yet, and it is shown as
		// default. Nothing is written until a row is clicked.
		show(mode == Config.TAKEAWAY_MODE_INIT ? Config.TAKEAWAY_DEFAULT : mode);
	}

	private void choose(int layoutId, final int mode) {
		findViewById(layoutId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// saved as the take-away dialog's "forever" button saves it
				SharedPreferences.Editor dialog = getSharedPreferences("dialogmode", MODE_PRIVATE).edit();
				dialog.putInt("dialogmode", 1);
				// commit writes synchronously, so both preference files are on disk before Config
				// and the images change.
				dialog.commit();
				SharedPreferences.Editor editor = getSharedPreferences("takeawaymode", MODE_PRIVATE).edit();
				editor.putInt("takeawaymode", mode);
				editor.commit();
				// The in-memory Config value changes together with the stored one, so the running
				// process uses the new mode without reading the preferences again.
				Config.TAKEAWAY_MODE = mode;
				show(mode);
			}
		});
	}

	/**
	 * The three known modes each show exactly one image, and any other value hides all three.
	 * INVISIBLE rather than GONE keeps each row's layout from shifting.
	 */
	private void show(int mode) {
		morenImg.setVisibility(mode == Config.TAKEAWAY_DEFAULT ? View.VISIBLE : View.INVISIBLE);
		huazhiImg.setVisibility(mode == Config.TAKEAWAY_QUAITY ? View.VISIBLE : View.INVISIBLE);
		suduImg.setVisibility(mode == Config.TAKEAWAY_FLUENT ? View.VISIBLE : View.INVISIBLE);
	}
}
