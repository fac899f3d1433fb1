/*
 * Turns push-notification payloads into screen navigation. An integer msgType read from a JSON
 * object picks one branch of a large switch, which starts a matching screen through an explicit
 * Intent, a page's static start helper or an ARouter path. Many branches also post an EventBus
 * event, usually sticky, carrying an id from the payload and a tab or page index for the opened
 * screen to pick up once it subscribes. dispatchPushInfo first parses a MsgInfo's JSON string,
 * dispatchMsg takes a ready object, and both end in routeByMsgType. parseQueryParams separately
 * flattens a Uri query into a JSONObject of string values, the shape routeByMsgType reads.
 */
package com.zallato.partner.pub.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zallato.partner.home.HomeActivity;
import com.zallato.partner.home.deliver.DeliverIndexFragment;
import com.zallato.partner.home.deliver.reservation.ReservationListActivity;
import com.zallato.partner.home.deliver.shipment.tabtypes.ShipmentTypeTabActivity;
import com.zallato.partner.home.mine.compact.CompactIndexActivity;
import com.zallato.partner.home.mine.message.MsgActivity;
import com.zallato.partner.home.mine.message.MsgDetailActivity;
import com.zallato.partner.home.mine.oem.OEMOrderActivity;
import com.zallato.partner.home.mine.order.OrderManagerActivity;
import com.zallato.partner.home.mine.partners.PartnerProgressActivity;
import com.zallato.partner.home.mine.partners.admissiontrain.AdmissionTrainActivity;
import com.zallato.partner.home.mine.product.screport.CheckFactoryFeedbackActivity;
import com.zallato.partner.home.mine.product.skuindex.SKUIndexActivity;
import com.zallato.partner.home.mine.product.standard.StandardListActivity;
import com.zallato.partner.home.mine.punish.PunishIndexActivity;
import com.zallato.partner.home.mine.quality.jcbg.ReportsDetailEditActivity;
import com.zallato.partner.home.mine.quality.kszg.KSZGProductListActivity;
import com.zallato.partner.home.mine.quality.scgl.FKZGActivity;
import com.zallato.partner.home.mine.quality.scgl.SCManageActivity;
import com.zallato.partner.home.mine.quality.standard.CompanyStandardActivity;
import com.zallato.partner.home.mine.quality.certificate.ZZZZActivity;
import com.zallato.partner.home.mine.rl.RLManageActivity;
import com.zallato.partner.home.mine.settlement.SettlementManageActivity;
import com.zallato.partner.pub.entity.MsgInfo;
import com.zallato.partner.pub.model.CodeCount;
import com.zallato.partner.pub.model.DurationCount;
import com.zallato.partner.pub.model.IdHolder;
import com.zallato.partner.pub.model.IndexedRef;
import com.zallato.partner.pub.model.IndexedTag;
import com.zallato.partner.pub.model.IndexedTimestamp;
import com.zallato.partner.pub.model.KeyCount;
import com.zallato.partner.pub.model.SizeCount;
import com.zallato.partner.pub.model.StampCount;
import com.zallato.partner.pub.model.TagCount;
import com.zallato.partner.pub.model.TextCount;
import com.zallato.partner.pub.model.TimestampCount;
import com.zallato.partner.pub.model.TitleCount;
import com.zallato.partner.pub.model.ValueCount;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper; every member is static, so nothing is shared between calls except the
 * process-wide default EventBus.
 */
public class PushRouter {

    // 解析基本URI中的查询参数
    public static JSONObject parseQueryParams(Uri uri) {
        // A null Uri yields null rather than an empty object; passing that null on to dispatchMsg
        // lands in the message-list fallback at the end of routeByMsgType.
        if (uri == null) {
            return null;
        }
        // Each distinct name is stored once with its first value, so "?msgType=7&productGuid=abc"
        // becomes {"msgType":"7","productGuid":"abc"}, with every value kept as a string.
        Set<String> paramNames = uri.getQueryParameterNames();
        JSONObject jbPar = new JSONObject();
        for (String paramName : paramNames) {
            // A failure on one key is logged and that key is skipped; the rest of the object is
            // still returned.
            try {
                jbPar.put(paramName, uri.getQueryParameter(paramName));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jbPar;
    }

    /**
     * No MsgInfo is passed, so in the fallback branch, when the caller is already the message
     * list, nothing further opens.
     */
    public static void dispatchMsg(Activity activity, JSONObject jsonObject) {
        routeByMsgType(activity, jsonObject, null);
    }

    /**
     * Empty or malformed data JSON becomes an empty object rather than null, which leaves msgType
     * at 0 and sends the call to the fallback branch, where this msgInfo can open a detail page.
     */
    public static void dispatchPushInfo(Activity activity, @NonNull MsgInfo msgInfo) {
        JSONObject jbData = null;
        if (!TextUtils.isEmpty(msgInfo.getDataJSON())) {
            try {
                jbData = new JSONObject(msgInfo.getDataJSON());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (null == jbData) {
            jbData = new JSONObject();
        }
        routeByMsgType(activity, jbData, msgInfo);
    }

    /**
     * Reads msgType and the warehouse fields once, then each case decides which screen to start
     * and which sticky event, if any, to leave for it. msgInfo is only used by the fallback that
     * opens a message detail.
     */
    private static void routeByMsgType(Activity activity, JSONObject jbData, MsgInfo msgInfo) {
        // jbData is null only when it comes through dispatchMsg with a null object, for example
        // from parseQueryParams with a null Uri.
        if (null != jbData) {
            AppLogger.logDebug(3, "receive push msg, data is: " + jbData.toString());
            jbData.optString("targetPage");
            // optString also turns a numeric JSON value into text, so both 7 and "7" parse to 7;
            // anything not an integer, such as "7.0" or "abc", throws, is caught, and leaves
            // msgType at 0.
            String msgTypeStr = jbData.optString("msgType");
            int msgType = 0;
            try {
                if (!TextUtils.isEmpty(msgTypeStr)) {
                    msgType = Integer.valueOf(msgTypeStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both fields are empty strings when absent; the reservation and shipment cases
            // further down do nothing unless both are non-empty.
            String warehouseCode = jbData.optString("warehouseCode");
            String warehouseName = jbData.optString("warehouseName");
            // One Intent shared by the branches that call setClass on it; some branches build
            // their own Intent or use a start helper instead.
            Intent intent = new Intent();
            // 按消息类型跳转到对应页面
            switch (msgType) {
                // Same screen as case 3, but with an explicit tab index of 2; case 3 sends no tab
                // extra, leaving the tab choice to the screen.
                case 2:
                    intent.setClass(activity, ShipmentTypeTabActivity.class);
                    intent.putExtra("warehouseCode", warehouseCode);
                    intent.putExtra("warehouseName", warehouseName);
                    intent.putExtra("selectTabIndex", 2);
                    activity.startActivity(intent);
                    break;
                case 3:
                    intent.setClass(activity, ShipmentTypeTabActivity.class);
                    intent.putExtra("warehouseCode", warehouseCode);
                    intent.putExtra("warehouseName", warehouseName);
                    activity.startActivity(intent);
                    break;
                case 4:
                    intent.setClass(activity, PartnerProgressActivity.class);
                    activity.startActivity(intent);
                    break;
                case 5: {
                    intent.setClass(activity, CheckFactoryFeedbackActivity.class);
                    activity.startActivity(intent);
                    break;
                }
                case 6: {
                    intent.setClass(activity, AdmissionTrainActivity.class);
                    activity.startActivity(intent);
                    break;
                }
                // The KeyCount is posted sticky after startActivity; sticky events stay stored, so
                // the new screen still receives the product guid when it registers later. Cases
                // 43, 46 and 47 repeat this exact branch.
                case 7: {
                    intent.setClass(activity, SKUIndexActivity.class);
                    activity.startActivity(intent);
                    String skuProductGuid = jbData.optString("productGuid");
                    KeyCount productCount = new KeyCount(skuProductGuid, 0);
                    EventBus.getDefault().postSticky(productCount);
                    break;
                }

                case 8: {
                    // Navigation by ARouter path string, so the target is resolved at run time and
                    // no payload fields are forwarded.
                    ARouter.getInstance().build("/Appointment/AppointmentActivity").navigation(activity);
                    break;
                }

                // If the caller is not HomeActivity, CLEAR_TOP with SINGLE_TOP brings an existing
                // HomeActivity forward and drops screens above it instead of stacking a new copy.
                // The tab event is posted without sticky, so it reaches only subscribers
                // registered at that moment.
                case 1:
                case 21:
                case 36:
                    if (!(activity instanceof HomeActivity)) {
                        intent.setClass(activity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                    HomeActivity.SelectTabEvent selectTabEvent = new HomeActivity.SelectTabEvent();
                    selectTabEvent.tabIndex = 0;
                    EventBus.getDefault().post(selectTabEvent);
                    break;
                // Opens the same screen as cases 4 and 23, with no extras.
                case 9:
                    intent.setClass(activity, PartnerProgressActivity.class);
                    activity.startActivity(intent);
                    break;
                case 10:
                case 11:
                    intent.setClass(activity, PartnerProgressActivity.class);
                    String productGuid = jbData.optString("productGuid");
                    // optInt gives 0 when productStatus is missing, so the screen always receives
                    // an int extra.
                    int productStatus = jbData.optInt("productStatus");
                    intent.putExtra("productGuid", productGuid);
                    intent.putExtra("productStatus", productStatus);
                    activity.startActivity(intent);
                    break;
                case 12:
                    intent.setClass(activity, ZZZZActivity.class);
                    activity.startActivity(intent);
                    break;
                case 13:
                    String reportId = jbData.optString("reportId");
                    // A missing or non-numeric reportId leaves id at 0, and 0 is still passed to
                    // startWithId.
                    long id = 0;
                    try {
                        if (!TextUtils.isEmpty(reportId)) {
                            id = Long.valueOf(reportId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ReportsDetailEditActivity.startWithId(activity, id);
                    break;
                case 14:
                    String productId = jbData.optString("productGuid");
                    CompanyStandardActivity.start(activity, productId);
                    break;
                case 15:
                    String rcId = jbData.optString("id");
                    // Reuses the id variable declared in case 13 because all cases share one
                    // switch scope; it is reset to 0 here so no earlier value leaks in.
                    id = 0;
                    try {
                        if (!TextUtils.isEmpty(rcId)) {
                            id = Long.valueOf(rcId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FKZGActivity.start(activity, id);
                    break;
                case 16:
                    // Opens page 0 and leaves a sticky SizeCount with the payload id and the same
                    // index 0; case 38 does the same with index 1.
                    SCManageActivity.start(activity, 0);
                    String csId = jbData.optString("id");
                    SizeCount sizeCount = new SizeCount(csId, 0);
                    EventBus.getDefault().postSticky(sizeCount);
                    break;
                case 17:
                    // Builds its own Intent with page index 1; cases 18 to 20 do the same with
                    // page index 2 and carry no id.
                    Intent intent17 = new Intent(activity, SCManageActivity.class);
                    intent17.putExtra("selectPageIndex", 1);
                    activity.startActivity(intent17);
                    break;
                case 18:
                case 19:
                case 20:
                    Intent intentFireLink = new Intent(activity, SCManageActivity.class);
                    intentFireLink.putExtra("selectPageIndex", 2);
                    activity.startActivity(intentFireLink);
                    break;
                case 22:
                    ARouter.getInstance().build("/ICACFile/ICACFileActivity").navigation(activity);
                    break;
                case 23:
                    intent.setClass(activity, PartnerProgressActivity.class);
                    activity.startActivity(intent);
                    break;
                case 24:
                    if (!(activity instanceof HomeActivity)) {
                        intent.setClass(activity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }

                    // Same home-forwarding as case 1, but selects tab 3.
                    HomeActivity.SelectTabEvent selectTabEvent24 = new HomeActivity.SelectTabEvent();
                    selectTabEvent24.tabIndex = 3;
                    EventBus.getDefault().post(selectTabEvent24);
                    break;

                case 25:
                    // Cases 25, 26 and 28 differ only in the last argument: 2 for case 25, and 3
                    // for both 26 and 28.
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        ReservationListActivity.start(activity, warehouseCode, warehouseName, 2);
                    }
                    break;
                case 26:
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        ReservationListActivity.start(activity, warehouseCode, warehouseName, 3);
                    }
                    break;
                case 27:
                    if (!(activity instanceof HomeActivity)) {
                        intent.setClass(activity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                    // Selects home tab 1 with a plain event, then leaves a sticky
                    // TabSwitchEvent(1) so DeliverIndexFragment gets the inner tab when it
                    // registers; case 35 does the same with inner tab 0.
                    HomeActivity.SelectTabEvent selectTabEvent27 = new HomeActivity.SelectTabEvent();
                    selectTabEvent27.tabIndex = 1;
                    EventBus.getDefault().post(selectTabEvent27);
                    DeliverIndexFragment.TabSwitchEvent tabSwitchEvent27 = new DeliverIndexFragment.TabSwitchEvent(1);
                    EventBus.getDefault().postSticky(tabSwitchEvent27);
                    break;
                case 28:
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        ReservationListActivity.start(activity, warehouseCode, warehouseName, 3);
                    }
                    break;
                case 29:
                case 30:
                case 32:
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        // Cases 29, 30 and 32 post the delivery bill code with index 1 before
                        // opening page 1; cases 31, 33 and 34 open page 2 first and then post
                        // index 2. Because the event is sticky, it is stored either way for the
                        // screen to read when it registers.
                        String shipmentBillId = jbData.optString("deliveryBillCode");
                        TitleCount titleCount = new TitleCount(shipmentBillId, 1);
                        EventBus.getDefault().postSticky(titleCount);
                        ShipmentTypeTabActivity.start(activity, warehouseCode, warehouseName, 1);
                    }
                    break;
                case 31:
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        ShipmentTypeTabActivity.start(activity, warehouseCode, warehouseName, 2);
                        String shipmentBillId = jbData.optString("deliveryBillCode");
                        TitleCount titleCount = new TitleCount(shipmentBillId, 2);
                        EventBus.getDefault().postSticky(titleCount);
                    }
                    break;
                case 33:
                case 34:
                    if (!TextUtils.isEmpty(warehouseCode) && !TextUtils.isEmpty(warehouseName)) {
                        ShipmentTypeTabActivity.start(activity, warehouseCode, warehouseName, 2);
                        String shipmentBillId = jbData.optString("deliveryBillCode");
                        TitleCount titleCount = new TitleCount(shipmentBillId, 2);
                        EventBus.getDefault().postSticky(titleCount);
                    }
                    break;
                case 35:
                    if (!(activity instanceof HomeActivity)) {
                        intent.setClass(activity, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }

                    HomeActivity.SelectTabEvent selectTabEvent35 = new HomeActivity.SelectTabEvent();
                    selectTabEvent35.tabIndex = 1;
                    EventBus.getDefault().post(selectTabEvent35);
                    DeliverIndexFragment.TabSwitchEvent tabSwitchEvent = new DeliverIndexFragment.TabSwitchEvent(0);
                    EventBus.getDefault().postSticky(tabSwitchEvent);
                    break;
                case 37:
                    intent.setClass(activity, OrderManagerActivity.class);
                    activity.startActivity(intent);
                    // Sticky IdHolder(1) posted after the order screen is started; no payload
                    // field is read.
                    IdHolder idHolder = new IdHolder(1);
                    EventBus.getDefault().postSticky(idHolder);
                    break;
                case 38:
                    SCManageActivity.start(activity, 1);
                    String csId38 = jbData.optString("id");
                    SizeCount sizeCount38 = new SizeCount(csId38, 1);
                    EventBus.getDefault().postSticky(sizeCount38);
                    break;
                case 39:
                case 40:
                case 41:
                case 42:
                case 44:
                    // Cases 39 to 42 and 44 open page 2 with a TextCount built from the id alone,
                    // while cases 67 and 68 use the two-argument form with 2 and 0.
                    SCManageActivity.start(activity, 2);
                    String id39 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new TextCount(id39));
                    break;
                case 43:
                    intent.setClass(activity, SKUIndexActivity.class);
                    activity.startActivity(intent);
                    String skuProductGuid = jbData.optString("productGuid");
                    KeyCount productCount = new KeyCount(skuProductGuid, 0);
                    EventBus.getDefault().postSticky(productCount);
                    break;
                case 45:
                    String productIdStandard = jbData.optString("productGuid");
                    String productNameStandard = jbData.optString("productName");
                    int productStatusStandard = jbData.optInt("productStatus");
                    StandardListActivity.start(activity, productNameStandard, productIdStandard, productStatusStandard);
                    break;
                case 46:
                case 47:
                    intent.setClass(activity, SKUIndexActivity.class);
                    activity.startActivity(intent);
                    String skuProductGuid46 = jbData.optString("productGuid");
                    KeyCount productCount46 = new KeyCount(skuProductGuid46, 0);
                    EventBus.getDefault().postSticky(productCount46);
                    break;
                case 48:
                    // Opens page 0 and leaves the payload id as a sticky ValueCount with index 0.
                    PunishIndexActivity.start(activity, 0);
                    String csId48 = jbData.optString("id");
                    ValueCount titleCount48 = new ValueCount(csId48, 0);
                    EventBus.getDefault().postSticky(titleCount48);
                    break;
                case 49:
                case 51:
                    RLManageActivity.start(activity, 0);
                    // optLong reads a numeric or numeric-string id and gives 0 when it is absent;
                    // cases 49 and 51 use page and index 0, and case 50 uses 2 for both.
                    long id49 = jbData.optLong("id");
                    DurationCount durationCount = new DurationCount(id49, 0);
                    EventBus.getDefault().postSticky(durationCount);
                    break;
                case 50:
                    RLManageActivity.start(activity, 2);
                    long itemId50 = jbData.optLong("id");
                    DurationCount durationCount50 = new DurationCount(itemId50, 2);
                    EventBus.getDefault().postSticky(durationCount50);
                    break;
                case 52:
                    // Cases 52 and 53 use the same number for the page and the StampCount index: 2
                    // and 3.
                    SettlementManageActivity.start(activity, 2);
                    long itemId52 = jbData.optLong("id");
                    StampCount stampCount52 = new StampCount(itemId52, 2);
                    EventBus.getDefault().postSticky(stampCount52);
                    break;
                case 53:
                    SettlementManageActivity.start(activity, 3);
                    long itemId53 = jbData.optLong("id");
                    StampCount stampCount53 = new StampCount(itemId53, 3);
                    EventBus.getDefault().postSticky(stampCount53);
                    break;

                case 54:
                    CompactIndexActivity.start(activity, 1);
                    // Cases 54 to 57 all open page 1 and differ only in the IndexedRef index, 0 to
                    // 3, with no payload id forwarded.
                    EventBus.getDefault().postSticky(new IndexedRef(0, null));
                    break;
                case 55:
                    CompactIndexActivity.start(activity, 1);
                    EventBus.getDefault().postSticky(new IndexedRef(1, null));
                    break;
                case 56:
                    CompactIndexActivity.start(activity, 1);
                    EventBus.getDefault().postSticky(new IndexedRef(2, null));
                    break;
                case 57:
                    CompactIndexActivity.start(activity, 1);
                    EventBus.getDefault().postSticky(new IndexedRef(3, null));
                    break;
                case 58:
                    CompactIndexActivity.start(activity, 0);
                    String compactId58 = jbData.optString("id");
                    // Cases 58, 59, 65 and 66 open page 0 and post IndexedTag(n, TagCount(id, n))
                    // with n = 2, 3, 1 and 0 respectively.
                    EventBus.getDefault().postSticky(new IndexedTag(2, new TagCount(compactId58, 2)));
                    break;
                case 59:
                    CompactIndexActivity.start(activity, 0);
                    String compactId59 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new IndexedTag(3, new TagCount(compactId59, 3)));
                    break;
                case 60:
                    OEMOrderActivity.start(activity, 0);
                    String id60 = jbData.optString("id");
                    CodeCount codeCount60 = new CodeCount(id60, 0);
                    EventBus.getDefault().postSticky(codeCount60);
                    break;

                case 61:
                    // Opens the product list only; cases 62 and 63 open the same list and also
                    // post a sticky IndexedTimestamp.
                    KSZGProductListActivity.start(activity, jbData.optString("productGuid"));
                    break;

                case 62:
                    KSZGProductListActivity.start(activity, jbData.optString("productGuid"));
                    long itemId62 = jbData.optLong("id");
                    // Index 2 wraps a TimestampCount with 3, while case 63 pairs index 0 with 1.
                    IndexedTimestamp indexedTimestamp62 = new IndexedTimestamp(2,
                            new TimestampCount(itemId62, 3));
                    EventBus.getDefault().postSticky(indexedTimestamp62);
                    break;

                case 63:
                    KSZGProductListActivity.start(activity, jbData.optString("productGuid"));
                    long itemId63 = jbData.optLong("id");
                    IndexedTimestamp indexedTimestamp63 = new IndexedTimestamp(0,
                            new TimestampCount(itemId63, 1));
                    EventBus.getDefault().postSticky(indexedTimestamp63);
                    break;

                case 64:
                    // Same screen as case 7, but without any sticky product event.
                    intent.setClass(activity, SKUIndexActivity.class);
                    activity.startActivity(intent);
                    break;

                case 65:
                    CompactIndexActivity.start(activity, 0);
                    String compactId65 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new IndexedTag(1, new TagCount(compactId65, 1)));
                    break;

                case 66:
                    CompactIndexActivity.start(activity, 0);
                    String compactId66 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new IndexedTag(0, new TagCount(compactId66, 0)));
                    break;

                case 67:
                    SCManageActivity.start(activity, 2);
                    String id67 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new TextCount(id67, 2));
                    break;

                case 68:
                    SCManageActivity.start(activity, 2);
                    String id68 = jbData.optString("id");
                    EventBus.getDefault().postSticky(new TextCount(id68, 0));
                    break;

                default:
                    // 不在消息列表页时打开消息列表，否则打开消息详情
                    if (!(activity instanceof MsgActivity)) {
                        intent.setClass(activity, MsgActivity.class);
                        activity.startActivity(intent);
                    } else {
                        if (null != msgInfo) {
                            MsgDetailActivity.start(activity, msgInfo);
                        }
                    }
            }
        } else {
            // A null payload gets the same list-or-detail handling as the fallback branch of the
            // switch.
            if (!(activity instanceof MsgActivity)) {
                activity.startActivity(new Intent(activity, MsgActivity.class));
            } else if (null != msgInfo) {
                MsgDetailActivity.start(activity, msgInfo);
            }
        }
    }
}
