/*
 * Supplies OnboardRepository objects through the Factory interface. create() returns the same
 * factory every time, taken from the nested holder. get() goes through newInstance() to the
 * no-argument constructor, so a new repository comes back on each call.
 */
package com.drabevan.screen.screenrecorder.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardRepository_Factory implements Factory<OnboardRepository> {
  @Override
  public OnboardRepository get() {
    return newInstance();
  }

  public static OnboardRepository_Factory create() {
    return InstanceHolder.instance();
  }

  public static OnboardRepository newInstance() {
    return new OnboardRepository();
  }

  /**
   * INSTANCE is created only once, when class initialization runs on the first instance() call.
   */
  private static final class InstanceHolder {
    private static final OnboardRepository_Factory INSTANCE = new OnboardRepository_Factory();

    static OnboardRepository_Factory instance() {
      return INSTANCE;
    }
  }
}
