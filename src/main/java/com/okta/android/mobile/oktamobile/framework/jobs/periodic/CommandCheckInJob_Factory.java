/*
 * Creates CommandCheckInJob instances for Dagger. The factory holds a Provider for each of the
 * four constructor dependencies, including a JobParams provider. get fetches one value from each
 * provider and passes them to the constructor in order. The injected JobParams only seeds the
 * job's failure mapping; a non-null exec argument replaces it at run time.
 */
package com.okta.android.mobile.oktamobile.framework.jobs.periodic;

import com.okta.android.mobile.oktamobile.command.CommandManager;
import com.okta.android.mobile.oktamobile.spydrsafe.server.checkin.CheckinExecutorWrapper;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.backgroundjob.JobParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandCheckInJob_Factory implements Factory<CommandCheckInJob> {
  private final Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider;

  /**
   * This provider supplies the initial params, which exec uses only when it is called with null.
   */
  private final Provider<JobParams> jobParamsProvider;

  private final Provider<EnrollmentStateCollector> enrollmentStateProvider;

  private final Provider<CommandManager> commandManagerProvider;

  public CommandCheckInJob_Factory(
      Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
      Provider<JobParams> jobParamsProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CommandManager> commandManagerProvider) {
    this.checkinExecutorWrapperProvider = checkinExecutorWrapperProvider;
    this.jobParamsProvider = jobParamsProvider;
    this.enrollmentStateProvider = enrollmentStateProvider;
    this.commandManagerProvider = commandManagerProvider;
  }

  @Override
  public CommandCheckInJob get() {
    // Each call builds a new job with its own resultQueue and params, so concurrent check-ins do
    // not share a wait queue.
    return newInstance(checkinExecutorWrapperProvider.get(), jobParamsProvider.get(), enrollmentStateProvider.get(), commandManagerProvider.get());
  }

  /**
   * Wraps the providers in a new factory; no provider is called until get.
   */
  public static CommandCheckInJob_Factory create(
      Provider<CheckinExecutorWrapper> checkinExecutorWrapperProvider,
      Provider<JobParams> jobParamsProvider,
      Provider<EnrollmentStateCollector> enrollmentStateProvider,
      Provider<CommandManager> commandManagerProvider) {
    return new CommandCheckInJob_Factory(checkinExecutorWrapperProvider, jobParamsProvider, enrollmentStateProvider, commandManagerProvider);
  }

  /**
   * Passes the values straight to the constructor, in the constructor's order.
   */
  public static CommandCheckInJob newInstance(CheckinExecutorWrapper checkinExecutorWrapper, JobParams jobParams, EnrollmentStateCollector enrollmentState, CommandManager commandManager) {
    return new CommandCheckInJob(checkinExecutorWrapper, jobParams, enrollmentState, commandManager);
  }
}
