/*
 * A field-less marker object whose meaning lies entirely in its type.
 */
package com.ralnoto.base.eventbus;

//  切换语言
public class ChangeLanguageEvent {
    public ChangeLanguageEvent() {

    }
}
