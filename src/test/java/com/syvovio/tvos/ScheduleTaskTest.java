/*
 * Checks that a one-shot DTV play task added through SystemManager gets an AlarmManager alarm at
 * its time. It also checks that a restart through TvHost.start reads the stored tasks back, drops
 * any task whose time has passed and arms the rest. Armed alarms are read from Robolectric's
 * shadow AlarmManager.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ScheduleTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class ScheduleTaskTest extends TvCase {
	private static final ChOsType.ENUMTaskType ONCE = ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE;

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void addListRestartAndDelete() throws Exception {
		// One hour ahead, so the task is still due after the restart below.
		long at = System.currentTimeMillis() + 3600000L;
		tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ONCE, at, 7));
		// Runs what is queued on the main looper before the alarms are counted.
		idle();
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(at, alarms().getScheduledAlarms().get(0).getTriggerAtMs());

		// the TV restarts: the task comes back from the settings as it was stored
		TvHost.start(app);
		// TvHost.start cleared the framework's singletons, so this is a new TVManager that reads
		// the stored tasks afresh.
		SystemManager sm = TVManager.getInstance(app).getSystemManager();
		List<ScheduleTask> tasks = sm.getTaskList(ONCE);
		assertEquals(1, tasks.size());
		assertEquals(at, tasks.get(0).mUtcTime);
		assertEquals(7, tasks.get(0).mExtraInfo);

		sm.delAnScheduleTask(tasks.get(0));
		idle();
		assertTrue(sm.getTaskList(ONCE).isEmpty());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void eachTaskHasItsAlarmAndAPassedOneGoesAtRestart() throws Exception {
		long now = System.currentTimeMillis();
		// Due in 1000 ms, so the 1500 ms sleep below puts it in the past before the restart.
		tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ONCE, now + 1000, 1));
		tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ONCE, now + 3600000L, 2));
		idle();
		assertEquals(2, alarms().getScheduledAlarms().size());

		// the first task has passed when the TV restarts: it is deleted and the second is armed
		Thread.sleep(1500);
		TvHost.start(app);
		idle();
		assertEquals(1, TVManager.getInstance(app).getSystemManager().getTaskList(ONCE).size());
		assertEquals(1, alarms().getScheduledAlarms().size());
		assertEquals(now + 3600000L, alarms().getScheduledAlarms().get(0).getTriggerAtMs());
	}
}
