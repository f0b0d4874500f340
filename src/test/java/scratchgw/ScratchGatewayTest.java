package scratchgw;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvilia.sdk30.data.bean.SdkDevice;
import com.calvilia.sdk30.data.bean.SdkGroup;
import com.calvilia.sdk30.data.bean.SdkScene;
import com.calvilia.sdk30.data.bean.SdkIFTTT;
import com.calvilia.sdk30.data.bean.SdkGateway;
import com.calvilia.sdk30.global.GlobalVar;
import com.calvilia.sdk30.sdkinterface.InterfaceCallback;
import com.calvilia.sdk30.sdkinterface.SerialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchGatewayTest {
    static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    void waitFor(String prefix, int n) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (calls) {
                if (calls.stream().filter(c -> c.startsWith(prefix)).count() >= n) return;
            }
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        fail("no " + prefix + " x" + n + " in " + calls);
    }

    @Test
    public void deviceList() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("standin.gateway.GatewayStandIn").getMethod("start").invoke(null);
        Context ctx = RuntimeEnvironment.getApplication();
        InterfaceCallback cb = (InterfaceCallback) Proxy.newProxyInstance(InterfaceCallback.class.getClassLoader(),
                new Class[]{InterfaceCallback.class}, (p, m, a) -> {
                    StringBuilder sb = new StringBuilder(m.getName());
                    if (a != null) for (Object o : a) {
                        if (o instanceof SdkDevice) sb.append(" dev#").append(((SdkDevice) o).getDeviceNumber()).append(":").append(((SdkDevice) o).getDeviceName()).append(" type=").append(((SdkDevice) o).getDeviceTypeID()).append(" st=").append(((SdkDevice) o).getDeviceStatus()).append(" lvl=").append(((SdkDevice) o).getDeviceLevel());
                        else if (o instanceof SdkGroup) sb.append(" grp#").append(((SdkGroup) o).getGroupNumber()).append(":").append(((SdkGroup) o).getGroupName()).append(Arrays.toString(((SdkGroup) o).getDevicesOfGroup()));
                        else if (o instanceof SdkScene) sb.append(" scn#").append(((SdkScene) o).getSceneNumber()).append(":").append(((SdkScene) o).getSceneName()).append(Arrays.toString(((SdkScene) o).getSceneDevices()));
                        else if (o instanceof SdkIFTTT) sb.append(" task#").append(((SdkIFTTT) o).getIftttNumber()).append(":").append(((SdkIFTTT) o).getIftttName()).append(" type=").append(((SdkIFTTT) o).getIftttType()).append(" devs=").append(((SdkIFTTT) o).getSdkSceneDevices() == null ? null : ((SdkIFTTT) o).getSdkSceneDevices().size());
                        else if (o instanceof SdkGateway) sb.append(" gw:").append(((SdkGateway) o).getGatewayName()).append(" key=").append(((SdkGateway) o).getGatewayKey()).append(" sw=").append(((SdkGateway) o).getGatewaySoftwareVersion());
                        else sb.append(" ").append(o);
                    }
                    calls.add(sb.toString());
                    return null;
                });
        GlobalVar.CURRENT_GTW_ID = "00158D0001A2B3C4";
        GlobalVar.CURRENT_GTW_KEY = "7A3F9C21D4E85B60";
        SerialHandler.getInstance().init(ctx, cb, (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE), "mqtt-gateway.example", "127.0.0.1");
        assertTrue(SerialHandler.getInstance().isMqttConn());
        SerialHandler.getInstance().getGatewayInfo();
        waitFor("gatewayInfoCallback", 1);
        SerialHandler.getInstance().getDeviceList();
        waitFor("getDvcListCallback", 17);
        SerialHandler.getInstance().getGroupList();
        waitFor("getGroupListCallback", 4);
        SerialHandler.getInstance().getSceneList();
        waitFor("getSceneListCallback", 3);
        SerialHandler.getInstance().getIFTTTList();
        waitFor("getIFTTTListCallback", 3);
        SerialHandler.getInstance().setDeviceSwitchState(2, 1);
        waitFor("switchDvcCallback", 1);
        SerialHandler.getInstance().setDeviceLevel(2, 77);
        waitFor("dvcLightCallback", 1);
        SerialHandler.getInstance().recallScene(2, 2);
        waitFor("triggerNew2", 1);
        SerialHandler.getInstance().switchGroup(1, 0);
        waitFor("switchGroupCallback", 1);
        SerialHandler.getInstance().addGroup("Office", 4);
        waitFor("addGroupCallback", 1);
        SerialHandler.getInstance().allowDvcInNet(1, 0, 4, "");
        waitFor("allowInNet", 1);
        SerialHandler.getInstance().DoorlockSync(13);
        waitFor("setDoorLockAlu", 1);
        SerialHandler.getInstance().setFavorite(7, 0, 1, new int[]{1}, 0, new int[0]);
        waitFor("setFavorite", 1);
        Class<?> g = ClassLoader.getSystemClassLoader().loadClass("standin.gateway.GatewayStandIn");
        g.getMethod("sensorEvent", int.class, int.class).invoke(null, 5, 1);
        waitFor("triggerNew2", 4);
        Thread.sleep(500);
        for (String c : calls) System.out.println("CALL " + c);
        System.out.println("DEV2 " + standin.gateway.GatewayStandIn.device(2));
        System.out.println("RECV " + standin.gateway.GatewayStandIn.received());
    }
}
