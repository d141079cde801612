/*
 * Subclass of AvailableSleepCurveReply that adds no fields, only its own serialVersionUID.
 */
package com.zalmevik.hitv.hicloud.bean.wgapi;

public class ShieldSleepCurveReply extends AvailableSleepCurveReply{

    private static final long serialVersionUID = 2174248210670775574L;
}
