/*
 * Process-wide facade that holds the active Engine and the shared CookieConfig, and forwards
 * requests, timeouts and client access to the engine. init must run before execute or
 * getOkHttpClient, because both dereference the engine without a null check. setTimeouts, by
 * contrast, does nothing before init. The engine's cookie jar reads the cookie config on each
 * response and each request.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;
import android.content.Context;

import com.calvitia.mobile.lib.network.util.CookieStore;
import com.calvitia.mobile.lib.network.util.Logger2;
import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;

import okhttp3.OkHttpClient;

public class HttpManager {

    public enum EngineType {
        XUTILS,
        OK_HTTP,
        OTHER
    }

    private Engine engine;

    private static volatile HttpManager instance;

    private HttpManager() {

    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }


    public void init(Application context, boolean isLog) {
        // The engine type is fixed to OK_HTTP, so the default branch is never taken.
        EngineType engineType = EngineType.OK_HTTP;
        switch (engineType) {
            case OK_HTTP:
                engine = OkHttpEngine.getInstance(context);
                engine.init(context, isLog);
                break;
            default:
                throw new RuntimeException("not support engine type");
        }
    }
    public Engine getEngine(){
        return  engine;
    }
    /**
     * 配置日志格式
     *
     * @param debug   是否打印日志
     * @param printer 日志输出实现类
     */
    public void configureLogger(boolean debug, Logger2.Printer printer) {
        Logger2.setLevel(debug ? 0 : 3);
        Logger2.setPrinter(printer);
    }
    /**
     * 设置超时时间
     *
     * @param connectTimeoutMs 超时时间。单位毫秒
     * @param readTimeoutMs    读写超时。单位毫秒
     */
    public void setTimeouts(long connectTimeoutMs, long readTimeoutMs) {
        if (engine != null) {
            engine.setTimeouts(connectTimeoutMs, readTimeoutMs);
        }
    }



    /**
     * Read by the cookie jar on every save and load; a null value disables saving and makes
     * loading return no cookies.
     */
    private CookieConfig cookieConfig;

    public CookieConfig getCookieConfig() {
        return cookieConfig;
    }

    public void setCookieConfig(CookieConfig cookieConfig) {
        this.cookieConfig = cookieConfig;
    }

    public <DataType> CancelHandle execute(AbstractRequest request, ResponseCallback<DataType> callback) {
        return engine.execute(request, callback);
    }

    /**
     * 获取当前Http工具类
     * @return
     */
    public OkHttpClient getOkHttpClient() {
        return engine.getOkHttpClient();
    }
    /**
     * 清除保存的Cookie
     */
    public void initUtils(Context context){
        // Clears both the in-memory cookies and the ones saved through the context.
        CookieStore.clearCookies();
        CookieStore.clearSavedCookies(context);
    }

}
