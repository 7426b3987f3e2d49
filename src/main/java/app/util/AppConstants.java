/*
 * Holds app-wide static values: the font asset name, a slot for a loaded typeface, the selected
 * album and two URL strings.
 */
package app.util;

import android.graphics.Typeface;

public class AppConstants {

    public static String fontFileName = "montserrat_regular.otf";
    /**
     * font stays null until other code assigns it.
     */
    public static Typeface font       = null;
    public static String selectedAlbum = null;
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.example.videotomp3";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";

}
