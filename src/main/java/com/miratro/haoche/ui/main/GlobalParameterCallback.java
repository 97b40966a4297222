/*
 * On a successful global-parameter request, stores the result in the static
 * AppConfig.globalParameter field and saves its JSON form in DataCache under the key
 * "globalParameter1".
 */
package com.miratro.haoche.ui.main;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.entity.GlobalParameter;

class GlobalParameterCallback extends RequestCallback {
    final MainActivity mainActivity;

    GlobalParameterCallback(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the request was parsed into a GlobalParameter.
        AppConfig.globalParameter = (GlobalParameter) data;
        DataCache.getInstance().put(false, "globalParameter1",
                JSON.toJSONString(AppConfig.globalParameter));
    }
}
