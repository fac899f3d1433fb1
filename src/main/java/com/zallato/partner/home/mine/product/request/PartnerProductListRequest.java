/*
 * Describes a GET for the partner product list with no parameters of its own, whose result is
 * parsed as a list of IntentionSKUItem.
 */
package com.zallato.partner.home.mine.product.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.entity.IntentionSKUItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;
import java.util.List;

public class PartnerProductListRequest extends BaseRequest<List<IntentionSKUItem>> {

  private static final String PATH = "/api/m/pdc/partner/product/list";

  @Override
  public AbstractRequest.RequestMethod getRequestMethod() {
    return AbstractRequest.RequestMethod.GET;
  }

  /**
   * Adds no parameters; the fixed path alone selects the data.
   */
  @Override
  public void addMyParams(HashMap<String, Object> params) {

  }

  @Override
  public String getUrlPath() {
    return PATH;
  }
}
