/*
 * A single instance, created when the class loads and reached through getInstance, carries the
 * environment text; this class never assigns it.
 */
package com.oblabex.partner.base;

/**
 * 运行环境配置：environment 为空时是正式环境
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private String environment;

    public static AppConfig getInstance() {
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }
}
