/*
 * Static fields give every screen the same two dialog slots, each starting null.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;

/**
 * 持有"没有找到电视"和"未连接，请选择电视"两个提示框，连接电视时一并关掉
 */
public class MyAlertDialog {
	public static Dialog noTvDialog = null;
	public static Dialog unConnectTvSelectDialog = null;
}
