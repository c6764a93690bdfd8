package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.c2s.param.C2sAddTopic;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicInfo;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicList;
import cn.hx.msky.mob.p1.c2s.param.C2sGetTopicReplyList;
import cn.hx.msky.mob.p1.c2s.param.C2sReportTopic;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The airport photo community (activity/community): the photo wall of an airport with its focus
 * banners (1701031), a post (1701041: read, counting a view) and its replies (1701061), posting
 * (1701021) and replying (1701051) with a picture uploaded first (POST /msky/upload/uploadFile,
 * rpid 1701191, answering {filekey}), approval (1701071), report (1701241) and deleting one's own
 * post (1701221). Pictures are served by file key at GET /msky/file/getImage?filekey=; a key
 * reads "NAME_WIDTH_HEIGHT" and a post's picture urls add "_s", "_m" or "_b", the form
 * StringUtils.parseSizeString reads the size from. The banners and the editor's posts come from
 * stubs/server/seed/community.json, with solid pictures; everything else from the users' requests.
 */
public final class CommunityRoutes {
	static final String LIST = "1701031";
	static final String ADD = "1701021";
	static final String INFO = "1701041";
	static final String REPLY = "1701051";
	static final String REPLIES = "1701061";
	static final String APPROVE = "1701071";
	static final String DELETE = "1701221";
	static final String REPORT = "1701241";
	static final String UPLOAD = "1701191";

	static final Path SEED = Paths.get("stubs", "server", "seed", "community.json");
	static final String UPLOAD_PATH = "/msky/upload/uploadFile";
	static final String IMAGE_PATH = "/msky/file/getImage";
	static final String PAGE_PATH = "/msky/community/page/";
	static final String AVATAR_PATH = "/msky/community/uploadhead";

	/** One post or reply; a reply has a topic (tid) and may answer another reply (rid). */
	static final class Post {
		long id, authorId, tid, rid, ctime;
		String areaid, content, location, origin, imgkey;
		int vcount;
		final Set<Long> approvers = new HashSet<>(), reporters = new HashSet<>();
		final List<Post> replies = new ArrayList<>();
	}

	private final Store store;
	private final String editor;
	private final Map<String, JsonArray> focus = new HashMap<>();
	/** Posts by id, oldest first; deleted ones are removed. */
	private final Map<Long, Post> posts = new LinkedHashMap<>();
	/** Uploaded pictures by file key, and who uploaded them. */
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, Long> uploaders = new HashMap<>();
	/** Solid pictures of the seed by file key: RGB colour. */
	private final Map<String, Integer> solid = new HashMap<>();
	private long nextId = 1;

	private CommunityRoutes(Store store, JsonObject seed, String pages) {
		this.store = store;
		editor = seed.get("author").getAsString();
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("focus").entrySet()) {
			JsonArray list = new JsonArray();
			for (JsonElement f : e.getValue().getAsJsonArray()) {
				JsonObject s = f.getAsJsonObject(), o = new JsonObject();
				int index = s.get("findex").getAsInt();
				String key = "focus" + e.getKey() + index + "_" + s.get("w").getAsInt() + "_" + s.get("h").getAsInt();
				solid.put(key, Integer.parseInt(s.get("color").getAsString(), 16));
				o.addProperty("findex", index);
				o.addProperty("ftitle", s.get("ftitle").getAsString());
				o.addProperty("fimage", key + "_f");
				o.addProperty("furl", pages + e.getKey() + index + ".html");
				list.add(o);
			}
			focus.put(e.getKey(), list);
		}
		for (JsonElement e : seed.getAsJsonArray("topics")) {
			JsonObject s = e.getAsJsonObject();
			Post p = new Post();
			p.id = nextId++;
			p.areaid = s.get("areaid").getAsString();
			p.content = s.get("content").getAsString();
			p.location = s.get("location").getAsString();
			p.origin = "web";
			p.ctime = System.currentTimeMillis() - s.get("ageHours").getAsLong() * 3600_000L;
			p.imgkey = "seed" + p.id + "_" + s.get("w").getAsInt() + "_" + s.get("h").getAsInt();
			solid.put(p.imgkey, Integer.parseInt(s.get("color").getAsString(), 16));
			posts.put(p.id, p);
		}
	}

	static void register(BackendServer server) {
		JsonObject seed = Seeds.read(SEED).getAsJsonObject();
		CommunityRoutes r = new CommunityRoutes(server.store, seed, "http://127.0.0.1:" + server.port() + PAGE_PATH);
		server.route(LIST, r::list);
		server.route(ADD, r::add);
		server.route(INFO, r::info);
		server.route(REPLY, r::reply);
		server.route(REPLIES, r::replies);
		server.route(APPROVE, r::approve);
		server.route(DELETE, r::delete);
		server.route(REPORT, r::report);
		server.http().createContext(UPLOAD_PATH, r::upload);
		server.http().createContext(IMAGE_PATH, r::image);
		server.http().createContext(PAGE_PATH, r::page);
		// the profile's avatar upload (CommunityInfoActivity) names no rpid: refused
		server.http().createContext(AVATAR_PATH, ex -> send(ex, 400, "text/plain; charset=UTF-8",
				"unknown rpid".getBytes(StandardCharsets.UTF_8)));
	}

	// ---- JSON of posts, as S2cGetTopicInfo and TopicReply read them

	private JsonObject user(long id) {
		JsonObject o = new JsonObject();
		Store.User u = store.users.get(id);
		o.addProperty("id", id);
		if (u == null) {
			o.addProperty("nickname", editor);
			return o;
		}
		Object nick = u.data.get(AirportRoutes.COMMUNITY_NICKNAME);
		o.addProperty("nickname", nick != null ? nick.toString() : u.nickname != null ? u.nickname : u.userName);
		o.addProperty("km", FriendRoutes.kilometres(u));
		return o;
	}

	private void pictures(JsonObject o, Post p) {
		if (p.imgkey != null && !p.imgkey.isEmpty()) {
			o.addProperty("smallimgurl", p.imgkey + "_s");
			o.addProperty("middleimgurl", p.imgkey + "_m");
			o.addProperty("bigimgurl", p.imgkey + "_b");
		}
	}

	private JsonObject topic(Post p, Store.User viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("id", p.id);
		o.addProperty("content", p.content);
		o.addProperty("origin", p.origin);
		o.addProperty("replyflag", 1);
		o.addProperty("areaid", p.areaid);
		pictures(o, p);
		o.addProperty("location", p.location);
		o.addProperty("rcount", p.replies.size());
		o.addProperty("vcount", p.vcount);
		o.addProperty("ctime", p.ctime);
		boolean agreed = viewer != null && p.approvers.contains(viewer.id);
		o.addProperty("agree", agreed ? 1 : 0);
		o.addProperty("status", agreed ? 1 : 0);
		o.addProperty("approvalcount", p.approvers.size());
		o.add("user", user(p.authorId));
		return o;
	}

	private JsonObject reply(Post r, Post topic) {
		JsonObject o = new JsonObject();
		o.addProperty("id", r.id);
		o.addProperty("content", r.content);
		o.addProperty("ctime", r.ctime);
		pictures(o, r);
		o.add("user", user(r.authorId));
		for (Post to : topic.replies) {
			if (r.rid != 0 && to.id == r.rid) {
				o.add("reply", reply(to, topic));
			}
		}
		return o;
	}

	private static JsonObject result(int code, String desc) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("desc", desc);
		return o;
	}

	private Post topic(long id) {
		Post p = posts.get(id);
		if (p == null) {
			throw new Reply.Abort(Reply.fail(1, "帖子不存在或已删除"));
		}
		return p;
	}

	private static Store.User viewer(Request req) {
		return req.session() == null ? null : req.session().user;
	}

	// ---- requests

	Reply list(Request req) {
		C2sGetTopicList p = req.requireParams(C2sGetTopicList.class);
		if (p.getAreaid() == null || p.getIndex() < 1 || p.getPagesize() < 1 || p.getPagesize() > 50) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		List<Post> area = new ArrayList<>();
		for (Post t : posts.values()) {
			if (p.getAreaid().equals(t.areaid)) {
				area.add(0, t);
			}
		}
		int from = (p.getIndex() - 1) * p.getPagesize();
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(area.size(), from + p.getPagesize()); i++) {
			list.add(topic(area.get(i), viewer(req)));
		}
		JsonObject r = new JsonObject();
		r.add("list", list);
		r.addProperty("next", from + p.getPagesize() < area.size() ? p.getIndex() + 1 : 0);
		r.add("flist", focus.getOrDefault(p.getAreaid(), new JsonArray()));
		return Reply.ok(r);
	}

	Reply info(Request req) {
		C2sGetTopicInfo p = req.requireParams(C2sGetTopicInfo.class);
		Post t = topic(p.getId());
		if (p.getView() == 1) {
			t.vcount++;
		}
		return Reply.ok(topic(t, viewer(req)));
	}

	Reply replies(Request req) {
		C2sGetTopicReplyList p = req.requireParams(C2sGetTopicReplyList.class);
		if (p.getIndex() < 1 || p.getPagesize() < 1 || p.getPagesize() > 50) {
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		Post t = topic(p.getTid());
		int from = (p.getIndex() - 1) * p.getPagesize();
		JsonArray list = new JsonArray();
		for (int i = from; i < Math.min(t.replies.size(), from + p.getPagesize()); i++) {
			list.add(reply(t.replies.get(i), t));
		}
		JsonObject r = new JsonObject();
		r.add("list", list);
		r.addProperty("next", from + p.getPagesize() < t.replies.size() ? p.getIndex() + 1 : 0);
		return Reply.ok(r);
	}

	/** A new post (1701021) or a reply to one (1701051). */
	private Post write(Store.User u, C2sAddTopic p, boolean isReply) {
		if (p.getContent() == null || p.getContent().trim().isEmpty() || p.getContent().length() > 500) {
			throw new Reply.Abort(Reply.ok(result(-1, "内容不能为空且不超过500字")));
		}
		String key = p.getImgkey() == null ? "" : p.getImgkey();
		if (key.isEmpty() ? !isReply : !Long.valueOf(u.id).equals(uploaders.get(key))) {
			throw new Reply.Abort(Reply.ok(result(-1, "图片上传失败，请重新选择图片")));
		}
		Post n = new Post();
		n.id = nextId++;
		n.authorId = u.id;
		n.ctime = System.currentTimeMillis();
		n.content = p.getContent();
		n.imgkey = key;
		n.origin = p.getOrigin();
		n.location = p.getLocation();
		return n;
	}

	Reply add(Request req) {
		Store.User u = req.requireUser();
		C2sAddTopic p = req.requireParams(C2sAddTopic.class);
		if (p.getAreaid() == null || !p.getAreaid().matches("[A-Z]{3}")) {
			return Reply.error(Reply.BAD_REQUEST, "机场代码错误");
		}
		Post n = write(u, p, false);
		n.areaid = p.getAreaid();
		posts.put(n.id, n);
		return Reply.ok(result(1, "发帖成功"));
	}

	Reply reply(Request req) {
		Store.User u = req.requireUser();
		C2sAddTopic p = req.requireParams(C2sAddTopic.class);
		Post t = topic(p.getTid());
		Post n = write(u, p, true);
		n.tid = t.id;
		for (Post r : t.replies) {
			if (r.id == p.getRid()) {
				n.rid = r.id;
			}
		}
		t.replies.add(n);
		return Reply.ok(result(1, "回复成功"));
	}

	Reply approve(Request req) {
		Store.User u = req.requireUser();
		Post t = topic(req.requireParams(C2sGetTopicInfo.class).getId());
		return Reply.ok(t.approvers.add(u.id) ? result(1, "赞成功") : result(-1, "您已经赞过了"));
	}

	Reply report(Request req) {
		Store.User u = req.requireUser();
		// the app's C2sReportTopic has setters only: its fields are read from rparams
		req.requireParams(C2sReportTopic.class);
		JsonObject p = req.body.getAsJsonObject("rparams");
		Post t = topic(p.has("id") ? p.get("id").getAsLong() : 0);
		if (!p.has("rtype") || p.get("rtype").getAsInt() < 1) {
			return Reply.error(Reply.BAD_REQUEST, "举报类型错误");
		}
		return Reply.ok(t.reporters.add(u.id) ? result(1, "举报成功，我们会尽快处理") : result(-1, "您已举报过该帖子"));
	}

	Reply delete(Request req) {
		Store.User u = req.requireUser();
		Post t = topic(req.requireParams(C2sGetTopicInfo.class).getId());
		if (t.authorId != u.id) {
			return Reply.ok(result(-1, "只能删除自己的帖子"));
		}
		posts.remove(t.id);
		return Reply.ok(result(1, "删除成功"));
	}

	// ---- pictures and pages

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> m = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return m;
	}

	private void upload(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		byte[] body = ex.getRequestBody().readAllBytes();
		Store.Session s = q.get("rsid") == null ? null : store.sessions.get(q.get("rsid"));
		BufferedImage img = body.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(body));
		if (!"POST".equals(ex.getRequestMethod()) || s == null || !UPLOAD.equals(q.get("rpid")) || img == null) {
			send(ex, 400, "text/plain; charset=UTF-8", "bad upload".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String key = "k" + (images.size() + 1) + "_" + img.getWidth() + "_" + img.getHeight();
		images.put(key, body);
		uploaders.put(key, s.user.id);
		JsonObject r = new JsonObject();
		r.addProperty("filekey", key);
		send(ex, 200, "application/json; charset=UTF-8", r.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange ex) throws IOException {
		String key = query(ex).getOrDefault("filekey", "");
		int cut = key.lastIndexOf('_');
		String base = cut < 0 ? key : key.substring(0, cut);
		if (images.containsKey(base)) {
			send(ex, 200, "image/jpeg", images.get(base));
		} else if (solid.containsKey(base)) {
			String[] size = base.split("_");
			int w = Math.min(Integer.parseInt(size[1]), 720), h = Math.min(Integer.parseInt(size[2]), 720);
			BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					img.setRGB(x, y, solid.get(base));
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
		} else {
			send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A banner's page: its title. */
	private void page(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring(PAGE_PATH.length());
		for (Map.Entry<String, JsonArray> e : focus.entrySet()) {
			for (JsonElement f : e.getValue()) {
				JsonObject o = f.getAsJsonObject();
				if (o.get("furl").getAsString().endsWith(PAGE_PATH + name)) {
					String html = "<html><head><meta charset=\"UTF-8\"><title>" + o.get("ftitle").getAsString()
							+ "</title></head><body><h1>" + o.get("ftitle").getAsString() + "</h1></body></html>";
					send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
		}
		send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
