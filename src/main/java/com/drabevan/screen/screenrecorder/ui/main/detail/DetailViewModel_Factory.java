/*
 * Creates DetailViewModel for Dagger with no dependencies. Each get() returns a new
 * DetailViewModel from newInstance. create() always returns the one stateless factory stored in
 * InstanceHolder, built on first access.
 */
package com.drabevan.screen.screenrecorder.ui.main.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailViewModel_Factory implements Factory<DetailViewModel> {
  @Override
  public DetailViewModel get() {
    return newInstance();
  }

  public static DetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DetailViewModel newInstance() {
    return new DetailViewModel();
  }

  private static final class InstanceHolder {
    private static final DetailViewModel_Factory INSTANCE = new DetailViewModel_Factory();
  }
}
