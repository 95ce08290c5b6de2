/*
 * Dagger factory for PostCheckInJobs: create returns one shared factory held in a lazily loaded
 * nested class, while get builds a new PostCheckInJobs on every call.
 */
package com.okta.android.mobile.oktamobile.framework.jobs;

import dagger.internal.Factory;

public final class PostCheckInJobs_Factory implements Factory<PostCheckInJobs> {
  @Override
  public PostCheckInJobs get() {
    return newInstance();
  }

  public static PostCheckInJobs_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostCheckInJobs newInstance() {
    return new PostCheckInJobs();
  }

  private static final class InstanceHolder {
    private static final PostCheckInJobs_Factory INSTANCE = new PostCheckInJobs_Factory();
  }
}
