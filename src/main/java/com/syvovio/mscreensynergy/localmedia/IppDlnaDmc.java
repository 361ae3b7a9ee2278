/*
 * Controls playback on a television renderer through native IppCoreJni calls, keeping a
 * process-wide list of discovered renderers. addIppDmr and delIppDmr maintain that list by device
 * id, and clearIppDmr drops it to null until the next add. Each control call takes the shared
 * lock, reads the current TV address from TvBaceInfo, and re-selects the renderer whose IP
 * matches. It then sends the command to that renderer's device id. When no renderer matches, a
 * handler message goes to the active screen so it can show a notice, and browsing methods forward
 * to a UpnpController.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.res.Resources;

import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.mainui.OwnerFragment;
import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MediaObject;
import com.syvorix.dmc.UpnpController;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class IppDlnaDmc {
    public static final int DMR_TYPE_DLNA = 1;
    public static final int DMR_TYPE_IPP = 2;
    private static final String TAG = "localMedia DMCGROUP";

    private UpnpController upnp = null;

    /**
     * Last count returned by getDMR; while the list is null it is left as is, so getDMR repeats
     * the previous count.
     */
    private int mDmrNum = 0;
    private int dmrType = DMR_TYPE_DLNA;

    /**
     * Shared by all instances: the static methods add and remove entries while control calls read
     * it under mIppDmrLock. It is null after clearIppDmr until the next add.
     */
    private static List<IppDevice> mIppDmrDev = new ArrayList<IppDevice>();
    private static final Object mIppDmrLock = new Object();
    /**
     * Set by a successful selection; imgOpt sends nothing until it is true.
     */
    private boolean mIsIppImg = false;
    /**
     * Index in mIppDmrDev of the selected renderer; it can go stale when the list shrinks, so
     * every reader checks it against the list size first.
     */
    private int mIppIndex = 0;

    public boolean initSDK() {
        return true;
    }

    public boolean deinitSDK() {
        return true;
    }

    // 选择一个DLNA Server
    public boolean setDMS(DLNA_DeviceData dms) {
        return upnp.SetMS(dms);
    }

    // 返回DMR的数量
    public int getDMR() {
        synchronized (mIppDmrLock) {
            if (mIppDmrDev != null)
                mDmrNum = mIppDmrDev.size();
        }
        return mDmrNum;
    }
    
    /**
     * Sets the list to null, not just empty; addIppDmr builds a new list on the next add, and the
     * other methods check for null first.
     */
    public static void clearIppDmr() {
        synchronized (mIppDmrLock) {
            if (mIppDmrDev != null) {
                mIppDmrDev.clear();
                mIppDmrDev = null;
            }
        }
    }

    public static void addIppDmr(IppDevice dev) {
        Utils.LOG(TAG, "addIppDmr()");
        if (mIppDmrDev == null) {
            mIppDmrDev = new ArrayList<IppDevice>();
        }
        synchronized (mIppDmrLock) {
            // Linear search by device id; an id already present leaves the list unchanged, so a
            // device found again is stored once.
            int i = 0;
            for (i = 0; i < mIppDmrDev.size(); i++) {
                if (mIppDmrDev.get(i).mDeviceID == dev.mDeviceID) {
                    break;
                }
            }
            if (i == mIppDmrDev.size()) {
                mIppDmrDev.add(dev);
            }
        }
    }

    public static void delIppDmr(int id) {
        Utils.LOG(TAG, "delIppDmr(int)");
        if (mIppDmrDev != null) {
            Utils.LOG(TAG, "delIppDmr(),device id=" + id);
            synchronized (mIppDmrLock) {
                // Removes only the first entry with the given id, which under addIppDmr's rule is
                // the only one.
                for (int i = 0; i < mIppDmrDev.size(); i++) {
                    if (mIppDmrDev.get(i).mDeviceID == id) {
                        Utils.LOG(TAG,
                                "remove dmr ip=" + mIppDmrDev.get(i).getDeviceIP());
                        mIppDmrDev.remove(i);
                        break;
                    }
                }
            }
        }
    }

    // 列出媒体列表,请求从index开始的requestCount个媒体对象,返回请求到的媒体对象列表
    public ArrayList<DLNA_ContentObj> list(int index, int requestCount,
            Integer total) {
        return upnp.List(index, requestCount, total);
    }

    public ArrayList<DLNA_ContentObj> search(int index, int requestCount,
            Integer total, String search_criteria) {
        return upnp.Search(index, requestCount, total, search_criteria);
    }

    // 选择某一媒体对象,进入下一层目录
    public boolean cd(String obj_id) {
        return upnp.CD(obj_id);
    }

    // 返回上一层
    public boolean cdParent() {
        return upnp.CDParent();
    }

    // 获取媒体对象的信息
    public DLNA_MediaObject getMediaObjectInfo(String obj_id) {
        return upnp.GetMediaObjectInfo(obj_id);
    }

    /***
     * 判断是否为图片类型
     */
    private boolean isImgUrl(String uri) {
        if (uri == null)
            return false;
        boolean isImg = false;

        // A string without an http prefix is judged by its extension directly. For a URL, the text
        // after the first slash found from index 7 is URL-decoded. It counts as an image only when
        // it has an ?id query and no ?token, and the part before the last ?id= has an image
        // extension. Example: a path decoding to dir/a.jpg?id=7 gives dir/a.jpg, then .jpg, so
        // true.
        if (uri.startsWith("http") == false) {
            isImg = isPicResource(uri);
        } else {
            int index = uri.indexOf("/", 7);
            String s = uri.substring(index + 1, uri.length());
            try {
                s = URLDecoder.decode(s, "UTF-8");
                if (s.contains("?token") == false && s.contains("?id")) {
                    int idx = s.lastIndexOf("?id=");
                    String imagePath = s.substring(0, idx);
                    isImg = isPicResource(imagePath);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return isImg;
    }

    private Boolean isPicResource(String path) {

        // The suffix starts at the last dot and is compared without case against six extensions,
        // so a/b.photo.PNG yields .PNG and matches; a path with no dot is not an image.
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String s = path.substring(dot); // 获取图片后缀名

        if (s.equalsIgnoreCase(".jpg") || s.equalsIgnoreCase(".jpeg")
                || s.equalsIgnoreCase(".bmp") || s.equalsIgnoreCase(".png")
                || s.equalsIgnoreCase(".gif") || s.equalsIgnoreCase(".tif")) {

            return true;
        } else {
            return false;
        }
    }

    /***
     * 选择投射的电视
     * @param showToast 是否要弹出提示框
     */
    public boolean selectIppDmr(String ip, boolean showToast) {
        Utils.LOG(TAG, "执行了selectIppDmr(String)");
        int i;
        boolean isSend = false;
        // An empty or cleared list fails at once; with showToast the active screen is told no
        // renderer was found.
        if (mIppDmrDev == null || mIppDmrDev.size() == 0) {
            Utils.LOG(TAG, "ipp: DMR设备列表为空");
            if (!isSend && showToast) {
                isSend = true;
                sendShowDmrNotFoundToastMsg();
            }
            return false;
        }
        
        // Takes the first renderer whose IP string equals the given one; its index becomes the
        // target of later commands and image mode is switched on.
        for (i = 0; i < mIppDmrDev.size(); i++) {
            if (mIppDmrDev.get(i).getDeviceIP().equals(ip)) {
                break;
            }
        }
        if (i == mIppDmrDev.size()) {
            Utils.LOG(TAG, "ipp: 所选的电视没有IPP DMR");
            if (!isSend && showToast) {
                isSend = true;
                sendShowDmrNotFoundToastMsg();
            }
            return false;
        }
        mIsIppImg = true;
        mIppIndex = i;
        return true;
    }
    
    private void sendShowDmrNotFoundToastMsg() {
        Utils.LOG(TAG, "sendShowDmrNotFoundToastMsg()");
        // Media type 1 sends message 816 to the image screen's handler, and any other type sends
        // 515 to the media screen's handler; a null handler is skipped.
        if (OwnerFragment.getMediaType() == 1) {
            if (MediaImageActivity.mHandler != null) {
                MediaImageActivity.mHandler.sendEmptyMessage(816);
            }
        } else {
            if (MyMediaActivity.mHandler != null) {
                MyMediaActivity.mHandler.sendEmptyMessage(515);
            }
        }
    }

    public boolean setURI(String uri, String metadata, byte[] b, int direct) {
        Utils.LOG(TAG, "执行了setURI()");
        boolean bRet = false;
        if (uri == null)
            return bRet;
        Utils.LOG(TAG, "ipp: setURI(),    uri=" + uri);

        // Holding the lock keeps the list from changing between the selection and the lookup by
        // index.
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                if (selectIppDmr(mTvIp, true)) {
                    if (mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                        // Image URIs go to the picture call together with b and direct; any other
                        // URI is sent as music or video.
                        if (isImgUrl(uri)) {
                            Utils.LOG(TAG, "ipp: 图片");
                            IppCoreJni.fnSetDmrPICURI(mIppDmrDev.get(mIppIndex)
                                    .getDeviceID(), uri, b, direct);
                        } else {
                            Utils.LOG(TAG, "ipp: 音乐或视频");
                            IppCoreJni.fnSetDmrURI(mIppDmrDev.get(mIppIndex)
                                    .getDeviceID(), uri);
                        }
                    }
                    // True reflects only that a renderer was selected; the results of the native
                    // calls are not read.
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    public boolean play() {
        Utils.LOG(TAG, "执行了play()");
        boolean bRet = false;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                // Play, pause and stop send the state values 1, 2 and 3 through fnSetDmrState and
                // return what that call reports; without a TV address or a matching renderer they
                // return false.
                if (selectIppDmr(mTvIp, true) && mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                    Utils.LOG(TAG, "deviceID=" + mIppDmrDev.get(mIppIndex).mDeviceID);
                    bRet = IppCoreJni.fnSetDmrState(mIppDmrDev.get(mIppIndex)
                            .mDeviceID, 1);
                }
            }
            return bRet;
        }
    }

    public boolean pause() {
        Utils.LOG(TAG, "执行了pause()");
        boolean bRet = false;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                if (selectIppDmr(mTvIp, true) && mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                    Utils.LOG(TAG, "deviceID=" + mIppDmrDev.get(mIppIndex).mDeviceID);
                    bRet = IppCoreJni.fnSetDmrState(mIppDmrDev.get(mIppIndex)
                            .mDeviceID, 2);
                }
            }
            return bRet;
        }
    }

    public boolean stop(boolean showToast) {
        Utils.LOG(TAG, "执行了stop()");
        boolean bRet = false;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                // Unlike play and pause, stop lets the caller suppress the not-found notice.
                if (selectIppDmr(mTvIp, showToast) && mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                    Utils.LOG(TAG, "deviceID=" + mIppDmrDev.get(mIppIndex).mDeviceID);
                    bRet = IppCoreJni.fnSetDmrState(mIppDmrDev.get(mIppIndex)
                            .mDeviceID, 3);
                }
            }
            return bRet;
        }
    }

    public boolean imgOpt(int type, int value) {
        Utils.LOG(TAG, "执行了imgOpt(int, int)");
        synchronized (mIppDmrLock) {
            // Needs an earlier successful selection; the result of re-selecting is ignored, so the
            // previous index is used if the TV address no longer matches.
            if (mIsIppImg && mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                String mTvIp = TvBaceInfo.getTvIp();
                if (mTvIp != null && !mTvIp.equals("")) {
                    selectIppDmr(mTvIp, true);
                }
                // Type 5392 goes to zoom, 5395 to vertical and 5394 to horizontal translation,
                // each passing value on; other types send nothing, and the method returns true in
                // every case.
                switch (type) {
                case 5392:
                    IppCoreJni.fnDmrZoomInOut(mIppDmrDev.get(mIppIndex)
                            .mDeviceID, value);
                    break;
                case 5395:
                    IppCoreJni.fnDmrVerticaltranslation(
                            mIppDmrDev.get(mIppIndex).mDeviceID, value);
                    break;
                case 5394:
                    Utils.LOG(TAG, "水平移动：" + value);
                    IppCoreJni.fnDmrHorizontaltranslation(
                            mIppDmrDev.get(mIppIndex).mDeviceID, value);
                    break;
                }
            }
            return true;
        }
    }

    public boolean seek(int time) {
        Utils.LOG(TAG, "执行了seek()");
        boolean bRet = false;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                // The time is passed to fnSetDmrTime unchanged; false when no renderer can be
                // selected.
                if (selectIppDmr(mTvIp, true) && mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                    bRet = IppCoreJni.fnSetDmrTime(mIppDmrDev.get(mIppIndex)
                            .mDeviceID, time);
                }
            }
            return bRet;
        }
    }

    public int getDuration() {
        Utils.LOG(TAG, "执行了getDuration()");
        int bRet = 0;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                if (selectIppDmr(mTvIp, true)) {
                    if (mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                        // Returns 0 when there is no TV address or no matching renderer, the same
                        // as a zero reply from the renderer.
                        bRet = IppCoreJni.fnGetDmrDuration(mIppDmrDev.get(mIppIndex).mDeviceID);
                    }
                }
            }
            return bRet;
        }
    }

    public int getCurrentPosition() {
        Utils.LOG(TAG, "执行了getCurrentPosition()");
        int bRet = 0;
        synchronized (mIppDmrLock) {
            String mTvIp = TvBaceInfo.getTvIp();
            if (mTvIp != null && !mTvIp.equals("")) {
                if (selectIppDmr(mTvIp, true)) {
                    if (mIppDmrDev != null && mIppIndex < mIppDmrDev.size()) {
                        // Uses the same fallback of 0 as getDuration.
                        bRet = IppCoreJni.fnGetDmrTime(mIppDmrDev.get(mIppIndex).mDeviceID);
                    }
                }
            }
            return bRet;
        }
    }
}
