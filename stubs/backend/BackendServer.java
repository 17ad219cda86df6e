// Stand-in for the app's backend server (not rebuilt): a small HTTP server over stubs/backend/data.json;
// every picture under /img/ is the placeholder stubs/backend/img.png.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** 后台服务替身：表单 POST 到 /<接口名>，回答 {"ret","msg","data"}；用户、验证码、反馈存于内存。 */
public class BackendServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final HttpServer server;
	private final Map<String, Object> db;
	private final byte[] img;
	private final Map<String, Map<String, String>> users = new HashMap<>();
	private final Map<String, String[]> captchas = new HashMap<>(); // phone → {code, token}
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private final Random random = new Random();

	private BackendServer(int port) throws Exception {
		try (Reader r = new InputStreamReader(open("data.json"), StandardCharsets.UTF_8)) {
			db = GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
		}
		try (InputStream in = open("img.png")) {
			img = in.readAllBytes();
		}
		for (Map<String, Object> u : list("users")) {
			Map<String, String> m = new HashMap<>();
			u.forEach((k, v) -> m.put(k, (String) v));
			m.put("token", UUID.randomUUID().toString());
			users.put(m.get("phone"), m);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private static InputStream open(String name) throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
		return in != null ? in : Files.newInputStream(Paths.get("stubs/backend/" + name));
	}

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
		start(port);
		System.out.println("backend listening on http://127.0.0.1:" + port + "/");
	}

	public synchronized String captchaOf(String phone) {
		String[] c = captchas.get(phone);
		return c == null ? null : c[0];
	}

	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<>(feedback);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) db.getOrDefault(key, new ArrayList<>());
	}

	private void handle(HttpExchange ex) {
		try {
			Map<String, String> p = new HashMap<>();
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String kv : body.split("&")) {
				if (kv.isEmpty()) continue;
				int i = kv.indexOf('=');
				p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			}
			String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8", text = null;
			synchronized (this) {
				if (path.startsWith("/img/")) { // 图片：都回答同一张占位图
					type = "image/png";
				} else if (path.startsWith("/news/")) { // 资讯页面：显示该条资讯的标题
					type = "text/html; charset=utf-8";
					text = "<html><body><h1>" + filter("news", m -> path.equals(URI.create((String) m.get("htmlUrl")).getPath()))
							.stream().map(m -> m.get("title")).findFirst().orElse("") + "</h1></body></html>";
				} else {
					text = GSON.toJson(answer(path.substring(1), p));
				}
			}
			byte[] b = text == null ? img : text.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private Map<String, Object> answer(String call, Map<String, String> p) {
		int start = num(p.getOrDefault("iDisplayStart", p.get("start")), 0).intValue();
		switch (call) {
		case "getSellerList":
			return ok("seller", page(sort(filter("seller", m -> Objects.equals(m.get("typeCode"), p.get("typeCode"))), p), start));
		case "getScenicList":
			String month = p.get("month");
			return ok("scenic", page(sort(filter("scenic", m -> empty(month) || month.equals(m.get("month"))), p), start));
		case "getSpotList":
			return ok("sopts", page(filter("spots", m -> Objects.equals(m.get("scenicId"), p.get("scenicId"))), start));
		case "getPoiList":
			return ok("poi", page(filter("poi", m -> Objects.equals(m.get("typeId"), p.get("typeId"))), start));
		case "getSpotDetails":
			for (String key : new String[] { "spots", "scenic" })
				for (Map<String, Object> m : list(key))
					if (Objects.equals(m.get("id"), p.get("partyId"))) {
						Map<String, Object> d = new LinkedHashMap<>();
						for (String f : new String[] { "id", "name", "introduction", "imgUrl", "latitude", "longitude" })
							d.put(f, m.get(f));
						return ok("soptDetail", d);
					}
			return ret(11010, "没有该景点", null);
		case "getMessageList":
			return ok("message", page(list("message"), start));
		case "playKongTong":
			return ok("list", page(filter("news", m -> Objects.equals(m.get("code"), p.get("code"))), start));
		case "fengWeiFood":
			return ok("products", page(filter("products", m -> Objects.equals(m.get("typeCode"), p.get("typeCode"))), start));
		case "getRegisterCaptcha": {
			String code = String.format("%06d", random.nextInt(1000000)), token = UUID.randomUUID().toString();
			captchas.put(p.get("phone"), new String[] { code, token });
			System.out.println("captcha for " + p.get("phone") + ": " + code);
			return ok("captchaToken", token);
		}
		case "register": {
			String phone = p.get("phone");
			if (users.containsKey(phone)) return ret(201, "该手机号已注册", null);
			String[] c = captchas.get(phone);
			if (c == null || !c[0].equals(p.get("captcha"))) return ret(11003, "验证码错误", null);
			Map<String, String> u = new HashMap<>();
			u.put("phone", phone);
			u.put("password", p.get("password"));
			u.put("nickname", p.get("nickname"));
			u.put("avatar", "");
			u.put("token", UUID.randomUUID().toString());
			users.put(phone, u);
			return ok("token", u.get("token"));
		}
		case "login": {
			Map<String, String> u = users.get(p.get("userName"));
			if (u == null || !u.get("password").equals(p.get("password"))) return ret(10001, "用户名或密码错误", null);
			Map<String, String> d = new LinkedHashMap<>();
			for (String f : new String[] { "avatar", "phone", "nickname", "token" })
				d.put(f, u.get(f));
			return ret(1, "成功", d);
		}
		case "postSavePassWord": {
			String[] c = captchas.get(p.get("phone"));
			if (c == null || !c[0].equals(p.get("captcha")) || !c[1].equals(p.get("captchaToken")))
				return ret(11003, "验证码错误", null);
			Map<String, String> u = users.get(p.get("phone"));
			if (u == null) return ret(10002, "该手机号未注册", null);
			u.put("password", p.get("password"));
			u.put("token", UUID.randomUUID().toString());
			return ret(1, "成功", null);
		}
		case "getSuggest": {
			Map<String, String> f = new HashMap<>();
			f.put("phone", p.get("phone"));
			f.put("content", URLDecoder.decode(p.getOrDefault("content", ""), StandardCharsets.UTF_8));
			feedback.add(f);
			return ret(1, "提交成功", null);
		}
		case "getVersion":
			return ok("versionName", db.get("version"));
		default:
			return ret(404, "未知接口", null);
		}
	}

	private List<Map<String, Object>> filter(String key, Predicate<Map<String, Object>> keep) {
		return list(key).stream().filter(keep).collect(Collectors.toList());
	}

	/** priceOrder=1: price ascending; distanceOrder present: distance from lon/lat ascending. */
	private static List<Map<String, Object>> sort(List<Map<String, Object>> l, Map<String, String> p) {
		if ("1".equals(p.get("priceOrder"))) {
			l.sort(Comparator.comparingDouble(m -> num(m.get("price"), 0)));
		} else if (p.containsKey("distanceOrder")) {
			double lon = num(p.get("lon"), 106.67175293), lat = num(p.get("lat"), 35.54116628);
			l.sort(Comparator.comparingDouble(m -> distance(lat, lon, num(m.get("latitude"), 0), num(m.get("longitude"), 0))));
		}
		return l;
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> l, int offset) {
		return new ArrayList<>(l.subList(Math.min(Math.max(offset, 0), l.size()), Math.min(Math.max(offset, 0) + 10, l.size())));
	}

	/** Haversine distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static Double num(Object s, double def) {
		try {
			return Double.valueOf((String) s);
		} catch (Exception e) {
			return def;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static Map<String, Object> ok(String key, Object value) {
		return ret(1, "成功", Collections.singletonMap(key, value));
	}

	private static Map<String, Object> ret(int ret, String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ret", ret);
		m.put("msg", msg);
		if (data != null) m.put("data", data);
		return m;
	}
}
