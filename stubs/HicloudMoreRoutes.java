/*
 * Stand-in routes of HttpStub for the hicloud SDK's other services: ads, ad server, messages, NPS
 * surveys, Pandora, WeChat TV, themes, web app store, mobile store, fridge, upgrade (its firmware
 * file served by FileRoutes), PS log, SNS
 * shares and cloud-disk folders, plus the clock's /t call and ExceptionReport's strategy and event upload.
 * It is no real cloud. Calls whose reply the SDK hands back as text (ads, messages, surveys,
 * Pandora, WeChat, web app store, fridge) get a plain JSON echo of what they asked; calls the SDK
 * parses (the ad authorization among them) get the XML or JSON its parser reads, built from the
 * request. Replies go out sealed as the SDK's decrypting calls read them (HicloudRoutes.route),
 * except where the SDK reads plain text (theme download, clock, strategy, events).
 * FKNow (https only, plain JSON): search/contents and media/detail answer from HicloudRoutes'
 * video catalogue, the home page, recommendation and hot-word calls echo what they asked.
 * SNS upload: sys/uploaderIp names this server as the uploader (its /upload is EpgRoutes'),
 * file/upload_meta keeps an uploaded file's meta data per oauthToken (uploaded).
 * Clock: /t answers {time, ips} AES-encrypted under the key the SDK derives from the device id
 * (its salt is a placeholder in the code, so the same here), as lower-case hex; the time is this
 * machine's clock plus the setting stub.clock.offsetMs.
 * Strategy: an app key's events are on only after a test's own call to enableEvent.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.HttpServer;

public class HicloudMoreRoutes {
	/** The firmware version this stand-in offers to upgrade checks. */
	static final String LATEST_FIRMWARE = "2.0.0";
	/** Event codes (type + position) switched on per app key, by a test's own call. */
	static final Map<String, Set<String>> events = new ConcurrentHashMap<>();
	/** Bodies of the events posted to this stand-in, in arrival order. */
	public static final List<String> received = new CopyOnWriteArrayList<>();
	/** Cloud-disk folders per token: folder id to parent id. */
	static final Map<String, Map<String, String>> folders = new ConcurrentHashMap<>();
	/** Blog ids per token, in the order they were shared. */
	static final Map<String, List<Long>> blogs = new ConcurrentHashMap<>();
	/** File paths of the uploads whose meta data was saved, per oauthToken. */
	public static final Map<String, List<String>> uploaded = new ConcurrentHashMap<>();
	/** Ids of the folders and blogs made here. */
	static final AtomicInteger ids = new AtomicInteger();

	/** Test hook: switches an event code on in the strategy served to appKey. */
	public static void enableEvent(String appKey, String eventCode) {
		events.computeIfAbsent(appKey, k -> ConcurrentHashMap.newKeySet()).add(eventCode);
	}

	static void register(HttpServer s) {
		for (String p : new String[] {"/adapi/", "/adserver/", "/message/", "/mobile/msg/", "/npssurvey/",
				"/pandoraapi/", "/weixintv/", "/webappstoreapi/", "/fridge/", "/theme/globalsearch/"}) {
			HicloudRoutes.route(s, p, true, HicloudMoreRoutes::echo);
		}
		for (String p : new String[] {"/homepage/", "/recommendation/", "/search/hot_words", "/search/default_hot_words"}) {
			HicloudRoutes.route(s, p, false, HicloudMoreRoutes::echo);
		}
		HicloudRoutes.route(s, "/search/contents", false, p -> "{\"resultCode\":0,\"contents\":"
				+ HicloudRoutes.videos(v -> HicloudRoutes.matches(v[1], p.get("keyword"))) + "}");
		HicloudRoutes.route(s, "/media/detail", false, p -> "{\"resultCode\":0,\"medias\":"
				+ HicloudRoutes.videos(v -> v[0].equals(p.get("mediaId"))) + "}");
		HicloudRoutes.route(s, "/api/sys/uploaderIp", true, p -> "<response><uploaderIP>127.0.0.1</uploaderIP><uploaderPort>"
				+ p.get("Host").replaceAll(".*:", "") + "</uploaderPort></response>");
		HicloudRoutes.route(s, "/api/file/upload_meta", true, p -> {
			if (p.get("filePath") == null || p.get("objectId") == null) {
				return "<response><errorPage><errorCode>PARAM_MISSING</errorCode><errorName>objectId and filePath are needed</errorName></errorPage></response>";
			}
			uploaded.computeIfAbsent(String.valueOf(p.get("oauthToken")), k -> new CopyOnWriteArrayList<>()).add(p.get("filePath"));
			return "<response><status>0</status><objectId>" + p.get("objectId") + "</objectId></response>";
		});
		HicloudRoutes.route(s, "/adapi/getadauthinfo", true, HicloudMoreRoutes::adAuth);
		HicloudRoutes.route(s, "/theme/", true, HicloudMoreRoutes::theme);
		HicloudRoutes.route(s, "/theme/download", false, HicloudMoreRoutes::theme);
		HicloudRoutes.route(s, "/mobilestore/api/", true, HicloudMoreRoutes::mobilestore);
		HicloudRoutes.route(s, "/upgrade/check_version", true, HicloudMoreRoutes::upgrade);
		HicloudRoutes.route(s, "/ps/", true, HicloudMoreRoutes::pslog);
		HicloudRoutes.route(s, "/log/get_dotexception_strategy", false, HicloudMoreRoutes::strategy);
		HicloudRoutes.route(s, "/api/dir/", true, HicloudMoreRoutes::storage);
		HicloudRoutes.route(s, "/api/share/", true, HicloudMoreRoutes::share);
		HicloudRoutes.route(s, "/api/weibo/tmline_count", true, HicloudMoreRoutes::share);
		s.createContext("/log/report_event", ex -> {
			received.add(HttpStub.body(ex));
			HttpStub.send(ex, 200, "application/json", "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8));
		});
		s.createContext("/t", ex -> {
			if (!"/t".equals(ex.getRequestURI().getPath())) {
				HttpStub.send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			Map<String, String> p = HicloudRoutes.params(ex.getRequestURI().getRawQuery(), null);
			long now = System.currentTimeMillis() + Long.getLong("stub.clock.offsetMs", 0L);
			String host = "127.0.0.1:" + ex.getLocalAddress().getPort();
			String json = "{\"time\":" + now + ",\"ips\":[\"" + host + "\"]}";
			byte[] body;
			try {
				body = clockSeal(p.get("device_id"), json).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				HttpStub.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				return;
			}
			HttpStub.send(ex, 200, "text/plain", body);
		});
	}

	/** What the call asked: its path and parameters, as JSON. */
	static String echo(Map<String, String> p) {
		StringBuilder params = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
			if (!"Host".equals(e.getKey()) && !"Path".equals(e.getKey())) {
				params.append(params.length() == 0 ? "" : ",").append(jsonString(e.getKey())).append(':').append(jsonString(e.getValue()));
			}
		}
		return "{\"resultCode\":0,\"api\":" + jsonString(p.get("Path").substring(1)) + ",\"params\":{" + params + "}}";
	}

	/**
	 * An ad authorization as AdAuthParser reads it (XML, authflag first): a third party that names
	 * itself (thirdcode) is authorized, its ads at this server's getadcontent for that code; none
	 * named is refused.
	 */
	static String adAuth(Map<String, String> p) {
		String code = p.get("thirdcode");
		if (code == null || code.isEmpty()) {
			return "<response><authflag>0</authflag><error_code>PARAM_MISSING</error_code><error_name>thirdcode is needed</error_name></response>";
		}
		return "<response><authflag>1</authflag>" + HicloudRoutes.tag("thirdurl", "http://" + p.get("Host")
				+ "/adapi/getadcontent?thirdcode=" + code) + "</response>";
	}

	/**
	 * Theme replies as ThemeReplyParser reads them: theme/recommend lists one free resource of the
	 * asked resourceType, named in the asked language; theme/download gives the address of the
	 * asked resource as a top-level descriptor; the other calls only succeed.
	 */
	static String theme(Map<String, String> p) {
		String path = p.get("Path");
		String id = p.containsKey("resourceId") ? p.get("resourceId") : "1";
		String fields = "\"resultCode\":0";
		if (path.endsWith("/recommend")) {
			String type = p.containsKey("resourceType") ? p.get("resourceType") : "0";
			fields += ",\"resourceType\":" + Integer.parseInt(type) + ",\"count\":1,\"recommends\":[{\"id\":" + Long.parseLong(id)
					+ ",\"freeFlag\":1,\"price\":0,\"meta\":[{\"languageId\":" + jsonString(p.get("languageId"))
					+ ",\"name\":\"theme " + id + "\"}]}]";
		} else if (path.endsWith("/download")) {
			return "{\"descriptor\":" + jsonString("http://" + p.get("Host") + "/files/theme-" + id + ".zip") + "}";
		}
		return "{\"response\":{" + fields + "}}";
	}

	/**
	 * Mobile-store lists as JsonAppListParser reads them: one entry per asked package name (the
	 * push list's packageName; getupgradeinfo's packagenames, which the SDK sends in the body).
	 */
	static String mobilestore(Map<String, String> p) {
		String names = p.containsKey("packagenames") ? p.get("packagenames") : p.getOrDefault("packageName", "");
		StringBuilder list = new StringBuilder();
		int n = 0;
		for (String name : names.split(",")) {
			if (!name.isEmpty()) {
				list.append(n++ == 0 ? "" : ",").append("{\"objectid\":").append(n).append(",\"packagename\":").append(jsonString(name))
						.append(",\"objectname\":").append(jsonString(name)).append(",\"versioncode\":2,\"versionname\":\"2.0\"")
						.append(",\"downloadurl\":").append(jsonString("http://" + p.get("Host") + "/files/" + name + ".apk")).append('}');
			}
		}
		return "{\"resultcode\":0,\"totalnum\":" + n + ",\"objectlists\":[" + list + "]}";
	}

	/**
	 * A device upgrade check: updateFlag 1 while the asked currentVersion is below LATEST_FIRMWARE.
	 * An offer names one firmware file, written into FileRoutes' folder, with its size and MD5.
	 */
	static String upgrade(Map<String, String> p) throws IOException {
		String current = p.get("currentVersion");
		if (current == null || current.isEmpty()) {
			return HicloudRoutes.error("PARAM_MISSING", "currentVersion is needed");
		}
		int flag = compareVersions(current, LATEST_FIRMWARE) < 0 ? 1 : 0;
		String files = "";
		if (flag == 1) {
			String name = "firmware-" + LATEST_FIRMWARE + ".bin";
			byte[] image = ("firmware " + LATEST_FIRMWARE + "\n").getBytes(StandardCharsets.UTF_8);
			FileRoutes.root().mkdirs();
			Files.write(new File(FileRoutes.root(), name).toPath(), image);
			files = HicloudRoutes.tag("fileNum", "1") + "<fileList><fileInfo>" + HicloudRoutes.tag("fileName", name)
					+ HicloudRoutes.tag("type", "1") + HicloudRoutes.tag("downloadUrl", "http://" + p.get("Host") + "/files/" + name)
					+ HicloudRoutes.tag("checkSum", UpdateRoutes.md5(image)) + HicloudRoutes.tag("fileSize", "" + image.length)
					+ HicloudRoutes.tag("version", LATEST_FIRMWARE) + "</fileInfo></fileList>";
		}
		return HicloudRoutes.ok(HicloudRoutes.tag("latestVersion", LATEST_FIRMWARE)
				+ HicloudRoutes.tag("updateFlag", "" + flag) + HicloudRoutes.tag("updateType", "1")
				+ HicloudRoutes.tag("versionDesc", flag == 1 ? "firmware " + LATEST_FIRMWARE : "up to date") + files);
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0")
					- Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	/**
	 * PS log replies as ResponseParser2 reads them (lower-case resultcode): ps/register gives the
	 * overlay address (this stand-in) and a domain id made from the asked device id; the reports
	 * only succeed.
	 */
	static String pslog(Map<String, String> p) {
		String fields = HicloudRoutes.tag("resultcode", "0");
		if (p.get("Path").endsWith("/register")) {
			String device = p.containsKey("deviceId") ? p.get("deviceId") : "";
			fields += HicloudRoutes.tag("overlayaddress", p.get("Host"))
					+ HicloudRoutes.tag("domainid", "" + Math.abs(device.hashCode() % 1000))
					+ HicloudRoutes.tag("channelvalidtime", "3600") + HicloudRoutes.tag("reportHeartMode", "1");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + fields + "</response>";
	}

	/**
	 * Cloud-disk folders as XmlResponseParser reads them, kept per oauthToken: dir/mkdir makes a
	 * folder under parentId (0: the top) and gives its catId; dir/info counts the folders in catId.
	 */
	static String storage(Map<String, String> p) {
		Map<String, String> parents = folders.computeIfAbsent(String.valueOf(p.get("oauthToken")), k -> new ConcurrentHashMap<>());
		String parent = p.containsKey("parentId") ? p.get("parentId") : "0";
		String cat = p.containsKey("catId") ? p.get("catId") : "0";
		boolean mkdir = p.get("Path").endsWith("/mkdir");
		String where = mkdir ? parent : cat;
		if (!"0".equals(where) && !parents.containsKey(where)) {
			return "<response><errorPage><errorCode>DIR_NOT_FOUND</errorCode><errorName>no such folder</errorName></errorPage></response>";
		}
		if (mkdir) {
			String id = "" + (1000 + ids.incrementAndGet());
			parents.put(id, parent);
			return "<response><status>0</status><catId>" + id + "</catId></response>";
		}
		return "<response><count>" + parents.values().stream().filter(cat::equals).count() + "</count></response>";
	}

	/**
	 * Blogs as ResponseParser3 reads them, kept per oauthToken: share/* keeps a blog and gives its
	 * id (objectId); weibo/tmline_count counts the blogs after sinceId and gives the newest id.
	 */
	static String share(Map<String, String> p) {
		List<Long> mine = blogs.computeIfAbsent(String.valueOf(p.get("oauthToken")), k -> new CopyOnWriteArrayList<>());
		if (p.get("Path").startsWith("/api/share/")) {
			long id = 2000 + ids.incrementAndGet();
			mine.add(id);
			return "<response><status>0</status><objectId>" + id + "</objectId></response>";
		}
		long since = Long.parseLong(p.containsKey("sinceId") ? p.get("sinceId") : "0");
		long newest = mine.stream().mapToLong(Long::longValue).max().orElse(since);
		return "<response><count>" + mine.stream().filter(id -> id > since).count() + "</count><sinceId>" + newest + "</sinceId></response>";
	}

	/**
	 * ExceptionReport's strategy: the dot, exception and service reports go to this stand-in's
	 * /log/report_event on any network, with the app key's enabled events on. Its policyContent is
	 * the strategy XML gzipped, Base64'd and URL-encoded, as the SDK decodes it.
	 */
	static String strategy(Map<String, String> p) throws Exception {
		Set<String> on = events.get(String.valueOf(p.get("appKey")));
		if (on == null) {
			return "<response><resultCode>2</resultCode></response>";
		}
		String to = "http://" + p.get("Host") + "/log/report_event";
		StringBuilder tags = new StringBuilder();
		for (String code : on) {
			tags.append("<dotExcTag><eventCode>").append(code).append("</eventCode><eventStatus>1</eventStatus></dotExcTag>");
		}
		String xml = "<response><resultCode>0</resultCode><policySeq>" + (Long.parseLong(p.get("policySeq")) + 1)
				+ "</policySeq><dotStatus>1</dotStatus><excStatus>1</excStatus><serStatus>1</serStatus><netType>1</netType>"
				+ "<dotAddress>" + to + "</dotAddress><excAddress>" + to + "</excAddress><serAddress>" + to + "</serAddress>"
				+ "<dotExcTagList>" + tags + "</dotExcTagList></response>";
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
			gz.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		String content = URLEncoder.encode(Base64.getEncoder().encodeToString(zipped.toByteArray()), "UTF-8");
		return "<response><resultCode>0</resultCode><policyContent>" + content + "</policyContent></response>";
	}

	/** The clock reply: AES/CBC/PKCS5, key MD5(deviceId + salt), the SDK's fixed IV, lower-case hex. */
	static String clockSeal(String deviceId, String json) throws Exception {
		byte[] key = MessageDigest.getInstance("MD5").digest((deviceId + "KEY_SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec("eefd3f6980a10330".getBytes(StandardCharsets.UTF_8)));
		StringBuilder hex = new StringBuilder();
		for (byte b : c.doFinal(json.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** A JSON string literal. */
	static String jsonString(String s) {
		if (s == null) {
			return "null";
		}
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}
}
