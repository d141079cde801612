package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.ui.RegisterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The register screen (with its contract) registers a new user; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest extends AppTestBase {

	@Test
	public void newUserRegistersAndEmptyNameIsRefused() throws Exception {
		bindAaa().hiPadSignon("", "", false);
		Intent extras = new Intent().putExtra("deviceid", Global.deviceid).putExtra("ipaddress", Global.IPAddress);
		Activity screen = Robolectric.buildActivity(RegisterDialog.class, extras).setup().get();
		screen.findViewById(R.id.register_contract_text).performClick();
		TextView contract = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contractContainer);
		System.out.println("contract: " + contract.getText());
		assertTrue(contract.getText().toString().startsWith("User agreement"));
		assertTrue(((CheckBox) screen.findViewById(R.id.registerContract)).isChecked());

		screen.findViewById(R.id.registerbutton2).performClick();
		assertEquals("Enter a user name", ((TextView) screen.findViewById(R.id.errortip)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.registerNameError).getVisibility());

		String name = newName();
		((EditText) screen.findViewById(R.id.registername)).setText(name);
		((EditText) screen.findViewById(R.id.registerpassword)).setText("secret12");
		((EditText) screen.findViewById(R.id.registerconfirm)).setText("secret12");
		screen.findViewById(R.id.registerbutton2).performClick();
		assertEquals("Registered and signed on", dialogMessage(screen));
		assertTrue(server.users.containsKey(name));
	}
}
