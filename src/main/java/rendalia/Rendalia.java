/*
 * Static bridge to native functions loaded through go.Seq. Each data operation takes a JSON
 * describe string plus the user's response string and returns a string.
 */
package rendalia;

import go.Seq;

public abstract class Rendalia {
    static {
        // _init depends on that library, so it must follow this call.
        Seq.touch(); // for loading the native library
        _init();
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private Rendalia() {} // uninstantiable
    
    // touch is called from other bound packages to initialize this package
    public static void touch() {}
    
    private static native void _init();
    
    public static native String checkPassword(String describe, String responseStr);
    
    public static native String decryptData(String describe, String responseStr);
    
    public static native String deleteChainData(String describe, String responseStr);
    
    public static native boolean destroySDK();
    
    public static native String enroll(String describe, String responseStr);
    
    public static native String grantChainData(String describe, String responseStr);
    
    /**
     * Called by EBaaSApi.init with the SDK config URL, the platform number and the cache directory
     * path.
     */
    public static native long initSDK(String url, String pID, String path);
    
    public static native String requestChainData(String describe, String responseStr);
    
    public static native String updateChainData(String describe, String responseStr);
    
    public static native String uploadChainData(String describe, String responseStr);
    
}
