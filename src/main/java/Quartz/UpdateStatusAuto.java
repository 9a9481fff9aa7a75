/*
 * Quartz job that, on each execution, asks a new Facade to update approval menus and only prints
 * the stack trace if database communication fails.
 */
package Quartz;

import Business.Facade;

import Exception.CommunicationFailureDataBaseException;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class UpdateStatusAuto implements Job {

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		try {
			Facade f = new Facade();
			f.updateApprovalMenu();		
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
	}

}
