/*
 * Immutable share target shown in the share popup. WeChatShareManager creates one per id with a
 * localized name and a drawable, and uses the id to skip duplicates.
 */
package com.pingan.h5login.session;

/**
 * 分享项：id（0 微信好友，1 朋友圈）、名称与图标资源
 */
public class ShareItem {

    private final int id;
    private final String name;
    private final int iconResId;

    public ShareItem(int id, String name, int iconResId) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    // 图标的 drawable 资源 id
    public int getIconResId() {
        return iconResId;
    }
}
