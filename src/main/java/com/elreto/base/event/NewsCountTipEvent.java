package com.elreto.base.event;

/**
 * Posted after an unread count was cleared; the news center redraws its badges on it.
 */
public class NewsCountTipEvent {
}
