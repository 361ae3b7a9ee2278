/*
 * Runs one Robolectric JUnit test that creates IppCoreService and registers its binder with the
 * shadow application, so that bindService from the client side hands back that same binder. Idling
 * the main looper delivers onServiceConnected, which stores the binder and registers an IppEvents
 * handler. The test then walks the devices the binder reports and calls setters and getters on
 * televisions, and on the devices of three type filters cast to renderer, air conditioner and
 * fridge, printing each result through show. It then drives the platform calls in a fixed order:
 * server address, two registrations, login, device binding and authorization, friend request,
 * message, orders and favourites, logout, a second login and friend acceptance.
 */
package com.syvovio.ippservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.IppAirConditionner;
import com.syvovio.ippmodel.IppDMR;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppFridge;
import com.syvovio.ippmodel.IppTelevision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The IPP SDK as a client app uses it: binds IppCoreService, registers its own IIppEvent (which
 * prints what arrives) and drives the devices the core found (-Dipp.devices, see README) and the
 * platform.
 */
@RunWith(RobolectricTestRunner.class)
public class IppExample {
	/**
	 * Set only inside onServiceConnected, and every later step reads it, so it stays null until
	 * the main looper has been idled after bindService.
	 */
	IppCoreService.IppCoreBinder binder;

	/**
	 * Prints one line per call as the label, an arrow and the result's string form, so a null
	 * result prints as null.
	 */
	static void show(String what, Object result) {
		System.out.println(what + " -> " + result);
	}

	@Test
	public void run() {
		// Android's part: the bound service
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, IppCoreService.class);
		IppCoreService service = Robolectric.buildService(IppCoreService.class, intent).create().get();
		// Without this, the shadow application has no binder to return from bindService, so
		// onServiceConnected would not receive the service's own IppCoreBinder.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IppCoreService.class),
				service.onBind(intent));

		// the client's part
		final IppEvents events = new IppEvents(true);
		app.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The cast holds because the binder registered for this component just above is
				// the one onBind returned.
				binder = (IppCoreService.IppCoreBinder) service;
				binder.registerEventHandler(events.binder());
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// bindService delivers onServiceConnected through the main looper, so idling it here is
		// what sets binder before the loops below use it.
		shadowOf(Looper.getMainLooper()).idle();

		for (IppDevice d : binder.getIppDevices())
			System.out.println("device " + d.getDeviceID() + ": " + d.getClass().getSimpleName() + " " + d.mName + " "
					+ d.getDeviceIP() + " sn " + d.getSN());
		for (IppTelevision tv : binder.getIppTV()) {
			show("TV key 24 (音量+)", tv.setTVKey(24, -1));
			show("TV volume", tv.getVolume(0));
			show("TV setMute 1", tv.setMute(1));
			show("TV mute", tv.getMute());
			show("TV setBrightness 60", tv.setBrightness(60));
			show("TV brightness", tv.getBrightness());
			show("TV setPowerMode 1", tv.setPowerMode(1));
			show("TV setDeviceName 客厅电视2", tv.setDeviceName("客厅电视2"));
			show("TV name", tv.getDeviceName());
		}
		// getIppDevices takes a type filter, and each loop casts its devices to the one class it
		// drives, so a filter that returned another class would throw ClassCastException.
		for (IppDevice d : binder.getIppDevices(0x104)) {
			IppDMR dmr = (IppDMR) d;
			show("renderer setAVURI", dmr.setAVURI("http://127.0.0.1:54321/video/1.mp4", ""));
			show("renderer play", dmr.play(1));
			show("renderer pause", dmr.pause());
			show("renderer stop", dmr.stop());
			show("renderer uri, state", dmr.getAVURI() + ", " + dmr.getDmrState());
		}
		for (IppDevice d : binder.getIppDevices(0x101)) {
			IppAirConditionner ac = (IppAirConditionner) d;
			show("AC setTemprature 24.5", ac.setTemprature(24.5));
			show("AC temprature", ac.getTemprature());
		}
		for (IppDevice d : binder.getIppDevices(0x105)) {
			IppFridge fridge = (IppFridge) d;
			show("fridge setColdTemprature 3", fridge.setColdTemprature(3f));
			show("fridge cold", fridge.getColdTemprature());
		}

		// the platform
		show("setPlatformIP", binder.setPlatformIP("127.0.0.1", "8080", "zh"));
		// Both registrations pass getPhoneMD of the same number they register, and their returned
		// strings a and b serve below as the two user ids.
		String a = binder.userRegistByPhone("13800000001", "123456", binder.getPhoneMD("13800000001"), "小明");
		String b = binder.userRegistByPhone("13800000002", "654321", binder.getPhoneMD("13800000002"), "小红");
		show("registered", a + ", " + b);
		show("login 小明", binder.loginByUserName("13800000001", "123456", "", "", ""));
		// Binding and authorization need a TV serial number, so they are skipped when no TV was
		// found.
		if (!binder.getIppTV().isEmpty()) {
			String sn = binder.getIppTV().get(0).getSN();
			show("bind TV", binder.deviceInitBinding(a, "", "TV", sn, ""));
			show("authorize TV to 小红", binder.deviceAutho(a, b, "TV", sn, 1));
			show("小明's devices", binder.getDevice4Owner(a).size());
		}
		String req = binder.toBeFriendRequest(a, b, "我是小明");
		show("friend request", req);
		show("message to 小红", binder.sendIPPMessage(b, 0, 0, "你好", "晚上一起看球", ""));
		show("order", binder.addOrderProgramme(a, 5, "2026-12-12 20:00", "60", "新闻联播"));
		show("orders", binder.getOrderList(a));
		FavouriteProgram p = new FavouriteProgram();
		p.mProgramName = "天气预报";
		p.mChannelName = "CCTV-1";
		show("upload favourites", binder.upgrateFavoriteProgramList(a, Arrays.asList(p)));
		show("download favourites", binder.downgrateFavoriteProgramList(a));
		show("logout", binder.loginOut());
		show("login 小红", binder.loginByUserName("13800000002", "654321", "", "", ""));
		// The greedy regex keeps only the digits of the last "msgID":"…" pair, so
		// '{"code":0,"msgID":"42"}' becomes "42". If nothing matches, replaceAll returns the whole
		// response unchanged.
		show("accept friend", binder.confirmFriendRequest(req.replaceAll(".*\"msgID\":\"(\\d+)\".*", "$1"), "1", ""));
		show("小红's friends", binder.getFriendsList(b));
		show("小红's devices", binder.getDevice4User(b).size());
	}
}
