/*
 * Reads an asset file through the app's AssetManager into one string and returns null when opening
 * or reading throws. The readers are closed by try-with-resources in both cases.
 */
package cn.velravo.webexpo.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsHelper {
    public static String getContent(Context context, String filePath) {
        String content = null;
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filePath));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            content = "";
            while ((line = bufReader.readLine()) != null) {
                // readLine strips line breaks, so a file holding "a\nb" comes back as "ab".
                content += line;
            }

            System.out.print(content);
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
        }
        return content;
    }
}
