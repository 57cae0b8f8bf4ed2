/*
 * Records, per booking, whether it has been shown to a user, as a Realm object keyed by
 * booking_id.
 */
package com.peldevan.sunbeds.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ROBookingHistory extends RealmObject {

    private int user_id;
    /**
     * An int key defaults to 0, so two objects whose id was never set would collide on the same
     * key when saved.
     */
    @PrimaryKey
    private int booking_id;
    /**
     * The boxed Boolean lets the flag be null, distinct from false, until it is first set.
     */
    private Boolean is_displayed;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(int booking_id) {
        this.booking_id = booking_id;
    }

    public Boolean getIs_displayed() {
        return is_displayed;
    }

    public void setIs_displayed(Boolean is_displayed) {
        this.is_displayed = is_displayed;
    }
}
