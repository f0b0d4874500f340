/*
 * Stores app data in files under PATH using Java serialization, through one eagerly created shared
 * instance. The data covers the user, devices, groups, scenes, tasks, favourites, named shortcut
 * lists and per-device temperature logs. Each setter creates the directory if needed and
 * overwrites its file with the whole object. Each getter returns a new empty list when the file is
 * missing or cannot be read, and failures are only printed, never thrown. The two shortcut lists
 * are also mirrored in memory. Groups are written one object at a time and read back using a count
 * kept in SharedPreferences. Temperature logs grow by appending one object per call, in a form
 * that a single input stream can read from start to end.
 */
package com.calvilia.megaman.data;

import android.content.Context;

import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.data.entity.AppDevices;
import com.calvilia.megaman.data.entity.AppGroups;
import com.calvilia.megaman.data.entity.AppScenes;
import com.calvilia.megaman.data.entity.AppTasks2;
import com.calvilia.megaman.data.entity.AppUser;
import com.calvilia.megaman.data.entity.TemperatureLog;
import com.calvilia.megaman.utils.SharedPreUtils;
import com.calvilia.sdk30.utils.LogZS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SmartInforCache {
    private final static String TAG = "SmartInforCache";
    /**
     * Fixed file names under PATH. Shortcut lists and temperature logs instead use names built
     * from strings the caller supplies.
     */
    private static final String DEVICE_NAME = "deviceCache.txt";
    private static final String ROOM_NAME = "roomCache.txt";
    private static final String SCENE_NAME = "sceneCache.txt";
    private static final String USER_NAME = "oaoCache.txt";
    private static final String TASK_NAME = "taskCache.txt";
    private static final String LOG_NAME = "TemplogCache.txt";
    private static final String FAVOR_DEVICE_NAME = "favor_device.txt";
    private static final String FAVOR_SCENE_NAME = "favor_scene.txt";
    /**
     * Starts from AduroSmart.CACHE_PATH. setUser is the only method that falls back to the
     * context's external cache directory when this is null, so the other methods rely on it being
     * set already.
     */
    private static String PATH = AduroSmart.CACHE_PATH;
    /**
     * In-memory copy of the most recent shortcut device list. The getter may replace this object
     * entirely rather than fill it.
     */
    private LinkedList<AppDevices> ShortcutDeviceList = new LinkedList<>();
    private LinkedList<AppScenes> ShortcutSceneList = new LinkedList<>();
    /**
     * Last user passed to setUser, holding the byte-shifted name and email rather than the
     * originals.
     */
    private AppUser user = new AppUser();

    private SmartInforCache() {
    }

    /**
     * Created when the class loads, so every caller of getInstance shares these in-memory lists.
     */
    private static SmartInforCache instance = new SmartInforCache();

    public static SmartInforCache getInstance() {
        return instance;
    }

    /**
     * Writes the user object, with its name and email bytes each raised by one, and keeps it as
     * the current user. When user is not null, its result, user name and email must be non-null,
     * or a NullPointerException escapes before anything is written.
     */
    public void setUser(Context context,AppUser user) {
        if (PATH == null){
            PATH = context.getExternalCacheDir().getPath();
        }
        File file = new File(PATH );
        if (!file.exists()) {
            file.mkdirs();
        }
        if (user != null) {
            // The bytes come from the platform default charset and are each incremented, wrapping
            // in byte arithmetic. For example, "ab" gives 97,98, then 98,99, which decodes to
            // "bc".
            byte[] name = user.getResult().getUser_name().getBytes();

            for (int i = 0; i < name.length; i++) {
                name[i]++;
            }
            byte[] email = user.getResult().getEmail().getBytes();
            for (int i = 0; i < email.length; i++) {
                email[i]++;
            }

            String na = new String(name);
            String em = new String(email);

            // A new result bean copies every other field unchanged and then replaces the result on
            // the caller's own AppUser, so the caller's object now holds the shifted values.
            AppUser.ResultBean resultentity = new AppUser.ResultBean();
            resultentity.setId(user.getResult().getId());
            resultentity.setEmail(em);
            resultentity.setPermission(user.getResult().getPermission());
            resultentity.setTel(user.getResult().getTel());
            resultentity.setTel_area(user.getResult().getTel_area());
            resultentity.setUser_id(user.getResult().getUser_id());
            resultentity.setUser_name(na);

            user.setResult(resultentity);
        }
        // A null user is still serialised as null, overwriting any earlier file.
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + USER_NAME));
            objectOutputStream.writeObject(user);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            LogZS.e(TAG +"->setUser","写入账号出错"+e);
        }
        // Stored in memory even if the file write failed.
        this.user = user;
    }

    /**
     * Overwrites deviceCache.txt with the whole list. An IOException is printed and swallowed, so
     * callers cannot tell whether the write happened.
     */
    public void setDeviceCache(LinkedList<AppDevices> deviceList) {

        File file = new File(PATH );
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + DEVICE_NAME));
            objectOutputStream.writeObject(deviceList);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns an empty list when the file is missing or reading fails. A file holding some other
     * type causes a ClassCastException, which is not caught here.
     */
    public LinkedList<AppDevices> getDeviceCache() {
        File file = new File(PATH + File.separator
                + DEVICE_NAME);
        LinkedList<AppDevices> devicesList = new LinkedList<AppDevices>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + DEVICE_NAME))) {
                devicesList = (LinkedList<AppDevices>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return devicesList;
    }



    /**
     * Reads back the whole list written by setSceneCache, or returns an empty list when there is
     * no file or reading fails.
     */
    public LinkedList<AppScenes> getSceneList() {
        File file = new File(PATH + File.separator
                + SCENE_NAME);
        LinkedList<AppScenes> sceneList = new LinkedList<AppScenes>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + SCENE_NAME))) {
                sceneList = (LinkedList<AppScenes>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sceneList;
    }

    public void setSceneCache(LinkedList<AppScenes> scences) {
        File file = new File(PATH );
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + SCENE_NAME));
            objectOutputStream.writeObject(scences);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites taskCache.txt with the whole task list, read back by getTaskList.
     */
    public void setTaskCache(LinkedList<AppTasks2> taskList) {

        File file = new File(PATH );
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + TASK_NAME));
            objectOutputStream.writeObject(taskList);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LinkedList<AppTasks2> getTaskList() {
        File file = new File(PATH + File.separator
                + TASK_NAME);
        LinkedList<AppTasks2> taskList = new LinkedList<AppTasks2>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + TASK_NAME))) {
                taskList = (LinkedList<AppTasks2>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return taskList;
    }

    /**
     * Reads exactly room_count objects from a stream of individually written groups, unlike the
     * other getters, which read one list object.
     */
    public LinkedList<AppGroups> getGroups(Context context) {
        File file = new File(PATH + File.separator
                + ROOM_NAME);
        LinkedList<AppGroups> groupList = new LinkedList<AppGroups>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + ROOM_NAME))) {
                // 分组逐个写入，数量保存在SharedPreferences中
                int count = (int) SharedPreUtils.get(context, "room_count", 0);
                // With a count of 0, the result is empty even if the file holds groups. If the
                // count is larger than the number stored, the EOF is caught and the groups read so
                // far are returned.
                for (int i = 0; i < count; i++) {
                    groupList.add((AppGroups) objectInputStream.readObject());
                }
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return groupList;
    }


    /**
     * Writes each group as its own object but does not store how many. The room_count value in
     * SharedPreferences must be kept equal to groups.size() for getGroups to read them all.
     */
    public void setGroups(LinkedList<AppGroups> groups) {

        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + ROOM_NAME));

            for (int i = 0; i < groups.size(); i++) {
                objectOutputStream.writeObject(groups.get(i));
            }

            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is the suffix plus ".txt". For example, "home" gives home.txt, which is
     * separate from the scene file homeSCENE.txt.
     */
    public void setShortcutDeviceCache(LinkedList<AppDevices> deviceList, String savesuffix) {

        File file = new File(PATH );
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + savesuffix + ".txt"));
            objectOutputStream.writeObject(deviceList);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Skips the copy when the caller passed the in-memory list itself, because clearing it
        // first would empty the source and leave nothing to add.
        if (deviceList != this.ShortcutDeviceList) {
            this.ShortcutDeviceList.clear();
            this.ShortcutDeviceList.addAll(deviceList);
        }
    }

    /**
     * When the file exists, the in-memory list is replaced by the deserialised one. When the file
     * is missing or unreadable, whatever list is already in memory is returned, which may have
     * come from another suffix.
     */
    public LinkedList<AppDevices> getShortcutDeviceCache(String savesuffix) {
        File file = new File(PATH + File.separator
                + savesuffix + ".txt");
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + savesuffix + ".txt"))) {
                this.ShortcutDeviceList = (LinkedList<AppDevices>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return this.ShortcutDeviceList;
    }

    /**
     * Same scheme as the shortcut devices, but the suffix gets "SCENE.txt", so a device list and a
     * scene list can share one suffix.
     */
    public void setShortcutSceneCache(LinkedList<AppScenes> scences, String savesuffix) {
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + savesuffix + "SCENE.txt"));
            objectOutputStream.writeObject(scences);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same self-reference guard as for devices, so passing the cached list back in does not
        // clear it.
        if (scences != this.ShortcutSceneList) {
            this.ShortcutSceneList.clear();
            this.ShortcutSceneList.addAll(scences);
        }
    }

    /**
     * Reads into the in-memory scene list and returns it. On a missing or unreadable file, it
     * falls back to the list already held.
     */
    public LinkedList<AppScenes> getShortcutSceneCache(String savesuffix) {
        File file = new File(PATH + File.separator
                + savesuffix + "SCENE.txt");
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + savesuffix + "SCENE.txt"))) {

                this.ShortcutSceneList = (LinkedList<AppScenes>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return this.ShortcutSceneList;
    }

    /**
     * Overwrites favor_device.txt. Any List implementation is accepted, and it is read back as
     * whatever concrete type was written.
     */
    public void setFavorDeviceCache(List<AppDevices> deviceList) {

        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + FAVOR_DEVICE_NAME));
            objectOutputStream.writeObject(deviceList);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The default is an ArrayList, but after a read the concrete type is whatever
     * setFavorDeviceCache serialised.
     */
    public List<AppDevices> getFavorDeviceCache() {
        File file = new File(PATH + File.separator
                + FAVOR_DEVICE_NAME);
        List<AppDevices> favorDevicesList = new ArrayList<AppDevices>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + FAVOR_DEVICE_NAME))) {
                favorDevicesList = (List<AppDevices>) objectInputStream
                        .readObject();
                objectInputStream.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return favorDevicesList;
    }

    /**
     * Overwrites favor_scene.txt with the whole favourite scene list.
     */
    public void setFavorSceneCache(List<AppScenes> scences) {
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                    new FileOutputStream(PATH + File.separator
                            + FAVOR_SCENE_NAME));
            objectOutputStream.writeObject(scences);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty ArrayList when there is no file or reading fails.
     */
    public List<AppScenes> getFavorSceneList() {
        File file = new File(PATH + File.separator
                + FAVOR_SCENE_NAME);
        List<AppScenes> favorSceneList = new ArrayList<AppScenes>();
        if (file.exists()) {
            try (ObjectInputStream objectInputStream = new ObjectInputStream(
                        new FileInputStream(
                                PATH + File.separator
                                        + FAVOR_SCENE_NAME))) {
                favorSceneList = (List<AppScenes>) objectInputStream
                        .readObject();
                objectInputStream.close();

            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return favorSceneList;
    }


    //追加一条温度记录到该设备的日志缓存文件中
    public void appendTemperatureLog(TemperatureLog log, String mac) {
        // The path is built the same way as in readTemperatureLog and cleanTemperatureLog, so all
        // three must stay identical to address the same file.
        File file = new File(PATH + File.pathSeparator + mac + LOG_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Opens in append mode, so earlier records are kept and each call adds one more.
            FileOutputStream out = new FileOutputStream(file, true);
            // An empty file needs a normal stream header first. For example, the first call writes
            // header plus record, and a second call finds a length above zero and writes only the
            // record.
            if (file.length() < 1)
            {
                ObjectOutputStream oos = new ObjectOutputStream(out);
                oos.writeObject(log);
                oos.close();
            } else
            {
                AppendingObjectOutputStream oos = new AppendingObjectOutputStream(out);
                oos.writeObject(log);
                oos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //获得一个TemperatureLog的数组
    public ArrayList<TemperatureLog> readTemperatureLog(String mac) {
        ArrayList<TemperatureLog> logs = new ArrayList<TemperatureLog>();
        // The mac string is part of the file name, so each device has its own log.
        File file = new File(PATH + File.pathSeparator + mac + LOG_NAME);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file);
                 ObjectInputStream ios = new ObjectInputStream(in)) {
                // Reads records while the underlying file stream still reports unread bytes. An
                // error partway through keeps the records already read.
                while (in.available() > 0) {
                    logs.add((TemperatureLog) ios.readObject());
                }
                ios.close();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return logs;
    }
    //删除文件
    public boolean cleanTemperatureLog(String mac) {
        // Returns delete's result, and false when the file does not exist or deletion throws.
        ArrayList<TemperatureLog> logs = new ArrayList<TemperatureLog>();
        File file = new File(PATH + File.pathSeparator + mac + LOG_NAME);
        try
        {
            if (file.exists())
            {
                return file.delete();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    // 追加写入时不再写流头，以便整个文件可被一个ObjectInputStream连续读取
    public class AppendingObjectOutputStream extends ObjectOutputStream
    {
        /**
         * Non-static inner class, so it can be created only through an instance, as
         * appendTemperatureLog does.
         */
        public AppendingObjectOutputStream(OutputStream out) throws IOException
        {
            super(out);
        }
        @Override
        protected void writeStreamHeader() throws IOException
        {
            // reset writes a reset marker in place of a second header. The reader then clears its
            // handle table at the same point, keeping back-references in step with this new
            // stream, which numbers its handles from the start.
            reset();
        }
    }
}
