/*
 * Contributes the EditImageViewModel key, obtained from KeyModule.provide(), to the Hilt ViewModel
 * key set named by the qualifier. Preconditions.checkNotNullFromProvides turns a null key into a
 * NullPointerException at lookup time. get() returns the same checked string as the static
 * provide().
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditImageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditImageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory is created when create() first loads InstanceHolder, giving all callers one
   * instance.
   */
  private static final class InstanceHolder {
    private static final EditImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditImageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
