/*
 * Plain holder of version-update fields, all strings with public mutable access.
 */
package com.torvelio.ggdr.util;

/**
 * 版本更新信息
 */
public class UpDateData {
    public String version;
    public String time;
    public String content;
    public String size;
    public String uploadurl;
}
