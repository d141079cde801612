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

    public double getAr() {
        return ar;
    }

    public void setAr(double ar) {
        this.ar = ar;
    }

    public double getAd() {
        return ad;
    }

    public void setAd(double ad) {
        this.ad = ad;
    }

    public double getAwo() {
        return awo;
    }

    public void setAwo(double awo) {
        this.awo = awo;
    }

    public double getLwo() {
        return lwo;
    }

    public void setLwo(double lwo) {
        this.lwo = lwo;
    }
}
