/*
 * Robolectric tests of IppCoreService through its binder. setUp puts a device list in the
 * ipp.devices property, creates and binds the service, registers an IppEvents sink, and takes the
 * first device of type 0x106 as the TV. The listed devices are a TV with a JSON description, an
 * air conditioner and a fridge, all at 127.0.0.1. Every event the service sends is kept as a
 * string in events.got, so tests assert on exact event texts and their order. login registers a
 * new phone number each time, so accounts made through it differ from test to test.
 */
package com.syvovio.ippservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IppAirConditionner;
import com.syvovio.ippmodel.IppDMR;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppFridge;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.standin.ShadowIppCoreJni;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IppCoreServiceTest {
	/**
	 * Devices are separated by semicolons, each given as type, name, address and an optional JSON
	 * description.
	 */
	static final String DEVICES = "tv,客厅电视,127.0.0.1,{\"plateType\":\"mtk5508\"};ac,空调,127.0.0.1;fridge,冰箱,127.0.0.1";
	/**
	 * Printing is off; the sink still keeps every event in got.
	 */
	IppEvents events = new IppEvents(false);
	IppCoreService.IppCoreBinder binder;
	IppTelevision tv;
	/**
	 * Static, because JUnit builds a new instance per test, so the counter keeps rising across
	 * tests.
	 */
	static int users;

	@Before
	public void setUp() {
		System.setProperty("ipp.devices", DEVICES);
		IppCoreService service = Robolectric.buildService(IppCoreService.class).create().get();
		binder = (IppCoreService.IppCoreBinder) service.onBind(new Intent());
		binder.registerEventHandler(events.binder());
		// 0x106 selects the TV; the tests also use 0x104 for IppDMR, 0x101 for IppAirConditionner
		// and 0x105 for IppFridge.
		tv = (IppTelevision) binder.getIppDevices(0x106).get(0);
	}

	@After
	public void tearDown() {
		System.clearProperty("ipp.devices");
	}

	/** a new account, logged in; names differ per test as the platform keeps its accounts */
	String login(String nick) {
		// Pre-increment makes the first number "1380000" + 1001 = 13800001001, the next
		// 13800001002, and so on.
		String phone = "1380000" + (1000 + ++users);
		// Registration takes the code getPhoneMD gives for the same phone; the returned id must
		// match the one login reports.
		String id = binder.userRegistByPhone(phone, "pw", binder.getPhoneMD(phone), nick);
		assertEquals(id, binder.loginByUserName(phone, "pw", "", "", "").getID());
		return id;
	}

	@Test
	public void discoveryReportsEachDeviceAndTheTvsRenderer() {
		// Three listed devices give four onDeviceAdd events: the TV comes twice, once as itself
		// and once as its renderer, which getIppDevices lists second.
		assertEquals(Arrays.asList("onDeviceAdd 客厅电视", "onDeviceAdd 客厅电视", "onDeviceAdd 空调", "onDeviceAdd 冰箱"), events.got);
		List<IppDevice> all = binder.getIppDevices();
		assertEquals(4, all.size());
		assertTrue(all.get(1) instanceof IppDMR);
		assertEquals("127.0.0.1", all.get(1).getDeviceIP());
		assertEquals("{\"plateType\":\"mtk5508\"}", tv.mTVFunctionDescription);
		assertTrue(binder.getIppTV().contains(tv));
		assertSame(all.get(2), binder.getIppDevice(all.get(2).getDeviceID()));
		// the core started again reports each device once more, listed once; once the TV leaves, no entry of it is kept
		binder.registerEventHandler(events.binder());
		assertEquals(4, binder.getIppDevices().size());
		// Removes the TV by device id through the shadowed core; afterwards no TV in getIppTV has
		// that id.
		ShadowIppCoreJni.leave(tv.getDeviceID());
		for (IppTelevision t : binder.getIppTV())
			assertTrue(t.getDeviceID() != tv.getDeviceID());
	}

	@Test
	public void tvRemoteKeysVolumeMutePowerAndName() {
		int volume = tv.getVolume(0);
		// The asserted rise of 6 is 5 from addVolume plus 1 from key 24.
		assertTrue(tv.setTVKey(24, -1));
		assertTrue(tv.addVolume(5));
		assertEquals(volume + 6, tv.getVolume(0));
		assertTrue(tv.setMute(1));
		assertEquals(1, tv.getMute());
		assertTrue(tv.setTVMouse(10, -4, 1));
		tv.shutDownTV();
		assertTrue(tv.setDeviceName("卧室电视"));
		assertEquals("卧室电视", tv.getDeviceName());
		// Events 4 and 5 follow the four discovery events; the second already carries the new
		// name.
		assertEquals(Arrays.asList("onDeviceEventReport 客厅电视 7 3 ", "onDeviceEventReport 卧室电视 8 0 卧室电视"),
				events.got.subList(4, 6));
	}

	@Test
	public void tvSettingsAreKept() {
		assertTrue(tv.setBrightness(70));
		assertEquals(70, tv.getBrightness());
		assertTrue(tv.setPicMode(2));
		assertEquals(2, tv.getPicMode());
		assertTrue(tv.set3DMode(1));
		// The 3D mode set here is read back through getMode.
		assertEquals(1, tv.getMode());
	}

	@Test
	public void rendererAcknowledgesAndReportsPlaying() {
		IppDMR dmr = (IppDMR) binder.getIppDevices(0x104).get(0);
		assertTrue(dmr.setAVURI("http://127.0.0.1:54321/a.mp3", ""));
		assertTrue(dmr.play(1));
		assertTrue(dmr.stop());
		assertTrue(dmr.setPICURI("http://127.0.0.1:54321/b.jpg", null, 100));
		// nothing serves those URLs: the renderer can't fetch them (-1)
		assertEquals(Arrays.asList("onIPPDeviceSetAck 客厅电视 5381 -1", "onDeviceEventReport 客厅电视 103 0 407",
				"onIPPDeviceSetAck 客厅电视 5383 0", "onDeviceEventReport 客厅电视 104 0 407",
				"onIPPDeviceSetAck 客厅电视 5385 0", "onDeviceEventReport 客厅电视 100 0 407",
				"onIPPDeviceSetAck 客厅电视 5399 -1"), events.got.subList(4, 11));
		// Even after the failed fetches, the renderer keeps the audio URI it was given and reports
		// state 3.
		assertEquals("http://127.0.0.1:54321/a.mp3", dmr.getAVURI());
		assertEquals(3, dmr.getDmrState());
	}

	@Test
	public void airConditionerAndFridgeKeepTheirSettings() {
		IppAirConditionner ac = (IppAirConditionner) binder.getIppDevices(0x101).get(0);
		// A delta of 0 demands an exact match, so the half degree must survive the round trip.
		assertTrue(ac.setTemprature(24.5));
		assertEquals(24.5, ac.getTemprature(), 0);
		assertTrue(ac.setWorkMode(2));
		assertEquals(2, ac.getWorkMode());
		IppFridge fridge = (IppFridge) binder.getIppDevices(0x105).get(0);
		assertTrue(fridge.setColdTemprature(3f));
		assertEquals(3f, fridge.getColdTemprature(), 0);
		// The sensor reading follows the cold temperature that was set.
		assertEquals(3f, fridge.getSensorColdTemprature(), 0);
	}

	@Test
	public void accountRegisterLoginAndChangePassword() {
		String phone = "13911112222";
		// The phone is unknown before registration and again after deleteAccount.
		assertFalse(binder.checkUser(phone));
		String id = binder.userRegistByPhone(phone, "old", binder.getPhoneMD(phone), "小明");
		// A second registration of the same phone gives null, and so does a login with a wrong
		// password.
		assertNull(binder.userRegistByPhone(phone, "x", "", "又一个"));
		assertNull(binder.loginByUserName(phone, "wrong", "", "", ""));
		IppUser user = binder.loginByUserName(phone, "old", "", "", "");
		assertEquals(id, user.getID());
		assertEquals("小明", user.mNickName);
		// (user, old, new) as IIppPlatform takes them
		assertTrue(binder.changePwd(phone, "old", "new"));
		assertTrue(binder.loginOut());
		// After the change, the old password no longer logs in.
		assertNull(binder.loginByUserName(phone, "old", "", "", ""));
		assertEquals(id, binder.loginByUserName(phone, "new", "", "", "").getID());
		assertTrue(binder.deleteAccount(id));
		assertFalse(binder.checkUser(phone));
	}

	@Test
	public void devicesBoundToOwnerAndAuthorizedToFriend() {
		// The friend registers first, so the owner is the account logged in last.
		String friend = login("朋友");
		String owner = login("主人");
		String sn = tv.getSN();
		assertTrue(binder.updateDevBindCaptcha(sn, 0x106, "1234"));
		// A code other than the one set by updateDevBindCaptcha answers result 1; the matching
		// 1234 answers 0.
		assertEquals("{\"result\":\"1\"}", binder.deviceInitBinding(owner, "", "TV", sn, "0000"));
		assertEquals("{\"result\":\"0\"}", binder.deviceInitBinding(owner, "", "TV", sn, "1234"));
		assertEquals(Arrays.asList((IppDevice) tv), binder.getDevice4Owner(owner));
		assertEquals(owner, binder.getDeviceBindStatus(sn, "TV").getID());
		// Authorizing adds the TV to the friend's device list until deviceCancleAutho removes it.
		assertTrue(binder.deviceAutho(owner, friend, "TV", sn, 1));
		assertEquals(Arrays.asList((IppDevice) tv), binder.getDevice4User(friend));
		assertEquals(Arrays.asList((IppDevice) tv), binder.getDeviceAuthToFriend(friend));
		assertTrue(binder.deviceCancleAutho(owner, friend, "TV", sn));
		assertTrue(binder.getDevice4User(friend).isEmpty());
		// The friend's unbinding fails; the owner's succeeds.
		assertFalse(binder.deviceNoBinding(friend, sn));
		assertTrue(binder.deviceNoBinding(owner, sn));
	}

	@Test
	public void friendsAndMessagesReachTheRecipient() {
		String a = login("甲");
		String b = login("乙");
		// The request is addressed to a, and its JSON answer carries the msgID that
		// confirmFriendRequest needs.
		String req = binder.toBeFriendRequest(b, a, "加我");
		assertTrue(binder.sendIPPMessage(a, 0, 0, "标题", "你好", ""));
		binder.loginOut();
		// Counting starts before a logs in again, so only the events delivered at login are
		// counted.
		int seen = events.got.size();
		binder.loginByUserName(a, "pw", "", "", "");
		// what came for a while logged out arrives at login
		assertEquals(2, events.got.size() - seen);
		assertTrue(events.got.get(seen).contains("mMsgContent 加我"));
		assertTrue(events.got.get(seen + 1).contains("mMsgContent 你好"));
		// The regex keeps just the digits of msgID; after confirming, a's friend list holds b.
		assertTrue(binder.confirmFriendRequest(req.replaceAll(".*\"msgID\":\"(\\d+)\".*", "$1"), "1", ""));
		List<FriendTO> friends = binder.getFriendsList(a);
		assertEquals(1, friends.size());
		assertEquals(b, friends.get(0).friendid);
		assertTrue(binder.deleteFriend(a, b));
		// Deleting the friendship from a's side also empties b's list.
		assertTrue(binder.getFriendsList(b).isEmpty());
	}

	@Test
	public void ordersAndFavouritesPerUser() {
		String id = login("丙");
		assertTrue(binder.addOrderProgramme(id, 5, "2026-12-12 20:00", "60", "新闻联播"));
		assertEquals(1, binder.getOrderList(id).size());
		// Deletion needs the booked time exactly; another day removes nothing.
		assertFalse(binder.deleteOrder(id, 5, "新闻联播", "2026-12-13 20:00"));
		assertTrue(binder.deleteOrder(id, 5, "新闻联播", "2026-12-12 20:00"));
		assertTrue(binder.getOrderList(id).isEmpty());
		FavouriteProgram p = new FavouriteProgram();
		p.mProgramName = "天气预报";
		// Favourites stored with upgrateFavoriteProgramList come back from
		// downgrateFavoriteProgramList.
		assertTrue(binder.upgrateFavoriteProgramList(id, Arrays.asList(p)));
		assertEquals("天气预报", binder.downgrateFavoriteProgramList(id).get(0).mProgramName);
	}

	@Test
	public void sameViewAndChannelChangeReachTheFriend() {
		String a = login("丁");
		String b = login("戊");
		// The JSON answer names a as responseUserID.
		assertTrue(binder.requestSameView(b, a, tv.getSN()).contains("\"responseUserID\":\"" + a + "\""));
		assertTrue(binder.sendChangeTVChannel(a, b, tv.getSN(), "5", "CCTV-5"));
		// The change is the newest event and carries b, the TV's serial, the channel number and
		// the channel name.
		assertEquals("onIPPDeviceChannelChange " + b + " " + tv.getSN() + " 5 CCTV-5", events.got.get(events.got.size() - 1));
		assertEquals("CCTV-5", binder.getTVChannel(tv.getSN()));
	}

	@Test
	public void minaRelaysOnceConnected() {
		// Sending fails until fnACConnectMina has connected; after that the JSON comes back as an
		// onMinaReturn event.
		assertFalse(binder.sendJsonToMina("{}"));
		assertTrue(binder.fnACConnectMina("127.0.0.1"));
		assertTrue(binder.sendJsonToMina("{\"cmd\":1}"));
		assertEquals("onMinaReturn {\"cmd\":1}", events.got.get(events.got.size() - 1));
		// The answer echoes the handshakeID with result 0.
		assertEquals("{\"handshakeID\":\"7\",\"result\":\"0\"}",
				binder.fnACSetJsonString("{\"handshakeID\":\"7\",\"clinetID\":\"127.0.0.1\"}", "127.0.0.1"));
	}

	@Test
	public void vodPlayerOfTheTv() {
		// Each setter returns 1, and both values are read back through getVodPlayerStatus.
		assertEquals(1, tv.setVodPlayerStatus(2));
		assertEquals(1, tv.setVodVideoDefinition(3));
		assertEquals(2, tv.getVodPlayerStatus().playerStatus);
		assertEquals(3, tv.getVodPlayerStatus().videoDefinition);
	}
}
