// Stand-in for com.mobitide.common.utils.MFileUtil from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.utils;

import android.pattern.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files of the library, kept in the application's files directory.
 */
public class MFileUtil {

    /**
     * @return the object serialized (ObjectOutputStream) in the file of that name, or null when
     *         there is no such file or it cannot be read
     */
    public static Object readObject(String fileName) {
        File file = new File(BaseApplication.getInstance().getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Serializes the object (ObjectOutputStream) into the file of that name, for readObject; a
     * failure is printed.
     */
    public static void writeObject(String fileName, Object object) {
        File file = new File(BaseApplication.getInstance().getFilesDir(), fileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
