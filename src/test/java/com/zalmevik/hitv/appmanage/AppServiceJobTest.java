package com.zalmevik.hitv.appmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.util.HiCommonService;
import com.zalmevik.hitv.util.LibraryHost;
import com.zalmevik.hitv.util.TestApk;

/** AppServiceImpl with Robolectric's package manager as the host. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceJobTest {

	@Test
	public void installsUninstallsRunsAndReadsPackages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HiCommonService hc = LibraryHost.start(app);
		AppService apps = hc.getAppService();
		File dir = Files.createTempDirectory("apk").toFile();
		File apk = TestApk.build(dir, "com.example.demo", 7);

		assertEquals("com.example.demo", apps.getPackageInfoFromApkFile(app, apk.getPath()).packageName);
		assertEquals("7", apps.getVersionCodeFromApkFile(app, apk.getPath()));
		assertEquals("", apps.getVersionCodeFromApkFile(app, new File(dir, "AndroidManifest.xml").getPath()));

		// install a downloaded task: the installer is asked and the task is marked installed
		DownloadTask t = new DownloadTask(5, "Demo", apk.length(), "1.0", "com.example.demo", "http://127.0.0.1/i.png",
				null, "http://127.0.0.1/files/a.apk", "dev", dir.getPath(), apk.getName(), 1, "u", 1L, 0, 0, 0, 1, null,
				null, "g", "s");
		t.setTaskId(hc.getDbService().insertDownloadTask(t));
		assertEquals(0, apps.appInstall(app, t));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("1\n", LibraryHost.rows(app, "select INSTALLSTATUS from DownloadTask where TASKID=?", String.valueOf(t.getTaskId())));
		assertEquals(2, apps.installOrUpdateApkByApkPath(app, dir.getPath() + "/missing.apk"));
		assertEquals(1, apps.installOrUpdateApkByApkPath(app, ""));

		// uninstall and run start their activities in the caller's task: the caller is a screen
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(0, apps.uninstallApkByPackName(screen, "com.example.demo"));
		assertEquals(Intent.ACTION_DELETE, shadowOf(screen).getNextStartedActivity().getAction());
		apps.uninstallApkByApkPath(screen, apk.getPath());
		assertEquals("package:com.example.demo", shadowOf(screen).getNextStartedActivity().getDataString());

		// run: not installed, then installed with one activity
		assertEquals(1, apps.runApk(screen, "com.example.demo"));
		PackageInfo pi = apps.getPackageInfoFromApkFile(app, apk.getPath());
		pi.activities = new ActivityInfo[] { new ActivityInfo() };
		pi.activities[0].name = "com.example.demo.Main";
		pi.activities[0].packageName = "com.example.demo";
		pi.activities[0].applicationInfo = pi.applicationInfo;
		shadowOf(app.getPackageManager()).installPackage(pi);
		assertEquals(7, apps.getPackageInfoByPackageName(app, "com.example.demo").versionCode);
		assertEquals(0, apps.runApk(screen, "com.example.demo"));
		assertEquals("com.example.demo.Main", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertNull(apps.getPackageInfoByPackageName(app, "com.example.none"));
	}
}
