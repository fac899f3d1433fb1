/*
 * Base for the app's HTTP requests: it sets the base URL to AppConfig's getAppName() value and
 * reports each response's duration to StatService as an event.
 */
package com.zallato.lotusCloud.pub.http;

import com.baidu.mobstat.StatService;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.base.event.EventLabels;
import com.zallato.core.http.BaseRequest2;
import com.zallato.lotusCloud.pub.AppConfig;

import java.util.Map;

public abstract class BaseLotusRequest<ResultType> extends BaseRequest2<ResultType> {


    /**
     * 请求的服务器地址
     */
    @Override
    protected String getBaseURL() {
        AppConfig config = AppConfig.getInstance();

        return config.getAppName();
    }

    @Override
    protected void logResponseTime(Map<String, String> params, int duration) {
        // Skips the report when no application instance exists yet, because StatService is given
        // that instance as its context.
        if(null != BaseApplication.instance()) {
            StatService.onEventDuration(BaseApplication.instance(), "http_response_time", EventLabels.getLabel("http_response_time"), duration, params);
        }
    }
}
