/*
 * Builds a POST to the order contract queryList path that returns one page of ProtocolItem
 * records. The constructor fixes a page number and a filter index. addMyParams turns the index
 * into a page of 15 plus a list of approval status codes, and for some indexes an electronicSeal
 * flag. The same index picks a different status set here than in FrameContractListRequest, so the
 * two cannot share one index table.
 */
package com.zallato.partner.home.mine.compact.request;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.partner.home.mine.compact.entity.ProtocolItem;
import com.zallato.partner.pub.http.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderContractListRequest extends BaseRequest<List<ProtocolItem>> {

    private static final String url = "/api/m/snt/plan/orderContractMaster/queryList";
    private int pageNo;
    private int filterType;

    public OrderContractListRequest(int pageNo, int filterType) {
        this.pageNo = pageNo;
        this.filterType = filterType;
    }

    @Override
    public void addMyParams(HashMap<String, Object> map) {

        //根据不同的筛选条件设置不同的参数
        switch (filterType) {

            // Filter 0 asks for status 4 only, without electronicSeal.
            case 0: {
                map.put("currentPage", pageNo);
                map.put("pageSize", 15);
                List<String> statusList = new ArrayList<>();
                statusList.add("4");
                map.put("approveStatusInt", statusList);
                break;
            }

            // Filter 1 asks for status 2 with electronicSeal "1". Filter 2 below sends statuses 5
            // and 6 with the same flag.
            case 1: {

                map.put("currentPage", pageNo);
                map.put("pageSize", 15);
                List<String> statusList = new ArrayList<>();
                statusList.add("2");
                map.put("approveStatusInt", statusList);
                map.put("electronicSeal", "1");

                break;
            }


            case 2: {
                map.put("currentPage", pageNo);
                map.put("pageSize", 15);
                List<String> statusList = new ArrayList<>();
                statusList.add("5");
                statusList.add("6");
                map.put("approveStatusInt", statusList);
                map.put("electronicSeal", "1");
                break;

            }

            // Filter 3 asks for status 7 only.
            case 3: {
                map.put("currentPage", pageNo);
                map.put("pageSize", 15);
                List<String> statusList = new ArrayList<>();
                statusList.add("7");
                map.put("approveStatusInt", statusList);
                break;

            }


            // Other indexes leave the map empty, paging included.
            default:
                break;

        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return url;
    }

}
