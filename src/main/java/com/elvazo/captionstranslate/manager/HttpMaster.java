/*
 * Registers two callbacks with HttpManager: one fills in common request headers and one decodes
 * response bodies. isShowDecodeLog only controls whether decoded bodies are logged.
 */
package com.elvazo.captionstranslate.manager;

import com.umeng.common.OO3;

import java.net.URLDecoder;
import java.util.HashMap;

import ps.center.business.utils.free.FreeManager;
import ps.center.library.http.base.HttpManager;
import ps.center.utils.LogUtils;
import ps.center.utils.ManifestUtils;
import ps.center.utils.Save;
import ps.center.utils.Super;

public class HttpMaster {

    public static void init(boolean isShowDecodeLog) {
        HttpManager.initHttp(
                new HttpManager.Headers() {

                    @Override
                    public HashMap<String, String> add(HashMap<String, String> s) {
                        // 头部添加参数
                        long uid = Save.instance.getLong("uid", 0);
                        // A stored uid of 0, which is also the default when none is saved, is sent
                        // as "0". Any other value is sent as its decimal text, so 42 becomes "42".
                        s.put("uid", uid == 0 ? "0" : uid + "");
                        s.put("param", Save.instance.getString("param", ""));
                        s.put("app_id", ManifestUtils.getMetaDataValue(Super.getContext(), "CENTER_APP_ID", ""));
                        s.put("version", Super.getSelfVersion());
                        // money and is_trial come from FreeManager at the time each header map is
                        // built, so they follow its current state.
                        s.put("money", FreeManager.get().getHttpHeaderToMoney());
                        s.put("is_trial", FreeManager.get().getHttpHeaderToIsTrial());
                        s.put("packet", ManifestUtils.getMetaDataValue(Super.getContext(), "PACKET", ""));

                        //1 表示 android
                        s.put("os", "1");
                        return s;
                    }
                },
                new HttpManager.Encrypt() {

                    @Override
                    public String deCode(String body) {
                        String content;
                        try {
                            // The body is URL-decoded as UTF-8 first, and that text is then passed
                            // to OO3.deCode.
                            content = OO3.deCode(URLDecoder.decode(body, "UTF-8"));
                            if (isShowDecodeLog) {
                                LogUtils.e(content);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure in either decoding step prints the stack trace and yields
                            // an empty string instead of throwing.
                            content = "";
                        }
                        return content;
                    }
                });
    }
}
