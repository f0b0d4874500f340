/*
 * Singleton that carries the LAN side of gateway traffic over UDP. init supplies the context, a
 * Wi-Fi multicast lock and the executor, and must run before run, which loops in receive on
 * GlobalVal.PORT_SENDER while holding that lock. Packets starting with "GZ3-" are gateway
 * broadcasts whose sender IP is recorded in GlobalVar.broadCastMap, the map Sender checks to
 * choose UDP; other packets are decoded on the executor once a gateway key exists. send opens a
 * fresh socket per call, and stop closes the listening socket so the blocked receive returns.
 */
package com.calvilia.sdk30.connectivity.udp;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.calvilia.sdk30.data.parseCommand.DecodeCommand;
import com.calvilia.sdk30.global.GlobalVal;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.DataSource;
import com.calvilia.sdk30.sdkinterface.SerialHandler;
import com.calvilia.sdk30.utils.LogZS;
import com.calvilia.sdk30.utils.TransformUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

public class UdpManager implements Runnable {
    private static String TAG = UdpManager.class.getSimpleName();

    public static boolean isAlive = false;

    private UdpManager() {
    }

    private volatile boolean stop = false;
    private static volatile UdpManager manager = null;
    /**
     * volatile because stop closes this socket from another thread while receive is blocked on it.
     */
    private volatile DatagramSocket server = null;
    private DatagramPacket packet = null;
    private Context context;
    private ThreadPoolExecutor threadPoolExecutor;

    private WifiManager.MulticastLock lock;


    public static UdpManager getInstance() {
        if (manager == null) {
            synchronized (UdpManager.class) {
                if (manager == null) {
                    manager = new UdpManager();
                }
            }
        }
        return manager;
    }

    public void init(WifiManager wifiManager, Context context, ThreadPoolExecutor threadPoolExecutor) {
        try {
            this.context = context.getApplicationContext();
            // receive calls lock.isHeld() without a null check, so init must succeed before the
            // manager is run.
            lock = wifiManager.createMulticastLock("wifiLock");
            this.threadPoolExecutor = threadPoolExecutor;
            LogZS.e(TAG + "->init", "初始化UDPManager" + Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送数据
     *
     * @param address
     * @param port
     * @param command
     */
    public void send(String address, int port, byte[] command) {
        DatagramSocket socket = null;
        try {
            // Each call opens and closes its own socket, so sends share no state with the
            // listening socket.
            socket = new DatagramSocket();
            DatagramPacket packet = new DatagramPacket(command,
                    command.length,
                    InetAddress.getByName(address),
                    port);
            socket.send(packet);
            LogZS.d(TAG + "->send","Udp发送：ip_" + address + "_port:" + port + "_" + TransformUtil.byte2HexStr(command, command.length));
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogZS.e(TAG, "未找到目标主机" + e);
        } catch (IOException e) {
            e.printStackTrace();
            LogZS.e(TAG, "发送IO异常" + e);
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

    }

    /**
     * 接收数据
     */
    public void receive() {
        // Payloads longer than 2048 bytes are cut to 2048 by the socket, since the receive buffer
        // is fixed.
        byte[] data = new byte[2048];
        try {
            while (!stop) {
                if (server == null) {
                    server = new DatagramSocket(GlobalVal.PORT_SENDER);
                    packet = new DatagramPacket(data, data.length);
                    if (server != null) {
                        // 设置该Socket，让它可能复用处于time_wait状态的端口
                        server.setReuseAddress(true);
                    }
                }
                // The multicast lock lets Wi-Fi deliver multicast packets to this app while it
                // listens.
                if (!lock.isHeld()) {
                    lock.acquire();
                }
                isAlive = true;
                if (server == null || packet == null) return;
                // Blocks until a packet arrives; stop closing the socket makes this throw, which
                // ends the loop through the SocketException branch.
                server.receive(packet);
                server.setBroadcast(true);
                int len = packet.getLength();
                // The payload is copied because the shared buffer is overwritten by the next
                // receive while the executor may still be decoding.
                byte[] dest = Arrays.copyOfRange(packet.getData(), 0, len);

                // copyOfRange pads with zeros when the packet is shorter than four bytes, so short
                // packets fall to the data branch instead of throwing.
                byte[] destPrefix = Arrays.copyOfRange(dest, 0, 4);
                //true为网关发出的广播包  进行类容跳转  false正常的数据处理
                if ("GZ3-".equals(new String(destPrefix))) {
                    setGateway(packet);
                } else {
                    // Data packets are dropped until a gateway key is set.
                    if (!TextUtils.isEmpty(GlobalVar.CURRENT_GTW_KEY)) {
                        LogZS.v(TAG, "当前线程：" + Thread.currentThread().getName() + "_接收数据：" + TransformUtil.byte2HexStr(dest, dest.length));
                        threadPoolExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                DecodeCommand.decodeResultBytes(context, dest);
                            }
                        });
                    }
                }
            }
            LogZS.e(TAG + "->receive", "停止UDP接收");
        } catch (SocketException e) {
            e.printStackTrace();
            LogZS.e(TAG, "socket 异常" + e);
        } catch (IOException e) {
            e.printStackTrace();
            LogZS.e(TAG, "UDP receive 异常:" + e);
        } finally {
            if (server != null) {
                server.close();
                server = null;
            }
            isAlive = false;
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }


    @Override
    public void run() {
        LogZS.d(TAG, "run被调用");
        // Reset here so an instance that was stopped can be run again.
        stop = false;
        receive();

    }


    /**
     * 停止udp监听，使得线程执行完成
     */
    public void stop() {
        this.stop = true;
        LogZS.i("ZS->" + TAG, "stop: " + stop);
        // Copied to a local first because receive's finally block may set the field to null
        // between the check and the close.
        DatagramSocket current = server;
        if (current != null) {
            current.close();
        }
        isAlive = false;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    // 接收Gateway发过来的广播
    private void setGateway(DatagramPacket packet) {
        try {
            String gatewayIP = packet.getAddress().toString().substring(1);
            String broadcast = new String(packet.getData(), 0, packet.getLength());

            // For "GZ3-G01 <date> <time>", broadcastParts[0] is "GZ3-G01" and prefixParts becomes
            // ["GZ3", "G01"]; a broadcast missing fields throws ArrayIndexOutOfBoundsException,
            // which the catch below logs.
            String[] broadcastParts = broadcast.split(" "); // 获取到广播信息。格式：GZ3-<网关ID> <日期> <时间>

            String prefixBraodcast = broadcastParts[0]; // 这里获取到GZ3开头的广播信息
            String[] prefixParts = prefixBraodcast.split("-");

            if (!"GZ3".equals(prefixParts[0])) {
                LogZS.v(TAG + "->setGateway", "广播信息：" + prefixBraodcast);
                return;
            }
            String gatewayId = prefixParts[1];
            String gatewayTime = broadcastParts[1];
            LogZS.v(TAG + "->setGateway", "广播信息：" + prefixBraodcast + " 时间：" + gatewayTime);

            // 当前网关时间为1970（断电重启后）时重新设置网关时间
            if (TextUtils.equals(gatewayId,GlobalVar.CURRENT_GTW_ID) && (gatewayTime.contains("1970"))) {
                SerialHandler.getInstance().setGateWayTime(0, -1, 0, 0, 0, 0, 0, 0);
            }


            // A new id is stored and announced to DataSource; a known id with a changed IP is
            // updated without notice; an unchanged IP leaves everything as is.
            if (GlobalVar.broadCastMap.containsKey(gatewayId)) {
                if (!TextUtils.equals(gatewayIP, GlobalVar.broadCastMap.get(gatewayId))) {
                    GlobalVar.broadCastMap.put(gatewayId, gatewayIP);
                } else {
                    return;
                }
            } else {
                LogZS.v(TAG, "新网关广播信息：gatewayIP：" + gatewayIP + "，broadcast：" + broadcast + "，prefixBroadcast：" + prefixBraodcast + "，gatewayID：" + gatewayId+ "，gatewayTime:" + gatewayTime);
                GlobalVar.broadCastMap.put(gatewayId, gatewayIP);
                DataSource.getInstance().newGatewayIn(gatewayId);
            }


        } catch (Exception e) {
            e.printStackTrace();
            LogZS.e(TAG + "->setGateway", "广播接收信息异常：" + e);
        }

    }
}
