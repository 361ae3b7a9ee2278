/*
 * Drives the TV settings menu after launching the app, connecting the TV and opening the menu
 * activity. Helpers read the page title and the names on the list's laid-out rows, click a row by
 * its visible name, and filter the TV's received messages down to those that start with "mtna ".
 * Each test then checks the page contents, navigation, held-button repeats, switches, option
 * pages, dialogs, the Wi-Fi password flow, pages the TV pushes and the TV going away. The tall
 * screen qualifier is needed because rows() only sees child views, and a ListView only creates
 * these for rows on screen.
 */
package com.syvovio.mscreensynergy.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.mscreensynergy.AppRig;
import com.syvovio.mscreensynergy.core.IppCallback;
import com.syvovio.mscreensynergy.widget.MenuAdapterDialog;
import com.syvovio.mscreensynergy.widget.SlipSwitch;
import com.syvovio.mscreensynergy.widget.WifiPWDInputDialog;
import com.syvovio.scmscreensynergy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TV's settings menu, opened from the owner tab with the IppCore stand-in's TV connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MenuTest {
	AppRig rig;
	/**
	 * Kept so close() can drive the menu's pause, stop and destroy before the app is closed.
	 */
	ActivityController<? extends Activity> menuc;
	Activity menu;

	@Before
	public void open() throws Exception {
		AppRig.settings("mtk5508");
		rig = new AppRig().launch();
		rig.connect();
		menuc = rig.openMenu();
		menu = menuc.get();
	}

	@After
	public void close() throws Exception {
		// The menu is destroyed before rig.close(), so it does not outlive the app it belongs to.
		menuc.pause().stop().destroy();
		rig.close();
	}

	String title() {
		return ((TextView) menu.findViewById(R.id.collect_title)).getText().toString();
	}

	/**
	 * The lookup runs inside view_layout, so the list found is the one for the page shown.
	 */
	ListView list() {
		return (ListView) menu.findViewById(R.id.view_layout).findViewById(R.id.setting_menu);
	}

	/**
	 * A settings row names itself in item_name and a Wi-Fi row in wifi_name; only rows that are
	 * laid out are counted.
	 */
	List<String> rows() {
		List<String> l = new ArrayList<String>();
		ListView lv = list();
		for (int i = 0; i < lv.getChildCount(); i++) {
			View name = lv.getChildAt(i).findViewById(R.id.item_name);
			if (name == null)
				name = lv.getChildAt(i).findViewById(R.id.wifi_name);
			l.add(((TextView) name).getText().toString());
		}
		return l;
	}

	View row(String name) {
		// The row name is used as the assertion message, so a missing row reports which name was
		// looked for.
		int i = rows().indexOf(name);
		assertTrue(name, i >= 0);
		return list().getChildAt(i);
	}

	void click(String name) throws Exception {
		int i = rows().indexOf(name);
		assertTrue(name, i >= 0);
		// The child index is passed as the position, which matches only while the list is scrolled
		// to the top.
		list().performItemClick(list().getChildAt(i), i, i);
		rig.idleFor(300);
	}

	/** The settings the TV received, in order. */
	List<String> sets() {
		// Settings go to the TV as "mtna" messages; everything else received is ignored.
		List<String> l = new ArrayList<String>();
		for (String r : rig.received())
			if (r.startsWith("mtna "))
				l.add(r);
		return l;
	}

	String lastSet() {
		List<String> l = sets();
		// An empty string makes the following contains checks fail with a message instead of
		// throwing.
		return l.isEmpty() ? "" : l.get(l.size() - 1);
	}

	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single event with metaState 0 is recycled after dispatch.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void opensOnTheRootPageWithGreyedAndHiddenItems() throws Exception {
		assertEquals("设置", title());
		assertEquals(Arrays.asList("图像设置", "网络设置", "背光", "节能模式", "信号源", "画面比例", "3D模式", "系统版本", "恢复出厂设置"), rows());
		// The greyed 3D row has a flat 0xfff6f6f6 background, and clicking it leaves the root page
		// shown.
		assertEquals(0xfff6f6f6, ((ColorDrawable) row("3D模式").getBackground()).getColor());
		assertEquals("50", ((TextView) row("背光").findViewById(R.id.num)).getText().toString());
		assertEquals("V1.0.0", ((TextView) ((ViewGroup) row("系统版本").findViewById(R.id.view)).getChildAt(0)).getText().toString());
		// the greyed option opens nothing
		click("3D模式");
		assertEquals("设置", title());
		assertFalse(rows().contains("左右"));
	}

	@Test
	public void subPageBackAndRefresh() throws Exception {
		click("图像设置");
		assertEquals("图像设置", title());
		assertEquals(Arrays.asList("图像模式", "对比度", "清晰度"), rows());
		menu.findViewById(R.id.setMenuReturnBtn).performClick();
		rig.idleFor(300);
		assertEquals("设置", title());
		assertTrue(rows().contains("背光"));
		// the refresh fetches the page shown, not the one left
		menu.findViewById(R.id.refresh_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		rig.idleFor(300);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("设置", title());
		assertTrue(rows().contains("背光"));
		// back on the root page closes the menu
		menu.findViewById(R.id.setMenuReturnBtn).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void progressStepsAndRepeatsWhileHeld() throws Exception {
		View plus = row("背光").findViewById(R.id.right_layout);
		// One tap sends the backlight from 50 to 51.
		plus.performClick();
		rig.idleFor(100);
		assertTrue(lastSet(), lastSet().contains("\"value\":51"));
		plus.performLongClick();
		// Only the main looper's clock is moved, so the repeat's timing is what makes the
		// messages.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		touch(plus, MotionEvent.ACTION_UP, 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		int sent = sets().size();
		// One second of holding sends at least 5 settings, and none follow after the release.
		assertTrue(lastSet(), sent >= 5);
		rig.idleFor(1000);
		assertEquals(sent, sets().size());
		String shown = ((TextView) row("背光").findViewById(R.id.num)).getText().toString();
		// The trailing comma makes the match cover the whole number, so 5 cannot match 51.
		assertTrue(lastSet(), lastSet().contains("\"value\":" + shown + ","));
		// a press that the list takes over ends with a cancel, which stops the repeat too
		plus.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		touch(plus, MotionEvent.ACTION_CANCEL, 1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		sent = sets().size();
		rig.idleFor(1000);
		assertEquals(sent, sets().size());
		// a greyed item is not changed by a long press
		click("图像设置");
		rig.idleFor(500);
		// The greyed sharpness row keeps its value of 10 and sends nothing, even under a long
		// press.
		row("清晰度").findViewById(R.id.right_layout).performLongClick();
		rig.idleFor(1000);
		assertEquals(sent, sets().size());
		assertEquals("10", ((TextView) row("清晰度").findViewById(R.id.num)).getText().toString());
	}

	@Test
	public void switchOptionSourceAndDialogReachTheTv() throws Exception {
		SlipSwitch sw = (SlipSwitch) ((ViewGroup) row("节能模式").findViewById(R.id.view)).getChildAt(0);
		// A touch-down 2 px from the switch's right edge turns energy saving on, which sends value
		// 1.
		touch(sw, MotionEvent.ACTION_DOWN, sw.getWidth() - 2, 2);
		rig.idleFor(100);
		assertTrue(lastSet(), lastSet().startsWith("mtna EnergySaving") && lastSet().contains("\"value\":1"));

		click("画面比例");
		assertEquals(Arrays.asList("16:9", "4:3", "自动"), rows());
		// The option values follow row order: 16:9, 4:3, then 自动 as 2, and HDMI 1 below as 1.
		click("自动");
		assertTrue(lastSet(), lastSet().startsWith("mtna AspectRatio") && lastSet().contains("\"value\":2"));
		rig.idleFor(800);
		assertTrue(((ViewGroup) row("自动").findViewById(R.id.view)).getChildCount() == 1);
		menu.findViewById(R.id.setMenuReturnBtn).performClick();
		rig.idleFor(300);

		click("信号源");
		assertEquals(Arrays.asList("电视", "HDMI 1", "HDMI 2", "AV"), rows());
		click("HDMI 1");
		assertTrue(lastSet(), lastSet().startsWith("mtna Source") && lastSet().contains("\"value\":1"));
		menu.findViewById(R.id.setMenuReturnBtn).performClick();
		rig.idleFor(300);

		click("恢复出厂设置");
		MenuAdapterDialog d = (MenuAdapterDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定恢复出厂设置吗？", ((TextView) d.findViewById(R.id.dialog_info)).getText().toString());
		((ViewGroup) d.findViewById(R.id.btn_layout)).getChildAt(0).performClick();
		rig.idleFor(100);
		assertTrue(lastSet(), lastSet().startsWith("mtna Reset") && lastSet().contains("\"value\":0"));
	}

	@Test
	public void wifiListPasswordAndTheChosenNetwork() throws Exception {
		WifiManager wifi = (WifiManager) rig.app.getSystemService(Context.WIFI_SERVICE);
		// The WPA2-PSK network asks for a password and is sent with authType 3; the open network
		// is listed as well.
		shadowOf(wifi).setScanResults(Arrays.asList(scan("家里", "[WPA2-PSK-CCMP][ESS]"), scan("咖啡馆", "[ESS]")));
		click("网络设置");
		click("无线网络");
		assertEquals(Arrays.asList("家里", "咖啡馆"), rows());
		click("家里");
		WifiPWDInputDialog d = (WifiPWDInputDialog) ShadowDialog.getLatestDialog();
		assertEquals("家里", ((TextView) d.findViewById(R.id.title)).getText().toString());
		((EditText) d.findViewById(R.id.wifiDialogPsw)).setText("12345678");
		d.findViewById(R.id.wifiDialogCertain).performClick();
		rig.idleFor(100);
		assertTrue(lastSet(), lastSet().startsWith("mtna Wifi") && lastSet().contains("\"wifiName\":\"家里\"")
				&& lastSet().contains("\"password\":\"12345678\"") && lastSet().contains("\"authType\":3"));
	}

	static ScanResult scan(String ssid, String caps) {
		// Only the SSID and capabilities are set, which is all the Wi-Fi page reads here.
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.capabilities = caps;
		return r;
	}

	@Test
	public void aPushedPageIsShownAndTheTvGoingAwayClosesTheMenu() throws Exception {
		// another remote sets the backlight: the TV pushes the page
		IppCoreJni.fnTVSetSettingMtnaData(rig.tv().mDeviceID, "Backlight", "{\"value\":20}", false);
		rig.idleFor(1000);
		assertEquals("20", ((TextView) row("背光").findViewById(R.id.num)).getText().toString());

		// When the device is removed, the lost-TV toast shows and the menu finishes.
		IppCallback.getInstants().onDeviceRemove(rig.tv().mDeviceID);
		rig.idle();
		assertEquals(menu.getString(R.string.alert_connect_tv_lost), ShadowToast.getTextOfLatestToast());
		assertTrue(menu.isFinishing());
	}
}
