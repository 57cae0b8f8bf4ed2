package com.peldevan.sunbeds.realm.helper;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class GetRealmInstance {
    private static RealmConfiguration configuration;

    /**
     * Built once per process, so Realm.init runs only on the first call. When the stored schema
     * needs migrating, the file is deleted and its data lost.
     */
    public static Realm getInstance(Context context){
        /*
        Create Realm config if not already created
        * */
        if(configuration == null) {
            Realm.init(context);
            configuration = new RealmConfiguration.Builder()
                    .name("Summerize.realm")
                    .schemaVersion(11)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        /*
        Set the configuration to default for global usage
        * */
        Realm.setDefaultConfiguration(configuration);
        /*
        return the Realm instance
        * */
        return Realm.getInstance(configuration);
    }
}
