/*
 * Read-only risk summary: the partner-level name and score sit beside per-product entries of the
 * same shape. Scores are kept as strings, so any arithmetic or comparison needs parsing first.
 */
package com.zallato.partner.pub.entity;

import java.util.List;

/**
 * The partner's risk level and total score, with the risk of each of its products
 * (GetPartnerRiskScoreInfoReq / GetRiskLevelListReq).
 */
public class RspRiskScoreInfo {

    private String riskLevelName;
    private String totalScore;
    private List<ProductRiskBean> productRisk;

    public String getRiskLevelName() {
        return riskLevelName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    /**
     * Null when no list was filled, so check before iterating.
     */
    public List<ProductRiskBean> getProductRisk() {
        return productRisk;
    }

    /**
     * Risk level and score of one product.
     */
    public static class ProductRiskBean {
        private String productName;
        private String totalScore;
        private String riskLevelName;

        public String getProductName() {
            return productName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getRiskLevelName() {
            return riskLevelName;
        }
    }
}
