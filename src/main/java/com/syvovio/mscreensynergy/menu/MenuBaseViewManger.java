/*
 * Builds the small widgets shown at the right of settings rows: an arrow image, a selection image,
 * a SlipSwitch, a progress bar or a text view. Several of these are built from a JSON string that
 * JsonUtils parses into ItemOptionData or ItemInfoData. A single instance is shared, and each
 * getInstance call overwrites the static context, so widgets are made with the context of the most
 * recent caller.
 */
package com.syvovio.mscreensynergy.menu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.model.itemdata.ItemInfoData;
import com.syvovio.mscreensynergy.model.itemdata.ItemOptionData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.mscreensynergy.widget.SettingMenuProgressBar;
import com.syvovio.mscreensynergy.widget.SlipSwitch;
import com.syvovio.scmscreensynergy.R;

public class MenuBaseViewManger {

    private static MenuBaseViewManger viewManger = null;
    private static Context mContext = null;

    private static LANTvControl tvControl;

    /**
     * Creates the shared instance on first call and updates mContext on every call, even when the
     * instance already exists.
     */
    public static MenuBaseViewManger getInstance(Context context) {
        mContext = context;
        if (viewManger == null)
            viewManger = new MenuBaseViewManger();
        return viewManger;
    }

    public View addNextImageBtn() {
        ImageView btnImageView = new ImageView(mContext, null);
        btnImageView.setImageResource(R.drawable.right_arrow_add);
        // Width and height both come from the listbar_h dimension, truncated to int pixels, giving
        // a square arrow stretched to fit.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) mContext.getResources().getDimension(R.dimen.listbar_h), (int) mContext.getResources().getDimension(R.dimen.listbar_h));
        btnImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        btnImageView.setLayoutParams(params);
        return btnImageView;
    }

    public View addSelectImageBtn() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.apk_item_sel);
        return imageView;
    }

    private String jsonData;

    /**
     * Null data gives null; otherwise the parsed option's switch flag chooses a SlipSwitch when
     * true or an arrow when false.
     */
    public View addOpitionView(String data) {
        View layout = null;
        if (data == null) {
            layout = null;
        } else {

            ItemOptionData optionData = (ItemOptionData) parseJson2Object(data, ItemOptionData.class);
            if (!optionData.getSwithFlag())
                layout = addNextImageBtn();
            else
                return new SlipSwitch(mContext, optionData);
        }
        return layout;
    }

    /**
     * Null data gives null; otherwise the JSON is logged at verbose level and always becomes a
     * SlipSwitch.
     */
    public View addslipView(String data) {
        View layout = null;
        if (data == null) {
            layout = null;
        } else {
            Log.v("data", "<<<<<<<<<<<<<<<<<<<<<<" + data);
            ItemOptionData optionData = (ItemOptionData) parseJson2Object(data, ItemOptionData.class);
            layout = new SlipSwitch(mContext, optionData);
        }
        return layout;
    }

    public View addSwitchSlipView(ItemOptionData data, onDataChangeCallBack listener) {
        return new SlipSwitch(mContext, data, listener);
    }

    /**
     * The progress bar takes the raw JSON, and the view returned is whatever addValue gives back.
     */
    public View addProgressBarView(String data) {
        SettingMenuProgressBar progressBar = new SettingMenuProgressBar(mContext, data);
        return progressBar.addValue();
    }

    public interface onDataChangeCallBack {
        public void dataChange(int value);

        public void dataSet(String key, String value);
    }

    /**
     * Returns null for null data or when parsing yields null; otherwise a text view showing info1.
     */
    public View addTextView(String data) {
        View layout;
        TextView textView = new TextView(mContext);
        if (data == null)
            layout = null;
        else {
            ItemInfoData infoData = (ItemInfoData) parseJson2Object(data, ItemInfoData.class);
            if (infoData == null)
                layout = null;
            else {
                layout = textView;
                textView.setText(infoData.info1);
            }
        }

        return layout;
    }

    /**
     * Shows the string as given, without parsing it.
     */
    public View addTextViewDirec(String data) {
        TextView teView = new TextView(mContext);
        teView.setText(data);
        return teView;
    }

    //解析object
    private Object parseJson2Object(String jsonString, Class<?> clazz) {
        return JsonUtils.fromJson(jsonString, clazz);
    }
}
