/*
 * Loads eleven font files from the app's assets when an instance is built, and hands out the
 * resulting Typeface objects through plain getters. The constructor first stores the Context, then
 * resolves each path field with setCustomFont, which needs that Context's AssetManager; the
 * getters never load anything themselves. Every new instance repeats all eleven loads, so sharing
 * one instance avoids repeated asset reads.
 */
package com.peldevan.sunbeds.utility;

import android.content.Context;
import android.graphics.Typeface;

public class MyTypeFace {

    /**
     * Assigned only by the constructor; each field keeps the same Typeface object for the lifetime
     * of the instance.
     */
    Typeface SFUIDisplay_Bold, SFUIDisplay_Light, SFUIDisplay_Regular, SFUIDisplay_Thin;
    Typeface SFUIText_Bold, SFUIText_BoldItalicG1, SFUIText_Italic, SFUIText_Regular, SFUIText_SemiboldItalic, SFUIText_Light, SFUIText_Medium;

    Context mContext;

    /**
     * Paths are relative to the assets folder and must match the file names exactly, including the
     * hyphens in the SFUIText Light and Medium names. They are read only in the constructor, so
     * changing one afterwards reloads nothing.
     */
    public String
            font_SFUIDisplay_Bold = "fonts/SFUIDisplay_Bold.otf",
            font_SFUIDisplay_Light = "fonts/SFUIDisplay_Light.otf",
            font_SFUIDisplay_Regular = "fonts/SFUIDisplay_Regular.otf",
            font_SFUIDisplay_Thin = "fonts/SFUIDisplay_Thin.otf",
            font_SFUIText_Bold = "fonts/SFUIText_Bold.otf",
            font_SFUIText_BoldItalicG1 = "fonts/SFUIText_BoldItalicG1.otf",
            font_SFUIText_Italic = "fonts/SFUIText_Italic.otf",
            font_SFUIText_Regular = "fonts/SFUIText_Regular.otf",
            font_SFUIText_SemiboldItalic = "fonts/SFUIText_SemiboldItalic.otf",
            font_SFUIText_Light = "fonts/SFUIText-Light.otf",
            font_SFUIText_Medium = "fonts/SFUIText-Medium.otf";


    public MyTypeFace(Context context) {
        mContext = context;
        SFUIDisplay_Bold = setCustomFont(font_SFUIDisplay_Bold);
        SFUIDisplay_Light = setCustomFont(font_SFUIDisplay_Light);
        SFUIDisplay_Regular = setCustomFont(font_SFUIDisplay_Regular);
        SFUIDisplay_Thin = setCustomFont(font_SFUIDisplay_Thin);
        SFUIText_Bold = setCustomFont(font_SFUIText_Bold);
        SFUIText_BoldItalicG1 = setCustomFont(font_SFUIText_BoldItalicG1);
        SFUIText_Italic = setCustomFont(font_SFUIText_Italic);
        SFUIText_Regular = setCustomFont(font_SFUIText_Regular);
        SFUIText_SemiboldItalic = setCustomFont(font_SFUIText_SemiboldItalic);
        SFUIText_Light = setCustomFont(font_SFUIText_Light);
        SFUIText_Medium = setCustomFont(font_SFUIText_Medium);
    }

    /**
     * Despite its name it applies nothing: it builds a new Typeface from the asset on each call,
     * and createFromAsset throws when the file is missing, so one bad path makes construction
     * fail.
     */
    public Typeface setCustomFont(String fontPath) {
        return Typeface.createFromAsset(mContext.getAssets(), fontPath);
    }

    public Typeface getSFUIText_Light() {
        return SFUIText_Light;
    }

    public Typeface getSFUIText_Medium() {
        return SFUIText_Medium;
    }

    public Typeface getSFUIDisplay_Bold() {
        return SFUIDisplay_Bold;
    }

    public Typeface getSFUIDisplay_Light() {
        return SFUIDisplay_Light;
    }

    public Typeface getSFUIDisplay_Regular() {
        return SFUIDisplay_Regular;
    }

    public Typeface getSFUIDisplay_Thin() {
        return SFUIDisplay_Thin;
    }

    public Typeface getSFUIText_Bold() {
        return SFUIText_Bold;
    }

    public Typeface getSFUIText_BoldItalicG1() {
        return SFUIText_BoldItalicG1;
    }

    public Typeface getSFUIText_Italic() {
        return SFUIText_Italic;
    }

    public Typeface getSFUIText_Regular() {
        return SFUIText_Regular;
    }

    public Typeface getSFUIText_SemiboldItalic() {
        return SFUIText_SemiboldItalic;
    }

    public Context getmContext() {
        return mContext;
    }
}
