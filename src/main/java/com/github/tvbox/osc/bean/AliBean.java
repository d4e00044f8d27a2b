/*
 * Read-only user record of avatar, nick name, id and refresh token; with no setters, Gson fills
 * it, as AliUtils.loadAliBean does.
 */
package com.github.tvbox.osc.bean;

public class AliBean {
    private String avatar;
    private String nick_name;
    private String user_id;
    private String refresh_token;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
