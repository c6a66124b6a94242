/*
 * Plain holder for one screenshot entry: its name, label, image file path and Region, with no
 * logic beyond getters and setters.
 */
package com.prilania.cysdk.data;

public class ScreenshotItem {
    private String name;
    private String label;
    private String imagePath;
    private Region region;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
