/*
 * Forwards each user-account operation to the shared HttpApi instance: login, verification codes,
 * password updates and resets, picture and tag uploads, reports and logout. The caller's
 * RequestListener is passed through unchanged, so every result arrives only through that
 * listener's callbacks. The class holds no state and returns nothing, so call order and retries
 * are left entirely to callers.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.http.HttpApi;
import com.ixvatra.alumni.volley.RequestListener;

import java.io.File;

public class UserInteractorImpl implements UserInteractor {

	@Override
	public void login(String studentNo, String password, RequestListener listener) {
		HttpApi.getInstance().login(studentNo, password, listener);
	}

	@Override
	public void getSchoolList(RequestListener listener) {
		HttpApi.getInstance().getSchoolList(listener);
	}

	@Override
	public void getLoginTagList(RequestListener listener) {
		HttpApi.getInstance().getLoginTagList(listener);
	}

	@Override
	public void forgetPwd(String studentNo, RequestListener listener) {
		HttpApi.getInstance().forgetPwd(studentNo, listener);
	}

	@Override
	public void uploadUserPic(File file, RequestListener listener) {
		HttpApi.getInstance().uploadUserPic(file, listener);
	}

	@Override
	public void uploadUserTag(String tagCodes, RequestListener listener) {
		HttpApi.getInstance().uploadUserTag(tagCodes, listener);
	}

	@Override
	public void getTagList(RequestListener listener) {
		// Forwards to getUserTagList, not to getLoginTagList, which getLoginTagList above uses.
		HttpApi.getInstance().getUserTagList(listener);
	}

	@Override
	public void sendVerifyCode(String mobilePhone, RequestListener listener) {
		HttpApi.getInstance().sendVerifyCode(mobilePhone, listener);
	}

	@Override
	public void updatePwd(String oldPwd, String newPwd, RequestListener listener) {
		HttpApi.getInstance().updatePwd(oldPwd, newPwd, listener);
	}
	
	@Override
	public void getLoginNotice(RequestListener listener) {
		HttpApi.getInstance().getLoginNotice(listener);
	}

	@Override
	public void newLogin(String studentNo, String mobilePhone, String authCode,
			RequestListener listener) {
		// The new-style login sends the student number together with the phone number and the code
		// from sendVerifyCode.
		HttpApi.getInstance().newLogin(studentNo, mobilePhone, authCode, listener);
	}

	@Override
	public void resetPwd(String authCode, String studentNo,String password,
			RequestListener listener) {
		// The parameter order differs from login: the auth code comes first, then the student
		// number and the new password.
		HttpApi.getInstance().resetPwd(authCode,studentNo,password, listener);
	}

	@Override
	public void logout(RequestListener listener) {
		HttpApi.getInstance().logout(listener);
	}


	@Override
	public void userReport(String type, String content,
							  RequestListener listener) {
		HttpApi.getInstance().userReport(type, content, listener);
	}
}
