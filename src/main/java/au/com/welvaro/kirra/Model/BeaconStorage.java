/*
 * Holds one beacon record with a numeric id, a beacon UID and an update-time string, plus optional
 * title, URL, description and image strings. Both constructors only assign fields, and no value is
 * parsed or checked.
 */
package au.com.welvaro.kirra.Model;

import co.ralrenor.RalreNorBeacon;

/**
 * Extends RalreNorBeacon so stored records can be handled like beacons. All fields are public and
 * also have getters and setters, so either route changes the same value.
 */
public class BeaconStorage extends RalreNorBeacon {
    public Integer id;
    public String UpdateTime;
    public String BeaconUID;
    public String title;
    public String URl;
    public String description;
    public String Image;

    /**
     * Note the argument order: image comes before updateTime, which is last, while the
     * three-argument constructor takes updateTime second.
     */
    public BeaconStorage(Integer id, String beaconUID, String title, String URl, String description,String image,String updateTime) {
        this.id = id;
        this.BeaconUID = beaconUID;
        this.title = title;
        this.URl = URl;
        this.description = description;
        this.Image=image;
        this.UpdateTime=updateTime;
    }

    /**
     * Leaves title, URl, description and Image null, so readers of a record built this way must
     * handle those nulls.
     */
    public BeaconStorage(Integer id, String updateTime, String beaconUID) {
        this.id = id;
        this.UpdateTime = updateTime;
        this.BeaconUID = beaconUID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getBeaconUID() {
        return BeaconUID;
    }

    public void setBeaconUID(String beaconUID) {
        BeaconUID = beaconUID;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getURl() {
        return URl;
    }

    public void setURl(String URl) {
        this.URl = URl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
