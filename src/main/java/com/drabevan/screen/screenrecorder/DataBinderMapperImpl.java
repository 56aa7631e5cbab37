/*
 * Turns Android layout resource ids and root-view tags into binding objects for the data binding
 * library, across the 89 layouts listed here. A layout id is first translated to a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then checks the root view's
 * tag and constructs the matching BindingImpl class. getLayoutId goes the other way, from a tag
 * string to a layout id, through the nested InnerLayoutIdLookup map. Both tables are filled once
 * in static initializers and are only read afterwards, and collectDependencies hands back two
 * further mappers.
 */
package com.drabevan.screen.screenrecorder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.databinding.AcitivyServiceActionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ActivityMainBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ActivityPrivacyPolicyBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ActivitySplashBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ActivityStartServiceBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.BottomSheetSoundSettingsBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.BottomSheetTimedRecordingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.BottomSheetVideoSegmentSizeBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.BottomSheetVideoSettingsBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogAccessPermissionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogActionVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle1BindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle2BindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogBottomRequestPermissionStyle3BindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogCompletedRecordBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogCompletedRecordBindingLandImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogConfirmRemoveReservationTimeBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogDeleteBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogDirectionToolsSettingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogGoToSettingsBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogGuideRecordPermissionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogLanguageBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogRateAppBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogRecordTimeRemainingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogRequestOverlaysPermissionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogRequestStartInBackgroundPermissionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogSaveBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogSetCountDownTimeBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogToolsSettingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.DialogToolsSettingBindingV23Impl;
import com.drabevan.screen.screenrecorder.databinding.FragmentChoseFileBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentCropVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentDetailBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentDoneEditBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentDowloadStickerBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentEditBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentEditImageBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentEditVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentEmojiVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentFloatingPermissionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentGuideBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentHomeBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentImageBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentMusicVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentOnboardBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentPhotoVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentSettingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentSoundSettingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentStickerVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentSubsriptionBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentTrimVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.FragmentWebviewBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemActionEditTextBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemAdsOnboardScreenBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemChoseFileBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemColorBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemCropImageBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemDownloadStickerBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemFontBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemMusicVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemOnboardBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemPhotoVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemStickerBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemTimeVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemTitleStickerBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ItemVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutBrushBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutBrushFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutCameraToolBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutCropBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutCustomSoundSettingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutDeleteFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutDrawBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutEditMainVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutEditTextBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutEditTextVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutFontBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutKeyboardBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutRecordExpandedFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutRecordFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutRegionRecordingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutScreenCaptureFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutSelectColorAndSizeDrawBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.LayoutSupportRecordBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewActionFloatingBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewAdsBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewEditImageBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewEditVideoBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewOtherAppBindingImpl;
import com.drabevan.screen.screenrecorder.databinding.ViewSelectedItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper subclass with no instance state: every method reads only the static tables, so
 * any number of instances behave the same. The library consults it when a binding must be created
 * for an inflated or bound root view. An unknown layout id gives null rather than an exception, so
 * the library can move on to another mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids run from 1 to 89 with no gaps, in the alphabetical order of the layout resource
   * names. They start at 1 because getDataBinder treats 0 from the lookup as not found. This
   * group, ids 1 to 5, covers the layouts whose names begin with acitivy and activity.
   */
  private static final int LAYOUT_ACITIVYSERVICEACTION = 1;

  /**
   * Local id 2. A new layout must get a fresh number that no other constant uses, or two switch
   * cases would clash and the class would not compile.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYSTARTSERVICE = 5;

  /**
   * Ids 6 to 9 are the bottom_sheet layouts, continuing the alphabetical sequence straight after
   * the activity group.
   */
  private static final int LAYOUT_BOTTOMSHEETSOUNDSETTINGS = 6;

  private static final int LAYOUT_BOTTOMSHEETTIMEDRECORDING = 7;

  private static final int LAYOUT_BOTTOMSHEETVIDEOSEGMENTSIZE = 8;

  private static final int LAYOUT_BOTTOMSHEETVIDEOSETTINGS = 9;

  /**
   * Ids 10 to 28 are the dialog layouts, the largest group apart from the fragments. Two of them,
   * 15 and 28, accept two different tags in getDataBinder.
   */
  private static final int LAYOUT_DIALOGACCESSPERMISSION = 10;

  private static final int LAYOUT_DIALOGACTIONVIDEO = 11;

  private static final int LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE1 = 12;

  private static final int LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE2 = 13;

  private static final int LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE3 = 14;

  /**
   * Local id 15 is shared by the portrait and landscape forms of dialog_completed_record: one
   * layout id, two tags, and two binding classes.
   */
  private static final int LAYOUT_DIALOGCOMPLETEDRECORD = 15;

  private static final int LAYOUT_DIALOGCONFIRMREMOVERESERVATIONTIME = 16;

  private static final int LAYOUT_DIALOGDELETE = 17;

  private static final int LAYOUT_DIALOGDIRECTIONTOOLSSETTING = 18;

  private static final int LAYOUT_DIALOGGOTOSETTINGS = 19;

  private static final int LAYOUT_DIALOGGUIDERECORDPERMISSION = 20;

  private static final int LAYOUT_DIALOGLANGUAGE = 21;

  private static final int LAYOUT_DIALOGRATEAPP = 22;

  private static final int LAYOUT_DIALOGRECORDTIMEREMAINING = 23;

  private static final int LAYOUT_DIALOGREQUESTOVERLAYSPERMISSION = 24;

  private static final int LAYOUT_DIALOGREQUESTSTARTINBACKGROUNDPERMISSION = 25;

  private static final int LAYOUT_DIALOGSAVE = 26;

  private static final int LAYOUT_DIALOGSETCOUNTDOWNTIME = 27;

  /**
   * Local id 28 is shared by the default and layout-v23 forms of dialog_tools_setting, which the
   * switch resolves by tag.
   */
  private static final int LAYOUT_DIALOGTOOLSSETTING = 28;

  /**
   * Ids 29 to 51 are the fragment layouts. The constant names use the resource names exactly as
   * they stand, including their spellings.
   */
  private static final int LAYOUT_FRAGMENTCHOSEFILE = 29;

  private static final int LAYOUT_FRAGMENTCROPVIDEO = 30;

  private static final int LAYOUT_FRAGMENTDETAIL = 31;

  private static final int LAYOUT_FRAGMENTDONEEDIT = 32;

  private static final int LAYOUT_FRAGMENTDOWLOADSTICKER = 33;

  private static final int LAYOUT_FRAGMENTEDIT = 34;

  private static final int LAYOUT_FRAGMENTEDITIMAGE = 35;

  private static final int LAYOUT_FRAGMENTEDITVIDEO = 36;

  private static final int LAYOUT_FRAGMENTEMOJIVIDEO = 37;

  private static final int LAYOUT_FRAGMENTFLOATINGPERMISSION = 38;

  private static final int LAYOUT_FRAGMENTGUIDE = 39;

  private static final int LAYOUT_FRAGMENTHOME = 40;

  private static final int LAYOUT_FRAGMENTIMAGE = 41;

  private static final int LAYOUT_FRAGMENTMUSICVIDEO = 42;

  private static final int LAYOUT_FRAGMENTONBOARD = 43;

  private static final int LAYOUT_FRAGMENTPHOTOVIDEO = 44;

  private static final int LAYOUT_FRAGMENTSETTING = 45;

  private static final int LAYOUT_FRAGMENTSOUNDSETTING = 46;

  private static final int LAYOUT_FRAGMENTSTICKERVIDEO = 47;

  private static final int LAYOUT_FRAGMENTSUBSRIPTION = 48;

  private static final int LAYOUT_FRAGMENTTRIMVIDEO = 49;

  private static final int LAYOUT_FRAGMENTVIDEO = 50;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 51;

  /**
   * Ids 52 to 65 are the item layouts.
   */
  private static final int LAYOUT_ITEMACTIONEDITTEXT = 52;

  private static final int LAYOUT_ITEMADSONBOARDSCREEN = 53;

  private static final int LAYOUT_ITEMCHOSEFILE = 54;

  private static final int LAYOUT_ITEMCOLOR = 55;

  private static final int LAYOUT_ITEMCROPIMAGE = 56;

  private static final int LAYOUT_ITEMDOWNLOADSTICKER = 57;

  private static final int LAYOUT_ITEMFONT = 58;

  private static final int LAYOUT_ITEMMUSICVIDEO = 59;

  private static final int LAYOUT_ITEMONBOARD = 60;

  private static final int LAYOUT_ITEMPHOTOVIDEO = 61;

  private static final int LAYOUT_ITEMSTICKER = 62;

  private static final int LAYOUT_ITEMTIMEVIDEO = 63;

  private static final int LAYOUT_ITEMTITLESTICKER = 64;

  private static final int LAYOUT_ITEMVIDEO = 65;

  /**
   * Ids 66 to 83 are the layouts whose resource names begin with layout_, which is why the
   * constant names repeat the word.
   */
  private static final int LAYOUT_LAYOUTBRUSH = 66;

  private static final int LAYOUT_LAYOUTBRUSHFLOATING = 67;

  private static final int LAYOUT_LAYOUTCAMERATOOL = 68;

  private static final int LAYOUT_LAYOUTCROP = 69;

  private static final int LAYOUT_LAYOUTCUSTOMSOUNDSETTING = 70;

  private static final int LAYOUT_LAYOUTDELETEFLOATING = 71;

  private static final int LAYOUT_LAYOUTDRAW = 72;

  private static final int LAYOUT_LAYOUTEDITMAINVIDEO = 73;

  private static final int LAYOUT_LAYOUTEDITTEXT = 74;

  private static final int LAYOUT_LAYOUTEDITTEXTVIDEO = 75;

  private static final int LAYOUT_LAYOUTFONT = 76;

  private static final int LAYOUT_LAYOUTKEYBOARD = 77;

  private static final int LAYOUT_LAYOUTRECORDEXPANDEDFLOATING = 78;

  private static final int LAYOUT_LAYOUTRECORDFLOATING = 79;

  private static final int LAYOUT_LAYOUTREGIONRECORDING = 80;

  private static final int LAYOUT_LAYOUTSCREENCAPTUREFLOATING = 81;

  private static final int LAYOUT_LAYOUTSELECTCOLORANDSIZEDRAW = 82;

  private static final int LAYOUT_LAYOUTSUPPORTRECORD = 83;

  /**
   * Ids 84 to 89 are the view layouts, the last group in alphabetical order.
   */
  private static final int LAYOUT_VIEWACTIONFLOATING = 84;

  private static final int LAYOUT_VIEWADS = 85;

  private static final int LAYOUT_VIEWEDITIMAGE = 86;

  private static final int LAYOUT_VIEWEDITVIDEO = 87;

  private static final int LAYOUT_VIEWOTHERAPP = 88;

  /**
   * Highest local id, 89. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP and the
   * number of switch cases in getDataBinder, so a new layout means raising all three together.
   */
  private static final int LAYOUT_VIEWSELECTEDITEM = 89;

  /**
   * Maps an R.layout resource id to the local id above. SparseIntArray.get returns 0 for a missing
   * key, and that 0 is how getDataBinder recognises a layout it does not handle. The capacity of
   * 89 matches the 89 puts below, so filling it needs no resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Filled once when the class is loaded; each put pairs one R.layout id with its constant. If
    // an entry is left out, that layout's case can never be reached, and getDataBinder returns
    // null for it without throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.acitivy_service_action, LAYOUT_ACITIVYSERVICEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.activity_start_service, LAYOUT_ACTIVITYSTARTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_sound_settings, LAYOUT_BOTTOMSHEETSOUNDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_timed_recording, LAYOUT_BOTTOMSHEETTIMEDRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_video_segment_size, LAYOUT_BOTTOMSHEETVIDEOSEGMENTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_video_settings, LAYOUT_BOTTOMSHEETVIDEOSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_access_permission, LAYOUT_DIALOGACCESSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_action_video, LAYOUT_DIALOGACTIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_1, LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_2, LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_3, LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_completed_record, LAYOUT_DIALOGCOMPLETEDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_confirm_remove_reservation_time, LAYOUT_DIALOGCONFIRMREMOVERESERVATIONTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_direction_tools_setting, LAYOUT_DIALOGDIRECTIONTOOLSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_go_to_settings, LAYOUT_DIALOGGOTOSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_guide_record_permission, LAYOUT_DIALOGGUIDERECORDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_language, LAYOUT_DIALOGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_record_time_remaining, LAYOUT_DIALOGRECORDTIMEREMAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_request_overlays_permission, LAYOUT_DIALOGREQUESTOVERLAYSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_request_start_in_background_permission, LAYOUT_DIALOGREQUESTSTARTINBACKGROUNDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_save, LAYOUT_DIALOGSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_set_count_down_time, LAYOUT_DIALOGSETCOUNTDOWNTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.dialog_tools_setting, LAYOUT_DIALOGTOOLSSETTING);
    // From here the fragment ids 29 to 51 are registered. Keys are resource ids assigned at build
    // time, so the SparseIntArray keeps them sorted by value, not in this listing order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_chose_file, LAYOUT_FRAGMENTCHOSEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_crop_video, LAYOUT_FRAGMENTCROPVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_done_edit, LAYOUT_FRAGMENTDONEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_dowload_sticker, LAYOUT_FRAGMENTDOWLOADSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_edit_image, LAYOUT_FRAGMENTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_edit_video, LAYOUT_FRAGMENTEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_emoji_video, LAYOUT_FRAGMENTEMOJIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_floating_permission, LAYOUT_FRAGMENTFLOATINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_music_video, LAYOUT_FRAGMENTMUSICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_onboard, LAYOUT_FRAGMENTONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_photo_video, LAYOUT_FRAGMENTPHOTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_sound_setting, LAYOUT_FRAGMENTSOUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_sticker_video, LAYOUT_FRAGMENTSTICKERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_subsription, LAYOUT_FRAGMENTSUBSRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_trim_video, LAYOUT_FRAGMENTTRIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    // Item layouts, ids 52 to 65.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_action_edit_text, LAYOUT_ITEMACTIONEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_ads_onboard_screen, LAYOUT_ITEMADSONBOARDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_chose_file, LAYOUT_ITEMCHOSEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_crop_image, LAYOUT_ITEMCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_download_sticker, LAYOUT_ITEMDOWNLOADSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_music_video, LAYOUT_ITEMMUSICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_onboard, LAYOUT_ITEMONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_photo_video, LAYOUT_ITEMPHOTOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_time_video, LAYOUT_ITEMTIMEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_title_sticker, LAYOUT_ITEMTITLESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.item_video, LAYOUT_ITEMVIDEO);
    // layout_ layouts, ids 66 to 83.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_brush, LAYOUT_LAYOUTBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_brush_floating, LAYOUT_LAYOUTBRUSHFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_camera_tool, LAYOUT_LAYOUTCAMERATOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_crop, LAYOUT_LAYOUTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_custom_sound_setting, LAYOUT_LAYOUTCUSTOMSOUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_delete_floating, LAYOUT_LAYOUTDELETEFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_draw, LAYOUT_LAYOUTDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_edit_main_video, LAYOUT_LAYOUTEDITMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_edit_text, LAYOUT_LAYOUTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_edit_text_video, LAYOUT_LAYOUTEDITTEXTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_font, LAYOUT_LAYOUTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_keyboard, LAYOUT_LAYOUTKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_record_expanded_floating, LAYOUT_LAYOUTRECORDEXPANDEDFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_record_floating, LAYOUT_LAYOUTRECORDFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_region_recording, LAYOUT_LAYOUTREGIONRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_screen_capture_floating, LAYOUT_LAYOUTSCREENCAPTUREFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_select_color_and_size_draw, LAYOUT_LAYOUTSELECTCOLORANDSIZEDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.layout_support_record, LAYOUT_LAYOUTSUPPORTRECORD);
    // View layouts, ids 84 to 89; the put for view_selected_item closes the table at 89 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_action_floating, LAYOUT_VIEWACTIONFLOATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_ads, LAYOUT_VIEWADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_edit_image, LAYOUT_VIEWEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_edit_video, LAYOUT_VIEWEDITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_other_app, LAYOUT_VIEWOTHERAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.drabevan.screen.screenrecorder.R.layout.view_selected_item, LAYOUT_VIEWSELECTEDITEM);
  }

  /**
   * Builds the binding for a single-root layout. The flow is layout id, then local id through the
   * lookup, then the switch case, then an exact tag comparison, then a constructor. Returns null
   * only when the layout id is not in the lookup. For a known layout it either returns a binding
   * or throws, and it never falls through to another case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.dialog_delete yields 17. An id from another module's R class is
    // absent from this table and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not registered here, so control skips to the final return null. The
    // tag is then never read, so a view without a tag does not throw for unknown layouts.
    if(localizedLayoutId > 0) {
      // The root view's tag is what picks the variant. The resource folder and file name appear in
      // the string, as in "layout/dialog_save_0".
      final Object tag = view.getTag();
      // A known layout with no tag on its root view is rejected at once, before the switch, with a
      // RuntimeException rather than the IllegalArgumentException the cases use.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below compares the constant string to the tag with String.equals(Object). A tag
      // that is not a String never matches, so it ends in the case's IllegalArgumentException.
      switch(localizedLayoutId) {
        
          // Local id 1. Only the exact tag "layout/acitivy_service_action_0" gives
          // AcitivyServiceActionBindingImpl.
          case  LAYOUT_ACITIVYSERVICEACTION: {
            if ("layout/acitivy_service_action_0".equals(tag)) {
              return new AcitivyServiceActionBindingImpl(component, view);
            }
            // Reached when a known layout id comes with a foreign tag. For example,
            // R.layout.acitivy_service_action with tag "layout/activity_main_0" ends here. The
            // message concatenates the received tag, so its toString appears in the exception
            // text.
            throw new IllegalArgumentException("The tag for acitivy_service_action is invalid. Received: " + tag);
          }
          // Local id 2. A view whose tag reads "layout/activity_main_0" produces
          // ActivityMainBindingImpl; any other tag throws in this block.
          case  LAYOUT_ACTIVITYMAIN: {
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          // Local id 3. Both the layout id and the tag must point at activity_privacy_policy; a
          // mismatch between them is an error, not a fallback.
          case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
            if ("layout/activity_privacy_policy_0".equals(tag)) {
              return new ActivityPrivacyPolicyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
          }
          // Local id 4, activity_splash, which has one tag and one binding class.
          case  LAYOUT_ACTIVITYSPLASH: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          // Local id 5, the last of the activity group.
          case  LAYOUT_ACTIVITYSTARTSERVICE: {
            if ("layout/activity_start_service_0".equals(tag)) {
              return new ActivityStartServiceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_start_service is invalid. Received: " + tag);
          }
          // Local id 6, the first bottom_sheet layout. It needs the tag
          // "layout/bottom_sheet_sound_settings_0".
          case  LAYOUT_BOTTOMSHEETSOUNDSETTINGS: {
            if ("layout/bottom_sheet_sound_settings_0".equals(tag)) {
              return new BottomSheetSoundSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_sound_settings is invalid. Received: " + tag);
          }
          // Local id 7. Each case is wrapped in braces and ends in return or throw, so no case can
          // fall through into the next.
          case  LAYOUT_BOTTOMSHEETTIMEDRECORDING: {
            if ("layout/bottom_sheet_timed_recording_0".equals(tag)) {
              return new BottomSheetTimedRecordingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_timed_recording is invalid. Received: " + tag);
          }
          // Local id 8, bottom_sheet_video_segment_size.
          case  LAYOUT_BOTTOMSHEETVIDEOSEGMENTSIZE: {
            if ("layout/bottom_sheet_video_segment_size_0".equals(tag)) {
              return new BottomSheetVideoSegmentSizeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_video_segment_size is invalid. Received: " + tag);
          }
          // Local id 9, the last bottom_sheet layout.
          case  LAYOUT_BOTTOMSHEETVIDEOSETTINGS: {
            if ("layout/bottom_sheet_video_settings_0".equals(tag)) {
              return new BottomSheetVideoSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for bottom_sheet_video_settings is invalid. Received: " + tag);
          }
          // Local id 10, the first dialog layout.
          case  LAYOUT_DIALOGACCESSPERMISSION: {
            if ("layout/dialog_access_permission_0".equals(tag)) {
              return new DialogAccessPermissionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_access_permission is invalid. Received: " + tag);
          }
          // Local id 11. A mismatched tag throws in this block and is not tried against the other
          // 88 cases.
          case  LAYOUT_DIALOGACTIONVIDEO: {
            if ("layout/dialog_action_video_0".equals(tag)) {
              return new DialogActionVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_action_video is invalid. Received: " + tag);
          }
          // Local id 12. This case and the next two differ only in the style number inside the
          // layout name and the tag.
          case  LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE1: {
            if ("layout/dialog_bottom_request_permission_style_1_0".equals(tag)) {
              return new DialogBottomRequestPermissionStyle1BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_request_permission_style_1 is invalid. Received: " + tag);
          }
          // Local id 13. "layout/dialog_bottom_request_permission_style_1_0" is rejected here even
          // though it belongs to id 12.
          case  LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE2: {
            if ("layout/dialog_bottom_request_permission_style_2_0".equals(tag)) {
              return new DialogBottomRequestPermissionStyle2BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_request_permission_style_2 is invalid. Received: " + tag);
          }
          // Local id 14, the third style variant.
          case  LAYOUT_DIALOGBOTTOMREQUESTPERMISSIONSTYLE3: {
            if ("layout/dialog_bottom_request_permission_style_3_0".equals(tag)) {
              return new DialogBottomRequestPermissionStyle3BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_request_permission_style_3 is invalid. Received: " + tag);
          }
          // Local id 15, one of two cases that accept two tags. The default-folder tag gives
          // DialogCompletedRecordBindingImpl and the layout-land tag gives
          // DialogCompletedRecordBindingLandImpl, so the class follows whichever resource folder
          // the inflated view came from.
          case  LAYOUT_DIALOGCOMPLETEDRECORD: {
            if ("layout/dialog_completed_record_0".equals(tag)) {
              return new DialogCompletedRecordBindingImpl(component, view);
            }
            // layout-land is the Android resource qualifier for landscape orientation. Both tags
            // map back to the same R.layout id in InnerLayoutIdLookup.
            if ("layout-land/dialog_completed_record_0".equals(tag)) {
              return new DialogCompletedRecordBindingLandImpl(component, view);
            }
            // Only a tag equal to neither of the two strings above reaches this throw.
            throw new IllegalArgumentException("The tag for dialog_completed_record is invalid. Received: " + tag);
          }
          // Local id 16, dialog_confirm_remove_reservation_time.
          case  LAYOUT_DIALOGCONFIRMREMOVERESERVATIONTIME: {
            if ("layout/dialog_confirm_remove_reservation_time_0".equals(tag)) {
              return new DialogConfirmRemoveReservationTimeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_confirm_remove_reservation_time is invalid. Received: " + tag);
          }
          // Local id 17. Trace: R.layout.dialog_delete gives 17, which lands here, and tag
          // "layout/dialog_delete_0" returns DialogDeleteBindingImpl. The tag
          // "layout/dialog_save_0" would throw instead.
          case  LAYOUT_DIALOGDELETE: {
            if ("layout/dialog_delete_0".equals(tag)) {
              return new DialogDeleteBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
          }
          // Local id 18, dialog_direction_tools_setting. It is distinct from id 28,
          // dialog_tools_setting, which has its own case further on.
          case  LAYOUT_DIALOGDIRECTIONTOOLSSETTING: {
            if ("layout/dialog_direction_tools_setting_0".equals(tag)) {
              return new DialogDirectionToolsSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_direction_tools_setting is invalid. Received: " + tag);
          }
          // Local id 19.
          case  LAYOUT_DIALOGGOTOSETTINGS: {
            if ("layout/dialog_go_to_settings_0".equals(tag)) {
              return new DialogGoToSettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_go_to_settings is invalid. Received: " + tag);
          }
          // Local id 20, dialog_guide_record_permission.
          case  LAYOUT_DIALOGGUIDERECORDPERMISSION: {
            if ("layout/dialog_guide_record_permission_0".equals(tag)) {
              return new DialogGuideRecordPermissionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_guide_record_permission is invalid. Received: " + tag);
          }
          // Local id 21, dialog_language.
          case  LAYOUT_DIALOGLANGUAGE: {
            if ("layout/dialog_language_0".equals(tag)) {
              return new DialogLanguageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
          }
          // Local id 22, dialog_rate_app.
          case  LAYOUT_DIALOGRATEAPP: {
            if ("layout/dialog_rate_app_0".equals(tag)) {
              return new DialogRateAppBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
          }
          // Local id 23, dialog_record_time_remaining.
          case  LAYOUT_DIALOGRECORDTIMEREMAINING: {
            if ("layout/dialog_record_time_remaining_0".equals(tag)) {
              return new DialogRecordTimeRemainingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_record_time_remaining is invalid. Received: " + tag);
          }
          // Local id 24, dialog_request_overlays_permission.
          case  LAYOUT_DIALOGREQUESTOVERLAYSPERMISSION: {
            if ("layout/dialog_request_overlays_permission_0".equals(tag)) {
              return new DialogRequestOverlaysPermissionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_request_overlays_permission is invalid. Received: " + tag);
          }
          // Local id 25, dialog_request_start_in_background_permission, which has the longest tag
          // in the table.
          case  LAYOUT_DIALOGREQUESTSTARTINBACKGROUNDPERMISSION: {
            if ("layout/dialog_request_start_in_background_permission_0".equals(tag)) {
              return new DialogRequestStartInBackgroundPermissionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_request_start_in_background_permission is invalid. Received: " + tag);
          }
          // Local id 26, dialog_save.
          case  LAYOUT_DIALOGSAVE: {
            if ("layout/dialog_save_0".equals(tag)) {
              return new DialogSaveBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_save is invalid. Received: " + tag);
          }
          // Local id 27, dialog_set_count_down_time.
          case  LAYOUT_DIALOGSETCOUNTDOWNTIME: {
            if ("layout/dialog_set_count_down_time_0".equals(tag)) {
              return new DialogSetCountDownTimeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_set_count_down_time is invalid. Received: " + tag);
          }
          // Local id 28, the second case with two tags. The layout-v23 tag gives
          // DialogToolsSettingBindingV23Impl and the default-folder tag gives
          // DialogToolsSettingBindingImpl. The two comparisons are exact and mutually exclusive,
          // so checking v23 first does not change the result.
          case  LAYOUT_DIALOGTOOLSSETTING: {
            // layout-v23 is the Android resource qualifier for API level 23 and above, so on those
            // devices the view can carry this tag.
            if ("layout-v23/dialog_tools_setting_0".equals(tag)) {
              return new DialogToolsSettingBindingV23Impl(component, view);
            }
            if ("layout/dialog_tools_setting_0".equals(tag)) {
              return new DialogToolsSettingBindingImpl(component, view);
            }
            // Reached only when the tag matches neither the layout-v23 form nor the default form.
            throw new IllegalArgumentException("The tag for dialog_tools_setting is invalid. Received: " + tag);
          }
          // Local id 29, the first fragment layout.
          case  LAYOUT_FRAGMENTCHOSEFILE: {
            if ("layout/fragment_chose_file_0".equals(tag)) {
              return new FragmentChoseFileBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_chose_file is invalid. Received: " + tag);
          }
          // Local id 30, fragment_crop_video.
          case  LAYOUT_FRAGMENTCROPVIDEO: {
            if ("layout/fragment_crop_video_0".equals(tag)) {
              return new FragmentCropVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_crop_video is invalid. Received: " + tag);
          }
          // Local id 31, fragment_detail.
          case  LAYOUT_FRAGMENTDETAIL: {
            if ("layout/fragment_detail_0".equals(tag)) {
              return new FragmentDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
          }
          // Local id 32, fragment_done_edit.
          case  LAYOUT_FRAGMENTDONEEDIT: {
            if ("layout/fragment_done_edit_0".equals(tag)) {
              return new FragmentDoneEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_done_edit is invalid. Received: " + tag);
          }
          // Local id 33. The tag string must match the resource name exactly as it is spelled.
          case  LAYOUT_FRAGMENTDOWLOADSTICKER: {
            if ("layout/fragment_dowload_sticker_0".equals(tag)) {
              return new FragmentDowloadStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dowload_sticker is invalid. Received: " + tag);
          }
          // Local id 34. "layout/fragment_edit_image_0" is a different layout (id 35) and is
          // rejected here.
          case  LAYOUT_FRAGMENTEDIT: {
            if ("layout/fragment_edit_0".equals(tag)) {
              return new FragmentEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
          }
          // Local id 35, fragment_edit_image.
          case  LAYOUT_FRAGMENTEDITIMAGE: {
            if ("layout/fragment_edit_image_0".equals(tag)) {
              return new FragmentEditImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
          }
          // Local id 36, fragment_edit_video.
          case  LAYOUT_FRAGMENTEDITVIDEO: {
            if ("layout/fragment_edit_video_0".equals(tag)) {
              return new FragmentEditVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_edit_video is invalid. Received: " + tag);
          }
          // Local id 37, fragment_emoji_video.
          case  LAYOUT_FRAGMENTEMOJIVIDEO: {
            if ("layout/fragment_emoji_video_0".equals(tag)) {
              return new FragmentEmojiVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_emoji_video is invalid. Received: " + tag);
          }
          // Local id 38, fragment_floating_permission.
          case  LAYOUT_FRAGMENTFLOATINGPERMISSION: {
            if ("layout/fragment_floating_permission_0".equals(tag)) {
              return new FragmentFloatingPermissionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_floating_permission is invalid. Received: " + tag);
          }
          // Local id 39, fragment_guide.
          case  LAYOUT_FRAGMENTGUIDE: {
            if ("layout/fragment_guide_0".equals(tag)) {
              return new FragmentGuideBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
          }
          // Local id 40, fragment_home.
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new FragmentHomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          // Local id 41, fragment_image.
          case  LAYOUT_FRAGMENTIMAGE: {
            if ("layout/fragment_image_0".equals(tag)) {
              return new FragmentImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
          }
          // Local id 42, fragment_music_video.
          case  LAYOUT_FRAGMENTMUSICVIDEO: {
            if ("layout/fragment_music_video_0".equals(tag)) {
              return new FragmentMusicVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_music_video is invalid. Received: " + tag);
          }
          // Local id 43, fragment_onboard. It is not to be confused with item_onboard, id 60.
          case  LAYOUT_FRAGMENTONBOARD: {
            if ("layout/fragment_onboard_0".equals(tag)) {
              return new FragmentOnboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboard is invalid. Received: " + tag);
          }
          // Local id 44, fragment_photo_video.
          case  LAYOUT_FRAGMENTPHOTOVIDEO: {
            if ("layout/fragment_photo_video_0".equals(tag)) {
              return new FragmentPhotoVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_photo_video is invalid. Received: " + tag);
          }
          // Local id 45, fragment_setting.
          case  LAYOUT_FRAGMENTSETTING: {
            if ("layout/fragment_setting_0".equals(tag)) {
              return new FragmentSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
          }
          // Local id 46, fragment_sound_setting.
          case  LAYOUT_FRAGMENTSOUNDSETTING: {
            if ("layout/fragment_sound_setting_0".equals(tag)) {
              return new FragmentSoundSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sound_setting is invalid. Received: " + tag);
          }
          // Local id 47, fragment_sticker_video.
          case  LAYOUT_FRAGMENTSTICKERVIDEO: {
            if ("layout/fragment_sticker_video_0".equals(tag)) {
              return new FragmentStickerVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_sticker_video is invalid. Received: " + tag);
          }
          // Local id 48. The name is used exactly as the resource spells it.
          case  LAYOUT_FRAGMENTSUBSRIPTION: {
            if ("layout/fragment_subsription_0".equals(tag)) {
              return new FragmentSubsriptionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subsription is invalid. Received: " + tag);
          }
          // Local id 49, fragment_trim_video.
          case  LAYOUT_FRAGMENTTRIMVIDEO: {
            if ("layout/fragment_trim_video_0".equals(tag)) {
              return new FragmentTrimVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_trim_video is invalid. Received: " + tag);
          }
          // Local id 50, fragment_video.
          case  LAYOUT_FRAGMENTVIDEO: {
            if ("layout/fragment_video_0".equals(tag)) {
              return new FragmentVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
          }
          // Local id 51, the last fragment layout.
          case  LAYOUT_FRAGMENTWEBVIEW: {
            if ("layout/fragment_webview_0".equals(tag)) {
              return new FragmentWebviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
          }
          // Local id 52, the first item layout.
          case  LAYOUT_ITEMACTIONEDITTEXT: {
            if ("layout/item_action_edit_text_0".equals(tag)) {
              return new ItemActionEditTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_action_edit_text is invalid. Received: " + tag);
          }
          // Local id 53, item_ads_onboard_screen.
          case  LAYOUT_ITEMADSONBOARDSCREEN: {
            if ("layout/item_ads_onboard_screen_0".equals(tag)) {
              return new ItemAdsOnboardScreenBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ads_onboard_screen is invalid. Received: " + tag);
          }
          // Local id 54, item_chose_file.
          case  LAYOUT_ITEMCHOSEFILE: {
            if ("layout/item_chose_file_0".equals(tag)) {
              return new ItemChoseFileBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_chose_file is invalid. Received: " + tag);
          }
          // Local id 55, item_color.
          case  LAYOUT_ITEMCOLOR: {
            if ("layout/item_color_0".equals(tag)) {
              return new ItemColorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
          }
          // Local id 56, item_crop_image.
          case  LAYOUT_ITEMCROPIMAGE: {
            if ("layout/item_crop_image_0".equals(tag)) {
              return new ItemCropImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_crop_image is invalid. Received: " + tag);
          }
          // Local id 57, item_download_sticker.
          case  LAYOUT_ITEMDOWNLOADSTICKER: {
            if ("layout/item_download_sticker_0".equals(tag)) {
              return new ItemDownloadStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_download_sticker is invalid. Received: " + tag);
          }
          // Local id 58, item_font.
          case  LAYOUT_ITEMFONT: {
            if ("layout/item_font_0".equals(tag)) {
              return new ItemFontBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
          }
          // Local id 59, item_music_video.
          case  LAYOUT_ITEMMUSICVIDEO: {
            if ("layout/item_music_video_0".equals(tag)) {
              return new ItemMusicVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_music_video is invalid. Received: " + tag);
          }
          // Local id 60, item_onboard.
          case  LAYOUT_ITEMONBOARD: {
            if ("layout/item_onboard_0".equals(tag)) {
              return new ItemOnboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_onboard is invalid. Received: " + tag);
          }
          // Local id 61, item_photo_video.
          case  LAYOUT_ITEMPHOTOVIDEO: {
            if ("layout/item_photo_video_0".equals(tag)) {
              return new ItemPhotoVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_video is invalid. Received: " + tag);
          }
          // Local id 62, item_sticker.
          case  LAYOUT_ITEMSTICKER: {
            if ("layout/item_sticker_0".equals(tag)) {
              return new ItemStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
          }
          // Local id 63, item_time_video.
          case  LAYOUT_ITEMTIMEVIDEO: {
            if ("layout/item_time_video_0".equals(tag)) {
              return new ItemTimeVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_time_video is invalid. Received: " + tag);
          }
          // Local id 64, item_title_sticker.
          case  LAYOUT_ITEMTITLESTICKER: {
            if ("layout/item_title_sticker_0".equals(tag)) {
              return new ItemTitleStickerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_title_sticker is invalid. Received: " + tag);
          }
          // Local id 65, the last item layout.
          case  LAYOUT_ITEMVIDEO: {
            if ("layout/item_video_0".equals(tag)) {
              return new ItemVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
          }
          // Local id 66, the first layout_ layout.
          case  LAYOUT_LAYOUTBRUSH: {
            if ("layout/layout_brush_0".equals(tag)) {
              return new LayoutBrushBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_brush is invalid. Received: " + tag);
          }
          // Local id 67, layout_brush_floating, which is separate from layout_brush at id 66.
          case  LAYOUT_LAYOUTBRUSHFLOATING: {
            if ("layout/layout_brush_floating_0".equals(tag)) {
              return new LayoutBrushFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_brush_floating is invalid. Received: " + tag);
          }
          // Local id 68, layout_camera_tool.
          case  LAYOUT_LAYOUTCAMERATOOL: {
            if ("layout/layout_camera_tool_0".equals(tag)) {
              return new LayoutCameraToolBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_camera_tool is invalid. Received: " + tag);
          }
          // Local id 69, layout_crop.
          case  LAYOUT_LAYOUTCROP: {
            if ("layout/layout_crop_0".equals(tag)) {
              return new LayoutCropBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_crop is invalid. Received: " + tag);
          }
          // Local id 70, layout_custom_sound_setting.
          case  LAYOUT_LAYOUTCUSTOMSOUNDSETTING: {
            if ("layout/layout_custom_sound_setting_0".equals(tag)) {
              return new LayoutCustomSoundSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_custom_sound_setting is invalid. Received: " + tag);
          }
          // Local id 71, layout_delete_floating.
          case  LAYOUT_LAYOUTDELETEFLOATING: {
            if ("layout/layout_delete_floating_0".equals(tag)) {
              return new LayoutDeleteFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_delete_floating is invalid. Received: " + tag);
          }
          // Local id 72, layout_draw.
          case  LAYOUT_LAYOUTDRAW: {
            if ("layout/layout_draw_0".equals(tag)) {
              return new LayoutDrawBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_draw is invalid. Received: " + tag);
          }
          // Local id 73, layout_edit_main_video.
          case  LAYOUT_LAYOUTEDITMAINVIDEO: {
            if ("layout/layout_edit_main_video_0".equals(tag)) {
              return new LayoutEditMainVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_edit_main_video is invalid. Received: " + tag);
          }
          // Local id 74, layout_edit_text. Its tag differs from id 75's only by the "_video"
          // suffix, and exact matching keeps the two apart.
          case  LAYOUT_LAYOUTEDITTEXT: {
            if ("layout/layout_edit_text_0".equals(tag)) {
              return new LayoutEditTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_edit_text is invalid. Received: " + tag);
          }
          // Local id 75, layout_edit_text_video.
          case  LAYOUT_LAYOUTEDITTEXTVIDEO: {
            if ("layout/layout_edit_text_video_0".equals(tag)) {
              return new LayoutEditTextVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_edit_text_video is invalid. Received: " + tag);
          }
          // Local id 76, layout_font.
          case  LAYOUT_LAYOUTFONT: {
            if ("layout/layout_font_0".equals(tag)) {
              return new LayoutFontBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_font is invalid. Received: " + tag);
          }
          // Local id 77, layout_keyboard.
          case  LAYOUT_LAYOUTKEYBOARD: {
            if ("layout/layout_keyboard_0".equals(tag)) {
              return new LayoutKeyboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_keyboard is invalid. Received: " + tag);
          }
          // Local id 78, layout_record_expanded_floating.
          case  LAYOUT_LAYOUTRECORDEXPANDEDFLOATING: {
            if ("layout/layout_record_expanded_floating_0".equals(tag)) {
              return new LayoutRecordExpandedFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_record_expanded_floating is invalid. Received: " + tag);
          }
          // Local id 79, layout_record_floating.
          case  LAYOUT_LAYOUTRECORDFLOATING: {
            if ("layout/layout_record_floating_0".equals(tag)) {
              return new LayoutRecordFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_record_floating is invalid. Received: " + tag);
          }
          // Local id 80, layout_region_recording.
          case  LAYOUT_LAYOUTREGIONRECORDING: {
            if ("layout/layout_region_recording_0".equals(tag)) {
              return new LayoutRegionRecordingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_region_recording is invalid. Received: " + tag);
          }
          // Local id 81, layout_screen_capture_floating.
          case  LAYOUT_LAYOUTSCREENCAPTUREFLOATING: {
            if ("layout/layout_screen_capture_floating_0".equals(tag)) {
              return new LayoutScreenCaptureFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_screen_capture_floating is invalid. Received: " + tag);
          }
          // Local id 82, layout_select_color_and_size_draw.
          case  LAYOUT_LAYOUTSELECTCOLORANDSIZEDRAW: {
            if ("layout/layout_select_color_and_size_draw_0".equals(tag)) {
              return new LayoutSelectColorAndSizeDrawBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_select_color_and_size_draw is invalid. Received: " + tag);
          }
          // Local id 83, the last layout_ layout.
          case  LAYOUT_LAYOUTSUPPORTRECORD: {
            if ("layout/layout_support_record_0".equals(tag)) {
              return new LayoutSupportRecordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_support_record is invalid. Received: " + tag);
          }
          // Local id 84, the first view layout.
          case  LAYOUT_VIEWACTIONFLOATING: {
            if ("layout/view_action_floating_0".equals(tag)) {
              return new ViewActionFloatingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_action_floating is invalid. Received: " + tag);
          }
          // Local id 85, view_ads.
          case  LAYOUT_VIEWADS: {
            if ("layout/view_ads_0".equals(tag)) {
              return new ViewAdsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_ads is invalid. Received: " + tag);
          }
          // Local id 86, view_edit_image.
          case  LAYOUT_VIEWEDITIMAGE: {
            if ("layout/view_edit_image_0".equals(tag)) {
              return new ViewEditImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_edit_image is invalid. Received: " + tag);
          }
          // Local id 87, view_edit_video.
          case  LAYOUT_VIEWEDITVIDEO: {
            if ("layout/view_edit_video_0".equals(tag)) {
              return new ViewEditVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_edit_video is invalid. Received: " + tag);
          }
          // Local id 88, view_other_app.
          case  LAYOUT_VIEWOTHERAPP: {
            if ("layout/view_other_app_0".equals(tag)) {
              return new ViewOtherAppBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_other_app is invalid. Received: " + tag);
          }
          // Local id 89, the final case. A new layout would need a constant, a lookup entry, a
          // case here and an InnerLayoutIdLookup key.
          case  LAYOUT_VIEWSELECTEDITEM: {
            if ("layout/view_selected_item_0".equals(tag)) {
              return new ViewSelectedItemBindingImpl(component, view);
            }
            // The last throw in the switch. Every one of the 89 cases ends in either return or
            // throw.
            throw new IllegalArgumentException("The tag for view_selected_item is invalid. Received: " + tag);
          }
      }
    }
    // Reached only when the layout id is unknown to this mapper, meaning the lookup gave 0.
    return null;
  }

  /**
   * Multi-root variant, taking an array of root views. For a known layout it only checks that the
   * first view has a tag, and then it returns null just as it does for unknown ids. It never
   * builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Short-circuit order matters here. A null or empty array skips the rest, so views[0] is read
    // only when at least one view exists and the layout is registered.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returned in every case that does not throw, whether or not the layout is known.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to an R.layout id. It returns 0 for a null or
   * unregistered tag. Example: "layout-land/dialog_completed_record_0" returns
   * R.layout.dialog_completed_record, the same id as the default-folder tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns before the HashMap is touched, so a null tag gives 0 like any unknown
    // tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only when present, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-variable id to its name using InnerBrLookup. Id 0 gives "_all", and since
   * SparseArray.get returns null for a missing key, every other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one relies on: the androidx base-adapters mapper and a mapper from a
   * separate package. Fresh instances are created on every call. The initial capacity of 2 matches
   * the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.trim.video.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the only variable-name entry this mapper knows. It is a nested class, so its table is
   * built only on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches its single put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all"; no other ids are registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder for the tag-to-layout-id map used by getLayoutId. It is loaded lazily on first
   * use, separately from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 91 equals the key count: one tag for each of the 89 layouts, plus the extra
     * layout-land and layout-v23 tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

    static {
      // Keys are the same tag strings that the switch in getDataBinder compares against, so a tag
      // added in one place must be added in the other for the two directions to agree.
      sKeys.put("layout/acitivy_service_action_0", com.drabevan.screen.screenrecorder.R.layout.acitivy_service_action);
      sKeys.put("layout/activity_main_0", com.drabevan.screen.screenrecorder.R.layout.activity_main);
      sKeys.put("layout/activity_privacy_policy_0", com.drabevan.screen.screenrecorder.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_splash_0", com.drabevan.screen.screenrecorder.R.layout.activity_splash);
      sKeys.put("layout/activity_start_service_0", com.drabevan.screen.screenrecorder.R.layout.activity_start_service);
      sKeys.put("layout/bottom_sheet_sound_settings_0", com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_sound_settings);
      sKeys.put("layout/bottom_sheet_timed_recording_0", com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_timed_recording);
      sKeys.put("layout/bottom_sheet_video_segment_size_0", com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_video_segment_size);
      sKeys.put("layout/bottom_sheet_video_settings_0", com.drabevan.screen.screenrecorder.R.layout.bottom_sheet_video_settings);
      sKeys.put("layout/dialog_access_permission_0", com.drabevan.screen.screenrecorder.R.layout.dialog_access_permission);
      sKeys.put("layout/dialog_action_video_0", com.drabevan.screen.screenrecorder.R.layout.dialog_action_video);
      sKeys.put("layout/dialog_bottom_request_permission_style_1_0", com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_1);
      sKeys.put("layout/dialog_bottom_request_permission_style_2_0", com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_2);
      sKeys.put("layout/dialog_bottom_request_permission_style_3_0", com.drabevan.screen.screenrecorder.R.layout.dialog_bottom_request_permission_style_3);
      // Two keys for one layout. This entry and the next both resolve to
      // R.layout.dialog_completed_record, so getLayoutId cannot tell the portrait and landscape
      // tags apart.
      sKeys.put("layout/dialog_completed_record_0", com.drabevan.screen.screenrecorder.R.layout.dialog_completed_record);
      sKeys.put("layout-land/dialog_completed_record_0", com.drabevan.screen.screenrecorder.R.layout.dialog_completed_record);
      sKeys.put("layout/dialog_confirm_remove_reservation_time_0", com.drabevan.screen.screenrecorder.R.layout.dialog_confirm_remove_reservation_time);
      sKeys.put("layout/dialog_delete_0", com.drabevan.screen.screenrecorder.R.layout.dialog_delete);
      sKeys.put("layout/dialog_direction_tools_setting_0", com.drabevan.screen.screenrecorder.R.layout.dialog_direction_tools_setting);
      sKeys.put("layout/dialog_go_to_settings_0", com.drabevan.screen.screenrecorder.R.layout.dialog_go_to_settings);
      sKeys.put("layout/dialog_guide_record_permission_0", com.drabevan.screen.screenrecorder.R.layout.dialog_guide_record_permission);
      sKeys.put("layout/dialog_language_0", com.drabevan.screen.screenrecorder.R.layout.dialog_language);
      sKeys.put("layout/dialog_rate_app_0", com.drabevan.screen.screenrecorder.R.layout.dialog_rate_app);
      sKeys.put("layout/dialog_record_time_remaining_0", com.drabevan.screen.screenrecorder.R.layout.dialog_record_time_remaining);
      sKeys.put("layout/dialog_request_overlays_permission_0", com.drabevan.screen.screenrecorder.R.layout.dialog_request_overlays_permission);
      sKeys.put("layout/dialog_request_start_in_background_permission_0", com.drabevan.screen.screenrecorder.R.layout.dialog_request_start_in_background_permission);
      sKeys.put("layout/dialog_save_0", com.drabevan.screen.screenrecorder.R.layout.dialog_save);
      sKeys.put("layout/dialog_set_count_down_time_0", com.drabevan.screen.screenrecorder.R.layout.dialog_set_count_down_time);
      // As with dialog_completed_record, the layout-v23 tag and the default tag both return
      // R.layout.dialog_tools_setting.
      sKeys.put("layout-v23/dialog_tools_setting_0", com.drabevan.screen.screenrecorder.R.layout.dialog_tools_setting);
      sKeys.put("layout/dialog_tools_setting_0", com.drabevan.screen.screenrecorder.R.layout.dialog_tools_setting);
      sKeys.put("layout/fragment_chose_file_0", com.drabevan.screen.screenrecorder.R.layout.fragment_chose_file);
      sKeys.put("layout/fragment_crop_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_crop_video);
      sKeys.put("layout/fragment_detail_0", com.drabevan.screen.screenrecorder.R.layout.fragment_detail);
      sKeys.put("layout/fragment_done_edit_0", com.drabevan.screen.screenrecorder.R.layout.fragment_done_edit);
      sKeys.put("layout/fragment_dowload_sticker_0", com.drabevan.screen.screenrecorder.R.layout.fragment_dowload_sticker);
      sKeys.put("layout/fragment_edit_0", com.drabevan.screen.screenrecorder.R.layout.fragment_edit);
      sKeys.put("layout/fragment_edit_image_0", com.drabevan.screen.screenrecorder.R.layout.fragment_edit_image);
      sKeys.put("layout/fragment_edit_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_edit_video);
      sKeys.put("layout/fragment_emoji_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_emoji_video);
      sKeys.put("layout/fragment_floating_permission_0", com.drabevan.screen.screenrecorder.R.layout.fragment_floating_permission);
      sKeys.put("layout/fragment_guide_0", com.drabevan.screen.screenrecorder.R.layout.fragment_guide);
      sKeys.put("layout/fragment_home_0", com.drabevan.screen.screenrecorder.R.layout.fragment_home);
      sKeys.put("layout/fragment_image_0", com.drabevan.screen.screenrecorder.R.layout.fragment_image);
      sKeys.put("layout/fragment_music_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_music_video);
      sKeys.put("layout/fragment_onboard_0", com.drabevan.screen.screenrecorder.R.layout.fragment_onboard);
      sKeys.put("layout/fragment_photo_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_photo_video);
      sKeys.put("layout/fragment_setting_0", com.drabevan.screen.screenrecorder.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sound_setting_0", com.drabevan.screen.screenrecorder.R.layout.fragment_sound_setting);
      sKeys.put("layout/fragment_sticker_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_sticker_video);
      sKeys.put("layout/fragment_subsription_0", com.drabevan.screen.screenrecorder.R.layout.fragment_subsription);
      sKeys.put("layout/fragment_trim_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_trim_video);
      sKeys.put("layout/fragment_video_0", com.drabevan.screen.screenrecorder.R.layout.fragment_video);
      sKeys.put("layout/fragment_webview_0", com.drabevan.screen.screenrecorder.R.layout.fragment_webview);
      sKeys.put("layout/item_action_edit_text_0", com.drabevan.screen.screenrecorder.R.layout.item_action_edit_text);
      sKeys.put("layout/item_ads_onboard_screen_0", com.drabevan.screen.screenrecorder.R.layout.item_ads_onboard_screen);
      sKeys.put("layout/item_chose_file_0", com.drabevan.screen.screenrecorder.R.layout.item_chose_file);
      sKeys.put("layout/item_color_0", com.drabevan.screen.screenrecorder.R.layout.item_color);
      sKeys.put("layout/item_crop_image_0", com.drabevan.screen.screenrecorder.R.layout.item_crop_image);
      sKeys.put("layout/item_download_sticker_0", com.drabevan.screen.screenrecorder.R.layout.item_download_sticker);
      sKeys.put("layout/item_font_0", com.drabevan.screen.screenrecorder.R.layout.item_font);
      sKeys.put("layout/item_music_video_0", com.drabevan.screen.screenrecorder.R.layout.item_music_video);
      sKeys.put("layout/item_onboard_0", com.drabevan.screen.screenrecorder.R.layout.item_onboard);
      sKeys.put("layout/item_photo_video_0", com.drabevan.screen.screenrecorder.R.layout.item_photo_video);
      sKeys.put("layout/item_sticker_0", com.drabevan.screen.screenrecorder.R.layout.item_sticker);
      sKeys.put("layout/item_time_video_0", com.drabevan.screen.screenrecorder.R.layout.item_time_video);
      sKeys.put("layout/item_title_sticker_0", com.drabevan.screen.screenrecorder.R.layout.item_title_sticker);
      sKeys.put("layout/item_video_0", com.drabevan.screen.screenrecorder.R.layout.item_video);
      sKeys.put("layout/layout_brush_0", com.drabevan.screen.screenrecorder.R.layout.layout_brush);
      sKeys.put("layout/layout_brush_floating_0", com.drabevan.screen.screenrecorder.R.layout.layout_brush_floating);
      sKeys.put("layout/layout_camera_tool_0", com.drabevan.screen.screenrecorder.R.layout.layout_camera_tool);
      sKeys.put("layout/layout_crop_0", com.drabevan.screen.screenrecorder.R.layout.layout_crop);
      sKeys.put("layout/layout_custom_sound_setting_0", com.drabevan.screen.screenrecorder.R.layout.layout_custom_sound_setting);
      sKeys.put("layout/layout_delete_floating_0", com.drabevan.screen.screenrecorder.R.layout.layout_delete_floating);
      sKeys.put("layout/layout_draw_0", com.drabevan.screen.screenrecorder.R.layout.layout_draw);
      sKeys.put("layout/layout_edit_main_video_0", com.drabevan.screen.screenrecorder.R.layout.layout_edit_main_video);
      sKeys.put("layout/layout_edit_text_0", com.drabevan.screen.screenrecorder.R.layout.layout_edit_text);
      sKeys.put("layout/layout_edit_text_video_0", com.drabevan.screen.screenrecorder.R.layout.layout_edit_text_video);
      sKeys.put("layout/layout_font_0", com.drabevan.screen.screenrecorder.R.layout.layout_font);
      sKeys.put("layout/layout_keyboard_0", com.drabevan.screen.screenrecorder.R.layout.layout_keyboard);
      sKeys.put("layout/layout_record_expanded_floating_0", com.drabevan.screen.screenrecorder.R.layout.layout_record_expanded_floating);
      sKeys.put("layout/layout_record_floating_0", com.drabevan.screen.screenrecorder.R.layout.layout_record_floating);
      sKeys.put("layout/layout_region_recording_0", com.drabevan.screen.screenrecorder.R.layout.layout_region_recording);
      sKeys.put("layout/layout_screen_capture_floating_0", com.drabevan.screen.screenrecorder.R.layout.layout_screen_capture_floating);
      sKeys.put("layout/layout_select_color_and_size_draw_0", com.drabevan.screen.screenrecorder.R.layout.layout_select_color_and_size_draw);
      sKeys.put("layout/layout_support_record_0", com.drabevan.screen.screenrecorder.R.layout.layout_support_record);
      sKeys.put("layout/view_action_floating_0", com.drabevan.screen.screenrecorder.R.layout.view_action_floating);
      sKeys.put("layout/view_ads_0", com.drabevan.screen.screenrecorder.R.layout.view_ads);
      sKeys.put("layout/view_edit_image_0", com.drabevan.screen.screenrecorder.R.layout.view_edit_image);
      sKeys.put("layout/view_edit_video_0", com.drabevan.screen.screenrecorder.R.layout.view_edit_video);
      sKeys.put("layout/view_other_app_0", com.drabevan.screen.screenrecorder.R.layout.view_other_app);
      // Last entry. Together with the two variant tags above, the map holds 91 keys and no
      // duplicates.
      sKeys.put("layout/view_selected_item_0", com.drabevan.screen.screenrecorder.R.layout.view_selected_item);
    }
  }
}
