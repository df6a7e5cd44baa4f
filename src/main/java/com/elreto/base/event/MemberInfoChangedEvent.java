package com.elreto.base.event;

/**
 * Posted after the member's info was fetched following a login or registration.
 */
public class MemberInfoChangedEvent {
}
