package com.elreto.base.event;

/**
 * Posted after the member's avatar was uploaded and the info reloaded.
 */
public class MemberInfoUpdatedEvent {
}
