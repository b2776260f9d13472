/*
 * Entry point that returns a new, unconfigured SelectorBuilder on each call.
 */
package com.garmetor.partner.selector;

public class SelectorFactory {
    public static SelectorBuilder create(){
        return new SelectorBuilder();
    }
}
