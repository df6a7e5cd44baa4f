package com.elreto.base.event;

/**
 *  需要通知Activity finish()的通知
 */
public class ActivityFinishEvent {

}
