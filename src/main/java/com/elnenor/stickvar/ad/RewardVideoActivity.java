/*
 * Lets the user load and play a reward video on its own screen. onCreate builds the ad from
 * AdConfig.rewardVideoId and starts a load at once; videoCached sets isReady, a tv_reward tap
 * either shows the cached video or starts another load, and tv_reward_load always loads. The
 * listener only logs, so a reward earned here reports nothing to a game, unlike
 * AdManger.createVideo.
 */
package com.elnenor.stickvar.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.Tools.KjRewardVideoAD;
import com.bravonor.adsdk.bean.DrawSlot;
import com.elnenor.stickvar.R;

public class RewardVideoActivity extends Activity implements View.OnClickListener{


    private KjRewardVideoAD kjRewardVideoAD;
    /**
     * Set in videoCached and cleared when tv_reward shows the ad, so the tap after a show loads a
     * new one.
     */
    private boolean isReady=false;
    /**
     * Every callback only writes to the log; a failure leaves isReady false, so the next tv_reward
     * tap loads again.
     */
    private RewardVideoADListener rewardVideoADListener=new RewardVideoADListener() {
        @Override
        public void videoLoadSuccess() {
            Log.i("ADstate","激励视频加载成功");
        }

        @Override
        public void videoCached() {
            Log.i("ADstate","激励视频缓存完成");
            isReady=true;
        }

        @Override
        public void videoAdFailed(String error) {
            Log.i("ADstate","激励视频错误："+error);
        }

        @Override
        public void videoADShow() {
//            视频播放开始
            Log.i("ADstate","激励视频展示");
        }

        @Override
        public void videoADClick() {
//            视频被点击
            Log.i("ADstate","激励视频被点击");
        }

        @Override
        public void videoRewardVerify() {
//            视频奖励发放
            Log.i("ADstate","激励视频奖励发放");
        }

        @Override
        public void videoPlayComplete() {
//            视频播放完成
            Log.i("ADstate","激励视频播放完成");
        }

        @Override
        public void videoAdClose() {
//            视频广告关闭
            Log.i("ADstate","激励视频关闭");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewardvideo);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_reward).setOnClickListener(this);
        findViewById(R.id.tv_reward_load).setOnClickListener(this);
        DrawSlot params= new DrawSlot.Builder().setAdZoneId(AdConfig.rewardVideoId).build();
        // The fourth argument is false here, where AdManger.createVideo passes true.
        kjRewardVideoAD=new KjRewardVideoAD(this,params,rewardVideoADListener,false);
        // Loading at once lets a tv_reward tap after the cache callback play without waiting.
        kjRewardVideoAD.load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_reward:
//                视频展示
                if (isReady){
                    isReady=false;
                    kjRewardVideoAD.show();
                }else {
                    // Not cached yet, or the cached ad was shown already, so this tap starts a load instead.
                    kjRewardVideoAD.load();
                }
                break;
            case R.id.tv_reward_load:
//                视频加载
                if (kjRewardVideoAD!=null){
                    kjRewardVideoAD.load();
                }

                break;
        }
    }
}
