package com.calvitia.mobile.lib.network.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclasses must pass concrete type arguments directly, for example new TypedCallback<List<Item>,
 * Page>() {}.
 */
public abstract class TypedCallback<T,O> extends ResponseCallback<T> {
    /**
     * @return 真正的返回类型(eg. TreeMap<StatisticTypeInfo, TreeMap<Long, HashMap<String, Long>>>)
     */
    public Type getResponseType(){
      return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    /**
     * Left empty: typed results go to onSuccessData instead.
     */
    @Override
    public void onSuccess(T data, String message) {

    }

    /**
     * 调用成功的回调
     *
     * @param data 成功返回的数据
     * @param message 成功信息
     */
    public abstract void onSuccessData(T data, String message,O dataData);
}
