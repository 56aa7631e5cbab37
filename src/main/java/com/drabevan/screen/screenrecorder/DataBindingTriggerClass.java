/*
 * Declares an empty class that carries the data binding build-info annotation.
 */
package com.drabevan.screen.screenrecorder;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {}
