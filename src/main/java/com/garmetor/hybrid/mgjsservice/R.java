package com.garmetor.hybrid.mgjsservice;

/**
 * 提供可以使用R的内部类
 */
public final class R {
    public static final class string {
        private string() {;}

        public static final int app_name = 2131820579;
    }

    private R() {;}
}
