package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import step.counter.gps.tracker.walking.pedometer.R;

public class ShareUtils {

    public static String getSharePictureDirectory() {
        return AppUtils.getSdCardPath() + "/JOOG/SharePicture";
    }

    //保存图片
    public static File saveBitmap(Context context, String bitName, Bitmap bmp) {
        FileOutputStream fileOutputStream = null;
        String sDirPath = getSharePictureDirectory();
        File dirPath = new File(sDirPath);
        if (!dirPath.exists()) {
            new File(sDirPath).mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(sDirPath, bitName + ".jpg");

        File dirFile = new File(sDirPath);
        //判断目录是否已经存在，不存在则创建
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(file);
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                throw new IOException("compress failed");
            }
            fileOutputStream.flush();
            // The bitmap is recycled after a successful write, so callers must not draw it
            // afterwards; on failure it is left as is.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed, so exists() tells the caller the write failed.
            file.delete();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //通知媒体库扫描该图片
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(new StringBuilder().append("file://").append(file.getAbsolutePath()).toString()));
        context.sendBroadcast(intent);

        // The File is returned even when writing failed, since errors are only printed; a failed
        // write leaves no file, so check exists() before sharing it.
        return file;
    }

    /* type ：1 图片、2 视频、3 纯文本
       target ： 目标包名*/
    public static void shareContent(Context context, int type, String content, String target) {
        // target must be non-null. "download" only shows a toast; "" or "more" leave the package
        // unset, so the chooser lists every app.
        if (target.equals("download")) {
            Toast.makeText(context, context.getString(R.string.share_download_click) + content, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (!"".equals(target) && !target.equals("more")) {
                intent.setPackage(target);
            }
            try {
                String packages= context.getApplicationContext().getPackageName();
                // The authority must match the FileProvider declared as packageName + ".provider";
                // any exception here or below is swallowed and nothing is shown. Plain text (type 3)
                // is no file and takes no URI.
                Uri contentUri = type == 3 ? null : FileProvider.getUriForFile(context, packages+ ".provider", new File(content));
                // For types 1 and 2, a missing file leaves the type and stream unset; other type
                // values set no type at all.
                if (type == 1) {
                    if ((content != null && new File(content).exists())) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    }
                } else if (type == 2) {
                    if ((content != null && new File(content).exists())) {
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    }
                } else if (type == 3) {
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_to_friend));
                // Lets the chosen app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to_friend))); // 选择分享方式对话框

            } catch (Exception e) {
                e.getMessage();
            }
        }
    }


}
