/*
 * Launches shootAndroid before each test and plays the game's calls through
 * nativeAndroid.callFromGame, reading what reaches the game from the log lines tagged
 * EgretNativeAndroid.TAG. The tests cover the view and ad ids at launch, the back key, copy, the
 * QQ group link and pay. They also cover LAN play, which uses UDP on port 9001 and TCP on port
 * 11112. UDP keeps static timer and socket state, so closeSockets runs UDP.close after every test.
 * The host tests set that state themselves and start UDP.server before connecting a loopback
 * guest.
 */
package com.elnenor.stickvar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.elnenor.stickvar.ad.AdConfig;
import com.umeng.commsdk.srtx.datas.appdata;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** The launch and the game's calls, played through the Egret stand-in's game side. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * Kept so a test can drive the activity past resumed and down to destroyed.
     */
    private ActivityController<shootAndroid> controller;
    private shootAndroid activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(shootAndroid.class).setup();
        activity = controller.get();
    }

    @After
    public void closeSockets() throws Exception {
        // UDP's sockets are static and its ports fixed, so anything left open could still hold
        // 9001 or 11112 in the next test.
        UDP.close();
    }

    private List<String> gameGot() {
        List<String> got = new ArrayList<>();
        // Each message the game got, in log order; awaitGameGets searches this list.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretNativeAndroid.TAG)) {
            got.add(item.msg);
        }
        return got;
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), idling the main looper each round so calls
     * posted to the main thread reach the game. The final assert prints everything received if the
     * call never came.
     */
    private void awaitGameGets(String call) throws InterruptedException {
        for (int i = 0; i < 100 && !gameGot().contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(gameGot() + " lacks " + call, gameGot().contains(call));
    }

    private static Socket guestOfTheHost() throws Exception {
        // What send() sets before it broadcasts; the broadcast itself runs only in a network namespace.
        UDP.timer = new Timer();
        // Port 0 takes any free port; the host only needs the field set and open so it can be
        // closed once a guest connects.
        UDP.socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        UDP.server();
        Socket guest = null;
        // The server may start listening after UDP.server returns, so connecting is retried up to
        // 50 times 100 ms apart; null comes back if no attempt connects.
        for (int i = 0; i < 50 && guest == null; i++) {
            try {
                guest = new Socket(InetAddress.getLoopbackAddress(), 11112);
            } catch (java.net.ConnectException notYet) {
                Thread.sleep(100);
            }
        }
        return guest;
    }

    @Test
    public void launchShowsTheGameWithTheChannelsAdIdsAndLivesThroughItsLifecycle() {
        // The game's root frame layout must be the content view's first child.
        assertSame(activity.nativeAndroid.getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, appdata.getmainActivity());
        String channel = activity.getString(R.string.current_channel);
        // Only the current channel's entry, shaped channel-insert-banner-bottom-reward, is
        // compared with the AdConfig ids; the other channels' entries are skipped.
        for (String entry : activity.getResources().getStringArray(R.array.ad_id)) {
            if (entry.startsWith(channel + "-")) {
                assertEquals(entry, channel + "-" + AdConfig.insertId + "-" + AdConfig.bannerId + "-" + AdConfig.rewardVideoId);
            }
        }
        // Running the full teardown checks that pause, stop and destroy all complete for the game
        // activity.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void backKeyLeavesTheGameRunningWhenTheChannelHasNoExit() {
        // A full press, down then up, as the system delivers it; idling then runs anything the key
        // posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void copyPutsTheLastMessageOnTheClipboard() {
        // Two copies in a row: the clipboard must hold the second one, not the first.
        activity.nativeAndroid.callFromGame("copy", "first");
        activity.nativeAndroid.callFromGame("copy", "room 42");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void qqGroupStartsTheJoinLinkWithTheKey() {
        activity.nativeAndroid.callFromGame("QQGroup", "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals("mqqopensdkapi", join.getData().getScheme());
        // "%26k%3D" is the URL-encoded "&k=", so the key is the last query parameter of the
        // encoded link.
        assertTrue(join.getDataString().endsWith("%26k%3DYOUR_QQ_GROUP_KEY"));
    }

    @Test
    public void receiveJoinsTheHostThatBroadcastsItsAddress() throws Exception {
        // The test plays the host: a TCP server on 11112 and a UDP sender toward the game's port
        // 9001.
        try (ServerSocket host = new ServerSocket(11112, 1, InetAddress.getLoopbackAddress());
             DatagramSocket broadcast = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // A short accept timeout lets the loop re-send the broadcast until the game is
            // listening and connects.
            host.setSoTimeout(200);
            activity.nativeAndroid.callFromGame("receive", "");
            // The address as InetAddress.toString writes it, with the leading slash the guest must
            // strip.
            byte[] address = "/127.0.0.1".getBytes();
            Socket guest = null;
            for (int i = 0; i < 50 && guest == null; i++) {
                broadcast.send(new DatagramPacket(address, address.length, InetAddress.getLoopbackAddress(), 9001));
                try {
                    guest = host.accept();
                } catch (java.net.SocketTimeoutException notYet) {
                }
            }
            InputStream in = guest.getInputStream();
            byte[] hello = new byte[64];
            // The guest's first message on connecting is {"type":0}.
            assertEquals("{\"type\":0}", new String(hello, 0, in.read(hello)));
            guest.getOutputStream().write("{\"type\":3,\"x\":5}".getBytes());
            // Bytes the host writes reach the game as one meet call carrying the whole JSON.
            awaitGameGets("meet:{\"type\":3,\"x\":5}");
            guest.close();
        }
    }

    @Test
    public void hostMeetsTheGuestThatConnectsAndStopsBroadcasting() throws Exception {
        Socket guest = guestOfTheHost();
        OutputStream out = guest.getOutputStream();
        out.write("{\"type\":0}".getBytes());
        awaitGameGets("meet:{\"type\":0}");
        // Once a guest has connected, the host closes its broadcast socket.
        assertTrue(UDP.socket.isClosed());
        guest.close();
    }

    @Test
    public void hostPassesOnOneWholeMessageHoweverItArrives() throws Exception {
        Socket guest = guestOfTheHost();
        // A 1500-character message followed at once by a second one in the same write; the game
        // must get the first one whole, not cut short or joined to {"type":4}.
        String longMessage = "{\"type\":3,\"map\":\"" + "x".repeat(1500) + "\"}";
        guest.getOutputStream().write((longMessage + "{\"type\":4}").getBytes());
        awaitGameGets("meet:" + longMessage);
        guest.close();
    }

    @Test
    public void sendOnBusyPortsTellsTheGameItClosed() throws Exception {
        // Holding both ports first makes send fail to bind, and the game must still be told the
        // link closed.
        try (DatagramSocket busy = new DatagramSocket(9001); ServerSocket busyToo = new ServerSocket(11112)) {
            activity.nativeAndroid.callFromGame("send", "");
            awaitGameGets("javaClose:javaClose");
        }
    }

    @Test
    public void theAddressSendSplitsIsIpv4EvenWithNoPrivateLanAddress() throws Exception {
        assertTrue(UDP.getLanAddress() instanceof Inet4Address);
    }

    @Test
    public void closeWithNothingOpenTellsTheGame() throws Exception {
        // Close with no socket open must still send javaClose to the game.
        activity.nativeAndroid.callFromGame("close", "");
        awaitGameGets("javaClose:javaClose");
    }

    @Test
    public void unpaidOrderGivesTheGameFailor() throws Exception {
        // An order that is never paid ends in payResult:failor, and the first Pay log line carries
        // the order number.
        activity.nativeAndroid.callFromGame("pay", "6");
        awaitGameGets("payResult:failor");
        assertTrue(ShadowLog.getLogsForTag("Pay").get(0).msg.startsWith("订单号:"));
    }
}
