package com.elreto.base.event;

/**
 * Posted after the member's info was reloaded: a new avatar uploaded, a profile field saved.
 */
public class MemberInfoUpdatedEvent {
}
