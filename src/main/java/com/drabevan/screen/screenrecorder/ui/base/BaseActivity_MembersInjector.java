/*
 * Fills a BaseActivity's preference helper field. injectMembers asks the stored provider for a
 * helper at call time and passes it to the static setter, which writes the field directly.
 */
package com.drabevan.screen.screenrecorder.ui.base;

import com.drabevan.screen.screenrecorder.data.local.SharedPreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // Kept as a provider so no helper is requested until injectMembers runs.
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new BaseActivity_MembersInjector(sharedPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferenceHelper(instance, sharedPreferenceHelperProvider.get());
  }

  // Writes the field by direct access, so BaseActivity.sharedPreferenceHelper must stay
  // non-private. The static form lets a caller that already holds a helper inject it without
  // constructing this class.
  @InjectedFieldSignature("com.drabevan.screen.screenrecorder.ui.base.BaseActivity.sharedPreferenceHelper")
  public static void injectSharedPreferenceHelper(BaseActivity instance,
      SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }
}
