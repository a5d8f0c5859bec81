/*
 * Shows a PDF from a remote URL and keeps a local copy under the downloads folder. initEvents
 * calls displayAssets, which splits the URL into a file name and its last folder. displayArticle
 * then either opens the cached file, first checking its size against the remote size, or starts a
 * download. Download callbacks drive the round progress bar, and completion calls
 * displayArticle(false) so the new file opens without a second size check. displayPdf renders the
 * file and keeps the title as current page over page count.
 */
package cn.velravo.webexpo.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.pattern.util.DownloadManager;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.RoundProgressBar;
import android.util.Log;
import android.view.View;

import cn.velravo.webexpo.R;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

/**
 * PDF 浏览
 */
public class PdfActivity extends WebExpoActivity {
    /**
     * Last path segment of the URL's folder plus a trailing slash, used as the sub-folder under
     * the downloads path; displayAssets sets it.
     */
    private String mFolderName = "";

    private PDFView mPdfView;
    private String mFileUrl;
    private RoundProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pdf);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // displayAssets cuts this at its last '/', so the launching intent needs a "fileurl" extra
        // that contains a slash.
        mFileUrl = getIntent().getStringExtra("fileurl");
        mPdfView = (PDFView) findViewById(R.id.pdfView);
        mProgressBar = (RoundProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setProgress(0L);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mPdfView.setFocusable(true);
        mPdfView.setFocusableInTouchMode(true);

        displayAssets();
    }

    /**
     * 处理下载 Assets
     */
    protected void displayAssets() {
        // For a URL ending in /docs/guide.pdf, mFilename becomes "guide.pdf" and mFolderName
        // becomes everything before that last slash.
        mFilename = mFileUrl.substring(mFileUrl.lastIndexOf('/') + 1);
        mFolderName = mFileUrl.substring(0, mFileUrl.lastIndexOf('/'));
        Log.d("peter", "1 mFolderName:" + mFolderName + " mFilename:" + mFilename);
        // Only the last folder name is kept, which gives "docs/" in that example, so the local
        // copy lands at downloads path + "docs/guide.pdf".
        mFolderName = mFolderName.substring(mFolderName.lastIndexOf('/') + 1) + "/";
        LogUtil.d("BookReadingActivity#displayAssets mFolderName:" + mFolderName);
        // true asks for a remote size check when a cached copy already exists.
        displayArticle(true);

        LogUtil.d("BookReadingActivity#displayAssets loadUrl " + mFileUrl);
    }

    private void displayArticle(boolean needCheck) {
        // Skips all work once the activity is closing, since this also runs from the
        // download-complete callback.
        if (isFinishing()) {
            return;
        }

        String fileNameNoEx = DownloadManager.mSDCardDownloadsPath + mFolderName
                + Utility.getFileNameNoEx(mFilename);
        String fileName = DownloadManager.mSDCardDownloadsPath + mFolderName + mFilename;
        LogUtil.d("BookReadingActivity#displayArticle fileName:" + fileName);
        // The same path the download writes to: downloads path, then folder, then file name.
        final File articleFile = new File(fileName);
        if (articleFile.exists()) {
            mProgressBar.setVisibility(View.GONE);
            mPdfView.setVisibility(View.VISIBLE);
            if (needCheck) {
                // The remote size is fetched off the main thread, and the loading dialog covers
                // the wait until the result is decided on.
                new AsyncTask<Void, Void, Long>() {
                    @Override
                    protected void onPreExecute() {
                        showLoadingDialog(getString(R.string.loading));
                    }

                    @Override
                    protected Long doInBackground(Void... params) {
                        return Utility.getNetworkFileSize(mFileUrl);
                    }

                    @Override
                    protected void onPostExecute(Long result) {
                        dismissLoadingDialog();
                        // Equal byte counts, or an unknown remote size, keep the local copy. Any
                        // other mismatch deletes the file and downloads it again.
                        if (result == null || result <= 0 || articleFile.length() == result) {
                            displayPdf(articleFile);
                        } else {
                            articleFile.delete();
                            mDownloadManager = new DownloadManager(mHandler, mFileUrl);
                            mDownloadManager.startDownload(PdfActivity.this,
                                    DownloadManager.mSDCardDownloadsPath + mFolderName);
                        }
                    }
                }.execute();
            } else {
                // Reached after a download finishes, where the file on disk is taken as current.
                displayPdf(articleFile);
            }
        } else {
            // With no local copy, the file is downloaded into the folder, and
            // handleDownloadCompleted then calls back here with needCheck false.
            mDownloadManager = new DownloadManager(mHandler, mFileUrl);
            mDownloadManager.startDownload(this,
                    DownloadManager.mSDCardDownloadsPath + mFolderName);
        }
    }

    private void displayPdf(File articleFile) {
        // Pages swipe vertically and open on page 1; the title starts as "1/N" on load and then
        // follows each page change.
        mPdfView.fromFile(articleFile)
                .swipeVertical(true)
                .defaultPage(1)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        setTitle("1/" + nbPages);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        setTitle(page + "/" + pageCount);
                    }
                })
                .load();
    }

    @Override
    protected void handleDownloadStarted() {
        mProgressBar.setProgress(0L);
    }

    @Override
    protected void handleDownloading() {
        // Percent as a whole number from integer math, e.g. 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        long result = mFileDownLoadedSize * 100L / mFileTotalSize;
        LogUtil.d("BookReadingActivity#handleDownloading downLoadFileSize:" + mFileDownLoadedSize
                + " result:" + result);
        mProgressBar.setProgress(result);
        // The bar stays hidden for the first few percent and appears only above 3.
        if (result > 3) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void handleDownloadCompleted() {
        // Opens the finished file directly and skips the size re-check.
        displayArticle(false);
    }
}
