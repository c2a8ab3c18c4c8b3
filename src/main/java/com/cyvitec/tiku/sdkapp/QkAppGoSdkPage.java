/*
 * Turns a link URL into an in-app page jump: it parses the query parameters, reads type, id and
 * extend, and dispatches on type. Types packet, lesson and node go to a detail page through
 * AppGoPageUtil and need an id. Types videoraw, question and search open fixed ARouter routes. A
 * missing type shows a "not supported" toast, and any other type shows an "upgrade" toast.
 */
package com.cyvitec.tiku.sdkapp;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.util.protocol.AppGoPageUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.com.ValidateUtil;

import java.util.Map;

public class QkAppGoSdkPage {
    public static void appGoSdkPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Type, id and extend come from this parameter map, so any of them may be null when the
        // URL leaves it out.
        Map<String, String> params = ValidateUtil.URLRequest(url);
        final String type = params.get("type");
        final String id = params.get("id");
        final String extend = params.get("extend");

        if (TextUtils.isEmpty(type)) {
            MessageToast.showToast("暂不支持");
            return;
        }
        // 将判断条件分为足以确认$type的条件和依赖$type去判别是否支持的条件
        switch (type) {
            // 依赖类型判别的case
            case "packet":
            case "lesson":
            case "node": {
                // Type is already known to be non-empty here, so in practice only a missing or
                // empty id reaches the "incomplete parameters" toast.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                    // The value defaults to "0" only when the key is absent; a key present with a
                    // null value passes null on.
                    String isPdQKCard = params.containsKey("is_pd_qk_card") ? params.get("is_pd_qk_card") : "0";
                    AppGoPageUtil.goPageDetail(id, type, extend, isPdQKCard);
                } else {
                    MessageToast.showToast("参数不全");
                }
                break;
            }

            // 足以确认类型$type的case
            case "videoraw": {
                ARouter.getInstance()
                        .build("/qkcom/videoandpoint")
                        .withString("rawid", id)
                        .navigation();
                break;
            }
            case "question":
                ARouter.getInstance()
                        .build("/qknat/teachertest")
                        .withString("questionIds", id)
                        .navigation();
                break;
            case "search":
                ARouter.getInstance()
                        .build("/qkoth/takepicsearch")
                        .navigation();
                break;
            // 暂不支持的case
            default:
                // Any type not listed above, for example "live", reaches this case.
                MessageToast.showToast("请升级");
                break;
        }
    }

}
