package com.elreto.base.event;

/**
 * Posted when the product detail screen has matched the child product passed to it.
 */
public class ChildProductPitchedEvent {
}
