/*
 * Defines the contract between the agenda list screen and its presenter. The view asks the
 * presenter to load a day and filter items. The presenter reports back through onDataLoaded and
 * exposes the loaded AgendaData.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.agenda.AgendaData;

import java.util.List;

public interface AgendaListContract {
    interface AgendaListPresenter extends BasePresenter<AgendaListView> {
        void loadAgenda(int dayIndex);

        AgendaData getAgendaData();

        List<AgendaItem> filterAgenda(int dayId, boolean allTagsSelected, List<Integer> tagIds);
    }

    interface AgendaListView extends BaseView<AgendaListPresenter> {
        void onDataLoaded(boolean isPullToRefresh);
    }
}
