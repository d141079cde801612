/*
 * Stand-in routes of HttpStub for the hicloud SDK's cloud (the plain one; account, billing and
 * device routes are in HicloudAccountRoutes). It is no real cloud: it holds a small catalogue
 * (areas with their weather, channels with a daily programme schedule, videos, launcher
 * categories) and answers each route from what the request asks, in the format the SDK reads:
 * XML <response> for basp and launcher, JSON for the others, compressed where the request says
 * compressflag=1, sealed the way the SDK's decrypting calls open replies (seal). A signed query
 * (sign=...) is checked the way BaseService.getSignUrl signs. The SDK reaches it when its
 * HiSDKInfo's domain is this server's 127.0.0.1:port.
 * Other route classes may use the helpers here: route, params, seal, compress, ok, error, tag.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HicloudRoutes {

	/** Answers one request from its parameters (query and form; "Host" and "Path" too). */
	public interface Reply {
		String answer(Map<String, String> p) throws Exception;
	}

	/** The stand-in's RSA private key (PKCS#8); ContentDecryptor holds its public half. */
	private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBAKk9CCV2zko5AghWIxn9R3va35R5BvfQIqCbgmpIZtVKSm3n5BoAK1bS+iKiwf6l44Vz3/QjRHPPk3PZDGDwK/5VVDQuIw6fexNZgBWOGMuqLJ5fxh0OQKLdZGxFSEJtxBGCjyqqTGyyNqk+Q5zE/L1KCCyFe6EntUoVlMEnszunAgMBAAECgYAno4ni7H7I161oMnSqQ66Yjd1MM0S0imVx5LqZFjgvwOTJ9URx6pQ8E9JOhnyVnlk6CrfrwM7pqTbKLY4+rkI/QCRmVFrX2SojNQ6f7/pIfqfqUMJ2HeAg64gAcIlbbUOH69uWw4ZUBSemJ+0SqNNLBVxxi/UxNUL936muCwLEEQJBANzKT9Jz6ZO+6WIqBVhhDRMZsDMTXqCK45XmGTsEmC26wr2Z2eOT64ou+IDCc4lqJbkQqC4YKnTFcH0lSR5J+00CQQDEOiHaLihH+Xbc6/pJF+YzRNA15ClTbA14HBggSDOyKU8L4ReNw/PwkOyvtVoZfAvuXrPMhOY7Djet21gSNBDDAkEA2GMXVCTyGTEUPnb8gh+r1rpoa8ZiCWnVnwXCWIsqMjdFwNjWKSrBv85FEryAy35StkvS6Eoa4hLXKm+ud5b+SQJBAK+LJd+urUB+TrSistyS8dBpvi6H9+R2ZLJPx9GRZhX7WIjTDKQ5adCLhgJGpdzomS/dLtJHDkREmtEAyhA23csCQQCmoI1e0KMCChIxNzeOL26sELtr+6bu7NKgBeQFKdOB91m6jpCgIRRtYLYa0ttUX2CkpH9G0Xe585HITDkO/A+t";

	// areaId, areaCode, initial, name, level, parentId, hot
	static final String[][] AREAS = {
			{"1", "CN", "Z", "Zhongguo", "1", "0", "0"},
			{"11", "BJ", "B", "Beijing", "2", "1", "1"},
			{"31", "SH", "S", "Shanghai", "2", "1", "1"},
			{"37", "SD", "S", "Shandong", "2", "1", "0"},
			{"3702", "QD", "Q", "Qingdao", "3", "37", "1"},
			{"3701", "JN", "J", "Jinan", "3", "37", "0"}};
	// areaId -> temperature, humidity, weatherCode, weatherName, windForce, windDirectionCode, windDirectionName, aqi, pm25
	static final Map<String, String[]> WEATHER = new HashMap<>();
	static {
		WEATHER.put("11", new String[] {"3", "20", "00", "Sunny", "3", "N", "North", "80", "55"});
		WEATHER.put("31", new String[] {"9", "65", "07", "Light rain", "2", "E", "East", "40", "22"});
		WEATHER.put("3702", new String[] {"6", "55", "01", "Cloudy", "4", "NE", "Northeast", "35", "18"});
	}
	// channelId, name, programmes (each 2 hours from 00:00 local time, round the day)
	static final String[][] CHANNELS = {
			{"101", "News", "Morning News|Weather|Talk|Documentary|Sport|Evening News"},
			{"102", "Movies", "Classic Film|Comedy|Drama|Family Film|Thriller|Late Film"},
			{"103", "Kids", "Cartoons|Learning|Animals|Cartoons|Stories|Goodnight"}};
	// videoId, name, category
	static final String[][] VIDEOS = {
			{"9001", "River Journey", "documentary"}, {"9002", "Sea Journey", "documentary"},
			{"9003", "City Lights", "film"}, {"9004", "Space Garden", "kids"}};

	static void register(HttpServer s) {
		// basp: domains, areas, weather (XML, sealed)
		route(s, "/pds/getAppServiceList", true, p -> {
			StringBuilder list = new StringBuilder();
			for (String type : new String[] {"api", "livetv", "vod", "search"}) {
				list.append("<addressInfo>").append(tag("addressType", type)).append("<addressList>")
						.append(tag("address", b64(p.get("Host")))).append("</addressList></addressInfo>");
			}
			return ok("<appServiceList>" + list + "</appServiceList>");
		});
		route(s, "/pds/getAppServiceDomain", true, p -> ok(tag("domain", b64(p.get("Host")))));
		route(s, "/pds/getOrderedAreaListByLevel", true, p -> areas(a -> a[4].equals(p.get("areaLevel"))));
		route(s, "/pds/getOrderedAreaListByParentId", true, p -> areas(a -> a[5].equals(p.get("parentId"))));
		route(s, "/pds/getHotAreaList", true, p -> areas(a -> a[6].equals("1")));
		route(s, "/pds/getAreaWeatherInfo", true, p -> {
			String[] w = WEATHER.get(p.get("areaId"));
			if (w == null) {
				return error("AREA_UNKNOWN", "no weather for area " + p.get("areaId"));
			}
			return ok(tag("publishTime", today()) + tag("temperature", w[0]) + tag("humidity", w[1])
					+ tag("weatherCode", w[2]) + tag("weatherName", w[3]) + tag("windForce", w[4])
					+ tag("windDirectionCode", w[5]) + tag("windDirectionName", w[6])
					+ tag("aqiPublishTime", today()) + tag("aqi", w[7]) + tag("pm25", w[8]));
		});
		route(s, "/pds/getAreaWeatherForecastInfo", true, p -> {
			String[] w = WEATHER.get(p.get("areaId"));
			if (w == null) {
				return error("AREA_UNKNOWN", "no forecast for area " + p.get("areaId"));
			}
			StringBuilder days = new StringBuilder();
			for (int d = 0; d < 3; d++) {
				days.append("<weatherForecastInfo>")
						.append(tag("dayTemperature", "" + (Integer.parseInt(w[0]) + d)))
						.append(tag("dayWeatherCode", w[2])).append(tag("dayWeatherName", w[3]))
						.append(tag("dayWindForce", w[4])).append(tag("dayWindDirectionCode", w[5]))
						.append(tag("dayWindDirectionName", w[6]))
						.append(tag("nightTemperature", "" + (Integer.parseInt(w[0]) + d - 6)))
						.append(tag("nightWeatherCode", w[2])).append(tag("nightWeatherName", w[3]))
						.append(tag("nightWindForce", w[4])).append(tag("nightWindDirectionCode", w[5]))
						.append(tag("nightWindDirectionName", w[6])).append("</weatherForecastInfo>");
			}
			return ok(tag("publishTime", today()) + "<weatherForecastList>" + days + "</weatherForecastList>");
		});

		// chca: channels and programmes (JSON, compressed on request, sealed)
		route(s, "/cgi-bin/chcaportal_index.fcgi", true, p -> {
			String action = String.valueOf(p.get("action"));
			String json;
			if (action.equals("CHCA_GetChannelList")) {
				json = "{\"resultcode\":0,\"channels\":" + channels(null) + "}";
			} else if (action.equals("CHCA_ProgInfoList") || action.equals("CHCA_GetProgramList")) {
				long from = num(p.get("starttime"), now()), to = num(p.get("endtime"), from + 1);
				json = "{\"resultcode\":0,\"programs\":" + programmes(ids(p.get("channelidlist")), from, to) + "}";
			} else {
				json = "{\"resultcode\":1,\"errorcode\":\"UNKNOWN_ACTION\",\"errordesc\":" + str(action) + "}";
			}
			return "1".equals(p.get("compressflag")) ? compress(json) : json;
		});

		// launcher API, live API, live TV, VOD, search (JSON, sealed)
		route(s, "/launcherapi/categorylist", true, p -> {
			List<String> items = new ArrayList<>();
			int id = 700;
			for (String category : categories()) {
				items.add("{\"categoryId\":" + (++id) + ",\"categoryName\":" + str(category) + "}");
			}
			return "{\"resultCode\":0,\"categoryList\":" + items + "}";
		});
		route(s, "/launcherapi/categorycontent", true, p -> "{\"resultCode\":0,\"contentList\":"
				+ videos(v -> categories().indexOf(v[2]) + 701 == num(p.get("categoryId"), 0)) + "}");
		route(s, "/liveapi/allchannels", true, p -> "{\"resultCode\":0,\"channelList\":" + channels(null) + "}");
		route(s, "/liveapi/currentplay", true, p -> "{\"resultCode\":0,\"programList\":"
				+ programmes(ids(p.get("channelId")), now(), now() + 1) + "}");
		route(s, "/liveapi/programlist", true, p -> "{\"resultCode\":0,\"programList\":"
				+ programmes(ids(p.get("channelId")), dayStart(), dayStart() + 86400) + "}");
		route(s, "/liveapi/systemtime", true, p -> "{\"resultCode\":0,\"systemTime\":" + now() + "}");
		route(s, "/livetv/control/provinces", true, p -> "{\"resultCode\":0,\"provinces\":" + areaJson("1") + "}");
		route(s, "/livetv/control/citys", true, p -> "{\"resultCode\":0,\"citys\":" + areaJson(p.get("provinceId")) + "}");
		route(s, "/vodapptv/vod/search", true, p -> "{\"resultCode\":0,\"videoList\":"
				+ videos(v -> matches(v[1], p.get("keyword"))) + "}");
		route(s, "/vodapptv/vod/category", true, p -> {
			List<String> items = new ArrayList<>();
			for (String category : categories()) {
				items.add(str(category));
			}
			return "{\"resultCode\":0,\"categoryList\":" + items + "}";
		});
		route(s, "/search/alls/search_all", true, p -> {
			String keyword = p.get("keyword");
			List<String> hits = new ArrayList<>();
			for (String[] c : CHANNELS) {
				if (matches(c[1], keyword)) {
					hits.add("{\"type\":\"channel\",\"id\":" + c[0] + ",\"name\":" + str(c[1]) + "}");
				}
			}
			for (String[] v : VIDEOS) {
				if (matches(v[1], keyword)) {
					hits.add("{\"type\":\"video\",\"id\":" + v[0] + ",\"name\":" + str(v[1]) + "}");
				}
			}
			return "{\"resultCode\":0,\"total\":" + hits.size() + ",\"result\":" + hits + "}";
		});

		// service-provider EPG search (JSON, not sealed): programmes whose name holds the keyword
		route(s, "/ss/spSearch/getProgrames", false, p -> {
			if (p.get("accessToken") == null || p.get("accessToken").isEmpty()) {
				return "{\"resultCode\":1,\"errorCode\":\"NO_TOKEN\"}";
			}
			List<String> hits = new ArrayList<>();
			long day = dayStart();
			for (String[] c : CHANNELS) {
				String[] names = c[2].split("\\|");
				for (int i = 0; i < names.length; i++) {
					if (matches(names[i], p.get("keyword"))) {
						hits.add(programme(c, names[i], day + i * 7200L));
					}
				}
			}
			return "{\"resultCode\":0,\"programList\":" + hits + "}";
		});
	}

	/**
	 * The launcher's HOWDINI_* actions (XML inside a compressed <root>, sealed). They come to the
	 * launcher's default prefix cgi-bin/epg_index.fcgi, the EPG portal's path, whose EpgRoutes
	 * hands them to this handler.
	 */
	static final HttpHandler LAUNCHER = handler(true, p -> {
		String action = String.valueOf(p.get("action"));
		String xml;
		if (action.equals("HOWDINI_GetIcspList")) {
			StringBuilder cats = new StringBuilder();
			int order = 0;
			for (String category : categories()) {
				cats.append("<CategoryInfo>").append(tag("displayOrder", "" + (++order)))
						.append(tag("categoryId", "" + (700 + order))).append(tag("categoryName", category))
						.append("</CategoryInfo>");
			}
			xml = "<response>" + tag("objectCount", "" + order) + tag("CPCode", p.get("cpcode"))
					+ "<CategoryInfos>" + cats + "</CategoryInfos></response>";
		} else if (action.equals("HOWDINI_GetIcspContentList")) {
			// the videos of the category (ids as HOWDINI_GetIcspList gives them), from offset on
			List<String[]> all = new ArrayList<>();
			for (String[] v : VIDEOS) {
				if (categories().indexOf(v[2]) + 701 == num(p.get("categoryid"), 0)) {
					all.add(v);
				}
			}
			StringBuilder items = new StringBuilder();
			long from = num(p.get("offset"), 0), to = from + num(p.get("expected_count"), all.size());
			for (int i = (int) from; i < Math.min(to, all.size()); i++) {
				items.append("<ContentInfo>").append(tag("displayOrder", "" + (i + 1))).append(tag("objectId", all.get(i)[0]))
						.append(tag("objectName", all.get(i)[1])).append("</ContentInfo>");
			}
			xml = "<response>" + tag("objectCount", "" + all.size()) + "<ContentInfos>" + items + "</ContentInfos></response>";
		} else if (action.equals("HOWDINI_GetObjectDetail")) {
			String[] v = video(p.get("objectId"));
			xml = v == null ? "<response><errorPage>" + tag("errorCode", "NO_OBJECT") + tag("errorName", "no such object")
					+ "</errorPage></response>"
					: "<response>" + tag("objectId", v[0]) + tag("objectName", v[1]) + tag("objectDesc", v[2]) + "</response>";
		} else {
			xml = "<response><errorPage>" + tag("errorCode", "UNKNOWN_ACTION") + tag("errorName", action)
					+ "</errorPage></response>";
		}
		return "1".equals(p.get("compressflag")) ? "<root>" + compress(xml) + "</root>" : xml;
	});

	// ---- catalogue answers

	interface Filter {
		boolean test(String[] row);
	}

	static String areas(Filter f) {
		StringBuilder list = new StringBuilder();
		for (String[] a : AREAS) {
			if (f.test(a)) {
				list.append("<areaInfo>").append(tag("areaId", a[0])).append(tag("areaCode", a[1]))
						.append(tag("areaInitial", a[2])).append(tag("areaName", a[3])).append(tag("areaLevel", a[4]))
						.append("</areaInfo>");
			}
		}
		return ok("<areaList>" + list + "</areaList>");
	}

	static String areaJson(String parentId) {
		List<String> items = new ArrayList<>();
		for (String[] a : AREAS) {
			if (a[5].equals(parentId)) {
				items.add("{\"id\":" + a[0] + ",\"name\":" + str(a[3]) + "}");
			}
		}
		return items.toString();
	}

	static String channels(List<String> ids) {
		List<String> items = new ArrayList<>();
		for (String[] c : CHANNELS) {
			if (ids == null || ids.contains(c[0])) {
				items.add("{\"channelId\":" + c[0] + ",\"channelName\":" + str(c[1]) + "}");
			}
		}
		return items.toString();
	}

	/** The programmes of the channels (all when ids is empty) that overlap [from, to) in seconds. */
	static String programmes(List<String> ids, long from, long to) {
		List<String> items = new ArrayList<>();
		for (String[] c : CHANNELS) {
			if (!ids.isEmpty() && !ids.contains(c[0])) {
				continue;
			}
			String[] names = c[2].split("\\|");
			for (long day = dayStart(from); day < to; day += 86400) {
				for (int i = 0; i < 12; i++) {
					long start = day + i * 7200L;
					if (start < to && start + 7200 > from) {
						items.add(programme(c, names[i % names.length], start));
					}
				}
			}
		}
		return items.toString();
	}

	static String programme(String[] channel, String name, long start) {
		return "{\"channelId\":" + channel[0] + ",\"programName\":" + str(name) + ",\"startTime\":" + start
				+ ",\"endTime\":" + (start + 7200) + "}";
	}

	static String videos(Filter f) {
		List<String> items = new ArrayList<>();
		for (String[] v : VIDEOS) {
			if (f.test(v)) {
				items.add("{\"videoId\":" + v[0] + ",\"videoName\":" + str(v[1]) + ",\"category\":" + str(v[2]) + "}");
			}
		}
		return items.toString();
	}

	static String[] video(String id) {
		for (String[] v : VIDEOS) {
			if (v[0].equals(id)) {
				return v;
			}
		}
		return null;
	}

	static List<String> categories() {
		List<String> list = new ArrayList<>();
		for (String[] v : VIDEOS) {
			if (!list.contains(v[2])) {
				list.add(v[2]);
			}
		}
		return list;
	}

	static boolean matches(String name, String keyword) {
		return keyword != null && !keyword.isEmpty() && name.toLowerCase().contains(keyword.toLowerCase());
	}

	static List<String> ids(String list) {
		List<String> ids = new ArrayList<>();
		if (list != null) {
			for (String id : list.split("\\*")) {
				if (!id.isEmpty()) {
					ids.add(id);
				}
			}
		}
		return ids;
	}

	static long num(String s, long otherwise) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long dayStart() {
		return dayStart(now());
	}

	/** 00:00 local time of the day holding the time (seconds). */
	static long dayStart(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(seconds * 1000);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	static String today() {
		Calendar c = Calendar.getInstance(TimeZone.getDefault());
		return String.format("%tF %<tR", c);
	}

	// ---- helpers other route classes may use

	/** A route: its answer sealed when the SDK opens it with a decrypting call; a bad sign is refused. */
	public static void route(HttpServer s, String path, boolean sealed, Reply r) {
		s.createContext(path, handler(sealed, r));
	}

	/** The handler of such a route. */
	static HttpHandler handler(boolean sealed, Reply r) {
		return ex -> {
			String body;
			try {
				Map<String, String> p = params(ex.getRequestURI().getRawQuery(), HttpStub.body(ex));
				p.put("Host", ex.getRequestHeaders().getFirst("Host"));
				p.put("Path", ex.getRequestURI().getPath());
				body = signed(ex.getRequestURI().getRawQuery()) ? r.answer(p) : error("BAD_SIGN", "sign does not fit");
			} catch (Exception e) {
				body = error("SERVER_ERROR", String.valueOf(e));
			}
			String type = body.startsWith("<") ? "text/xml; charset=UTF-8" : "application/json";
			HttpStub.send(ex, 200, type, (sealed ? seal(body) : body).getBytes(StandardCharsets.UTF_8));
		};
	}

	/** The fields of a query and a form body ("a=1&b=2"), URL-decoded. */
	public static Map<String, String> params(String query, String form) throws IOException {
		Map<String, String> p = new HashMap<>();
		for (String text : new String[] {query, form}) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	/**
	 * Whether the query's sign, if it has one, is the MD5 (lower-case hex) of "k1=v1&k2=v2..."
	 * over the non-empty fields before it, in key order.
	 */
	public static boolean signed(String query) throws Exception {
		int at = query == null ? -1 : (query.startsWith("sign=") ? 0 : query.indexOf("&sign="));
		if (at < 0) {
			return true;
		}
		Map<String, String> sorted = new TreeMap<>(params(query.substring(0, Math.max(at, 0)), null));
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			if (!e.getValue().isEmpty()) {
				data.append(data.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		String sign = query.substring(at + (at == 0 ? 5 : 6)).split("&")[0];
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data.toString().getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(sign);
	}

	/**
	 * The reply as the SDK's decrypting calls read it: the UTF-8 text in RSA blocks of up to 117
	 * bytes, each encrypted with the private key (PKCS#1), all in Base64.
	 */
	public static String seal(String body) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] data = body.getBytes(StandardCharsets.UTF_8);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = 0; i < data.length; i += 117) {
				out.write(cipher.doFinal(data, i, Math.min(117, data.length - i)));
			}
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Base64 of the gzipped UTF-8 text, as replies to compressflag=1 come. */
	public static String compress(String text) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
			zip.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/** Base64 of the UTF-8 text, as domains and area names come (LoginNameCodec). */
	public static String b64(String text) {
		return Base64.getEncoder().encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
	}

	public static String ok(String fields) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><resultCode>0</resultCode>" + fields + "</response>";
	}

	public static String error(String code, String desc) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><resultCode>1</resultCode>" + tag("errorCode", code)
				+ tag("errorName", desc) + tag("errorDesc", desc) + "</response>";
	}

	public static String tag(String name, String value) {
		String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;");
		return "<" + name + ">" + v + "</" + name + ">";
	}

	/** A JSON string literal. */
	public static String str(String s) {
		return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
