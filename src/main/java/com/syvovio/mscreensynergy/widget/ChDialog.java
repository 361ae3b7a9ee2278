/*
 * Dialog that notifies an optional registered IDialogCallBack just before it is shown and just
 * before it is dismissed.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;

public class ChDialog extends Dialog {
    private IDialogCallBack dialogCallBack;

    public ChDialog(Context context) {
        super(context);
    }
    public ChDialog(Context context, int theme) {
        super(context, theme);
        
    }
    /**
     * Only one listener is held, so registering again replaces the previous one.
     */
    public void registerListener(IDialogCallBack lis){
        this.dialogCallBack=lis;
    }
    public void unregisterLinstener(){
        this.dialogCallBack=null;
    }
    @Override
    public void show() {
    	if(dialogCallBack!=null){
        	dialogCallBack.onDialogShowEvent();
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss on every call, whether or not the dialog is
        // showing.
        if(dialogCallBack!=null){
            dialogCallBack.onDialogDismissEvent();
        }
        super.dismiss();
    }

    public interface IDialogCallBack{
        public void onDialogShowEvent();
        public void onDialogDismissEvent();
    }
}
