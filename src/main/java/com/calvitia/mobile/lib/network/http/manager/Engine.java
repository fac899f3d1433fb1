/*
 * Contract a transport backend fulfils for HttpManager: take the logging flag, accept timeouts,
 * expose its OkHttpClient, and run a request that returns a CancelHandle.
 */
package com.calvitia.mobile.lib.network.http.manager;

import android.app.Application;

import com.calvitia.mobile.lib.network.http.callback.ResponseCallback;
import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.calvitia.mobile.lib.network.http.request.CancelHandle;

import okhttp3.OkHttpClient;

interface Engine {

    void init(Application context, boolean isLog);

    void setTimeouts(long connectTimeoutMs, long readTimeoutMs);

    OkHttpClient getOkHttpClient();

    <DataType> CancelHandle execute(AbstractRequest request, ResponseCallback<DataType> callback);
}
