/*
 * Wraps the WeChat SDK for sharing web pages. registerWeChat creates and registers the API object,
 * addShareItem fills the list of share targets that the share popup shows, and shareWebpage sends
 * a webpage message to a chat or to moments. One shared instance holds the API object and the
 * list, so registerWeChat must run before shareWebpage, which uses api without a check.
 */
package com.pingan.api;

import android.content.Context;

import com.pingan.h5login.session.ShareItem;
import com.pingan.healthcloud.R;
import com.pingan.util.Logger;
import com.pingan.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 微信分享：向微信注册本应用，分享项（0 微信好友，1 朋友圈），分享网页
 */
public class WeChatShareManager {

    private static WeChatShareManager instance;

    private Context context;
    private IWXAPI api;
    private final ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();

    public static WeChatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareManager();
        }
        // Each call replaces the stored context with the application context, so the singleton
        // keeps no activity alive.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * 向微信注册本应用，app id 来自设置 R.string.wechat_app_id
     */
    public void registerWeChat() {
        String appId = context.getString(R.string.wechat_app_id);
        // The last argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        boolean registered = api.registerApp(appId);
        Logger.logDebug("WeChatShareManager", "registerApp: " + registered);
    }

    public void addShareItem(int id) {
        // Adding an id that is already present does nothing, and ids other than 0 and 1 are
        // ignored, so the list holds at most two items.
        for (ShareItem item : shareItems) {
            if (item.getId() == id) {
                return;
            }
        }
        if (id == 0) {
            shareItems.add(new ShareItem(0, context.getString(R.string.share_wechat_friend),
                    R.drawable.share_wechat_friend));
        } else if (id == 1) {
            shareItems.add(new ShareItem(1, context.getString(R.string.share_wechat_moments),
                    R.drawable.share_wechat_moments));
        }
    }

    public ArrayList<ShareItem> getShareItems() {
        // Returns the live list, so anyone holding it also sees items added later.
        return shareItems;
    }

    /**
     * 分享网页：0 发送给微信好友，1 分享到朋友圈；params 含 "title"、"description"、"url"
     */
    public void shareWebpage(int id, HashMap params) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = (String) params.get("url");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = (String) params.get("title");
        msg.description = (String) params.get("description");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any id other than 0 goes to moments.
        req.scene = id == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(req)) {
            // 未安装微信或微信签名校验失败
            Logger.logErrorDefault("WeChat sendReq failed");
            ToastUtil.showToastResId(context, R.string.share_failed);
        }
    }
}
