package com.norsabex.android.msky.server;

import cn.hx.msky.mob.p1.s2c.data.S2cFavoratePeopleList;
import cn.hx.msky.mob.p1.s2c.data.S2cFavoritePeople;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's frequent passengers ("常用联系人", 300001): list, add and delete, as
 * activity/checkin CheckinfoCommonlyUsedContact and CheckInfoAddPassenger (type 2) send them. Kept
 * per user in User.data under PEOPLE. Add answers the new id in resultFlag; delete answers a
 * non-zero resultFlag when it removed one; a zero resultFlag carries the refusal in result (the
 * app shows it).
 */
public final class PassengerRoutes {
	static final String FAVORITE_PEOPLE = "300001";

	/** C2sFavoritePeople.operatorType. */
	static final int ADD = 0;
	static final int DELETE = 1;
	static final int LIST = 3;

	/** User.data key: List of S2cFavoritePeople. */
	public static final String PEOPLE = "favoritePeople";

	/** rparams of 300001; C2sFavoritePeople has setters only. */
	static final class Query {
		int operatorType;
		long id;
		String userName;
		String certNo;
		String certType;
		String userMobile;
	}

	private long lastId;

	private PassengerRoutes() {
	}

	static void register(BackendServer server) {
		server.route(FAVORITE_PEOPLE, new PassengerRoutes()::favoritePeople);
	}

	/** The user's list, made on first use. */
	@SuppressWarnings("unchecked")
	public static List<S2cFavoritePeople> people(Store.User user) {
		return (List<S2cFavoritePeople>) user.data.computeIfAbsent(PEOPLE, k -> new ArrayList<S2cFavoritePeople>());
	}

	Reply favoritePeople(Request req) {
		Store.User user = req.requireUser();
		Query q = req.requireParams(Query.class);
		List<S2cFavoritePeople> people = people(user);
		S2cFavoratePeopleList out = new S2cFavoratePeopleList();
		switch (q.operatorType) {
		case LIST:
			break;
		case ADD:
			if (blank(q.userName) || blank(q.certNo)) {
				out.setResult("请填写姓名和证件号码");
				return Reply.ok(out);
			}
			S2cFavoritePeople p = new S2cFavoritePeople();
			p.setId(++lastId);
			p.setUserName(q.userName.trim());
			p.setCertNo(q.certNo.trim());
			p.setCertType(blank(q.certType) ? "0" : q.certType);
			p.setUserMobile(q.userMobile);
			people.add(p);
			out.setResultFlag((int) p.getId());
			out.setResult("添加联系人成功");
			break;
		case DELETE:
			if (!people.removeIf(x -> x.getId() == q.id)) {
				out.setResult("联系人不存在");
				return Reply.ok(out);
			}
			out.setResultFlag(1);
			out.setResult("删除联系人成功");
			break;
		default:
			return Reply.error(Reply.BAD_REQUEST, "请求参数错误");
		}
		out.setFavorates(people.toArray(new S2cFavoritePeople[0]));
		return Reply.ok(out);
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
