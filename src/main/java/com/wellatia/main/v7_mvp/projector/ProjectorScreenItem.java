package com.wellatia.main.v7_mvp.projector;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One projector screen from the "screens" array. Screens are listed by order; an interactive
 * screen carries its polls, each with the colour its results are drawn in.
 */
@JsonObject
public class ProjectorScreenItem {

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "order")
    public int order;

    /**
     * Null when the screen has no "polls" key.
     */
    @JsonField(name = "polls")
    public List<Poll> polls;

    public ProjectorScreenItem() {
    }

    /**
     * A poll shown on the screen. The colour is a hex string such as "#1565C0".
     */
    @JsonObject
    public static class Poll {
        @JsonField(name = "color")
        public String color;

        public Poll() {
        }
    }
}
