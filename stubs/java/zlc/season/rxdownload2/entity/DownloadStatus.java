/*
 * Stand-in for RxDownload2 (zlc.season.rxdownload2, which no registry serves):
 * entity.DownloadStatus, how far a download has got: bytes written of the total size.
 */
package zlc.season.rxdownload2.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Whole percent done, 0 while the total size is unknown. */
    public long getPercentNumber() {
        return totalSize > 0 ? downloadSize * 100 / totalSize : 0;
    }

    /** Percent done with two decimals, e.g. "42.50%". */
    public String getPercent() {
        double percent = totalSize > 0 ? downloadSize * 100.0 / totalSize : 0;
        return String.format(Locale.US, "%.2f%%", percent);
    }

    /** Bytes written and total size, e.g. "1.25 MB/10.00 MB". */
    public String getFormatStatusString() {
        return format(downloadSize) + "/" + format(totalSize);
    }

    private static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2f MB", size / (1024.0 * 1024.0));
    }
}
