/*
 * Holds output folder paths and small UI helpers as static members. Each path is built from
 * rootPath under a Music Editor folder, with one subfolder per operation, and the fragments read
 * these paths for their queries. The timestamp helpers build names ending in a local-time stamp,
 * and the view helpers show a custom toast and link an EditText to a TextView.
 */
package app.media.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvebex.videotomp3.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioApp extends Application {
    /**
     * Evaluated once when the class loads, so every path below reflects the storage directory at
     * that moment.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory() + File.separator;
    public static final String appDirPath = rootPath + "Music Editor";
    /**
     * Uses a literal slash; with storage at S, this reads S/Music Editor/Join Audio.
     */
    public static final String joinDirPath = appDirPath + "/Join Audio";
    public static final String cutDirPath = appDirPath + "/Cut Audio";
    public static final String convertDirPath = appDirPath + "/Convert Audio";
    public static final String omitDirPath = appDirPath + "/Omit Audio";
    public static final String splitDirPath = appDirPath + "/Split Audio";
    public static final String bitrateDirPath = appDirPath + "/Bitrate Audio";
    public static final String speedDirPath = appDirPath + "/Speed Audio";
    public static final String reverseDirPath = appDirPath + "/Reverse Audio";
    public static final String mixDirPath = appDirPath + "/Mix Audio";
    public static final String videoToAudioDirPath = appDirPath + "/Video To Audio";

    public static String appendTimestamp(String paramString)
    {
        // Adds a space and a 15-character yyyyMMdd_HHmmss stamp in local time, using a new
        // formatter on each call.
        return ( new StringBuilder()).append(paramString).append( " ").append( new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format( new Date())).toString();
    }

    public static String appendTimestampWithPrefix(String text, String path)
    {
        // The order is path, underscore, text, space and stamp: ("Cut", "Song") gives "Song_Cut "
        // followed by the stamp.
        return (new StringBuilder( path)).append( "_").append( text).append( " ").append( new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format( new Date())).toString();
    }


    @SuppressLint("WrongConstant")
    public static void showToast(Activity paramActivity, String paramString)
    {
        // Inflated with a null root, because the view belongs to the toast rather than to a
        // parent.
        View layout = paramActivity.getLayoutInflater().inflate(R.layout.custom_toast, null);

        ((TextView)layout.findViewById( R.id.text)).setText( paramString);
        Toast toast = new Toast( paramActivity);
        // The toast sits 230 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 230);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    public static void linkTextToView(EditText editText, TextView textView){
        // Each call adds another watcher, so two calls on one EditText register two.
        editText.addTextChangedListener(new TextLinkWatcher(textView));
    }


}
