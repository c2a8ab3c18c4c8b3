/*
 * Settings helper bound to the private preferences file named by FILE_NAME; it exposes a cached
 * image base URL read from that file.
 */
package com.garrora.qingke.sdklib.lax.sp;

import android.content.Context;
import android.text.TextUtils;

public class LatexSettingPrefHelper extends BaseSettingPreHelper
{

    /**
     * Also read directly by AliyunOssUtil for the "is_agree_rule" flag, so the two must name the
     * same file.
     */
    public static final String FILE_NAME = "cyvitec_qk_sp";

    public LatexSettingPrefHelper(Context context)
    {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    private String imgUrl;

    /**
     * Reads "img_url" only while the cached value is null or empty; after a non-empty read, later
     * changes to the stored value are not picked up by this instance.
     */
    public String getImgUrl()
    {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = getString("img_url", "https://cdn.example");
        }

        return imgUrl;
    }
}
