/*
 * An empty model class with no fields or methods, so it carries no data.
 */
package com.peldevan.mvvm.restaurant.profile.model;

public class CmsResponceModel {
}
