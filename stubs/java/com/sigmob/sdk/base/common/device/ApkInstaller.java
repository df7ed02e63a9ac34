/* Stand-in for the ad SDK's ApkInstaller (ad services are not rebuilt): the ad units kept with downloads. */
package com.sigmob.sdk.base.common.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class ApkInstaller {
    public static File installDir = new File(System.getProperty("java.io.tmpdir"), "sigmob_install");

    public static File getInstallDir() {
        installDir.mkdirs();
        return installDir;
    }

    /** The object serialized in the file, or null. */
    public static Object readAdUnit(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
