/*
 * Returns the key string for EditViewModel that Hilt collects into its ViewModel key set, per the
 * qualifier. provide() checks the value from KeyModule.provide() with
 * Preconditions.checkNotNullFromProvides, throwing a NullPointerException on null. get() simply
 * forwards to provide().
 */
package com.drabevan.screen.screenrecorder.ui.main.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads lazily, so the single factory exists only after create() runs.
   */
  private static final class InstanceHolder {
    private static final EditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
