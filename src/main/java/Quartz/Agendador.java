/*
 * Registers two Quartz jobs with the default scheduler and then starts it. UpdateStatusAuto runs
 * on a cron trigger that fires every day at 01:00. TarefaExemplo runs on a simple trigger that
 * fires at once and then every ten minutes forever.
 */
package Quartz;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Schedules the Quartz jobs of this package: the daily approval of next month's menus and the
 * periodic request of TarefaExemplo.
 */
public class Agendador {

	public static void inicia() throws SchedulerException {
		Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();

		// The job identities are the keys the scheduled jobs can later be looked up by, as with
		// JobKey.jobKey("updateStatusAuto").
		JobDetail aprovacao = JobBuilder.newJob(UpdateStatusAuto.class).withIdentity("updateStatusAuto").build();
		Trigger diario = TriggerBuilder.newTrigger().withIdentity("updateStatusAutoDiario")
				.withSchedule(CronScheduleBuilder.dailyAtHourAndMinute(1, 0)).build();

		JobDetail requisicao = JobBuilder.newJob(TarefaExemplo.class).withIdentity("tarefaExemplo").build();
		Trigger periodico = TriggerBuilder.newTrigger().withIdentity("tarefaExemploPeriodica").startNow()
				.withSchedule(SimpleScheduleBuilder.repeatMinutelyForever(10)).build();

		// Both jobs are stored before start. scheduleJob refuses a job whose identity is already
		// stored, so a second call of inicia on the same default scheduler fails here.
		scheduler.scheduleJob(aprovacao, diario);
		scheduler.scheduleJob(requisicao, periodico);
		scheduler.start();
	}

}
