/*
 * Holds one achievement's data: an image resource, title and description string resource ids, a
 * big-achievement flag, points, a preferences key and an id. Title and description are kept as
 * resource ids and only turned into text when a Context is passed to their getters. Fields without
 * the private modifier can be read directly by code in the same package.
 */
package com.quarania.shreyak.colorpuzzle.MUtils;

import android.content.Context;

public class Achievementt {
    int image_resource;
    /**
     * A string resource id, not text; it is resolved by getTitle.
     */
    private int title;
    private int decription;
    boolean is_a_big_achivement;
    int points;
    /**
     * The key under which this achievement's state is looked up in shared preferences.
     */
    String pref_acess_string;
    String achievement_id;

    public Achievementt(int image_resource, int title, int decription, boolean is_a_big_achivement, int points, String pref_acess_string, String achievement_id) {
        this.image_resource = image_resource;
        this.title = title;
        this.decription = decription;
        this.is_a_big_achivement = is_a_big_achivement;
        this.points = points;
        this.pref_acess_string = pref_acess_string;
        this.achievement_id = achievement_id;
    }

    public String getAchievement_id() {
        return achievement_id;
    }

    public void setAchievement_id(String achievement_id) {
        this.achievement_id = achievement_id;
    }

    public int getImage_resource() {
        return image_resource;
    }

    public void setImage_resource(int image_resource) {
        this.image_resource = image_resource;
    }

    /**
     * Resolving happens on each call, so it follows the current locale. An id that matches no
     * string makes Resources throw NotFoundException.
     */
    public String getTitle(Context context) {
        return context.getResources().getString(title);
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getDecription(Context context) {
        return context.getResources().getString(decription);
    }

    public void setDecription(int decription) {
        this.decription = decription;
    }

    public boolean is_a_big_achivement() {
        return is_a_big_achivement;
    }

    public void setIs_a_big_achivement(boolean is_a_big_achivement) {
        this.is_a_big_achivement = is_a_big_achivement;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPref_acess_string() {
        return pref_acess_string;
    }

    public void setPref_acess_string(String pref_acess_string) {
        this.pref_acess_string = pref_acess_string;
    }
}
