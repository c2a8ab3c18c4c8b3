/*
 * A non-cancelable rule dialog fragment: either button dismisses it and then stores "true" or
 * "false" through the preference helper. showDialog keeps it from being added twice.
 */
package com.cyvitec.tiku.core.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.cyvitec.tiku.core.R
import com.cyvitec.tiku.core.sp.SettingPrefHelper

class QkRuleDialog(var settingPrefHelper: SettingPrefHelper) : DialogFragment() {
    /**
     * The no-argument form takes the helper singleton, so the fragment framework can recreate it
     * without arguments.
     */
    constructor() : this(SettingPrefHelper.getInstance())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.qk_rule_dialog_layout,container)
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.btnDialogCancel).setOnClickListener {
            dismiss()
            settingPrefHelper.setIsAgreeRule("false")
        }
        view.findViewById<Button>(R.id.btnDialogConfirm).setOnClickListener {
            dismiss()
            settingPrefHelper.setIsAgreeRule("true")
        }

    }
    override fun onStart() {
        super.onStart()
        // Clears the default window background; turning cancelable off below also blocks back
        // press, so only the two buttons close it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击空白区域不消失
        isCancelable = false
    }

    fun showDialog(fragmentManager: FragmentManager,tag: String) {
        // 检查是否已经显示，避免重复显示
        if (!isAdded && fragmentManager.findFragmentByTag(tag) == null) {
            // isAdded covers this instance; the tag lookup covers another instance already shown
            // under the same tag.
            this.show(fragmentManager, tag)
        }
    }
}
