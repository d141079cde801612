package com.zalmevik.hitv.util;

import java.io.File;
import java.nio.file.Files;

/** A small APK (manifest only, one activity) built with Debian's aapt, for the package manager to read. */
public class TestApk {

	public static File build(File dir, String pkg, int versionCode) throws Exception {
		File manifest = new File(dir, "AndroidManifest.xml");
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
				+ pkg + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"1.0\">"
				+ "<application android:hasCode=\"false\"><activity android:name=\".Main\"/></application></manifest>")
				.getBytes("UTF-8"));
		File apk = new File(dir, pkg + ".apk");
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"), "-F", apk.getPath())
				.inheritIO().start();
		if (p.waitFor() != 0) {
			throw new IllegalStateException("aapt failed");
		}
		return apk;
	}
}
