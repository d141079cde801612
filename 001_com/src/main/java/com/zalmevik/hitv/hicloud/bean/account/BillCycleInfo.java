package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One bill cycle with its amounts.
 */
public class BillCycleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long bcCode;
    private long bcStartDate;
    private long bcEndDate;
    private long dd;
    private BigDecimal ar;
    private BigDecimal ad;
    private BigDecimal awo;
    private BigDecimal lwo;

    public long getBcCode() {
        return bcCode;
    }

    public void setBcCode(long bcCode) {
        this.bcCode = bcCode;
    }

    public long getBcStartDate() {
        return bcStartDate;
    }

    public void setBcStartDate(long bcStartDate) {
        this.bcStartDate = bcStartDate;
    }

    public long getBcEndDate() {
        return bcEndDate;
    }

    public void setBcEndDate(long bcEndDate) {
        this.bcEndDate = bcEndDate;
    }

    public long getDd() {
        return dd;
    }

    public void setDd(long dd) {
        this.dd = dd;
    }

    public BigDecimal getAr() {
        return ar;
    }

    public void setAr(BigDecimal ar) {
        this.ar = ar;
    }

    public BigDecimal getAd() {
        return ad;
    }

    public void setAd(BigDecimal ad) {
        this.ad = ad;
    }

    public BigDecimal getAwo() {
        return awo;
    }

    public void setAwo(BigDecimal awo) {
        this.awo = awo;
    }

    public BigDecimal getLwo() {
        return lwo;
    }

    public void setLwo(BigDecimal lwo) {
        this.lwo = lwo;
    }
}
