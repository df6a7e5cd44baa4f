package com.elreto.base.event;

/***
 * 自定义一个空的事件类，表明事件本身，并没有携带的内容
 */
public class CartUpdateEvent {
}
