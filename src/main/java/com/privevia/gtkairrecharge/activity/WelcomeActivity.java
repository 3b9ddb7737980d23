/*
 * Plays the welcome animation on launch and passes the animation's events to a
 * WelcomeAnimationListener. It also reports resume and pause to JPush.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.R;

/**
 * 欢迎的界面
 */
public class WelcomeActivity extends Activity {
    @InjectView(R.id.ll_welcome)
    LinearLayout mLlWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 当前Activity被带到前台时，直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        else {
        
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);

        // 加载动画，开始动画，和监听事件
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.welcome_anim);      
        mLlWelcome.setAnimation(animation);
        animation.setAnimationListener(new WelcomeAnimationListener(this));
        animation.start();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface.onResume and onPause are called from the matching lifecycle methods,
        // which keeps the two paired.
        JPushInterface.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
