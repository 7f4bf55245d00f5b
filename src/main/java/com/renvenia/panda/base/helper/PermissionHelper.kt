package com.renvenia.panda.base.helper

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/**
 * Thin wrappers over PermissionUtils. Each request reports grant or denial through the given
 * listeners.
 */
object PermissionHelper {

    interface OnPermissionGrantedListener {
        fun onPermissionGranted()
    }

    interface OnPermissionDeniedListener {
        fun onPermissionDenied()
    }

    fun requestVoice(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener? = null
    ) {
        request(
            listener,
            deniedListener,
            PermissionConstants.MICROPHONE
        )
    }

    fun requestStorage(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener? = null
    ) {
        request(
            listener,
            deniedListener,
            PermissionConstants.STORAGE
        )
    }

    fun requestStorageAndCamera(
        listener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener? = null
    ) {
        // Both permissions are asked for together. The granted listener fires only if both are
        // granted.
        request(
            listener,
            deniedListener,
            PermissionConstants.STORAGE,
            PermissionConstants.CAMERA
        )
    }


    private fun request(
        grantedListener: OnPermissionGrantedListener,
        deniedListener: OnPermissionDeniedListener?,
        vararg permissions: String
    ) {
        PermissionUtils
            .permission(*permissions)
            .callback(object : PermissionUtils.FullCallback {
                // Called only when every requested permission was granted.
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    grantedListener.onPermissionGranted()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {

                    // If any permission is denied permanently, the settings dialog is shown and
                    // deniedListener is not called. A null deniedListener makes a plain denial
                    // silent.
                    if (permissionsDeniedForever.isNotEmpty()) {
                        DialogHelper.displaySettingDialog()
                    } else {
                        deniedListener?.onPermissionDenied()
                    }
                }
            }).request()
    }
}
