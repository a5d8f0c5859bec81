package android.pattern.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.pattern.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载. Downloads one URL on a background thread and reports to the handler given in the
 * constructor: MSG_DOWNLOAD_STARTED (obj = Long total size in bytes, -1 when the server does not
 * say), MSG_DOWNLOADING after each chunk (obj = Long bytes downloaded so far) and
 * MSG_DOWNLOAD_COMPLETED (obj = Long bytes downloaded). A failed download sends no completion
 * and leaves no file behind.
 */
public class DownloadManager {

    public static final int MSG_DOWNLOAD_STARTED = 1;
    public static final int MSG_DOWNLOADING = 2;
    public static final int MSG_DOWNLOAD_COMPLETED = 3;

    /**
     * Root folder for downloads, ending with "/": the app's own external downloads folder.
     */
    public static String mSDCardDownloadsPath = getDefaultDownloadsPath();

    private final Handler mHandler;
    private final String mUrl;

    public DownloadManager(Handler handler, String url) {
        mHandler = handler;
        mUrl = url;
    }

    private static String getDefaultDownloadsPath() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(BaseApplication.getInstance().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * Saves the URL's content as dirPath + the last segment of the URL, e.g. ".../books/guide.pdf"
     * into dirPath + "guide.pdf". dirPath must end with "/"; it is created when missing.
     */
    public void startDownload(Context context, final String dirPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(dirPath);
            }
        }, "DownloadManager").start();
    }

    private void download(String dirPath) {
        String fileName = mUrl.substring(mUrl.lastIndexOf('/') + 1);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath + fileName);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        boolean completed = false;
        long downloaded = 0;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            send(MSG_DOWNLOAD_STARTED, total);

            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                send(MSG_DOWNLOADING, downloaded);
            }
            out.flush();
            completed = true;
        } catch (IOException e) {
            LogUtil.e("DownloadManager#download " + mUrl + " " + e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (completed) {
            LogUtil.d("DownloadManager#download completed " + file.getPath() + " " + downloaded);
            send(MSG_DOWNLOAD_COMPLETED, downloaded);
        } else {
            file.delete();
        }
    }

    private void send(int what, long value) {
        mHandler.sendMessage(mHandler.obtainMessage(what, Long.valueOf(value)));
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
