/*
 * Runs an hourly, persisted JobScheduler job. Each run subscribes NearbyBeaconReceiver and tries
 * to start BackgroundBeaconService, then reports the job as finished right away.
 */
package co.ralrenor;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.util.concurrent.TimeUnit;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class BackgroundJobService extends JobService {
	/**
	 * Fixed ID shared by schedule and unSchedule. Scheduling again with the same ID replaces the
	 * existing job.
	 */
	private static final int RALRENOR_BACKGROUND_JOB_ID = 3941;

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		NearbyBeaconReceiver.subscribe(this);
		BackgroundBeaconService.start(this);
		// The work is handed off to the receiver and the service, so the job ends at once with no
		// reschedule request.
		jobFinished(jobParameters, false);
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		/*The job is not rescheduled when stopped*/
		return false;
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	public static void schedule(@NonNull Context context) {
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// Runs about once an hour with any network type. setPersisted keeps it across reboots,
		// which needs the boot-completed permission.
		jobScheduler.schedule(new JobInfo.Builder(RALRENOR_BACKGROUND_JOB_ID,
				new ComponentName(context, BackgroundJobService.class))
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
				.setPeriodic(TimeUnit.HOURS.toMillis(1))
				.setPersisted(true)
				.build());
	}

	static void unSchedule(Context context) {
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		jobScheduler.cancel(RALRENOR_BACKGROUND_JOB_ID);
	}
}
