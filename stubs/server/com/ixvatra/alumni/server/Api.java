/*
 * Replacement of the app's server for tests and tries: the in-memory state and the answers to
 * every path HttpApi posts, plus the chat server that stubs/sdk talks to.
 */
package com.ixvatra.alumni.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Api {
    interface Handler {
        Object run(JSONObject b, JSONObject me);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("name", "limitStart", "limitEnd", "userToken"));
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final JSONObject seed;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), groups = new LinkedHashMap<>();
    private final List<JSONObject> feeds = new ArrayList<>(), comments = new ArrayList<>(), friendApplies = new ArrayList<>(),
            groupApplies = new ArrayList<>(), alerts = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), chatTokens = new HashMap<>();
    private final Set<String> oldTokens = new HashSet<>(), oldChatTokens = new HashSet<>();
    private final Map<String, List<JSONObject>> queues = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;
    private String msg;

    Api(JSONObject seed) {
        this.seed = seed;
        for (JSONObject u : Api.<JSONObject>list(seed, "users")) users.put(uid(u), u);
        for (JSONObject g : Api.<JSONObject>list(seed, "groups")) groups.put(g.getString("id"), g);
        for (JSONObject f : Api.<JSONObject>list(seed, "feeds")) {
            f.put("createTime", now() - f.getLongValue("minutesAgo") * 60000);
            feeds.add(f);
        }
        routes();
    }

    synchronized JSONObject call(String path, JSONObject b) {
        if (path.startsWith("chat/")) return chat(path, b);
        Handler h = routes.get(path);
        try {
            if (h == null) throw fail("接口不存在: " + path);
            msg = "成功";
            Object obj = h.run(b, auth(b, !open.contains(path)));
            return o("code", 1, "message", msg, "obj", obj == null ? new JSONObject() : obj);
        } catch (Fail f) {
            return o("code", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return o("code", 0, "message", "服务器错误");
        }
    }

    private JSONObject auth(JSONObject b, boolean required) {
        JSONObject t = b.getJSONObject("userToken");
        String token = t != null ? t.getString("token") : b.getString("token");
        if (token != null && tokens.containsKey(token)) return users.get(tokens.get(token));
        if (token != null && oldTokens.contains(token)) throw new Fail(1016, "您的账号已在其他设备登录");
        if (required || token != null) throw fail("登录已失效，请重新登录");
        return null;
    }

    private void on(String path, boolean auth, Handler h) {
        routes.put(path, h);
        if (!auth) open.add(path);
    }

    private void routes() {
        // login and accounts
        on("mobile/school/schoolList", false, (b, me) -> seed.getJSONArray("schools"));
        on("mobile/user/v2/login", false, (b, me) -> {
            JSONObject u = find(b);
            if (u == null || !u.getString("password").equals(b.getString("password"))) throw fail("学号或密码错误");
            return login(u);
        });
        on("mobile/user/v2/reg", false, (b, me) -> {
            JSONObject u = need(find(b), "学号不存在");
            String phone = b.getString("mobilePhone");
            checkPhoneFree(phone, u);
            checkCode(phone, b.getString("authCode"));
            u.put("mobilePhone", phone);
            return login(u);
        });
        on("mobile/user/v2/receiveAuthCode", false, (b, me) -> {
            sms(b.getString("mobilePhone"));
            msg = "验证码已发送";
            return null;
        });
        on("mobile/user/v2/forgetPwd", false, (b, me) -> {
            JSONObject u = need(find(b), "学号不存在");
            if (empty(u.getString("mobilePhone"))) throw fail("该学号未绑定手机号，请先首次登录");
            sms(u.getString("mobilePhone"));
            msg = "临时密码已发送到您的手机";
            return null;
        });
        on("mobile/user/v2/resetPwd", false, (b, me) -> {
            JSONObject u = need(find(b), "学号不存在");
            checkCode(u.getString("mobilePhone"), b.getString("authCode"));
            u.put("password", b.getString("password"));
            msg = "密码重置成功";
            return null;
        });
        on("mobile/user/v2/notice", false, (b, me) -> seed.getJSONObject("notice"));
        on("mobile/user/logout", true, (b, me) -> {
            tokens.values().removeIf(uid(me)::equals);
            msg = "已退出";
            return null;
        });
        on("mobile/user/updateHeadPic", true, (b, me) -> {
            String url = store(b, "head");
            me.put("headPic", url);
            return o("url", url);
        });
        on("mobile/user/v2/modifyPassword", true, (b, me) -> {
            if (!me.getString("password").equals(b.getString("oldPassWord"))) throw fail("原密码错误");
            me.put("password", b.getString("password"));
            msg = "密码修改成功";
            return null;
        });
        on("mobile/user/v2/verifyAuthCode", true, (b, me) -> {
            String phone = b.getString("mobilePhone");
            checkPhoneFree(phone, me);
            checkCode(phone, b.getString("authCode"));
            me.put("mobilePhone", phone);
            msg = "手机号修改成功";
            return null;
        });
        on("mobile/tag/listTag", true, (b, me) -> seed.getJSONArray("tags"));
        on("mobile/user/v2/addTag", true, (b, me) -> {
            me.put("tags", arr(split(b.getString("tagCodes")).stream()));
            me.put("firstLogin", false);
            msg = "标签设置成功";
            return null;
        });
        // profiles and people
        on("mobile/user/v2/profile", true, (b, me) -> profile(b.containsKey("hxId") ? byChat(b.getString("hxId"))
                : empty(b.getString("uid")) ? me : users.get(b.getString("uid")), me));
        on("mobile/user/v2/updateSelfIntro", true, (b, me) -> {
            me.put("selfIntro", b.getString("selfIntro"));
            msg = "签名修改成功";
            return null;
        });
        on("mobile/user/v2/praise", true, (b, me) -> {
            boolean on = toggle(list(users.get(b.getString("bePraiseId")), "cools"), uid(me));
            msg = on ? "你觉得TA很酷" : "已取消";
            return null;
        });
        on("mobile/user/v2/myCoolPersons", true, (b, me) -> authors(reversed(Api.<String>list(me, "cools")), b, me));
        on("mobile/user/v2/myPraisePersons", true, (b, me) -> authors(desc(feeds, f -> f.getString("uid").equals(uid(me))).stream()
                .flatMap(f -> reversed(Api.<String>list(f, "praises")).stream()).distinct().collect(Collectors.toList()), b, me));
        on("mobile/user/v2/userFeeds", true, (b, me) -> {
            JSONObject u = empty(b.getString("uid")) ? me : users.get(b.getString("uid"));
            return arr(slice(desc(feeds, f -> f.getString("uid").equals(uid(u))), b).stream().map(f -> feedItem(f, me)));
        });
        on("mobile/feed/findFriendsByTags", true, (b, me) -> arr(slice(people(me,
                u -> match(b.getString("queryCode"), u, list(u, "tags"))), b).stream().map(u -> author(u, me))));
        on("mobile/user/v2/friendsCondition", true, (b, me) -> arr(Api.<JSONObject>list(seed, "filters").stream()
                .map(f -> o("label", f.getString("label"), "pramsName", f.getString("pramsName"),
                        "value", f.containsKey("value") ? f.getString("value") : me.getString(f.getString("pramsName"))))));
        on("mobile/user/v2/findFriends", true, (b, me) -> {
            String name = b.getString("name");
            return arr(slice(people(me, u -> (empty(name) || u.getString("name").contains(name) || u.getString("studentNo").contains(name))
                    && b.keySet().stream().allMatch(k -> NOT_FILTERS.contains(k) || b.getString(k).equals(u.getString(k)))), b)
                    .stream().map(u -> author(u, me)));
        });
        on("mobile/report/addReport", true, (b, me) -> {
            reports.add(o("uid", uid(me), "type", b.getString("type"), "content", b.getString("content"), "time", now()));
            msg = "举报成功，我们会尽快处理";
            return null;
        });
        on("mobile/suggest/list", false, (b, me) -> arr(groups.values().stream().filter(g -> "groupManager".equals(b.getString("flag")))
                .map(g -> o("groupName", g.getString("groupName"), "uid", g.getString("manager"), "name", users.get(g.getString("manager")).getString("name")))));
        // friends
        on("mobile/user/v2/listLinkMan", true, (b, me) -> {
            JSONArray men = new JSONArray(), classes = new JSONArray(), unions = new JSONArray();
            for (String id : Api.<String>list(me, "friends")) men.add(friend(users.get(id), me));
            for (JSONObject g : groups.values()) {
                if (!list(g, "members").contains(uid(me))) continue;
                (g.getIntValue("groupType") == 1 ? classes : unions).add(o("gid", g.getString("id"), "name", g.getString("groupName"),
                        "icon", g.getString("groupIcon"), "thirdCode", g.getString("thirdId"), "linkType", g.getIntValue("groupType")));
            }
            return o("linkManList", men, "classList", classes, "unionList", unions);
        });
        on("mobile/user/v2/forbiddenMeList", true, (b, me) -> o("forbiddenList", arr(users.values().stream()
                .filter(u -> list(me, "mutes").contains(uid(u)) || list(u, "mutes").contains(uid(me))).map(this::chatId))));
        on("mobile/user/v2/forbiddenLinkMan", true, (b, me) -> {
            JSONObject u = users.get(b.getString("forbiddenId"));
            boolean on = toggle(list(me, "mutes"), uid(u));
            notice(u, on ? 8 : 9, on ? "屏蔽" : "取消屏蔽", chatId(me));
            msg = on ? "屏蔽成功" : "取消屏蔽成功";
            return null;
        });
        on("mobile/user/v2/delLinkMan", true, (b, me) -> {
            for (String id : split(b.getString("delUids"))) {
                if (!list(me, "friends").remove(id)) continue;
                JSONObject u = users.get(id);
                list(u, "friends").remove(uid(me));
                notice(u, 11, "好友关系已解除", chatId(me));
            }
            msg = "删除成功";
            return null;
        });
        on("mobile/friend/submitFriendApply", true, (b, me) -> {
            JSONObject u = users.get(b.getString("targetId"));
            if (friendStatus(me, u) == 1) {
                friendApplies.add(o("id", next(), "from", uid(me), "to", uid(u), "status", 0));
                String text = me.getString("name") + "请求添加你为好友";
                notice(u, 2, text, text);
            }
            msg = "好友申请已发送";
            return null;
        });
        on("mobile/friend/getApplyList", true, (b, me) -> arr(desc(friendApplies, a -> a.getString("to").equals(uid(me))).stream()
                .map(a -> o("applyId", a.getIntValue("id"), "status", a.getIntValue("status"), "author", author(users.get(a.getString("from")), me)))));
        on("mobile/friend/agreeApply", true, (b, me) -> {
            JSONObject a = first(friendApplies, x -> x.getString("id").equals(b.getString("applyId")));
            JSONObject u = users.get(a.getString("from"));
            a.put("status", 2);
            if (!list(me, "friends").contains(uid(u))) {
                list(me, "friends").add(uid(u));
                list(u, "friends").add(uid(me));
            }
            msg = "已同意";
            return null;
        });
        on("mobile/friend/ignoreApplyList", true, (b, me) -> {
            List<String> ids = split(b.getString("applyIds"));
            friendApplies.removeIf(a -> a.getString("to").equals(uid(me)) && ids.contains(a.getString("id")));
            msg = "已忽略";
            return null;
        });
        // feeds
        on("mobile/feed/listFeed", true, (b, me) -> arr(page(desc(feeds, f -> users.get(f.getString("uid")).getString("schoolCode").equals(me.getString("schoolCode"))
                && match(b.getString("queryCode"), users.get(f.getString("uid")), list(f, "tags"))), b).stream().map(f -> feedItem(f, me))));
        on("mobile/feed/detailFeed", true, (b, me) -> {
            JSONObject f = feed(b.getString("feedId"));
            JSONObject d = feedItem(f, me);
            d.put("praisePeoples", arr(reversed(Api.<String>list(f, "praises")).stream().map(id -> author(users.get(id), me))));
            d.put("commentListItems", arr(page(commentsOf(f), new JSONObject()).stream().map(c -> commentItem(c, me))));
            return d;
        });
        on("mobile/feed/updateImg", true, (b, me) -> o("url", store(b, "feed")));
        on("mobile/feed/addFeed", true, (b, me) -> {
            JSONObject in = b.getJSONObject("feed");
            String img = empty(in.getString("img")) ? "" : in.getString("img"), gid = in.getString("sendGroupId");
            if (empty(in.getString("content")) && img.isEmpty()) throw fail("发布内容不能为空");
            List<String> tags = split(b.getString("tagIds"));
            JSONObject f = o("id", next(), "uid", uid(me), "content", in.getString("content"), "type", img.isEmpty() ? "TEXT" : "IMAGE",
                    "img", img, "bigImg", img, "tags", arr(tags.stream()), "groupId", empty(gid) ? "" : gid, "praises", new JSONArray(), "createTime", now());
            feeds.add(f);
            msg = "发布成功";
            return o("id", f.get("id"));
        });
        on("mobile/feed/deleteFeed", true, (b, me) -> {
            JSONObject f = feed(b.getString("feedId"));
            if (!f.getString("uid").equals(uid(me))) throw fail("只能删除自己的动态");
            feeds.remove(f);
            comments.removeIf(c -> c.getString("feedId").equals(f.getString("id")));
            alerts.removeIf(a -> a.getString("affectId").equals(f.getString("id")));
            msg = "删除成功";
            return null;
        });
        on("mobile/feed/addPraise", true, (b, me) -> {
            JSONObject f = feed(b.getString("feedId"));
            boolean on = toggle(list(f, "praises"), uid(me));
            if (on) alert(users.get(f.getString("uid")), me, 4, f, me.getString("name") + "给你的动态敬了一杯酒");
            msg = on ? "敬酒成功" : "已取消敬酒";
            return null;
        });
        on("mobile/feed/listPraisePeoples", true, (b, me) -> authors(reversed(Api.<String>list(feed(b.getString("feedId")), "praises")), b, me));
        Handler comment = (b, me) -> {
            JSONObject f = feed(b.getString("feedId"));
            String text = b.getString("content"), to = empty(b.getString("toUserId")) ? "" : b.getString("toUserId");
            if (text == null || text.trim().isEmpty()) throw fail("请输入评论内容");
            JSONObject toUser = users.get(to);
            JSONObject c = o("id", next(), "feedId", f.getIntValue("id"), "uid", uid(me), "toUid", to, "content", text,
                    "createTime", now(), "praises", new JSONArray());
            comments.add(c);
            if (toUser != null) alert(toUser, me, 6, f, me.getString("name") + "回复了你：" + text);
            if (!f.getString("uid").equals(to)) alert(users.get(f.getString("uid")), me, 5, f, me.getString("name") + "评论了你的动态：" + text);
            msg = "评论成功";
            return null;
        };
        on("mobile/feed/comment/addComment", true, comment);
        on("mobile/feed/comment/addReply", true, comment);
        on("mobile/feed/comment/listComment", true, (b, me) -> arr(page(commentsOf(feed(b.getString("feedId"))), b).stream().map(c -> commentItem(c, me))));
        on("mobile/feed/comment/addPraise", true, (b, me) -> {
            JSONObject c = comment(b.getString("commentId"));
            boolean on = toggle(list(c, "praises"), uid(me));
            if (on) alert(users.get(c.getString("uid")), me, 7, feed(c.getString("feedId")), me.getString("name") + "给你的评论敬了一杯酒");
            msg = on ? "敬酒成功" : "已取消敬酒";
            return null;
        });
        on("mobile/feed/comment/deleteComment", true, (b, me) -> {
            JSONObject c = comment(b.getString("commentId"));
            if (!c.getString("uid").equals(uid(me)) && !feed(c.getString("feedId")).getString("uid").equals(uid(me))) throw fail("只能删除自己的评论");
            comments.remove(c);
            msg = "删除成功";
            return null;
        });
        // feed alerts
        on("mobile/alert/list", true, (b, me) -> arr(page(desc(alerts, a -> a.getString("uid").equals(uid(me))), b).stream()
                .map(a -> o("id", a.getIntValue("id"), "headPic", users.get(a.getString("actor")).getString("headPic"), "content", a.getString("content"),
                        "createTime", a.getLongValue("createTime"), "affectId", a.getIntValue("affectId")))));
        on("mobile/alert/readByFeed", true, (b, me) -> {
            int n = alerts.size();
            alerts.removeIf(a -> a.getString("uid").equals(uid(me)) && a.getString("affectId").equals(b.getString("affectId")));
            return o("delCount", n - alerts.size());
        });
        on("mobile/alert/readAll", true, (b, me) -> {
            alerts.removeIf(a -> a.getString("uid").equals(uid(me)));
            return null;
        });
        // societies and groups
        on("mobile/group/groupList", true, (b, me) -> {
            String name = b.getString("name"), q = b.getString("queryCode");
            List<JSONObject> l = groups.values().stream().filter(g -> g.getIntValue("groupType") == 2
                    && g.getString("schoolCode").equals(me.getString("schoolCode")) && (empty(name) || g.getString("groupName").contains(name))
                    && (empty(q) || list(g, "categories").contains(q))).collect(Collectors.toList());
            return o("groupList", arr(slice(l, b).stream().map(g -> groupModel(g, me))));
        });
        on("mobile/group/groupConditions", true, (b, me) -> seed.getJSONArray("groupConditions"));
        on("mobile/group/groupDetail", true, (b, me) -> {
            JSONObject g = groupOf(b);
            return o("groupModel", groupModel(g, me), "groupMemebers", arr(Api.<String>list(g, "members").stream().map(id -> member(users.get(id)))));
        });
        on("mobile/group/groupDetailInfo", true, (b, me) -> {
            JSONObject g = groupOf(b);
            return o("groupModel", groupModel(g, me), "groupFeeds", groupFeeds(g, b, me));
        });
        on("mobile/group/groupFeeds", true, (b, me) -> groupFeeds(groupOf(b), b, me));
        on("mobile/group/addPraise", true, (b, me) -> {
            msg = toggle(list(groupOf(b), "cools"), uid(me)) ? "点赞成功" : "已取消";
            return null;
        });
        on("mobile/group/submitApply", true, (b, me) -> {
            JSONObject g = groupOf(b);
            if (list(g, "members").contains(uid(me))) throw fail("你已经是该社团成员");
            if ("1".equals(groupStatus(g, me))) {
                groupApplies.add(o("id", next(), "groupId", g.getIntValue("id"), "uid", uid(me), "status", 0));
                String text = me.getString("name") + "申请加入" + g.getString("groupName");
                notice(users.get(g.getString("manager")), 3, text, text, "group_id", g.getIntValue("id"), "group_name", g.getString("groupName"));
            }
            msg = "申请已发送，请等待社长审核";
            return null;
        });
        on("mobile/group/applyList", true, (b, me) -> {
            JSONObject g = groupOf(b);
            return arr(desc(groupApplies, a -> a.getString("groupId").equals(g.getString("id"))).stream().map(a -> o("applyId", a.getIntValue("id"),
                    "status", a.getIntValue("status"), "author", author(users.get(a.getString("uid")), me))));
        });
        on("mobile/group/applicantList", true, (b, me) -> {
            JSONObject g = groupOf(b);
            return arr(desc(groupApplies, a -> a.getString("groupId").equals(g.getString("id"))).stream()
                    .map(a -> a.getString("uid")).distinct().map(id -> member(users.get(id))));
        });
        on("mobile/group/agreeApply", true, (b, me) -> {
            JSONObject a = groupApply(b), g = groups.get(a.getString("groupId"));
            a.put("status", 2);
            if (!list(g, "members").contains(a.getString("uid"))) join(g, users.get(a.getString("uid")), "你加入" + g.getString("groupName") + "的申请已通过");
            msg = "已同意";
            return g.getString("thirdId");
        });
        on("mobile/group/rejectApply", true, (b, me) -> {
            JSONObject a = groupApply(b), g = groups.get(a.getString("groupId"));
            a.put("status", 1);
            String text = "你加入" + g.getString("groupName") + "的申请未通过";
            notice(users.get(a.getString("uid")), 1, text, text, "sub_type", 1, "group_name", g.getString("groupName"));
            msg = "已拒绝";
            return null;
        });
        on("mobile/group/ignoreApplyList", true, (b, me) -> {
            List<String> ids = split(b.getString("applyIds"));
            groupApplies.removeIf(a -> ids.contains(a.getString("id")));
            msg = "已清空";
            return null;
        });
        on("mobile/group/addGroupUser", true, (b, me) -> {
            JSONObject g = groupOf(b);
            for (String id : split(b.getString("addUserIds"))) {
                if (!list(g, "members").contains(id)) join(g, users.get(id), "你已被加入" + g.getString("groupName"));
            }
            msg = "添加成功";
            return null;
        });
        on("mobile/group/deleteGroupUser", true, (b, me) -> {
            JSONObject g = groupOf(b);
            for (String id : split(b.getString("deleteUserIds"))) {
                if (list(g, "members").remove(id))
                    notice(users.get(id), 10, "你已被移出" + g.getString("groupName"), g.getString("thirdId"),
                            "group_id", g.getIntValue("id"), "group_name", g.getString("groupName"));
            }
            msg = "移除成功";
            return null;
        });
    }

    // chat server: chat/login (the password is a session token of the user), chat/logout, chat/send, chat/poll

    private JSONObject chat(String path, JSONObject b) {
        String token = b.getString("token");
        if (path.equals("chat/login")) {
            String id = b.getString("username");
            if (byChat(id) == null || !uid(byChat(id)).equals(tokens.get(b.getString("password")))) return o("code", 0, "message", "用户名或密码错误");
            chatTokens.entrySet().removeIf(e -> e.getValue().equals(id) && oldChatTokens.add(e.getKey()));
            token = UUID.randomUUID().toString();
            chatTokens.put(token, id);
            queues.computeIfAbsent(id, k -> new ArrayList<>()).removeIf(m -> "CMD".equals(m.getString("type")));
            return o("code", 1, "token", token);
        }
        if (path.equals("chat/logout")) {
            chatTokens.remove(token);
            return o("code", 1);
        }
        String id = chatTokens.get(token);
        if (id == null) return oldChatTokens.contains(token) ? o("code", 1014) : o("code", 0, "message", "未登录");
        if (path.equals("chat/send")) {
            JSONObject m = b.getJSONObject("message");
            m.put("from", id);
            return send(m) ? o("code", 1) : o("code", 0, "message", "发送失败");
        }
        List<JSONObject> q = queues.computeIfAbsent(id, k -> new ArrayList<>());
        if (q.isEmpty()) {
            try {
                wait(1000);
            } catch (InterruptedException ignored) {
            }
        }
        if (!chatTokens.containsKey(token)) return o("code", 1014);
        JSONArray out = new JSONArray(new ArrayList<Object>(q));
        q.clear();
        return o("code", 1, "messages", out);
    }

    synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    synchronized boolean send(JSONObject m) {
        m.putIfAbsent("msgId", "m" + next());
        m.putIfAbsent("msgTime", now());
        String to = m.getString("to");
        if (!"GroupChat".equals(m.getString("chatType"))) {
            push(to, m);
            return true;
        }
        JSONObject g = first(new ArrayList<>(groups.values()), x -> x.getString("thirdId").equals(to)), from = byChat(m.getString("from"));
        if (!list(g, "members").contains(uid(from))) return false;
        for (String uid : Api.<String>list(g, "members")) if (!uid.equals(uid(from))) push(chatId(users.get(uid)), m);
        return true;
    }

    /** CMD messages reach only a live chat session and are not kept for a later one. */
    private void push(String chatId, JSONObject m) {
        if ("CMD".equals(m.getString("type")) && !chatTokens.containsValue(chatId)) return;
        queues.computeIfAbsent(chatId, k -> new ArrayList<>()).add(m);
        notifyAll();
    }

    /** A message from "admin" of the given attribute type: TXT for 1-3, CMD for the others. */
    private void notice(JSONObject to, int type, String text, String title, Object... attrs) {
        JSONObject a = o(attrs);
        a.put("type", type);
        a.put("em_apns_ext", o("em_push_title", title));
        if (type <= 3) a.put("server_flag", true);
        push(chatId(to), o("msgId", "s" + next(), "from", "admin", "to", chatId(to), "chatType", "Chat", "type", type <= 3 ? "TXT" : "CMD",
                type <= 3 ? "text" : "action", text, "attributes", a, "msgTime", now()));
    }

    private void alert(JSONObject to, JSONObject actor, int type, JSONObject f, String text) {
        if (to == actor) return;
        alerts.add(o("id", next(), "uid", uid(to), "actor", uid(actor), "affectId", f.getIntValue("id"), "content", text, "createTime", now()));
        notice(to, type, text, text, "count", 1);
    }

    private void join(JSONObject g, JSONObject u, String text) {
        list(g, "members").add(uid(u));
        notice(u, 1, text, text, "sub_type", 2, "group_id", g.getIntValue("id"), "group_name", g.getString("groupName"),
                "group_icon", g.getString("groupIcon"), "third_code", g.getString("thirdId"));
    }

    // views of the stored state, as the app's models read them

    private JSONObject userModel(JSONObject u, String token) {
        JSONObject s = first(list(seed, "schools"), x -> x.getString("schoolCode").equals(u.getString("schoolCode")));
        return o("uid", uid(u), "studentName", u.getString("name"), "studentNo", u.getString("studentNo"),
                "studentClass", u.getString("studentClass"), "grad", u.getString("grad"), "college", u.getString("college"),
                "firstLogin", u.getBooleanValue("firstLogin"), "schoolName", s.getString("schoolName"), "schoolCode", u.getString("schoolCode"),
                "schoolLogoPath", s.getString("schoolLogoPath"), "icon", u.getString("headPic"), "token", token);
    }

    private JSONObject profile(JSONObject u, JSONObject me) {
        List<JSONObject> mine = desc(feeds, f -> f.getString("uid").equals(uid(u)));
        return o("uid", uid(u), "userName", u.getString("name"), "headPic", u.getString("headPic"), "studentNo", u.getString("studentNo"),
                "schoolCode", u.getString("schoolCode"), "mobilePhone", u == me ? u.getString("mobilePhone") : "", "selfIntro", u.getString("selfIntro"),
                "praiseCount", mine.stream().mapToInt(f -> list(f, "praises").size()).sum(), "feedCount", mine.size(),
                "coolCount", list(u, "cools").size(), "isCool", list(u, "cools").contains(uid(me)),
                "unreadAlterCount", u == me ? desc(alerts, a -> a.getString("uid").equals(uid(me))).size() : 0,
                "friendStatus", friendStatus(me, u), "tagModels", tags(u, me), "tagsCommon", tags(u, me), "propetiesCommon", props(u, me),
                "queryCodes", arr(Stream.of(o("code", "college:" + u.getString("college"), "name", u.getString("college")),
                        o("code", "grad:" + u.getString("grad"), "name", u.getString("grad") + "级"))),
                "managerGroups", arr(groups.values().stream().filter(g -> g.getString("manager").equals(uid(u)))
                        .map(g -> o("code", g.getString("id"), "name", g.getString("groupName")))),
                "lastFeeds", arr(mine.stream().limit(1).map(f -> feedItem(f, me))));
    }

    private JSONObject author(JSONObject u, JSONObject me) {
        return o("uid", uid(u), "name", u.getString("name"), "headPic", u.getString("headPic"), "friendStatus", "" + friendStatus(me, u),
                "gender", u.getString("gender"), "studentNo", u.getString("studentNo"), "schoolCode", u.getString("schoolCode"),
                "college", u.getString("college"), "classCodes", arr(Stream.of(o("code", u.getString("studentClass")))),
                "propetiesCommon", props(u, me), "tagsCommon", tags(u, me));
    }

    private JSONArray authors(List<String> uids, JSONObject b, JSONObject me) {
        return arr(slice(uids, b).stream().map(id -> author(users.get(id), me)));
    }

    private JSONObject friend(JSONObject u, JSONObject me) {
        return o("uid", uid(u), "name", u.getString("name"), "icon", u.getString("headPic"),
                "studentNo", u.getString("studentNo"), "schoolCode", u.getString("schoolCode"), "thirdCode", chatId(u), "linkType", 0,
                "propetiesCommon", props(u, me), "tagsCommon", tags(u, me), "sortLetters", letter(u.getString("name")));
    }

    private JSONObject member(JSONObject u) {
        return o("uid", uid(u), "name", u.getString("name"), "studentNo", u.getString("studentNo"), "headPic", u.getString("headPic"),
                "schoolCode", u.getString("schoolCode"));
    }

    private JSONObject feedItem(JSONObject f, JSONObject me) {
        JSONObject g = groups.get(f.getString("groupId"));
        return o("feed", o("id", f.getIntValue("id"), "type", f.getString("type"), "content", f.getString("content"),
                        "img", f.getString("img"), "bigImg", f.getString("bigImg"), "createTime", f.getLongValue("createTime"),
                        "praiseCount", list(f, "praises").size(), "commentCount", commentsOf(f).size(),
                        "isPraise", list(f, "praises").contains(uid(me)), "sendId", f.getString("uid")),
                "author", author(users.get(f.getString("uid")), me), "tags", tagItems(list(f, "tags"), me),
                "groupModels", g == null ? new JSONArray() : arr(Stream.of(groupModel(g, me))));
    }

    private JSONObject commentItem(JSONObject c, JSONObject me) {
        String to = c.getString("toUid");
        return o("comment", o("id", c.getIntValue("id"), "content", c.getString("content"), "createTime", c.getLongValue("createTime"),
                        "praiseCount", list(c, "praises").size(), "isPraise", list(c, "praises").contains(uid(me)), "toUserId", to),
                "author", author(users.get(c.getString("uid")), me),
                "replyUser", to.isEmpty() ? "" : JSON.toJSONString(author(users.get(to), me)));
    }

    private JSONObject groupModel(JSONObject g, JSONObject me) {
        Map<String, String> names = new HashMap<>();
        for (JSONObject c : Api.<JSONObject>list(seed, "groupConditions")) names.put(c.getString("code"), c.getString("name"));
        return o("id", g.getIntValue("id"), "thirdId", g.getString("thirdId"), "groupName", g.getString("groupName"),
                "groupType", g.getIntValue("groupType"), "groupIcon", g.getString("groupIcon"), "keyWords", g.getString("keyWords"),
                "star", g.getString("star"), "hot", g.getBooleanValue("hot"),
                "category", Api.<String>list(g, "categories").stream().map(names::get).collect(Collectors.joining(",")),
                "coolCount", list(g, "cools").size(), "isCool", list(g, "cools").contains(uid(me)),
                "praiseCount", desc(feeds, f -> f.getString("groupId").equals(g.getString("id"))).stream().mapToInt(f -> list(f, "praises").size()).sum(),
                "groupStatus", groupStatus(g, me));
    }

    private JSONArray groupFeeds(JSONObject g, JSONObject b, JSONObject me) {
        return arr(page(desc(feeds, f -> f.getString("groupId").equals(g.getString("id"))), b).stream().map(f -> feedItem(f, me)));
    }

    private JSONArray tags(JSONObject u, JSONObject me) {
        return tagItems(list(u, "tags"), me);
    }

    private JSONArray tagItems(List<String> codes, JSONObject me) {
        return arr(codes.stream().map(c -> o("code", c, "name", tag(c).getString("name"), "equal", list(me, "tags").contains(c))));
    }

    /** The person's college, year and province; equal when the viewer shares it. */
    private JSONArray props(JSONObject u, JSONObject me) {
        return arr(Stream.of("college", "grad", "province")
                .map(k -> o("name", u.getString(k) + (k.equals("grad") ? "级" : ""), "equal", u.getString(k).equals(me.getString(k)))));
    }

    private int friendStatus(JSONObject me, JSONObject u) {
        if (list(me, "friends").contains(uid(u))) return 3;
        return first(friendApplies, a -> a.getString("from").equals(uid(me)) && a.getString("to").equals(uid(u)) && a.getIntValue("status") == 0) != null ? 2 : 1;
    }

    private String groupStatus(JSONObject g, JSONObject me) {
        if (list(g, "members").contains(uid(me))) return "3";
        return first(groupApplies, a -> a.getString("groupId").equals(g.getString("id")) && a.getString("uid").equals(uid(me)) && a.getIntValue("status") == 0) != null ? "2" : "1";
    }

    /** Others of the viewer's school who pass the test, most shared tags first. */
    private List<JSONObject> people(JSONObject me, Predicate<JSONObject> p) {
        return users.values().stream().filter(u -> u != me && u.getString("schoolCode").equals(me.getString("schoolCode")) && p.test(u))
                .sorted(Comparator.comparingLong(u -> -Api.<String>list(u, "tags").stream().filter(list(me, "tags")::contains).count()))
                .collect(Collectors.toList());
    }

    /** A query code is a tag code, or "field:value" for people of one college or year. */
    private static boolean match(String q, JSONObject u, List<String> tags) {
        if (empty(q)) return true;
        int i = q.indexOf(':');
        return i > 0 ? q.substring(i + 1).equals(u.getString(q.substring(0, i))) : tags.contains(q);
    }

    // lookups and small helpers

    private JSONObject find(JSONObject b) {
        return first(new ArrayList<>(users.values()), u -> u.getString("schoolCode").equals(b.getString("schoolCode"))
                && u.getString("studentNo").equals(b.getString("studentNo")));
    }

    private JSONObject login(JSONObject u) {
        tokens.entrySet().removeIf(e -> e.getValue().equals(uid(u)) && oldTokens.add(e.getKey()));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid(u));
        msg = "登录成功";
        return userModel(u, token);
    }

    /**
     * No text message is sent: the six-digit code is kept in codes, replacing any earlier one for
     * that phone, and printed to standard output.
     */
    private void sms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        System.out.println("[sms] " + phone + ": " + codes.get(phone));
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw fail("验证码错误");
    }

    private void checkPhoneFree(String phone, JSONObject u) {
        if (first(new ArrayList<>(users.values()), x -> x != u && x.getString("mobilePhone").equals(phone)) != null)
            throw fail("该手机号已绑定其他账号");
    }

    /**
     * Uploads stay in memory under a new relative path and are not written to disk; their bytes
     * come from the imgfile entry of the body.
     */
    private String store(JSONObject b, String dir) {
        String path = "upload/" + dir + "/" + next() + ".jpg";
        uploads.put(path, (byte[]) b.get("imgfile"));
        return path;
    }

    private JSONObject feed(String id) {
        return need(first(feeds, f -> f.getString("id").equals(id)), "该动态已被删除");
    }

    private JSONObject comment(String id) {
        return need(first(comments, c -> c.getString("id").equals(id)), "该评论已被删除");
    }

    private List<JSONObject> commentsOf(JSONObject f) {
        return desc(comments, c -> c.getString("feedId").equals(f.getString("id")));
    }

    private JSONObject groupOf(JSONObject b) {
        return b.containsKey("hxId") ? first(new ArrayList<>(groups.values()), g -> g.getString("thirdId").equals(b.getString("hxId")))
                : groups.get(b.getString("groupId"));
    }

    private JSONObject groupApply(JSONObject b) {
        return first(groupApplies, x -> x.getString("id").equals(b.getString("applyId")));
    }

    private JSONObject tag(String code) {
        return first(list(seed, "tags"), t -> t.getString("code").equals(code));
    }

    private JSONObject byChat(String chatId) {
        return first(new ArrayList<>(users.values()), u -> chatId(u).equals(chatId));
    }

    private String chatId(JSONObject u) {
        return u.getString("schoolCode") + "_" + u.getString("studentNo");
    }

    private static String uid(JSONObject u) {
        return u.getString("uid");
    }

    private int next() {
        return ++seq;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String letter(String name) {
        String c = name.substring(0, 1).toUpperCase();
        return c.matches("[A-Z]") ? c : "#";
    }

    private static boolean toggle(List<String> l, String v) {
        if (l.remove(v)) return false;
        return l.add(v);
    }

    private static List<String> split(String s) {
        return empty(s) ? new ArrayList<String>() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    /** Items that pass the test, newest (last stored) first. */
    private static List<JSONObject> desc(List<JSONObject> l, Predicate<JSONObject> p) {
        return reversed(l.stream().filter(p).collect(Collectors.toList()));
    }

    private static JSONObject first(List<JSONObject> l, Predicate<JSONObject> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    /** Cursor paging: items with an id below lastId (none given: from the start), size of them. */
    private static List<JSONObject> page(List<JSONObject> l, JSONObject b) {
        int last = b.getIntValue("lastId"), size = b.containsKey("size") ? b.getIntValue("size") : 10;
        return l.stream().filter(x -> last <= 0 || x.getIntValue("id") < last).limit(size).collect(Collectors.toList());
    }

    /** Offset paging: limitStart to limitEnd, end exclusive. */
    private static <T> List<T> slice(List<T> l, JSONObject b) {
        int s = Math.min(b.getIntValue("limitStart"), l.size());
        int e = b.containsKey("limitEnd") ? Math.min(Math.max(b.getIntValue("limitEnd"), s), l.size()) : l.size();
        return l.subList(s, e);
    }

    private static <T> T need(T v, String message) {
        if (v == null) throw fail(message);
        return v;
    }

    private static Fail fail(String message) {
        return new Fail(0, message);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) o.put(key, a = new JSONArray());
        return (List<T>) (List<?>) a;
    }

    private static JSONArray arr(Stream<?> s) {
        JSONArray a = new JSONArray();
        s.forEach(a::add);
        return a;
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
