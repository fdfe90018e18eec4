/*
 * Process-wide static state shared across screens: the window size (0 until set), a friend map,
 * two conversations created with fixed names, an integer-keyed conversation map, a muted-user list
 * and a public-message flag.
 */
package com.ixvatra.alumni;

import com.easemob.chat.EMConversation;
import com.ixvatra.alumni.model.FriendModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GloableParams {
    public static int WIN_WIDTH = 0;
    public static int WIN_HEIGHT = 0;
    public static Map<String, FriendModel> friends = new HashMap<>();
    public static EMConversation friendConversation = new EMConversation("好友申请");
    public static EMConversation systemConversation = new EMConversation("系统消息");
    public static Map<Integer, EMConversation> unionMap = new HashMap<>();
    public static List<String> forbiddenMeList = new ArrayList<>();
    public static Boolean isHasPulicMsg = false;
}
