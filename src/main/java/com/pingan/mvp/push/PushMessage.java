/*
 * Plain holder for one received push message, with setters only. The push receiver fills every
 * field, storing the action type as the decimal text of an int, the creation time as the moment of
 * receipt and the status as 1.
 */
package com.pingan.mvp.push;

import java.util.Date;

public class PushMessage {
    /**
     * 消息id
     */
    private String id;

    /**
     * 消息标题
     */
    private String title;

    /**
     * 消息内容
     */
    private String content;

    /**
     * 点击后跳转目标类型
     */
    private String actionType;

    /**
     * 点击后跳转目标
     */
    private String actionValue;

    /**
     * 消息创建时间
     */
    private Date date;

    /**
     * 消息状态
     */
    private Integer status;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Holds the "tp" value as text, for example "0" when the push carries no action.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
