package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * What the About page shares, and the contact entry.
 */
public class AppUtils {

    /** Opens the QQ group with this key in mobile QQ; toasts when QQ cannot open it. */
    public static void openContact(Context context, String groupKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + groupKey));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("未安装手机QQ或安装的版本不支持");
        }
    }

    public static String shareTextContent(Context context) {
        return "我在用「" + context.getString(context.getApplicationInfo().labelRes)
                + "」念佛计数、积累功德，一起来吧！";
    }

    /**
     * A share card: the share text drawn on a plain background, saved as a PNG in the cache; null
     * when it cannot be written.
     */
    public static File shareImageContent(Context context) {
        Bitmap card = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.rgb(0xFF, 0xFB, 0xF3));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x5C, 0x4A, 0x3A));
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(shareTextContent(context), 360, 360, paint);
        File file = shareFile(context, "share_card.png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!card.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    /** A copy of the app's installer in the cache; null when the copy fails. */
    public static File shareFileContent(Context context) {
        File file = shareFile(context, context.getPackageName() + ".apk");
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    private static File shareFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        return new File(dir, name);
    }
}
