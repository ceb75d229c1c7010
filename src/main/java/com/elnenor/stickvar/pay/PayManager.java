/*
 * Static entry points that drive the BzSDK account and payment flow and forward payment outcomes
 * to UDP.nativeAndroid as a "payResult" callback. payInit installs the SDK listener, so it must
 * run before pay if SDK-reported failures and cancellations are to reach UDP. pay stores the price
 * in the shared money field and hands off to payStart. payStart builds PayParams on the SDK main
 * thread, fetches an order ID through Utils.getOrder on a background AsyncTask, then starts
 * polling with payResult and opens the SDK payment. Success is reported only by that poll, while
 * the listener reports only failures and cancellations.
 */
package com.elnenor.stickvar.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.IBzSDKListener;
import com.bzsuper.sdk.InitResult;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.PayResult;
import com.bzsuper.sdk.UserExtraData;
import com.bzsuper.sdk.plugin.BzPay;
import com.bzsuper.sdk.plugin.BzUser;
import com.bzsuper.sdk.verify.UToken;
import com.elnenor.stickvar.UDP;

import java.io.IOException;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayManager {

    public static String money = "1";
    /***
     * 退出游戏
     */
    public static boolean isExitGame() {
        // Exit is handed to the SDK only when the SDK reports support for "exit". A false return
        // means nothing was done here.
        if (BzUser.getInstance().isSupport("exit")) {
            BzUser.getInstance().exit();
            return true;
        }
        return false;
    }

    /***
     * 登陆
     */
    public static void login()
    {
        // Login completes asynchronously through the listener set in payInit. If no token is
        // available when paying, Utils.getOrder returns null and payStart falls back to a locally
        // made order number.
        BzUser.getInstance().login();
    }

    /***
     * 登出
     */
    public static void loginOut()
    {

         // The logout confirmation arrives later in the listener's onLogout, which only logs it.
         BzUser.getInstance().logout();

    }

    /***
     * 调用支付
     * @param act 当前Activity
     * @param money 价格
     */
    public static void pay(Activity act, String money)
    {
        // The price must be a whole-number string such as "6", because payStart parses it with
        // Integer.parseInt, which throws NumberFormatException for anything else. payStart uses
        // its argument, not the static field.
        PayManager.money=money;
        payStart(act,money);
    }

    /**
     * Every callback captures act for runOnUiThread and Toast, so that Activity must stay valid
     * for as long as SDK callbacks can arrive.
     */
    public static void payInit(Activity act) {

        BzSDK.getInstance().setSDKListener(new IBzSDKListener() {
            @Override
            public void onInitResult(InitResult initResult) {
            }

            @Override
            public void onAuthResult(UToken uToken) {
                // The token outcome is only logged and nothing is stored, because Utils.getOrder
                // asks the SDK for the token itself when an order is needed.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uToken.isSuc())
                        {
                            Log.d("TAG", "run: 登录成功回调");
                        }
                        else
                        {
                            Log.d("TAG", "run: 获取token失败");
                        }
                    }
                });
            }

            @Override
            public void onSwitchAccount(String uid) {
            }

            @Override
            public void onLoginResult(String str) {
                Log.d("BzSDK", "The sdk login result is " + str);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onPayResult(PayResult payResult) {
            }

            @Override
            public void onLogout() {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("TAG", "run: 个人中心退出帐号成功");
                    }
                });
            }

            @Override
            public void onResult(int i, String s) {

                // The switch runs on the SDK main thread because the default branch shows a Toast.
                BzSDK.getInstance().runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.d("BzSDK", "onResult:" + s);
                        // The log text marks the codes: 1 and 2 for initialization, 5 for login
                        // failure, 10 for payment success, 11 for payment failure, and 33 and 34
                        // for cancellation. Success is only logged here, because success reaches
                        // UDP from the polling thread in payResult.
                        switch (i) {
                            case 1:
                                Log.d("TAG", "初始化成功");
                                break;

                            case 2:
                                Log.d("TAG", "初始化失败 ");
                                break;

                            case 5:
                                Log.d("TAG", "run: 登录失败");
                                break;

                            case 10:
                                Log.d("TAG", "run: 支付成功");
                                break;

                            // Failure and both cancel codes send the same "failor" value, so the
                            // receiving side gets no way to tell them apart.
                            case 11:
                                Log.d("TAG", "run: 支付失败");
                                UDP.nativeAndroid.callExternalInterface("payResult","failor");
                                break;

                            case 33:
                                Log.d("TAG", "run: 支付取消");
                                UDP.nativeAndroid.callExternalInterface("payResult","failor");
                                break;

                            case 34:
                                Log.d("TAG", "run: 支付取消");
                                UDP.nativeAndroid.callExternalInterface("payResult","failor");

                                break;

                            // Any code not listed, such as 3, shows the accompanying message as a
                            // short toast and does not notify UDP.
                            default:
                                Toast.makeText(act, s, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onSwitchAccount()
            {
            }
        });
    }


    /**
     * Each call creates its own AsyncTask on a fresh cached thread pool and later its own polling
     * thread, so two quick calls produce two orders and two pollers.
     */
    public static void payStart(Activity act, String money)
    {
        Log.d("TAG", "payStart: ");

        // The params are built and the AsyncTask is launched from the SDK main thread, because
        // AsyncTask is meant to be started from the UI thread and runs onPostExecute there.
        BzSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("TAG", "run:进入run ");
                PayParams params = new PayParams();
                params.setBuyNum(1);//购买数量
                params.setCoinNum(100);
                // The timestamp extension is provisional. It goes into the order request and its
                // signature, and is then replaced by the extension the server returns, or by an
                // empty string on the fallback path.
                params.setExtension(System.currentTimeMillis()+"");
                // The price is in whole units. Utils sends it multiplied by 100, so a money value
                // of "6" becomes "600" in both the request and the sign.
                params.setPrice(Integer.parseInt(money));
                params.setProductId("1");
                params.setProductName("钻石");
                params.setProductDesc("购买钻石");
                params.setRoleId("1");
                params.setRoleLevel(1);
                params.setRoleName("xxx");
                params.setServerId("xxx");
                params.setServerName("购买钻石");
                params.setVip("vip1");
                // doInBackground reads params captured from the enclosing scope, so the blocking
                // HTTP post inside Utils.getOrder runs off the main thread.
                new AsyncTask<PayParams, Void, BzOrder>() {
                    @Override
                    protected BzOrder doInBackground(PayParams... payParams) {
                        Log.d("TAG", "通过此方法获取订单号");
                        return Utils.getOrder(params);

                    }

                    @Override
                    protected void onPostExecute(final BzOrder order) {
                        BzSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {

                                 // A null result covers a missing token, a network or JSON error,
                                 // and a false server status. In all of these cases a local order
                                 // number is made from the current time with an empty extension,
                                 // so the payment still opens.
                                 BzOrder order1=order;
                                if (order1 == null) {
                                    order1 = new BzOrder(System.currentTimeMillis() + "", "");

                                    Log.d("MainActivity.this", "获取订单号失败，随机生成测试订单号");

                                }
                                if (order1 != null) {
                                    Log.d("Pay", "订单号:" + order1.getOrder());
                                    // The order ID and extension are set before BzPay.pay so that
                                    // the payment carries the identifiers issued for this order.
                                    params.setOrderID(order1.getOrder());
                                    params.setExtension(order1.getExtension());
                                    // Polling starts before the payment UI opens and is keyed by
                                    // the order ID. On the fallback path it polls with the locally
                                    // made timestamp ID.
                                    payResult(order1.getOrder());
                                }
                                BzPay.getInstance().pay(params);

                            }
                        });
                    }

                    @Override
                    protected void onPreExecute() {
                        Log.d("TAG", "onPreExecute: 正在获取订单号,请稍后");
                    }
                }.executeOnExecutor(Executors.newCachedThreadPool(), new PayParams[0]);

            }
        });
    }


    /**
     * Checks the order status by HTTP GET every 5 seconds, for at most 30 attempts (about 150
     * seconds). It runs on a new plain thread so the blocking OkHttp call stays off the main
     * thread.
     */
    public static void payResult(String outTradeNo)
    {

        new Thread(new Runnable() {
            @Override
            public void run() {
                int i=0;

                while (i<30)
                {
                    i++;
                    try {
                        // The sleep comes before the request, so the first check happens 5 seconds
                        // after polling starts.
                        Thread.sleep(5000);
                        Log.d("Pay", "run: https://api.example/pay/7723/read.php?cpOrderId="+outTradeNo);
                        OkHttpClient client=new OkHttpClient();
                        Request request=new Request.Builder().url("https://api.example/pay/7723/read.php?cpOrderId="+outTradeNo).build();
                        Call call= client.newCall(request);
                        Response response= call.execute();
                        String resonseStr=response.body().string();
                        Log.d("Pay", "run: "+resonseStr);
                        // Only a body exactly equal to "ok" counts as paid. On that, UDP receives
                        // "success" and the loop ends. Any other body, including "ok" with
                        // surrounding whitespace, counts as not yet paid.
                        if (resonseStr.equals("ok"))
                        {
                            Log.d("Pay", "run: Payok");
                            UDP.nativeAndroid.callExternalInterface("payResult","success");
                            return;
                        }
                        else
                        {
                            Log.d("Pay", "run: Pay_no");
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }


    /**
     * 上报用户数据(例)
     */
    public static void submitExtraData(int type) {

        //调用此接口进行角色数据上报
        UserExtraData data = new UserExtraData();
        // The type argument goes straight to the SDK as the data type. Apart from the two
        // timestamps, the other fields are fixed literals.
        data.setDataType(type);
        data.setMoneyNum(100);
        // The SDK fields take seconds since the epoch, hence the division of the millisecond clock
        // by 1000.
        data.setRoleCreateTime(System.currentTimeMillis() / 1000);
        data.setRoleID("role_100");                                //角色ID
        data.setRoleName("test_112");                                //角色名称
        data.setRoleLevel("10");                                      //角色等级
        data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        data.setServerID(10);                                         //服务器ID
        data.setServerName("server_10");                             //服务器名称
        BzUser.getInstance().submitExtraData(data);

    }

}
