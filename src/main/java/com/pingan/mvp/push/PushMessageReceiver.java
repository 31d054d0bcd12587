/*
 * Parses push broadcasts into PushMessage objects. Two action strings, a click and a plain
 * message, go through the same steps: read the JSON from the message_string extra, copy id, title
 * and content, read the optional action object, then fill a PushMessage and attach it to a
 * Message. Any other action is only logged.
 */
package com.pingan.mvp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.pingan.util.Logger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能描述：接收推送消息
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    
	    // These defaults are kept when the JSON has no action object, so the message then gets
	    // action type "0" and an empty target.
	    int type = 0;
	    String target = "";
		
		intent.getStringExtra("android.mpushservice.action.media.TOKEN");
		String action = intent.getAction();
		
		Logger.logDebug("PA_PUSH_msg", "=PushMessageReceiver=onReceive==== "+action);
		
		if ("android.mpushservice.action.media.CLICK".equals(action)){
		    try {
		        String jsonStr = intent.getStringExtra("message_string"); 
		        Logger.logDebug("PA_PUSH_msg", "PushEntity.ACTION_PUSH_CLICK: "+jsonStr);
                JSONObject pushJson = new JSONObject(jsonStr);
                // optString yields an empty string for a missing key, so an absent id, title or
                // content never throws.
                String id = pushJson.optString("id");
                String title = pushJson.optString("title");
                String message = pushJson.optString("content");
                // isNull is also true for a missing key, so an absent or null action skips this
                // block. A present non-object value makes getJSONObject throw JSONException, which
                // is caught below.
                if (!pushJson.isNull("action")){
                    JSONObject actionJson = pushJson.getJSONObject("action"); 
                    // Example: {"action":{"tp":2,"val":"a"}} gives type 2 and target "a"; a
                    // missing tp gives 0.
                    type = actionJson.optInt("tp", 0);
                    target = actionJson.optString("val","");
                }
                
                Message handlerMsg = new Message();
                PushMessage pushMessage = new PushMessage();
                pushMessage.setContent(message);
                pushMessage.setTitle(title);
                pushMessage.setId(id);
                pushMessage.setActionType(type+"");
                pushMessage.setActionValue(target);
                pushMessage.setDate(new Date());
                pushMessage.setStatus(1);
                handlerMsg.obj = pushMessage;
                
            } catch (JSONException e) {
                // Malformed JSON is only printed, and no PushMessage is built for that broadcast.
                e.printStackTrace();
            }
            
		} else if ("android.mpushservice.action.media.MESSAGE".equals(action)){
		    try {
		        String jsonStr = intent.getStringExtra("message_string"); 
		        Logger.logDebug("PA_PUSH_msg", "PushEntity.ACTION_PUSH_MESSAGE: "+jsonStr);
                JSONObject pushJson = new JSONObject(jsonStr);
                String id = pushJson.optString("id");
                String title = pushJson.optString("title");
                String message = pushJson.optString("content");
                if (!pushJson.isNull("action")){
                    JSONObject actionJson = pushJson.getJSONObject("action"); 
                    type = actionJson.optInt("tp", 0);
                    target = actionJson.optString("val","");
                }
                
                Message handlerMsg = new Message();
                PushMessage pushMessage = new PushMessage();
                pushMessage.setContent(message);
                pushMessage.setTitle(title);
                pushMessage.setId(id);
                pushMessage.setActionType(type+"");
                pushMessage.setActionValue(target);
                pushMessage.setDate(new Date());
                pushMessage.setStatus(1);
                handlerMsg.obj = pushMessage;
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
		}
		
	}

}
