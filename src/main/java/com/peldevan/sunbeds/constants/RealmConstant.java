package com.peldevan.sunbeds.constants;

/**
 * Used for database
 * constants for realm database
 */
public class RealmConstant {

    public @interface ROPropertyMenu {
        /**
         * Annotation-type fields are implicitly public static final compile-time constants.
         */
        String PropertyId = "property_id";
    }
}
