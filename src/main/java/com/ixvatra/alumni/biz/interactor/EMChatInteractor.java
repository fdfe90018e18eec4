package com.ixvatra.alumni.biz.interactor;

public interface EMChatInteractor
{

    /**
     * Takes a single key and value and returns nothing.
     */
    void getService(String key, String value);
}
