/*
 * Loads typefaces from the app's assets by file name and keeps each one in a static map, so later
 * requests for that name reuse the same object.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

    public static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface loadTypeface(String name, Context context) {

        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
                typefaces.put(name, typeface);
            } catch (Exception e) {
                // On failure null is returned and nothing is cached, so the next call for that
                // name tries to load it again.
                return null;
            }
        }
        return typeface;
    }
}
