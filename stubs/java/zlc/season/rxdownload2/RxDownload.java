/*
 * Stand-in for RxDownload2 (zlc.season.rxdownload2, which no registry serves): RxDownload, which
 * downloads a URL into a file and reports its progress as an RxJava 2 Observable. The bytes go to
 * "<saveName>.download" in savePath, which becomes saveName only once the whole body is in, so an
 * unfinished download never passes for the file. Each new whole percent (and the start) is
 * emitted as a DownloadStatus; the stream completes when the file is in place, or fails with the
 * I/O error (an HTTP status of 400 or more counts as one). Disposing of the subscription stops
 * the download.
 */
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {

    private static volatile RxDownload instance;

    private RxDownload() {
    }

    public static RxDownload getInstance(Context context) {
        if (instance == null) {
            synchronized (RxDownload.class) {
                if (instance == null) {
                    instance = new RxDownload();
                }
            }
        }
        return instance;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new ObservableOnSubscribe<DownloadStatus>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadStatus> emitter) throws Exception {
                File target = new File(savePath, saveName);
                File part = new File(savePath, saveName + ".download");
                try {
                    fetch(url, target, part, emitter);
                } catch (IOException e) {
                    // Partial bytes are dropped, so each attempt starts over, whereas RxDownload2
                    // keeps them so it can resume the download.
                    part.delete();
                    emitter.tryOnError(e);
                }
            }
        });
    }

    private static void fetch(String url, File target, File part, ObservableEmitter<DownloadStatus> emitter) throws IOException {
        // One connection fetches the whole body, whereas RxDownload2 can split a download across
        // several threads.
        URLConnection connection = new URL(url).openConnection();
        if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
            throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
        }
        long total = connection.getContentLengthLong();
        long done = 0;
        long lastPercent = 0;
        File dir = part.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            emitter.onNext(new DownloadStatus(0, total));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (emitter.isDisposed()) {
                    out.close();
                    part.delete();
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                DownloadStatus status = new DownloadStatus(done, total);
                if (status.getPercentNumber() != lastPercent) {
                    lastPercent = status.getPercentNumber();
                    emitter.onNext(status);
                }
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot move " + part + " to " + target);
        }
        emitter.onComplete();
    }
}
