/*
 * Builds BillingManager objects from an Application and a SharedPreferences supplied by two
 * providers. create() only wraps the providers, and nothing is fetched until get() is called. Each
 * get() pulls a value from both providers and hands them to newInstance, which calls the
 * constructor. Every get() therefore yields a new BillingManager unless the caller keeps and
 * reuses one.
 */
package com.drabevan.screen.screenrecorder.biling;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<Application> appProvider;

  private final Provider<SharedPreferences> mPrefsProvider;

  public BillingManager_Factory(Provider<Application> appProvider,
      Provider<SharedPreferences> mPrefsProvider) {
    this.appProvider = appProvider;
    this.mPrefsProvider = mPrefsProvider;
  }

  @Override
  public BillingManager get() {
    return newInstance(appProvider.get(), mPrefsProvider.get());
  }

  public static BillingManager_Factory create(Provider<Application> appProvider,
      Provider<SharedPreferences> mPrefsProvider) {
    return new BillingManager_Factory(appProvider, mPrefsProvider);
  }

  public static BillingManager newInstance(Application app, SharedPreferences mPrefs) {
    return new BillingManager(app, mPrefs);
  }
}
