/*
 * Builds PasswordGenerator instances for Dagger injection: get() pulls a CommonUtil and a KeyUtils
 * from their providers and passes them to the constructor through newInstance. Nothing is cached
 * here, so each get() yields a new generator.
 */
package com.okta.android.security.keys.tool;

import com.okta.android.security.keys.KeyUtils;
import com.okta.lib.android.common.utilities.CommonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordGenerator_Factory implements Factory<PasswordGenerator> {
  private final Provider<CommonUtil> commonUtilProvider;

  private final Provider<KeyUtils> keyUtilsProvider;

  public PasswordGenerator_Factory(
      Provider<CommonUtil> commonUtilProvider, Provider<KeyUtils> keyUtilsProvider) {
    this.commonUtilProvider = commonUtilProvider;
    this.keyUtilsProvider = keyUtilsProvider;
  }

  @Override
  public PasswordGenerator get() {
    // Both providers are resolved on every call rather than at construction, so each generator
    // gets whatever the providers hand out at that moment.
    return newInstance(commonUtilProvider.get(), keyUtilsProvider.get());
  }

  public static PasswordGenerator_Factory create(
      Provider<CommonUtil> commonUtilProvider, Provider<KeyUtils> keyUtilsProvider) {
    return new PasswordGenerator_Factory(commonUtilProvider, keyUtilsProvider);
  }

  public static PasswordGenerator newInstance(CommonUtil commonUtil, KeyUtils keyUtils) {
    return new PasswordGenerator(commonUtil, keyUtils);
  }
}
