/*
 * Requests a payment order ID from the order server for a PayParams and turns the reply into a
 * BzOrder. getOrder reads the SDK user token, copies the order fields into a form map, signs them
 * with generateSign and posts them. parseOrderResult then reads the JSON reply. Failures along the
 * way, from a missing token to a bad reply, end in null rather than an exception, and payStart
 * treats null as the cue to make its own order number.
 */
package com.elnenor.stickvar.pay;

import android.util.Log;

import com.bzsuper.sdk.BzSDK;
import com.bzsuper.sdk.PayParams;
import com.bzsuper.sdk.utils.BzHttpUtils;
import com.bzsuper.sdk.utils.EncryptUtils;
import com.bzsuper.sdk.verify.UToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Utils {
    private static final String ORDER_URL = "https://super-sdk.399online.com/index.php/super/pay/getOrderID";

    public static BzOrder getOrder(PayParams order) {
        try {
            UToken token = BzSDK.getInstance().getUToken();
            Log.d("TAG", "token是: "+token);
            if (token==null)
            {
                Log.d("TAG", "token为空");
                return null;
            }
            // Values are formatted the same way as in generateSign, including money as price times
            // 100, so the posted fields match the string the sign was computed over.
            Map<String, String> params = new HashMap<>();
            params.put("userID", token.getUserID() + "");
            params.put("productID", order.getProductId());
            params.put("productName", order.getProductName());
            params.put("productDesc", order.getProductDesc());
            params.put("money", (order.getPrice() * 100) + "");
            params.put("roleID", order.getRoleId() + "");
            params.put("roleName", order.getRoleName());
            params.put("roleLevel", order.getRoleLevel() + "");
            params.put("serverID", order.getServerId());
            params.put("serverName", order.getServerName());
            params.put("extension", order.getExtension());
            String signValue = generateSign(token, order);
            params.put("sign", signValue);
            Log.d("BzSDK", "The order params is " + params);

            String orderResult = BzHttpUtils.httpPost(ORDER_URL, params);
            Log.d("BzSDK", "The order result is " + orderResult);
            return parseOrderResult(orderResult);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Expects a JSON object whose boolean "status" is true and whose "data" object holds string
     * "extension" and "orderID" values. A false status returns null. A non-JSON body or a missing
     * key throws inside the try and also yields null.
     */
    private static BzOrder parseOrderResult(String orderResult) {
        try {
            JSONObject json = new JSONObject(orderResult);
            boolean state = json.getBoolean("status");
            if (!state) {
                Log.d("BzSDK", "get order failed. the state is " + state);
                return null;
            }
            json = json.getJSONObject("data");
            String extnstion = json.getString("extension");
            String order = json.getString("orderID");
            return new BzOrder(order, extnstion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The sign is the MD5 of a lowercased, URL-encoded query string with the app key appended
     * after the last field without any separator. For example, "userID=5&productID=1..." is
     * encoded so "=" and "&" become "%3D" and "%26". Lowercasing then turns these into "%3d" and
     * also lowercases every letter in the values and key before hashing.
     */
    private static String generateSign(UToken token, PayParams order) throws UnsupportedEncodingException {

        StringBuilder sb = new StringBuilder();
        sb.append("userID=").append(token.getUserID());
        sb.append("&productID=").append(order.getProductId());
        sb.append("&productName=").append(order.getProductName());
        sb.append("&productDesc=").append(order.getProductDesc());
        // This uses the same price times 100 as getOrder, so a price of 6 appears here as 600.
        sb.append("&money=").append(order.getPrice() * 100);
        sb.append("&roleID=").append(order.getRoleId());
        sb.append("&roleName=").append(order.getRoleName());
        sb.append("&roleLevel=").append(order.getRoleLevel());
        sb.append("&serverID=").append(order.getServerId());
        sb.append("&serverName=").append(order.getServerName());
        sb.append("&extension=").append(order.getExtension());
        sb.append(BzSDK.getInstance().getAppKey());
        String encodeStr = URLEncoder.encode(sb.toString(), "UTF-8");
        String orderSign = encodeStr.toLowerCase();
        String encodeSign = EncryptUtils.md5(orderSign);
        Log.d("BzSDK", "The getOrderID sign is " + encodeSign);
        return encodeSign;
    }
}
