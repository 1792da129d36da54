package com.wellatia.main.shared.event;

/**
 * Posted after the user has made a feed post.
 */
public class FeedPostedEvent {
}
