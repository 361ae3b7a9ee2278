/*
 * Builds a modal dialog from a fixed layout that holds a title, a message and up to two buttons.
 * Builder stores text, pixel sizes, colors and click listeners until create() inflates the layout.
 * create() then hides the parts that were not supplied and picks button backgrounds to match how
 * many buttons remain. It wraps the result in a centered container of fixed size. Button clicks
 * report IDs 10 and 11 to the caller's listener and then dismiss the dialog.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.scmscreensynergy.R;

/**
 * Dialog with a custom title, message and button layout.
 * 
 */
public class ICHDialog extends Dialog {

	/**
	 * Setters only record values and return the same Builder for chaining. Nothing touches views
	 * until create(), and each create() call builds a new dialog from the current field values.
	 */
	public static class Builder {
		private Context bContext;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private int titleColor;
		private int messageColor;
		private int buttonColor;
		/**
		 * All three sizes are applied with COMPLEX_UNIT_PX, so callers must pass pixels, not sp or
		 * dp.
		 */
		private float titleSize;
		private float messageSize;
		private float buttonSize;

		/**
		 * A null listener leaves its button without a click handler, so pressing that button
		 * neither calls back nor dismisses the dialog.
		 */
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		/**
		 * These values become the buttons' view ids in create() and are passed as the "which"
		 * argument to the listeners, so one listener can tell the buttons apart.
		 */
		@SuppressWarnings("unused")
		private int positiveButtonID = 10, negativeButtonID = 11;

		public Builder(Context context) {
			bContext = context;
		}

		public Builder setTitle(String title,float size,int color) {
			this.title = title;
			this.titleSize = size;
			this.titleColor = color;
			return this;
		}

		public Builder setMessage(String message,float size,int color) {
			this.message = message;
			this.messageSize = size;
			this.messageColor = color;
			return this;
		}

		/**
		 * Both buttons share buttonSize and buttonColor, so whichever button setter runs last
		 * decides them for both. For example, setPositiveButton(..., 30f, red, ...) followed by
		 * setNegativeButton(..., 24, blue, ...) draws both buttons at 24px in blue.
		 */
		public Builder setPositiveButton(String text,float size,int color,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.buttonSize = size;
			this.buttonColor = color;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * The int size is widened into the same float field used by the positive button.
		 */
		public Builder setNegativeButton(String text,int size,int color,
				DialogInterface.OnClickListener listener) { 
			this.negativeButtonText = text;
			this.buttonSize = size;
			this.buttonColor = color;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public ICHDialog create() {
			ImageView imageView;
			Button positiveButton;
			Button negativeButton;

			LayoutInflater inflater = (LayoutInflater) bContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ICHDialog chdialog = new ICHDialog(bContext);
			LinearLayout c_root_LinearLayout = new LinearLayout(bContext);
			c_root_LinearLayout.setGravity(Gravity.CENTER);
			View layout = inflater.inflate(R.layout.chui_chdialog, null);
			TextView titleview = (TextView) layout.findViewById(R.id.chui_title);
			// A null title hides the title view entirely. A null message skips the message view,
			// so it keeps whatever the layout itself defines.
			if (title != null) {
				titleview.setText(title);
				titleview.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
				titleview.setTextColor(titleColor);
			} else {
				titleview.setVisibility(View.GONE);
			}

			if (message != null) {
				TextView messageView = (TextView) layout
						.findViewById(R.id.chui_message);
				messageView.setText(message);
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
				messageView.setTextColor(messageColor);
			}

			imageView = (ImageView) layout.findViewById(R.id.chui_imageview_line);
			positiveButton = (Button) layout
					.findViewById(R.id.chui_positiveButton);
			negativeButton = (Button) layout
					.findViewById(R.id.chui_negativeButton);
			// Replacing the inflated ids with 10 and 11 means these buttons can no longer be found
			// by their layout ids after this point.
			positiveButton.setId(positiveButtonID);
			negativeButton.setId(negativeButtonID);
			positiveButton.setText(positiveButtonText);
			positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
			positiveButton.setTextColor(buttonColor);
			negativeButton.setText(negativeButtonText);
			negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
			negativeButton.setTextColor(buttonColor);

			// Exactly one of four cases applies: both texts give left and right backgrounds, one
			// text hides the other button and the divider image and uses the single background,
			// and neither text hides the whole button row.
			if (positiveButtonText != null && negativeButtonText != null) {
				positiveButton
						.setBackgroundResource(R.drawable.chui_chdialog_btn_left_normal);
				negativeButton
						.setBackgroundResource(R.drawable.chui_chdialog_btn_right_normal);
			} else if (positiveButtonText != null && negativeButtonText == null) {
				negativeButton.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				positiveButton
						.setBackgroundResource(R.drawable.chui_chdialog_btn_single_normal);
			} else if (positiveButtonText == null && negativeButtonText != null) {
				positiveButton.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				negativeButton
						.setBackgroundResource(R.drawable.chui_chdialog_btn_single_normal);
			} else {
				layout.findViewById(R.id.chui_buttonlayout)
						.setVisibility(View.GONE);
			}

			if (positiveButtonClickListener != null) {
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener runs before dismiss(), so it still sees the dialog as
						// showing.
						positiveButtonClickListener.onClick(chdialog,
								positiveButtonID);
						chdialog.dismiss();
					}
				});
			}

			if (negativeButtonClickListener != null) {
				negativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						negativeButtonClickListener.onClick(chdialog,
								negativeButtonID);
						chdialog.dismiss();
					}
				});
			}

			// The inflated layout is added at the fixed dialog_bg_width by dialog_bg_height size,
			// centered inside a plain root LinearLayout.
			LinearLayout.LayoutParams params = getLayoutParams();
			c_root_LinearLayout.addView(layout, params);
			chdialog.setContentView(c_root_LinearLayout);
			return chdialog;
		}
		
		private  LinearLayout.LayoutParams getLayoutParams(){
			LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams((int)bContext.getResources()
					.getDimension(R.dimen.dialog_bg_width),
					(int) bContext.getResources()
							.getDimension(R.dimen.dialog_bg_height));
			params.gravity = Gravity.CENTER;
			return params;
		}
		
		/**
		 * Shortcut for create() followed by show(); it returns the dialog so the caller can
		 * dismiss it later.
		 */
		public ICHDialog show() {
			ICHDialog dialog=create();
			dialog.show();
			return dialog;
		}

	}

	/**
	 * Places the window at the given gravity with no decor padding, spanning full width and
	 * wrapping its height.
	 */
	public ICHDialog(Context context, int theme, int gravity) {
		super(context, theme);
		Window win = getWindow();
		win.setGravity(gravity);
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
	}

	protected ICHDialog(Context context) {
		// The Builder uses this constructor; a ColorDrawable with alpha 0 makes the window
		// background fully transparent, so only the inflated layout is visible.
		super(context, R.style.full_dialog);
		ColorDrawable dw = new ColorDrawable();
		dw.setAlpha(0);
		getWindow().setBackgroundDrawable(dw);
	}

}
