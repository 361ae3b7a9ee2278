/*
 * Backs a settings-menu list: each row shows an item's display name, and its right-hand area gets
 * either an arrow at once or a widget built from JSON fetched from the TV. Rows that need data
 * call getData, which queues a request. deal takes the head of the queue and starts one background
 * fetch through getItemMenuData. That fetch's callback caches the reply, posts it to updateHandler
 * and starts the next queued request, so requests are served one at a time in queue order.
 * updateHandler puts the widget into the row's holder only if the row still shows the same item,
 * and setInfoList swaps the item list, empties the cache and posts a full redraw.
 */
package com.syvovio.mscreensynergy.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.model.pagedata.PageData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MenuBaseAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to get the shared view-manager instance.
     */
    private Context mCon;

    private PageData pageData;

    /**
     * Static, so every adapter instance shares it; it is applied to each row's name text.
     */
    private static Typeface typefacenormal = Typeface.create("微软雅黑", Typeface.NORMAL);

    /**
     * Holds the same list object passed to setInfoList, so the entries getCount removes are
     * removed from the caller's list too.
     */
    private List<ItemData> itemDataList;

    private String itemInfoStr;

    /**
     * FIFO of pending fetch requests; each entry maps "name" to the item name, "type" to its
     * DataType and "object" to the row holder. Every access is synchronized on this list.
     */
    private ArrayList<HashMap<String, Object>> dataArr = new ArrayList<HashMap<String, Object>>();

    private MenuBaseViewManger viewManger;

    /**
     * Cache of fetched JSON strings keyed by item name; getView reads it for switch rows so a row
     * drawn again needs no new fetch.
     */
    private HashMap<String, String> infoHashMap;

    private List<ScanResult> wifiScanResults;

    /**
     * True while a fetch is running; it is read and written under the dataArr lock.
     */
    private boolean locked = false;

    public MenuBaseAdapter(Context context) {
        this.mCon = context;
        this.itemDataList = new ArrayList<>();
        this.viewManger = MenuBaseViewManger.getInstance(context);
        this.infoHashMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        int iscount = 0;
        if (itemDataList == null) {
            iscount = 0;
        } else {
            // Before counting, drops every item whose isEnable is -1, stepping i back after each
            // removal so the element shifted into slot i is also checked; e.g. flags [1,-1,-1,0]
            // leave two items and return 2.
            for (int i = 0; i < itemDataList.size(); i++) {
                if (itemDataList.get(i).isEnable == -1) {
                    itemDataList.remove(i);
                    i--;
                }
            }
            iscount = itemDataList.size();
        }

        return iscount;
    }

    @Override
    public Object getItem(int position) {
        return itemDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    String jsonData;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is made once per inflated row and stored as the view's tag, so recycled views
        // reuse the children found here.
        ViewFolder holder = null;
        if (convertView == null) {
            holder = new ViewFolder();
            convertView = LayoutInflater.from(mCon).inflate(
                    R.layout.setmeun_item, parent, false);
            holder.itemTextView = (TextView) convertView.findViewById(R.id.item_name);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewFolder) convertView.getTag();
        }

        // 设置菜单的选项
        holder.itemTextView.setTypeface(typefacenormal);
        holder.itemTextView.setText(itemDataList.get(position).showName);

        // 判断是否可用
        if (itemDataList.get(position).isEnable == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            convertView.setClickable(false);
        } else if (itemDataList.get(position).isEnable == -1) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundDrawable(null);
        }

        // 设置状态显示
        holder.layout.removeAllViews();
        ItemData itemData = itemDataList.get(position);
        // The item name as tag lets updateHandler tell whether a late reply still belongs to this
        // row.
        holder.layout.setTag(itemData.name);

        // Item types that lead to another page get only an arrow and need no fetch.
        if (itemData.type == DataType.item_havesub || itemData.type == DataType.item_net_ip || itemDataList.get(position).type == DataType.item_net_wifi || itemDataList.get(position).type == DataType.item_net_pppoe)
        {
            holder.layout.addView(viewManger.addNextImageBtn());
        } else if (itemData.type == DataType.item_option) {
            holder.layout.addView(viewManger.addNextImageBtn());
        } else if (itemDataList.get(position).type == DataType.item_progress) {
            // Progress rows are fetched each time the row is drawn; their replies are cached but
            // not read back here.
            this.getData(itemData.name, itemData.type, convertView.getTag());
        } else if (itemDataList.get(position).type == DataType.item_info) {
            if (infoHashMap != null && infoHashMap.get(itemData.name) != null && jsonData != null) {
                holder.layout.addView(viewManger.addTextView(jsonData));
            } else {
                this.getData(itemData.name, itemData.type, convertView.getTag());
            }
        } else if (itemData.type == DataType.item_source) {
            holder.layout.addView(viewManger.addNextImageBtn());
        } else if (itemData.type == DataType.item_switch) {
            // A switch row draws from the cache when a reply for its name is stored; otherwise a
            // fetch is queued and the area stays empty until updateHandler fills it.
            if (infoHashMap != null && infoHashMap.get(itemData.name) != null) {
                holder.layout.addView(viewManger.addslipView(infoHashMap.get(itemData.name)));
            } else {
                this.getData(itemData.name, itemData.type, convertView.getTag());
            }
        }
        return convertView;
    }

    class ViewFolder {
        private TextView itemTextView;
        private LinearLayout layout;
    }

    /**
     * The cleared map is then replaced by a new one, and the posted update message makes the list
     * call getView for the new items.
     */
    public void setInfoList(List<ItemData> itemname) {
        this.itemDataList = itemname;
        if (infoHashMap != null)
            infoHashMap.clear();
        infoHashMap = new HashMap<String, String>();
        updateHandler.sendEmptyMessage(DataType.update.hashCode());
    }

    /**
     * Returns null when the cache is missing or empty; otherwise the stored JSON, or null for an
     * unknown key.
     */
    private String scanStoreInfo(String value) {
        if (infoHashMap == null || infoHashMap.size() == 0)
            return null;
        else
            return infoHashMap.get(value);
    }

    private void storeItemInfoData(String key, String infoData) {
        if (infoHashMap == null)
            infoHashMap = new HashMap<>();

        infoHashMap.put(key, infoData);
    }

    /**
     * Bound to the looper of the thread that constructs the adapter, so replies posted from fetch
     * threads are applied to views on that thread.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes are hashCode values of DataType constants: update redraws the whole
            // list, and the others carry a fetched reply with the holder in obj and name and value
            // in the bundle.
            if (msg.what == DataType.update.hashCode()) {
                notifyDataSetChanged();
            } else {
                ViewFolder convertView = (ViewFolder) msg.obj;
                if (viewManger == null)
                    viewManger = MenuBaseViewManger.getInstance(mCon);
                String jsondata = msg.getData().getString("value");
                // Ignores the reply when the holder now shows another item, e.g. the row was
                // recycled for "B" before the reply for "A" arrived.
                if (!String.valueOf(convertView.layout.getTag()).equals(msg.getData().getString("name")))
                    return;
                convertView.layout.removeAllViews();
                // A null reply leaves the area empty, since it was cleared just above.
                if (jsondata != null) {
                    if (msg.what == DataType.item_progress.hashCode()) {
                        convertView.layout.addView(viewManger.addProgressBarView(jsondata));
                    } else if (msg.what == DataType.item_info.hashCode()) {
                        convertView.layout.addView(viewManger.addTextView(jsondata));
                    } else if (msg.what == DataType.item_switch.hashCode()) {
                        convertView.layout.addView(viewManger.addslipView(jsondata));
                    }
                }
            }
        }
    };

    public void setWifiScanListInfo(
            List<ScanResult> scanResults) {
        this.wifiScanResults = scanResults;

    }

    protected Object parseJson2Object(String jsonString, Class<?> clazz) {
        return JsonUtils.fromJson(jsonString, clazz);
    }

    /**
     * Called from getView; it appends the request and starts processing only when no fetch is
     * running, otherwise the running fetch's callback reaches this request later.
     */
    public void getData(String name, DataType type, Object holder) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("name", name);
        hashMap.put("type", type);
        hashMap.put("object", holder);
        synchronized (dataArr) {
            dataArr.add(hashMap);
            if (!locked)
                deal();
        }
    }

    /**
     * Reads the head without removing it: the head stays queued until its reply arrives so the
     * callback can read its name, type and holder. Setting locked first makes getData calls made
     * in the meantime only enqueue.
     */
    private void deal() {
        if (dataArr.size() > 0) {
            locked = true;
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String startTime = formatter.format(curDate);
                Log.i("setting", "starttime:" + startTime);
                // Start and end times of each fetch are logged under the "setting" tag.
                getItemMenuData(dataArr.get(0).get("name").toString(), new onGetMenuDataListener() {
                    @Override
                    public void onReturnData(String data) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        String endTime = formatter.format(curDate);
                        Log.i("setting", "endtime:" + endTime);

                        synchronized (dataArr) {
                            // Runs on the fetch thread: caches and posts the reply, removes the
                            // head and clears locked before starting the next request; e.g. with
                            // queue [A,B], A's reply is posted, A is removed and deal fetches B.
                            storeItemInfoData(dataArr.get(0).get("name").toString(), data);
                            Message msg = updateHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("value", data);
                            bundle.putString("name", dataArr.get(0).get("name").toString());
                            // The DataType's hashCode becomes the message code that updateHandler
                            // compares with item_progress, item_info and item_switch.
                            msg.what = dataArr.get(0).get("type").hashCode();
                            msg.obj = dataArr.get(0).get("object");
                            msg.setData(bundle);
                            updateHandler.sendMessage(msg);
                            // dataArr is changed here from the fetch thread and in getData from the UI
                            // thread, both under the dataArr lock.
                            dataArr.remove(0);
                            locked = false;
                            if (dataArr.size() > 0) {
                                deal();
                            }
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }

    public interface onGetMenuDataListener {
        void onReturnData(String data);
    }

    /**
     * Starts a new thread for each call and invokes the listener on that thread, not on the thread
     * that called this method.
     */
    public void getItemMenuData(final String pageName, final onGetMenuDataListener listener) {
        Thread getThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonMenuData = LANTvControl.getCurrentPageMenuData(pageName, false);
                listener.onReturnData(jsonMenuData);
            }
        });

        getThread.start();
    }

    /**
     * After this, switch rows are fetched again the next time they are drawn.
     */
    public void deleteStoreItemInfo() {
        if (infoHashMap != null)
            infoHashMap.clear();
    }
}
