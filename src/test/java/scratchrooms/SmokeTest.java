package scratchrooms;

import android.app.Activity;
import android.content.Intent;

import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.megaman.v4.room.Rooms;
import com.calvilia.megaman.home.room.device.DeviceScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().visible().get();
            System.out.println("SMOKE OK " + c.getSimpleName() + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            Throwable r = t;
            while (r.getCause() != null) r = r.getCause();
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t + " ROOT " + r);
            StackTraceElement[] st = r.getStackTrace();
            for (int k = 0; k < Math.min(40, st.length); k++) System.out.println("SMOKE    at " + st[k]);
        }
    }

    @Test
    public void all() {
        Rooms.connect();
        SharedPreUtils.setUser(RuntimeEnvironment.getApplication(), new AppUser());
        open(com.calvilia.megaman.v2.room.RoomDetailNewActivity.class, new Intent().putExtra("roomNum", 1));
        open(com.calvilia.megaman.v2.room.RoomDetailActivity.class, new Intent().putExtra("roomNum", 1));
        open(com.calvilia.megaman.v2.room.DeviceNewActivity.class, new Intent().putExtra("groupId", 1).putExtra("type", 0));
        open(com.calvilia.megaman.v2.room.ShortcutDialogActivity.class, new Intent().putExtra("device", DeviceScreens.device(1)));
        open(com.calvilia.megaman.v2.room.SceneShortcutListActivity.class, new Intent());
        open(com.calvilia.megaman.home.addroom.AddRoomActivity.class, new Intent());
        open(com.calvilia.megaman.home.room.scene.AddSceneActivityNew.class, new Intent().putExtra("roomId", 1));
        open(com.calvilia.megaman.home.room.scene.SceneTypeActivity.class, new Intent());
        open(com.calvilia.megaman.v4.AddNewActivity.class, new Intent().putExtra(com.calvilia.megaman.v4.AddNewActivity.ADD_ITEM, 1));
        open(com.calvilia.megaman.v4.activity.HomeEditActivity.class, new Intent());
        open(com.calvilia.megaman.v4.room.LampCtrlV4Activity.class, new Intent().putExtra("device", DeviceScreens.device(1)).putExtra("groupId", 1).putExtra("isCreateScene", 0));
        open(com.calvilia.megaman.MainNewActivity.class, new Intent());
    }
}
