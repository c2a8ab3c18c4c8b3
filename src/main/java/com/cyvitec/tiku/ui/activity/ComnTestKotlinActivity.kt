/*
 * Shows a test screen: onCreate inflates the layout and binds it with ButterKnife, a tap on
 * btnTest1 shows a short toast, and onDestroy releases the binding; actionLaunch starts the screen
 * from any Context.
 */
package com.cyvitec.tiku.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.cyvitec.tiku.base.R

class ComnTestKotlinActivity : AppCompatActivity() {

    var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comn_activity_test_kolin)
        // Must follow setContentView so the click handler can be wired to btnTest1.
        unbinder = ButterKnife.bind(this)

    }

    @OnClick(R.id.btnTest1)
    fun viewClick(v:View) {
        when(v.id){
            R.id.btnTest1 ->  Toast.makeText(this,"testclick",Toast.LENGTH_SHORT).show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Relies on onCreate having set unbinder; otherwise the non-null assertion throws.
        unbinder!!.unbind()

    }

    companion object {

        /**
         * 启动当前Activity
         */
        fun actionLaunch(mContext: Context) {
            mContext.startActivity(Intent(mContext, ComnTestKotlinActivity::class.java))
        }
    }
}
