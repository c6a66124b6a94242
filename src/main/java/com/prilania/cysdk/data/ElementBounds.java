/*
 * Stores six string fields describing an element's position, size, target and viewport, and moves
 * them through JSON (keys x, y, w, h, target, viewport) or through a Parcel.
 */
package com.prilania.cysdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementBounds implements Parcelable {
    public String posX;
    public String posY;
    public String width;
    public String height;
    public String target;
    public String viewport;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("x", posX);
            json.put("y", posY);
            json.put("w", width);
            json.put("h", height);
            json.put("target", target);
            json.put("viewport", viewport);
        } catch (JSONException ignored) {}
        return json;
    }

    public static ElementBounds fromJson(JSONObject json) {
        ElementBounds bounds = new ElementBounds();
        try {
            bounds.posX = json.getString("x");
            bounds.posY = json.getString("y");
            bounds.width = json.getString("w");
            bounds.height = json.getString("h");
            bounds.target = json.getString("target");
            bounds.viewport = json.getString("viewport");
        } catch (JSONException ignored) {}
        return bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, because fields are read
        // back by position.
        dest.writeString(this.posX);
        dest.writeString(this.posY);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.target);
        dest.writeString(this.viewport);
    }

    public ElementBounds() {}

    protected ElementBounds(Parcel in) {
        this.posX = in.readString();
        this.posY = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.target = in.readString();
        this.viewport = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new ParcelCreator();
}
