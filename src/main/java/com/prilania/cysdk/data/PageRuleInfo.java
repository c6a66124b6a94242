package com.prilania.cysdk.data;

/**
 * 已定义页面的规则信息：名称、控制器名称和截图地址
 */
public class PageRuleInfo {
    private String name;
    private String controllerName;
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
