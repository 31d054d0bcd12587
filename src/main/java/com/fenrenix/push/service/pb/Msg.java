/*
 * Serializable plain holder for a message's id, creation time, type and content, with a toString
 * that prints them under short keys; a null id or content appears as the text null.
 */
package com.fenrenix.push.service.pb;

import java.io.Serializable;

public class Msg implements Serializable {
    public String id;
    
    public long createTime;
    
    public int type;
    
    public String content;
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{'id'=");
        builder.append(id);
        builder.append(", 'ct'=");
        builder.append(createTime);
        builder.append(". 'tp'=");
        builder.append(type);
        builder.append(", 'd'=");
        builder.append(content);
        builder.append("}");
        
        return builder.toString();
    }
}
