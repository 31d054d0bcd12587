/*
 * First-run guide: five full-screen images are decoded, scaled to the screen size and shown as
 * ViewPager pages. Touching the lower quarter of the last image opens the H5 container with API
 * URL 8 and finishes the guide. It also stores isFirstEnter as false, so SplashActivity skips the
 * guide on later launches. The page-change callbacks are registered but empty, and onClick moves
 * to the page index held in a view's tag.
 */
package com.pingan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pingan.adapter.ViewPagerAdapter;
import com.pingan.api.ApiConfig;
import com.pingan.healthcloud.R;
import com.pingan.util.BitmapScaler;
import com.pingan.util.PreferenceHelper;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Order here is page order; only the last entry gets the touch listener that leaves the guide.
     */
    private static final int[] guideImages = new int[] { R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3,
            R.mipmap.guide4, R.mipmap.guide5 };
    private ViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ArrayList pageViews;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        initViews();
        initData();
    }

    // 初始化View
    private void initViews() {
        mContext = getApplicationContext();
        pageViews = new ArrayList();
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        // Keeps one page on each side of the current one attached.
        viewPager.setOffscreenPageLimit(1);
        // Created on the still-empty list; initData fills pageViews before setAdapter is called.
        pagerAdapter = new ViewPagerAdapter(pageViews);
    }

    /*
     * ViewPager装入的View集合. 将所有图片放入ViewPager.
     */
    private void initData() {
        // 获取屏幕宽高
        WindowManager windowManager = this.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Whole-screen pixel size, used both as the image target size and as the touch boundary
        // for the last page.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        for (int i = 0; i < guideImages.length; i++) {

            // Inflated without a parent; the ViewPager adapter receives the view later.
            View guideView = LayoutInflater.from(mContext).inflate(R.layout.guide_item, null);
            ImageView iv_guide = (ImageView) guideView.findViewById(R.id.iv_guide);

            // 设定图片宽高
            int imageViewH = screenHeight;
            int imageViewW = screenWidth;

            /* 加载图片到imageview */
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), guideImages[i]);
            // Each image is decoded at full resource size and then scaled to the screen, e.g. to
            // 1080 by 1920 pixels on a 1080x1920 display.
            Bitmap scaleBitmap = BitmapScaler.scaleBitmap(bitmap, imageViewW, imageViewH);
            iv_guide.setImageBitmap(scaleBitmap);

            // 给最后一张图片添加事件监听
            if (i == guideImages.length - 1) {
                iv_guide.setOnTouchListener(new GuideTouchListener(this, screenHeight));
            }

            pageViews.add(guideView);
        }

        // Set only after all five pages are in the list.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    // 打开H5容器Activity
    public void openH5Container() {
        Intent intent = new Intent(mContext, H5ContainerActivity.class);
        intent.putExtra("webview_url", ApiConfig.getInstance().getApiUrl(8));
        startActivity(intent);
        finish();
        // The flag is still written after finish(), because finish only schedules closing and does
        // not return from this method.
        saveFirstEnterFlag();
    }

    // 重载viewpager page变化时调用的方法
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    // 被调用的事件, 用于事件捕捉和catch View的ID
    @Override
    public void onClick(View v) {
        // The tag must be an Integer page index; a missing tag fails on unboxing and a tag of
        // another type fails on the cast.
        setCurrentPage((Integer) v.getTag());
    }

    // 设置当前页面
    private void setCurrentPage(int curPage) {
        // Indexes outside 0 to 4 are ignored.
        if (curPage < 0 || curPage >= guideImages.length)
            return;
        viewPager.setCurrentItem(curPage);
    }

    // 保存有无第一次进入标记
    private void saveFirstEnterFlag() {
        PreferenceHelper.getInstance().put(this, "isFirstEnter", false);
    }

}
