/*
 * Hosts the settings menu over a TV connection, showing one fragment per page. Opening a page
 * shows a loading dialog and fetches the page JSON on a new thread; this covers the "Setting" root
 * at start, a child chosen through pageListener and the top page on refresh. That thread posts
 * message 1 to callBackHandler, and switch2NextPage then either passes the data to the page
 * already shown or adds a fragment whose class matches the page's DataType. callBackHandler also
 * handles message 12, which carries page updates, and message 25, which closes the activity.
 * MenuFragmentManager keeps a page-name stack alongside the fragment back stack, and back events
 * pop both.
 */
package com.syvovio.mscreensynergy.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovio.mscreensynergy.core.IppCallback;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.widget.ChFragmentActivity;
import com.syvovio.mscreensynergy.widget.ChProgressDialog;
import com.syvovio.mscreensynergy.widget.RefreshImageView;
import com.syvovio.scmscreensynergy.R;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class MenuFragmentActivity extends ChFragmentActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;

    private MenuBaseFragment menuFragment; // 将子的fragment在这里调用

    private MenuFragmentManager menuFragmentManager;

    /**
     * Last JSON fetched by getIppData; it is written on the fetch thread and read by
     * switch2NextPage after message 1.
     */
    private String setMenuData; //设置菜单的json字符串（设置页面状态数据）

    /**
     * Page requested by the latest getCurrentPageInfo; switch2NextPage compares it with the top
     * page name.
     */
    private String currentPageName = ""; //当前获取的页面名称

    private RelativeLayout setMenuReturnLayout;

    private TextView seTextView;

    /**
     * Type of the page last opened from a list item; refresh reuses it, and it stays page until a
     * child is opened.
     */
    private DataType curDataType = DataType.page;

    private RefreshImageView refreshImageView;

    private ImageButton back_btn; //返回键

    private Thread getMenuDataThread;

    private ChProgressDialog loadingDialog;

    /**
     * Called by a fragment when an item is chosen; a null item is ignored.
     */
    onNextPageListener pageListener = new onNextPageListener() {
        @Override
        public void onNextInfoCallBack(ItemData nextPageName, DataType type) {
            if (nextPageName != null) {
                curDataType = type;
                getCurrentPageInfo(nextPageName.name, type); //进入list数据页面跳转
            }
        }
    };
    MenuBaseFragment.onFragementEventListener eventListener = new MenuBaseFragment.onFragementEventListener() {
        @Override
        public void onFragmentBackEvent() {
            fragmentBackEvent();
        }

        @Override
        public void onDialogShowCallBack(String textInfo) {
            if (loadingDialog != null && !loadingDialog.isShowing())
                loadingDialog.show();
        }

        // Dismissing also sets the title text to the given string.
        @Override
        public void onDialogDismissCallBack(String textInfo) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            seTextView.setText(textInfo);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSystemBar();

        setContentView(R.layout.setmenu_view_layout);
        setMenuReturnLayout = (RelativeLayout) findViewById(R.id.setMenuReturnLayout);
        setMenuReturnLayout.setOnClickListener(this);
        back_btn = (ImageButton) findViewById(R.id.setMenuReturnBtn);
        back_btn.setOnClickListener(this);
        refreshImageView = (RefreshImageView) findViewById(R.id.refresh_btn);
        refreshImageView.setOnClickListener(this);
        seTextView = (TextView) findViewById(R.id.collect_title);
        seTextView.setOnClickListener(this);

        loadingDialog = new ChProgressDialog(this);

        menuFragmentManager = new MenuFragmentManager();
        fragmentManager = getSupportFragmentManager();
        // The device-off handler registered below is unregistered in onDestroy.
        ippCallback = IppCallback.getInstants();
        IppCallback.registerMenuDataCallbackHandler(callBackHandler); //注册回掉消息
        LANTvControl.regesiterDeviceOffHandler(callBackHandler);
        // The root name is recorded on the page stack here; menuFragment is still null when the
        // reply arrives, so switch2NextPage goes on to add the root fragment.
        getCurrentPageInfo("Setting", DataType.page);
        menuFragmentManager.addCurrentPage("Setting");

    }

    private IppCallback ippCallback; //ippcallback的返回值消息通知管理类

    /**
     * 回调消息的UIhandler
     */
    Handler callBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    //获取到设置菜单消息之后进行的处理
                    if ((String) msg.obj != null) {
                        String name = null, data = null;
                        try {
                            // The payload is parsed as JSON with "name" and "data" strings; if
                            // parsing fails before name is read, name stays null and the message
                            // is ignored.
                            JSONObject menuPageObj = new JSONObject((String) msg.obj);
                            name = menuPageObj.getString("name");
                            data = menuPageObj.getString("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (name != null) {
                            // The shown fragment takes the update when the pushed name contains
                            // its tag; otherwise the fragment tagged with exactly that name is
                            // updated, if one exists.
                            if (menuFragment != null && menuFragment.getTag() != null && (name != null && name.contains(menuFragment.getTag()))) {
                                menuFragment.onIPPCallBack(name, data);
                            } else {
                                //切换到另外一个Fragment页面
                                MenuBaseFragment fragment = (MenuBaseFragment) fragmentManager.findFragmentByTag(name);
                                if (fragment != null) {
                                    fragment.updateCurrentPageInfo(data);
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    // 获取到对应的设置菜单之后切换到对应的菜单Fragment
                    if (refreshImageView.getAnimationState()) {
                        refreshImageView.onStopRotate();
                    }
                    switch2NextPage();
                    break;
                case 25:
                    //遥控关机
                    Toast.makeText(MenuFragmentActivity.this, getResources().getString(R.string.alert_connect_tv_lost), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 检查fragmentManager是否已关联activity
     */
    private boolean checkFieldMethod() {
        boolean returnFlag = true;
        try {
            Field field = fragmentManager.getClass().getDeclaredField("mActivity");
            if (field != null) {
                field.setAccessible(true);
                Object object = field.get(fragmentManager);
                if (object == null) {
                    returnFlag = false;
                }
            }
        } catch (Exception e) {
            returnFlag = false;
        }
        return returnFlag;
    }

    /**
     * 添加新的fragment页面替换前面的页面内容
     */
    private void addNewFragmentPage(String pagename, String pagedata, DataType dataType) {
        // When the check fails only a toast is shown. Types without a fragment class return before
        // anything is added, and the transaction just begun is never committed.
        if (!checkFieldMethod()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.initerror), Toast.LENGTH_SHORT).show();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (dataType == DataType.page) {
                menuFragment = new PageDataMenuFragment();
            } else if (dataType == DataType.item_havesub) {
                menuFragment = new ItemHasSubMenuFragment();
            } else if (dataType == DataType.item_net_wifi) {
                menuFragment = new ItemNetWifiFragement();
            } else if (dataType == DataType.item_source) {
                menuFragment = new ItemSourceFragment();
            } else if (dataType == DataType.item_option) {
                menuFragment = new ItemOptitionFragment();
            } else {
                return;
            }

            menuFragment.setCurrentPageInfo(pagedata, pageListener);
            menuFragment.registerListener(eventListener);
            // The page name becomes the fragment tag that callBackHandler uses for its lookups.
            transaction.replace(R.id.view_layout, menuFragment, pagename);
            menuFragmentManager.addCurrentPage(pagename);
            // Each page becomes a back-stack entry so fragmentBackEvent can return to the previous
            // one; commitAllowingStateLoss lets the commit go through even after state has been
            // saved.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 监听back键的时候返回上一层页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key without repeat closes the whole activity rather than stepping back
        // one page; other keys return false without calling super.
        boolean returnFlag = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            returnFlag = true;
        }
        return returnFlag;
    }

    /**
     * 设置菜单的上一个页面,进行相应的切换操作
     */
    private void fragmentBackEvent() {
        // The page name is popped first; if either stack is then empty the activity finishes, and
        // the remove transaction is committed only in the else branch.
        menuFragmentManager.PopStackEndPage();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(menuFragment);
        if (menuFragmentManager.getBackStackEntryCount() == 0 || fragmentManager.getBackStackEntryCount() <= 0) {
            finish();
        } else {
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
            // The page now shown takes refreshes and pushed updates.
            fragmentManager.executePendingTransactions();
            menuFragment = (MenuBaseFragment) fragmentManager.findFragmentById(R.id.view_layout);
        }

    }

    private DataType currentDataType;

    /**
     * @param pagename 获取对应的当前页面的名称
     * @param type     获取的标示类型
     */
    private void getCurrentPageInfo(String pagename, DataType type) {
        // Each request shows the dialog; it is hidden in switch2NextPage's failure path or through
        // onDialogDismissCallBack.
        loadingDialog.show(); //开启等待对话框
        currentPageName = pagename;
        currentDataType = type;

        // getIppData reads currentPageName, set above, when it runs.
        getMenuDataThread = new Thread(new getIppData());
        getMenuDataThread.start();
    }

    /**
     * 获取数据的具体线程
     */
    class getIppData implements Runnable {

        @Override
        public void run() {
            // Blocking call on the background thread; the result is kept in setMenuData and also
            // sent as the obj of message 1.
            setMenuData = LANTvControl.getConnectTVInfo(currentPageName);
            Message msgMessage = callBackHandler.obtainMessage();
            msgMessage.what = 1;
            msgMessage.obj = setMenuData;
            callBackHandler.sendMessage(msgMessage);
        }
    }


    @Override
    public void onClick(View v) {

        //返回
        if (v.getId() == R.id.setMenuReturnBtn || v.getId() == R.id.collect_title || v.getId() == R.id.setMenuReturnLayout) {
            fragmentBackEvent();
        } else if (v == refreshImageView) {
            // Clicks are ignored while the spinner is running; otherwise the top page is fetched
            // again with the last opened type.
            if (!refreshImageView.getAnimationState()) {
                refreshImageView.onStartRotate();
                getCurrentPageInfo(menuFragmentManager.getCurrentPageName(), curDataType);
            }
        }
    }

    /**
     * 进行切换到对应的fragment页面
     */
    private void switch2NextPage() {
        //在当前的Fragment下处理，需要手动更新UI
        if (currentPageName.equals(menuFragmentManager.getCurrentPageName()) && menuFragment != null) {
            menuFragment.onIPPCallBack(currentPageName, setMenuData);
            return;
        }

        //切换到其他的Fragment页面
        if (setMenuData == null || setMenuData.equals("") || currentDataType == DataType.item_net_pppoe || currentDataType == DataType.item_dialog) {
            if (currentDataType == DataType.item_net_pppoe) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.get_data_error), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        addNewFragmentPage(currentPageName, setMenuData, currentDataType);
    }

    @Override
    public void onDestroy() {
        // Passing null unregisters the device-off handler set in onCreate.
        LANTvControl.regesiterDeviceOffHandler(null);
        super.onDestroy();
    }

}
