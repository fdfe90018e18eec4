/*
 * Stores an unread-message count and a user id as preferences through SPUitls. getInstance swaps
 * in a new instance and the given context on each call, and setUid writes the same "uid" key that
 * UserManage.getUid reads.
 */
package com.ixvatra.alumni.biz;

import android.content.Context;

import com.ixvatra.alumni.util.SPUitls;

public class UserProfileManage {
    private static volatile UserProfileManage instance = new UserProfileManage();
    private static Context mContext;

    public static UserProfileManage getInstance(Context context) {
        mContext = context;
        instance = new UserProfileManage();
        return instance;
    }

    private UserProfileManage() {
    }

    public void setUnreadCount(int unreadCount){
        SPUitls.putInt(mContext,"unread",unreadCount);
    }

    public int getUnreadCount(){
        return SPUitls.getInt(mContext,"unread");
    }

    public void setUid(String id){
        SPUitls.putString(mContext,"uid",id);
    }

    public String getUid(){
        return SPUitls.getString(mContext,"uid");
    }
}
