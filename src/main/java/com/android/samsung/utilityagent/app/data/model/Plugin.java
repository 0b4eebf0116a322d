/*
 * Holds one plugin's icon reference, install status, package name, display name and info text.
 * Only the install status and display name can change after construction; the other three fields
 * are fixed by the constructor.
 */
package com.android.samsung.utilityagent.app.data.model;

public class Plugin {

    private  String iconPlugin;
    private  Boolean statusInstall;
    private  String packageName;
    private  String displayName;
    private String inforPlugin;

    public Plugin(String iconPlugin, Boolean statusInstall, String packageName, String displayName,String inforPlugin) {
        this.iconPlugin = iconPlugin;
        this.statusInstall = statusInstall;
        this.packageName = packageName;
        this.displayName = displayName;
        this.inforPlugin = inforPlugin;
    }

    public void setStatusInstall(Boolean statusInstall) {
        this.statusInstall = statusInstall;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The field is a boxed Boolean but this returns a primitive, so a plugin built with a null
     * status throws NullPointerException here on unboxing.
     */
    public boolean getStatusInstall() {
        return statusInstall;
    }

    public String getIconPlugin() {
        return iconPlugin;
    }

    public String getIforPlugin() {
        return inforPlugin;
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getPackageName() {
        return packageName;
    }

}
