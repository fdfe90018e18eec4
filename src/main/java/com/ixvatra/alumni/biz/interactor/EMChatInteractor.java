package com.ixvatra.alumni.biz.interactor;

public interface EMChatInteractor
{

    /**
     * Takes a user and password and returns nothing.
     */
    void getService(String user, String pwd);
}
