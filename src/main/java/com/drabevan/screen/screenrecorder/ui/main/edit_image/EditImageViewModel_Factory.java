/*
 * Creates EditImageViewModel for Dagger using its no-argument constructor, so the factory keeps no
 * fields. Every get() yields a new view model via newInstance. create() returns one factory
 * instance from InstanceHolder, whose class initialization runs on first use.
 */
package com.drabevan.screen.screenrecorder.ui.main.edit_image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditImageViewModel_Factory implements Factory<EditImageViewModel> {
  @Override
  public EditImageViewModel get() {
    return newInstance();
  }

  public static EditImageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditImageViewModel newInstance() {
    return new EditImageViewModel();
  }

  private static final class InstanceHolder {
    private static final EditImageViewModel_Factory INSTANCE = new EditImageViewModel_Factory();
  }
}
