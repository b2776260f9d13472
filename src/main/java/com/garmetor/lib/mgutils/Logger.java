/*
 * Logging entry point whose log method discards every message.
 */
package com.garmetor.lib.mgutils;

public class Logger {

    public static void log(String tag, String msg) {
    }
}
