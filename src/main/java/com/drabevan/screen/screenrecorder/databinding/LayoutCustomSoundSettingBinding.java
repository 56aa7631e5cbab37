/*
 * Declares the abstract binding for the custom sound settings layout, holding a final typed
 * reference to each of its 47 id-bearing views: checkboxes, seek bars, text labels, constraint
 * groups and plain views. A subclass supplies the views through the protected constructor, which
 * only stores them; nothing here reads or changes a view. The static inflate and bind overloads
 * route to the data binding runtime with R.layout.layout_custom_sound_setting, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public abstract class LayoutCustomSoundSettingBinding extends ViewDataBinding {
  /**
   * The four CheckBox fields start here, one each for mute, mic, internal audio and internal plus
   * mic. Each is set once in the constructor and never reassigned.
   */
  @NonNull
  public final CheckBox cbInternalAndMic;

  @NonNull
  public final CheckBox cbInternalAudio;

  @NonNull
  public final CheckBox cbMic;

  @NonNull
  public final CheckBox cbMute;

  /**
   * This is the ConstraintLayout inside the root. The root itself is not a field here and is
   * reached through getRoot.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * The five Group fields start here. A ConstraintLayout Group applies its visibility to every
   * view it references, so a caller can show or hide a whole section with one call.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group groupInternal;

  @NonNull
  public final Group groupInternalAndMic;

  /**
   * The four SeekBar fields come in pairs named for internal sound and mic. Their ranges and
   * listeners are set outside this class.
   */
  @NonNull
  public final SeekBar seekbarInternalSound;

  @NonNull
  public final SeekBar seekbarInternalSound2;

  @NonNull
  public final SeekBar seekbarMic;

  @NonNull
  public final SeekBar seekbarMic2;

  /**
   * The twenty-two TextView fields run from here to tvVolume3. They are in alphabetical order, as
   * are all the fields, and that order also fixes the constructor's parameter order.
   */
  @NonNull
  public final TextView tvInternalAudio;

  @NonNull
  public final TextView tvInternalSound;

  @NonNull
  public final TextView tvInternalSound2;

  @NonNull
  public final TextView tvInternalSoundAndMic;

  @NonNull
  public final TextView tvInternalSoundAndMic2;

  @NonNull
  public final TextView tvInternalSoundVolume;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvMic2;

  @NonNull
  public final TextView tvMic3;

  @NonNull
  public final TextView tvMicVolume;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvReset1;

  @NonNull
  public final TextView tvReset2;

  @NonNull
  public final TextView tvReset3;

  @NonNull
  public final TextView tvSeekbarValue1;

  @NonNull
  public final TextView tvSeekbarValue2;

  @NonNull
  public final TextView tvSeekbarValue3;

  @NonNull
  public final TextView tvSeekbarValue4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume1;

  @NonNull
  public final TextView tvVolume2;

  @NonNull
  public final TextView tvVolume3;

  /**
   * The eleven fields from here on are typed as plain View, so callers get no widget-specific
   * methods on them without a cast.
   */
  @NonNull
  public final View vInterruptCbInternalAudio;

  @NonNull
  public final View vInterruptCbInternalMic;

  @NonNull
  public final View vInterruptCbMic;

  @NonNull
  public final View vInterruptCbMute;

  @NonNull
  public final View viewInternalSound;

  @NonNull
  public final View viewInternalSoundAndMic;

  @NonNull
  public final View viewMic;

  @NonNull
  public final View viewSetVolumeInternalSound;

  @NonNull
  public final View viewSetVolumeInternalSound2;

  @NonNull
  public final View viewSetVolumeMic;

  @NonNull
  public final View viewSetVolumeMic2;

  /**
   * Parameters arrive in the same alphabetical order as the fields, and each is stored unchanged
   * in the field of the same name. A subclass must pass the views in exactly this order. Since
   * many neighbours share a type, such as the twenty-two TextViews, a misordered call still
   * compiles but puts labels in the wrong fields.
   */
  protected LayoutCustomSoundSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbInternalAndMic, CheckBox cbInternalAudio, CheckBox cbMic,
      CheckBox cbMute, ConstraintLayout ctlRoot, Group group1, Group group2, Group group3,
      Group groupInternal, Group groupInternalAndMic, SeekBar seekbarInternalSound,
      SeekBar seekbarInternalSound2, SeekBar seekbarMic, SeekBar seekbarMic2,
      TextView tvInternalAudio, TextView tvInternalSound, TextView tvInternalSound2,
      TextView tvInternalSoundAndMic, TextView tvInternalSoundAndMic2,
      TextView tvInternalSoundVolume, TextView tvMic, TextView tvMic2, TextView tvMic3,
      TextView tvMicVolume, TextView tvMute, TextView tvReset1, TextView tvReset2,
      TextView tvReset3, TextView tvSeekbarValue1, TextView tvSeekbarValue2,
      TextView tvSeekbarValue3, TextView tvSeekbarValue4, TextView tvTitle, TextView tvVolume1,
      TextView tvVolume2, TextView tvVolume3, View vInterruptCbInternalAudio,
      View vInterruptCbInternalMic, View vInterruptCbMic, View vInterruptCbMute,
      View viewInternalSound, View viewInternalSoundAndMic, View viewMic,
      View viewSetVolumeInternalSound, View viewSetVolumeInternalSound2, View viewSetVolumeMic,
      View viewSetVolumeMic2) {
    // The superclass receives the component, the root and the count of observed local fields
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbInternalAndMic = cbInternalAndMic;
    this.cbInternalAudio = cbInternalAudio;
    this.cbMic = cbMic;
    this.cbMute = cbMute;
    this.ctlRoot = ctlRoot;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.groupInternal = groupInternal;
    this.groupInternalAndMic = groupInternalAndMic;
    this.seekbarInternalSound = seekbarInternalSound;
    this.seekbarInternalSound2 = seekbarInternalSound2;
    this.seekbarMic = seekbarMic;
    this.seekbarMic2 = seekbarMic2;
    this.tvInternalAudio = tvInternalAudio;
    this.tvInternalSound = tvInternalSound;
    this.tvInternalSound2 = tvInternalSound2;
    this.tvInternalSoundAndMic = tvInternalSoundAndMic;
    this.tvInternalSoundAndMic2 = tvInternalSoundAndMic2;
    this.tvInternalSoundVolume = tvInternalSoundVolume;
    this.tvMic = tvMic;
    this.tvMic2 = tvMic2;
    this.tvMic3 = tvMic3;
    this.tvMicVolume = tvMicVolume;
    this.tvMute = tvMute;
    this.tvReset1 = tvReset1;
    this.tvReset2 = tvReset2;
    this.tvReset3 = tvReset3;
    this.tvSeekbarValue1 = tvSeekbarValue1;
    this.tvSeekbarValue2 = tvSeekbarValue2;
    this.tvSeekbarValue3 = tvSeekbarValue3;
    this.tvSeekbarValue4 = tvSeekbarValue4;
    this.tvTitle = tvTitle;
    this.tvVolume1 = tvVolume1;
    this.tvVolume2 = tvVolume2;
    this.tvVolume3 = tvVolume3;
    this.vInterruptCbInternalAudio = vInterruptCbInternalAudio;
    this.vInterruptCbInternalMic = vInterruptCbInternalMic;
    this.vInterruptCbMic = vInterruptCbMic;
    this.vInterruptCbMute = vInterruptCbMute;
    this.viewInternalSound = viewInternalSound;
    this.viewInternalSoundAndMic = viewInternalSoundAndMic;
    this.viewMic = viewMic;
    this.viewSetVolumeInternalSound = viewSetVolumeInternalSound;
    this.viewSetVolumeInternalSound2 = viewSetVolumeInternalSound2;
    this.viewSetVolumeMic = viewSetVolumeMic;
    this.viewSetVolumeMic2 = viewSetVolumeMic2;
  }

  @NonNull
  public static LayoutCustomSoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, then continues in the deprecated overload that
    // takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCustomSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_custom_sound_setting, attaching it to root when attachToRoot
    // is true, and returns the binding for the new views.
    return ViewDataBinding.<LayoutCustomSoundSettingBinding>inflateInternal(inflater, R.layout.layout_custom_sound_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCustomSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<LayoutCustomSoundSettingBinding>inflateInternal(inflater, R.layout.layout_custom_sound_setting, null, false, component);
  }

  public static LayoutCustomSoundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomSoundSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind pick the binding for an already inflated view, and the
    // result is cast to this type.
    return (LayoutCustomSoundSettingBinding)bind(component, view, R.layout.layout_custom_sound_setting);
  }
}
