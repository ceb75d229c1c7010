/*
 * Pairs two devices on a LAN and relays JSON messages between them for the Egret game. The host
 * side (send) opens a TCP server on 11112 and, every 3 s, sends its own address over UDP port 9001
 * to hosts .1 to .255 of its subnet. The joining side (receive) waits for one such datagram and
 * connects through client(). Both sides then share the static is/os streams, and meet() hands one
 * message to the game via the "meet" interface. Since all state is static, only one link exists at
 * a time, and nativeAndroid must be set before meet() or close() runs.
 */
package com.elnenor.stickvar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class UDP {
    public static DatagramSocket socket;
    public static ServerSocket serverSocket;
    public static Socket clientSocket;
    public static Socket accept;
    public static InputStream is;
    public static OutputStream os;
    public static Timer timer;
    public static String host;
    public static EgretNativeAndroid nativeAndroid;
    public static int i = 1;
    /**
     * Counts every relayed message except the {"type":0} handshake.
     */
    public static int messageCount = 1;
    /**
     * Start time of the previous meet() call, used to space calls at least 25 ms apart.
     */
    public static long timeStamp;

    //创建udp套接字以等待接受ip广播
    public static void receive() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    System.out.println("正在等待服务端发送ip地址");
                    // Binds the same port the sender targets and blocks until one datagram
                    // arrives.
                    socket = new DatagramSocket(9001);
                    byte[] data = new byte[1024];
                    final DatagramPacket receive = new DatagramPacket(data, data.length);
                    socket.receive(receive);
                    System.out.println("5555");
                    host = new String(data, 0, receive.getLength());
                    host = host.substring(1, host.length());
                    // The connection runs on its own thread, so this one goes on to close the UDP
                    // socket at once.
                    client();
                    System.out.println(host);
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //创建udp套接字以广播本机ip
    public static void send() throws IOException {
        // The TCP listener is started before broadcasting begins, so a peer that hears the address
        // can connect.
        server();
        try {
            socket = new DatagramSocket(9001);
            InetAddress hostAddress = getLanAddress();
            final String finalHostAddress = hostAddress.toString();
            String s = hostAddress.toString();
            int i = s.lastIndexOf("/");
            s = s.substring(i + 1);
            int j = s.lastIndexOf(".");
            s = s.substring(0, j);
            final String finalStr = s;
            System.out.println(s);
            timer = new Timer();
            // Runs at once and then every 3000 ms, sending 255 datagrams per run. The payload
            // keeps its leading "/", which the receiver strips.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        System.out.println("---send----");
                        for (int i = 1; i <= 255; i++) {
                            byte data[] = finalHostAddress.getBytes();
                            DatagramPacket sendPacket = new DatagramPacket(data, data.length, InetAddress.getByName(finalStr + "." + i), 9001);
                            socket.send(sendPacket);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 3000);
        } catch (SocketException e) {
            e.printStackTrace();
            // Rethrown so the caller can release resources.
            throw e;
        }
    }

    //客户端获取本机ip
    public static InetAddress getLanAddress() throws UnknownHostException {
        // Returns the first site-local, non-loopback address found on any interface, otherwise the
        // first other non-loopback IPv4 address, otherwise InetAddress.getLocalHost(). Any failure
        // is wrapped in an UnknownHostException that keeps the cause.
        InetAddress inetAddress = null;
        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();

            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                Enumeration<InetAddress> ips = ni.getInetAddresses();
                while (ips.hasMoreElements()) {
                    InetAddress ip = ips.nextElement();
                    if (!ip.isLoopbackAddress() && ip != null) {  // 127.开头的都是lookback地址
                        if (ip.isSiteLocalAddress()) {
                            return ip;
                        } else if (inetAddress == null && ip instanceof Inet4Address) {
                            inetAddress = ip;
                        }
                    }
                }
            }
            if (inetAddress != null) {
                return inetAddress;
            }
            if (InetAddress.getLocalHost() != null) {
                return InetAddress.getLocalHost();
            } else {
                throw new UnknownHostException("The JDK null");
            }

        } catch (Exception e) {
            UnknownHostException unknownHostExce = new UnknownHostException("Fail to determine LAN address:" + e);
            unknownHostExce.initCause(e);
            throw unknownHostExce;
        }

    }

    //创建套接字用于接收传递的消息
    public static void server() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("等待客服端连接");
                    serverSocket = new ServerSocket(11112);
                    // Accepts a single connection only; there is no loop, so only one peer is
                    // served.
                    accept = serverSocket.accept();
                    is = accept.getInputStream();
                    os = accept.getOutputStream();
                    // Once a peer is connected, broadcasting stops and the UDP socket is released.
                    timer.cancel(); //停止创建的所有任务
                    socket.close();
                    meet();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //连接服务端套接字接受传递消息
    public static void client() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("正在连接服务端");
                    // Uses the address taken from the broadcast, on the port server() listens on.
                    clientSocket = new Socket(host, 11112);
                    os = clientSocket.getOutputStream();
                    // Handshake message; the host's meet() forwards it to the game but does not
                    // count it.
                    os.write( "{\"type\":0}".getBytes());
                    is = clientSocket.getInputStream();
                    meet();
                } catch (IOException e) {
                    // Any failure to connect or write releases all resources and notifies the
                    // game.
                    System.out.println("连接被拒绝");
                    try {
                        close();//释放占用资源
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //信息传递
    public static void meet() throws IOException {
        try {
            long timeStart = System.currentTimeMillis();
            // Example: previous start 1000, now 1010, so it sleeps 15 ms. timeStamp takes the
            // pre-sleep time, so a call at 1030 sleeps 5 ms.
            if(timeStart<timeStamp + 25){
                Thread.sleep((timeStamp + 25) - timeStart);
            }
            timeStamp = timeStart;
            if (is != null) {
                // 读取对方发来的一条完整 JSON 消息，不论它被拆成几次到达或与下一条连在一起
                JsonElement message = JsonParser.parseReader(new JsonReader(new InputStreamReader(is, StandardCharsets.UTF_8)));
                // Gson yields JSON null for an empty stream or a literal null, and either is
                // treated as the end of the link.
                if (message.isJsonNull()) {
                    close();
                    return;
                }
                // Gson's compact toString lets the handshake be matched by plain string equality.
                if(!"{\"type\":0}".equals(message.toString())){
                    messageCount++;
                }
                nativeAndroid.callExternalInterface("meet", message.toString());
            }
        } catch (IOException | InterruptedException | JsonParseException e) {
            // Read, interrupt and parse errors all end the link.
            close();
            e.printStackTrace();
        }
    }

    //关闭套接子
    public static void close() throws IOException {
        System.out.println("close");
        // Each resource is closed and then set to null, so a repeated call skips whatever is
        // already released.
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
        if (clientSocket != null) {
            clientSocket.close();
            clientSocket = null;
        }
        if (is != null) {
            is.close();
            is = null;
        }
        if (os != null) {
            os.close();
            os = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (accept != null) {
            accept.close();
            accept = null;
        }
        // Tells the game the link has ended.
        nativeAndroid.callExternalInterface("javaClose", "javaClose");
    }
}
