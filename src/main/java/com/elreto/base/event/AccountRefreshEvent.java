package com.elreto.base.event;

/**
 * Carries no data; the account-safety screen reloads its bindings on it.
 */
public class AccountRefreshEvent {
}
