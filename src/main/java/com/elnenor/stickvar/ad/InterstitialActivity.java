/*
 * Lets the user load and show an interstitial by hand: onCreate builds the ad from
 * AdConfig.insertId without loading it, bt_load starts a load, bt_show shows the ad, and rl_back
 * leaves the screen. Listener callbacks report each step in a toast, and a dismissed ad triggers a
 * new load so the next show has content. onDestroy destroys the ad.
 */
package com.elnenor.stickvar.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bravonor.adsdk.Interface.KjInterstitialADListener;
import com.bravonor.adsdk.Tools.KjInterstitialAd;
import com.bravonor.adsdk.bean.DrawSlot;
import com.elnenor.stickvar.R;

public class InterstitialActivity extends Activity implements View.OnClickListener{

    private KjInterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.bt_show).setOnClickListener(this);
        findViewById(R.id.bt_load).setOnClickListener(this);
        DrawSlot params= new DrawSlot.Builder().setAdZoneId(AdConfig.insertId).build();
        // The listener field is already set here because field initializers run before onCreate,
        // even though it is declared further down.
        interstitialAd=new KjInterstitialAd(this,params,screenADLinstener);
        Log.d("TAG", "onCreate: 进入插屏界面");
    }

    private KjInterstitialADListener screenADLinstener=new KjInterstitialADListener() {
        @Override
        public void onAdLoadComplete() {
//            请求成功
            Log.i("ADstate","onAdLoadComplete");
            Toast.makeText(InterstitialActivity.this,"广告加载成功",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdShow() {
//            插屏展示成功
            Log.i("ADstate","show");
            Toast.makeText(InterstitialActivity.this,"广告展示",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdDismiss() {
//            插屏广告关闭
            Log.i("ADstate","dismiss");
            Toast.makeText(InterstitialActivity.this,"广告加载成功",Toast.LENGTH_SHORT).show();
            // Reloading on dismiss prepares the next show without a bt_load tap.
            interstitialAd.loadAd();

        }

        @Override
        public void onAdClick() {
//            插屏广告被点击
            Toast.makeText(InterstitialActivity.this,"广告被点击",Toast.LENGTH_SHORT).show();
            Log.i("ADstate","click");
        }

        @Override
        public void onFailed(String error) {
//            插屏广告加载失败
            Toast.makeText(InterstitialActivity.this,"广告加载错误:"+error,Toast.LENGTH_SHORT).show();
            Log.i("ADstate","插屏错误："+error);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_show:
                // No check that a load has completed is made here; unlike RewardVideoActivity
                // there is no ready flag.
                interstitialAd.showAd();
                break;
            case R.id.bt_load:
                interstitialAd.loadAd();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is destroyed after the superclass teardown, the reverse of the order in
        // BannerActivity.
        interstitialAd.destroy();
    }
}
