/*
 * Produces JobParams by calling OktaModule directly, and needs no dependency other than the stored
 * module.
 */
package com.okta.android.mobile.oktamobile.dagger;

import com.okta.lib.android.common.backgroundjob.JobParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OktaModule_ProvideJobParamsFactory implements Factory<JobParams> {
  private final OktaModule module;

  public OktaModule_ProvideJobParamsFactory(OktaModule module) {
    this.module = module;
  }

  @Override
  public JobParams get() {
    return provideJobParams(module);
  }

  public static OktaModule_ProvideJobParamsFactory create(OktaModule module) {
    return new OktaModule_ProvideJobParamsFactory(module);
  }

  /** Proxies {@link OktaModule#provideJobParams()}. */
  public static JobParams provideJobParams(OktaModule instance) {
    // A null JobParams from the module fails here with a NullPointerException that carries this
    // message.
    return Preconditions.checkNotNull(
        instance.provideJobParams(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
