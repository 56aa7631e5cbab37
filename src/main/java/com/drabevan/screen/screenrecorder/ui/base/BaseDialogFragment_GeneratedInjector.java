/*
 * Declares a Hilt entry point installed in the fragment component, so that component can inject
 * members into a BaseDialogFragment through injectBaseDialogFragment.
 */
package com.drabevan.screen.screenrecorder.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseDialogFragment.class
)
public interface BaseDialogFragment_GeneratedInjector {
  void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);
}
