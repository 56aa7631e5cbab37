/*
 * Constants shared across the app: string keys, integer event and request codes, option labels and
 * two storage paths. Every member except pathImage and pathMovie is a compile-time constant, so
 * its value is inlined wherever it is used. Renaming a constant is therefore harmless, but
 * changing its value changes every comparison or lookup that uses it. The two paths are built
 * once, when the object is first accessed.
 */
package com.drabevan.screen.screenrecorder.common

import android.os.Environment
import java.io.File

object Constant {
    const val FILE_PATH_MUSIC = "FILE_PATH_MUSIC"
    const val FILE_PATH_EDIT = "FILE_PATH_EDIT"
    const val VIDEO_SEGMENT_SIZE = "VIDEO_SEGMENT_SIZE"
    const val KEY_DEGREE_ROTATION = "key_degree_rotation"


    /**
     * Integer event codes. Together with EDIT_TEXT_STICKER (4) and SHOW_DIALOG_DELETE (2) further
     * down, they take the values 1 to 4 and 6 to 16 with no repeats. A new code should take an
     * unused value so that a handler comparing codes can still tell them apart.
     */
    const val EVENT_SHOW_KEYBOARD = 1
    const val EVENT_NAVIGATION_EDIT = 3
    const val EVENT_OBSERVER_VIDEO = 6
    const val EVENT_OBSERVER_IMAGE = 7

    const val CHANGE_TEXT_STICKER = 8
    const val ADD_TEXT_STICKER = 9
    const val EDIT_RECORD = 10
    const val RECORD_DETAIL = 11
    const val AFTER_SAVE = 12
    const val NETWORK_CHANGE_CONNECT = 13
    const val NETWORK_CHANGE_DISCONNECT = 14
    const val ACTION_HOME = 15
    const val ACTION_SETTINGS = 16

    const val IS_THE_FIRST_TIME_OPEN_APP = "IS_THE_FIRST_TIME_OPEN_APP"
    /**
     * This event code fills the value 4, which the 1 to 3 and 6 to 16 codes above leave free.
     */
    const val EDIT_TEXT_STICKER = 4
    const val KEY_REMOVE_ADS_APP = "key_remove_ads_app"
    /**
     * APP_FOLDER_NAME is declared further down, but as a const its value is inlined here, so
     * declaration order does not matter. The result is the public Pictures directory plus the
     * separator plus "Record Screen", for example ".../Pictures/Record Screen".
     */
    val pathImage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        .toString() + File.separator + APP_FOLDER_NAME
    /**
     * Built the same way as pathImage but from the public Movies directory, so images and videos
     * go to sibling folders with the same name.
     */
    val pathMovie = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        .toString() + File.separator + APP_FOLDER_NAME

    const val LIST_EMOJI_LOCAL = "LIST_EMOJI_LOCAL"
    const val XIAOMI_NABU = "Xiaomi_nabu"
    const val URL_STICKER = "https://sticker-api.example/"

    /**
     * Aspect ratio labels. All but "Free" use a "width:height" form, so any code that parses them
     * must handle "Free" separately.
     */
    const val RATIO_FREE = "Free"
    const val RATIO_11 = "1:1"
    const val RATIO_169 = "16:9"
    const val RATIO_916 = "9:16"
    const val RATIO_32 = "3:2"
    const val RATIO_34 = "3:4"

    /**
     * COUNT_DOWN_OFF holds its own name as its value, while the timed options hold short labels
     * such as "3s". Code that reads a number of seconds from these labels must treat the off value
     * apart.
     */
    const val COUNT_DOWN_OFF = "COUNT_DOWN_OFF"
    const val COUNT_DOWN_3S = "3s"
    const val COUNT_DOWN_5S = "5s"
    const val COUNT_DOWN_10S = "10s"

    const val BRUSH_IMAGE = "BRUSH_IMAGE"

    const val SHARE_APP_LINK = "https://play.google.com/store/apps/details?id="
    const val TYPE_INTERNAL_SOUND_AND_MIC = "TYPE_INTERNAL_SOUND_AND_MIC"
    const val TYPE_INTERNAL_SOUND = "TYPE_INTERNAL_SOUND"
    const val TYPE_MIC = "TYPE_MIC"
    const val TYPE_MUTE = "TYPE_MUTE"
    const val BRUSH_COLOR_SAVED = "BRUSH_COLOR_SAVED"
    const val ADAPTER_QUALITY_TYPE = "ADAPTER_QUALITY_TYPE"
    const val ADAPTER_RESOLUTION_TYPE = "ADAPTER_RESOLUTION_TYPE"
    const val ADAPTER_FPS_TYPE = "ADAPTER_FPS_TYPE"
    const val VOLUME_MIC = "VOLUME_MIC"
    const val VOLUME_INTERNAL_SOUND = "VOLUME_INTERNAL_SOUND"
    const val BRUSH_SIZE_SAVED = "BRUSH_SIZE_SAVED"
    /**
     * An integer request code. It is different from IGNORE_BATTERY_OPTIMIZATION_REQUEST (1103), so
     * results for the two requests cannot be confused.
     */
    const val PERMISSION_CAMERA_AUDIO = 3000

    const val IS_SHOW_CAMERA_VIEW = "is_show_camera_view"


    const val OUTPUT_FILE = "OUTPUT_FILE"
    const val IS_VIDEO = "IS_VIDEO"

    const val SPLASH_DELAY_TIME = 500L

    const val TYPE_MEDIA = "TYPE_MEDIA"
    const val TYPE_STICKER = "TYPE_STICKER"
    const val TYPE_FRAGMENT = "TYPE_FRAGMENT"
    const val LIFE_TIME = 3

    const val IS_FIRST_TIME_SHOW_RECORD_FLOATING_VIEW = "IS_FIRST_TIME_SHOW_RECORD_FLOATING_VIEW"
    const val IS_FIRST_TIME_ASK_RECORD_PERMISSION = "IS_FIRST_TIME_ASK_RECORD_PERMISSION"
    const val IS_RATED_APP = "IS_RATED_APP"
    const val IS_SHARE_SCREEN_ONE_APP = "IS_SHARE_SCREEN_ONE_APP"
    const val IS_DO_NOT_ASK_AGAIN = "IS_DO_NOT_ASK_AGAIN"
    const val FINISH_RESULT_ACTIVITY = "FINISH_RESULT_ACTIVITY"
    const val ON_SCREEN_ROTATE = "ON_SCREEN_ROTATE"
    const val ON_CAPTURE_DONE = "ON_CAPTURE_DONE"
    const val RECORD_SCREEN_INTENT_DATA = "RECORD_SCREEN_INTENT_DATA"
    const val ON_VIEW_LEFT = "ON_VIEW_LEFT"
    const val ON_VIEW_RIGHT = "ON_VIEW_RIGHT"
    const val ON_VIEW_TOP = "ON_VIEW_TOP"
    const val ON_VIEW_BOTTOM = "ON_VIEW_BOTTOM"
    const val OPEN_TOOLS_SETTINGS = "OPEN_TOOLS_SETTINGS"
    const val IS_BRUSH_FLOATING_VIEW_SHOWING = "IS_BRUSH_FLOATING_VIEW_SHOWING"
    const val IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING = "IS_SCREEN_CAPTURE_FLOATING_VIEW_SHOWING"
    const val IS_RECORD_FLOATING_VIEW_SHOWING = "IS_RECORD_FLOATING_VIEW_SHOWING"
    const val IS_CAMERA_FLOATING_VIEW_SHOWING = "IS_CAMERA_FLOATING_VIEW_SHOWING"
    const val IS_REGION_RECORDING_FLOATING_VIEW_SHOWING =
        "IS_REGION_RECORDING_FLOATING_VIEW_SHOWING"
    const val RECORDING = "RECORDING"

    /**
     * Two item type values, 0 and 1, so a check on type can tell the two kinds of item apart.
     */
    const val TYPE_ITEM_TIME = 0
    const val TYPE_ITEM_MEDIA = 1
    const val MY_FILE_DETAIL = "MY_FILE_DETAIL"
    const val TYPE_DIALOG_REQUEST_PERMISSION = "dialog_request_ads"
    /**
     * MONTH and YEAR take different values, 1 and 2, so a single integer can select either one.
     */
    const val MONTH = 1
    const val YEAR = 2
    const val IGNORE_BATTERY_OPTIMIZATION_REQUEST = 1103
    const val IS_NEW_INSTANCE = "IS_NEW_INSTANCE"
    const val IS_CURRENT_FIRST = "is_current_first"
    const val RECORD_STOP = "RECORD_STOP"
    const val RECORD_RESUME = "RECORD_RESUME"
    const val RECORD_PAUSE = "RECORD_PAUSE"
    const val ON_AUDIO_PERMISSION_DENIED = "ON_AUDIO_PERMISSION_DENIED"
    const val DIRECTION_LANDSCAPE = "DIRECTION_LANDSCAPE"
    const val DIRECTION_PORTRAIT = "DIRECTION_PORTRAIT"
    const val DIRECTION_AUTO = "DIRECTION_AUTO"
    const val DIRECTION_SAVED = "DIRECTION_SAVED"
    const val IS_THE_FIRST_TIME_OPEN_ONBOARD = "IS_THE_FIRST_TIME_OPEN_ONBOARD"

    const val TIME_VIDEO = "TIME_VIDEO"
    const val TIME_START_VIDEO = "TIME_START_VIDEO"
    const val TIME_END_VIDEO = "TIME_END_VIDEO"
    const val ROTATE = "ROTATE_VIDEO"
    const val TEXT_VIDEO = "TEXT_VIDEO"
    const val TYPE_FONT = "TYPE_FONT"
    const val TEXT_IMAGE = "TEXT_IMAGE"
    const val TYPE_RENDER_VIDEO = "TYPE_RENDER_VIDEO"
    const val TYPE_IMAGE = "TYPE_IMAGE"
    const val TYPE_VIDEO = "TYPE_VIDEO"
    const val STICKER_VIDEO = "STICKER_VIDEO"

    const val FOLDER_STICKER = "sticker"
    /**
     * Nests FOLDER_STICKER under "record_screen", giving a relative path of
     * "record_screen/sticker".
     */
    const val FILE_STICKER = "record_screen/sticker"
    const val APP_FOLDER_NAME = "Record Screen"
    /**
     * A file name prefix built from APP_FOLDER_NAME without its space and ending in an underscore,
     * for example "RecordScreen_" followed by whatever the naming code adds.
     */
    const val PREFIX_FILE = "RecordScreen_"
    const val CHECKED_VOLUME_TYPE = "CHECKED_VOLUME_TYPE"
    const val COUNT_DOWN_TIME_SAVED = "COUNT_DOWN_TIME_SAVED"
    const val SHOW_DIALOG_DELETE = 2
    const val CROP_IMAGE = "CROP_IMAGE"
    const val FINISH_SERVICE_ACTON_ACTIVITY = "FINISH_SERVICE_ACTON_ACTIVITY"
}
