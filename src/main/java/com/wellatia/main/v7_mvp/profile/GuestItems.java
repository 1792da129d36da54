package com.wellatia.main.v7_mvp.profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one form, in the order they are shown.
 */
public class GuestItems {
    public List<GuestItem> items = new ArrayList<>();
}
