/*
 * Persists the logged-in user as key-value preferences through SPUitls and reads it back. saveUser
 * and getUser walk UserModel's declared fields by reflection, using each field name as the key and
 * its type to choose the typed put or get. The other methods read or write single keys.
 * getInstance replaces both the shared instance and the static context on every call, so all
 * methods use the context passed most recently. Passwords are stored only as a hash salted with
 * the chat id, which is built from the school code and the student number.
 */
package com.ixvatra.alumni.biz;

import android.content.Context;
import android.util.Base64;

import com.ixvatra.alumni.model.UserModel;
import com.ixvatra.alumni.util.LogUtil;
import com.ixvatra.alumni.util.SPUitls;
import com.ixvatra.alumni.util.Utils;

import java.lang.reflect.Field;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UserManage {

    private static volatile UserManage instance = new UserManage();
    private static Context mContext;

    /**
     * A new object is created on each call, and because all state lives in preferences and the
     * static context, any instance behaves the same.
     */
    public static UserManage getInstance(Context context) {
        mContext = context;
        instance = new UserManage();
        return instance;
    }


    private UserManage() {
    }

    public void saveUser(UserModel user) {
        if (user != null) {
            try {
                // Fields of other types are skipped, and since the catch sits outside the loop,
                // one exception stops it so that fields after the failing one are not written.
                for (Field field : user.getClass().getDeclaredFields()) {
                    field.setAccessible(true);
                    if (field.getType() == String.class) {
                        String value = (String) field.get(user);
                        SPUitls.putString(mContext, field.getName(), value);
                    } else if (field.getType() == Integer.class || field.getType() == int.class) {
                        Integer value = (Integer) field.get(user);
                        SPUitls.putInt(mContext, field.getName(), value);
                    } else if (field.getType() == Boolean.class || field.getType() == boolean.class) {
                        Boolean value = (Boolean) field.get(user);
                        SPUitls.putBoolean(mContext, field.getName(), value);
                    } else if (field.getType() == Float.class || field.getType() == float.class
                            || field.getType() == Double.class || field.getType() == double.class) {
                        // Float and double fields are both stored as float through floatValue, so
                        // a double keeps only float precision.
                        Float value = ((Number) field.get(user)).floatValue();
                        SPUitls.putFloat(mContext, field.getName(), value);
                    } else if (field.getType() == Long.class || field.getType() == long.class) {
                        Long value = (Long) field.get(user);
                        SPUitls.putLong(mContext, field.getName(), value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getMessage());
            }
        }
    }

    public void clearUser() {
        try {
            // Removes every key named after a UserModel field, which matches the keys saveUser
            // writes.
            for (Field field : UserModel.class.getDeclaredFields()) {
                SPUitls.remove(field.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserModel getUser() {
        UserModel user = null;
        try {
            user = new UserModel();
            // Missing keys fall back to "", 0, false, 0.0 and 0L, and any exception makes the
            // method return null instead of a partly filled user.
            for (Field field : UserModel.class.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == String.class) {
                    String value = SPUitls.getString(mContext, field.getName(), "");
                    field.set(user, value);
                    LogUtil.e(field.getName() + ":" + value);
                } else if (field.getType() == Integer.class || field.getType() == int.class) {
                    Integer value = SPUitls.getInt(mContext, field.getName(), 0);
                    field.setInt(user, value);
                } else if (field.getType() == Boolean.class || field.getType() == boolean.class) {
                    Boolean value = SPUitls.getBoolean(mContext, field.getName(), false);
                    field.setBoolean(user, value);
                } else if (field.getType() == Float.class || field.getType() == float.class
                        || field.getType() == Double.class || field.getType() == double.class) {
                    Float value = SPUitls.getFloat(mContext, field.getName(), 0.0F);
                    field.setFloat(user, value);
                } else if (field.getType() == Long.class || field.getType() == long.class) {
                    Long value = SPUitls.getLong(mContext, field.getName(), 0L);
                    field.setLong(user, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    public boolean isLogin() {
        LogUtil.e("isLogin = " + getStudentNo());
        // A user counts as logged in when Utils.isEmpty reports the stored student number as not
        // empty.
        return !Utils.isEmpty(getStudentNo());
    }

    public String getToken() {
        return SPUitls.getString(mContext, "token", "");
    }
    public String getUid() {
        return SPUitls.getString(mContext, "uid", "");
    }

    public String getStudentName() {
        return SPUitls.get(mContext, "studentName", "");
    }

    public void setStudentIcon(String studentIcon){
        SPUitls.put(mContext,"icon",studentIcon);
    }

    public String getStudentIcon() {
        return SPUitls.get(mContext, "icon", "");
    }

    public String getStudentNo() {
        return SPUitls.getString(mContext, "studentNo", "");
    }

    public void setSchoolCode(String code) {
        SPUitls.put(mContext, "schoolCode", code);
    }

    public String getSchoolCode() {
        return SPUitls.getString(mContext, "schoolCode", "");
    }

    public String getSchoolLogoPath() {
        return SPUitls.getString(mContext, "schoolLogoPath", "");
    }

    public String getSchoolName() {
        return SPUitls.getString(mContext, "schoolName", "");
    }

    public void savePassword(String password) {
        // Stores the hash under "password", the same key that setPassword writes.
        SPUitls.putString(mContext, "password", hash(password));
    }

    public boolean verifyPassword(String password) {
        // Recomputes the hash with the current chat id and compares the strings, so verification
        // fails if the school code or student number has changed since the password was saved.
        return SPUitls.getString(mContext, "password", "").equals(hash(password));
    }
    public boolean isFirstLogin(){
        return SPUitls.getBoolean(mContext,"firstLogin",false);
    }

    public void setFirst(boolean isFirst) {
        SPUitls.putBoolean(mContext, "isFirst", isFirst);
    }

    public boolean getFirst() {
        return SPUitls.getBoolean(mContext, "isFirst");
    }

    public void setPassword(String password) {
        SPUitls.putString(mContext, "password", hash(password));
    }

    /**
     * Only a salted PBKDF2 hash of the password is kept; the salt is the user's chat id.
     */
    private String hash(String password) {
        try {
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key gives 32 bytes, which
            // Base64 without line wrapping turns into a 44-character string; the salt is the chat
            // id in the platform's default encoding.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), getChatId().getBytes(), 10000, 256);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getChatId() {
        // For example, school code "S01" and student number "1234" give "S01_1234".
        return getSchoolCode() + "_" + getStudentNo();
    }
}
