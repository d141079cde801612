package com.zalmevik.hitv.hicloud.https;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric that takes the Apache HTTP client (org.apache.http) from its own jars: android-all
 * carries an older org.apache.http.conn.ssl.SSLSocketFactory, which the SDK's 4.x client cannot
 * open https connections with. Naming that class too gives this runner its own sandbox (Robolectric
 * tells sandboxes apart by the classes, not the packages, they do not acquire), where the SDK makes
 * its client anew, after HttpStub.startHttps named the trust store.
 */
public class ApacheHttpRunner extends RobolectricTestRunner {
	public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
	}
}
