/*
 * Bottom-anchored popup holding a grid of share items backed by a ShareAdapter over the given
 * list. The show method places it at the bottom centre of the anchor's window and then passes the
 * share parameters to that adapter.
 */
package com.pingan.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.pingan.adapter.ShareAdapter;
import com.pingan.healthcloud.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SharePopupWindow extends PopupWindow {

    private View contentView;
    private final ShareAdapter adapter;

    public SharePopupWindow(Context context, ArrayList data) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.activity_share, null);
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_share);
        adapter = new ShareAdapter(context, data);
        gridView.setAdapter(adapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background lets a touch outside or
        // the back key dismiss the popup; older platform versions ignore outside touches without a
        // background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        setAnimationStyle(R.style.anim_menu_bottombar);
    }

    public void show(View view,HashMap shareParams){
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        adapter.setShareParams(shareParams);

    }

}
