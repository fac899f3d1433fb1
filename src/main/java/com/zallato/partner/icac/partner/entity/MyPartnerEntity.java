/*
 * Read-only membership record: only _id has a setter, so the row key can be assigned while the
 * company data stays as it was filled. Identity rests on partnerId alone, so lists and sets treat
 * a stored row and a freshly fetched one as the same company.
 */
package com.zallato.partner.icac.partner.entity;

/**
 * A company the logged-in user belongs to, as the partner list API returns it. The list is also
 * kept in the app database (DbManagerProvider), where _id is the row key; two entries are equal
 * when they name the same company (partnerId), so a fresh list can take over the stored rows.
 * adminFlag 0 means the user is the company's administrator, financeFlag 1 its finance member.
 */
public class MyPartnerEntity {
    private int _id;
    private long partnerId;
    private String partnerName;
    private String partnerCode;
    private String typeCodeName;
    private int adminFlag;
    private int financeFlag;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public int getAdminFlag() {
        return adminFlag;
    }

    public int getFinanceFlag() {
        return financeFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Names, flags and _id are ignored here, so a record whose name changed still matches its
        // stored row.
        return partnerId == ((MyPartnerEntity) o).partnerId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, consistent with
        // equals: id 5 hashes to 5, and id 2^32 hashes to 1.
        return (int) (partnerId ^ (partnerId >>> 32));
    }
}
