package com.elreto.base.event;

/**
 * Posted when the chosen pick-up point is confirmed; the order screen redraws its address views.
 */
public class ConfirmPickUpEvent {
}
