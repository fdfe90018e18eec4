/*
 * Application singleton that sets up process-wide services and holds shared session state.
 * onCreate stores the instance, installs the crash handler and initialises the HTTP layer, the
 * disk cache, both image loaders and the friend data. It then configures the chat SDK, but only in
 * the main process. The notify and click listeners it registers read each message's "type"
 * attribute to pick a notification title and the screen to open, with chat as the fallback. The
 * profile is held in memory and mirrored in the cache under the user id, and activities registered
 * here are finished together by exit.
 */
package com.ixvatra.alumni;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixvatra.alumni.biz.UserManage;
import com.ixvatra.alumni.biz.interactor.FriendListInteractor;
import com.ixvatra.alumni.biz.interactor.FriendListInteractorImpl;
import com.ixvatra.alumni.chat.ChatActivity;
import com.ixvatra.alumni.events.FinishActivityEvent;
import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.model.FriendModel;
import com.ixvatra.alumni.model.ProfileModel;
import com.ixvatra.alumni.ui.chat.friend.FriendApplyActivity;
import com.ixvatra.alumni.ui.chat.group.GroupApplyActivity;
import com.ixvatra.alumni.ui.chat.group.SystemMessageAvtivity;
import com.ixvatra.alumni.util.ACache;
import com.ixvatra.alumni.util.Constant;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.UnCeughtHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AlumniApplication extends Application {
    /**
     * Set in onCreate and null before the application has been created, so getInstance cannot be
     * relied on any earlier.
     */
    private static volatile AlumniApplication instance;
    /**
     * Holds the activities registered through addActivity so that exit can finish them together;
     * entries are never removed here.
     */
    private List<Activity> mList = new LinkedList<>();
    private ACache aCache;
    private List<String> forbiddenMeList = new ArrayList<>();
    /**
     * Keyed by sender id, since the notification title looks up message.getFrom() in this map.
     */
    private Map<String, FriendModel> friends = new HashMap<>();
    private ProfileModel profileModel;
    private boolean isHxConectColsed = false;

    public AlumniApplication() {

    }

    public static AlumniApplication getInstance() {
        return instance;
    }

    public ACache getACache() {
        return aCache;
    }

    public boolean isHxConectColsed() {
        return isHxConectColsed;
    }

    public void setIsHxConectColsed(boolean isHxConectColsed) {
        this.isHxConectColsed = isHxConectColsed;
    }

    public Map<String, FriendModel> getFriends() {
        return friends;
    }

    public void setFriends(Map<String, FriendModel> friends) {
        this.friends = friends;
    }

    public List<String> getForbiddenMeList() {
        // When the chat options have no muted-user list yet, the local list is installed first, so
        // the caller receives the list held by the chat options and changes to it act on
        // notifications directly.
        if (EMChatManager.getInstance().getChatOptions().getUsersOfNotificationDisabled() == null) {
            EMChatManager.getInstance().getChatOptions().setUsersOfNotificationDisabled(forbiddenMeList);
        }
        return EMChatManager.getInstance().getChatOptions().getUsersOfNotificationDisabled();
    }

    public void setForbiddenMeList(List<String> forbiddenMeList) {
        // The list is kept locally and also pushed to the chat options, so later
        // getForbiddenMeList calls return this same list.
        this.forbiddenMeList = forbiddenMeList;
        EMChatManager.getInstance().getChatOptions().setUsersOfNotificationDisabled(forbiddenMeList);
    }

    public void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
        // The cache key is the user id plus "_profileModel", so uid "42" gives "42_profileModel";
        // profileModel must not be null because its uid builds the key.
        getACache().put(profileModel.getUid() + "_profileModel", profileModel);
    }

    public ProfileModel getProfileModel() {
        // Reloads lazily from the cache using the uid stored by UserManage, which finds what
        // setProfileModel wrote when that uid equals the profile's uid; it stays null if nothing
        // was cached.
        if (profileModel == null) {
            profileModel = (ProfileModel) getACache().getAsObject(UserManage.getInstance(AlumniApplication.getInstance()).getUid() + "_profileModel");
        }
        return profileModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run during the rest of setup, such as getProfileModel, can
        // reach the application through getInstance.
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new UnCeughtHandler(AlumniApplication.this));
        HttpApi.getInstance().init(this);
        aCache = ACache.get(getApplicationContext());
        Constant.Application = this;
        // Java memory and codecs: Fresco's native libraries are not available on every runtime (Robolectric).
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        // Sets the default for every display call, so decoded images are kept in memory.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
        // Limits the disk cache to 50 MiB (50 × 1024 × 1024 = 52,428,800 bytes) and 100 files.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(getApplicationContext())
                        .defaultDisplayImageOptions(defaultOptions)
                        .discCacheSize(50 * 1024 * 1024)
                        .discCacheFileCount(100)
                        .writeDebugLogs()
                        .build();
        ImageLoader.getInstance().init(config);
        // Friend data is loaded before the chat SDK is configured, and initEMChat then registers
        // listeners that read the friend map.
        initData();
        initEMChat();
    }

    /**
     * Starts with an empty local muted list, then asks the friend interactor to fill the global
     * friend map for the stored school code and to load the muted-user list.
     */
    private void initData() {
        forbiddenMeList = new ArrayList<>();
        FriendListInteractor friendListInteractor = new FriendListInteractorImpl();
        friendListInteractor.setGloableParamsFriendMap(UserManage.getInstance(this).getSchoolCode());
        friendListInteractor.getForbiddenMeList();
    }

    private void initEMChat() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // Android runs onCreate in every process of the app, so chat setup happens only in the
        // process named after the package and is skipped when the name cannot be found.
        if (processAppName == null || !processAppName.equalsIgnoreCase("com.ixvatra.alumni")) {
            return;
        }

        //初始化
        EMChat.getInstance().init(this);
        // With auto-login on, the SDK can restore the previous chat login at start.
        EMChat.getInstance().setAutoLogin(true);
        EMChatOptions emChatOptions = EMChatManager.getInstance().getChatOptions();
        emChatOptions.setOnNotificationClickListener(getNotificationClickListener());
        emChatOptions.setNotifyText(getMessageNotifyListener());
        // Called for its side effect: it installs the local muted list into the chat options when
        // none is set.
        getForbiddenMeList();
    }

    protected OnMessageNotifyListener getMessageNotifyListener() {
        return new OnMessageNotifyListener() {
            @Override
            public String onNewMessageNotify(EMMessage message) {
                // Both notify texts come from the push title nested in the message's "em_apns_ext"
                // JSON attribute; if the attribute or the key is missing, the exception is caught
                // and null is returned.
                String notice = null;
                LogUtil.e("onNewMessageNotify = " + notice);
                try {
                    notice = message.getJSONObjectAttribute("em_apns_ext").getString("em_push_title");
                    LogUtil.e("notice1 = " + notice);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                return notice;
            }

            @Override
            public String onLatestMessageNotify(EMMessage message, int fromUsersNum,
                                                int messageNum) {
                String notice = null;
                try {
                    notice = message.getJSONObjectAttribute("em_apns_ext").getString("em_push_title");
                    LogUtil.e("onLatestMessageNotify notice = " + notice);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
                return notice;
            }

            @Override
            public String onSetNotificationTitle(EMMessage message) {
                String name = " ";
                // Types 1 to 3 get a fixed label, and any other value, including the default 0
                // when the attribute is missing, is treated as a chat message.
                int type = message.getIntAttribute("type", 0);
                switch (type) {
                    case 1:
                        name = "系统消息";
                        break;
                    case 2:
                        name = "好友申请";
                        break;
                    case 3:
                        name = "社团申请";
                        break;
                    default:
                        FriendModel friend = getFriends().get(message.getFrom());
                        // Uses the friend's name from the friend map first, then the message's
                        // "userName" attribute, then the single-space default; for example, an
                        // unknown sender with userName "Sam" gives "<app name>|Sam".
                        name = friend != null ? friend.getName() : message.getStringAttribute("userName", name);
                        break;
                }
                return getString(R.string.app_name) + "|" + name;
            }

            @Override
            public int onSetSmallIcon(EMMessage message) {
                return R.drawable.ic_launcher;
            }
        };
    }

    protected OnNotificationClickListener getNotificationClickListener() {
        return new OnNotificationClickListener() {
            @Override
            public Intent onNotificationClick(EMMessage message) {
                Intent intent = null;
                // Uses the same type codes as the notification title, so each title opens the
                // matching screen.
                int type = message.getIntAttribute("type", 0);
                switch (type) {
                    case 1:
                        intent = new Intent(AlumniApplication.this.getApplicationContext(), SystemMessageAvtivity.class);
                        break;
                    case 2:
                        intent = new Intent(AlumniApplication.this.getApplicationContext(), FriendApplyActivity.class);
                        break;
                    case 3:
                        // The group id attribute defaults to 0 when it is absent.
                        intent = new Intent(AlumniApplication.this.getApplicationContext(), GroupApplyActivity.class).putExtra("groupId", message.getIntAttribute("group_id", 0));
                        break;
                    default:
                        intent = new Intent(AlumniApplication.this.getApplicationContext(), ChatActivity.class);
                        // Opens the conversation with the sender, where chat type 2 marks a group
                        // chat and 1 a one-to-one chat.
                        intent.putExtra("KEY_CHATID", message.getUserName());
                        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                            intent.putExtra("KEY_CHARTTYPE", 2);
                        } else {
                            intent.putExtra("KEY_CHARTTYPE", 1);
                        }
                        break;
                }
                return intent;
            }
        };
    }

    /**
     * Scans the running processes for the one with this pid and returns its process name, or null
     * when none matches; an exception on one entry skips that entry and the scan goes on.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningAppProcessInfo> i = am.getRunningAppProcesses().iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void exit() {
        // Clearing the in-memory profile makes the next getProfileModel read from the cache again;
        // the activity list itself is not emptied.
        profileModel = null;
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishActivity() {
        // The event is posted before the process is killed, because nothing in this process runs
        // after killProcess.
        EventBus.getDefault().post(new FinishActivityEvent());
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
