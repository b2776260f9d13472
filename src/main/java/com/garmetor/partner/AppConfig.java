package com.garmetor.partner;

/**
 * 全局配置：isDebug 为 true 时输出日志
 */
public class AppConfig {

    public static boolean isDebug;
}
