/*
 * Fills a BaseFragment's preference helper field. injectMembers takes whatever the held provider
 * returns at that moment and hands it to the static setter, which assigns the field directly.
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
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Held unresolved; the provider is only asked for a value inside injectMembers.
  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  public BaseFragment_MembersInjector(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider) {
    return new BaseFragment_MembersInjector(sharedPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectSharedPreferenceHelper(instance, sharedPreferenceHelperProvider.get());
  }

  // Direct assignment means BaseFragment.sharedPreferenceHelper must stay visible to this package.
  // Being static, it also lets a caller inject an existing helper without an injector instance.
  @InjectedFieldSignature("com.drabevan.screen.screenrecorder.ui.base.BaseFragment.sharedPreferenceHelper")
  public static void injectSharedPreferenceHelper(BaseFragment instance,
      SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }
}
