/*
 * Stand-in for the IP camera on the LAN: the Java side of the stand-in library IxteVexSdkJni
 * (stubs/native/IxteVexSdkJni.c), which plays the camera's native SDK and the camera itself.
 * It lets the stand-in's users (tests, the start command) see what the camera was told and put it
 * back to its factory state. Not part of the app.
 */
package standin.camera;

public class CameraStandIn {

    static {
        try {
            // the library comes with the app's SDK class (System.loadLibrary in its static block)
            Class.forName("com.ixtevex.sdk.IxteVexSdkJni", true, CameraStandIn.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the factory state (admin001/admin001, default settings), no sessions, empty journal. */
    public static native void reset();

    /** Every call the camera received, one a line, e.g. "sendCommand 26029 {"cmd":2} -> 0". */
    public static native String journal();

    /** Bytes of talk audio the camera received. */
    public static native long talkBytes();

    /** The camera's UID, as discovery reports it. */
    public static native String uid();
}
