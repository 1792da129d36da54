/*
 * Receives the parsed profile list once background loading finishes.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import com.wellatia.main.shared.model.V7Profile;

import java.util.List;

public interface ProfileLoadCallback {

    void onProfilesLoaded(List<V7Profile> profiles);
}
