/*
 * Checks that ApplicationMB.init leaves the default Quartz scheduler started with one trigger on
 * each of the two jobs.
 */
package GUI;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

public class ApplicationMBTest {

	@Test
	public void startSchedulesBothJobs() throws Exception {
		new ApplicationMB().init();
		Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
		try {
			assertTrue(scheduler.isStarted());
			assertTrue(scheduler.getTriggersOfJob(JobKey.jobKey("updateStatusAuto")).size() == 1);
			assertTrue(scheduler.getTriggersOfJob(JobKey.jobKey("tarefaExemplo")).size() == 1);
		} finally {
			// Shut down in finally, so that later tests do not find a running scheduler with these
			// jobs already stored.
			scheduler.shutdown();
		}
	}

}
