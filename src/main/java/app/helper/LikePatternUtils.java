package app.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

/**
 * Small static helpers shared by the screens: string builders for names and LIKE patterns, the
 * "unable to open" toast, and the ad request.
 */
public class LikePatternUtils {

    /**
     * A builder that starts with the given text, e.g. "%" for a LIKE pattern.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends both parts and returns the text; called as (newBuilder("%"), path, "%") it gives
     * the "_data like ?" argument "%path%".
     */
    public static String appendAll(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    /**
     * Shows the string resource as a plain toast; duration is Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showMessage(Activity activity, int stringRes, Context context, int duration) {
        Toast.makeText(context, activity.getResources().getString(stringRes), duration).show();
    }

    /**
     * A plain ad request with no targeting.
     */
    public static AdRequest newAdRequest() {
        return new c.f.b.b.a.d_2.a_2().a();
    }

    /**
     * File name plus extension, e.g. ("song", ".mp3") gives "song.mp3".
     */
    public static StringBuilder concat(String name, String extension) {
        return new StringBuilder(name).append(extension);
    }

    /**
     * File name with a counter before the extension, e.g. ("song", 2, ".mp3") gives "song2.mp3".
     */
    public static StringBuilder concatNumbered(String name, int number, String extension) {
        return new StringBuilder(name).append(number).append(extension);
    }

    /**
     * File name with a counter and no extension, e.g. ("song", 2) gives "song2".
     */
    public static String withNumber(String name, int number) {
        return new StringBuilder(name).append(number).toString();
    }
}
