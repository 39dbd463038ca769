/*
 * Two shared static fields, read and written by other classes.
 */
package com.server;

public class DownloadState {
    public static String download_info;
    // 宿主应用本地服务的端口
    public static int myPort;
}
