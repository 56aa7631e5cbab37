/*
 * Creates EditViewModel for Dagger, which needs no constructor arguments. get() calls newInstance
 * for a new object each time. create() returns the shared, stateless factory that InstanceHolder
 * builds once, when create() is first called.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditViewModel_Factory implements Factory<EditViewModel> {
  @Override
  public EditViewModel get() {
    return newInstance();
  }

  public static EditViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditViewModel newInstance() {
    return new EditViewModel();
  }

  private static final class InstanceHolder {
    private static final EditViewModel_Factory INSTANCE = new EditViewModel_Factory();
  }
}
