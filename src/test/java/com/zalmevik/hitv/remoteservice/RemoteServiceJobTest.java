package com.zalmevik.hitv.remoteservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.remoteservice.service.RemoteService;
import com.zalmevik.hitv.util.HiCommonService;
import com.zalmevik.hitv.util.LibraryHost;

/** RemoteService stores notify tasks in the library's database and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceJobTest {

	@Test
	public void storesAndReadsNotifyTasks() throws Exception {
		HiCommonService hc = LibraryHost.start(RuntimeEnvironment.getApplication());
		RemoteService remote = hc.getRemoteService();
		DownloadTask t = new DownloadTask(5, "Demo", 1234, "1.0", "com.example.demo", "http://127.0.0.1/i.png", null,
				"http://127.0.0.1/files/a.apk", "dev", "/tmp", "a.apk", 1, "u", 1L, 0, 0, 0, 1, null, null, "g", "s");
		long before = System.currentTimeMillis();
		remote.addNotifyTask(t, 2, "alice", 77L);
		remote.addNotifyTask(t, 3, "alice", 77L);

		List<NotifyTask> got = remote.getNotifyTasks();
		assertEquals(2, got.size());
		NotifyTask n = got.get(0);
		assertEquals(1, n.getTaskId());
		assertEquals(5, n.getAppId());
		assertEquals("Demo", n.getAppName());
		assertEquals(1234, n.getAppSize());
		assertEquals("com.example.demo", n.getAppPackName());
		assertEquals(2, n.getActionType());
		assertEquals("alice", n.getLoginName());
		assertEquals(Long.valueOf(77), n.getSubscriberId());
		assertTrue(n.getCreateDate() >= before);
		assertEquals(3, got.get(1).getActionType());
	}
}
