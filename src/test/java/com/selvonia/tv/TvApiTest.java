/*
 * Robolectric tests of the TV facade's four managers (analog, digital, input source and system),
 * run against a middleware whose sources and channel lists come from system properties. setUp
 * writes those properties, clears the managers' static singletons and the digital channel cache by
 * reflection, and then boots TvHost with a launched activity in front. Each test gets a manager
 * through getInstance(app) and reads state back after each call. A 0 return code counts as
 * success, and 1 counts as a refused call. A shared listener records player events in order.
 */
package com.selvonia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;

import com.syvovio.tvos.TvHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TvApiTest {
	Application app;
	/**
	 * Events are appended in arrival order, so heard.get(heard.size() - 1) is the latest one the
	 * listener was told about.
	 */
	final List<ITVBase.EnumPlayerNotifyEvent> heard = new ArrayList<ITVBase.EnumPlayerNotifyEvent>();
	final ITVBase.IPlayerNotifyEventListener listener = new ITVBase.IPlayerNotifyEventListener() {
		@Override
		public void onPlayerNotify(ITVBase.EnumPlayerNotifyEvent event) {
			heard.add(event);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Four source names, which selectedSourceIsTheCurrentOne expects as four list entries; the
		// tests look the HDMI entry up as "HDMI1".
		System.setProperty("tvos.mw.sources", "ATV,DTV,HDMI,VGA");
		// Comma-separated number:name pairs give two analog channels, so getChannelCount is 2 and
		// index 1 carries the second name.
		System.setProperty("tvos.mw.atv.channels", "49750:CCTV-1,57750:CCTV-2");
		// The ":radio" suffix makes the second service a radio one; the first has no suffix, so
		// the TV-only list holds exactly one entry.
		System.setProperty("tvos.dtv.channels", "CCTV-1,中国之声:radio");
		// each test boots the TV afresh (TvHost drops the framework's singletons, this the facade's)
		for (Class<?> c : Arrays.asList(ATVManager.class, DTVManager.class, SourceManager.class, TVSystemManager.class))
			for (String f : Arrays.asList("mATVManager", "mDtvManager", "mSourceManager", "mTvSystemManager"))
				if (ReflectionHelpers.hasField(c, f))
					ReflectionHelpers.setStaticField(c, f, null);
		// An empty list replaces the static channel cache so each test's digital channels start
		// from nothing rather than from the previous test's.
		ReflectionHelpers.setStaticField(DTVManager.class, "mChannelInfos", new ArrayList<Object>());
		app = RuntimeEnvironment.getApplication();
		TvHost.start(app);
		// a TV app's screen is in front when it asks for the player
		Robolectric.buildActivity(ThreedapiprjActivity.class).setup();
		// TvHost.front is called after the activity is set up, with the app's own package as the
		// foreground one.
		TvHost.front(app, app.getPackageName());
	}

	@After
	public void tearDown() {
		System.clearProperty("tvos.mw.sources");
		System.clearProperty("tvos.mw.atv.channels");
		System.clearProperty("tvos.dtv.channels");
	}

	/**
	 * Linear search of the current input list by name; returns null when no entry matches.
	 */
	SourceManager.SourceInfo source(String name) {
		for (SourceManager.SourceInfo s : SourceManager.getInstance(app).getInputSourceList())
			if (s.mstrName.equals(name))
				return s;
		return null;
	}

	@Test
	public void atvPlaysAChannelOnlyOnTheAtvSource() {
		ATVManager atv = ATVManager.getInstance(app);
		atv.registerNotifyEventListener(listener);
		assertEquals(0, atv.prepare());
		assertEquals(0, SourceManager.getInstance(app).selectInputSource(source("HDMI1")));
		// With HDMI selected, analog play is refused with 1, and the last event heard is
		// STATUS_ERROR.
		assertEquals(1, atv.play(1));
		assertEquals(ITVBase.EnumPlayerNotifyEvent.STATUS_ERROR, heard.get(heard.size() - 1));
		assertEquals(0, SourceManager.getInstance(app).selectInputSource(source("ATV")));
		assertEquals(2, atv.getChannelCount());
		assertEquals("CCTV-2", atv.getChannelList().get(1).mstrServiceName);
		// Only once ATV is the selected source does play(1) return 0, making channel 1 current,
		// PLAYING, with an OK event.
		assertEquals(0, atv.play(1));
		assertEquals(1, atv.getCurChannelNumber());
		assertEquals(ITVBase.EnumPlayerStatus.PLAYING, atv.getPlayerStatus());
		assertEquals(ITVBase.EnumPlayerNotifyEvent.OK, heard.get(heard.size() - 1));
	}

	@Test
	public void dtvChannelListIsTheDtvServices() {
		DTVManager dtv = DTVManager.getInstance(app);
		assertEquals(0, dtv.prepare());
		List<DTVManager.DTVChannelInfo> all = dtv.getChannelList();
		assertEquals(2, all.size());
		assertEquals("中国之声", all.get(1).mstrServiceName);
		assertEquals(DTVManager.EnumServiceType.DTV_PROGRAM_TYPE_RADIO, all.get(1).meServiceType);
		// Index 1 of the full list is the radio service; the current number afterwards is that
		// entry's miChannelIndex, not the argument 1.
		assertEquals(0, dtv.play(1));
		assertEquals(all.get(1).miChannelIndex, dtv.getCurChannelNumber());
		List<DTVManager.DTVChannelInfo> tv = dtv.getChannelListByType(DTVManager.EnumServiceType.DTV_PROGRAM_TYPE_TV);
		assertEquals(1, tv.size());
		// play's index is into the list last fetched, past its end the last one
		assertEquals(0, dtv.play(1));
		// The TV-only list has one entry, so index 1 falls past its end and resolves to tv.get(0).
		assertEquals(tv.get(0).miChannelIndex, dtv.getCurChannelNumber());
	}

	@Test
	public void selectedSourceIsTheCurrentOne() {
		SourceManager sources = SourceManager.getInstance(app);
		assertEquals(0, sources.prepare());
		assertEquals(4, sources.getInputSourceList().size());
		assertEquals(0, sources.selectInputSource(source("VGA")));
		assertEquals("VGA", sources.getCurInputSource().mstrName);
		assertEquals(ITVBase.EnumPlayerStatus.PLAYING, sources.getPlayerStatus());
		assertEquals(0, sources.selectInputSource(source("HDMI1")));
		assertEquals(SourceManager.EnumSourceType.SOURCE_TYPE_HDMI, sources.getCurInputSource().meType);
	}

	@Test
	public void videoWindowAndAspectRatio() {
		TVSystemManager system = TVSystemManager.getInstance(app);
		assertTrue(system.getPanelWidth() > 0);
		assertEquals(0, system.setWindowRect(new Rect(100, 50, 1060, 590)));
		assertEquals(new Rect(100, 50, 1060, 590), system.getWindowRect());
		// A rectangle with a negative left edge is refused with 1, and the next line shows the
		// 960x540 window set before is kept.
		assertEquals(1, system.setWindowRect(new Rect(-1, 0, 10, 10)));
		assertEquals(new Rect(100, 50, 1060, 590), system.getWindowRect());
		assertEquals(0, system.setVideoAspRatio(TVSystemManager.EnumAspectRatioMode.PICTURE_ASPECT_RATIO_CINEMA));
		assertEquals(TVSystemManager.EnumAspectRatioMode.PICTURE_ASPECT_RATIO_CINEMA, system.getVideoAspRatio());
	}
}
