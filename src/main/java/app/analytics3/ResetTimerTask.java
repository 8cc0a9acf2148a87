/*
 * Timer task that, on each run, reports a launch through LaunchReporter's shared INSTANCE.
 */
package app.analytics3;

import java.util.TimerTask;

public final class ResetTimerTask extends TimerTask {
	@Override
	public void run() {
		LaunchReporter.INSTANCE.reportLaunch();
	}
}
