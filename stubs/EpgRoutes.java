/*
 * Stand-in for the EPG portal, the FMS portal and the SNS (cloud blog) portal, routes of HttpStub.
 * It is not the real portals: each "/cgi-bin/<portal>_index.fcgi?action=..." answers in the XML the
 * project's parsers read, from what the request asks and what earlier requests stored:
 * - service lists (EPG, smart TV, dynamic channel, FMS, SNS) name the actions this stand-in answers;
 *   the EPG home menus are the apps of its catalogue; the hicloud launcher's HOWDINI_* actions,
 *   which come to the EPG path, are HicloudRoutes' to answer;
 * - SNS: blogs saved are listed, counted, collected and deleted; uploads (POST /upload, the uploader
 *   address GetUploaderIp gives) and saved file meta data are listed; profile pictures are the
 *   user's files saved for that use; third-party blog servers are bound through an OAuth step
 *   (GET/POST /sns/oauth, accepting only the accounts registered with blogServer), each with
 *   an icon file FileRoutes serves;
 * - a session the stand-in was told has ended (endSession), or none, gets error_code 1.
 * Catalogue apps and blog servers are set by app(..) and blogServer(..), or at start from the
 * settings stub.epg.apps ("pkg:appId:name,...") and stub.sns.blogservers ("id:name:user:password,...").
 */
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class EpgRoutes {

	static class Blog {
		long id;
		String owner, type, content, contentUrl, picUrl, videoType, videoExt, appName;
		long time = System.currentTimeMillis();
	}

	static class CloudFile {
		long id;
		String owner, name, path, shareType, usedType;
		long time = System.currentTimeMillis();
	}

	static class BlogServer {
		int id;
		String name, user, password;
	}

	private static long seq = 0;
	private static final Set<String> endedSessions = new HashSet<String>();
	private static final List<Blog> blogs = new ArrayList<Blog>();
	private static final Map<String, Set<Long>> collected = new HashMap<String, Set<Long>>();
	private static final Map<String, Long> latestSeen = new HashMap<String, Long>();
	private static final List<CloudFile> files = new ArrayList<CloudFile>();
	private static final Map<Long, byte[]> uploads = new HashMap<Long, byte[]>();
	private static final Map<String, String[]> profiles = new HashMap<String, String[]>();
	private static final Map<Integer, BlogServer> blogServers = new LinkedHashMap<Integer, BlogServer>();
	private static final Map<String, Set<Integer>> binds = new HashMap<String, Set<Integer>>();
	private static final Map<String, String[]> verifiers = new HashMap<String, String[]>();
	private static final Map<String, String[]> apps = new LinkedHashMap<String, String[]>();
	private static final List<Map<String, String>> foods = new ArrayList<Map<String, String>>();
	private static final List<Map<String, String>> channels = new ArrayList<Map<String, String>>();

	static {
		reset();
	}

	static void register(HttpServer s) {
		s.createContext("/cgi-bin/epg_index.fcgi", EpgRoutes::epg);
		s.createContext("/cgi-bin/fmsportal_index.fcgi", EpgRoutes::fms);
		s.createContext("/cgi-bin/snsportal_index.fcgi", EpgRoutes::sns);
		s.createContext("/upload", EpgRoutes::upload);
		s.createContext("/sns/files/", EpgRoutes::file);
		s.createContext("/sns/oauth", EpgRoutes::oauth);
	}

	/** Forgets everything stored and takes apps and blog servers from the settings again. */
	public static synchronized void reset() {
		seq = 0;
		for (java.util.Collection<?> c : java.util.Arrays.asList(endedSessions, blogs, files, foods, channels)) {
			c.clear();
		}
		for (Map<?, ?> m : java.util.Arrays.asList(collected, latestSeen, uploads, profiles, blogServers, binds, verifiers, apps)) {
			m.clear();
		}
		for (String a : System.getProperty("stub.epg.apps", "").split(",")) {
			String[] f = a.split(":");
			if (f.length == 3) {
				app(f[0], f[1], f[2]);
			}
		}
		for (String b : System.getProperty("stub.sns.blogservers", "").split(",")) {
			String[] f = b.split(":");
			if (f.length == 4) {
				blogServer(Integer.parseInt(f[0]), f[1], f[2], f[3]);
			}
		}
	}

	/** Puts an app into the EPG catalogue. */
	public static synchronized void app(String packageName, String appId, String name) {
		apps.put(packageName, new String[] { appId, name });
	}

	/**
	 * Offers a third-party blog server whose OAuth step accepts this one account. Its icon, a small
	 * PNG of one colour made from the id, goes to FileRoutes' folder as blog-<id>.png.
	 */
	public static synchronized void blogServer(int id, String name, String user, String password) {
		BlogServer b = new BlogServer();
		b.id = id;
		b.name = name;
		b.user = user;
		b.password = password;
		blogServers.put(id, b);
		BufferedImage icon = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[24 * 24];
		java.util.Arrays.fill(pixels, Color.HSBtoRGB(id * 0.15f, 0.7f, 0.9f));
		icon.setRGB(0, 0, 24, 24, pixels, 0, 24);
		try {
			FileRoutes.root().mkdirs();
			ImageIO.write(icon, "png", new File(FileRoutes.root(), "blog-" + id + ".png"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** From now on, requests with this session id get error_code 1 (session expired). */
	public static synchronized void endSession(String sessionId) {
		endedSessions.add(sessionId);
	}

	// ---------------------------------------------------------------- EPG portal

	private static void epg(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String action = p.get("action");
		if (action != null && action.startsWith("HOWDINI_")) {
			// the hicloud launcher's actions, on its default prefix (this path)
			HicloudRoutes.LAUNCHER.handle(ex);
			return;
		}
		StringBuilder sb = new StringBuilder();
		synchronized (EpgRoutes.class) {
			if ("CS_GetServiceList".equals(action)) {
				sb.append("<Functions>");
				for (String key : new String[] { "GetAppInfoByPackageName", "GetAppList" }) {
					sb.append(el(key, "CS_" + key));
				}
				sb.append("</Functions><GetVodListType>").append(el("VodNewArrivalList", "1"))
						.append("</GetVodListType><Menus>");
				int order = 1;
				for (Map.Entry<String, String[]> a : apps.entrySet()) {
					sb.append("<Menu>").append(el("MenuName", a.getValue()[1]))
							.append(el("DisplayOrder", String.valueOf(order++))).append(el("MenuID", a.getValue()[0]))
							.append(el("MenuPackageName", a.getKey())).append(el("MenuAppName", "1")).append("</Menu>");
				}
				sb.append("</Menus><Others>")
						.append(el("SubscriberStatus", expired(p) ? "5" : "2")).append("</Others>");
			} else if ("AppStoreGetServiceList".equals(action)) {
				sb.append("<FunctionUrl>").append(el("GetAppPackageInfo", "CS_GetAppPackageInfo")).append("</FunctionUrl>");
			} else if ("DChannel_GetServiceList".equals(action)) {
				sb.append("<Functions>");
				for (String key : new String[] { "ReportChannelInfo", "GetAllChannelList" }) {
					sb.append(el(key, "DChannel_" + key));
				}
				sb.append("</Functions>");
			} else if ("CS_GetAppPackageInfo".equals(action) || "CS_GetAppInfoByPackageName".equals(action)) {
				String pkgs = p.containsKey("appPkList") ? p.get("appPkList") : p.get("PackageName");
				sb.append("<AppPackageInfos>");
				for (String pkg : String.valueOf(pkgs).split(",")) {
					if (apps.containsKey(pkg)) {
						sb.append("<AppPackageInfo>").append(el("appId", apps.get(pkg)[0]))
								.append(el("appPackageName", pkg)).append("</AppPackageInfo>");
					}
				}
				sb.append("</AppPackageInfos>");
			} else if ("CS_GetAppList".equals(action) || "GetMixedCatContentList".equals(action)) {
				sb.append(el("AppCount", String.valueOf(apps.size())));
				for (Map.Entry<String, String[]> a : apps.entrySet()) {
					sb.append("<AppInfo>").append(el("AppId", a.getValue()[0])).append(el("AppName", a.getValue()[1]))
							.append(el("AppPackageName", a.getKey())).append("</AppInfo>");
				}
			} else if ("DChannel_ReportChannelInfo".equals(action)) {
				channels.add(fields(p));
				sb.append(el("OperationStatus", "0"));
			} else if ("DChannel_GetAllChannelList".equals(action)) {
				sb.append(list("ChannelCount", "ChannelInfo", channels));
			} else {
				sb.append(el("error_code", "2")).append(el("error_name", "unknown action " + action));
			}
		}
		reply(ex, sb);
	}

	// ---------------------------------------------------------------- FMS portal

	private static void fms(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String action = p.get("action");
		StringBuilder sb = new StringBuilder();
		synchronized (EpgRoutes.class) {
			if ("Fms_ServiceList".equals(action)) {
				sb.append("<functions>");
				for (String key : new String[] { "FoodInfoUpload", "GetFoodInfo" }) {
					sb.append(el(key, "Fms_" + key));
				}
				sb.append("</functions>");
			} else if ("Fms_FoodInfoUpload".equals(action)) {
				foods.add(fields(p));
				sb.append(el("code", "0")).append(el("desc", "saved"));
			} else if ("Fms_GetFoodInfo".equals(action)) {
				sb.append(el("code", "0")).append(list("FoodCount", "FoodInfo", foods));
			} else {
				sb.append(el("code", "2")).append(el("desc", "unknown action " + action));
			}
		}
		reply(ex, sb);
	}

	// ---------------------------------------------------------------- SNS portal

	private static final String[] SNS_ACTIONS = { "GetUploaderIp", "SaveFile", "DelFile",
			"GetFileList", "GetThirdBlogServerConf", "GetSystemBlogComments", "GetThirdBlogServerAhthUrl",
			"ThirdBlogServerAuthVerifier", "QueryBindingInfo", "UnbindToThirdBlogServer", "GetUserProfilePicList",
			"SaveUserProfilePicConf", "GetCloudStorageSignatureInfo", "GetNewArrivalBlogCount", "DelBlog",
			"GetBlogCollectionList", "GetBlogList", "BlogUncollect", "SaveBlog", "BlogCollect" };

	private static void sns(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String action = p.get("action");
		String user = p.get("loginname");
		StringBuilder sb = new StringBuilder();
		synchronized (EpgRoutes.class) {
			if ("CS_GetServiceList".equals(action)) {
				sb.append("<Functions>");
				for (String key : SNS_ACTIONS) {
					sb.append(el(key, "CS_" + key));
				}
				sb.append(el("GetUserProfilePicConf", "CS_GetUserProfilePictureConf")).append("</Functions>");
			} else if (expired(p)) {
				sb.append(el("error_code", "1")).append(el("error_name", "session expired"));
			} else if ("CS_GetUploaderIp".equals(action)) {
				sb.append(el("UploaderIP", "127.0.0.1"))
						.append(el("UploaderPort", String.valueOf(ex.getLocalAddress().getPort())));
			} else if ("CS_SaveFile".equals(action)) {
				CloudFile f = new CloudFile();
				String id = p.get("ObjectId");
				f.id = id != null && uploads.containsKey(Long.valueOf(id)) ? Long.parseLong(id) : ++seq;
				f.owner = user;
				f.name = p.get("FileName");
				f.path = p.get("FilePath");
				f.shareType = p.get("ShareType");
				f.usedType = p.get("CloudStorageUsedType");
				files.add(f);
				sb.append(el("OperationStatus", "0")).append(el("ObjectId", String.valueOf(f.id)));
			} else if ("CS_DelFile".equals(action)) {
				CloudFile f = ownFile(user, p.get("ObjectId"));
				files.remove(f);
				sb.append(el("OperationStatus", f != null ? "0" : "2"));
			} else if ("CS_GetFileList".equals(action)) {
				fileList(sb, user, p);
			} else if ("CS_GetCloudStorageSignatureInfo".equals(action)) {
				long expires = System.currentTimeMillis() / 1000 + num(p.get("SignaturePeriod"), 0);
				String url = p.get("MediaUrl");
				sb.append(el("MediaSignatureInfo", url + (url != null && url.contains("?") ? "&" : "?") + "expires="
						+ expires + "&signature=" + sign(url + expires + p.get("session_id"))));
			} else if ("CS_GetUserProfilePicList".equals(action)) {
				profileList(sb, user);
			} else if ("CS_SaveUserProfilePicConf".equals(action)) {
				CloudFile f = ownFile(user, p.get("UserProfileID"));
				boolean ok = f != null && "1".equals(f.usedType);
				if (ok) {
					profiles.put(user, new String[] { String.valueOf(f.id), p.get("UserNickName"), f.path });
				}
				sb.append(el("OperationStatus", ok ? "0" : "2"));
			} else if ("CS_GetUserProfilePictureConf".equals(action)) {
				String[] pr = profiles.get(user);
				if (pr != null) {
					sb.append(el("UserProfileID", pr[0])).append(el("UserNickName", pr[1])).append(el("PictureURL", pr[2]));
				}
			} else if ("CS_SaveBlog".equals(action)) {
				Blog b = new Blog();
				b.id = ++seq;
				b.owner = user;
				b.type = p.get("ShareType");
				b.content = p.get("BlogContent");
				b.contentUrl = p.get("ContentURL");
				b.picUrl = p.get("BlogPicUrl") != null ? p.get("BlogPicUrl") : p.get("FilePath");
				b.videoType = p.get("ThirdPartyVideoType");
				b.videoExt = p.get("ThirdVideoExtValue");
				b.appName = p.get("ApplicationName");
				blogs.add(b);
				sb.append(el("OperationStatus", "0")).append(el("ObjectId", String.valueOf(b.id)));
			} else if ("CS_GetBlogList".equals(action) || "CS_GetBlogCollectionList".equals(action)) {
				blogList(sb, user, p, "CS_GetBlogCollectionList".equals(action));
			} else if ("CS_BlogCollect".equals(action) || "CS_BlogUncollect".equals(action)) {
				Blog b = blog(p.get("ObjectId"));
				if (b != null) {
					Set<Long> c = collected.computeIfAbsent(user, k -> new HashSet<Long>());
					if ("CS_BlogCollect".equals(action)) {
						c.add(b.id);
					} else {
						c.remove(b.id);
					}
				}
				sb.append(el("OperationStatus", b != null ? "0" : "2"));
			} else if ("CS_DelBlog".equals(action)) {
				Blog b = blog(p.get("ObjectId"));
				boolean own = b != null && b.owner != null && b.owner.equals(user);
				if (own) {
					blogs.remove(b);
				}
				sb.append(el("OperationStatus", own ? "0" : "2"));
			} else if ("CS_GetNewArrivalBlogCount".equals(action)) {
				// BlogSeparate 1: only the blogs saved since this user last asked so
				long since = "1".equals(p.get("BlogSeparate")) && latestSeen.containsKey(user) ? latestSeen.get(user) : 0;
				int n = 0;
				for (Blog b : blogs) {
					n += ofType(b, p.get("BlogType")) && b.id > since ? 1 : 0;
				}
				latestSeen.put(user, seq);
				sb.append(el("BlogCount", String.valueOf(n))).append(el("BlogSeparate", p.get("BlogSeparate")));
			} else if ("CS_GetSystemBlogComments".equals(action)) {
				comments(sb, p.get("BlogType"));
			} else if ("CS_GetThirdBlogServerConf".equals(action)) {
				sb.append(el("ThirdBlogServerCount", String.valueOf(blogServers.size())));
				int order = 1;
				for (BlogServer b : blogServers.values()) {
					sb.append("<ThirdBlogServerConfInfo>").append(el("ThirdBlogServerId", String.valueOf(b.id)))
							.append(el("ThirdBlogServerName", b.name))
							.append(el("ThirdBlogServerPic", "http://127.0.0.1:" + ex.getLocalAddress().getPort()
									+ "/files/blog-" + b.id + ".png"))
							.append(el("ThirdBlogServerDispOrder", String.valueOf(order++)))
							.append("</ThirdBlogServerConfInfo>");
				}
			} else if ("CS_QueryBindingInfo".equals(action)) {
				Set<Integer> bound = binds.getOrDefault(user, new HashSet<Integer>());
				for (String id : String.valueOf(p.get("ThirdBlogServerIdList")).split("\\*")) {
					if (blogServers.containsKey((int) num(id, -1))) {
						sb.append("<BindingInfo>").append(el("ThirdBlogServerId", id))
								.append(el("BindingFlag", bound.contains(Integer.valueOf(id)) ? "1" : "0"))
								.append("</BindingInfo>");
					}
				}
			} else if ("CS_GetThirdBlogServerAhthUrl".equals(action)) {
				String id = p.get("ThirdBlogServerId");
				boolean known = blogServers.containsKey((int) num(id, -1));
				String uri = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/sns/oauth?server=" + id
						+ "&loginname=" + enc(user) + "&callback=" + enc(p.get("AndroidPath"));
				sb.append(el("BingdingAuthUrl", known ? "{\"status\":\"0\",\"uri\":\"" + uri + "\"}" : "{\"status\":\"2\"}"));
			} else if ("CS_ThirdBlogServerAuthVerifier".equals(action)) {
				// ThirdBlogServerId carries "<id>&<the callback's query>"
				String[] idAndQuery = String.valueOf(p.get("ThirdBlogServerId")).split("&", 2);
				Map<String, String> q = new HashMap<String, String>();
				parse(idAndQuery.length > 1 ? idAndQuery[1] : "", q);
				String[] v = verifiers.remove(String.valueOf(q.get("oauth_verifier")));
				boolean ok = v != null && v[0].equals(idAndQuery[0]) && v[1].equals(q.get("oauth_token"))
						&& v[2].equals(user);
				if (ok) {
					binds.computeIfAbsent(user, k -> new HashSet<Integer>()).add(Integer.valueOf(idAndQuery[0]));
				}
				sb.append(el("OperationStatus", ok ? "0" : "2"));
			} else if ("CS_UnbindToThirdBlogServer".equals(action)) {
				Set<Integer> bound = binds.getOrDefault(user, new HashSet<Integer>());
				sb.append(el("OperationStatus", bound.remove((int) num(p.get("ThirdBlogServerId"), -1)) ? "0" : "2"));
			} else {
				sb.append(el("error_code", "2")).append(el("error_name", "unknown action " + action));
			}
		}
		reply(ex, sb);
	}

	private static void fileList(StringBuilder sb, String user, Map<String, String> p) {
		List<CloudFile> mine = new ArrayList<CloudFile>();
		for (CloudFile f : files) {
			if (f.owner != null && f.owner.equals(user)
					&& ("0".equals(p.get("FileType")) || String.valueOf(f.shareType).equals(p.get("FileType")))) {
				mine.add(0, f);
			}
		}
		sb.append(el("FileCount", String.valueOf(mine.size()))).append(el("MaxSeqId", String.valueOf(seq)));
		if (num(p.get("TotalNum"), 0) == 0) {
			return;
		}
		sb.append("<FileInfos>");
		for (CloudFile f : page(mine, p)) {
			sb.append("<FileInfo>").append(el("ObjectId", String.valueOf(f.id))).append(el("FileName", f.name))
					.append(el("FileType", f.shareType)).append(el("FileUploaderTime", String.valueOf(f.time)))
					.append(el("FilePicUrl", f.path)).append(el("ShareFlag", "0")).append("<MediaInfos><MediaInfo>")
					.append(el("MediaUrl", f.path)).append(el("MediaType", "1")).append("</MediaInfo></MediaInfos></FileInfo>");
		}
		sb.append("</FileInfos>");
	}

	private static void blogList(StringBuilder sb, String user, Map<String, String> p, boolean collection) {
		Set<Long> c = collected.getOrDefault(user, new HashSet<Long>());
		List<Blog> found = new ArrayList<Blog>();
		for (Blog b : blogs) {
			boolean own = b.owner != null && b.owner.equals(user);
			if (ofType(b, p.get("BlogType")) && (collection ? c.contains(b.id) : num(p.get("BlogRange"), 0) == 0 || own)) {
				found.add(0, b);
			}
		}
		sb.append(el("BlogCount", String.valueOf(found.size()))).append(el("MaxSeqId", String.valueOf(seq)));
		if (num(p.get("TotalNum"), 0) == 0 && !collection) {
			return;
		}
		sb.append("<BlogInfos>");
		for (Blog b : page(found, p)) {
			sb.append("<BlogInfo>").append(el("ObjectId", String.valueOf(b.id))).append(el("BlogContent", b.content))
					.append(el("BlogType", b.type)).append(el("BlogCreatTime", String.valueOf(b.time)))
					.append(el("BlogCreater", b.owner)).append(el("BlogContentUrl", b.contentUrl))
					.append(el("BlogPicUrl", b.picUrl)).append(el("OwnFlag", b.owner != null && b.owner.equals(user) ? "1" : "0"))
					.append(el("CollectionFlag", c.contains(b.id) ? "1" : "0"));
			if (b.videoType != null) {
				sb.append("<VideoBlogInfo>").append(el("ThirdPartyVideoType", b.videoType))
						.append(el("ThirdVideoExtvalue", b.videoExt)).append("</VideoBlogInfo>");
			}
			if (b.appName != null) {
				sb.append("<AppBlogInfo>").append(el("ApplicationFlag", b.contentUrl != null ? "1" : "0"))
						.append(el("ApplicationName", b.appName)).append("</AppBlogInfo>");
			}
			sb.append("</BlogInfo>");
		}
		sb.append("</BlogInfos>");
	}

	private static void profileList(StringBuilder sb, String user) {
		List<CloudFile> pics = new ArrayList<CloudFile>();
		for (CloudFile f : files) {
			if (f.owner != null && f.owner.equals(user) && "1".equals(f.usedType)) {
				pics.add(f);
			}
		}
		String[] chosen = profiles.get(user);
		sb.append(el("UserProfilePictureCount", String.valueOf(pics.size()))).append("<UserProfilePictures>");
		for (int i = 0; i < pics.size(); i++) {
			CloudFile f = pics.get(i);
			sb.append("<UserProfilePicture>").append(el("UserProfileID", String.valueOf(f.id)))
					.append(el("UserProfileSeq", String.valueOf(i + 1))).append(el("PictureURL", f.path))
					.append(el("PictureSeq", "1")).append(el("ProfileName", f.name))
					.append(el("DefaultFlag", chosen != null && chosen[0].equals(String.valueOf(f.id)) ? "1" : "0"))
					.append("<PicInfos><PicInfo>").append(el("PictureSeq", "1")).append(el("PictureURL", f.path))
					.append("</PicInfo></PicInfos></UserProfilePicture>");
		}
		sb.append("</UserProfilePictures>");
	}

	/** The comments offered for a blog type are the texts earlier blogs of that kind were shared with. */
	private static void comments(StringBuilder sb, String commentType) {
		// comment types of the share screen: 1 picture, 2 video, 3 web page, 4 application
		String kinds = "1".equals(commentType) ? "1,2" : "2".equals(commentType) ? "6" : "3".equals(commentType) ? "7" : "3,4";
		List<String> texts = new ArrayList<String>();
		for (int i = blogs.size() - 1; i >= 0; i--) {
			Blog b = blogs.get(i);
			if (("," + kinds + ",").contains("," + b.type + ",") && b.content != null && !b.content.isEmpty()
					&& !texts.contains(b.content)) {
				texts.add(b.content);
			}
		}
		sb.append(el("BlogCommentsCount", String.valueOf(texts.size())));
		for (int i = 0; i < texts.size(); i++) {
			sb.append("<BlogComment>").append(el("CommentContent", texts.get(i)))
					.append(el("CommentOrder", String.valueOf(i + 1))).append(el("CommentType", commentType))
					.append("</BlogComment>");
		}
	}

	// ---------------------------------------------------------------- uploader, files, OAuth page

	private static void upload(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		byte[] body = readAll(ex);
		// the hicloud SDK's SNS upload (UploadTask) comes with no session and its picture as form
		// part "img", named by the part's filename; the app's comes in a session as "uploaderFile"
		String part = new String(body, 0, Math.min(body.length, 1024), "ISO-8859-1");
		boolean sdk = p.get("session_id") == null && part.contains("name=\"img\"; filename=\"");
		if (sdk) {
			p.put("FileName", part.replaceFirst("(?s).*?name=\"img\"; filename=\"([^\"]*)\".*", "$1"));
		}
		StringBuilder sb = new StringBuilder();
		synchronized (EpgRoutes.class) {
			if (!sdk && expired(p)) {
				sb.append(el("error_code", "1")).append(el("error_name", "session expired"));
			} else {
				byte[] data = multipartFile(body, ex.getRequestHeaders().getFirst("Content-Type"));
				long id = ++seq;
				uploads.put(id, data);
				sb.append(el("ObjectId", String.valueOf(id))).append(el("FilePath", "http://127.0.0.1:"
						+ ex.getLocalAddress().getPort() + "/sns/files/" + id + "/" + enc(p.get("FileName"))));
			}
		}
		reply(ex, sb);
	}

	private static void file(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		byte[] data;
		synchronized (EpgRoutes.class) {
			data = parts.length > 3 ? uploads.get(num(parts[3], -1)) : null;
		}
		HttpStub.send(ex, data != null ? 200 : 404, "application/octet-stream", data != null ? data : new byte[0]);
	}

	/** The third-party blog's sign-in page: GET shows the form, POST signs in and goes back to the app. */
	private static void oauth(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		if ("GET".equals(ex.getRequestMethod())) {
			String page = "<html><body><form method=\"post\" action=\"/sns/oauth?" + ex.getRequestURI().getRawQuery()
					+ "\">user <input name=\"user\"> password <input name=\"password\" type=\"password\">"
					+ " <input type=\"submit\"></form></body></html>";
			HttpStub.send(ex, 200, "text/html; charset=UTF-8", page.getBytes("UTF-8"));
			return;
		}
		String location = null;
		synchronized (EpgRoutes.class) {
			BlogServer b = blogServers.get((int) num(p.get("server"), -1));
			if (b != null && b.user.equals(p.get("user")) && b.password.equals(p.get("password"))) {
				String token = sign("token" + (++seq));
				String verifier = sign("verifier" + seq).substring(0, 8);
				verifiers.put(verifier, new String[] { String.valueOf(b.id), token, p.get("loginname") });
				location = p.get("callback") + "?oauth_token=" + token + "&oauth_verifier=" + verifier;
			}
		}
		if (location == null) {
			HttpStub.send(ex, 403, "text/plain", "wrong user or password".getBytes("UTF-8"));
			return;
		}
		ex.getResponseHeaders().set("Location", location);
		HttpStub.send(ex, 302, "text/plain", new byte[0]);
	}

	// ---------------------------------------------------------------- helpers

	private static boolean expired(Map<String, String> p) {
		String s = p.get("session_id");
		return s == null || s.isEmpty() || "null".equals(s) || endedSessions.contains(s);
	}

	private static boolean ofType(Blog b, String type) {
		return type == null || "0".equals(type) || type.equals(b.type);
	}

	private static Blog blog(String id) {
		for (Blog b : blogs) {
			if (String.valueOf(b.id).equals(id)) {
				return b;
			}
		}
		return null;
	}

	private static CloudFile ownFile(String user, String id) {
		for (CloudFile f : files) {
			if (String.valueOf(f.id).equals(id) && f.owner != null && f.owner.equals(user)) {
				return f;
			}
		}
		return null;
	}

	/** CurrentPage counts from 1; CountPerPage 0 or missing gives all. */
	private static <T> List<T> page(List<T> all, Map<String, String> p) {
		int per = (int) num(p.get("CountPerPage"), 0);
		if (per <= 0) {
			return all;
		}
		int from = (int) Math.max(0, (num(p.get("CurrentPage"), 1) - 1) * per);
		return all.subList(Math.min(from, all.size()), Math.min(from + per, all.size()));
	}

	private static String list(String countTag, String itemTag, List<Map<String, String>> items) {
		StringBuilder sb = new StringBuilder(el(countTag, String.valueOf(items.size())));
		for (Map<String, String> item : items) {
			sb.append("<").append(itemTag).append(">");
			for (Map.Entry<String, String> e : item.entrySet()) {
				sb.append(el(e.getKey(), e.getValue()));
			}
			sb.append("</").append(itemTag).append(">");
		}
		return sb.toString();
	}

	/** The request's own fields, without the action and the default parameters every request carries. */
	private static Map<String, String> fields(Map<String, String> p) {
		Map<String, String> m = new LinkedHashMap<String, String>(p);
		for (String k : new String[] { "action", "subscriber_id", "language_id", "featurecode", "os_version", "os_type",
				"tv_mode", "por_ver", "dev_id", "tm_zone", "loginname", "session_id" }) {
			m.remove(k);
		}
		return m;
	}

	private static long num(String s, long dflt) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	private static String el(String tag, String text) {
		if (text == null) {
			return "<" + tag + "/>";
		}
		String t = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		return "<" + tag + ">" + t + "</" + tag + ">";
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String sign(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void reply(HttpExchange ex, StringBuilder inner) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + inner + "</root>";
		HttpStub.send(ex, 200, "text/xml; charset=UTF-8", xml.getBytes("UTF-8"));
	}

	/** Query and form fields. The clients do not encode their query values, so a stray % stays as it is. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(HttpStub.body(ex), p);
		}
		return p;
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			into.put(dec(k), i < 0 ? null : dec(pair.substring(i + 1)));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static byte[] readAll(HttpExchange ex) throws IOException {
		return ex.getRequestBody().readAllBytes();
	}

	/** The content of the first file part of a multipart/form-data body. */
	private static byte[] multipartFile(byte[] body, String contentType) throws UnsupportedEncodingException {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return body;
		}
		byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes("ISO-8859-1");
		int start = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), indexOf(body, boundary, 0));
		if (start < 0) {
			return new byte[0];
		}
		start += 4;
		int end = indexOf(body, ("\r\n" + new String(boundary, "ISO-8859-1")).getBytes("ISO-8859-1"), start);
		return java.util.Arrays.copyOfRange(body, start, end < 0 ? body.length : end);
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		if (from < 0) {
			return -1;
		}
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
