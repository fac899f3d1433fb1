/*
 * Read-only message record except for readFlag, the only field with a setter, so marking a message
 * read changes just that field. id is the numeric database key, distinct from the msgId string.
 * partnerId is kept as a string.
 */
package com.zallato.partner.pub.entity;

/**
 * A push message of the message list (MsgQueryReq), also kept in the local database (DbUtils,
 * id is the key). readFlag 0 is unread, 1 read; type is the msgType that picks the icon and the
 * target screen; dataJSON holds the push payload that PushRouter routes by.
 */
public class MsgInfo {

    private long id;
    private String msgId;
    private String title;
    private String content;
    private String time;
    private int readFlag;
    private int type;
    private String dataJSON;
    private String partnerId;

    public long getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getReadFlag() {
        return readFlag;
    }

    /**
     * Expects 0 or 1 as in the class comment; no other value is checked or rejected here.
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public int getType() {
        return type;
    }

    public String getDataJSON() {
        return dataJSON;
    }

    public String getPartnerId() {
        return partnerId;
    }
}
