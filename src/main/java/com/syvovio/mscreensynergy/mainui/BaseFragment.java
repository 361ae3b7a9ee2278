package com.syvovio.mscreensynergy.mainui;

import android.support.v4.app.Fragment;

/**
 * 主界面各页（我的、遥控、游戏）的基类
 */
public class BaseFragment extends Fragment {
}
