/*
 * Builds a POST that resets the stock record of a development product and returns an
 * EditRepertoryResult. The constructor fixes four identifying fields, which are always sent. The
 * price, factory and stock quantity fields are optional and can be set through their setters in
 * any order before sending. addMyParams then writes the required keys unconditionally and each
 * optional key only when its value is non-empty.
 */
package com.zallato.partner.home.mine.product.request;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.product.entity.EditRepertoryResult;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.HashMap;

public class ResetDevStockRequest extends BaseRequest<EditRepertoryResult> {

  private static final String URL_PATH = "/api/m/pdc/product/dev/stock/reset";

  /**
   * Sent under the key "id", not "recordId".
   */
  private String recordId;
  private String productGuid;
  private String productName;
  private String type;

  /**
   * Optional values start here; each stays null, and so is left out of the parameters, unless its
   * setter is called.
   */
  private String innerOemFactory;
  private String innerUnitPrice;

  private String outerOemFactory;
  private String outerUnitPrice;

  private String outerFinishedProduct;
  private String outerUnfinishedGood;
  private String outerMaterial;

  private String innerMaterial;
  private String innerUnfinishedGood;
  private String innerFinishedProduct;

  public ResetDevStockRequest(String recordId, String productGuid, String productName, String type) {
    this.recordId = recordId;
    this.productGuid = productGuid;
    this.productName = productName;
    this.type = type;
  }

  public void setInnerMaterial(String innerMaterial) {
    this.innerMaterial = innerMaterial;
  }

  public void setInnerUnfinishedGood(String innerUnfinishedGood) {
    this.innerUnfinishedGood = innerUnfinishedGood;
  }

  public void setInnerFinishedProduct(String innerFinishedProduct) {
    this.innerFinishedProduct = innerFinishedProduct;
  }

  public void setOuterFinishedProduct(String outerFinishedProduct) {
    this.outerFinishedProduct = outerFinishedProduct;
  }

  public void setOuterUnfinishedGood(String outerUnfinishedGood) {
    this.outerUnfinishedGood = outerUnfinishedGood;
  }

  public void setOuterMaterial(String outerMaterial) {
    this.outerMaterial = outerMaterial;
  }

  public void setOuterOemFactory(String outerOemFactory) {
    this.outerOemFactory = outerOemFactory;
  }

  public void setOuterUnitPrice(String outerUnitPrice) {
    this.outerUnitPrice = outerUnitPrice;
  }

  public void setInnerOemFactory(String innerOemFactory) {
    this.innerOemFactory = innerOemFactory;
  }

  public void setInnerUnitPrice(String innerUnitPrice) {
    this.innerUnitPrice = innerUnitPrice;
  }

  @Override public void addMyParams(HashMap<String, Object> params) {
    // The four required keys are put into the map even when their values are null.
    params.put("id", this.recordId);
    params.put("productGuid", this.productGuid);
    params.put("productName", this.productName);
    params.put("type", this.type);

    // TextUtils.isEmpty treats null and "" alike, so an empty string passed to a setter is dropped
    // just like an unset field, and no empty value can be sent for these keys.
    if (!TextUtils.isEmpty(this.outerOemFactory)) {
      params.put("outerOemFactory", this.outerOemFactory);
    }
    if (!TextUtils.isEmpty(this.outerUnitPrice)) {
      params.put("outerUnitPrice", this.outerUnitPrice);
    }
    if (!TextUtils.isEmpty(this.innerOemFactory)) {
      params.put("innerOemFactory", this.innerOemFactory);
    }
    if (!TextUtils.isEmpty(this.innerUnitPrice)) {
      params.put("innerUnitPrice", this.innerUnitPrice);
    }

    if (!TextUtils.isEmpty(this.outerFinishedProduct)) {
      params.put("outerFinishedProduct", this.outerFinishedProduct);
    }
    if (!TextUtils.isEmpty(this.outerUnfinishedGood)) {
      params.put("outerUnfinishedGood", this.outerUnfinishedGood);
    }
    if (!TextUtils.isEmpty(this.outerMaterial)) {
      params.put("outerMaterial", this.outerMaterial);
    }

    if (!TextUtils.isEmpty(this.innerMaterial)) {
      params.put("innerMaterial", this.innerMaterial);
    }
    if (!TextUtils.isEmpty(this.innerUnfinishedGood)) {
      params.put("innerUnfinishedGood", this.innerUnfinishedGood);
    }
    if (!TextUtils.isEmpty(this.innerFinishedProduct)) {
      params.put("innerFinishedProduct", this.innerFinishedProduct);
    }
  }

  @Override public AbstractRequest.RequestMethod getRequestMethod() {
    return AbstractRequest.RequestMethod.POST;
  }

  @Override public String getUrlPath() {
    return URL_PATH;
  }
}
