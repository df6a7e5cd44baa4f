package com.elreto.base.event;

/**
 * Posted after the member's profile was saved; the member screens reload it.
 */
public class MemberInfoUpdateEvent {
}
