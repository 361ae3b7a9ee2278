/*
 * Bundles per-client state: a resource flag and a CallBackStatus built for the given pid. Every
 * callback query and update is delegated to that CallBackStatus.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.model.ChOsType;

import java.util.List;

public class ClientAttribute {
    private boolean bResourceSt = false;// resource status
    private CallBackStatus mCallBackSt;

    public ClientAttribute(int pid) {
        mCallBackSt = new CallBackStatus(pid);
    }

    public void setResourceSt(boolean resourceSt) {
        this.bResourceSt = resourceSt;
    }

    /**
     * Returns the held CallBackStatus object itself, so changes made through it show up in this
     * object's delegating methods.
     */
    public CallBackStatus getCallBackStatus() {
        return mCallBackSt;
    }

    public boolean getResourceSt() {
        return bResourceSt;
    }

    public void setCallBackStatus(ChOsType.ENUMCallBackItem eItem, boolean bRegistered) {
        mCallBackSt.setCallBackStatus(eItem, bRegistered);
    }

    public boolean getCallBackStatus(ChOsType.ENUMCallBackItem eItem) {
        return mCallBackSt.getCallBackStatus(eItem);

    }

    public List<ChOsType.ENUMCallBackItem> getRegisteredItems() {
        return mCallBackSt.getRegisteredItems();
    }

}
