/*
 * Every share goes through start, which wraps a SEND intent in the system chooser. Text, links and
 * ShareCards are sent as plain text; images and files are sent as content URIs from UriHelper,
 * with read permission granted to the app that receives them.
 */
package com.drarelin.business.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Shares text, a link, an image or a file through the system's share sheet.
 */
public class ShareLauncher {
    public static void share(Context context, ShareCard card) {
        shareText(context, card.toText());
    }

    public static void shareText(Context context, String text) {
        start(context, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
    }

    public static void shareLink(Context context, String link) {
        // A link is sent as ordinary text, with no separate URL type.
        shareText(context, link);
    }

    public static void shareImage(Context context, File image) {
        shareStream(context, image, "image/*");
    }

    public static void shareFile(Context context, File file) {
        shareStream(context, file, "*/*");
    }

    private static void shareStream(Context context, File file, String type) {
        start(context, new Intent(Intent.ACTION_SEND).setType(type)
                .putExtra(Intent.EXTRA_STREAM, UriHelper.getUriForFile(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private static void start(Context context, Intent send) {
        Intent chooser = Intent.createChooser(send, null);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
