/*
 * Describes a GET for the development product list, whose result is parsed as a list of SKUItem.
 * The optional status becomes the only query parameter, and addMyParams adds nothing.
 */
package com.zallato.partner.home.mine.product.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.entity.SKUItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class DevProductListRequest extends BaseRequest<List<SKUItem>> {

  private static final String PATH = "/api/m/pdc/product/dev/list";

  public static final boolean DEBUG = false;

  private String status;
  private int mode = 1;

  public DevProductListRequest(String status, int mode) {
    this.status = status;
    this.mode = mode;
  }

  @Override
  public AbstractRequest.RequestMethod getRequestMethod() {
    return AbstractRequest.RequestMethod.GET;
  }

  @Override
  public String getUrlPath() {
    if (this.status == null) {
      return PATH;
    } else {
      // Status is appended exactly as given, without URL encoding; a null status leaves the query
      // off entirely.
      return PATH + "?status=" + this.status;
    }
  }

  @Override
  public void addMyParams(HashMap<String, Object> params) {

  }
}
