package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.ui.payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** The payment screen sends the pay request and shows the answer (unpaid unless the test pays). */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreenTest extends AppTestBase {

	static String pay(Integer subscriber, String password) throws Exception {
		Intent intent = new Intent().putExtra("amount", 10000).putExtra("applicationid", 7L).putExtra("payid", "p1")
				.putExtra("merchantcode", "m1").putExtra("subscriberid", subscriber.intValue());
		Activity screen = Robolectric.buildActivity(payment.class, intent).setup().get();
		assertEquals("10.0", ((EditText) screen.findViewById(R.id.payMoney)).getText().toString());
		((EditText) screen.findViewById(R.id.paypassword)).setText(password);
		android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.payment_ok_btn).performClick();
		return answerDialog(before);
	}

	@Test
	public void payRequestIsAnsweredUnpaidUntilTheTestPays() throws Exception {
		String name = newName();
		server.addUser(name, "secret12", "");
		Map<?, ?> on = bindAaa().hiPadSignon(name, "secret12", false);
		Integer subscriber = (Integer) on.get("subscriberid");
		assertEquals("Payment failed: not enough balance", pay(subscriber, "secret12"));
		assertEquals("Payment failed: wrong payment password", pay(subscriber, "secret99"));
		server.setPaid(true);
		assertEquals("Payment done", pay(subscriber, "secret12"));
	}
}
