package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.ui.LogOnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-on screen signs a user on; a wrong password shows the server's error. */
@RunWith(RobolectricTestRunner.class)
public class SignOnScreenTest extends AppTestBase {

	private String signOn(String name, String password) throws Exception {
		Activity screen = Robolectric.buildActivity(LogOnDialog.class).setup().get();
		((EditText) screen.findViewById(R.id.loginnameText)).setText(name);
		((EditText) screen.findViewById(R.id.passwordText)).setText(password);
		screen.findViewById(R.id.loginbutton).performClick();
		return dialogMessage(screen);
	}

	@Test
	public void userSignsOnAndWrongPasswordShowsTheError() throws Exception {
		bindAaa();
		String name = newName();
		server.addUser(name, "secret12", "");
		assertEquals("Signed on", signOn(name, "secret12"));
		assertEquals("Signed on as guest: wrong password", signOn(name, "wrong123"));
	}
}
