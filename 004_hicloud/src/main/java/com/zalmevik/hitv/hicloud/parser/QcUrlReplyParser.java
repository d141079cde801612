/*
 * Turns a JSON reply holding a "data" object into a QcUrlRePlay. Empty input gives null. An error
 * reply returns before the "ticket" is read. After a JSONException, the bean created at the start
 * is still returned, holding only what was set before the failure.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.wechattv.QcUrlRePlay;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class QcUrlReplyParser {
	
	public static QcUrlRePlay parseQcUrlReply(String responseString) throws IOException{
		QcUrlRePlay qcUrl = null;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			qcUrl = new QcUrlRePlay();
			JSONObject object = new JSONObject(responseString);
			// A missing "data" object throws a JSONException, handled below like a parse error.
			JSONObject rs = object.getJSONObject("data");
			// optInt gives 0 when resultCode is missing, so status becomes "0"; a resultCode of
			// 200 becomes the text "200".
			qcUrl.setStatus("" + rs.optInt("resultCode"));
			if (!SDKUtil.isEmpty(rs.optString("errorCode"))) {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(rs.optString("errorCode"));
				errorInfo.setErrorName(rs.optString("errorDesc"));
				qcUrl.setErrorInfo(errorInfo);
				return qcUrl;
			}
			// the QR code link comes in the "ticket" field
			qcUrl.setQcUrl(rs.optString("ticket"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return qcUrl;
		
	}

}
