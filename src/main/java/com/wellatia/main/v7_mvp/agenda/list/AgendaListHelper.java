/*
 * Holds no state or behaviour; construction is limited to this package.
 */
package com.wellatia.main.v7_mvp.agenda.list;

public class AgendaListHelper {
    AgendaListHelper() {}
}
