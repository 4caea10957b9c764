/*
 * Serializable record of one installed app: APK path, package and display names, size, install
 * location, system flag and a selection flag.
 */
package com.valvora.antivirus.batterysaver.bean;

import java.io.Serializable;

/**App的信息  */
public class SoftInfo implements Serializable{

    public static final long serialVersionUID = -6189333496515367080L;

    public String apkPath = "";
    public String packageName;
    public String appName;//应用程序的名称
    public long size;// 应用程序占用内存大小
    public boolean isInSd;// 应用程序是否安装在SD卡
    public boolean isSystemApp;// 应用程序是不是系统自带的应用
    public boolean isSelected;

    public SoftInfo() {
    }
}
