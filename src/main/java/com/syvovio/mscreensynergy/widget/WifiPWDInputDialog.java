/*
 * Shows a dialog titled with a scanned network's SSID and holding a password field. Pressing OK
 * hands the typed text and that same scan result to the caller's listener, then closes the dialog.
 * Both the scan result and the listener come in through the constructor, and are first read in
 * onCreate and onClick, so each must be non-null by the time the dialog is shown or OK is pressed.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovio.scmscreensynergy.R;

public class WifiPWDInputDialog extends Dialog implements View.OnClickListener{

    private TextView ssidTextView;
    private Button cancle_Btn,ok_Btn;
    private ButtonClickListener clickListener;
    private EditText pwdEditText;
    /**
     * Read in onCreate for the title, and passed back unchanged with the password so the caller
     * knows which network to join.
     */
    private ScanResult wifiResult; // 扫描结果

    /**
     * 构造方法
     * @param context
     * @param wifiResult
     * @param clickListener
     */
    public WifiPWDInputDialog(Context context, ScanResult wifiResult,
                             ButtonClickListener clickListener) {
        super(context, R.style.dialog);
        this.wifiResult = wifiResult;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_pwd_dialog);
        ssidTextView = (TextView) findViewById(R.id.title);
        ok_Btn = (Button) findViewById(R.id.wifiDialogCertain);
        cancle_Btn = (Button) findViewById(R.id.wifiDialogCancel);
        pwdEditText= (EditText) findViewById(R.id.wifiDialogPsw);
        ssidTextView.setText(wifiResult.SSID);
        ok_Btn.setOnClickListener(this);
        cancle_Btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.wifiDialogCancel){
            // Cancel closes the dialog without calling the listener.
            this.dismiss();
        }else if (v.getId()==R.id.wifiDialogCertain){
            // The listener runs before dismiss, while the dialog is still showing; an empty field
            // arrives as an empty string, not null.
            clickListener.okBtnClickCallBack(pwdEditText.getText().toString(),wifiResult);
            this.dismiss();
        }
    }

    /**
     * 按钮被点击的监听器
     */
    public interface ButtonClickListener {
        /**
         * Receives the raw text from the password field together with the scan result the dialog
         * was built with.
         */
        public void okBtnClickCallBack(String pwd,ScanResult wifiResult);
        public void cancleBtnClickCallBack();
    }

}
