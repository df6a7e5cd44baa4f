/*
 * Stand-in for the unidentified library that the tree calls as c.b.a.b.a_2.a(Context, File): a
 * helper that gives a file's Uri for another app (Android 7.0 forbids file:// Uris there). The
 * library could not be told, so the obfuscated package stays and the class has a plain name.
 * From Android 7.0 on it hands a content:// Uri from the app's FileProvider, whose authority the
 * manifest declares as <package>.fileprovider; before that, the file:// Uri.
 */
package c.b.a.b;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
