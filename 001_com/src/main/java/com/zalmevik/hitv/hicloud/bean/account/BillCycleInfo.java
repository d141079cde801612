package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

/**
 * One bill cycle with its amounts.
 */
public class BillCycleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long bcCode;
    private long bcStartDate;
    private long bcEndDate;
    private long dd;
    private double ar;
    private double ad;
    private double awo;
    private double lwo;

    public void setBcCode(long bcCode) {
        this.bcCode = bcCode;
    }

    public void setBcStartDate(long bcStartDate) {
        this.bcStartDate = bcStartDate;
    }

    public void setBcEndDate(long bcEndDate) {
        this.bcEndDate = bcEndDate;
    }

    public void setDd(long dd) {
        this.dd = dd;
    }

    public void setAr(double ar) {
        this.ar = ar;
    }

    public void setAd(double ad) {
        this.ad = ad;
    }

    public void setAwo(double awo) {
        this.awo = awo;
    }

    public void setLwo(double lwo) {
        this.lwo = lwo;
    }
}
