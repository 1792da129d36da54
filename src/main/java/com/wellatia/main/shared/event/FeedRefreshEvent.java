package com.wellatia.main.shared.event;

/**
 * Asks the feed screens to reload the feed.
 */
public class FeedRefreshEvent {
}
