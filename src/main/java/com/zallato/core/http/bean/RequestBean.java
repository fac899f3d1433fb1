package com.zallato.core.http.bean;

/**
 * Base of request beans whose own fields BaseRequest2.beanToMap copies into the request params.
 */
public abstract class RequestBean {
}
